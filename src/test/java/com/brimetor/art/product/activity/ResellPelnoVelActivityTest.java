package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.findText;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import app.product.orderholders.TwoLineItem;
import app.res.ResIds;

import host.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 1a: the buyer consigns both of his 幸运星 boxes: price, quantity, the fee the page computes, the operation password. */
@RunWith(RobolectricTestRunner.class)
public class ResellPelnoVelActivityTest {

    /** The amount of a row of the page's price summary (total, fee, income). */
    private static String row(ResellPelnoVelActivity sell, int i) {
        return sell.mIrlvResellIncomeDetailList.getItemCount() == 3
                ? String.valueOf(((TwoLineItem) sell.mIrlvResellIncomeDetailList.adapter.getItem(i)).subtitle) : null;
    }

    @Test
    public void consigningTwoBoxesWithThePasswordListsThemAndAWrongPasswordIsRefused() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            Bundle box = new Bundle();  // as the box detail's consign event (1013) hands it over
            box.putString("pelnoVelId", "9001");
            box.putInt("pelnoVelNum", 2);
            box.putInt("pelnoVelLabel", 0);
            ResellPelnoVelActivity sell = open("/module_product/activity/resellPelnoVelActivity", box);
            waitFor(() -> sell.poundageInfo != null && sell.pelnoVelDetail != null);
            click(sell.mNietResellSaleNumInput.plusButton);
            sell.mEdtResellSalePriceInput.setText("30");
            // both open wallets take the money; the dearest, 易宝 (0.6 + 0.5 + 2.5) plus the creator's 5 %, sets the fee
            waitFor(() -> "¥60.00".equals(row(sell, 0)));
            assertEquals("-¥5.16", row(sell, 1));
            assertEquals("¥54.84", row(sell, 2));

            click(sell.mBtnConfirmSale);
            click(ShadowDialog.getLatestDialog().findViewById(ResIds.CONFIRM_BUTTON));  // "consign at 30?"
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(ResIds.PSD_INPUT_VIEW) != null);
            Dialog pad = ShadowDialog.getLatestDialog();
            ((EditText) pad.findViewById(ResIds.PSD_INPUT_VIEW)).setText("111111");
            waitFor(() -> findText(pad.getWindow().getDecorView(), "操作密码错误") != null);
            assertFalse(sell.isFinishing());

            ((EditText) pad.findViewById(ResIds.PSD_INPUT_VIEW)).setText("123456");
            waitFor(sell::isFinishing);
            OrderDetailActivity order = follow();
            String orderId = order.getIntent().getStringExtra("orderId");
            assertEquals(2, orderId.split(",").length);  // one listing a box
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
