/*
 * Chat tab that inflates its view through view binding. Whenever the tab is shown, it applies the
 * dark-font status bar with the bottom-tab colour. onHiddenChanged stores the hidden flag, and
 * onResume reads it, so resuming while hidden leaves the status bar alone. The tab serves as its
 * own contract view. It tells its gesture host that it is not scrollable, not immersive and never
 * intercepts touches.
 */
package app.tab

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.gesture.GestureHost
import app.main.presenter.ChatContract
import base.media.BaseMediaFragment
import app.statusbar.setFragmentDarkFontWithNavBar
import app.ui.binding.TabChatBinding
import art.i8.wanka.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/module_app/fragment/tabChatFragment")
class ChatTabFragment : BaseMediaFragment<ChatContract, ChatContract.View>(), ChatContract.View, GestureHost {

    private val fragments = ArrayList<Fragment>()
    lateinit var mViewBinding: TabChatBinding
    /**
     * Latest value passed to onHiddenChanged. It starts false, so the first resume applies the
     * status-bar colour.
     */
    private var hiddenState: Boolean = false

    override fun createPresenter(): ChatContract {
        return ChatContract()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun createView(): View {
        mViewBinding = TabChatBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    private fun applyStatusBarColor() {
        setFragmentDarkFontWithNavBar(this@ChatTabFragment, true,R.color.main_page_btm_tab_color)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hiddenState = hidden
        if (!hidden) {
            applyStatusBarColor()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hiddenState) {
            applyStatusBarColor()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun refreshData() {
        super.refreshData()
    }

    override fun isScrollable(): Boolean = false

    override fun isImmersive(): Boolean = false

    override fun getContractView(): ChatContract.View = this

    override fun onInterceptTouch(event: MotionEvent?, value: Int): Boolean = false
}
