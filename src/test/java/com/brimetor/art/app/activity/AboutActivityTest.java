package com.brimetor.art.app.activity;

import static host.ProductSupport.click;
import static host.ProductSupport.idle;
import static host.UcSupport.findText;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.agreement.AgreementUrls;
import app.art.module.base.config.ShareConfig;
import app.tab.MineTabFragment;
import art.i8.wanka.R;
import host.LocalBackend;
import host.ProductSupport;
import host.UcSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** About (from the Mine tab): the version, the update check against the server's version, copying the service address, the agreement links. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void checksTheServersVersionAndCopiesTheServiceAddress() {
        UcSupport.login(ProductSupport.BUYER);
        AppMainActivity main = ProductSupport.start(AppMainActivity.class, null);
        waitFor(() -> !ShareConfig.getInstance().getCustomerServiceUrl().isEmpty());
        main.findViewById(R.id.ll_navi_mine).performClick();
        idle(10);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineTabFragment && f.isVisible()) click(((MineTabFragment) f).mViewBinding.itemPart2.aboutLayout);
        }
        AboutActivity about = ProductSupport.follow();
        assertEquals("v1.0.2", ((TextView) about.findViewById(R.id.tvVersionName)).getText().toString());
        LocalBackend.server().publishVersion("1.2.0", "0.0.1");
        try {
            click(about.findViewById(R.id.tvCheckUpdate));
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 V1.2.0") != null);
            LocalBackend.server().publishVersion("1.0.0", "0.0.1");
            click(about.findViewById(R.id.tvCheckUpdate));
            waitFor(() -> "当前已是最新版本".equals(UcSupport.lastToast()));
            assertNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 V1.0.0"));
        } finally {
            LocalBackend.server().publishVersion("1.0.0", "0.0.1");
        }
        click(about.findViewById(R.id.llCustomService));
        assertEquals("复制成功", UcSupport.lastToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ShareConfig.getInstance().getCustomerServiceUrl(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        TextView agreement = about.findViewById(R.id.tvUserServiceAgreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        String[] urls = {AgreementUrls.userAgreementUrl(), AgreementUrls.privacyPolicyUrl()};
        for (int i = 0; i < urls.length; i++) {
            links[i].onClick(agreement);
            idle(10);
            Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("WebViewActivity", ProductSupport.screen(web));
            assertEquals(urls[i], web.getStringExtra("url"));
        }
    }
}
