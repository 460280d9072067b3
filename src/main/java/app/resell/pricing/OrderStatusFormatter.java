/*
 * Turns order fields into display pieces for an order detail screen: a coloured settlement hint, a
 * timeline of TitleItem steps, status titles and icon resource ids. Most methods first map (type,
 * status, targetType) to an OrderStatusLabelEnum and (shareStatus, settlementType) to an
 * OrderResellStatusEnum, then branch on those. Only the PRODUCT_RESALE_2_3 and BLIND_BOX_3_3
 * labels consult the resale status; for them the product word "藏品" (collectible) or "盲盒" (blind
 * box) is carried into the hint, the timeline and the title. The class keeps no per-order state,
 * so one shared instance serves every call.
 */
package app.resell.pricing;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.art.product.enums.OrderResellStatusEnum;
import com.brimetor.art.product.enums.OrderStatusLabelEnum;
import com.brimetor.art.product.enums.OrderTypeEnum;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;

import app.product.orderholders.TitleItem;
import app.resources.adapter.items.TimelineEntry;
import app.util2.AppInfoUtils;
import app.util2.TimeUtils;

import app.product.Colors;

import java.util.ArrayList;
import java.util.List;

public final class OrderStatusFormatter {
    public static OrderStatusFormatter instance;

    /**
     * Lazily creates the shared instance on first call; the second null check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static OrderStatusFormatter getInstance() {
        if (instance == null) {
            synchronized (OrderStatusFormatter.class) {
                if (instance == null) {
                    instance = new OrderStatusFormatter();
                }
            }
        }
        return instance;
    }

    /**
     * Produces text only for the two settled-resale labels, handing buildSettlementHint the
     * matching product word; every other label gets an empty builder with no span.
     */
    public SpannableStringBuilder buildStatusSpan(int type, int status, int targetType, int shareStatus, int settlementType) {
        final OrderResellStatusEnum resellStatusEnum = OrderResellStatusEnum.getStatus(shareStatus, settlementType);
        final OrderStatusLabelEnum statusLabelEnum = OrderStatusLabelEnum.getStatus(type, status, targetType);
        if (statusLabelEnum == OrderStatusLabelEnum.PRODUCT_RESALE_2_3) {
            return buildSettlementHint("藏品", settlementType, resellStatusEnum);
        } else if (statusLabelEnum == OrderStatusLabelEnum.BLIND_BOX_3_3) {
            return buildSettlementHint("盲盒", settlementType, resellStatusEnum);
        }
        return new SpannableStringBuilder();
    }

    /**
     * Returns null for null data, an empty list for physical orders, and otherwise the steps for
     * the order's label, with the formatted order time attached to the step that is current. For
     * example PRODUCT_0_3 yields three steps with the time on the middle "transfer failed,
     * refunding" step, while PRODUCT_0_4 moves the time onto the final "refunded" step. Labels
     * without a case leave the list empty.
     */
    public List<TimelineEntry> buildTimeline(OrderDetailInfoBean data) {
        if (data == null) return null;
        final int type = data.getType();
        final int payChannel = data.getPayChannel();
        final int settlementType = data.getSettlementType();
        final boolean physicalProduct = type == OrderTypeEnum.PHYSICAL.type;
        final boolean pointsPay = OrderPayTypeEnum.isPointsPay(payChannel);
        final OrderResellStatusEnum resellStatusEnum = OrderResellStatusEnum.getStatus(data.getShareStatus(), settlementType);
        final OrderStatusLabelEnum statusLabelEnum = OrderStatusLabelEnum.getStatus(data.getType(), data.getStatus(), data.getTargetType());
        final String dateTime = TimeUtils.formatDate(data.getTime(), "yyyy-MM-dd HH:mm:ss");
        final List<TimelineEntry> timeline = new ArrayList<>();
        // The provider reads the list size when it is called, not when an item is built, so an
        // item queried after building sees the full count, including steps appended from
        // buildResaleSteps through addAll.
        final TitleItem.PaddingProvider paddingProvider = () -> timeline.size();
        // Physical orders return before any step is added, including the payment step, so their
        // timeline is always empty.
        if (physicalProduct) {
            return timeline;
        }
        // Points-paid orders open with "兑换成功" (exchange succeeded) instead of "支付成功" (payment
        // succeeded); only the PRODUCT_0_x and BLIND_BOX_1_x cases use this prefix.
        final String timePrefix = pointsPay?"兑换成功":"支付成功";
        switch (statusLabelEnum) {
            case PRODUCT_0_1:
                timeline.add(new TitleItem(timePrefix + "，藏品转入中", dateTime, paddingProvider));
                timeline.add(new TitleItem("藏品转入成功", paddingProvider));
                break;
            case PRODUCT_0_2:
                timeline.add(new TitleItem(timePrefix + "，藏品转入中", paddingProvider));
                timeline.add(new TitleItem("藏品转入成功", dateTime, paddingProvider));
                break;
            case PRODUCT_0_3:
                timeline.add(new TitleItem(timePrefix + "，藏品转入中", paddingProvider));
                timeline.add(new TitleItem("藏品转入失败，退款中", dateTime, paddingProvider));
                timeline.add(new TitleItem("已退款", paddingProvider));
                break;
            case PRODUCT_0_4:
                timeline.add(new TitleItem(timePrefix + "，藏品转入中", paddingProvider));
                timeline.add(new TitleItem("藏品转入失败，退款中", paddingProvider));
                timeline.add(new TitleItem("已退款", dateTime, paddingProvider));
                break;
            case BLIND_BOX_1_1:
                timeline.add(new TitleItem(timePrefix, dateTime, paddingProvider));
                timeline.add(new TitleItem("转入成功", paddingProvider));
                break;
            case BLIND_BOX_1_2:
                timeline.add(new TitleItem(timePrefix, paddingProvider));
                timeline.add(new TitleItem("转入成功", dateTime, paddingProvider));
                break;
            case BLIND_BOX_1_3:
                timeline.add(new TitleItem(timePrefix, paddingProvider));
                timeline.add(new TitleItem("盲盒转入失败，退款中", dateTime, paddingProvider));
                timeline.add(new TitleItem("已退款", paddingProvider));
                break;
            case BLIND_BOX_1_4:
                timeline.add(new TitleItem(timePrefix, paddingProvider));
                timeline.add(new TitleItem("盲盒转入失败，退款中", paddingProvider));
                timeline.add(new TitleItem("已退款", dateTime, paddingProvider));
                break;
            // Settled resales need the resale status to choose their steps, so they are built
            // separately and appended; the 2_1/2_2 and 3_1/3_2 cases are fixed two-step sequences.
            case PRODUCT_RESALE_2_3:
                timeline.addAll(buildResaleSteps(statusLabelEnum, resellStatusEnum, dateTime, paddingProvider));
                break;
            case PRODUCT_RESALE_2_1:
                timeline.add(new TitleItem("藏品上架成功", dateTime, paddingProvider));
                timeline.add(new TitleItem("藏品已寄售", paddingProvider));
                break;
            case PRODUCT_RESALE_2_2:
                timeline.add(new TitleItem("藏品上架成功", paddingProvider));
                timeline.add(new TitleItem("已取消寄售", dateTime, paddingProvider));
                break;
            case BLIND_BOX_3_1:
                timeline.add(new TitleItem("盲盒上架成功", dateTime, paddingProvider));
                timeline.add(new TitleItem("盲盒已寄售", paddingProvider));
                break;
            case BLIND_BOX_3_2:
                timeline.add(new TitleItem("盲盒上架成功", paddingProvider));
                timeline.add(new TitleItem("已取消寄售", dateTime, paddingProvider));
                break;
            case BLIND_BOX_3_3:
                timeline.addAll(buildResaleSteps(statusLabelEnum, resellStatusEnum, dateTime, paddingProvider));
                break;
            case BLIND_BOX_4_1:
                timeline.add(new TitleItem("盲盒已开启，藏品转入中", dateTime, paddingProvider));
                timeline.add(new TitleItem("盲盒已开启，藏品转入成功", paddingProvider));
                break;
            case BLIND_BOX_4_2:
                timeline.add(new TitleItem("盲盒已开启，藏品转入中", paddingProvider));
                timeline.add(new TitleItem("盲盒已开启，藏品转入成功", dateTime, paddingProvider));
                break;
            case SYNTHESIS_5_F:
                timeline.add(new TitleItem("合成中", paddingProvider));
                timeline.add(new TitleItem("合成失败", dateTime, paddingProvider));
                break;
            case SYNTHESIS_5_1:
                timeline.add(new TitleItem("合成中", dateTime, paddingProvider));
                timeline.add(new TitleItem("合成成功", paddingProvider));
                break;
            case SYNTHESIS_5_2:
                timeline.add(new TitleItem("合成中", paddingProvider));
                timeline.add(new TitleItem("合成成功", dateTime, paddingProvider));
                break;
        }
        return timeline;
    }

    /**
     * Picks the hint text from the resale status and colours it with one foreground span, in the
     * normal hint colour unless a failure status with settlementType 0 switches it to the warning
     * colour. settlementType also selects wording: in the wallet cases a value of 2 or more drops
     * the bank-card fallback sentence, and in SETTLEMENT_SUCCESS a value of 0 still shows the
     * "arrives the day after sale" wording rather than "already arrived". Statuses without a case,
     * and failures with a non-zero settlementType, add no text.
     */
    public final SpannableStringBuilder buildSettlementHint(String productType, int settlementType, OrderResellStatusEnum resellStatusEnum) {
        final SpannableStringBuilder statusSpan = new SpannableStringBuilder("");
        int colorId = AppInfoUtils.getColorSafe(Colors.HINT_NORMAL);
        switch (resellStatusEnum) {
            case SETTLEMENT_ING://结算中
                // %1$s receives productType, so "藏品" gives "寄售收入将在藏品售出后次日到账。".
                statusSpan.append(String.format("寄售收入将在%1$s售出后次日到账。", productType));
                break;
            case SETTLEMENT_WALLET_ING://结算中，至钱包
                if (settlementType >= 2) {
                    statusSpan.append(String.format("寄售收入将在%1$s售出后进入钱包余额。", productType));
                } else {
                    statusSpan.append(String.format("寄售收入将在%1$s售出后进入钱包余额。如钱包到期已关闭，将进入绑定的收款银行卡中。", productType));
                }
                break;
            case SETTLEMENT_WALLET_SUCCESS://结算成功，至钱包
                if (settlementType >= 2) {
                    statusSpan.append("寄售收入已到账，请前往钱包余额查看。");
                } else {
                    statusSpan.append("寄售收入已到账，请前往钱包余额查看。如钱包到期已关闭，将进入绑定的收款银行卡中。");
                }
                break;
            case SETTLEMENT_SUCCESS://结算成功
                if (settlementType == 0) {
                    statusSpan.append(String.format("寄售收入将在%1$s售出后次日到账。", productType));
                } else {
                    statusSpan.append("寄售收入已到账，请前往对应账户查看。");
                }
                break;
            case SETTLEMENT_FAILURE:
            case SETTLEMENT_FAIL_RETRY://结算失败
                if (settlementType == 0) {
                    colorId = AppInfoUtils.getColorSafe(Colors.HINT_WARNING);
                    statusSpan.append("系统检测该账户绑定信息不匹配或存在风险，建议您更换绑卡确保结算成功。");
                }
                break;
            case SETTLEMENT_WALLET_FAILURE:
            case SETTLEMENT_WALLET_FAIL_RETRY://至钱包-结算失败
                if (settlementType == 0) {
                    colorId = AppInfoUtils.getColorSafe(Colors.HINT_WARNING);
                    statusSpan.append("");
                }
                break;
        }
        // The span is set after all appends so that it covers the full final text from index 0 to
        // its length.
        final ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(colorId);
        statusSpan.setSpan(foregroundSpan, 0, statusSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return statusSpan;
    }

    /**
     * Builds the consignment steps for a settled resale, prefixing each step with the product word
     * for the label, or with nothing for any other label. Every branch starts with the listing
     * step, and the time goes on the step matching the current status. For example
     * SETTLEMENT_FAIL_RETRY gives four steps (listed, consigned and settling, settlement failed
     * and retrying with the time, then settled), while an unmatched status gives only listed and
     * consigned, with the time on the second. Wallet and non-wallet variants share the same steps,
     * and the padding provider passed in reads the caller's list, not this one.
     */
    public final List<TimelineEntry> buildResaleSteps(OrderStatusLabelEnum statusLabelEnum, OrderResellStatusEnum resellStatusEnum,
                                                 String dateTime, TitleItem.PaddingProvider paddingProvider) {
        String labelProductType;
        if (statusLabelEnum == OrderStatusLabelEnum.PRODUCT_RESALE_2_3) {
            labelProductType = "藏品";
        } else if (statusLabelEnum == OrderStatusLabelEnum.BLIND_BOX_3_3) {
            labelProductType = "盲盒";
        } else {
            labelProductType = "";
        }
        final List<TimelineEntry> timeline = new ArrayList<>();
        switch (resellStatusEnum) {
            case SETTLEMENT_ING:
            case SETTLEMENT_WALLET_ING://结算中
                timeline.add(new TitleItem(labelProductType + "上架成功", paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算中", dateTime, paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算成功", paddingProvider));
                break;
            case SETTLEMENT_FAILURE:
            case SETTLEMENT_WALLET_FAILURE://结算失败
                timeline.add(new TitleItem(labelProductType + "上架成功", paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算中", paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算失败", dateTime, paddingProvider));
                break;
            case SETTLEMENT_FAIL_RETRY:
            case SETTLEMENT_WALLET_FAIL_RETRY://结算失败重试中
                timeline.add(new TitleItem(labelProductType + "上架成功", paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算中", paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算失败重试中", dateTime, paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算成功", paddingProvider));
                break;
            case SETTLEMENT_SUCCESS:
            case SETTLEMENT_WALLET_SUCCESS://结算成功
                timeline.add(new TitleItem(labelProductType + "上架成功", paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算中", paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售，结算成功", dateTime, paddingProvider));
                break;
            default:
                timeline.add(new TitleItem(labelProductType + "上架成功", paddingProvider));
                timeline.add(new TitleItem(labelProductType + "已寄售", dateTime, paddingProvider));
                break;
        }
        return timeline;
    }

    /**
     * Returns true only for the values 2 and 3; every other int, including negatives, gives false.
     */
    public boolean isSpecialType(int type) {
        return type == 2 || type == 3;
    }

    /**
     * Flags an order when it is a listed resale (PRODUCT_RESALE_2_1 or BLIND_BOX_3_1), or a
     * settled resale whose non-wallet settlement failed or is retrying. Wallet failures, all other
     * labels and null data give false.
     */
    public boolean needsAttention(OrderDetailInfoBean data) {
        if (data == null) return false;
        final int settlementType = data.getSettlementType();
        final OrderStatusLabelEnum statusLabelEnum = OrderStatusLabelEnum.getStatus(data.getType(), data.getStatus(), data.getTargetType());
        if (statusLabelEnum == OrderStatusLabelEnum.PRODUCT_RESALE_2_1
                || statusLabelEnum == OrderStatusLabelEnum.BLIND_BOX_3_1) {
            return true;
        }
        if (statusLabelEnum == OrderStatusLabelEnum.PRODUCT_RESALE_2_3
                || statusLabelEnum == OrderStatusLabelEnum.BLIND_BOX_3_3) {
            final OrderResellStatusEnum resellEnum = OrderResellStatusEnum.getStatus(data.getShareStatus(), settlementType);
            return resellEnum == OrderResellStatusEnum.SETTLEMENT_FAILURE ||
                    resellEnum == OrderResellStatusEnum.SETTLEMENT_FAIL_RETRY;
        }
        return false;
    }

    /**
     * The icon comes straight from the resale status resolved from these two values.
     */
    public int getIconResId(int shareStatus, int settlementType) {
        return OrderResellStatusEnum.getStatus(shareStatus, settlementType).iconResId;
    }

    /**
     * Settled resales take their icon from the resale status through getIconResId, and every other
     * label uses its own iconResId; the fallback looks the label up a second time with the same
     * inputs.
     */
    public int getStatusIconResId(int type, int status, int shareStatus, int settlementType, int targetType) {
        final OrderStatusLabelEnum statusLabelEnum = OrderStatusLabelEnum.getStatus(type, status, targetType);
        if (statusLabelEnum == OrderStatusLabelEnum.PRODUCT_RESALE_2_3
                || statusLabelEnum == OrderStatusLabelEnum.BLIND_BOX_3_3) {
            return getIconResId(shareStatus, settlementType);
        }
        return OrderStatusLabelEnum.getStatus(type, status, targetType).iconResId;
    }

    /**
     * Uses the same split as getStatusIconResId: settled resales get a resale-based title from
     * getShareTitle, and other labels return their own title.
     */
    public String getStatusTitle(int type, int status, int targetType, int shareStatus, int settlementType) {
        final OrderStatusLabelEnum statusLabelEnum = OrderStatusLabelEnum.getStatus(type, status, targetType);
        if (statusLabelEnum == OrderStatusLabelEnum.PRODUCT_RESALE_2_3
                || statusLabelEnum == OrderStatusLabelEnum.BLIND_BOX_3_3) {
            return getShareTitle(type, status, targetType, shareStatus, settlementType);
        }
        return statusLabelEnum.title;
    }

    /**
     * Recomputes both enums from the raw values, then passes the resale status and the product
     * word to OrderResellStatusEnum.getShareOrderStatusTitle; the word is empty for labels other
     * than the two settled-resale ones.
     */
    public String getShareTitle(int type, int status, int targetType, int shareStatus, int settlementType) {
        final OrderResellStatusEnum resellEnum = OrderResellStatusEnum.getStatus(shareStatus, settlementType);
        final OrderStatusLabelEnum statusLabelEnum = OrderStatusLabelEnum.getStatus(type, status, targetType);
        String productType = "";
        if (statusLabelEnum == OrderStatusLabelEnum.PRODUCT_RESALE_2_3) {
            productType = "藏品";
        } else if (statusLabelEnum == OrderStatusLabelEnum.BLIND_BOX_3_3) {
            productType = "盲盒";
        }
        return OrderResellStatusEnum.getShareOrderStatusTitle(productType, resellEnum);
    }
}
