package app.resources.adapter.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.support.ViewFinder;

/**
 * Row holder of a TimelineAdapter: the row view, a ViewFinder over it, and the delegate that draws
 * it.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final ViewFinder viewFinder;
    public final ItemDelegate delegate;

    /**
     * One ViewFinder per holder, built once over itemView and kept across rebinds.
     */
    public ItemHolder(View itemView, ItemDelegate delegate) {
        super(itemView);
        this.viewFinder = new ViewFinder(itemView);
        this.delegate = delegate;
    }

    /**
     * This leaves delegate null. TimelineAdapter calls getDelegate().bindData without a check, so
     * its holders use the other constructor.
     */
    public ItemHolder(View itemView) {
        this(itemView, null);
    }

    public ViewFinder getViewFinder() {
        return viewFinder;
    }

    public ViewFinder getViews() {
        return viewFinder;
    }

    public ItemDelegate getDelegate() {
        return delegate;
    }
}
