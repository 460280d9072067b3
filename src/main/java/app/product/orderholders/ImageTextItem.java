/*
 * Plain data for one image-and-text row, which getViewHandlerName ties to ImageTextHolder. All
 * fields are public and mutable. position is what every click callback receives, iconRes 0 hides
 * the icon, and clickable only shows or hides the badge view.
 */
package app.product.orderholders;

import app.resources.adapter.items.TimelineEntry;

public class ImageTextItem implements TimelineEntry {
    public CharSequence subtitle;
    public CharSequence title;
    public int position;
    public ImageTextListener listener;
    public int iconRes;
    public CharSequence hint;
    public boolean clickable;

    public ImageTextItem(int position, CharSequence title, CharSequence subtitle, CharSequence hint, int iconRes, boolean clickable, ImageTextListener listener) {
        this.position = position;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.iconRes = iconRes;
        this.clickable = clickable;
        this.listener = listener;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getTitle() {
        return title;
    }

    public ImageTextListener getListener() {
        return listener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public CharSequence getHint() {
        return hint;
    }

    public int getPosition() {
        return position;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public String getViewHandlerName() {
        return ImageTextHolder.class.getName();
    }

    /**
     * Callbacks for the four tap targets ImageTextHolder wires. Each receives the item's stored
     * position, and the subtitle and hint callbacks fire only when that text is non-empty.
     */
    public interface ImageTextListener {
        void onSubtitleClick(int position);

        void onHintClick(int position);

        void onIconClick(int position);

        void onItemClick(int position);
    }
}
