/*
 * Opens native pages for calls coming from Flutter and posts a refresh event on the default
 * EventBus. Each open method packs its arguments into a Bundle or map, logs them, then hands a
 * route path to Router.open or to Navigation. Album-style detail pages share one activity route
 * and differ only in pageType and the isSecondMarket extra. The short methods at the end forward
 * to these under other names without changing any argument.
 */
package app.flutter;

import android.content.Context;
import android.os.Bundle;

import com.syrovio.commonmodule.router.navigation.Navigation;

import app.event.EventMessage;
import lib.core.base.util.route.Router;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.util3.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class FlutterRouter {

    public static FlutterRouter instance = new FlutterRouter();   // Kotlin callers read the field (FlutterRouter.instance)

    /**
     * The field is created eagerly, so this only builds a new router if the field was later set to
     * null.
     */
    public static FlutterRouter getInstance() {
        if (instance == null) {
            synchronized (FlutterRouter.class) {
                if (instance == null) {
                    instance = new FlutterRouter();
                }
            }
        }
        return instance;
    }

    public void postEvent(String... param){
        // Only an explicit null array stops here; a call with no arguments gets an empty array and
        // still posts.
        if(param == null){
            return;
        }
        // The strings passed in are not put into the message; subscribers see only the code, with
        // type -1 and null data.
        EventMessage<Object> message = new EventMessage<>(
                10001032);
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
    }


    /**
     * Opens the address editor (the native MyAddressFragment, under its own argument names).
     */
    public void openAddressPage(Context context, String name, String phoneNo, String area, String address) {
        // This map, including isFromNative, is only logged; the page receives the separate args
        // map built below.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phoneNo", phoneNo);
        params.put("area", area);
        params.put("address", address);
        params.put("isFromNative", true);
        LogTool.log("##### [FLUTTER_PAGE] openAddressPage" + " args: " + JsonUtils.toJsonString(params));
        // Keys are renamed for the native editor: phoneNo becomes phone, area becomes city and
        // address becomes cityDetail.
        Map<String, String> args = new HashMap<>();
        args.put("name", name);
        args.put("phone", phoneNo);
        args.put("city", area);
        args.put("cityDetail", address);
        Navigation.INSTANCE.navigateWithParams(context, "/module_uc/fragment/MyAddressFragment", args);
    }

    public void openAlbumDetail(Context context, String albumId, String gId) {
        // Regular sale detail: isSecondMarket false together with pageType 0.
        openAlbumDetailWithFlag(context, albumId, gId, false);
    }
    public void openAlbumDetailWithFlag(Context context, String albumId, String gId, boolean isSecondMarket) {
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("gId", gId);
        // The shared album detail activity gets pageType 0 here, 1 for resale, 2 for points and 3
        // for avatar products.
        args.putInt("pageType", 0);
        args.putBoolean("isSecondMarket", isSecondMarket);

        LogTool.log("##### [FLUTTER_PAGE] artAlbumDetail" +
                " args albumId：" + albumId
                + ", gId: " + gId
                + ", isSecondMarket: " + isSecondMarket);
        Router.open(context, "/module_product/activity/albumDetailActivity", args);
    }

    public void openAvatarProductDetail(Context context, String albumId, String gId) {
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("gId", gId);
        // Unlike the other album detail calls, no isSecondMarket extra is added.
        args.putInt("pageType", 3);
        LogTool.log("##### [FLUTTER_PAGE] artAlbumDetail" +
                " args albumId：" + albumId
                + ", gId: " + gId
                + ", pageType: " + "头像商品详情");
        Router.open(context, "/module_product/activity/albumDetailActivity", args);
    }

    public void openPelnoVelDetail(Context context, String albumId, String gId) {
        openPelnoVelDetailWithFlag(context, albumId, gId, false);
    }
    public void openPelnoVelDetailWithFlag(Context context, String albumId, String gId, boolean isSecondMarket) {
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        // gId passes through nullToEmpty here, while the album routes pass gId exactly as given;
        // this route also sets no pageType.
        args.putString("gId", StringUtils.nullToEmpty(gId));
        args.putBoolean("isSecondMarket", isSecondMarket);
        LogTool.log("##### [FLUTTER_PAGE] artPelnoVelDetail" +
                " args blindId：" + albumId
                + ", gId: " + gId
                + ", isSecondMarket: " + isSecondMarket);
        Router.open(context, "/module_product/activity/pelnoVelDetailActivity", args);
    }

    public void openPhysicalAlbumDetail(Context context, String goodsId, int isExchanged) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        args.putInt("isExchanged", isExchanged);
        LogTool.log("##### [FLUTTER_PAGE] physicalAlbumDetail" +
                " args：" + args);
        // Uses Navigation with a fragment route instead of Router.open; the log above prints the
        // Bundle's toString.
        Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_product/fragment/physicalAlbumDetailFragment", args);
    }


    /**
     * 积分详情
     */
    public void openPointAlbumDetail(Context context, String albumId) {
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        // Only albumId and pageType 2 are sent, with no gId or isSecondMarket extra.
        args.putInt("pageType", 2);
        LogTool.log("##### [FLUTTER_PAGE] pointAlbumDetail" +
                " args albumId：" + albumId);
        Router.open(context, "/module_product/activity/albumDetailActivity", args);
    }

    public void openSecondMarketAlbumDetail(Context context, String albumId, String gId) {
        // Forces isSecondMarket true alongside the pageType 1 set by the flag variant.
        openSecondMarketAlbumDetailWithFlag(context, albumId, gId, true);
    }

    public void openSecondMarketAlbumDetailWithFlag(Context context, String albumId, String gId, boolean isSecondMarket) {
        Bundle args = new Bundle();
        args.putString("albumId", albumId);
        args.putString("gId", gId);
        // pageType stays 1 even when the flag variant is called with isSecondMarket false.
        args.putInt("pageType", 1);
        args.putBoolean("isSecondMarket", isSecondMarket);

        LogTool.log("##### [FLUTTER_PAGE] artAlbumDetail" +
                " args albumId：" + albumId
                + ", gId: " + gId
                + ", isSecondMarket: " + isSecondMarket);
        Router.open(context, "/module_product/activity/albumDetailActivity", args);
    }

    // The product pages' names for the same steps.

    /** Tells the (Flutter) detail pages to refresh; same as postEvent. */
    public void sendRefresh(String... events) {
        postEvent(events);
    }

    /** The address editor; same as openAddressPage. */
    public void openAddressEdit(Context context, String name, String phoneNo, String area, String address) {
        openAddressPage(context, name, phoneNo, area, address);
    }

    /** A blind box's detail page. */
    public void openPelnoVelPage(Context context, String albumId, String gId) {
        openPelnoVelDetail(context, albumId, gId);
    }

    /** An item on sale: the album detail. */
    public void openOnSalePage(Context context, String albumId, String gId) {
        openAlbumDetail(context, albumId, gId);
    }

    /** A sold-out item: its detail in the resale market. */
    public void openSoldOutPage(Context context, String albumId, String gId) {
        openSecondMarketAlbumDetail(context, albumId, gId);
    }
}
