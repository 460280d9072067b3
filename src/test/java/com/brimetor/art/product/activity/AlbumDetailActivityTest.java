package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.findText;
import static host.UcSupport.login;
import static host.UcSupport.waitFor;
import static host.UcSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import app.flutter.FlutterRouter;
import art.i8.wanka.R;
import host.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An album's detail page shows the album the server has; a points album is exchanged from its detail. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {

    @Test
    public void theAlbumPageShowsTheAlbumsNameAndPrice() {
        Bundle album = new Bundle();
        album.putString("albumId", "1001");
        AlbumDetailActivity page = (AlbumDetailActivity) open("/module_product/activity/albumDetailActivity", album);
        assertEquals("星河漫游", page.binding.toolbarTitle.getText().toString());
        assertEquals("19.90", page.binding.priceText.getText().toString());
    }

    @Test
    public void aPointsAlbumIsExchangedBehindTheOperationPassword() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            FlutterRouter.getInstance().openPointAlbumDetail(RuntimeEnvironment.getApplication(), "1005");
            AlbumDetailActivity page = follow();
            waitFor(() -> findText(page.binding.bottomView, "立即兑换") != null);
            assertEquals("50", page.binding.priceText.getText().toString());
            click(findText(page.binding.bottomView, "立即兑换"));   // the bar's button, not the label by the price
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.PSD_INPUT_VIEW) != null);
            Dialog pad = ShadowDialog.getLatestDialog();
            assertNotNull(findText(pad.getWindow().getDecorView(), "50  "));   // 1 × 50 diamonds
            ((EditText) pad.findViewById(R.id.PSD_INPUT_VIEW)).setText("123456");
            waitFor(() -> OrderDetailActivity.class.getName().equals(nextScreen()));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
