/*
 * Shows the products that came out of opening boxes. initData pulls a product list and a detail
 * bean out of the shared ParamStorage by string key, then loadFirstProduct takes the first product
 * and passes it to showProduct. The matching _ViewBinding class sets up the views and sends both
 * button clicks to onViewClick. The back button opens the Flutter detail page for the stored
 * detail's id, and the home button routes to the home activity with a page index in the bundle.
 */
package com.brimetor.art.product.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import lib.art.app.base.activity.BaseLoadingActivity;
import app.flutter.FlutterRouter;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.pelnovel.order.PelnoVelPresenter;
import app.storage.ParamStorage;
import lib.core.base.util.route.Router;

import java.util.ArrayList;

/**
 * describe： 开启盲盒后的结果页
 *
 */
@Route(path = "/module_product/activity/openPelnoVelMulitResultActivity")
@Deprecated
public class OpenPelnoVelMultiResultActivity extends BaseLoadingActivity<PelnoVelPresenter, PelnoVelPresenter.PelnoVelView> implements PelnoVelPresenter.PelnoVelView {

    /**
     * Bound by OpenPelnoVelMultiResultActivity_ViewBinding, which throws if any of these views is
     * missing from the layout and sets them back to null on unbind.
     */
    @BindView(ViewIds.tbv_top_tool_bar)
    public TopTitleBarView mTbvTopToolBar;
    @BindView(ViewIds.tv_pelnoVel_name)
    public TextView mTvPelnoVelName;
    @BindView(ViewIds.irv_product_list)
    public IRecyclerView mIrvProductList;

    /**
     * Each of these stays null when ParamStorage has no entry under its key or holds a value of
     * another type there.
     */
    public PelnoVelDetailBean pelnoVelDetail;
    public ArrayList<ArtProductInfoBean> productList;
    /**
     * Element 0 of productList, set by loadFirstProduct; it stays null for a missing or empty
     * list.
     */
    public ArtProductInfoBean firstProduct;

    @Override
    public PelnoVelPresenter createPresenter() {
        return null;
    }

    @Override
    public PelnoVelPresenter.PelnoVelView getView() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the list that OpenPelnoVelPageActivity.goToResult stores with put; get leaves the
        // entry in ParamStorage, so it stays until overwritten.
        Object pelnoVelProduct = ParamStorage.getInstance().get("productList");
        // A value of any other type under this key is skipped, leaving productList null.
        if (pelnoVelProduct != null && pelnoVelProduct instanceof ArrayList) {
            productList = (ArrayList) pelnoVelProduct;
        }

        Object pelnoVelDetailInfo = ParamStorage.getInstance().get("pelnoVelDetailInfo");
        if (pelnoVelDetailInfo != null && pelnoVelDetailInfo instanceof PelnoVelDetailBean) {
            pelnoVelDetail = (PelnoVelDetailBean) pelnoVelDetailInfo;
        }


        // Has to follow the reads above, since loadFirstProduct works on productList.
        loadFirstProduct();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_open_blind_box_multi_result;
    }

    @OnClick({ViewIds.fl_btn_goBack, ViewIds.fl_btn_goHome})
    public void onViewClick(View v){
        if (v.getId() == ViewIds.fl_btn_goBack) {
            // Without a stored detail bean the Flutter page is opened with an empty id instead of
            // throwing.
            String id = pelnoVelDetail == null ? "" : pelnoVelDetail.getId();
            String gId = firstProduct == null ? "" : firstProduct.getgId();
            FlutterRouter.getInstance().openPelnoVelDetail(this, id, "");
        } else if (v.getId() == ViewIds.fl_btn_goHome) {
            openHomeActivity(this);
        }
    }

    /**
     * Routes by path string; the home activity receives 3 under "currentPageIndex" in the bundle.
     */
    public final void openHomeActivity(Activity activity) {
        Bundle bundle2 = new Bundle();
        bundle2.putInt("currentPageIndex", 3);
        Router.navigate(activity, "/module_app/activity/homeActivity", bundle2);
    }

    /**
     * Only the first product is shown: with a list of 5, element 0 goes to showProduct. A null or
     * empty list, or a null first element, shows nothing.
     */
    public final void loadFirstProduct() {
        if (productList != null && !productList.isEmpty()) {
            firstProduct = productList.get(0);
            if (firstProduct != null) {
                showProduct(firstProduct);
            }
        }
    }

    public void showProduct(ArtProductInfoBean product) {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initView() {

    }

}
