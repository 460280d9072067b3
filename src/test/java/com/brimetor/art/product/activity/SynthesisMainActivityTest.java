package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.findText;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import app.resource.ViewIds;
import com.syrovio.commonmodule.data.IApiResponse;
import app.product.api.ProductRequests;
import com.brimetor.api.product.beans.SynthesisArtInfoBean;
import com.brimetor.api.product.beans.SynthesisArtItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import host.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The materials the user holds, one of each picked, burnt on the server for a new goods of the target album. */
@RunWith(RobolectricTestRunner.class)
public class SynthesisMainActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theHeldMaterialsMakeTheTargetAndAreBurnt() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            Bundle b = new Bundle();
            b.putString("activityId", "1");
            SynthesisMainActivity page = open("/module_product/activity/synthesisMainActivity", b);
            waitFor(() -> page.mRlvRecyclerList.getAdapter() != null && page.mRlvRecyclerList.getAdapter().getItemCount() == 2);
            assertEquals(2, SynthesisMainActivity.checkedGoodsIds.size());  // the first goods of each album, picked

            String first = SynthesisMainActivity.checkedGoodsIds.get("1003");
            // 水墨山河 is held three times: its picker offers the three, and the third one is chosen
            click(page.mRlvRecyclerList.getLayoutManager().findViewByPosition(0).findViewById(ViewIds.synthesisPickNum));
            waitFor(() -> page.popupRecyclerList != null && page.popupRecyclerList.getLayoutManager().findViewByPosition(2) != null);
            click(page.popupRecyclerList.getLayoutManager().findViewByPosition(2).findViewById(ViewIds.art_number));
            click(page.popupView.findViewById(ViewIds.pop_confirm_btn));
            String third = SynthesisMainActivity.checkedGoodsIds.get("1003");
            assertNotEquals(first, third);

            click(page.mTvOperateBtn);
            click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            waitFor(() -> nextScreen() != null);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            assertEquals(SynthesisResultActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getStringExtra("goodsName"), next.getStringExtra("goodsName").startsWith("传说之龙 #"));
            SynthesisResultActivity result = follow();
            waitFor(() -> result.mTvAlbumNum.length() > 0);
            assertEquals("#" + next.getStringExtra("goodsNum") + "/20", result.mTvAlbumNum.getText().toString());

            AtomicReference<Object> answer = new AtomicReference<>();  // the cat was burnt: now missing
            ProductRequests.getInstance().getSynthesisArtItem("1", observer(answer));
            waitFor(() -> answer.get() != null);
            SynthesisArtItemBean after = ((IApiResponse<SynthesisArtItemBean>) answer.get()).getData();
            assertEquals("赛博朋克猫", after.getUnOwnList().get(0).getGoodsName());
            List<String> left = new ArrayList<>();  // the chosen 水墨山河 was burnt, not the first
            for (SynthesisArtInfoBean g : after.getOwnList().get(0).getGoodsList()) left.add(g.getgId());
            assertTrue(left + " " + third, left.contains(first) && !left.contains(third));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
