/*
 * Binds a title/subtitle row with colours taken from the item, a bold or normal subtitle, and an
 * optional divider. bindData casts and calls bind, which looks up the three views; bindContent
 * then copies the TwoLineItem values into them.
 */
package app.product.orderholders;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * 标题 -> 内容
 */
public class TwoLineHolder implements ItemDelegate {

    public TextView titleView = null;
    public TextView subtitleView = null;
    public View divider = null;

    @Override
    public int getLayoutId() {
        return LayoutIds.itemTwoLine;
    }

    @Override
    public void bindData(Object viewHolder, int position, Object model, ViewGroup parent) {
        bind((ItemHolder) viewHolder, position, (TwoLineItem) model, parent);
    }

    /**
     * A null item leaves the previous values in place. The divider uses GONE, so it takes no space
     * when hidden.
     */
    public final void bindContent(ItemHolder viewHolder, final int position, TwoLineItem data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.getTitle());
        titleView.setTextColor(data.getTitleColor());
        subtitleView.setText(data.getSubtitle());
        subtitleView.setTextColor(data.getSubtitleColor());
        subtitleView.setTypeface(Typeface.defaultFromStyle(data.isBold() ? Typeface.BOLD : Typeface.NORMAL));
        divider.setVisibility(data.isShowLine() ? View.VISIBLE : View.GONE);
    }

    /**
     * The lookups run before bindContent because it dereferences each field; only the holder is
     * null-checked.
     */
    public void bind(ItemHolder viewHolder, int position, TwoLineItem data, ViewGroup parent) {
        if (viewHolder == null) {
            return;
        }
        titleView = viewHolder.getViewFinder().findTextView(ViewIds.twoLineTitle);
        subtitleView = viewHolder.getViewFinder().findTextView(ViewIds.twoLineSubtitle);
        divider = viewHolder.getViewFinder().findView(ViewIds.twoLineDivider);
        bindContent(viewHolder, position, data);
    }
}
