/*
 * Holds the texts, colours, sizes and flags for one title/subtitle row and names TwoLineHolder as
 * its handler. Colours and sizes start with defaults, which the constructors override.
 */
package app.product.orderholders;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import app.resources.adapter.items.TimelineEntry;
import app.util.display.DimenUtils;

/**
 * 标题 -> 内容
 */
public class TwoLineItem implements TimelineEntry {

    public CharSequence title = null;
    public CharSequence subtitle = null;
    public boolean bold = false;
    public boolean showLine = false;
    /**
     * The default colours are parsed from ARGB hex strings, and the default sizes are converted
     * from dp to pixels when the item is created.
     */
    public int titleColor = Color.parseColor("#CCFFFFFF");
    public int subtitleColor = Color.parseColor("#99FFFFFF");
    public int titleSize = DimenUtils.dp2px(12f);
    public int subtitleSize = DimenUtils.dp2px(16f);

    public TwoLineItem() {
    }

    /**
     * Copies the title into a new SpannableStringBuilder, which keeps its spans, and stores the
     * subtitle as passed. Both sizes stay at their defaults.
     */
    public TwoLineItem(CharSequence title, CharSequence subtitle, boolean bold,
                        boolean showLine, int titleColor, int subtitleColor) {
        this.title = new SpannableStringBuilder(title);
        this.subtitle = subtitle;
        this.bold = bold;
        this.showLine = showLine;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    /**
     * Stores the title as given and also sets both sizes, unlike the six-argument form.
     */
    public TwoLineItem(CharSequence title, CharSequence subtitle, boolean bold, boolean showLine, int titleSize, int titleColor, int subtitleSize, int subtitleColor) {
        this.title = title;
        this.subtitle = subtitle;
        this.bold = bold;
        this.showLine = showLine;
        this.titleSize = titleSize;
        this.titleColor = titleColor;
        this.subtitleSize = subtitleSize;
        this.subtitleColor = subtitleColor;
    }

    public CharSequence getTitle() {
        return title;
    }


    public CharSequence getSubtitle() {
        return subtitle;
    }


    public int getTitleColor() {
        return titleColor;
    }


    public int getSubtitleColor() {
        return subtitleColor;
    }


    public boolean isBold() {
        return bold;
    }


    public boolean isShowLine() {
        return showLine;
    }


    @Override
    public String getViewHandlerName() {
        return TwoLineHolder.class.getName();
    }
}
