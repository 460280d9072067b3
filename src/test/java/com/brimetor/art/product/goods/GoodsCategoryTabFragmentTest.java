package com.brimetor.art.product.goods;

import static host.ProductSupport.*;
import static host.UcSupport.*;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import art.i8.wanka.R;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;
import com.syrovio.commonmodule.router.navigation.Navigation;
import host.LocalBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Market category tabs: 我的关注, 推荐, 全部 and the user's categories; my categories edited, reordered, saved, and the tabs follow. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryTabFragmentTest {

    @Test
    public void theTabsShowTheServersCategoriesAndFollowTheSavedChoice() {
        Object seed = LocalBackend.server().snapshot();
        try {
            SlidingTabLayout tabs = marketTabs();
            // The three fixed tabs come before the user's categories.
            for (String t : new String[] {"我的关注", "推荐", "全部", "潮玩", "国风"}) assertNotNull(t, findText(tabs, t));

            FragmentActivity edit = myCategories(tabs);
            View list = edit.getWindow().getDecorView();
            click((View) findText(list, "艺术").getParent());                 // out of my categories
            click(findText(list, "确认"));
            waitFor(edit::isFinishing);
            // 艺术 must be gone while 潮玩 stays, so an empty tab bar can't pass.
            waitFor(() -> findText(tabs, "艺术") == null && findText(tabs, "潮玩") != null);
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void aCategoryDraggedBeforeAnotherIsSavedInThatOrderAndTheTabsFollow() {
        Object seed = LocalBackend.server().snapshot();
        try {
            SlidingTabLayout tabs = marketTabs();
            FragmentActivity edit = myCategories(tabs);
            View list = edit.getWindow().getDecorView();
            View from = (View) findText(list, "权益").getParent();            // the grid's third row
            // The text's parent is the cell, the cell's parent the item, and the item's parent the
            // grid.
            RecyclerView grid = (RecyclerView) from.getParent().getParent();
            // One move event, reused for both moves: at 艺术's item, one pixel above its top.
            MotionEvent onto = touch(MotionEvent.ACTION_MOVE, (View) findText(list, "艺术").getParent(), -1);
            // The down comes first so the grid sees the touch start on the dragged cell.
            grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, from, 0));
            from.performLongClick();                                           // the cell starts the drag
            for (int i = 0; i < 2; i++) {                                      // up, just over 艺术 above it
                grid.dispatchTouchEvent(onto);
                // Idles between moves so the grid handles each one before the next.
                idle(20);
            }
            grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, from, 0));
            click(findText(list, "确认"));
            waitFor(edit::isFinishing);
            // 权益 now comes before 艺术, and the tabs keep the saved order.
            waitFor(() -> titles(tabs).equals(List.of("我的关注", "推荐", "全部", "权益", "艺术", "潮玩", "国风")));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    /** The market's category tabs, routed, as the buyer, once the server's categories are shown. */
    private static SlidingTabLayout marketTabs() {
        // The categories are the logged-in user's, so each test logs in first.
        login(BUYER);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.INSTANCE.navigateUrlWithBundle(from, "/module_product/fragment/goodsCategoryTabFragment", new Bundle());
        FragmentActivity market = start(shadowOf(from).getNextStartedActivity());
        SlidingTabLayout tabs = market.findViewById(R.id.tl_func_tabs);
        // 艺术 is one of the server's categories, so its tab shows that they have loaded.
        waitFor(() -> findText(tabs, "艺术") != null);
        return tabs;
    }

    /** The edit page of my categories, opened from the tabs' edit icon, with its categories shown. */
    private static FragmentActivity myCategories(View tabs) {
        // The tabs' edit icon has the id back_icon.
        click(tabs.getRootView().findViewById(R.id.back_icon));
        FragmentActivity edit = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> findText(edit.getWindow().getDecorView(), "艺术") != null);
        return edit;
    }

    /** A touch of the grid at a cell's left edge, dy from its top. */
    private static MotionEvent touch(int action, View cell, int dy) {
        View item = (View) cell.getParent();
        long t = SystemClock.uptimeMillis();
        // Item left and top are relative to the grid, so the event is in the grid's coordinates. x
        // is one pixel inside the item.
        return MotionEvent.obtain(t, t, action, item.getLeft() + 1, item.getTop() + dy, 0);
    }

    private static List<String> titles(SlidingTabLayout tabs) {
        List<String> titles = new ArrayList<>();
        // Titles in tab order, for comparing the whole sequence.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        return titles;
    }
}
