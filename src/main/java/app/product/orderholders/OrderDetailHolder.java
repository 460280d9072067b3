/*
 * Renders one order row: status title and icon, an optional live countdown, a rounded thumbnail,
 * the name, a number or quantity line, a formatted price with an optional diamond icon, and the
 * order time. bindData casts and calls bind, which caches each child view into public fields.
 * bindOrder then reads the OrderDetailInfoBean from the item and fills those views, branching
 * partly on raw integer type and status values and partly on OrderTypeEnum. A click stores the
 * bean in ParamStorage and routes to the detail page with the order id. The countdown timer is
 * kept in a field, so a later bind can stop it before starting another.
 */
package app.product.orderholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.art.product.enums.OrderTypeEnum;
import com.brimetor.art.product.widgets.image.DiamondTypeEnum;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;

import app.agreement.ImageUrlConfig;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.ui.common.MainThreadExecutor;
import app.product.Colors;
import app.art.modules.product.ExtraDrawables;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.resell.pricing.OrderStatusFormatter;
import app.activity.ImageLoader;
import app.storage.ParamStorage;
import app.util2.AppInfoUtils;
import app.util2.SoftCountDownTimer;
import app.util2.TimeUtils;
import lib.core.base.util.route.Router;
import app.util3.StringUtils;

import java.util.Locale;

/**
 * 艺术品订单详情
 */
public class OrderDetailHolder implements ItemDelegate {

    public Context context = null;
    public ImageView statusIcon = null;        // 状态图标
    public TextView statusText = null;          // 状态文字
    public TextView remainTimeText = null;     // 剩余时间
    public ImageView thumbnail = null;              // 缩略图
    public TextView goodsNameText = null;       // 商品名称
    public TextView numberText = null;          // 商品编号
    public TextView quantityText = null;        // 商品数量
    public ImageView diamondIcon = null;      // 钻石图标
    public TextView priceText = null;           // 价格
    public TextView timeText = null;            // 时间
    /**
     * Kept across binds so startCountdown can end the running timer before creating a new one.
     */
    public SoftCountDownTimer countDownTimer = null;// 倒计时

    @Override
    public int getLayoutId() {
        return LayoutIds.itemOrderDetail;
    }

    @Override
    public void bindData(Object viewHolder, int position, Object model,
                  ViewGroup parent) {
        bind((ItemHolder) viewHolder, position, (OrderDetailItem) model, parent);
    }

    /**
     * The whole bean goes through ParamStorage under "orderDetailInfo". Only the order id and the
     * number 1002 travel in the Bundle passed to Router.navigate.
     */
    private void openDetail(OrderDetailInfoBean data, View view) {

        // 核心数据传给下页
        ParamStorage.getInstance().put("orderDetailInfo", data);

        Bundle params = new Bundle();
        params.putInt("targetFrom", 1002);
        params.putString("orderId", data.getOrderId());
        Router.navigate(context, "/module_product/activity/artOrderDetailActivity", params);
    }

    /**
     * Builds unit + price with the unit at 14dip and the price at 20dip bold; the true argument
     * makes AbsoluteSizeSpan use dip. For example, unit "¥" and price "99" give "¥99", with span
     * 0..1 at 14 and 1..3 at 20 bold. A null unit becomes empty, and then only the price spans are
     * set.
     */
    public final SpannableString buildPriceSpan(String price, String unit) {
        String nonNullUnit = StringUtils.nullToEmpty(unit);
        String priceText = nonNullUnit + price;

        SpannableString ss = new SpannableString(priceText);
        if (!TextUtils.isEmpty(nonNullUnit)) {
            AbsoluteSizeSpan abs = new AbsoluteSizeSpan(14, true);
            ss.setSpan(abs, 0, nonNullUnit.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        AbsoluteSizeSpan span = new AbsoluteSizeSpan(20, true);
        ss.setSpan(span, nonNullUnit.length(), priceText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        StyleSpan ssp = new StyleSpan(Typeface.BOLD);
        ss.setSpan(ssp, nonNullUnit.length(), priceText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * Only the holder is null-checked here. Every lookup must run before bindOrder, because
     * bindOrder writes to all these fields.
     */
    public void bind(ItemHolder viewHolder, int position, OrderDetailItem data,
                        ViewGroup parent) {
        if (viewHolder == null) {
            return;
        }
        context = viewHolder.itemView.getContext();

        statusIcon = viewHolder.getViewFinder().findImageView(ViewIds.orderStatusIcon);
        statusText = viewHolder.getViewFinder().findTextView(ViewIds.orderStatusText);
        remainTimeText = viewHolder.getViewFinder().findTextView(ViewIds.orderRemainTime);
        thumbnail = viewHolder.getViewFinder().findImageView(ViewIds.orderThumbnail);
        goodsNameText = viewHolder.getViewFinder().findTextView(ViewIds.orderGoodsName);
        numberText = viewHolder.getViewFinder().findTextView(ViewIds.orderNumber);
        quantityText = viewHolder.getViewFinder().findTextView(ViewIds.orderQuantity);
        diamondIcon = viewHolder.getViewFinder().findImageView(ViewIds.orderDiamondIcon);
        priceText = viewHolder.getViewFinder().findTextView(ViewIds.orderPrice);
        timeText = viewHolder.getViewFinder().findTextView(ViewIds.orderTime);

        bindOrder(viewHolder, data);
    }

    @SuppressLint("DefaultLocale")
    public final void bindOrder(ItemHolder viewHolder, OrderDetailItem data) {
        // Without a bean, the row keeps whatever an earlier bind showed.
        if (data == null || data.getOrderDetail() == null) {
            return;
        }
        OrderDetailInfoBean order = data.getOrderDetail();
        if (order == null) {
            return;
        }

        final int orderType = order.getType();
        final int orderStatus = order.getStatus();

        final int targetType = order.getTargetType();
        final int shareStatus = order.getShareStatus();
        final int settleType = order.getSettlementType();

        final int payChannel = order.getPayChannel();
        final int diamondType = order.getDiamondType();

        // Physical orders replace the formatter's title with a fixed success text. Further down,
        // they show the price without ¥, in the points colour, with the diamond icon.
        boolean isPhysicalEntry = OrderTypeEnum.PHYSICAL.type == orderType;  // 是实物商品类型吗？
        boolean isPointsPay = OrderPayTypeEnum.isPointsPay(payChannel);   // 是积分支付吗

        String statusText = OrderStatusFormatter.getInstance().getStatusTitle(orderType, orderStatus, targetType, shareStatus, settleType);
        if (isPhysicalEntry) {
            // 实物兑换统一使用兑换成功
            statusText = "兑换成功";
        }

        // The status icon shows only for raw types 2 or 3 with status 3, and the countdown only
        // for types 0 or 1 with status 5. These values are compared directly as integers.
        boolean isShowStatusIcon = ((orderType == 2 || orderType == 3) &&
                orderStatus == 3);
        statusIcon.setVisibility(isShowStatusIcon ? View.VISIBLE : View.GONE);
        this.statusText.setText(statusText);

        boolean isShowTime = ((orderType == 0 || orderType == 1) &&
                orderStatus == 5);
        remainTimeText.setVisibility(isShowTime ? View.VISIBLE : View.GONE);
        // startCountdown first clears the text, so no value from an earlier order stays until the
        // first tick.
        if (isShowTime) {
            startCountdown(order.getRemainTime(), remainTimeText);
        }

        // Type 5 with target type 0 counts as synthesis. It gets a different placeholder image and
        // an empty quantity in the default branch.
        boolean isSynthesis = (orderType == 5 &&
                targetType == 0);
        int defaultImage = isSynthesis ? ExtraDrawables.synthesisPlaceholder : ResDrawable.imagePlaceholder;

        String thumbnailUrl = ImageUrlConfig.getImageUrl(order.getThumbPic());
        ImageLoader.getInstance().loadRoundedCorners(context, thumbnailUrl, thumbnail,
                defaultImage, 0, ImageView.ScaleType.CENTER_CROP, RoundedCornersTransformation.CornerType.ALL, null);

        goodsNameText.setText(order.getGoodsName());
        numberText.setText("");
        // numberText is cleared before the switch because only the single-number branch below
        // writes to it.
        final OrderTypeEnum typeEnum = OrderTypeEnum.getType(orderType);
        switch (typeEnum) {
            case PHYSICAL:
                // 实物兑换订单特殊处理
                int quantity = order.getGoodsNum();
                String quantityDesc = quantity >= 1 ? String.format("数量: x%1$d", quantity) : "";
                quantityText.setText(quantityDesc);
                break;
            case BLIND_BOX:
            case BLIND_BOX_RESALE:
                // Blind-box rows format getBlindNum with no lower bound, so 0 shows "数量: x0".
                quantityText.setText(String.format("数量: x%1$d", order.getBlindNum()));
                break;
            default:
                // 重置数量颜色
                quantityText.setTextColor(AppInfoUtils.getColorSafe(Colors.textPrimary));

                if (isSynthesis) {
                    quantityText.setText("");
                } else if ("1".equals(order.getOrigin())) {
                    quantityText.setText("");
                } else {
                    // For example, maxBuyCount 2 gives "数量: x2". With 1 or less, a goods number of
                    // 0 shows "编号随机", while 3 with a total of 100 is split into "#3" in numberText
                    // and "/100" in quantityText.
                    int maxBuyCount = order.getMaxBuyCount();
                    if (maxBuyCount > 1) {
                        // 例如 数量：x2
                        quantityText.setText(String.format("数量: x%1$d", maxBuyCount));
                    } else {
                        final int pickNum = order.getGoodsNum();  // 已选号码
                        if (pickNum == 0) {
                            quantityText.setText("编号随机");
                            quantityText.setTextColor(AppInfoUtils.getColorSafe(Colors.textPrimary));
                        } else {
                            // 例如 #3/100
                            numberText.setText(String.format(Locale.getDefault(), "#%d", pickNum));
                            quantityText.setText(String.format(Locale.getDefault(), "/%s", order.getTotalNum()));
                        }
                    }
                }
                break;
        }

        // Synthesis rows clear the price, hide the diamond and reset its image to the NONE
        // resource.
        if (typeEnum == OrderTypeEnum.SYNTHESIS) {
            priceText.setText("");
            diamondIcon.setVisibility(View.GONE);
            diamondIcon.setImageResource((DiamondTypeEnum.NONE.getResId()));
        } else {
            // Points-paid or physical orders drop the ¥ prefix, use the points colour and show the
            // diamond chosen by diamondType. Other orders show ¥ in the primary colour with the
            // diamond hidden, though its image is still set.
            String unit = (isPointsPay || isPhysicalEntry) ? "" : "¥";
            priceText.setText(buildPriceSpan(order.getAmount(), unit));

            int colorRes = (isPointsPay || isPhysicalEntry) ? Colors.textPoints : Colors.textPrimary;
            priceText.setTextColor(context.getResources().getColor(colorRes));


            boolean isShowDiamond = isPointsPay || isPhysicalEntry;
            diamondIcon.setVisibility(isShowDiamond ? View.VISIBLE : View.GONE);
            diamondIcon.setImageResource((DiamondTypeEnum.Companion.fromType(diamondType).getResId()));

        }

        timeText.setText(TimeUtils.formatDate(order.getTime(), "yyyy/MM/dd HH:mm:ss"));


        // 点击进入详情
        viewHolder.itemView.setOnClickListener(v -> openDetail(order, v));
    }

    /**
     * Clears the text, then ends any previous timer by calling its onFinish and cancel, which
     * blanks the text view that timer updated. The new timer ticks every 1000 ms. Each update is
     * posted through MainThreadExecutor, so the TextView is only changed on the UI thread.
     */
    public final void startCountdown(long time, final TextView tvRemainTime) {
        // 倒计时初始化
        tvRemainTime.setText("");

        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }

        countDownTimer = new SoftCountDownTimer(time, 1000L, new SoftCountDownTimer.CountDownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                MainThreadExecutor.getInstance().runOnUiThread(() -> {
                    // For example, 125000 ms left passes 125 seconds to formatDuration.
                    String timeStr = TimeUtils.formatDuration(millisUntilFinished / 1000L);
                    tvRemainTime.setText(timeStr);
                });
            }

            @Override
            public void onFinish() {
                MainThreadExecutor.getInstance().runOnUiThread(() -> tvRemainTime.setText(""));
            }
        });
        countDownTimer.start();
    }
}
