package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.findText;
import static host.UcSupport.lastToast;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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

/** The buyer consigns his 幸运星 boxes: price within the box's limits, quantity, the fee the page computes, the operation password. */
@RunWith(RobolectricTestRunner.class)
public class ResellPelnoVelActivityTest {

    /** The amount of a row of the page's price summary (total, fee, income). */
    private static String row(ResellPelnoVelActivity sell, int i) {
        return sell.mIrlvResellIncomeDetailList.getItemCount() == 3
                ? String.valueOf(((TwoLineItem) sell.mIrlvResellIncomeDetailList.adapter.getItem(i)).subtitle) : null;
    }

    /** The consign page for the buyer's 幸运星 boxes, as the box detail's consign event (1013) hands it over. */
    private static ResellPelnoVelActivity consign(int held) {
        Bundle box = new Bundle();
        box.putString("pelnoVelId", "9001");
        box.putInt("pelnoVelNum", held);
        box.putInt("pelnoVelLabel", 0);
        ResellPelnoVelActivity sell = open("/module_product/activity/resellPelnoVelActivity", box);
        waitFor(() -> sell.poundageInfo != null && sell.pelnoVelDetail != null);
        return sell;
    }

    @Test
    public void aPriceOfTheSellersChoiceWithinTheBoxsLimitsIsTakenAndOneOutsideRefused() {
        login(BUYER);
        ResellPelnoVelActivity sell = consign(2);  // 幸运星's limits: 10 to 100 (one listed at 30)
        sell.mEdtResellSalePriceInput.setText("100.5");
        click(sell.mBtnConfirmSale);
        assertEquals("该盲盒寄售价格不得高于100元", lastToast());
        sell.mEdtResellSalePriceInput.setText("9.5");
        click(sell.mBtnConfirmSale);
        assertEquals("该盲盒寄售价格不得低于10元", lastToast());

        sell.mEdtResellSalePriceInput.setText("45");
        click(sell.mBtnConfirmSale);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您确认以45元出售此盲盒吗?"));
    }

    @Test
    public void consigningThreeBoxesWithThePasswordListsThemAndOpensTheirOrderAndAWrongPasswordIsRefused() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            gives(9001, "10001", 1);  // a third box
            ResellPelnoVelActivity sell = consign(3);
            click(sell.mNietResellSaleNumInput.plusButton);
            click(sell.mNietResellSaleNumInput.plusButton);
            sell.mEdtResellSalePriceInput.setText("45");
            // both open wallets take the money; the dearest, 易宝 (0.6 + 0.5 + 2.5) plus the creator's 5 %, sets the fee
            waitFor(() -> "¥135.00".equals(row(sell, 0)));
            assertEquals("-¥11.61", row(sell, 1));
            assertEquals("¥123.39", row(sell, 2));

            click(sell.mBtnConfirmSale);
            click(ShadowDialog.getLatestDialog().findViewById(ResIds.CONFIRM_BUTTON));  // "consign at 45?"
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(ResIds.PSD_INPUT_VIEW) != null);
            Dialog pad = ShadowDialog.getLatestDialog();
            ((EditText) pad.findViewById(ResIds.PSD_INPUT_VIEW)).setText("111111");
            waitFor(() -> findText(pad.getWindow().getDecorView(), "操作密码错误") != null);
            assertFalse(sell.isFinishing());

            ((EditText) pad.findViewById(ResIds.PSD_INPUT_VIEW)).setText("123456");
            waitFor(sell::isFinishing);
            OrderDetailActivity order = follow();
            String orderId = order.getIntent().getStringExtra("orderId");
            assertEquals(3, orderId.split(",").length);  // one listing a box
            waitFor(() -> order.orderDetail != null);
            assertEquals(3, order.orderDetail.getBlindNum());
            assertEquals("135.00", order.orderDetail.getAmount());
            assertFalse(order.isFinishing());
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
