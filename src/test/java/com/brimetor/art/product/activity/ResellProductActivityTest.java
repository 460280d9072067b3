package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.waitFor;
import static host.UcSupport.findText;
import static host.UcSupport.open;
import static host.UcSupport.login;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import app.api.ApiClient;
import com.brimetor.art.app.activity.WebViewActivity;
import app.product.api.ProductRequests;
import app.res.ResIds;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.uc.bean.WalletInfoBean;
import com.syrovio.commonmodule.data.IApiResponse;

import host.LocalBackend;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The seller lists a goods for resale; the buyer buys the listing from its detail page and pays. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class ResellProductActivityTest {
    /** The seller's second 赛博朋克猫 (album 1002), which the seed leaves unlisted. */
    private static final String GOODS = "100102";

    @Test
    public void theSellerListsAGoodsAndTheBuyerBuysIt() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(SELLER);
            BigDecimal before = balance24();
            Bundle goods = new Bundle();
            goods.putString("goodsId", GOODS);
            ResellProductActivity sell = (ResellProductActivity) open("/module_product/activity/resellProductActivity", goods);
            waitFor(() -> sell.productDetail != null && findText(sell.getWindow().getDecorView(), "杉德钱包") != null);
            sell.mEdtResellSalePriceInput.setText("66");
            click(findText(sell.getWindow().getDecorView(), "杉德钱包"));  // the wallet the money goes to
            click(sell.mBtnConfirmSale);
            click(ShadowDialog.getLatestDialog().findViewById(ResIds.CONFIRM_BUTTON));  // "sell at 66?"
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(ResIds.PSD_INPUT_VIEW) != null);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(ResIds.PSD_INPUT_VIEW)).setText("654321");
            waitFor(sell::isFinishing);
            assertEquals("66.00", detail().getPrice());

            while (nextScreen() != null) follow();  // the listing's order page, which the seller leaves
            login(BUYER);
            Bundle listing = new Bundle();
            listing.putString("albumId", "1002");
            listing.putString("gId", GOODS);
            listing.putInt("pageType", 1);
            AlbumDetailActivity page = (AlbumDetailActivity) open("/module_product/activity/albumDetailActivity", listing);
            waitFor(() -> findText(page.getWindow().getDecorView(), "立即购买") != null);
            click(findText(page.getWindow().getDecorView(), "立即购买"));
            OrderConfirmProductActivity confirm = follow();
            waitFor(() -> confirm.operatePanel.operateButton.isEnabled());
            click(confirm.operatePanel.operateButton);
            waitFor(() -> nextScreen() != null);
            WebViewActivity cashier = follow();
            String url = cashier.getIntent().getStringExtra("url");
            assertEquals(1, payAtCashier(url.substring(url.indexOf("orderId=") + 8)).getIntValue("code"));

            assertEquals(BUYER_ID, detail().getOwnerId());
            login(SELLER);
            assertEquals(1, balance24().compareTo(before));  // the price less the fees
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    private static final String BUYER_ID = "10001";

    private static ArtProductDetailBean detail() {
        AtomicReference<Object> out = new AtomicReference<>();
        ProductRequests.getInstance().getProductDetailByGoods("1002", GOODS, observer(out));
        waitFor(() -> out.get() != null);
        return ((IApiResponse<ArtProductDetailBean>) out.get()).getData();
    }

    private static BigDecimal balance24() {
        AtomicReference<Object> out = new AtomicReference<>();
        ApiClient.getInstance().getWalletList(observer(out));
        waitFor(() -> out.get() != null);
        for (WalletInfoBean w : ((IApiResponse<List<WalletInfoBean>>) out.get()).getData()) {
            if (w.getPayChannel() == 24) return new BigDecimal(w.getBalance());
        }
        throw new AssertionError("no wallet 24");
    }
}
