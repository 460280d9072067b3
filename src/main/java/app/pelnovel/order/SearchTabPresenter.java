/*
 * Builds the search screen's tab list. About 300 ms after a view is attached, it reads the
 * category flags from the intent extras and shows either the TOTAL tab alone for a category
 * search, or TOTAL followed by ALBUM, BLIND_BOX, SINGLE and GAME. clearDisposables cancels a build
 * that has not run yet.
 */
package app.pelnovel.order;

import android.app.Activity;
import android.os.Bundle;

import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.art.product.enums.TabSearchTypeEnum;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.ui.common.MainThreadExecutor;

import java.util.ArrayList;
import java.util.List;

public class SearchTabPresenter extends TaggedPresenter<SearchTabPresenter.SearchTabView> {


    public interface SearchTabView extends MvpView {

        void showTabs(List<CustomTabItemBean> labels);

    }

    public Activity activity;
    public boolean isSearchByCategory = false;
    public String categoryId = "";
    public String categoryTitle = "";

    public void loadArguments() {
        // With no activity or no extras the fields keep their defaults, so all five tabs are
        // built; a missing CATEGORY_ID or CATEGORY_TITLE becomes null.
        Bundle bundle = activity == null ? null : activity.getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            isSearchByCategory = bundle.getBoolean("IS_SEARCH_BY_CATEGORY_ID", false);
            categoryId = bundle.getString("CATEGORY_ID");
            categoryTitle = bundle.getString("CATEGORY_TITLE");
        }
        buildTabs();
    }


    public void buildTabs() {
        List<CustomTabItemBean> tabs = new ArrayList<>();
        tabs.add(new CustomTabItemBean(TabSearchTypeEnum.TOTAL.index, TabSearchTypeEnum.TOTAL.label));

        if (!isSearchByCategory) {
            tabs.add(new CustomTabItemBean(TabSearchTypeEnum.ALBUM.index, TabSearchTypeEnum.ALBUM.label));
            tabs.add(new CustomTabItemBean(TabSearchTypeEnum.BLIND_BOX.index, TabSearchTypeEnum.BLIND_BOX.label));
            tabs.add(new CustomTabItemBean(TabSearchTypeEnum.SINGLE.index, TabSearchTypeEnum.SINGLE.label));
            tabs.add(new CustomTabItemBean(TabSearchTypeEnum.GAME.index, TabSearchTypeEnum.GAME.label));
        }

        if (getMvpView() != null) {
            getMvpView().showTabs(tabs);
        }
    }

    @Override
    public void attachView(BaseView mvpView, SearchTabView view) {
        super.attachView(mvpView, view);
        activity = mvpView;

        // The build is posted to run later on the main thread rather than during attach.
        MainThreadExecutor.getInstance().postDelayed(refreshRunnable, 300);
    }

    /**
     * Held in one field so removeCallbacks can match the same runnable that attachView posted.
     */
    public Runnable refreshRunnable = () -> runRefresh();

    private void runRefresh() {
        loadArguments();
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        // Removing the callback stops a delayed build that has not run yet.
        MainThreadExecutor.getInstance().removeCallbacks(refreshRunnable);
    }
}
