package com.brimetor.art.product.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.art.product.beans.PictureDetailInfoBean;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.enums.GoodsLabelEnum;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.syrovio.commonmodule.data.IApiResponse;

import app.agreement.ImageUrlConfig;
import app.art.module.base.activity.ActivityLoadingHost;
import app.flutter.FlutterBridge;
import app.activity.ImageLoader;
import app.net.CallbackObserver;
import app.pelnovel.order.ActivityHolderPresenter;
import app.product.api.ProductRequests;
import app.product.orderholders.PelnoVelDetailItem;
import app.ui.support.ToastUtils;
import app.util2.JsonUtils;
import art.i8.wanka.R;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A blind box's detail (the page the app's lists open through FlutterRouter.openPelnoVelDetail): its picture,
 * name, price, sale state and contents from the server; 立即购买 hands the box to the bridge's buy event.
 */
@Route(path = "/module_product/activity/pelnoVelDetailActivity")
public class PelnoVelDetailActivity extends ActivityLoadingHost<ActivityHolderPresenter, ActivityHolderPresenter.ActivityView> implements ActivityHolderPresenter.ActivityView {

    public TopTitleBarView mTbvTopToolBar;
    public ImageView mIvPelnoVelPic;
    public TextView mTvPelnoVelName;
    public TextView mTvPelnoVelPrice;
    public TextView mTvPelnoVelState;
    public IRecyclerView<PelnoVelDetailItem> mIrvContentList;
    public TextView mTvBuy;

    public String albumId = "";
    public String gId = "";
    public PelnoVelDetailBean pelnoVelDetail;

    @Override
    public ActivityHolderPresenter createPresenter() {
        return new ActivityHolderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pelno_vel_detail;
    }

    @Override
    public void initView() {
        mTbvTopToolBar = findViewById(R.id.tbv_top_tool_bar);
        mIvPelnoVelPic = findViewById(R.id.iv_pelno_vel_pic);
        mTvPelnoVelName = findViewById(R.id.tv_pelno_vel_name);
        mTvPelnoVelPrice = findViewById(R.id.tv_pelno_vel_price);
        mTvPelnoVelState = findViewById(R.id.tv_pelno_vel_state);
        mIrvContentList = findViewById(R.id.irv_content_list);
        mTvBuy = findViewById(R.id.tv_pelno_vel_buy);
    }

    @Override
    public void initListeners() {
        mTbvTopToolBar.setLeftClick(v -> finish());
        mTvBuy.setOnClickListener(this::onBuyClick);
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            albumId = getIntent().getExtras().getString("albumId", "");
            gId = getIntent().getExtras().getString("gId", "");
        }
        ProductRequests.getInstance().getPelnoVelDetail(albumId, gId, new CallbackObserver<IApiResponse<PelnoVelDetailBean>>() {
            @Override
            public void onSuccess(IApiResponse<PelnoVelDetailBean> response) {
                if (response != null && response.getCode() == 1) {
                    showDetail(response.getData());
                } else {
                    ToastUtils.showShort("加载失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort("加载失败");
            }

            @Override
            public boolean isEmptyResult(IApiResponse<PelnoVelDetailBean> response) {
                return false;
            }

            @Override
            public void onSubscribed(Disposable d) {
            }
        });
    }

    public void showDetail(PelnoVelDetailBean detail) {
        if (detail == null || isFinishing()) {
            return;
        }
        pelnoVelDetail = detail;
        // the picture field holds JSON (PictureDetailInfoBean), as on the confirm and resell pages
        PictureDetailInfoBean picture = TextUtils.isEmpty(detail.getDetailsPic()) ? null
                : JsonUtils.parseObject(detail.getDetailsPic(), PictureDetailInfoBean.class);
        if (picture != null && !TextUtils.isEmpty(picture.getUrl())) {
            ImageLoader.getInstance().loadUrl(this, ImageUrlConfig.buildImageUrl(picture.getUrl()), mIvPelnoVelPic);
        }
        mTvPelnoVelName.setText(detail.getName());
        mTvPelnoVelPrice.setText("¥" + detail.getPrice());
        mTvPelnoVelState.setText(GoodsSaleStatusEnum.getStatus(detail.getOnSale()).label);
        List<PelnoVelDetailItem> items = new ArrayList<>();
        if (detail.getList() != null) {
            for (PelnoVelDetailBean.ListDTO content : detail.getList()) {
                items.add(new PelnoVelDetailItem(content, null));
            }
        }
        mIrvContentList.setData(items);
    }

    /** One box, bought as the detail page's buy event asks: 1011 for a box whose draws don't repeat, else 1012. */
    public void onBuyClick(View view) {
        if (pelnoVelDetail == null) {
            return;
        }
        JSONObject params = (JSONObject) JSON.toJSON(pelnoVelDetail);
        params.put("buyBlindCount", 1);
        String event = GoodsLabelEnum.NOT_HEAVY.label.equals(String.valueOf(pelnoVelDetail.getLabel())) ? "1011" : "1012";
        FlutterBridge.getInstance().dispatch(this, event, 0, "", false, params);
    }

    @Override
    public ActivityHolderPresenter.ActivityView getMvpView() {
        return this;
    }
}
