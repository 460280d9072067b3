package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.waitFor;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resource.ViewIds;
import com.syrovio.commonmodule.ui.activity.ContainerActivity;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import host.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 1a: opening a blind box the user holds draws one goods from the box's contents and shows it. */
@RunWith(RobolectricTestRunner.class)
public class OpenPelnoVelPageActivityTest {

    private static Bundle box(int held) {
        Bundle b = new Bundle();
        b.putString("albumId", "9001");
        b.putString("pelnoVelName", "幸运星盲盒 第一季");
        b.putInt("pelnoVelNum", held);
        return b;
    }

    @Test
    public void openingOneBoxDrawsFromItsContentsAndShowsTheResult() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            OpenPelnoVelPageActivity page = start(OpenPelnoVelPageActivity.class, box(2));
            assertEquals("共有2个", page.tvTotalNum.getText().toString());

            click(page.mTvOpenPelnoVel);
            waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(OpenPelnoVelResultActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("立即拆开", page.mTvOpenOneByOne.getText().toString());  // one box left

            OpenPelnoVelResultActivity result = Robolectric.buildActivity(OpenPelnoVelResultActivity.class, next).setup().get();
            idle(100);
            assertEquals(1, result.productList.size());
            String drawn = result.mTvName.getText().toString();
            assertTrue(drawn, drawn.startsWith("幸运星·"));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void aBatchOpensAllHeldShowsTheGridAndTheOpeningIsOnTheRecords() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            OpenPelnoVelPageActivity page = start(OpenPelnoVelPageActivity.class, box(2));
            click(page.findViewById(ViewIds.pageActionButton));  // 批量拆开: the smaller of 10 and what is held
            waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            OpenPelnoVelResultActivity result = Robolectric.buildActivity(OpenPelnoVelResultActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            idle(100);
            assertEquals(2, result.mIrvProductList.getAdapter().getItemCount());
            assertEquals("幸运星盲盒 第一季", result.mTvPelnoVelName.getText().toString());
            assertTrue(page.isFinishing());

            click(result.findViewById(ViewIds.btnMyArt));
            assertEquals(ContainerActivity.class.getName(), nextScreen());
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            click(result.findViewById(ViewIds.btnGoHome));
            assertEquals(AppMainActivity.class.getName(), nextScreen());

            Bundle b = new Bundle();
            b.putString("albumId", "9001");
            OpenPelnoVelRecordActivity records = open("/module_product/activity/openPelnoVelRecordActivity", b);
            IRecyclerView list = find(records.getWindow().getDecorView(), IRecyclerView.class);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            TextView remark = list.getLayoutManager().findViewByPosition(0).findViewById(ViewIds.remark);
            assertTrue(remark.getText().toString(), remark.getText().toString().startsWith("开启幸运星·"));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void theOpeningVideoPagePlaysTheClipItIsHandedToItsEnd() {
        Bundle b = new Bundle();
        b.putString("videUrl", LocalBackend.server().url() + "/video/open_box.mp4");
        VideoDynamicActivityTemp video = open("/module_product/activity/openPelnoVelDynamicActivity", b);
        waitFor(() -> video.mSpvSuperPlayer.getVisibility() == View.GONE);  // begun, then ended: the page hides the player
        assertTrue(!video.isPlaying);
    }

    @Test
    public void theOlderResultPageLeadsBackToTheBoxAndHome() {
        OpenPelnoVelMultiResultActivity page = open("/module_product/activity/openPelnoVelMulitResultActivity", null);
        click(page.findViewById(ViewIds.fl_btn_goBack));
        assertEquals(PelnoVelDetailActivity.class.getName(), nextScreen());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        click(page.findViewById(ViewIds.fl_btn_goHome));
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("currentPageIndex", 0));
    }
}
