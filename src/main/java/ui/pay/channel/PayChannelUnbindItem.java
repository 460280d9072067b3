/*
 * Carries the scene, the channel bean and the selection listener for one unbound-channel row.
 * getViewHandlerName returns PayChannelUnbindHolder's class name, linking this entry to that
 * delegate by name. With the no-argument constructor all three fields stay null until they are
 * assigned, and the holder then skips binding.
 */
package ui.pay.channel;

import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.art.base.widgets.pay.PayChannelSceneEnum;

import app.resources.adapter.items.TimelineEntry;

/**
 * 未绑定的支付渠道
 */
public class PayChannelUnbindItem implements TimelineEntry {

    public PayChannelSceneEnum scene;
    public PayChannelInfoBean channelInfo;
    public PayChannelSelection selectListener;

    public PayChannelUnbindItem() {
    }

    public PayChannelUnbindItem(PayChannelSceneEnum scene, PayChannelInfoBean channelInfo, PayChannelSelection listener) {
        this.scene = scene;
        this.channelInfo = channelInfo;
        this.selectListener = listener;
    }

    public PayChannelSelection getSelectListener() {
        return selectListener;
    }

    public PayChannelInfoBean getChannelInfo() {
        return channelInfo;
    }

    public PayChannelSceneEnum getScene() {
        return scene;
    }

    @Override
    public String getViewHandlerName() {
        return PayChannelUnbindHolder.class.getName();
    }
}
