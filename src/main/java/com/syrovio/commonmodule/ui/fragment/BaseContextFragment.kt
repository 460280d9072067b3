package com.syrovio.commonmodule.ui.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import c.m.d.d_2
import com.syrovio.basemodule.utils.hideSoftInput

// Fragment 基类
abstract class BaseContextFragment : Fragment() {

    open val mCurrentClassName: String by lazy { javaClass.simpleName }
    open lateinit var mContext: Context
    open lateinit var mActivity: d_2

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
