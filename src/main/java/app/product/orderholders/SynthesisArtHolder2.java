/*
 * Renders one art number as a tappable "#gNum/sellLimit" chip and shows whether it is the one
 * picked for its album. bindView stores the row context and count view in fields. bindData then
 * sets the label, paints the selection state from the listener's current picked map, and installs
 * a click handler. A click hands the pick to the listener's onPick with a callback, and that
 * callback repaints the chip from the map it returns. The chip counts as selected when the map's
 * value under the album name equals this item's gId.
 */
package app.product.orderholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brimetor.api.product.beans.SynthesisArtInfoBean;
import com.view.libs.widgets.textview.AutoSizeTextView;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ViewFinder;
import app.ui.support.ViewUtils;
import app.product.Colors;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;

import java.util.Map;

/**
 * 合成牌数对应单项
 *
 */
@Deprecated
public class SynthesisArtHolder2 implements ItemDelegate {
    public AutoSizeTextView countView;
    /**
     * Set from the row view in bindView and needed by applyTextColor to resolve colours; it is
     * null until the first bind.
     */
    public Context context = null;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_synthesis_art_number;
    }


    @Override
    public void bind(Object holder, int position, Object item, ViewGroup parent) {
        bindView((ItemHolder) holder, position, (SynthesisPickItem) item, parent);
    }


    public void bindView(ItemHolder itemHolder, int position, SynthesisPickItem item, ViewGroup parent) {
        ViewFinder finder = itemHolder.getViewFinder();
        if (itemHolder.getViewFinder() == null) {
            return;
        }
        context = itemHolder.itemView.getContext();
        countView = (AutoSizeTextView) finder.findView(ViewIds.art_number);
        bindData(position, item);
    }

    /**
     * A null pick item or null art info returns before the label or click handler is set.
     */
    public final void bindData(int position, SynthesisPickItem pickItem) {
        if (pickItem == null) {
            return;
        }
        SynthesisArtInfoBean artInfo = pickItem.getArtInfo();
        if (artInfo == null) {
            return;
        }
        String albumName = pickItem.getAlbumName();
        String gId = artInfo.getgId();
        SynthesisPickItem.PickListener listener = pickItem.getListener();
        // The initial selection comes from the listener's getPickedNums map. With no listener, no
        // selection style is applied at this point.
        if (listener != null) {
            updateSelection(albumName, gId, listener.getPickedNums());
        }
        // For example, gNum 12 and sellLimit 100 give "#12/100".
        String displayCount = "#" + artInfo.getgNum() + "/" + artInfo.getSellLimit();
        countView.setText(displayCount);

        // handleClick fetches the listener again when the tap happens, so the listener in effect
        // at click time is the one that gets called.
        countView.setOnClickListener(v -> handleClick(pickItem, position, albumName, artInfo, gId, v));
    }

    private void handleClick(SynthesisPickItem pickItem, int position, String albumName, SynthesisArtInfoBean artInfo, String gId, View v) {
        SynthesisPickItem.PickListener listener = pickItem.getListener();
        if (listener != null) {
            // Whenever the listener invokes onResult, the chip is repainted with the album name
            // and gId captured when bindData ran.
            listener.onPick(position, albumName, artInfo, countView, new SynthesisPickItem.ResultCallback() {
                @Override
                public void onResult(Map<String, String> selectedMap) {
                    updateSelection(albumName, gId, selectedMap);
                }
            });
        }
    }

    public final void updateSelection(String albumName, String gId, Map<String, String> selectedMap) {
        // Selected only when the map is non-null and holds a non-empty value for albumName that
        // equals gId. For example, {"A": "g7"} selects gId g7 under album A and no other chip in
        // that album.
        boolean isSelected = selectedMap != null && selectedMap.containsKey(albumName) && !TextUtils.isEmpty(selectedMap.get(albumName)) && selectedMap.get(albumName).equals(gId);
        applyTextStyle(isSelected);
        applyTextColor(isSelected);
    }

    /**
     * Swaps between the selected and normal background drawables, so both states are set
     * explicitly on every repaint.
     */
    public final void applyTextStyle(boolean isSelected) {
        if (isSelected) {
            // 应用选中样式
            ViewUtils.setBackgroundResource(countView, ResDrawable.number_selected_background);
        } else {
            // 恢复默认样式
            ViewUtils.setBackgroundResource(countView, ResDrawable.number_normal_background);
        }
    }

    public final void applyTextColor(boolean isSelected) {
        // When ActivityStateUtils reports no application info for the context, the colour is left
        // unchanged. The background set just before still changes.
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return;
        }
        if (isSelected) {
            ViewUtils.setTextColorSafe(countView, context.getResources().getColor(Colors.number_selected_text));
        } else {
            ViewUtils.setTextColorSafe(countView, context.getResources().getColor(Colors.number_normal_text));
        }
    }
}
