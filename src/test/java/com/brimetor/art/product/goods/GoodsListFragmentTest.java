package com.brimetor.art.product.goods;

import static host.ProductSupport.*;
import static host.UcSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import art.i8.wanka.R;
import com.brimetor.art.product.activity.AlbumDetailActivity;
import com.syrovio.commonmodule.router.navigation.Navigation;
import host.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An album's goods (header, follow, listed goods by price), and a goods' detail opened from its row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GoodsListFragmentTest {

    @Test
    public void theAlbumsGoodsListFollowsAndARowOpensTheGoodsDetail() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            Bundle album = new Bundle();
            album.putString("aid", "1001");
            album.putString("market_type", "2");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Navigation.INSTANCE.navigateUrlWithBundle(from, "/module_product/fragment/GoodsListFragment", album);
            FragmentActivity page = start(shadowOf(from).getNextStartedActivity());
            View root = page.getWindow().getDecorView();
            waitFor(() -> findText(root, "¥99") != null);                 // the seller's listing, after the buyer's two at 88
            assertNotNull(findText(root, "100份"));
            click(page.findViewById(R.id.goods_list_top_like));
            waitFor(() -> shadowOf(((android.widget.ImageView) page.findViewById(R.id.goods_list_top_like)).getDrawable())
                    .getCreatedFromResId() == R.mipmap.icon_focused);

            click((View) findText(root, "¥99").getParent().getParent());   // its row
            AlbumDetailActivity detail = follow();
            View d = detail.getWindow().getDecorView();
            waitFor(() -> findText(d, "收藏家阿李") != null);               // the owner's name, not an id
            assertEquals("100份", detail.binding.issueNumText.getText().toString());
            assertTrue(findText(d, "#3/100") != null);
            assertTrue(!detail.binding.noticeText.getText().toString().contains("%"));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
