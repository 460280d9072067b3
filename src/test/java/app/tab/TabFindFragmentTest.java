package app.tab;

import static host.UcSupport.findText;
import static host.ProductSupport.idle;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.AppMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Find tab makes one web page per notice type from the server; offline it says so and offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class TabFindFragmentTest {

    private static TabFindFragment openFind() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(3000);   // the launcher waits for its root scan
        Intent home = shadowOf(launcher).getNextStartedActivity();
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, home).setup().get();
        idle(100);
        main.findViewById(R.id.ll_navi_blind_box).performClick();
        idle(10);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabFindFragment && f.isVisible()) return (TabFindFragment) f;
        }
        throw new AssertionError("the Find tab is not shown");
    }

    @Test
    public void eachNoticeTypeBecomesAWebPageAndOfflineTheTabOffersARetry() {
        TabFindFragment find = openFind();
        waitFor(() -> find.childFragments != null && findText(find.getView(), "活动公告") != null);
        assertNotNull(findText(find.getView(), "系统通知"));
        assertEquals(2, find.childFragments.size());
        CommonWebFragment first = (CommonWebFragment) find.childFragments.get(0);
        waitFor(() -> first.webViewHelper != null && shadowOf(first.webViewHelper.getWebView()).getLastLoadedUrl() != null);
        assertTrue(shadowOf(first.webViewHelper.getWebView()).getLastLoadedUrl().contains("/h5/agreement/notice"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        TabFindFragment offline = openFind();
        waitFor(() -> offline.binding.errorView.getVisibility() == View.VISIBLE);
        assertNotNull(findText(offline.binding.errorView, offline.getString(R.string.tips_btn_retry)));
        assertNotNull(findText(offline.getView(), "活动公告"));
    }
}
