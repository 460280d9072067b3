package com.brimetor.art.product.goods;

import static host.ProductSupport.*;
import static host.UcSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.product.api.ProductRequests;
import app.ui.adapter.LoadMoreAdapter;
import com.brimetor.art.product.goods.data.GoodsListDetailData;
import app.resource.ViewIds;
import art.i8.wanka.R;
import com.brimetor.api.product.beans.ResellAlbumInfoResp;
import com.brimetor.art.product.activity.AlbumDetailActivity;
import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.commonmodule.router.navigation.Navigation;
import host.LocalBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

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
        // The snapshot is taken before anything changes, so the finally block can put the shared
        // local server back and later tests start from the same seed.
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            FragmentActivity page = goodsOf("1001", "¥99");
            View root = page.getWindow().getDecorView();
            assertNotNull(findText(root, "100份"));
            click(page.findViewById(R.id.goods_list_top_like));
            // Following shows as the icon's drawable resource rather than a toast; polling is
            // needed because the follow request answers asynchronously.
            waitFor(() -> shadowOf(((android.widget.ImageView) page.findViewById(R.id.goods_list_top_like)).getDrawable())
                    .getCreatedFromResId() == R.mipmap.icon_focused);

            // The price text's grandparent is the clickable row; if the row layout gains or loses
            // a level, this click misses the row.
            click((View) findText(root, "¥99").getParent().getParent());   // its row
            AlbumDetailActivity detail = follow();
            View d = detail.getWindow().getDecorView();
            waitFor(() -> findText(d, "收藏家阿李") != null);               // the owner's name, not an id
            assertEquals("100份", detail.binding.issueNumText.getText().toString());
            assertTrue(findText(d, "#3/100") != null);
            assertTrue(!detail.binding.noticeText.getText().toString().contains("%"));
            ViewGroup.LayoutParams pic = detail.binding.detailImage.getLayoutParams();   // 作品详情, 750 × 1600
            // The picture keeps its 750 × 1600 ratio: height = width / (750 / 1600). A width of
            // 750 gives 1600, and 375 gives 800. The cast truncates, as the screen's own sizing is
            // expected to.
            assertTrue(detail.binding.detailSectionTitle.getVisibility() == View.VISIBLE && pic.height == (int) (pic.width / (750f / 1600)));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    /** The buyer's own listing's detail: follow, copy the contract address, the transfers, cancel the resale. */
    @Test
    @SuppressWarnings("unchecked")
    public void theOwnersGoodsDetailFollowsCopiesListsItsTransfersAndCancelsTheResale() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            View list = goodsOf("1001", "¥99").getWindow().getDecorView();
            // In album 1001 the ¥88 listing is the buyer's own, so its detail offers 取消寄售 instead
            // of a buy action.
            click((View) findText(list, "¥88").getParent().getParent());
            AlbumDetailActivity detail = follow();
            View d = detail.getWindow().getDecorView();
            waitFor(() -> findText(d, "取消寄售") != null);

            click(detail.binding.focusLayout);
            waitFor(() -> "关注成功".equals(lastToast()));
            AtomicReference<Object> focus = new AtomicReference<>();
            // The just-followed album must come first in page 1, which holds up to 20.
            ProductRequests.getInstance().getResellAlbumsByPage(1, 20, observer(focus));
            waitFor(() -> focus.get() != null);
            assertEquals(1001L, ((IApiResponse<ResellAlbumInfoResp>) focus.get()).getData().getList().get(0).getAlbumId());

            // The copy icon sits in the same parent as the address text, so it is looked up from
            // there.
            click(((View) findText(d, "0xc0ffee0000000000000000000000000000001001").getParent()).findViewById(ViewIds.icon));
            assertEquals("合约地址已复制到剪切板", lastToast());
            ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("0xc0ffee0000000000000000000000000000001001", clip.getPrimaryClip().getItemAt(0).getText().toString());

            click(detail.binding.resellRecordButton);
            View records = follow().getWindow().getDecorView();
            waitFor(() -> findText(records, "藏家小王") != null);

            click(findText(d, "取消寄售"));
            // The same decor view is reused: cancelling reloads this detail in place instead of
            // opening a new page.
            waitFor(() -> findText(d, "取消寄售") == null);              // the detail reloaded: no longer listed
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    /**
     * 水墨山河 with 101 listings, more than the page of 100 the list asks for: the number tab lists them by number as
     * the server answers, and scrolling to the end appends the server's next page.
     */
    @Test
    public void theNumberTabListsByNumberAndScrollingToTheEndAppendsTheNextPage() {
        Object seed = LocalBackend.server().snapshot();
        try {
            // Listing n is priced 100 + n, so 101 listings give more than one page of 100.
            sellerLists(1003, "0", 101, number -> (100 + number) + ".00");      // 101 of the platform's stock
            FragmentActivity page = goodsOf("1003", "编号：#4");
            click((View) findText(page.getWindow().getDecorView(), "按编号排序").getParent());
            // The second pager child holds the number tab's list.
            RecyclerView list = ((ViewPager) page.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.recycler_view);
            List<String> byNumber = new ArrayList<>();      // what the server answers the tab's order 2, number descending
            // 104 down to 4 is 101 numbers. The first page holds 104 to 5, and the next page adds
            // 4.
            for (int n = 104; n >= 4; n--) byNumber.add(String.valueOf(n));
            waitFor(() -> numbers(list).equals(byNumber.subList(0, 100)));
            // Position 99 is the last row of the first page; reaching it is what asks for the next
            // page.
            list.scrollToPosition(99);
            waitFor(() -> numbers(list).equals(byNumber));    // the next page, appended
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    /**
     * Only goods rows are counted, so a load-more footer or other rows never show up in the
     * numbers.
     */
    private static List<String> numbers(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (Object row : ((LoadMoreAdapter) rows.getAdapter()).getData()) {
            if (row instanceof GoodsListDetailData) out.add(((GoodsListDetailData) row).getGNum());
        }
        return out;
    }

    /** An album's goods list, opened as the market opens it; waits for a text (album 1001: the seller's listing at 99). */
    private static FragmentActivity goodsOf(String aid, String shown) {
        Bundle album = new Bundle();
        album.putString("aid", aid);
        album.putString("market_type", "2");
        // A bare activity stands in for the market as the place the route is started from; its
        // next started intent is then launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.INSTANCE.navigateUrlWithBundle(from, "/module_product/fragment/GoodsListFragment", album);
        FragmentActivity page = start(shadowOf(from).getNextStartedActivity());
        waitFor(() -> findText(page.getWindow().getDecorView(), shown) != null);
        return page;
    }
}
