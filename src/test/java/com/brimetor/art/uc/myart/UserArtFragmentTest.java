package com.brimetor.art.uc.myart;

import static host.ProductSupport.click;
import static host.ProductSupport.nextScreen;
import static host.UcSupport.findText;
import static host.UcSupport.lastToast;
import static host.UcSupport.pause;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.event.EventMessage;

import art.i8.wanka.R;
import com.brimetor.art.product.activity.AlbumDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrovio.commonmodule.router.navigation.Navigation;
import host.LocalBackend;
import host.ProductSupport;
import host.UcSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My art, opened as the Mine tab opens it: the three tabs, the name search, an album's sheet of goods. */
@RunWith(RobolectricTestRunner.class)
public class UserArtFragmentTest {

    /** The page of one tab (0 藏品, 1 盲盒, 2 已卖出), shown as the user swipes to it. */
    /** Opens a user's page as MineTabFragment.openMyArt opens the session user's (and album pages an owner's). */
    private static FragmentActivity open(String userId) {
        UcSupport.login(ProductSupport.BUYER);
        Bundle args = new Bundle();
        args.putSerializable("userId", userId);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.INSTANCE.navigateUrlWithBundle(from, "/module_uc/fragment/MyArtFragment", args);
        return UcSupport.start(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void listsTheOwnTabsSearchesAndShowsAnAlbumsGoods() {
        FragmentActivity page = open("10001");

        View arts = UcSupport.tab(page, MyArtContentFragment.class, 0);
        waitFor(() -> findText(arts, "水墨山河") != null);
        assertNotNull(findText(arts, "赛博朋克猫"));
        assertNotNull(findText(arts, "持有2,在售1"));          // 星河漫游: two held, one listed at 88
        EditText search = arts.findViewById(R.id.searchEditText);
        search.setText("水墨");
        waitFor(() -> findText(arts, "赛博朋克猫") == null);
        assertNotNull(findText(arts, "水墨山河"));
        ((SmartRefreshLayout) arts.findViewById(R.id.refreshLayout)).autoRefresh();   // pulled: still the search
        UcSupport.settle();
        assertNull(findText(arts, "赛博朋克猫"));
        search.setText("");
        waitFor(() -> findText(arts, "星河漫游") != null);
        View like = ((View) findText(arts, "水墨山河").getParent().getParent()).findViewById(R.id.artContentLike);
        click(like);                                                     // follow, then unfollow, on the server
        waitFor(() -> "关注成功".equals(lastToast()));
        pause(1000);
        click(like);
        waitFor(() -> "取消关注成功".equals(lastToast()));
        assertEquals("0", LocalBackend.server().lastRequest("/nft-web/nft/product/focusOnAlbum").str("isFocus"));

        View boxes = UcSupport.tab(page, MyArtContentFragment.class, 1);
        waitFor(() -> findText(boxes, "幸运星盲盒 第一季") != null);
        View sold = UcSupport.tab(page, MyArtContentFragment.class, 2);
        waitFor(() -> findText(sold, "暂无藏品") != null);  // 10001 has sold nothing

        UcSupport.tab(page, MyArtContentFragment.class, 0);
        click((View) findText(arts, "星河漫游").getParent().getParent());   // the card
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "寄售") != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View sheetView = sheet.getWindow().getDecorView();
        assertNotNull(findText(sheetView, "共2份"));
        assertNotNull(findText(sheetView, "¥88.00"));
        assertNotNull(findText(sheetView, "未挂售"));
        click((View) findText(sheetView, "寄售").getParent());
        assertEquals(AlbumDetailActivity.class.getName(), nextScreen());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void anotherUsersPageShowsTheirNameAndCopiesTheirAddress() {
        FragmentActivity page = open("10002");
        TextView name = page.findViewById(R.id.tvUserName);
        TextView address = page.findViewById(R.id.tvWalletAddress);
        waitFor(() -> "收藏家阿李".contentEquals(name.getText()));
        click(address);
        assertEquals("区块链地址已复制", UcSupport.lastToast());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(address.getText().toString().startsWith("0x"));
        View arts = UcSupport.tab(page, MyArtContentFragment.class, 0);
        waitFor(() -> findText(arts, "赛博朋克猫") != null);            // their goods, not the viewer's
        assertNull(findText(arts, "水墨山河"));
        EventBus.getDefault().post(new EventMessage<>(10001008));      // a status change reloads their list again
        UcSupport.settle();
        assertNull(findText(arts, "水墨山河"));
    }
}
