/*
 * Renders one payment-channel row for the bound list. bindView looks up the row's views into
 * public fields. bindChannel then works out from the scene, the channel's pay type and its open
 * status whether the row counts as bound, and sets the name, a description line, either an action
 * label or a check mark, and the selection state. Selection is read from the item's
 * PayChannelSelection, and a tap reports the channel back to that same listener.
 */
package ui.pay.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.art.base.widgets.pay.PayChannelSceneEnum;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;

import app.resources.ColorRes;
import app.res.ResIds;
import app.resources.ViewTypes;
import app.ui.common.MaskUtils;
import app.util3.StringUtils;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;

import java.util.List;

/**
 * 支付通道渲染
 */
public class PayChannelBindHolder implements ItemDelegate {

    public View selectView;
    public View itemRoot;
    public ImageView iconView;
    public TextView walletNameView;
    public TextView descView;
    public ImageView checkView;
    public TextView actionView;


    /**
     * The casts are unchecked: holder must be an ItemHolder and item a PayChannelBindItem.
     */
    @Override
    public void onBindViewHolder(Object holder, int position, Object item, ViewGroup parent) {
        bindView((ItemHolder) holder, position, (PayChannelBindItem) item, parent);
    }

    @Override
    public int getItemViewType() {
        return ViewTypes.PAY_CHANNEL_BIND;
    }

    public void bindView(ItemHolder holder, int position, PayChannelBindItem item, ViewGroup group) {
        // Without a holder or view finder the row is left unbound and the fields keep the views of
        // the previous bind.
        if (null == holder || null == holder.getViewFinder()) {
            return;
        }
        itemRoot = holder.itemView;
        selectView = holder.getViewFinder().findView(ResIds.SELECT_VIEW);
        iconView = holder.getViewFinder().findImageView(ResIds.CHANNEL_ICON_VIEW);
        walletNameView = holder.getViewFinder().findTextView(ResIds.WALLET_NAME_VIEW);
        descView = holder.getViewFinder().findTextView(ResIds.DESC_VIEW);
        checkView = holder.getViewFinder().findImageView(ResIds.CHECK_VIEW);
        actionView = holder.getViewFinder().findTextView(ResIds.ACTION_VIEW);
        bindChannel(position, holder, item);
    }

    /**
     * Returns with no change to any view when the item or its channel is null.
     */
    public final void bindChannel(int position, ItemHolder holder, PayChannelBindItem item) {
        if (null == item || null == item.getChannelInfo()) {
            return;
        }
        Context context = holder.itemView.getContext();
        PayChannelSceneEnum scene = item.getScene();
        PayChannelInfoBean channel = item.getChannelInfo();
        if (null == channel) {
            return;
        }
        boolean isConfirmBind;
        OrderPayTypeEnum bindType = OrderPayTypeEnum.H5_QUICK_PAY;
        int payChannel = channel.getPayChannel();
        // Only the ONE_ART, ONE_BLIND_BOX, SEC_ART and SEC_BLIND_BOX scenes can confirm a bind,
        // and only for a channel whose type equals the H5_QUICK_PAY type.
        if (scene == PayChannelSceneEnum.ONE_ART || scene == PayChannelSceneEnum.ONE_BLIND_BOX
                || scene == PayChannelSceneEnum.SEC_ART || scene == PayChannelSceneEnum.SEC_BLIND_BOX) {
            isConfirmBind = payChannel == bindType.type;
        } else {
            isConfirmBind = false;
        }
        // Example: with scene RESELL_ART, an H5 channel and openStatus 3, isConfirmBind is false
        // and isBind is true. The same channel with any other openStatus is unbound.
        boolean isBind = isConfirmBind || channel.getOpenStatus() == 3;
        //支付渠道名称
        walletNameView.setText(channel.getWalletName());
        int descColor = ColorRes.TEXT_NORMAL;
        String bankCardId = StringUtils.nullToEmpty(channel.getDesc());
        // In bound rows, types below the H5 type clear the description. The H5 type shows nothing
        // when the scene confirms the bind; otherwise it shows the card id masked by
        // MaskUtils.maskMiddle with 8, in the highlight color. Types above the H5 type keep the
        // channel's desc.
        if (isBind) {
            if (payChannel <= bindType.type) {
                if (payChannel == bindType.type) {
                    if (isConfirmBind) {
                        bankCardId = "";
                    } else {
                        descColor = ColorRes.TEXT_HIGHLIGHT;
                        bankCardId = MaskUtils.maskMiddle(channel.getCardId(), 8);
                    }
                } else {
                    bankCardId = "";
                }
            }
        } else {
            // Unbound H5 rows get the bind label. In the two resell scenes an empty desc becomes a
            // fixed prompt, and other scenes clear it. Unbound rows of other types get the open
            // label and keep their desc.
            if (payChannel == bindType.type) {
                if (scene == PayChannelSceneEnum.RESELL_ART || scene == PayChannelSceneEnum.RESELL_BLIND_BOX) {
                    if (TextUtils.isEmpty(bankCardId)) {
                        bankCardId = "您当前未绑定收款银行卡";
                    }
                } else {
                    bankCardId = "";
                }
                actionView.setText("立即绑定");
            } else {
                actionView.setText("立即开通");
            }
        }
        descView.setText(!TextUtils.isEmpty(bankCardId) ? bankCardId : "");
        descView.setTextColor(context.getResources().getColor(descColor));
        // Bound rows show the check mark and hide the action label; unbound rows do the reverse.
        actionView.setVisibility(isBind ? View.GONE : View.VISIBLE);
        checkView.setVisibility(isBind ? View.VISIBLE : View.GONE);
        //点击事件
        PayChannelSelection listener = item.getSelectListener();
        // Without a listener, the name color, the selected states and the click handler stay as
        // any earlier bind of these views set them.
        if (null == listener) {
            return;
        }
        List<PayChannelInfoBean> selectedChannels = listener.getPayChannels();
        boolean isEmpty = null == selectedChannels || selectedChannels.isEmpty();
        // List.contains matches by the bean's equals; a null or empty list means the channel is
        // not selected.
        boolean isSelect = isEmpty ? false : selectedChannels.contains(channel);
        int textColor = isSelect ? ColorRes.TEXT_SELECTED : ColorRes.TEXT_HIGHLIGHT;
        walletNameView.setTextColor(context.getResources().getColor(textColor));
        selectView.setSelected(isSelect);
        checkView.setSelected(isSelect);
        // Each tap hands this row's channel to the listener. The row's selected look changes only
        // when the row is bound again.
        itemRoot.setOnClickListener(v -> {
            if (null != listener) {
                listener.onPayChannelSelected(channel);
            }
        });
    }
}
