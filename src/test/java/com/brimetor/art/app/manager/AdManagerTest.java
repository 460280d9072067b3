package com.brimetor.art.app.manager;

import static host.ProductSupport.click;
import static host.ProductSupport.idle;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.banner.OpenScreenAdPrefs;
import app.dialog.fragment.FullScreenDialogFragment;
import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.product.activity.AlbumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The open-screen ad the server announced at one start shows at the next, counts down, and its picture opens the album. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static Dialog adDialog(AppMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FullScreenDialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    @Test
    public void theAdOfTheLastStartShowsCountsDownAndOpensItsAlbum() {
        try {
            AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
            idle(3000);   // the launcher waits for its root scan
            Intent home = shadowOf(launcher).getNextStartedActivity();
            Robolectric.buildActivity(AppMainActivity.class, home).setup();
            waitFor(() -> AdManager.Companion.getInstance().shouldShowSplashAd());   // stored 3 s after the start
            AppMainActivity next = Robolectric.buildActivity(AppMainActivity.class, home).setup().get();
            // the screen shows it from initView; under Robolectric making the window visible moves the clock ~3 s,
            // past most of the 4 s countdown, so the test asks again as initView does, on the visible screen
            next.initAd();
            waitFor(() -> adDialog(next) != null);
            Dialog ad = adDialog(next);
            TextView skip = ad.findViewById(R.id.tv_skip_btn);
            assertTrue(skip.getText().toString().matches("\\d 跳过"));   // "3 跳过", counting down
            shadowOf(next).clearNextStartedActivities();
            click(ad.findViewById(R.id.iv_ad_img));
            assertFalse(ad.isShowing());
            Intent album = shadowOf(next).getNextStartedActivity();
            assertNotNull("the ad opened nothing", album);
            assertEquals(AlbumDetailActivity.class.getName(), album.getComponent().getClassName());
            assertEquals("1001", album.getStringExtra("albumId"));
        } finally {
            OpenScreenAdPrefs.INSTANCE.setOpenFlag(0);     // the prefs outlive the test's application
        }
    }
}
