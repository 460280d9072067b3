package com.brimetor.art.product.activity;

import static host.UcSupport.open;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reset-consign-password page opens from its route, with its title bar and button. */
@RunWith(RobolectricTestRunner.class)
public class ResellResetPwdActivityTest {

    @Test
    public void thePageOpens() {
        ResellResetPwdActivity page = (ResellResetPwdActivity) open("/module_product/activity/resellResetPwdActivity", new Bundle());
        assertTrue(page.mTbvTopToolBar.isShown());
        assertTrue(page.mBtnConfirmReset.isShown());
    }
}
