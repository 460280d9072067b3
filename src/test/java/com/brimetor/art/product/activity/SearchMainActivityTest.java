package com.brimetor.art.product.activity;

import static host.ProductSupport.click;
import static host.UcSupport.findText;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;

import static org.junit.Assert.assertNull;

import android.view.View;

import art.i8.wanka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older search page: a keyword lists the matching albums, one with no match the empty state. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

    @Test
    public void aKeywordListsTheMatchingAlbumsAndNoMatchTheEmptyState() {
        SearchMainActivity page = open("/module_product/activity/searchMainActivity", null);
        page.mEtKeywordsInput.setText("赛博");
        click(page.mTvOperateBtn);
        waitFor(() -> findText(page.getWindow().getDecorView(), "赛博朋克猫") != null);
        page.mEtKeywordsInput.setText("没有这个");                       // no match: the code's empty state
        click(page.mTvOperateBtn);
        waitFor(() -> findText(page.getWindow().getDecorView(), "赛博朋克猫") == null
                && findText(page.getWindow().getDecorView(), "没有找到相关藏品") != null);
    }

    /** The server's hot words, one tapped is searched; the page keeps it in its history, which 清除 empties. */
    @Test
    public void aHotWordTappedIsSearchedAndKeptInTheHistoryTillCleared() {
        SearchMainActivity page = open("/module_product/activity/searchMainActivity", null);
        waitFor(() -> findText(page.historyFragment.requireView().findViewById(R.id.hot_fold_list_view), "赛博朋克猫") != null);
        click((View) findText(page.historyFragment.requireView().findViewById(R.id.hot_fold_list_view), "赛博朋克猫").getParent());
        waitFor(() -> findText(page.mClCoordinatorLayout, "赛博朋克猫") != null);       // its results
        page.finish();

        SearchMainActivity again = open("/module_product/activity/searchMainActivity", null);
        View history = again.historyFragment.requireView().findViewById(R.id.his_fold_list_view);
        waitFor(() -> findText(history, "赛博朋克猫") != null);
        click(again.historyFragment.requireView().findViewById(R.id.his_delete));
        waitFor(() -> findText(history, "赛博朋克猫") == null);
        again.finish();
        SearchMainActivity third = open("/module_product/activity/searchMainActivity", null);
        assertNull(findText(third.historyFragment.requireView().findViewById(R.id.his_fold_list_view), "赛博朋克猫"));
    }
}
