package com.brimetor.art.app.manager;

import static host.ProductSupport.click;
import static host.ProductSupport.idle;
import static host.UcSupport.findText;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.main.ui.home.config.ServerConfig;
import app.util2.JsonUtils;
import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.app.home.ui.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home's title opens the environment dialog; a custom host saved with 保存并重启 is the one the next start uses. */
@RunWith(RobolectricTestRunner.class)
public class EnvDialogMangerTest {

    @Test
    public void aCustomHostIsSavedAndRestoredAtTheNextStart() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(3000);   // the launcher waits for its root scan
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        HomeFragment[] home = new HomeFragment[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && f.getView() != null) home[0] = (HomeFragment) f;
            }
            return home[0] != null;
        });
        click(home[0].getView().findViewById(R.id.home_top_title));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> findText(dialog, "自定义") != null);
        click(findText(dialog, "自定义"));
        ((EditText) dialog.findViewById(R.id.edt_base_url)).setText("http://10.0.2.2");
        ((EditText) dialog.findViewById(R.id.edt_base_port)).setText("8080");
        click(dialog.findViewById(R.id.tv_confirm));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(AppLauncherActivity.class.getName(), restart.getComponent().getClassName());
        // a new process starts from the built-in setting; its initEnv restores the saved one
        ServerConfig.applyServerJson(JsonUtils.toJsonString(EnvDialogManger.getInstance().getTestConfig()));
        EnvDialogManger.getInstance().restoreHostConfig();
        assertEquals("http://10.0.2.2", ServerConfig.apiBaseUrl);
        assertEquals(8080, ServerConfig.apiPort);
    }
}
