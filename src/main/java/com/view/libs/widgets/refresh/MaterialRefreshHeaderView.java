package com.view.libs.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * Pull-to-refresh header of the web pages: SmartRefreshLayout's classic header whose progress
 * spinner can be given a background.
 */
public class MaterialRefreshHeaderView extends ClassicsHeader {

    public MaterialRefreshHeaderView(Context context) {
        super(context);
    }

    public MaterialRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressBgResource(int resId) {
        // mProgressView is the spinner view inherited from ClassicsHeader; while it is null, the
        // call has no effect.
        if (mProgressView != null) {
            mProgressView.setBackgroundResource(resId);
        }
    }
}
