package app.ui.dialog

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import c.m.d.c_2
import c.m.d.d_2

open class ShowableDialogFragment : c_2() {
    open lateinit var mContext: Context

    fun showDialog(anyContext: Context?, tag: String? = null) {
        var context: Any? = anyContext
        // A ContextWrapper is unwrapped one level so its base context can match a Fragment or d_2;
        // other contexts do nothing.
        if (context !is Fragment && context !is d_2 && context is ContextWrapper) {
            context = (context as ContextWrapper).baseContext
        }
        when (context) {
            is Fragment -> {
                val manager = (context as Fragment).childFragmentManager
                commitDialog(manager, tag)
            }

            is d_2 -> {
                val manager = (context as d_2).supportFragmentManager
                commitDialog(manager, tag)
            }
        }
    }

    fun commitDialog(manager: FragmentManager, tag: String?) {
        // The fragment is removed before being added again under the tag; if it is already added,
        // it is only shown.
        if (!isAdded) {
            manager.m().r(this).j()
            manager.m().e(this, tag).j()
        } else {
            manager.m().w(this).j()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
}
