package app.ui.dialog

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

open class ShowableDialogFragment : DialogFragment() {
    open lateinit var mContext: Context

    /** The context the dialog is attached to (the same as mContext). */
    val hostContext: Context get() = mContext

    fun showDialog(anyContext: Context?, tag: String? = null) {
        var context: Any? = anyContext
        // A ContextWrapper is unwrapped one level so its base context can match a Fragment or FragmentActivity;
        // other contexts do nothing.
        if (context !is Fragment && context !is FragmentActivity && context is ContextWrapper) {
            context = (context as ContextWrapper).baseContext
        }
        when (context) {
            is Fragment -> {
                val manager = (context as Fragment).childFragmentManager
                commitDialog(manager, tag)
            }

            is FragmentActivity -> {
                val manager = (context as FragmentActivity).supportFragmentManager
                commitDialog(manager, tag)
            }
        }
    }

    fun commitDialog(manager: FragmentManager, tag: String?) {
        // The fragment is removed before being added again under the tag; if it is already added,
        // it is only shown.
        if (!isAdded) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } else {
            manager.beginTransaction().show(this).commitAllowingStateLoss()
        }
    }

    /**
     * The dialog, and the binding it inflates, are made as the fragment is created rather than when its view
     * is: the show helpers (showFragmentDialog, showBindingDialogWithLifecycle) hand both out at ON_CREATE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
}
