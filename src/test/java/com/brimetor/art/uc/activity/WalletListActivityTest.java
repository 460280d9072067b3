package com.brimetor.art.uc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import host.UcSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet list from the Mine tab: the certified user's open wallets lead to their pages; others must certify first. */
@RunWith(RobolectricTestRunner.class)
public class WalletListActivityTest {

    private static WalletListActivity openWallets(String mobile) {
        UcSupport.login(mobile);
        WalletListActivity list = UcSupport.open("/module_uc/activity/walletListActivity", null);
        View root = list.getWindow().getDecorView();
        // The list loads asynchronously, and which of these texts appears depends on the user's
        // state.
        UcSupport.waitFor(() -> UcSupport.findText(root, "杉德钱包") != null || UcSupport.findText(root, "进入钱包") != null
                || UcSupport.findText(root, "开通") != null);
        return list;
    }

    @Test
    public void theCertifiedUsersOpenWalletLeadsToItsPage() {
        WalletListActivity list = openWallets("13800000001");
        View enter = UcSupport.findText(list.getWindow().getDecorView(), "进入钱包");
        assertNotNull(enter);
        enter.performClick();
        // peek leaves the intent in place for getNextStartedActivity below.
        UcSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals("com.brimetor.art.app.activity.WebViewActivity", web.getComponent().getClassName());
        // The URL is the failure message, so a mismatch shows what was opened.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("/h5/wallet?payChannel=24"));
        assertEquals("钱包", web.getStringExtra("title"));
    }

    @Test
    public void anUncertifiedUserIsAskedToCertifyFirst() {
        WalletListActivity list = openWallets("13600000502");
        View root = list.getWindow().getDecorView();
        assertNull(UcSupport.findText(root, "进入钱包"));
        UcSupport.findText(root, "开通").performClick();
        UcSupport.settle();
        // Besides the toast, the certification screen is opened next.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("请先完成实名认证", UcSupport.lastToast());
        assertEquals(RealNameCertActivity.class.getName(), next.getComponent().getClassName());
    }
}
