/*
 * Mutable data for a LabelHolder row: title and content text, whether the optional container
 * shows, a background colour and an optional bind listener. By default the container is visible,
 * the background is fully transparent and the listener is null. Each constructor overrides only
 * the values it takes.
 */
package app.product.orderholders;

import android.graphics.Color;

import app.resources.adapter.items.TimelineEntry;

/**
 * 通用 标题 content 展示 item
 *
 */
public class LabelItem implements TimelineEntry {
    public CharSequence title;
    public CharSequence content;
    public boolean visible = true;
    /**
     * The leading alpha pair is 00, so the row is transparent unless the five-argument constructor
     * supplies another colour.
     */
    public int backgroundColor = Color.parseColor("#00000000");
    public LabelHolder.LabelBindListener listener;

    public LabelItem() {
    }

    public LabelItem(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Leaves backgroundColor at its transparent default.
     */
    public LabelItem(CharSequence title, CharSequence content, boolean visible, LabelHolder.LabelBindListener listener) {
        this.title = title;
        this.content = content;
        this.visible = visible;
        this.listener = listener;
    }

    public LabelItem(CharSequence title, CharSequence content, boolean visible, int backgroundColor, LabelHolder.LabelBindListener listener) {
        this.title = title;
        this.content = content;
        this.visible = visible;
        this.backgroundColor = backgroundColor;
        this.listener = listener;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public CharSequence getTitle() {
        return title;
    }

    public LabelHolder.LabelBindListener getListener() {
        return listener;
    }

    public CharSequence getContent() {
        return content;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Affects only LabelHolder's container view, and takes effect the next time the row is bound.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String getViewHandlerName() {
        return LabelHolder.class.getName();
    }
}
