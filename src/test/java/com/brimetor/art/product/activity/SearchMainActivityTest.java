package com.brimetor.art.product.activity;

import static host.ProductSupport.click;
import static host.UcSupport.findText;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 1f: the older search page: a keyword lists the matching albums, one with no match the empty state. */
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
}
