/*
 * Renders one merge-activity row, showing a cover image, a name, an info text and a checked or
 * unchecked flag. bindView casts the raw arguments and hands them to bindHolder. bindHolder looks
 * up the row's views into the public fields, then calls bindMergeActivity to fill them. Because
 * the view fields are shared state set on each bind, bindMergeActivity must run after bindHolder
 * has looked up the views for the same row. Selection is not stored here: it is asked of the
 * entry's listener on every bind.
 */
package app.product.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetor.api.product.beans.ArtProductDetailBean;

import app.activity.ImageLoader;
import app.agreement.ImageUrlConfig;
import app.resources.DrawableIds;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.util2.LogTool;

public class MergeActivityHolder implements ItemDelegate {
    public Context context;

    public ConstraintLayout container;
    public ImageView coverImage;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView flagImage;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_merge_activity;
    }

    /**
     * Fills the looked-up views from the entry. A null bean leaves the image and texts untouched
     * but still updates the selection flag and the click handler.
     */
    public final void bindMergeActivity(int position, MergeActivityData data) {
        if (data == null) {
            return;
        }
        MergeActivityData.MergeActivityListener listener = data.getListener();
        ArtProductDetailBean.MergeActivityInfoBean mergeInfo = data.getMergeActivity();
        if (mergeInfo != null) {
            String picUrl = ImageUrlConfig.normalizeUrl(mergeInfo.getActivityPic());
            LogTool.log("####### merge_convertPic: " + picUrl);
            ImageLoader.getInstance()
                    .loadUrlWithPlaceholder(context, picUrl, coverImage,
                            ResDrawable.image_placeholder);

            titleView.setText(mergeInfo.getActivityName());
            subtitleView.setText(mergeInfo.getActivityInfo());
        }

        // Without a listener the selected position stays -1, so no row is marked selected unless
        // it is bound at position -1.
        int selectPosition = -1;
        if (listener != null) {
            selectPosition = listener.getSelectedPosition();
        }
        boolean isSelect = position == selectPosition;
        // The container's selected state and the flag icon are both driven by the same boolean, so
        // they cannot disagree.
        container.setSelected(isSelect);
        flagImage.setImageResource(isSelect ? DrawableIds.ic_checked : DrawableIds.ic_unchecked);

        // The lambda captures this bind's position and bean, which may be null. Rebinding the row
        // replaces the handler, so a recycled view never reports an old position.
        container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, mergeInfo);
            }
        });
    }

    @Override
    public void bindView(Object itemHolder, int position, Object data, ViewGroup parent) {
        bindHolder((ItemHolder) itemHolder, position, (MergeActivityData) data, parent);
    }

    public void bindHolder(ItemHolder itemHolder, int position, MergeActivityData data,
                           ViewGroup parent) {
        // A null holder or entry returns before any view is looked up, which leaves the fields
        // from the previous bind in place.
        if (itemHolder == null || data == null) {
            return;
        }

        context = itemHolder.itemView.getContext();
        container = itemHolder.getViewFinder().findView(ViewIds.cl_merge_activity);
        coverImage = itemHolder.getViewFinder().findView(ViewIds.iv_activity_pic);
        titleView = itemHolder.getViewFinder().findView(ViewIds.tv_activity_name);
        subtitleView = itemHolder.getViewFinder().findView(ViewIds.tv_activity_info);
        flagImage = itemHolder.getViewFinder().findView(ViewIds.iv_select_flag);

        bindMergeActivity(position, data);
    }
}
