/*
 * Binds one wallet row of a list through the ItemDelegate contract. bind casts the holder and the
 * item. bindWallet finds the card, cover image and status views and stores them in fields.
 * bindWalletItem then fills those views from the item's WalletInfoBean. Because the views live in
 * shared fields, bindWalletItem must run after bindWallet for the same holder, and each bind
 * overwrites the previous row's views.
 */
package uc.wallet.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetor.api.uc.bean.WalletInfoBean;
import com.brimetor.art.uc.viewhandler.WalletListItem;

import app.activity.ImageLoader;
import app.util.display.DimenUtils;
import app.util.display.ScreenUtils;
import app.util3.StringUtils;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public class WalletViewHolderBinder implements ItemDelegate {


    public View card;

    public ImageView coverImage;

    public TextView statusText;
    public Context context;

    @Override
    public int getViewType() {
        // The layout id is returned as the view type, so every row bound here reports this one
        // type.
        return LayoutIds.walletItem;
    }

    @Override
    public void bind(Object viewHolder, int position, Object item, ViewGroup parent) {
        bindWallet((ItemHolder) viewHolder, position, (WalletListItem) item, parent);
    }

    public void bindWallet(final ItemHolder item, int position, WalletListItem listItem, ViewGroup parent) {
        // A null holder returns before the fields are reassigned, so they still point at the
        // previous row's views.
        if (item == null)
        {
            return;
        }

        context = item.itemView.getContext();
        card = item.getViewFinder().findViewById(ViewIds.walletCard);
        coverImage = (ImageView) item.getViewFinder().findViewById(ViewIds.walletCover);
        statusText = (TextView) item.getViewFinder().findViewById(ViewIds.walletStatus);
        bindWalletItem(position, item, listItem);
    }

    public final void bindWalletItem(int position, final ItemHolder holder, WalletListItem listItem) {
        if (listItem == null) {
            return;
        }

        WalletInfoBean itemData = listItem.getWalletInfoBean();
        if (itemData == null) {
            return;
        }

        Context context = holder.itemView.getContext();

        itemData.getPayChannel();

        final int openStatus = itemData.getOpenStatus();
        // 状态 3：已开通，可进入钱包
        boolean isEnter = openStatus == 3;
        StringUtils.nullToEmpty(itemData.getWalletName());
        WalletListItem.OnItemClickListener listener = listItem.getOnItemClickListener();
        String url = itemData.getBackPic();
        ImageLoader.getInstance().loadUrl(context, url, coverImage);


        //设置支付卡背景图的高度
        //取值 = （屏幕宽 - 左右边距之和 40dp）* 300/670
        int backgCardHeight = (ScreenUtils.getScreenWidth(context) - DimenUtils.dpToPx(40.0F)) * 300 / 670;

        //再加 2dp
        backgCardHeight += DimenUtils.dpToPx(2.0F);

        // Worked example, assuming dpToPx(40) gives 120 and dpToPx(2) gives 6 on a 1080 px wide
        // screen. The height is (1080 - 120) * 300 / 670 = 429 in integer division, plus 6, giving
        // 435 px.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams)coverImage.getLayoutParams();
        // The cast requires the cover image to carry ConstraintLayout params. New params are
        // created only when none are set, and the height is assigned in either case.
        if(param == null) {
            param = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, backgCardHeight);
        }
        param.height = backgCardHeight;
        coverImage.setLayoutParams(param);

        statusText.setText(isEnter ? "进入钱包" : "开通");
        // Tapping the status text reports onWalletItemClick, while tapping the rest of the row
        // reports onWalletItemAction. Both lambdas capture the listener at bind time and do
        // nothing if it is null.
        statusText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWalletItemClick(itemData);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onWalletItemAction(itemData);
            }
        });
    }
}
