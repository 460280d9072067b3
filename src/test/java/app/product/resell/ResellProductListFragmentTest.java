package app.product.resell;

import static host.ProductSupport.*;
import static host.UcSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.product.holder.ResellAlbumData;
import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.AppMainActivity;
import host.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The market's lists: 全部's sort menu orders the server's albums (and replaces the rows), its type filter narrows them,
 * a row opens its album's goods (a heterogeneous album's its own page); 我的关注 lists an album followed from its goods.
 */
@RunWith(RobolectricTestRunner.class)
public class ResellProductListFragmentTest {

    @Test
    public void sortingByPriceReordersTheAlbumsAndARowOpensItsGoods() {
        ResellProductListFragment all = marketsAllTab();
        pick(all.binding.titleText, "价格降序");
        waitFor(() -> names(all).equals(List.of("星河漫游", "赛博朋克猫")));   // 88 before 66, each once
        pick(all.binding.titleText, "价格升序");
        waitFor(() -> names(all).equals(List.of("赛博朋克猫", "星河漫游")));

        click(all.binding.gridList.getListView().getChildAt(0));     // 赛博朋克猫's goods
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1002", goods.getStringExtra("aid"));
    }

    @Test
    public void theTypeFilterListsOnlyBlindBoxesOrOnlyCollectibles() {
        ResellProductListFragment all = marketsAllTab();
        assertEquals("数字藏品", all.binding.subtitleText.getText().toString());   // the dictionary's first type
        assertFalse(LocalBackend.server().lastRequest("/nft-web/nft/market").query.containsKey("albumId"));  // no album chosen
        pick(all.binding.subtitleText, "盲盒");
        waitFor(() -> names(all).equals(List.of("幸运星盲盒 第一季")));           // the seller's box listed at 30
        pick(all.binding.subtitleText, "数字藏品");
        waitFor(() -> names(all).equals(List.of("赛博朋克猫", "星河漫游")));
    }

    @Test
    public void anAlbumFollowedFromItsGoodsIsListedUnderMyFocus() {
        Object seed = LocalBackend.server().snapshot();
        try {
            ResellProductListFragment all = marketsAllTab();
            click(all.binding.gridList.getListView().getChildAt(0));     // 赛博朋克猫's goods
            FragmentActivity goods = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            ImageView like = goods.findViewById(R.id.goods_list_top_like);
            click(like);
            waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.icon_focused);
            goods.finish();

            ((ViewPager) all.requireView().getParent()).setCurrentItem(0);     // 我的关注
            waitFor(() -> names(tab(all.getParentFragmentManager(), "-3")).equals(List.of("赛博朋克猫")));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void aHeterogeneousAlbumsRowOpensItsOwnPage() {
        Object seed = LocalBackend.server().snapshot();
        try {
            sellerLists(1005, "10002", 1, number -> "50.00");              // the seller lists one 金钻徽章
            ResellProductListFragment all = marketsAllTab(3);
            click(all.binding.gridList.getListView().getChildAt(names(all).indexOf("金钻徽章")));
            assertEquals("DiffAlbumFragment", screen(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    private static ResellProductListFragment marketsAllTab() {
        return marketsAllTab(2);
    }

    /** The main screen's market, as the buyer, with its 全部 list shown (the albums listed for resale: two in the seed). */
    private static ResellProductListFragment marketsAllTab(int albums) {
        login(BUYER);
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(3000);   // the launcher waits for its root scan
        Intent home = shadowOf(launcher).getNextStartedActivity();
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, home).setup().get();
        main.findViewById(R.id.ll_navi_market).performClick();
        ResellProductListFragment[] all = new ResellProductListFragment[1];
        waitFor(() -> (all[0] = tab(main.getSupportFragmentManager(), "-1")) != null && names(all[0]).size() == albums);
        return all[0];
    }

    /** Opens a menu of the list's bar and picks an entry. */
    private static void pick(View bar, String entry) {
        click(bar);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click((View) findText(menu, entry).getParent());
    }

    private static ResellProductListFragment tab(FragmentManager fm, String classifyId) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ResellProductListFragment && classifyId.equals(((ResellProductListFragment) f).classifyId)) {
                return (ResellProductListFragment) f;
            }
            ResellProductListFragment inner = f.isAdded() ? tab(f.getChildFragmentManager(), classifyId) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static List<String> names(ResellProductListFragment list) {
        List<String> names = new ArrayList<>();
        if (list == null || list.binding.gridList.getListView().adapter == null) return names;
        for (Object row : list.binding.gridList.getListView().adapter.getItems()) {
            names.add(((ResellAlbumData) row).getAlbum().getAlbumName());
        }
        return names;
    }
}
