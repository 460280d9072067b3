package com.brimetor.art.product.widgets.product;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;

import app.main.account.user.session.UserSession;
import app.product.Colors;
import app.product.ResDrawable;
import app.storage.ParamStorage;
import app.ui.support.ClickThrottle;
import app.util.display.DimenUtils;
import app.util3.StringUtils;
import lib.core.base.util.route.Router;

/**
 * Action bar at the foot of the collectible detail page. What it offers follows the item:
 * points albums and points goods (page types 2 and 3) are exchanged for diamonds in a chosen
 * quantity; the viewer's own item on resale can be taken off the market; an item on sale is
 * bought through the order confirmation page; anything else shows its sale state.
 */
public class ArtDetailBottomView extends LinearLayout {

    /**
     * What the page does for the two actions the bar cannot finish by itself.
     */
    public interface BottomCallback {
        /** Takes the viewer's consigned item off the market; the id is the item's goods id. */
        void onCancelResell(String albumId);

        /** Exchanges num pieces at pointPrice diamonds each. */
        void onPointExchange(double pointPrice, int num);
    }

    private final TextView minusView;
    private final TextView countView;
    private final TextView plusView;
    private final LinearLayout countPanel;
    private final TextView actionButton;

    private BottomCallback callback;
    private ArtProductDetailBean detail;
    private int pageType;
    private boolean secondMarket;
    /**
     * count stays within 1..maxCount, and maxCount is at least 1. bind sets both for points pages.
     */
    private int count = 1;
    private int maxCount = 1;

    public ArtDetailBottomView(Context context) {
        this(context, null);
    }

    public ArtDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DimenUtils.dp(12);
        // 12dp sideways, 6dp top and bottom.
        setPadding(pad, pad / 2, pad, pad / 2);
        setBackgroundColor(getResources().getColor(Colors.menuBackground));

        countPanel = new LinearLayout(context);
        countPanel.setOrientation(HORIZONTAL);
        countPanel.setGravity(Gravity.CENTER_VERTICAL);
        minusView = stepButton(context, "－");
        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setMinWidth(DimenUtils.dp(40));
        countView.setTextColor(getResources().getColor(Colors.textPrimary));
        plusView = stepButton(context, "＋");
        countPanel.addView(minusView);
        countPanel.addView(countView);
        countPanel.addView(plusView);
        addView(countPanel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        actionButton = new TextView(context);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextSize(16);
        actionButton.setTextColor(getResources().getColor(Colors.action_text));
        // Zero width with weight 1, so the button takes whatever width the count panel leaves.
        LayoutParams actionParams = new LayoutParams(0, DimenUtils.dp(44), 1f);
        actionParams.leftMargin = pad;
        addView(actionButton, actionParams);

        minusView.setOnClickListener(v -> setCount(count - 1));
        plusView.setOnClickListener(v -> setCount(count + 1));
        actionButton.setOnClickListener(this::onActionClick);
        // Until bind runs, the button shows "--" and is disabled, so taps do nothing.
        showState("--", false);
    }

    private TextView stepButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setTextColor(getResources().getColor(Colors.textPrimary));
        view.setMinWidth(DimenUtils.dp(36));
        view.setMinHeight(DimenUtils.dp(36));
        return view;
    }

    public void setOnBottomCallback(BottomCallback callback) {
        this.callback = callback;
    }

    public void setSecondMarket(boolean secondMarket) {
        this.secondMarket = secondMarket;
    }

    /** An album (or points album) was loaded. */
    public void setProductDetail(ArtProductDetailBean bean, int pageType) {
        bind(bean, pageType);
    }

    /** One goods item (or points goods item) was loaded. */
    public void updateArtProduct(ArtProductDetailBean bean, int pageType) {
        bind(bean, pageType);
    }

    public int getCount() {
        return count;
    }

    /**
     * Both public setters land here. onActionClick later reads the stored detail and pageType, so
     * each reload replaces what a click acts on.
     */
    private void bind(ArtProductDetailBean bean, int pageType) {
        this.detail = bean;
        this.pageType = pageType;
        if (bean == null) {
            countPanel.setVisibility(GONE);
            showState("--", false);
            return;
        }
        if (isPointsPage()) {
            // Remaining stock wins when positive, else the sell limit is used. Remainder 0 and
            // limit 5 give left 5. Both 0 give left 0, maxCount 1 and a disabled "已兑完".
            int left = bean.getRemainderNum() > 0 ? bean.getRemainderNum() : bean.getSellLimit();
            maxCount = Math.max(1, left);
            countPanel.setVisibility(VISIBLE);
            // Each bind resets the quantity to 1 and refreshes the step buttons against the new
            // maxCount.
            setCount(1);
            showState(left > 0 ? "立即兑换" : "已兑完", left > 0);
            return;
        }
        countPanel.setVisibility(GONE);
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(bean.getOnSale());
        // Ownership is checked first, so the owner of a resale item sees the cancel action instead
        // of buy.
        if (status == GoodsSaleStatusEnum.RESELL && isOwnItem(bean)) {
            showState("取消寄售", true);
        } else if (status == GoodsSaleStatusEnum.SALE_HOT || status == GoodsSaleStatusEnum.RESELL) {
            // Resale and second-market items read "立即购买". A first-market hot sale reads "立即抢购".
            showState(secondMarket || status == GoodsSaleStatusEnum.RESELL ? "立即购买" : "立即抢购", true);
        } else if (status == GoodsSaleStatusEnum.UNKNOWN) {
            showState("暂未开售", false);
        } else {
            showState(status.label, false);
        }
    }

    private boolean isPointsPage() {
        return pageType == 2 || pageType == 3;
    }

    private boolean isOwnItem(ArtProductDetailBean bean) {
        String me = UserSession.getInstance().getUserIdHash();
        // An empty session id never matches, even against an empty owner id.
        return !TextUtils.isEmpty(me) && me.equals(bean.getOwnerId());
    }

    private void setCount(int value) {
        // Clamps to 1..maxCount. With maxCount 3, 4 becomes 3 and 0 becomes 1.
        count = Math.max(1, Math.min(maxCount, value));
        countView.setText(String.valueOf(count));
        minusView.setEnabled(count > 1);
        plusView.setEnabled(count < maxCount);
    }

    private void showState(String text, boolean enabled) {
        actionButton.setText(text);
        actionButton.setEnabled(enabled);
        actionButton.setBackgroundResource(enabled ? ResDrawable.u : ResDrawable.t);
    }

    private void onActionClick(View view) {
        // Disabled states and taps refused by ClickThrottle.canClickDefault() do nothing.
        if (detail == null || !actionButton.isEnabled() || !ClickThrottle.canClickDefault()) {
            return;
        }
        // Branch order matches bind, so the click does what the button's text says.
        if (isPointsPage()) {
            if (callback != null) {
                callback.onPointExchange(StringUtils.toDouble(detail.getPointPrice()), count);
            }
            return;
        }
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(detail.getOnSale());
        if (status == GoodsSaleStatusEnum.RESELL && isOwnItem(detail)) {
            if (callback != null) {
                callback.onCancelResell(detail.getgId());
            }
            return;
        }
        buy();
    }

    /**
     * Opens the order confirmation page. The whole detail travels through ParamStorage under
     * "productDetailInfo" (the page takes it once); ids and the count travel in the bundle.
     */
    private void buy() {
        // Logged-out viewers go to login. Nothing is stored, and they must tap again.
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.open(getContext(), "/module_uc/activity/loginActivity");
            return;
        }
        // This changes the bound bean itself, and the bundle then carries at least 1. The stepper
        // count is not used on this path.
        if (detail.getBuyCount() <= 0) {
            detail.setBuyCount(1);
        }
        ParamStorage.getInstance().put("productDetailInfo", detail);
        Bundle bundle = new Bundle();
        bundle.putString("albumId", detail.getAlbumId());
        bundle.putString("goodsId", detail.getgId());
        bundle.putString("goodsNum", detail.getgNum());
        // An empty origin is sent as "0".
        bundle.putString("goodsOrigin", TextUtils.isEmpty(detail.getOrigin()) ? "0" : detail.getOrigin());
        bundle.putInt("buyCount", detail.getBuyCount());
        Router.open(getContext(), "/module_product/activity/productOrderConfirmActivity", bundle);
    }
}
