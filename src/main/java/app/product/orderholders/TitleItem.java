/*
 * Holds a header's text, an optional hint and a padding provider, with a fixed default pixel
 * padding. getViewHandlerName returns DotIndicatorHolder as the delegate that renders it.
 */
package app.product.orderholders;

import app.resources.adapter.items.TimelineEntry;
import app.util.display.DimenUtils;

public class TitleItem implements TimelineEntry {
    public String text;
    public PaddingProvider listener;
    /**
     * Eight dp converted to pixels through DimenUtils when the item is constructed. No constructor
     * here changes it.
     */
    public int paddingPx = DimenUtils.dpToPx(8.0F);
    public String hint;

    /**
     * This constructor leaves hint null.
     */
    public TitleItem(String text, PaddingProvider listener) {
        this.text = text;
        this.listener = listener;
    }

    public TitleItem(String text, String hint, PaddingProvider listener) {
        this.text = text;
        this.hint = hint;
        this.listener = listener;
    }

    public PaddingProvider getListener() {
        return listener;
    }

    public int getPaddingPx() {
        return paddingPx;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getViewHandlerName() {
        return DotIndicatorHolder.class.getName();
    }

    /**
     * Supplies a padding value on request, separate from the paddingPx field stored on the item.
     */
    public interface PaddingProvider {
        int getPadding();
    }
}
