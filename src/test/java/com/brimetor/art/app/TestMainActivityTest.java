package com.brimetor.art.app;

import static host.ProductSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import app.storage.SafeStorage;
import art.i8.wanka.R;
import com.brimetor.art.app.activity.test.SecurityTestActivity;
import com.brimetor.art.app.activity.test.TestConfigActivity;
import com.brimetor.art.app.activity.test.WebViewTestActivity;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.syrovio.commonmodule.ui.activity.ContainerActivity;
import host.ProductSupport;
import host.UcSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug screens: the test menu, its web view test (a typed URL opens) and security test, the config switch, the chat tab. */
@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    @Test
    public void debugScreensOpen() {
        TestMainActivity menu = UcSupport.open("/module_app/activity/testMainActivity", null);
        click(menu.findViewById(R.id.btn_web_view));
        WebViewTestActivity web = ProductSupport.follow();
        ((EditText) web.findViewById(R.id.ett_input)).setText(" http://127.0.0.1/h5/agreement/notice ");
        // The typed URL has spaces around it; the page must load it trimmed.
        click(web.findViewById(R.id.btn_webview));
        assertEquals("http://127.0.0.1/h5/agreement/notice", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        click(menu.findViewById(R.id.btn_test_security));
        assertTrue(ProductSupport.<Activity>follow() instanceof SecurityTestActivity);
        // The config screen is started directly, not through the menu.
        TestConfigActivity config = ProductSupport.start(TestConfigActivity.class, null);
        click(config.mIvApiEnvDialogSwitch);
        // The default true means a missing key fails this check too; one click on the switch
        // stores false.
        assertEquals(false, SafeStorage.getInstance().getValue("IS_SHOW_ENV_DIALOG", true));
        // The chat tab is a fragment route, so it opens inside a ContainerActivity.
        Navigation.INSTANCE.navigateUrl(menu, "/module_app/fragment/tabChatFragment");
        ContainerActivity chat = ProductSupport.follow();
        assertTrue(chat.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.tab.ChatTabFragment));
    }
}
