package com.brimetor.art.product.fragment;

import static host.ProductSupport.click;
import static host.ProductSupport.observer;
import static host.UcSupport.findText;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.flutter.FlutterRouter;
import app.product.api.ProductRequests;
import app.storage.LocalStorage;
import app.res.ResIds;
import app.resource.ViewIds;
import art.i8.wanka.R;
import com.brimetor.api.product.beans.PointsInfoBean;
import com.brimetor.art.product.activity.OrderDetailActivity;
import com.syrovio.commonmodule.data.IApiResponse;
import host.LocalBackend;
import host.ProductSupport;
import host.UcSupport;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A physical goods of the diamond shop exchanged for diamonds, after the operation password. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class PhysicalAlbumDetailFragmentTest {

    @Test
    public void exchangesTwoForDiamondsAfterAWrongThenTheRightPassword() {
        Object seed = LocalBackend.server().snapshot();
        try {
            UcSupport.login(ProductSupport.BUYER);
            LocalStorage.getInstance().saveValue("sp_remote_json_url", LocalBackend.server().url() + "/static/address.json");
            Activity web = Robolectric.buildActivity(Activity.class).setup().get();
            // as a web page's action 10000022 opens it: 定制帆布袋, 100 of diamond kind 2 (the user has 300)
            FlutterRouter.getInstance().openPhysicalAlbumDetail(web, "1", 0);
            Activity page = UcSupport.start(shadowOf(web).getNextStartedActivity());
            View root = page.getWindow().getDecorView();
            waitFor(() -> findText(root, "立即兑换") != null);
            assertNotNull(findText(root, "定制帆布袋"));
            View pic = page.findViewById(ViewIds.detail_image);            // its detail picture, 750 × 1200
            assertTrue(pic.getVisibility() == View.VISIBLE && pic.getLayoutParams().height == (int) (pic.getLayoutParams().width / (750f / 1200)));
            assertEquals("100", ((TextView) page.findViewById(ViewIds.detail_brand_text)).getText().toString());   // its price
            click(findText(root, "立即兑换"));

            Dialog count = ShadowDialog.getLatestDialog();
            TextView address = count.findViewById(R.id.tv_address);
            assertEquals("王小明 13800000001\n北京市 北京市 东城区东长安街1号", address.getText().toString());
            click(count.findViewById(R.id.layout_address));               // the address page, for a result
            Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
            Activity edit = UcSupport.start(asked);
            ((EditText) edit.findViewById(R.id.addressDetail)).setText("东长安街2号");
            UcSupport.pause(1100);                                        // the page's 1 s click guard
            edit.findViewById(R.id.addressBtnConfirm).performClick();
            waitFor(edit::isFinishing);
            shadowOf(page).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            assertEquals("王小明 13800000001\n北京市 北京市 东城区东长安街2号", address.getText().toString());
            EditText field = count.findViewById(R.id.et_count);
            field.setText("99999999999");                                  // more digits than an int holds
            assertEquals("2", field.getText().toString());                 // the most that may be exchanged
            field.setText("1");
            click(count.findViewById(R.id.iv_plus));
            assertEquals("200", ((TextView) count.findViewById(R.id.tv_cost_point)).getText().toString());
            click(count.findViewById(R.id.tv_operate_btn));

            Dialog pad = ShadowDialog.getLatestDialog();
            EditText input = pad.findViewById(ResIds.PSD_INPUT_VIEW);
            input.setText("000000");
            TextView note = pad.findViewById(ResIds.SECONDARY_TEXT);
            waitFor(() -> "操作密码错误".contentEquals(note.getText()));
            input.setText("123456");
            waitFor(page::isFinishing);
            Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
            assertNotNull(order.getStringExtra("orderId"));
            assertEquals(100.0, diamonds(2), 0.001);
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void aBalanceTooSmallIsRefused() {
        UcSupport.login(ProductSupport.SELLER);                          // no diamonds of kind 2
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterRouter.getInstance().openPhysicalAlbumDetail(web, "1", 0);
        Activity page = UcSupport.start(shadowOf(web).getNextStartedActivity());
        waitFor(() -> findText(page.getWindow().getDecorView(), "红钻不足") != null);
        assertFalse(findText(page.getWindow().getDecorView(), "红钻不足").isEnabled());
    }

    private static double diamonds(int kind) {
        AtomicReference<Object> out = new AtomicReference<>();
        ProductRequests.getInstance().getPointsInfo(observer(out));
        waitFor(() -> out.get() != null);
        for (PointsInfoBean.DiamondInfoBean d : ((IApiResponse<PointsInfoBean>) out.get()).getData().getPointList()) {
            if (d.getDiamondType() == kind) return d.getPoint();
        }
        throw new AssertionError("no diamonds of kind " + kind);
    }
}
