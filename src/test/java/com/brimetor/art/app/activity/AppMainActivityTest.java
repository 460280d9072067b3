package com.brimetor.art.app.activity;

import static host.UcSupport.waitFor;
import static host.UcSupport.findText;
import static host.ProductSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.art.module.base.config.ShareConfig;
import app.art.module.base.manager.AppRuntimeConfig;
import app.tab.TabFindFragment;
import app.tab.TabMarketFragment;
import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.home.ui.HomeFragment;
import com.brimetor.art.uc.activity.LoginActivity;
import host.LocalBackend;
import host.UcSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen behind the launcher, its four tabs, and what it shows of its start-up requests. */
@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {

    private static AppMainActivity start() {
        return controller().get();
    }

    private static ActivityController<AppMainActivity> controller() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(3000);   // the launcher waits for its root scan
        Intent home = shadowOf(launcher).getNextStartedActivity();
        ActivityController<AppMainActivity> main = Robolectric.buildActivity(AppMainActivity.class, home).setup();
        idle(100);
        return main;
    }

    private static Fragment shown(AppMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void theLauncherLeadsToTheMainScreenWithFourTabsAndHomeShown() {
        AppMainActivity main = start();
        for (String tab : new String[] {"首页", "市场", "发现", "我的"}) {
            assertNotNull("no tab " + tab, findText(main.getWindow().getDecorView(), tab));
        }
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(0, main.currentPageIndex);
    }

    @Test
    public void tappingHomeMarketAndFindShowsEachTabsFragment() {
        AppMainActivity main = start();
        main.findViewById(R.id.ll_navi_market).performClick();
        idle(10);
        assertTrue(shown(main) instanceof TabMarketFragment);
        main.findViewById(R.id.ll_navi_blind_box).performClick();
        idle(10);
        assertTrue(shown(main) instanceof TabFindFragment);
        main.findViewById(R.id.ll_navi_home).performClick();
        idle(10);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(0, main.currentPageIndex);
    }

    @Test
    public void tappingATabAfterTheStateWasSavedShowsItOnReturn() {
        ActivityController<AppMainActivity> controller = controller();
        controller.pause().stop();
        controller.get().findViewById(R.id.ll_navi_market).performClick();
        controller.restart().resume();
        idle(10);
        assertTrue(shown(controller.get()) instanceof TabMarketFragment);
    }

    @Test
    public void tappingMineWithNoOneLoggedInAsksForTheLoginPage() {
        AppMainActivity main = start();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_navi_mine).performClick();
        idle(10);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no route to the login page", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogAndTheRedDot() {
        LocalBackend.server().publishVersion("1.2.0", "0.0.1");
        try {
            AppMainActivity main = start();
            waitFor(() -> AppRuntimeConfig.getInstance().hasNewVersion());
            idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(findText(dialog.getWindow().getDecorView(), "发现新版本 V1.2.0"));
            assertEquals(View.VISIBLE, main.mIvMineRedPoint.getVisibility());
            findText(dialog.getWindow().getDecorView(), "以后再说").performClick();
            assertFalse(dialog.isShowing());
        } finally {
            LocalBackend.server().publishVersion("1.0.0", "0.0.1");
        }
    }

    @Test
    public void maintenanceOnTheServerShowsTheMaintenanceNotice() {
        LocalBackend.server().setMaintenance(true);
        try {
            start();
            waitFor(() -> ShareConfig.getInstance().getAppConfig() != null);
            idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(findText(dialog.getWindow().getDecorView(), "系统维护"));
        } finally {
            LocalBackend.server().setMaintenance(false);
        }
    }

    @Test
    public void offlineTheVersionCheckSaysSoAndTheScreenStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AppMainActivity main = start();
        waitFor(() -> main.getString(R.string.hint_net_error).equals(UcSupport.lastToast()));
        assertNull(AppRuntimeConfig.getInstance().getVersionInfo());
        assertFalse(main.isFinishing());
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
