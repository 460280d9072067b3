/*
 * Works out the resale fee breakdown from a poundage config and its pay channels. bindPoundage
 * stores the bean and reads creator share and lowest-price values. selectBestChannel then ranks
 * the channels, and applyChannel copies the winner's fees into the public fields, deriving the
 * current and old channel cost and total fee. These fields are shared mutable state read by the
 * getters, by calcPoundage for a given ask price and by getDiscountState. creatorShare feeds every
 * total, so it has to be set before a channel is selected.
 */
package app.resell.pricing;

import com.brimetor.api.product.beans.ArtResellPoundageBean;
import com.brimetor.api.product.beans.PayChannelInfoBean;

import app.util3.StringUtils;

import app.util2.TimeUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 转售手续费计算
 */
public final class ResellPoundageCalc {

    // 支付手续费
    public BigDecimal payFee;
    // 链上手续费
    public BigDecimal chainFee;
    // 旧链上手续费
    public BigDecimal oldChainFee;
    // 平台手续费
    public BigDecimal platformPoundage;
    // 平台原始手续费
    public BigDecimal oldPlatformPoundage;
    // 创作者手续费
    public BigDecimal creatorShare;
    // 第三方手续费
    public BigDecimal thirdFee;
    /**
     * Fixed third-party amount. It counts toward channel ranking in selectBestChannel but is not
     * added into totalFee.
     */
    public BigDecimal thirdFeeConst;

    // 最低价格
    public BigDecimal lowestPrice;
    // 最低比例
    public BigDecimal lowestPriceRate;

    // 总手续费 = 通道(平台，链上) + 创作者抽成 + 第三方
    public BigDecimal totalFee;
    // 旧总手续费
    public BigDecimal oldTotalFee;
    // 通道手续费 = 支付通道手续费 + 链上手续费 + 平台手续费
    public BigDecimal channelCost;
    // 旧通道手续费
    public BigDecimal oldChannelCost;

    // 支付通道列表
    public List<PayChannelInfoBean> payChannels;
    // 手续费信息
    public ArtResellPoundageBean poundageBean;

    /**
     * Formatted by applyChannel; they stay empty until a channel has been applied.
     */
    public String discountStartText = "";
    public String discountEndText   = "";

    /**
     * 获取卡券状态
     */
    public int getDiscountState() {
        // 0：无减免；1：有减免且平台、链上手续费均大于 0；2：其他有减免的情况
        if (channelCost == null
          || oldChannelCost == null
          || platformPoundage == null
          || chainFee == null) {
            // Returns 0 (no discount) when no channel has been applied yet.
            return 0;
        }

        if (oldChannelCost.compareTo(channelCost) == 0) {
            return 0;
        }
        // Example: old cost 0.05 and current 0.03 with platform 0.02 and chain 0.01 gives 1; if
        // chain is 0 it gives 2.
        if (oldChannelCost.compareTo(channelCost) > 0) {
            return platformPoundage.compareTo(BigDecimal.ZERO) <= 0 || chainFee.compareTo(BigDecimal.ZERO) <= 0
                   ? 2
                   : 1;
        }
        // A current cost above the old one also counts as no discount.
        return 0;
    }

    /**
     * 获取旧总价
     */
    public BigDecimal getOldTotalFee() {
        // Falls back to zero, so getSavedAmount works before any channel is applied.
        return oldTotalFee == null ? new BigDecimal(0) : oldTotalFee;
    }

    public String getDiscountHint() {
        return String.format("权益卡生效中，已减%1$s%%综合服务费", getSavedAmount().doubleValue() + "");
    }

    public BigDecimal getSavedAmount() {
        // Example: old total 0.10 minus current 0.08 gives 0.02.
        return getOldTotalFee().subtract(getTotalFee());
    }

    /**
     * 计算手续费
     */
    public BigDecimal calcPoundage(String askPrice, int discount) {
        if (totalFee == null) {
            // No channel applied means no fee.
            return BigDecimal.valueOf(0L);
        } else {
            BigDecimal discountPrice = new BigDecimal(100);
            BigDecimal discountValue = new BigDecimal(discount);
            final BigDecimal askPriceBigDecimal = StringUtils.toBigDecimalOrDefault(askPrice, 0.0);
            // Computes ask × totalFee × discount / 100, rounded up to 2 places. Example: "200",
            // 0.08 and 90 give 16.00 × 90 = 1440.00, then 14.4000, then 14.40. Dividing by 100
            // always terminates, so the exact divide cannot throw.
            return askPriceBigDecimal.multiply(totalFee).multiply(discountValue)
                                     .divide(discountPrice)
                                     .setScale(2, BigDecimal.ROUND_UP);
        }
    }

    /**
     * 获取总价
     */
    public BigDecimal getTotalFee() {
        return totalFee == null ? new BigDecimal(0) : totalFee;
    }

    /**
     * 绑定手续费信息
     *
     * @param bean 服务费配置
     */
    public void bindPoundage(ArtResellPoundageBean bean) {
        // A null bean leaves all earlier values as they were.
        if (bean == null) {
            return;
        }
        poundageBean = bean;
        payChannels = poundageBean.getPayChannelList();
        // bind property common
        creatorShare        = StringUtils.toBigDecimal(poundageBean.getCreatorShare());
        lowestPrice         = StringUtils.toBigDecimalOrDefault(poundageBean.getLowestPrice(), 0.0);
        lowestPriceRate     = StringUtils.toBigDecimalOrDefault(poundageBean.getLowestPriceRate(), 0.0);
        // bind channel property
        selectBestChannel(payChannels);
    }

    /**
     * 选择总手续费最高的支付通道
     */
    public void selectBestChannel(List<PayChannelInfoBean> channels) {
        // Keeps the running best. It starts at zero and is replaced only by a strictly larger
        // score, so ties keep the earlier channel. If no score is above zero, nothing is applied
        // and the previous fields remain.
        PayChannelInfoBean payChannelInfoBean = null;
        BigDecimal         oldChannelCost     = new BigDecimal(0.00);
        if (channels != null && !channels.isEmpty()) {
            for (PayChannelInfoBean channel : channels) {
                // 支付手续费 + 链上手续费 + 平台手续费
                final BigDecimal payFee             = StringUtils.toBigDecimalOrDefault(channel.getPayFee(), 0.0);
                final BigDecimal chainFee           = StringUtils.toBigDecimalOrDefault(channel.getChainFee(), 0.0);
                final BigDecimal oldChainFee        = StringUtils.toBigDecimalOrDefault(channel.getOldChainFee(), 1.0);
                final BigDecimal platformPoundage   = StringUtils.toBigDecimalOrDefault(channel.getPlatformPoundage(), 0.0);
                final BigDecimal oldPlatformPoundage= StringUtils.toBigDecimalOrDefault(channel.getOldPlatformPoundage(), 1.15);
                final BigDecimal channelCost        = payFee.add(platformPoundage).add(chainFee);
                final BigDecimal oldChannelCost2    = payFee.add(oldPlatformPoundage).add(oldChainFee);
                // 第三方手续费
                final BigDecimal thirdFee           = StringUtils.toBigDecimalOrDefault(channel.getThirdFee(), 0.0);
                final BigDecimal thirdFeeConst      = StringUtils.toBigDecimalOrDefault(channel.getThirdFeeConst(), 0.0);
                final BigDecimal totalFee           = channelCost.add(creatorShare).add(thirdFee);
                final BigDecimal oldTotalFee        = oldChannelCost2.add(creatorShare).add(thirdFee);
                final BigDecimal discountRate       = StringUtils.toBigDecimal(String.valueOf(1.0));

                // Ranking score: totalFee scaled by a rate of 1.0, plus the fixed third-party
                // amount.
                final BigDecimal discountPrice = discountRate.multiply(totalFee).add(thirdFeeConst);
                if (oldChannelCost.compareTo(discountPrice) < 0) {
                    oldChannelCost = discountPrice;
                    payChannelInfoBean = channel;
                }
            }
        }
        // Recomputes the stored fields from the chosen channel instead of reusing the loop's
        // locals.
        applyChannel(payChannelInfoBean);
    }

    /**
     * 刷新通道
     * @param newChannels 新的通道
     */
    public void refreshChannel(List<PayChannelInfoBean> newChannels) {
        if (newChannels == null || newChannels.isEmpty()) {
            // Falls back to the bound list; newChannels never replaces payChannels.
            selectBestChannel(payChannels);
        } else {
            selectBestChannel(newChannels);
        }
    }

    /**
     * 应用通道
     * @param channel 新的通道
     */
    public final void applyChannel(PayChannelInfoBean channel) {
        // A null channel keeps the previous fee fields and date texts.
        if (channel == null) {
            return;
        }
        // 1. 通道属性
        payFee              = StringUtils.toBigDecimalOrDefault(channel.getPayFee(), 0.0);
        chainFee            = StringUtils.toBigDecimalOrDefault(channel.getChainFee(), 0.0);
        oldChainFee         = StringUtils.toBigDecimalOrDefault(channel.getOldChainFee(), 1.0);
        platformPoundage    = StringUtils.toBigDecimalOrDefault(channel.getPlatformPoundage(), 0.0);
        oldPlatformPoundage = StringUtils.toBigDecimalOrDefault(channel.getOldPlatformPoundage(), 1.15);
        thirdFee            = StringUtils.toBigDecimalOrDefault(channel.getThirdFee(), 0.0);
        thirdFeeConst       = StringUtils.toBigDecimalOrDefault(channel.getThirdFeeConst(), 0.0);
        // 手续费为下列四种费用的和：
        // 支付通道费用 = 支付手续费 + 平台手续费 + 链上手续费
        channelCost         = payFee.add(platformPoundage).add(chainFee);
        oldChannelCost      = payFee.add(oldPlatformPoundage).add(oldChainFee);
        // totalFee = payFee + platformPoundage + chainFee + creatorShare + thirdFee. The old total
        // uses the old platform and chain fees with the same pay fee, creator share and
        // third-party fee.
        totalFee            = channelCost.add(creatorShare).add(thirdFee);
        oldTotalFee         = oldChannelCost.add(creatorShare).add(thirdFee);
        // 2. 通道日期
        long discountStartTime = channel.getDiscountStartTime();
        long discountEndTime = channel.getDiscountEndTime();
        // Start and end times are read from the channel and turned into display text.
        discountStartText = TimeUtils.formatTime(discountStartTime, "yyyy-MM-dd HH:mm");
        discountEndText   = TimeUtils.formatTime(discountEndTime, "yyyy-MM-dd HH:mm");
    }

    public String getEmptyText() {
        return "";
    }
}
