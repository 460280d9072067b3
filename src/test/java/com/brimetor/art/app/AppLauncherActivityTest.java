package com.brimetor.art.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import app.storage.SafeStorage;
import com.brimetor.art.app.activity.AppMainActivity;
import lib.core.base.util.tools.FileNameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's two paths, behind the signature check. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncherActivityTest {
    private static final String ROOT_KEY = FileNameUtils.buildKey("MOBILE_IS_ROOT");

    @Test
    public void withoutACachedRootFlagItGoesHomeAsNotRooted() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the scan (which reports nothing without the security SDK's licence) has its time before the fallback
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        assertFalse(launcher.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(Boolean.FALSE, SafeStorage.getInstance().getValue(ROOT_KEY, null));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("no route to the home page", next);
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void withTheRootFlagCachedItShowsTheRiskDialogWhoseCancelClosesThePage() {
        SafeStorage.getInstance().putValue(ROOT_KEY, true);
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View cancel = find(dialog.getWindow().getDecorView(), "取消");
        assertNotNull("no 取消 button", cancel);
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
