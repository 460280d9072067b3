package app.product.resell;

import static host.ProductSupport.*;
import static host.UcSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.product.holder.ResellAlbumData;
import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.AppMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The market's 全部 list: the sort menu orders the server's albums (and replaces the rows), a row opens its album's goods. */
@RunWith(RobolectricTestRunner.class)
public class ResellProductListFragmentTest {

    @Test
    public void sortingByPriceReordersTheAlbumsAndARowOpensItsGoods() {
        login(BUYER);
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(10);
        Intent home = shadowOf(launcher).getNextStartedActivity();
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, home).setup().get();
        main.findViewById(R.id.ll_navi_market).performClick();
        ResellProductListFragment[] all = new ResellProductListFragment[1];
        waitFor(() -> (all[0] = allTab(main.getSupportFragmentManager())) != null && names(all[0]).size() == 2);

        click(all[0].binding.titleText);                           // sort
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click((View) findText(menu, "价格降序").getParent());
        waitFor(() -> names(all[0]).equals(List.of("星河漫游", "赛博朋克猫")));   // 88 before 66, each once
        click(all[0].binding.titleText);
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click((View) findText(menu, "价格升序").getParent());
        waitFor(() -> names(all[0]).equals(List.of("赛博朋克猫", "星河漫游")));

        click(all[0].binding.gridList.getListView().getChildAt(0));     // 赛博朋克猫's goods
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1002", goods.getStringExtra("aid"));
    }

    private static ResellProductListFragment allTab(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ResellProductListFragment && "-1".equals(((ResellProductListFragment) f).classifyId)) {
                return (ResellProductListFragment) f;
            }
            ResellProductListFragment inner = f.isAdded() ? allTab(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static List<String> names(ResellProductListFragment list) {
        List<String> names = new ArrayList<>();
        if (list.binding.gridList.getListView().adapter == null) return names;
        for (Object row : list.binding.gridList.getListView().adapter.getItems()) {
            names.add(((ResellAlbumData) row).getAlbum().getAlbumName());
        }
        return names;
    }
}
