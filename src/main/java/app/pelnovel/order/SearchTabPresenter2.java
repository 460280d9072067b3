/*
 * Builds the sub-tab list for the active search tab and hands it to the attached view. The total
 * tab gets three sub-tabs (normal, blind box, game) and the blind-box tab only blind box. The
 * album, single and game tabs get only normal. loadSearchTabs just delegates to populateTabs.
 */
package app.pelnovel.order;

import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.art.product.enums.TabArtSubTypeEnum;
import com.brimetor.art.product.enums.TabSearchTypeEnum;

import app.mvp.BaseView;
import app.mvp.BasePresenter2;
import app.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

public class SearchTabPresenter2 extends BasePresenter2<SearchTabPresenter2.TabView> {

    public void populateTabs(TabSearchTypeEnum activeTab) {
        List<CustomTabItemBean> items = new ArrayList<>();
        // An enum constant without a case leaves the list empty, and the view still receives it; a
        // null activeTab throws NullPointerException at this switch.
        switch (activeTab) {
            case TOTAL:
                items.add(new CustomTabItemBean(TabArtSubTypeEnum.NORMAL.index, TabArtSubTypeEnum.NORMAL.desc));
                items.add(new CustomTabItemBean(TabArtSubTypeEnum.BLIND_BOX.index, TabArtSubTypeEnum.BLIND_BOX.desc));
                items.add(new CustomTabItemBean(TabArtSubTypeEnum.GAME.index, TabArtSubTypeEnum.GAME.desc));
                break;
            case BLIND_BOX:
                items.add(new CustomTabItemBean(TabArtSubTypeEnum.BLIND_BOX.index, TabArtSubTypeEnum.BLIND_BOX.desc));
                break;
            case ALBUM:
            case SINGLE:
            case GAME:
                items.add(new CustomTabItemBean(TabArtSubTypeEnum.NORMAL.index, TabArtSubTypeEnum.NORMAL.desc));
                break;
        }

        // If no view is attached the list is dropped without error.
        TabView view = getMvpView();
        if (view != null) {
            view.showTabs(items);
        }
    }

    public interface TabView extends MvpView {
        /**
         *
         * 展示列表
         */
        void showTabs(List<CustomTabItemBean> items);

    }


    @Override
    public void attachView(BaseView baseView, TabView mvpView) {
        super.attachView(baseView, mvpView);
    }

    /** The search page's name for building the sub-tabs of the active tab. */
    public void loadSearchTabs(TabSearchTypeEnum activeTab) {
        populateTabs(activeTab);
    }
}
