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
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.syrovio.commonmodule.ui.activity.ContainerActivity;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import host.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a blind box the user holds draws one goods from the box's contents and shows it, after the box's clip. */
@RunWith(RobolectricTestRunner.class)
public class OpenPelnoVelPageActivityTest {
    private static final String UID = "10001";  // BUYER

    private static Bundle box(int held) {
        return box("9001", held);
    }

    /** As My art's box opens the page. */
    private static Bundle box(String boxId, int held) {
        Bundle b = new Bundle();
        b.putString("albumId", boxId);
        b.putString("pelnoVelName", "幸运星盲盒 第一季");
        b.putInt("pelnoVelNum", held);
        return b;
    }

    @Test
    public void openingOneBoxPlaysTheBoxsClipThenShowsWhatItDrew() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            OpenPelnoVelPageActivity page = start(OpenPelnoVelPageActivity.class, box(2));
            assertEquals("共有2个", page.tvTotalNum.getText().toString());
            waitFor(() -> page.dynamicList != null);
            assertEquals(LocalBackend.server().url() + "/video/box_9001_open.mp4", page.findDynamicUrl("9001"));
            boolean[] clipFirst = {false};
            page.vodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    clipFirst[0] |= event == TXVodPlayer.PLAY_EVT_PLAY_BEGIN && nextScreen() == null;  // no result yet
                    page.onPlayEvent(player, event, param);
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle param) {
                }
            });

            click(page.mTvOpenPelnoVel);
            waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            assertTrue(clipFirst[0]);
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
    public void theButtonShownOpensOneBoxAtATimeToTheLastAndABoxOfLabelOneLikewise() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            OpenPelnoVelPageActivity page = start(OpenPelnoVelPageActivity.class, box(2));
            for (int left = 2; left > 0; left--) {
                assertEquals(left == 2 ? "逐个拆开" : "立即拆开", page.mTvOpenOneByOne.getText().toString());
                click(page.mTvOpenOneByOne);
                waitFor(() -> nextScreen() != null);
                OpenPelnoVelResultActivity result = follow();
                assertTrue(result.mTvName.getText().toString().startsWith("幸运星·"));
                assertEquals(left - 1, held(UID, 9001));
                assertEquals(3 - left, held(UID, 1007, 1008, 1009));
            }
            waitFor(page::isFinishing);

            gives(9002, UID, 1);  // 神秘宝箱, label 1
            OpenPelnoVelPageActivity label1 = start(OpenPelnoVelPageActivity.class, box("9002", 1));
            assertEquals(View.INVISIBLE, label1.mTvOpenPelnoVel.getVisibility());
            click(label1.mTvOpenOneByOne);
            waitFor(() -> nextScreen() != null);
            assertTrue(((OpenPelnoVelResultActivity) follow()).mTvName.getText().toString().startsWith("神秘宝箱·秘藏"));
            assertEquals(0, held(UID, 9002));
            assertEquals(1, held(UID, 1010));

            gives(9002, UID, 1);
            Bundle routed = box("9002", 1);
            routed.putString("productDetailInfo", "{\"id\":\"9002\",\"label\":1}");  // as the box's route opens it, with its info
            click(start(OpenPelnoVelPageActivity.class, routed).mTvOpenOneByOne);
            waitFor(() -> nextScreen() != null);
            follow();
            gives(9001, UID, 2);  // a box of the next page is not labelled by 神秘宝箱's info
            assertEquals("逐个拆开", start(OpenPelnoVelPageActivity.class, box(2)).mTvOpenOneByOne.getText().toString());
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
