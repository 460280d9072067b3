package app.resources.base.core.widget.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.resources.adapter.items.TimelineEntry;

/**
 * RecyclerView adapter for lists of TimelineEntry rows of mixed kinds. Each entry names the
 * ItemDelegate class that draws it; the adapter gives each delegate class its own view type,
 * creates a delegate per row holder, inflates the delegate's layout and lets it bind the entry.
 * Lists with the same cache name share their view types, so their rows can be recycled between
 * them.
 */
public class TimelineAdapter<T extends TimelineEntry> extends RecyclerView.Adapter<ItemHolder> {

    /**
     * Maps a cache name to delegate class names; a view type is an index into one list. The lists
     * only grow, so an index keeps its class for the process.
     */
    private static final Map<String, List<String>> VIEW_TYPES = new HashMap<>();

    public final String cacheName;
    public final List<T> items = new ArrayList<>();
    public final List<String> handlerNames;
    public RecyclerView recyclerView;

    public TimelineAdapter(String cacheName, List<T> entries) {
        // A null cacheName joins the same view types as an empty one.
        this.cacheName = cacheName == null ? "" : cacheName;
        synchronized (VIEW_TYPES) {
            List<String> names = VIEW_TYPES.get(this.cacheName);
            if (names == null) {
                names = new ArrayList<>();
                VIEW_TYPES.put(this.cacheName, names);
            }
            this.handlerNames = names;
        }
        if (entries != null) {
            items.addAll(entries);
        }
    }

    /**
     * Neither this nor addItems notifies the adapter, so callers must. clear() does notify.
     */
    public void replaceItems(List<T> entries) {
        items.clear();
        if (entries != null) {
            items.addAll(entries);
        }
    }

    public void addItems(List<T> entries) {
        if (entries != null) {
            items.addAll(entries);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public T getLastItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first sighting of a name appends it. Example: rows naming A, B, A get types 0, 1, 0,
        // and another adapter with this cache name then also sees A as 0.
        String name = items.get(position).getViewHandlerName();
        synchronized (handlerNames) {
            int index = handlerNames.indexOf(name);
            if (index < 0) {
                handlerNames.add(name);
                index = handlerNames.size() - 1;
            }
            return index;
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        String name;
        synchronized (handlerNames) {
            name = handlerNames.get(viewType);
        }
        // A new delegate for every holder, so a delegate can keep per-row state across binds.
        ItemDelegate delegate = createDelegate(name);
        View view = LayoutInflater.from(parent.getContext()).inflate(delegate.getLayoutId(), parent, false);
        return new ItemHolder(view, delegate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // recyclerView is null while the adapter is detached, so delegates can get a null parent.
        ViewGroup parent = recyclerView;
        holder.getDelegate().bindData(holder, position, items.get(position), parent);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Any failure, including a class that is not an ItemDelegate or has no accessible no-argument
     * constructor, becomes IllegalStateException.
     */
    public static ItemDelegate createDelegate(String className) {
        try {
            return (ItemDelegate) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("No list row delegate " + className, e);
        }
    }
}
