/*
 * Binds a LabelItem into a row with a background, title, content, extra text and an optional
 * container. bindView finds the views and caches them in fields, then bindData applies the item.
 * Title and content hide themselves when blank, and the extra text is cleared each time, so only
 * the item's bind listener can fill it. The listener runs last, so it can change anything set
 * before it.
 */
package app.product.orderholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.util3.StringUtils;
import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * 通用 标题 content 展示 view holder
 *
 */
public class LabelHolder implements ItemDelegate {


    public View backgroundView;
    public TextView titleView;
    public TextView contentView;
    public TextView extraView;
    public View container;

    public LabelHolder() {
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_label;
    }

    @Override
    public void bind(Object holder, int position, Object item, ViewGroup parent) {
        bindView((ItemHolder) holder, position, (LabelItem) item, parent);
    }

    /**
     * A null holder returns before lookup, and bindData is then not called.
     */
    public void bindView(ItemHolder itemHolder, int position, LabelItem item, ViewGroup parent) {
        if (itemHolder == null) {
            return;
        }
        backgroundView = itemHolder.getViewFinder().findView(ViewIds.background);
        titleView = (TextView) itemHolder.getViewFinder().findView(ViewIds.title);
        contentView = (TextView) itemHolder.getViewFinder().findView(ViewIds.content);
        extraView = (TextView) itemHolder.getViewFinder().findView(ViewIds.extra_text);
        container = itemHolder.getViewFinder().findView(ViewIds.optional_view);

        bindData(item);
    }

    /**
     * Depends on bindView having filled the view fields. A null item returns without touching any
     * view.
     */
    public final void bindData(LabelItem item) {
        if (item == null) {
            return;
        }
        // The colour is applied every bind, so a reused row always takes the new item's
        // background, transparent by default.
        backgroundView.setBackgroundColor(item.getBackgroundColor());
        titleView.setText(item.getTitle());
        boolean hasTitle = !StringUtils.isBlank(item.getTitle());
        titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        contentView.setText(item.getContent());
        boolean hasContent = !StringUtils.isBlank(item.getContent());
        contentView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        // Only the container follows this flag; title and content visibility depend on their own
        // text.
        boolean visible = item.isVisible();
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Cleared so that a reused row shows no extra text from an earlier item unless the
        // listener sets it again.
        extraView.setText(null);
        LabelBindListener listener = item.getListener();
        if (listener != null) {
            listener.onBind(titleView, contentView, extraView);
        }
    }

    /**
     * Hook that receives the three text views after default binding, for per-item changes such as
     * filling the extra text.
     */
    public interface LabelBindListener {
        void onBind(TextView titleView, TextView contentView, TextView extraView);
    }
}
