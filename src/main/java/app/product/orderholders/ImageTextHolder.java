/*
 * Binds an ImageTextItem into a list row. bind casts the adapter's untyped holder and item,
 * bindView looks up five child views and stores them in fields, and bindData fills text, icon and
 * badge visibility and wires click handlers. The view fields are overwritten on every bindView
 * call, so bindData relies on bindView having run first for the same row. Every click handler
 * reports the item's own position field to its listener, not the position argument passed to bind.
 */
package app.product.orderholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public class ImageTextHolder implements ItemDelegate {
    public TextView titleView;
    public TextView subtitleView;
    public TextView hintView;
    public ImageView iconView;
    public View badgeView;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_image_text;
    }

    @Override
    public void bind(Object holder, int position, Object item, ViewGroup parent) {
        // The casts are unchecked, so a holder or item of another type throws ClassCastException
        // here.
        bindView((ItemHolder) holder, position, (ImageTextItem) item, parent);
    }

    public void bindView(ItemHolder itemHolder, int position, ImageTextItem item, ViewGroup parent) {
        // A null holder returns before any lookup, which leaves the view fields as they were from
        // the previous bind.
        if (itemHolder == null) {
            return;
        }
        titleView = (TextView) itemHolder.getViewFinder().findView(ViewIds.title);
        subtitleView = (TextView) itemHolder.getViewFinder().findView(ViewIds.subtitle);
        hintView = (TextView) itemHolder.getViewFinder().findView(ViewIds.content);
        iconView = (ImageView) itemHolder.getViewFinder().findView(ViewIds.icon);
        badgeView = itemHolder.getViewFinder().findView(ViewIds.optional_view);
        bindData(itemHolder, item);
    }

    public final void bindData(ItemHolder holder, ImageTextItem item) {
        if (item == null) {
            return;
        }
        CharSequence title = item.getTitle();
        CharSequence subtitle = item.getSubtitle();
        CharSequence hint = item.getHint();
        titleView.setText(title);
        subtitleView.setText(subtitle);
        hintView.setText(hint);
        int iconRes = item.getIconRes();
        // An icon resource of 0 hides the icon, and passing 0 to setImageResource on the next line
        // leaves the view with no image from a previously bound row.
        iconView.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        iconView.setImageResource(iconRes);
        boolean clickable = item.isClickable();
        // clickable only controls the badge; the row and its parts get click listeners either way.
        badgeView.setVisibility(clickable ? View.VISIBLE : View.GONE);

        // Captured once here, so the handlers report the value the item held at bind time.
        int position = item.getPosition();
        ImageTextItem.ImageTextListener listener = item.getListener();
        // Installed even when the listener is null; the null check inside makes the tap a no-op
        // then.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        // A null or empty subtitle removes its handler, so a reused view does not keep a handler
        // set for an earlier item.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setOnClickListener(null);
        } else {
            subtitleView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSubtitleClick(position);
                }
            });
        }
        if (TextUtils.isEmpty(hint)) {
            hintView.setOnClickListener(null);
        } else {
            hintView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHintClick(position);
                }
            });
        }
        iconView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onIconClick(position);
            }
        });
    }
}
