/*
 * A RecyclerView subclass that keeps one TimelineAdapter over TimelineEntry items and wraps it
 * with helpers to load, replace, append and query the list. The first update call creates the
 * adapter with the cache name given then, and later calls reuse it, so that name cannot change
 * afterwards. The appending paths also install a StableLinearLayoutManager when no layout manager
 * is set, but updateAdapter does not. When scrolling stops, the registered ScrollIdleListener is
 * called.
 */
package com.brimetor.art.base.widgets.recycle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.base.core.widget.list.TimelineAdapter;
import app.resources.adapter.items.TimelineEntry;

import java.util.List;

public class IRecyclerView<T extends TimelineEntry> extends androidx.recyclerview.widget.RecyclerView {

    /**
     * Null until the first updateAdapter, initAdapterWithLayout or addItems call, so the helpers
     * below check it before using it.
     */
    public TimelineAdapter<T> adapter;
    public ScrollIdleListener callback;
    /**
     * Read only when the adapter is created, so setViewCacheName must be called before the first
     * load for the name to take effect.
     */
    public String cacheName = "";

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {

    }

    public void updateAdapter(String cacheName, List<T> entries) {

        if (adapter == null) {

            adapter = new TimelineAdapter<>(cacheName, entries);
            setAdapter(adapter);

        } else {

            adapter.replaceItems(entries);
            adapter.notifyDataSetChanged();


        }
    }

    public void updateData(List<T> entries) {

        updateAdapter(cacheName, entries);

    }


    public void notifyDataChanged() {

        // Falls back to an adapter attached directly through setAdapter, so the notification still
        // reaches it when this view never created its own.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        else if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();

    }


    public void clearData() {

        if (adapter != null)
            adapter.clear();

    }

    public void initAdapterWithLayout(String cacheName, List<T> entries) {

        // Installed only when none is set, so a layout manager assigned earlier is kept.
        if (getLayoutManager() == null)
            setLayoutManager(new StableLinearLayoutManager(getContext()));

        if (adapter == null) {

            adapter = new TimelineAdapter<>(cacheName, entries);
            setAdapter(adapter);
        } else {

            adapter.addItems(entries);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Fires the callback when the list comes to rest.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // state 0: the list has stopped scrolling
        if (state == 0 && callback != null)
            callback.onScrollIdle();
    }

    public int getItemCount() {

        if (adapter != null)
            return adapter.getItemCount();

        return 0;
    }

    public T getLastItem() {

        if (adapter != null)
            return adapter.getLastItem();

        return null;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

    }


    public void setCallback(ScrollIdleListener listener) {
        this.callback = listener;
    }

    public void setData(List<T> data) {
        // Empties the list in place without notifying; initAdapterWithLayout then adds the new
        // data and calls notifyDataSetChanged once for the whole change.
        if (adapter != null) adapter.items.clear();   // replaces: appendData / addData append
        initAdapterWithLayout(cacheName, data);
    }

    /**
     * Appends items without redrawing (the caller then calls notifyAppended); the first data
     * creates the adapter as setData does.
     */
    public void addItems(List<T> entries) {
        if (adapter == null) {
            initAdapterWithLayout(cacheName, entries);
        } else {
            adapter.addItems(entries);
        }
    }

    /**
     * Redraws only the rows added after the first preSize rows.
     */
    public void notifyAppended(int preSize) {
        // Example: preSize 10 and 15 items give notifyItemRangeInserted(10, 5); if nothing was
        // added or the list shrank, no notification is sent.
        if (adapter != null && adapter.getItemCount() > preSize) {
            adapter.notifyItemRangeInserted(preSize, adapter.getItemCount() - preSize);
        }
    }

    /** Appends items and redraws. */
    public void appendData(List<T> entries) {
        initAdapterWithLayout(cacheName, entries);
    }

    /** Same as appendData. */
    public void addData(List<T> entries) {
        initAdapterWithLayout(cacheName, entries);
    }

    public void setViewCacheName(String viewCacheName) {
        this.cacheName = viewCacheName;
    }

    public interface ScrollIdleListener {
        void onScrollIdle();
    }

}
