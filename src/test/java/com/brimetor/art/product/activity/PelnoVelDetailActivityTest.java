package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.findText;
import static host.UcSupport.login;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.flutter.FlutterRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A blind box tapped in a list (FlutterRouter.openPelnoVelDetail, as the home list calls it) shows its detail; 立即购买 opens the confirm page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")  // a phone's height, so the contents list has room
public class PelnoVelDetailActivityTest {

    @Test
    public void theTappedBoxShowsItsDetailFromTheServerAndItsBuyButtonOpensTheConfirmPage() {
        login(BUYER);
        Activity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FlutterRouter.getInstance().openPelnoVelDetail(list, "9001", "");
        PelnoVelDetailActivity detail = follow();
        waitFor(() -> detail.pelnoVelDetail != null);
        View page = detail.getWindow().getDecorView();
        assertNotNull(findText(page, "幸运星盲盒 第一季"));
        assertNotNull(findText(page, "¥15.00"));
        assertNotNull(findText(page, "热卖"));
        String[] contents = {"幸运星·青铜款", "幸运星·白银款", "幸运星·黄金款"};
        for (int i = 0; i < contents.length; i++) {
            detail.mIrvContentList.scrollToPosition(i);
            String content = contents[i];
            waitFor(() -> findText(page, content) != null);
        }

        click(detail.mTvBuy);
        OrderConfirmPelnoVelActivity confirm = follow();
        assertEquals("9001", confirm.getIntent().getStringExtra("pelnoVelId"));
        assertEquals(0, confirm.getIntent().getIntExtra("pelnoVelType", -1));
        assertEquals(1, confirm.getIntent().getIntExtra("pelnoVelNum", 0));
        waitFor(() -> confirm.operatePanel.operateButton.isEnabled());
        assertEquals(15.0, Double.parseDouble(confirm.priceText), 0.001);
    }
}
