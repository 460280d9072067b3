/*
 * Routes a tap on a banner to a destination screen, chosen by the banner's content type. A lazily
 * created shared instance exposes handleBannerClick. That method maps the bean's content type
 * through BannerContentType.getType, then reads either the content id or the URL from the bean. It
 * hands that value to the Navigation router, with a route path and a Bundle, or to FlutterRouter.
 * A null bean or an unmatched type navigates nowhere.
 */
package app.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.flutter.FlutterRouter;

import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.base.bean.BannerBean;
import com.brimetor.art.app.enums.BannerContentType;

public final class BannerNavigator {

    public static BannerNavigator instance;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static BannerNavigator getInstance() {
        if (instance == null) {
            synchronized (BannerNavigator.class) {
                if (instance == null) {
                    instance = new BannerNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * Only the CREATOR and BRAND cases return early on a null context; the other cases pass the
     * context on as given.
     */
    public void handleBannerClick(Context context, BannerBean bannerInfoBean) {
        if (bannerInfoBean == null) { return; }

        BannerContentType bannerType = BannerContentType.getType(bannerInfoBean.getContentType());
        switch (bannerType) {
            case ART_ALBUM:
                String aid = bannerInfoBean.getContentId();
                int albumType = bannerInfoBean.getAlbumType();
                // Both an empty id and the string "0" count as no album, so contentId "0" opens
                // nothing.
                if (!TextUtils.isEmpty(aid) && !"0".equals(aid)) {
                    // An albumType of 1 opens the native album screen with market_type "1". Any
                    // other value, 0 included, opens the Flutter album detail with "0" as its last
                    // argument.
                    if (albumType == 1) {
                        Bundle param = new Bundle();
                        param.putString("aid", aid);
                        param.putString("market_type", "1");
                        Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_app/fragment/DiffAlbumFragment", param);
                    } else {
                        FlutterRouter.getInstance().openSecondMarketAlbumDetail(context, aid, "0");
                    }
                }
                break;
            case LINK:
                String url = bannerInfoBean.getUrl();
                // The URL goes to Navigation without any check here, so an empty or null URL is
                // left to the router to handle.
                Navigation.INSTANCE.navigateUrl(context, url);
                break;
            case CREATOR:
                if (context == null) { return; }
                String uid = bannerInfoBean.getContentId();
                Bundle param = new Bundle();
                if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {
                    // The id is stored with putSerializable rather than putString, but the value
                    // is still the same String object.
                    param.putSerializable("userId", uid);
                    Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_uc/fragment/MyArtFragment", param);
                }
                break;
            case BLIND_BOX:
                String moduleId = bannerInfoBean.getContentId();
                if (!TextUtils.isEmpty(moduleId) && !"0".equals(moduleId)) {
                    FlutterRouter.getInstance().openPelnoVelDetail(context, moduleId, "");
                }
                break;
            case BRAND:
                if (context == null) { return; }
                String brandId = bannerInfoBean.getContentId();
                Bundle bundle = new Bundle();
                // brandId goes into the bundle before the check, but the bundle is only sent when
                // the id is neither empty nor "0".
                bundle.putString("brandId", brandId);
                if (!TextUtils.isEmpty(brandId) && !"0".equals(brandId)) {
                    Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_product/activity/brandMainActivity", bundle);
                }
                break;
            default:
                break;
        }
    }
}
