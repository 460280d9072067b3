/*
 * Shows what came out of opening a blind box: one product in a detail panel, or several in a
 * two-column grid, with buttons to go home or to the user's art page. initData reads the product
 * list and box details from ParamStorage and the album extras from the intent, then showResults
 * picks the layout by list size. Tapping a grid item opens the album detail through the Flutter
 * router with the box id, or the albumId extra, and the product id. The show methods write to the
 * @BindView fields, so the layout must be bound first.
 */
package com.brimetor.art.product.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.api.product.beans.PelnoVelInfoBean;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.enums.GoodsLabelEnum;
import com.brimetor.art.product.enums.GoodsRarityEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;
import com.brimetor.art.product.enums.PersonMainPageTypeEnum;

import app.activity.ImageLoader;
import app.agreement.ImageUrlConfig;
import app.pelnovel.order.PelnoVelPresenter;
import app.flutter.FlutterRouter;
import app.product.holder.AbstractProductItemData;
import app.product.holder.OpenPelnoVelResultData;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.util3.StringUtils;
import app.storage.ParamStorage;

import lib.core.base.util.route.Router;
import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Other screens open this activity through ARouter by this path.
 */
@Route(path = "/module_product/activity/openPelnoVelResultActivity")
public class OpenPelnoVelResultActivity extends ActivityLoadingHost<PelnoVelPresenter, PelnoVelPresenter.PelnoVelView> implements PelnoVelPresenter.PelnoVelView {

    @BindView(ViewIds.includeSingleProduct)
    public View mIncludeSingleProduct;

    @BindView(ViewIds.irvProductList)
    public IRecyclerView mIrvProductList;

    @BindView(ViewIds.ivGoodsIcon)
    public ImageView mIvGoodsIcon;

    @BindView(ViewIds.ivRarityIcon)
    public ImageView mIvRarityIcon;

    @BindView(ViewIds.llRarityPanel)
    public View mLlRarityPanel;

    @BindView(ViewIds.rlProductInfoPanel)
    public View mRlProductInfoPanel;

    @BindView(ViewIds.rlProductListPanel)
    public RelativeLayout mRlProductListPanel;

    @BindView(ViewIds.topToolBar)
    public TopTitleBarView mTbvTopToolBar;

    @BindView(ViewIds.tvPelnoVelName)
    public TextView mTvPelnoVelName;

    @BindView(ViewIds.tvName)
    public TextView mTvName;

    @BindView(ViewIds.tvRarityValue)
    public TextView mTvRarityValue;

    /**
     * Read from ParamStorage in initData; stays null when nothing of this type was stored, and
     * then the title and album id fall back to the intent extras.
     */
    public PelnoVelInfoBean pelnoVelInfo;
    /**
     * When this is null or empty, showResults changes nothing on screen.
     */
    public ArrayList<ArtProductInfoBean> productList;

    /**
     * rarity, albumId and albumName come from intent extras and stay null when the extras are
     * absent or empty.
     */
    public String rarity;
    public String albumId;
    public String albumName;

    /**
     * Set to the shown product in single view and reset to null in grid view.
     */
    public ArtProductInfoBean currentProduct;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public PelnoVelPresenter createPresenter() {
        return new PelnoVelPresenter();
    }

    @Override
    public PelnoVelPresenter.PelnoVelView getView() {
        return this;
    }

    /**
     * Uses the first non-empty path among cover, thumbnail and details picture. For example, with
     * no cover but a thumbnail, the thumbnail path is used. The chosen path is made absolute and
     * then turned into a display URL. If all three are empty, that empty value is passed on.
     */
    public final String getImageUrl(ArtProductInfoBean artProductInfoBean) {
        String imagePath = artProductInfoBean.getCoverPic();
        if (StringUtils.isNullString(imagePath)) {
            imagePath = artProductInfoBean.getThumbPic();
        }
        if (StringUtils.isNullString(imagePath)) {
            imagePath = artProductInfoBean.getDetailsPic();
        }
        return ImageUrlConfig.toDisplayUrl(ImageUrlConfig.toAbsoluteUrl(imagePath));
    }

    /**
     * Opens MyArtFragment for the signed-in user, passing the user id hash under the "userId" key.
     */
    public final void navigateToMyArt(Activity activity) {
        String userIdHash = UserSession.getInstance().getUserIdHash();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", userIdHash);
        Navigation.INSTANCE.navigateUrlWithBundle(activity, "/module_uc/fragment/MyArtFragment", bundle);
    }

    @Override
    public void initData() {
        super.initData();
        LogTool.log("###### OpenPelnoVelResult ------------ 0");
        // The instanceof check skips a stored value of another type and leaves productList as it
        // was.
        Object objProductList = ParamStorage.getInstance().getAndRemove("productList");
        if (objProductList != null && (objProductList instanceof ArrayList)) {
            productList = (ArrayList) objProductList;
        }
        Object pelnoVelInfoObj = ParamStorage.getInstance().getAndRemove("pelnoVelDetailInfo");
        if (pelnoVelInfoObj != null && (pelnoVelInfoObj instanceof PelnoVelInfoBean)) {
            this.pelnoVelInfo = (PelnoVelInfoBean) pelnoVelInfoObj;
        }

        // Extras are optional; without them the album fields stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty() ) {

            this.albumId = bundle.getString("albumId");
            this.albumName = bundle.getString("albumName");
            this.rarity = bundle.getString("rarity");

        }

        LogTool.log("###### OpenPelnoVelResult bindlist: " + JsonUtils.toJsonString(this.productList));
        LogTool.log("###### OpenPelnoVelResult blindDetail: " + JsonUtils.toJsonString(this.pelnoVelInfo));

        // Runs last so both stored values and extras are in place before anything is shown.
        showResults();
    }

    /**
     * Opens the home activity with page index 1 and child tab index 0.
     */
    public final void navigateToHome(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("currentPageIndex", 1);
        bundle.putInt("childTabPageIndex", 0);
        Router.navigate(activity, "/module_app/activity/homeActivity", bundle);
    }

    public final void showResults() {

        LogTool.log("###### OpenPelnoVelResult ------------ 1");

        // With no products, neither panel's visibility changes, so the layout's defaults remain.
        if (this.productList == null || this.productList.isEmpty()) {
            return;
        }

        // Exactly one product gets the detail panel; two or more go to the grid.
        if (productList.size() == 1) {
            LogTool.log("###### OpenPelnoVelResult ------------ 2");
            showSingleProduct(productList.get(0));
        } else {
            LogTool.log("###### OpenPelnoVelResult ------------ 3");
            showProductList(productList);
        }

    }

    public void showSingleProduct(ArtProductInfoBean artProductInfoBean) {
        LogTool.log("###### OpenPelnoVelResult ------------ 4");
        // Visibility is set before the null check, so a null product still shows the empty single
        // panel with the list hidden.
        mIncludeSingleProduct.setVisibility(View.VISIBLE);
        mRlProductInfoPanel.setVisibility(View.VISIBLE);
        mRlProductListPanel.setVisibility(View.GONE);
        if (artProductInfoBean == null) {
            return;
        }
        this.currentProduct = artProductInfoBean;
        ImageLoader.getInstance().loadUrlWithSize(this, getImageUrl(artProductInfoBean), this.mIvGoodsIcon, ResDrawable.defaultGoodsImage, ResDrawable.defaultGoodsImage);
        // The display name prefers gName and falls back to name; the text view is hidden when the
        // result is empty.
        String gName = artProductInfoBean.getgName();
        if (TextUtils.isEmpty(gName)) {
            gName = artProductInfoBean.getName();
        }

        this.mTvName.setText(gName);
        this.mTvName.setVisibility(StringUtils.isNullString(gName) ? View.GONE : View.VISIBLE);

        GoodsVFlagEnum.getType(artProductInfoBean.getvFlag());
        // Passing zeros removes any compound drawables around the name.
        this.mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        GoodsTypeEnum.getType(artProductInfoBean.getgType());
        GoodsRarityEnum goodsRarityEnum = GoodsRarityEnum.getRarity(artProductInfoBean.getRarity());
        GoodsLabelEnum.getLabel(artProductInfoBean.getLabel());

        this.mIvRarityIcon.setVisibility(View.VISIBLE);
        // The rarity icon and label come from the enum that getRarity returns for the product's
        // rarity value.
        this.mIvRarityIcon.setImageResource(goodsRarityEnum.resId);
        this.mTvRarityValue.setText(goodsRarityEnum.label);

    }

    public final void showProductList(List<ArtProductInfoBean> artProductInfoBeans) {
        LogTool.log("###### OpenPelnoVelResult ------------ 5");
        // Cleared because no single product is on screen in grid mode.
        this.currentProduct = null;
        mIncludeSingleProduct.setVisibility(View.GONE);
        mRlProductInfoPanel.setVisibility(View.GONE);
        mRlProductListPanel.setVisibility(View.VISIBLE);

        // Title priority is blind-box name, then its album name, then the albumName extra; the
        // extra is only used when pelnoVelInfo is null.
        String pelnoVelName = albumName;
        if (pelnoVelInfo != null) {
            pelnoVelName = pelnoVelInfo.getName();
            if (TextUtils.isEmpty(pelnoVelName)) {
                pelnoVelName = pelnoVelInfo.getAlbumName();
            }
        }

        this.mTvPelnoVelName.setText(pelnoVelName);

        // Each product is wrapped, in list order, in an item that carries the shared click
        // listener.
        List<AbstractProductItemData> productItemDataList = new ArrayList<>();
        for(ArtProductInfoBean artProductInfoBean : artProductInfoBeans) {
            OpenPelnoVelResultData openPelnoVelResultData = new OpenPelnoVelResultData(artProductInfoBean, productClickListener);
            productItemDataList.add(openPelnoVelResultData);
        }

        this.mIrvProductList.setData(productItemDataList);
    }


    /**
     * Shared by every grid item; the position and pageType arguments are not used here.
     */
    public AbstractProductItemData.OnItemClickListener<ArtProductInfoBean> productClickListener = new AbstractProductItemData.OnItemClickListener<ArtProductInfoBean>() {
        @Override
        public void onItemClick(int position,
                                ArtProductInfoBean artProductInfoBean,
                                PersonMainPageTypeEnum pageType) {
            if (artProductInfoBean == null) {
                return;
            }
            // The box id takes priority; the albumId extra is used only when pelnoVelInfo is null.
            String albumId = pelnoVelInfo != null ? pelnoVelInfo.getId() : OpenPelnoVelResultActivity.this.albumId;
            String productId = artProductInfoBean == null ? "" : artProductInfoBean.getgId();
            FlutterRouter.getInstance().openSecondMarketAlbumDetail(OpenPelnoVelResultActivity.this, albumId, productId);
        }
    };

    @Override
    public void initListeners() {
        LogTool.log("###### OpenPelnoVelResult ------------ -1");
        // The back arrow in the title bar finishes the activity.
        this.mTbvTopToolBar.setLeftClick(view -> onBackClick(view));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activityOpenPelnoVelResult;
    }

    /**
     * Both buttons route here; the view id decides which screen opens, and any other id does
     * nothing.
     */
    @OnClick({ViewIds.btnGoHome, ViewIds.btnMyArt})
    public void onViewClick(View view) {
        if (view.getId() == ViewIds.btnGoHome) {
            navigateToHome(this);
        } else if (view.getId() == ViewIds.btnMyArt) {
            navigateToMyArt(this);
        }
    }

    @Override
    public void initViews() {
        LogTool.log("###### OpenPelnoVelResult ------------ -2");
        // The multi-product list is laid out as a grid of two columns.
        this.mIrvProductList.setLayoutManager(new GridLayoutManager(this, 2));
    }
}
