package app.resources.adapter.items;

import android.view.ViewGroup;

/**
 * Draws one kind of TimelineEntry row: the layout to inflate and how to fill it. A delegate has a
 * public no-argument constructor; the adapter creates one per row holder from the class name the
 * entry gives.
 *
 * <p>Delegates name the two members in several ways. The adapter calls getLayoutId and bindData;
 * the defaults below pass each call on to the next name, so a delegate overrides whichever name it
 * uses.
 */
public interface ItemDelegate {

    /**
     * The default chain runs getLayoutId, getLayoutRes, getItemViewType, getViewType. Overriding
     * an earlier name hides the later ones.
     */
    default int getLayoutId() {
        return getLayoutRes();
    }

    default int getLayoutRes() {
        return getItemViewType();
    }

    default int getItemViewType() {
        return getViewType();
    }

    /**
     * End of the chain. 0 is no layout, so inflating fails unless one of the names above is
     * overridden.
     */
    default int getViewType() {
        return 0;
    }

    /**
     * Fills the row: holder is the ItemHolder, model the entry at position.
     */
    default void bindData(Object holder, int position, Object model, ViewGroup parent) {
        bind(holder, position, model, parent);
    }

    default void bind(Object holder, int position, Object model, ViewGroup parent) {
        bindView(holder, position, model, parent);
    }

    default void bindView(Object holder, int position, Object model, ViewGroup parent) {
        onBind(holder, position, model, parent);
    }

    default void onBind(Object holder, int position, Object model, ViewGroup parent) {
        onBindViewHolder(holder, position, model, parent);
    }

    /**
     * End of the bind chain. A delegate that overrides no bind name leaves the row unfilled.
     */
    default void onBindViewHolder(Object holder, int position, Object model, ViewGroup parent) {
    }
}
