package com.brimetor.art.app.activity;

import static host.ProductSupport.find;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.brimetor.api.uc.bean.LoginInfoBean;
import host.LocalBackend;
import host.UcSupport;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The web page activity loads its URL (and again when pulled), and the page's bridge gets the user's token and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsThePageAndTheBridgeAnswersTheTokenAndCloses() {
        LoginInfoBean user = UcSupport.login("13800000001");
        Bundle extras = new Bundle();
        extras.putString("url", LocalBackend.server().url() + "/h5/agreement/notice");
        WebViewActivity web = UcSupport.open("/module_app/activity/commonWebActivity", extras);
        waitFor(() -> find(web.getWindow().getDecorView(), WebView.class) != null
                && shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        ShadowWebView page = shadowOf(view);
        assertTrue(page.getLastLoadedUrl().endsWith("/h5/agreement/notice"));
        find(web.getWindow().getDecorView(), SmartRefreshLayout.class).autoRefresh();  // pulled once: the page reloads
        waitFor(() -> page.getReloadInvocations() == 1);

        // what the page's script calls: WebViewJavascriptBridge.jsEvent(json)
        Object bridge = page.getJavascriptInterface("WebViewJavascriptBridge");
        ((com.brimetor.art.base.jsbridge.JsBridge) bridge)
                .jsEvent("{\"action\":\"10000005\",\"callback\":\"onToken\",\"data\":{\"isOpenLogin\":true}}");
        waitFor(() -> page.getLastEvaluatedJavascript() != null);
        assertTrue(page.getLastEvaluatedJavascript().contains(user.getToken()));
        assertTrue(page.getLastEvaluatedJavascript().contains("onToken"));

        ((com.brimetor.art.base.jsbridge.JsBridge) bridge).jsEvent("{\"action\":\"10000008\"}");
        waitFor(web::isFinishing);
    }
}
