/*
 * Shows a full-screen web page: the intent extras, with show_progress added, become the arguments
 * of a CommonWebFragment placed in the container, and the activity registers itself with
 * WebViewManager under a key derived from the url, unregistering with the same key on destroy. It
 * has no presenter or view of its own.
 */
package com.brimetor.art.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import art.i8.wanka.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.basemodule.utils.FragmentUtilsKt;
import com.gyf.immersionbar.ImmersionBar;
import com.brimetor.art.base.manager.WebViewManager;

import lib.core.base.util.tools.FileNameUtils;
import app.tab.CommonWebFragment;
import app.art.module.base.activity.ActivityLoadingHost;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;

@Route(path = "/module_app/activity/commonWebActivity")
public class WebViewActivity extends ActivityLoadingHost {
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_web_view;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar() // 透明状态栏
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public TaggedPresenter createPresenter() {
        // Both factory methods return null; this screen uses the loading host without MVP.
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();

        // Without extras no fragment is added and url stays null. The same Bundle gets
        // show_progress and is then passed to the fragment.
        if (bundle != null && !bundle.isEmpty()) {
            url = bundle.getString("url", "");

            bundle.putBoolean("show_progress", true);

            Fragment fragment = FragmentUtilsKt.instantiateFragment(this, CommonWebFragment.class.getName(), bundle);

            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.ff_webview_root_container, fragment)
                        .commit();
            }
        }

        // The key is made from url, which is not changed after this point, so onDestroy can
        // rebuild the same key.
        WebViewManager.getInstance().register(FileNameUtils.toKey(url), this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, with the same key as in initData.
        WebViewManager.getInstance().unregister(FileNameUtils.toKey(url), this);
        super.onDestroy();
    }
}
