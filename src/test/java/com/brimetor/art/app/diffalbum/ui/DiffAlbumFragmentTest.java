package com.brimetor.art.app.diffalbum.ui;

import static host.ProductSupport.BUYER;
import static host.ProductSupport.NEW_USER;
import static host.ProductSupport.click;
import static host.UcSupport.pause;
import static host.ProductSupport.nextScreen;
import static host.UcSupport.findText;
import static host.UcSupport.login;
import static host.UcSupport.start;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import art.i8.wanka.R;
import com.brimetor.art.product.activity.OrderConfirmProductActivity;
import com.syrovio.commonmodule.router.navigation.Navigation;
import host.LocalBackend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The heterogeneous album (album 1005) from the server; buy, exchange behind the password, pre-checks. */
@RunWith(RobolectricTestRunner.class)
public class DiffAlbumFragmentTest {

    private static View openAlbum(String marketType) {
        Bundle args = new Bundle();
        args.putString("aid", "1005");
        args.putString("market_type", marketType);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.INSTANCE.navigateUrlWithBundle(from, "/module_app/fragment/DiffAlbumFragment", args);
        FragmentActivity page = start(shadowOf(from).getNextStartedActivity());
        View root = page.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> findText(root, "金钻徽章 #1") != null);      // the goods the seed gives user 10002
        assertNotNull(findText(root, "金钻徽章"));
        return root;
    }

    @Test
    public void showsTheGoodsSortsThemByNumberAndRandomBuyLeadsToTheOrderConfirm() {
        login(BUYER);
        View root = openAlbum("1");
        RecyclerView grid = root.findViewById(R.id.diff_album_recycler_view);
        assertTrue(findText(grid, "#1/100").isShown() && findText(grid, "#2/100").isShown());  // number/issue
        ImageView numUp = root.findViewById(R.id.diff_album_tab_num_top_pic);
        tap(root.findViewById(R.id.diff_album_tab_num_cl));       // number, ascending
        waitFor(() -> shadowOf(numUp.getDrawable()).getCreatedFromResId() == R.drawable.diff_album_filter_top_selected_pic);
        tap(root.findViewById(R.id.diff_album_tab_num_cl));       // number, descending
        waitFor(() -> findText(grid.getChildAt(0), "金钻徽章 #3") != null);
        tap(root.findViewById(R.id.diff_album_random_buy));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(ViewIds.plusButton));
        int count = Integer.parseInt(((TextView) popup.findViewById(ViewIds.quantityInput)).getText().toString());
        tap(popup.findViewById(ViewIds.confirmButton));
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderConfirmProductActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1005", confirm.getStringExtra("albumId"));
        assertEquals(count, confirm.getIntExtra("buyCount", 0));
    }

    @Test
    public void theDiamondExchangeRefusesAWrongPasswordAndExchangesWithTheRightOne() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            View root = openAlbum("3");
            waitFor(() -> "立即兑换".contentEquals(((TextView) root.findViewById(R.id.diff_album_random_buy)).getText()));
            click(root.findViewById(R.id.diff_album_random_buy));
            waitFor(() -> inDialogs(R.id.tv_operate_btn) != null);
            tap(inDialogs(R.id.tv_operate_btn));                  // one, of up to three
            waitFor(() -> inDialogs(R.id.dialog_pwd_input) != null);
            ((EditText) inDialogs(R.id.dialog_pwd_input)).setText("000000");
            waitFor(() -> findText(inDialogs(R.id.dialog_pwd_error_hint).getRootView(), "操作密码错误") != null);
            ((EditText) inDialogs(R.id.dialog_pwd_input)).setText("123456");
            waitFor(() -> "com.brimetor.art.product.activity.OrderDetailActivity".equals(nextScreen()));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void anUncertifiedUserIsSentToRealNameCertification() {
        login(NEW_USER);
        View root = openAlbum("1");
        click(root.findViewById(R.id.diff_album_random_buy));
        waitFor(() -> inDialogs(ViewIds.subtitleTextId) != null);
        click(inDialogs(ViewIds.subtitleTextId));
        waitFor(() -> "com.brimetor.art.uc.activity.RealNameCertActivity".equals(nextScreen()));
    }

    /** A click after the app's one-click-per-second throttle (DebouncedClickListener, on the wall clock). */
    private static void tap(View view) {
        pause(1000);
        click(view);
    }

    /** The view with this id in the dialogs shown and still showing, the latest first. */
    private static View inDialogs(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View v = d.isShowing() && d.getWindow() != null ? d.getWindow().getDecorView().findViewById(id) : null;
            if (v != null) return v;
        }
        return null;
    }
}
