/*
 * Lets the user flip two privacy switches, each held as a boolean and shown as a toggle icon. A
 * tap flips the local flag and immediately sends both flags as 1 or 0 through ActionPresenter. On
 * success the values are saved into UserSession and reloaded. On error the message is shown as a
 * toast and the screen reloads from UserSession, which undoes the flip.
 */
package com.brimetor.art.uc.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.art.uc.R2;

import app.statusbar.StatusBarKt;
import app.ui.support.ToastUtils;
import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import app.main.module.uc.ImageRes;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.usercenter.ActionPresenter;
import app.usercenter.ActionPresenter.ActionView;

/**
 * 隐私设置
 */
@Route(path = "/module_uc/activity/privacySettingActivity")
public class PrivacySettingActivity extends ActivityLoadingHost<ActionPresenter, ActionView> implements ActionView {

    @BindView(R2.id.mTbvTopTool)
    public Toolbar mTbvTopTool;

    @BindView(R2.id.mTbvTopToolBarBack)
    public ImageView mTbvTopToolBarBack;

    @BindView(R2.id.mIvHaveOnlyMyself)
    public ImageView mIvHaveOnlyMyself;
    @BindView(R2.id.mIvSaleOnlyMyself)
    public ImageView mIvSaleOnlyMyself;

    /**
     * Local state that runs ahead of UserSession between a tap and the presenter's reply;
     * loadSettings resets both flags from the session.
     */
    public boolean haveOnlyMyself = false;
    public boolean saleOnlyMyself = false;

    @OnClick({R2.id.haveOnlyMyselfSwitch, R2.id.saleOnlyMyselfSwitch})
    public void onViewClick(View v) {
        if (v.getId() == ViewIds.haveOnlyMyselfSwitch) {
            // The flag and icon change before the server answers, so the switch responds at once.
            haveOnlyMyself = !haveOnlyMyself;
            setToggleIcon(mIvHaveOnlyMyself, haveOnlyMyself);
            saveSettings();
        } else if (v.getId() == ViewIds.saleOnlyMyselfSwitch) {
            saleOnlyMyself = !saleOnlyMyself;
            setToggleIcon(mIvSaleOnlyMyself, saleOnlyMyself);
            saveSettings();
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    public final void setToggleIcon(ImageView iv, boolean on) {
        // A view that was not bound is skipped instead of throwing.
        if (iv == null) {
            return;
        }

        iv.setImageResource(on ? ImageRes.toggleOn : ImageRes.toggleOff);
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        super.initData();
        loadSettings();


    }

    public final void loadSettings() {
        haveOnlyMyself = UserSession.getInstance().hasOwnAuthority();
        saleOnlyMyself = UserSession.getInstance().hasSelloutAuthority();
        setToggleIcon(mIvHaveOnlyMyself, haveOnlyMyself);
        setToggleIcon(mIvSaleOnlyMyself, saleOnlyMyself);
    }

    @Override
    public void onSuccess() {
        // Persists the values just sent, so the following loadSettings reads back what the user
        // chose.
        UserSession.getInstance().saveAuthority(haveOnlyMyself ? 1 : 0, saleOnlyMyself ? 1 : 0);
        loadSettings();
    }

    @Override
    public void initListener() {
        initStatusBar();
        StatusBarKt.setActivityDarkFont(this, false);
        StatusBarKt.setActivityTitleBar(this, mTbvTopTool);
        mTbvTopToolBarBack.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.privacySetting;
    }

    @Override
    public ActionPresenter createPresenter() {
        return new ActionPresenter();
    }
    public void saveSettings() {
        // Both flags are sent on every tap, not only the one that changed.
        getPresenter().submitAction(haveOnlyMyself ? 1 : 0, saleOnlyMyself ? 1 : 0);
    }

    @Override
    public void onError(int status, String message) {
        ToastUtils.showShort(message);
        // Reloading from the session restores both flags and icons to their last saved values.
        loadSettings();
    }

    @Override
    public ActionView getView() {
        return this;
    }
}
