package lib.art.module.base.widget.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brimetor.api.base.bean.CustomTabItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of a tab page: one fragment per tab item, the tab title from the item (a
 * CustomTabItemBean's tab name). Replacing the items replaces the pages.
 */
public class TabPagerAdapter<T, F extends Fragment> extends FragmentStateAdapter {

    private final List<T> items = new ArrayList<>();
    private final List<F> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Both lists are copied, so later changes to the caller's lists do not reach the pager. A null
     * list counts as empty.
     */
    public void setData(List<T> tabItems, List<F> tabFragments) {
        items.clear();
        fragments.clear();
        if (tabItems != null) {
            items.addAll(tabItems);
        }
        if (tabFragments != null) {
            fragments.addAll(tabFragments);
        }
    }

    public void setItems(List<T> tabItems, List<F> tabFragments) {
        setData(tabItems, tabFragments);
    }

    public void clearItems() {
        items.clear();
        fragments.clear();
    }

    public void clear() {
        clearItems();
    }

    public T getItemData(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public T getTabItem(int position) {
        return getItemData(position);
    }

    /**
     * The page title of a tab: the tab name of a CustomTabItemBean, else the item's text.
     */
    public CharSequence getPageTitle(int position) {
        T item = getItemData(position);
        if (item instanceof CustomTabItemBean) {
            return ((CustomTabItemBean) item).getTabName();
        }
        // For any other item this is the item's toString. It is "" when no item exists at that
        // position.
        return item == null ? "" : String.valueOf(item);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // This returns the fragment the caller supplied, not a new one. position must be below the
        // fragment count.
        return fragments.get(position);
    }

    /**
     * Pages are keyed by their fragment instance, so after setData with new fragments the pager
     * drops the old pages instead of reusing them.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (F fragment : fragments) {
            if (System.identityHashCode(fragment) == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // The page count comes from the fragments, not the items. If there are fewer items than
        // fragments, the extra pages get empty titles.
        return fragments.size();
    }
}
