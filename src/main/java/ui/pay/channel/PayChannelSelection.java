package ui.pay.channel;

import com.brimetor.api.product.beans.PayChannelInfoBean;

import java.util.List;

/**
 * 支付渠道列表选择
 */
public interface PayChannelSelection {
    /**
     * 需要选择的渠道
     *
     * @param payChannel 选择的渠道
     */
    void onPayChannelSelected(PayChannelInfoBean payChannel);

    /**
     * 选择渠道列表
     *
     * @return 选择渠道
     */
    List<PayChannelInfoBean> getPayChannels();
}
