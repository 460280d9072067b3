package com.syrovio.commonmodule.ui.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity as d_2
import com.syrovio.basemodule.utils.hideSoftInput

// Fragment 基类
abstract class BaseContextFragment : Fragment() {

    open val mCurrentClassName: String by lazy { javaClass.simpleName }
    open lateinit var mContext: Context
    open lateinit var mActivity: d_2

    /** The attached context, under the names the fragments use (hostContext / getHostContext()). */
    val hostContext: Context
        @JvmName("hostContextValue") get() = mContext

    fun getHostContext(): Context = mContext

    /** The host activity, under the names the fragments use (hostActivity / getHostActivity()). */
    val hostActivity: d_2
        @JvmName("hostActivityValue") get() = requireActivity()

    fun getHostActivity(): d_2 = requireActivity()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is d_2) {
            mActivity = context
        }
    }

    override fun onPause() {
        super.onPause()
        // mActivity is set only when the attached context is a d_2; otherwise this read throws
        // because the lateinit was never assigned.
        hideSoftInput(mActivity)
    }
}
