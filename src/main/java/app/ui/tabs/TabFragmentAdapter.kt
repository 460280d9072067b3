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
        // Titles are optional, so with none given this throws for every position; a title list
        // shorter than the fragment list fails the same way past its end.
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun clear() {
        fragments.clear()
        titles.clear()
    }

}
