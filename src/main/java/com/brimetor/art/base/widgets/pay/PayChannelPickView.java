package com.brimetor.art.base.widgets.pay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import app.resources.adapter.items.TimelineEntry;
import ui.pay.channel.PayChannelBindItem;
import ui.pay.channel.PayChannelSelection;
import ui.pay.channel.PayChannelUnbindItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付渠道选择列表：每个渠道一行（PayChannelBindItem / PayChannelUnbindItem），行的选中状态从
 * PayChannelSelection.getPayChannels() 读取，点击只回调 onPayChannelSelected，由页面更新选择后调用
 * refreshSelection 重绘。
 */
public class PayChannelPickView extends IRecyclerView<TimelineEntry> {

    /**
     * The channels shown, in server order; getPayChannelList returns this list.
     */
    public final List<PayChannelInfoBean> payChannelList = new ArrayList<>();

    /**
     * Both constructors must run setUp.
     */
    public PayChannelPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public PayChannelPickView(Context context) {
        super(context);
        setUp(context);
    }

    private void setUp(Context context) {
        setViewCacheName("pay_channel_pick");
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list sits inside the page's scroll view and is always shown whole.
        setNestedScrollingEnabled(false);
    }

    /**
     * Shows channels as rows for the scene. unbindStyle picks the "去绑定 / 去开通" rows
     * (PayChannelUnbindItem) in place of the "立即绑定 / 立即开通" rows (PayChannelBindItem).
     */
    public void setPayChannels(PayChannelSceneEnum scene, List<PayChannelInfoBean> channels,
                               boolean unbindStyle, PayChannelSelection listener) {
        // Replaces the list; it never appends. Null channels leave it and the rows empty.
        payChannelList.clear();
        if (channels != null) {
            payChannelList.addAll(channels);
        }
        List<TimelineEntry> rows = new ArrayList<>();
        for (PayChannelInfoBean channel : payChannelList) {
            // A null channel stays in payChannelList but gets no row, so row indexes can then
            // differ from list indexes.
            if (channel == null) {
                continue;
            }
            // Each row gets the listener and reads the selection through it; tapping a row does
            // not change the selection itself.
            rows.add(unbindStyle ? new PayChannelUnbindItem(scene, channel, listener)
                    : new PayChannelBindItem(scene, channel, listener));
        }
        updateData(rows);
    }

    /** Same as setPayChannels. */
    public void bindPayChannels(PayChannelSceneEnum scene, List<PayChannelInfoBean> channels,
                                boolean unbindStyle, PayChannelSelection listener) {
        setPayChannels(scene, channels, unbindStyle, listener);
    }

    /** Same as setPayChannels. */
    public void showPayChannels(PayChannelSceneEnum scene, List<PayChannelInfoBean> channels,
                                boolean unbindStyle, PayChannelSelection listener) {
        setPayChannels(scene, channels, unbindStyle, listener);
    }

    public List<PayChannelInfoBean> getPayChannelList() {
        // Returns the live list, not a copy. Changing it does not rebuild the rows, and the next
        // setPayChannels clears it.
        return payChannelList;
    }

    /**
     * Redraws the rows, so each one reads the current selection from its listener again.
     */
    public void refreshSelection() {
        // The rows are kept, not rebuilt, so scene, channels and style stay as last set.
        notifyDataChanged();
    }

    /** Same as refreshSelection. */
    public void refreshSelected() {
        refreshSelection();
    }

    /** Same as refreshSelection. */
    public void refreshList() {
        refreshSelection();
    }
}
