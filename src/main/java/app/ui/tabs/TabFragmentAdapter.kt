package app.ui.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import androidx.fragment.app.FragmentPagerAdapter

class TabFragmentAdapter(
    fm: FragmentManager,
    fragments: List<Fragment>,
    titles: List<CharSequence>?,
    behavior: Int
) :
    FragmentPagerAdapter(fm, behavior) {

    /**
     * Both lists are copied into the adapter, so later changes to the caller's lists are not seen
     * here.
     */
    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<CharSequence>()

    init {
        this.fragments.addAll(fragments)
        if (titles != null) this.titles.addAll(titles)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles are optional, so with none given, or past the end of a shorter title list, the
        // page gets an empty title.
        return titles.getOrNull(position) ?: ""
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The pager tags a page's fragment by this id and, given a new adapter, re-attaches a fragment it
     * already holds under the same tag. The callers build fresh fragments each time they rebuild the
     * tabs (cached list, then the server's), so the id follows the fragment, not its position.
     */
    override fun getItemId(position: Int): Long {
        return System.identityHashCode(fragments[position]).toLong()
    }

    fun clear() {
        fragments.clear()
        titles.clear()
    }

}
