/*
 * Shows a paged grid of resale items, either products or albums, with a filter menu and a sort
 * menu in a bottom bar that narrow what is loaded. Arguments pick the market tab, query type and
 * classify id. The first load is posted 100 ms later through refreshTask, which fills default
 * filter and sort values from FilterDicManager and asks the presenter for the tab. Later pages go
 * through loadData(boolean), which sends the current filter ids, sort id and pageIndex to the
 * presenter, and the presenter answers through showProducts, showAlbums, showBlindBoxes or
 * showError. Menu choices, bus events and visibility changes reset paging and reload, while in
 * blind-box mode the open filter menu pages its own rows into pelnoVelList.
 */
package app.product.resell;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.product.beans.PelnoVelInfoBean;
import com.brimetor.api.product.beans.FilterDicInfoBean;
import com.brimetor.api.product.beans.ResellAlbumInfoBean;
import com.brimetor.api.product.beans.ResellProductInfoBean;
import com.brimetor.art.base.enums.PageNumType;
import com.brimetor.art.product.enums.ClassifyTabEnum;
import com.brimetor.art.product.enums.PersonMainPageTypeEnum;
import com.brimetor.art.product.enums.QueryTypeEnum;
import com.brimetor.art.product.enums.TabMarketTypeEnum;
import com.brimetor.art.product.manager.FilterDicManager;
import com.brimetor.art.product.widgets.menu.GoodsFilterMenuTool;
import com.brimetor.art.product.widgets.product.ArtGridListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.art.module.base.config.ShareConfig;
import app.event.EventMessage;
import app.flutter.FlutterRouter;
import app.ui.common.MainThreadExecutor;
import base.media.BaseMediaFragment;
import adapter.SimpleListAdapter;
import app.util2.LogTool;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.ui.support.ViewUtils;
import app.util3.StringUtils;
import app.util.display.DimenUtils;
import app.product.Colors;
import app.product.Icons;
import e.h.b.d.callback.CountProvider;
import app.ui.binding3.ProductListBinding;
import app.product.holder.AbstractProductItemData;
import app.product.holder.ResellAlbumData;
import app.product.holder.ResellProductData;
import app.pelnovel.order.ResellProductListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 二级藏品列表
 */
@Route(path = "/module_product/fragment/resellProductListFragment")
public class ResellProductListFragment extends
        BaseMediaFragment<ResellProductListPresenter, ResellProductListPresenter.ResellProductListView>
        implements ResellProductListPresenter.ResellProductListView, CountProvider {
    /**
     * Inflated in createContentView, and every view access in this class goes through it, so no
     * other method may run before the content view is created.
     */
    public ProductListBinding binding;
    /**
     * Taken from the grid list in bindRefreshLayout; finishLoad ends its refresh and load-more
     * animations, so it must be bound before any presenter result arrives.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with every loadData(boolean) call, starting at 1. It is reset to 1 on
     * reload or a menu change and grows by one after each non-empty page in showProducts or
     * showAlbums.
     */
    public int pageIndex = 1;
    /**
     * GAME is sent as tab type 1 by loadData(boolean) and hides bottomFrame in
     * refreshFilterLabels; every other value is sent as 0.
     */
    public TabMarketTypeEnum marketTabType = TabMarketTypeEnum.RESELL;
    // 藏品，盲盒
    public QueryTypeEnum queryType = QueryTypeEnum.ALBUM_PRODUCT;
    /**
     * onFilterMenuSelected fills either this or pelnoVelFilterId, depending on the query type, and
     * clears the other, so at most one of the two ids is non-empty after a selection.
     */
    public String albumFilterId = ""; // 筛选id
    /**
     * Empty means prepareDefaults has not run yet or found nothing, and it will then take the
     * first dictionary type or the "全部藏品" / "全部盲盒" label.
     */
    public String filterTitle = "";
    /**
     * Parsed with StringUtils.toInt in loadData(boolean); "0" is the fallback that goes with the
     * "最新上架" title.
     */
    public String sortId = "0"; // 排序
    public String sortTitle = "";
    /**
     * Blind-box entries backing the blind-box filter menu: a first page replaces the list and a
     * load-more page is appended to it. The last entry also supplies the paging cursor for the
     * next request.
     */
    public List<PelnoVelInfoBean> pelnoVelList = new ArrayList<>();
    /**
     * Id of the chosen child row; it is empty when a parent row was picked with no child.
     */
    public String subFilterId = "";
    /**
     * Read from the arguments, so it is null when the bundle lacks the key. It decides bottom-bar
     * visibility and whether the COLLECT event marks the page for refresh.
     */
    public String classifyId = "";
    public String pelnoVelFilterId = "";

    /**
     * Menu positions are handed back to showMenu so that a reopened menu starts from the last
     * choice. The onItemSelected callbacks store them before the selection listener runs.
     */
    public int sortParentPosition; // 排序菜单位置
    public int sortChildPosition;
    public int filterParentPosition; // 筛选菜单位置
    public int filterChildPosition;
    /**
     * Set by the event with code 10001036 on the COLLECT tab and consumed in onVisibilityChanged,
     * so the reload is deferred until the page is visible.
     */
    public boolean needRefresh = false;


    @Override
    public ResellProductListPresenter createPresenter() {
        return new ResellProductListPresenter();
    }

    @Override
    public ResellProductListPresenter.ResellProductListView getViewContract() {
        return this;
    }

    @Override
    public View createContentView() {
        binding = ProductListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void bindRefreshLayout() {
        // The refresh layout is the grid's own, so the list's pull gestures and the
        // finishRefresh/finishLoadMore calls in finishLoad act on the same view.
        refreshLayout = binding.gridList.getSmartRefreshView();
    }

    @Override
    public int getInitialState() {
        return 0;
    }

    // 重置并重新加载
    public final void reloadData() {
        // Resetting the no-more-data flag and re-enabling load more matters because a list that
        // reached its end earlier would otherwise stay locked after the reload.
        pageIndex = 1;
        binding.gridList.setNoMoreData(false); // 重置无更多数据状态
        binding.gridList.setEnableLoadMore(true); // 启用加载更多
        // With pageIndex back at 1, this requests the first page and passes false as isLoadMore to
        // the presenter.
        loadData(false);
    }

    @Override
    public void bindListeners() {
        // Both gestures are switched on here; reloadData and the replace path of
        // showProducts/showAlbums switch load more back on after it has been turned off.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        binding.gridList.setOnRefreshAndLoadMoreListener(new ArtGridListView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                reloadData();
            }

            @Override
            public void onLoadMore(@NotNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // Requests the page at the current pageIndex, which already points past the last
                // received page because showProducts/showAlbums increment it after each non-empty
                // page.
                loadData(false);
            }
        });

        // The subtitle label opens the filter menu and the title label opens the sort menu, and
        // each menu recolours only its own label while open.
        binding.subtitleText.setOnClickListener(v -> {
            showFilterMenu(v);
        });
        binding.titleText.setOnClickListener(v -> {
            showSortMenu(v);
        });
    }

    // 获取菜单高度
    public final int getMenuHeight() {
        // Space the dropdown menu may use, measured from the grid's top edge to the bottom of
        // contentLayout. For example, a content height of 1600 px with the list top at 200 px
        // gives 1400 px.
        int bottomBarBottom = binding.contentLayout.getHeight();
        int listTop = binding.gridList.getTop();
        return bottomBarBottom - listTop;
    }

    private void showFilterMenu(View anchorView) {
        // showFilterMenuInternal first saves the chosen positions, then calls this lambda, which
        // applies the choice.
        showFilterMenuInternal((parentMenuPosition, childMenuPosition, parentMenu, menuName) -> {
            onFilterMenuSelected(parentMenuPosition, childMenuPosition, parentMenu, menuName);
        });
    }

    /**
     * Turns a filter-menu choice into filter ids and a label, then reloads from page 1.
     */
    private void onFilterMenuSelected(int parentMenuPosition, int childMenuPosition, GoodsFilterMenuTool.MenuListItem parentMenu, GoodsFilterMenuTool.MenuListItem menuName) {
        if (parentMenu != null) {
            LogTool.log("类别：" + parentMenu.getId() + ", menuName: " + parentMenu.getTitle() + "，parentMenuPosition：" + parentMenuPosition
                    + ", childMenuPosition: " + childMenuPosition);
        }
        String defaultTitle;
        if (queryType == QueryTypeEnum.BLIND_BOX) {
            pelnoVelFilterId = parentMenu == null ? "" : parentMenu.getId();
            albumFilterId = "";
            defaultTitle = "全部盲盒";
        } else {
            pelnoVelFilterId = "";
            albumFilterId = parentMenu == null ? "" : parentMenu.getId();
            defaultTitle = "全部藏品";
        }
        // A negative child position means a parent row was chosen without a child. For example,
        // parent "X" with child -1 gives subFilterId "" and filterTitle "X", and a null parent
        // falls back to the default title.
        if (childMenuPosition < 0) {
            subFilterId = "";
            filterTitle = parentMenu == null ? defaultTitle : parentMenu.getTitle();
        } else {
            subFilterId = menuName == null ? "" : menuName.getId();
            filterTitle = menuName == null ? "全部" : menuName.getTitle();
        }
        // Labels are refreshed before the request so the bar shows the new filter while the data
        // loads.
        pageIndex = 1;
        refreshFilterLabels();
        loadData(true);
    }

    /**
     * Runs as the filter menu's dismiss callback. Dropping the captured menu views here stops
     * showBlindBoxes from writing rows into a menu that is no longer shown.
     */
    private void restoreFilterIcon() {
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, Icons.arrowDown, 0);
        binding.subtitleText.setTextColor(getResources().getColor(Colors.textNormal));
        pelnoVelRefreshLayout = null;
        pelnoVelMenuAdapter = null;
    }

    private void showSortMenu(View anchorView) {
        showSortMenuInternal((parentMenuPosition, childMenuPosition, parentMenu, menuName) -> {
            onSortMenuSelected(parentMenuPosition, childMenuPosition, parentMenu, menuName);
        });
    }

    private void onSortMenuSelected(int parentMenuPosition, int childMenuPosition, GoodsFilterMenuTool.MenuListItem parentMenu, GoodsFilterMenuTool.MenuListItem menuName) {
        if (parentMenu != null) {
            LogTool.log("类别：" + parentMenu.getId() + "，parentMenuPosition：" + parentMenuPosition
                    + ", childMenuPosition: " + childMenuPosition);
        }
        // A null parent falls back to sort id "0" and the "最新上架" title, the same pair
        // prepareDefaults uses.
        sortId = parentMenu == null ? "0" : parentMenu.getId();
        sortTitle = parentMenu == null ? "最新上架" : parentMenu.getTitle();
        pageIndex = 1;
        refreshFilterLabels();
        loadData(true);
    }

    private void restoreSortIcon() {
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, Icons.arrowDown, 0);
        binding.titleText.setTextColor(getResources().getColor(Colors.textNormal));
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        // With a missing or empty bundle, the field defaults stay in place: RESELL, ALBUM_PRODUCT
        // and an empty classifyId.
        if (bundle != null && !bundle.isEmpty()) {
            int marketType = bundle.getInt("marketTabIndex", TabMarketTypeEnum.RESELL.index);
            marketTabType = TabMarketTypeEnum.getIndex(marketType);
            int queryIndex = bundle.getInt("queryType", QueryTypeEnum.ALBUM_PRODUCT.type);
            queryType = QueryTypeEnum.getType(queryIndex);
            classifyId = bundle.getString("classifyId");
        }
        // Visibility depends on queryType and classifyId, so it runs only after both are read.
        updateFilterVisibility();
        // 触发首次加载
        MainThreadExecutor.getInstance().postDelayed(refreshTask, 100);
    }

    /**
     * Calls the no-argument loadData, which fills the defaults and goes through
     * onMarketTabSelected instead of loadByTab.
     */
    public Runnable refreshTask = () -> {
        loadData();
    };

    private void loadData() {
        prepareDefaults();
        // Unlike loadData(boolean), this presenter call receives neither the sort id nor
        // pageIndex.
        getPresenter().onMarketTabSelected(marketTabType, queryType, albumFilterId, classifyId, subFilterId);
    }

    // 更新筛选条件可见性
    public final void updateFilterVisibility() {
        // The bottom bar is shown when classifyId equals the ALL id, or StringUtils.toInt gives a
        // positive number for it, or the query is for blind boxes. In every other case it is
        // hidden.
        if (!ClassifyTabEnum.ALL.getId().equals(classifyId)
                && StringUtils.toInt(classifyId) <= 0
                && queryType != QueryTypeEnum.BLIND_BOX) {
            binding.bottomBar.setVisibility(View.GONE);
        } else {
            binding.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Album-row click handler, handed to list items through getAlbumConfig.
     */
    public ResellAlbumData.ResellAlbumListener itemClickListener = (itemPosition, bean) -> {
        onAlbumClicked(itemPosition, bean);
    };

    private void onAlbumClicked(int itemPosition, ResellAlbumInfoBean bean) {
        // The throttle check runs before the null check, so a null bean still uses up a click.
        if (!ClickThrottle.canClickDefault()) return;
        if (bean == null) {
            return;
        }
        String aid = String.valueOf(bean.getAlbumId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_data_info", bean);
        bundle.putString("aid", aid);
        // Each target page gets the serialized bean, the album id as a string and the fixed
        // market_type "2".
        bundle.putString("market_type", "2");

        // Albums with type 1 open DiffAlbumFragment, and every other type opens GoodsListFragment
        // with the same bundle.
        if (bean.getAlbumType() == 1) {
            Navigation.INSTANCE.navigateUrlWithBundle(activity, "/module_app/fragment/DiffAlbumFragment", bundle);
            return;
        }
        Navigation.INSTANCE.navigateUrlWithBundle(activity, "/module_product/fragment/GoodsListFragment", bundle);
    }

    /**
     * Despite its name, this handles product-row clicks and is returned by getProductConfig.
     */
    public AbstractProductItemData.OnItemClickListener<ResellProductInfoBean> albumClickListener = (itemPosition, bean, personMainPageType) ->
            onProductClicked(itemPosition, bean, personMainPageType);

    private void onProductClicked(int itemPosition, ResellProductInfoBean bean,
                                  PersonMainPageTypeEnum personMainPageType) {
        if (bean == null) {
            return;
        }

        // Opens the detail page through FlutterRouter with the product's album id and gId, passing
        // the flag as true.
        FlutterRouter.getInstance().openPelnoVelDetailWithFlag(
                this.activity, bean.getAlbumId(), bean.getgId(), true);
    }

    @Override
    public AbstractProductItemData.OnItemClickListener getProductConfig() {
        return albumClickListener;
    }

    @Override
    public ResellAlbumData.ResellAlbumListener getAlbumConfig() {
        return itemClickListener;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The header shows while loading, and it also stays shown whenever ShareConfig enables it,
        // so setLoading(false) only hides it when the flag is off.
        boolean visible = isLoading
                || ShareConfig.getInstance().isHeaderEnabled();
        ViewUtils.setVisibilitySafe(binding.headerLayout, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        MainThreadExecutor.getInstance().removeCallbacks(refreshTask);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event == null) return;
        // Re-evaluates the header using only the ShareConfig flag.
        if (event.getCode() == 10001015) {
            setLoading(ShareConfig.getInstance().isHeaderEnabled());
        } else if (event.getCode() == 10001016) {
            // Codes 10001016 and 10001019 are handled alike: the empty view is updated, and the
            // list reloads from page 1 only when it currently holds no items.
            if (binding.gridList == null) {
                return;
            }
            binding.gridList.updateEmptyView();
            if (binding.gridList.getListDataCount() == 0) {
                pageIndex = 1;
                binding.gridList.setNoMoreData(false); // 重置无更多数据状态
                binding.gridList.setEnableLoadMore(true); // 启用加载更多
                loadData(false);
            }
        } else if (event.getCode() == 10001019) {
            if (binding.gridList == null) {
                return;
            }
            binding.gridList.updateEmptyView();
            if (binding.gridList.getListDataCount() == 0) {
                pageIndex = 1;
                binding.gridList.setNoMoreData(false); // 重置无更多数据状态
                binding.gridList.setEnableLoadMore(true); // 启用加载更多
                loadData(false);
            }
        } else if (event.getCode() == 10001008) {
            // This code reloads from page 1 unconditionally, whatever the list holds.
            reloadData();
        } else if (event.getCode() == 10001036) {
            // Only a page on the COLLECT classify is marked; the reload waits for
            // onVisibilityChanged.
            if (TextUtils.equals(classifyId, ClassifyTabEnum.COLLECT.getId())) {
                needRefresh = true;
            }
        } else if (event.getCode() == 10001042) {
            // Fills in missing defaults and labels without starting a request.
            prepareDefaults();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The flag is cleared before reloading so each mark triggers a single reload.
        if (visible && needRefresh) {
            needRefresh = false;
            reloadData();
        }
    }

    // 设置默认值
    public final void prepareDefaults() {
        // Only empty titles are filled, so a choice the user already made survives. For an album
        // query with a first dictionary type labelled "L" with value "v", this sets albumFilterId
        // "v" and filterTitle "L".
        if (TextUtils.isEmpty(filterTitle) && queryType != QueryTypeEnum.BLIND_BOX) {
            List<FilterDicInfoBean.DicInfoBean> parents = FilterDicManager.Companion.getLazyInstance().getAllTypeList();
            if (parents != null && !parents.isEmpty()) {
                FilterDicInfoBean.DicInfoBean parent = parents.get(0);
                albumFilterId = parent.getValue();
                filterTitle = parent.getLabel();
            }
        }

        // Reached for blind boxes, and for albums when the type dictionary is empty or its first
        // label is empty; the filter id is then cleared.
        if (TextUtils.isEmpty(filterTitle)) {
            albumFilterId = "";
            filterTitle = queryType == QueryTypeEnum.BLIND_BOX ? "全部盲盒" : "全部藏品";
        }

        // The sort dictionary depends on the query type, and its first entry becomes the default
        // sort.
        if (TextUtils.isEmpty(sortTitle)) {
            List<FilterDicInfoBean.DicInfoBean> parents = queryType == QueryTypeEnum.BLIND_BOX ?
                    FilterDicManager.Companion.getLazyInstance().getBlindSortList() :
                    FilterDicManager.Companion.getLazyInstance().getSearchSortList();
            if (parents != null && !parents.isEmpty()) {
                FilterDicInfoBean.DicInfoBean info = parents.get(0);
                sortId = info.getValue();
                sortTitle = info.getLabel();
                if (!TextUtils.isEmpty(sortTitle)) {
                    binding.titleText.setText(sortTitle);
                }
            }
        }
        // Used when the dictionary is missing, empty or its first label is empty.
        if (TextUtils.isEmpty(sortTitle)) {
            sortId = "0";
            sortTitle = "最新上架";
        }
        refreshFilterLabels();
    }

    @Override
    public void showBlindBoxes(boolean isLoadMore, boolean hasNextPage, List<PelnoVelInfoBean> boxes) {
        // Stops the menu's refresh and load-more animations before anything else, so the spinner
        // ends even when the page is empty.
        finishRefresh();

        // Kept so that isLoadMoreEnabled can answer correctly when the filter menu is opened
        // again.
        hasMore = hasNextPage;
        // pelnoVelRefreshLayout is set only while the blind-box menu is open; otherwise it is null
        // and the loaded list is only stored.
        if (pelnoVelRefreshLayout != null) {
            pelnoVelRefreshLayout.setEnableLoadMore(hasNextPage);
        }
        // A load-more page is appended both to pelnoVelList and to the open menu. An empty page
        // leaves both unchanged.
        if (isLoadMore) {
            if (boxes == null || boxes.isEmpty()) {
                return;
            }
            pelnoVelList.addAll(boxes);
            if (pelnoVelMenuAdapter != null) {
                pelnoVelMenuAdapter.insertItems(toMenuItems(boxes));
            }
            return;
        }
        // A first page replaces the stored list.
        pelnoVelList.clear();
        pelnoVelList.addAll(boxes);

        if (pelnoVelMenuAdapter != null) {
            List<GoodsFilterMenuTool.MenuListItem> items = toMenuItems(boxes);
            // The "全部盲盒" row goes at index 0 so the menu layout matches buildFilterMenuItems. Row
            // positions are therefore one more than the positions in pelnoVelList.
            items.add(0, new GoodsFilterMenuTool.MenuListItem("", "全部盲盒", ""));
            pelnoVelMenuAdapter.setItems(items);
        }
    }

    public SmartRefreshLayout pelnoVelRefreshLayout;
    public SimpleListAdapter pelnoVelMenuAdapter;

    // 刷新头部筛选项文本
    public final void refreshFilterLabels() {
        // The GAME tab hides bottomFrame and every other tab shows it.
        if (marketTabType == TabMarketTypeEnum.GAME) {
            binding.bottomFrame.setVisibility(View.GONE);
        } else {
            binding.bottomFrame.setVisibility(View.VISIBLE);
        }
        binding.subtitleText.setText(filterTitle);
        // An empty sort title leaves the label's current text in place.
        if (!TextUtils.isEmpty(sortTitle)) {
            binding.titleText.setText(sortTitle);
        }
    }

    public final void loadData(boolean isLoadMore) {
        // For example, the GAME tab with sortId "3" sends tab type 1 and sort 3 together with the
        // current filters and pageIndex.
        int tabType = (marketTabType == TabMarketTypeEnum.GAME) ? 1 : 0;
        getPresenter().loadByTab(queryType.type, albumFilterId, tabType,
                pelnoVelFilterId, StringUtils.toInt(sortId), classifyId, subFilterId,
                pageIndex, isLoadMore);
    }

    /**
     * Each box becomes one row made from its id and name, with an empty third field. Null or empty
     * input yields a new, modifiable empty list, which showBlindBoxes relies on when it inserts
     * the "全部盲盒" row at index 0.
     */
    public final List<GoodsFilterMenuTool.MenuListItem> toMenuItems(List<PelnoVelInfoBean> boxes) {
        List<GoodsFilterMenuTool.MenuListItem> items = new ArrayList<>();
        if (boxes == null || boxes.isEmpty()) {
            return items;
        }
        for (PelnoVelInfoBean box : boxes) {
            items.add(new GoodsFilterMenuTool.MenuListItem(box.getId(), box.getName(), ""));
        }
        return items;
    }

    /**
     * Static accessors used by the anonymous menu callbacks below to read and write this
     * fragment's fields.
     */
    public static QueryTypeEnum getQueryType(ResellProductListFragment obj) {
        return obj.queryType;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public static List getPelnoVelList(ResellProductListFragment obj) {
        return obj.pelnoVelList;
    }

    public static boolean isHasMore(ResellProductListFragment obj) {
        return obj.hasMore;
    }

    /**
     * Each setter stores the position and returns the same value.
     */
    public static int setFilterParentPosition(ResellProductListFragment obj, int position) {
        obj.filterParentPosition = position;
        return position;
    }

    public static int setFilterChildPosition(ResellProductListFragment obj, int position) {
        obj.filterChildPosition = position;
        return position;
    }

    public static int setSortParentPosition(ResellProductListFragment obj, int position) {
        obj.sortParentPosition = position;
        return position;
    }

    public static int setSortChildPosition(ResellProductListFragment obj, int position) {
        obj.sortChildPosition = position;
        return position;
    }

    // 获取排序菜单项
    public final List<GoodsFilterMenuTool.MenuListItem> buildSortMenuItems() {
        // When the sort dictionary is missing or empty, this posts an EventBus message with code
        // 10001041 and returns an empty list.
        List<GoodsFilterMenuTool.MenuListItem> sortItems = new ArrayList<>();
        List<FilterDicInfoBean.DicInfoBean> dicSortList = queryType == QueryTypeEnum.BLIND_BOX
                ? FilterDicManager.Companion.getLazyInstance().getBlindSortList()
                : FilterDicManager.Companion.getLazyInstance().getSearchSortList();
        if (dicSortList == null || dicSortList.isEmpty()) { // 没有排序数据
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(10001041));
        } else {
            for (FilterDicInfoBean.DicInfoBean dicInfo : dicSortList) {
                sortItems.add(new GoodsFilterMenuTool.MenuListItem(dicInfo.getValue(), dicInfo.getLabel(), ""));
            }
        }
        return sortItems;
    }

    // 获取筛选菜单项
    public final List<GoodsFilterMenuTool.MenuListItem> buildFilterMenuItems() {
        // Album rows come from the type dictionary; each parent keeps its children, and every
        // child carries the parent's value as its third field. For example, parent "p" with
        // children "a" and "b" gives one row "p" with two child rows tagged "p".
        List<GoodsFilterMenuTool.MenuListItem> filterItems = new ArrayList<>();
        if (queryType == QueryTypeEnum.BLIND_BOX) {
            // Blind-box filter rows exist only after pelnoVelList has been loaded. Otherwise the
            // list is empty.
            if (pelnoVelList != null && !pelnoVelList.isEmpty()) {
                filterItems.add(new GoodsFilterMenuTool.MenuListItem("", "全部盲盒", ""));
                filterItems.addAll(toMenuItems(pelnoVelList));
            }
        } else {
            List<FilterDicInfoBean.DicInfoBean> parents =
                    FilterDicManager.Companion.getLazyInstance().getAllTypeList();
            if (parents == null || parents.isEmpty()) { // 没有分类数据
                // With no type dictionary, the menu still gets one "全部藏品" row, and an EventBus
                // message with code 10001041 is posted.
                filterItems.add(new GoodsFilterMenuTool.MenuListItem("", "全部藏品", ""));
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(10001041));
            } else {
                for (FilterDicInfoBean.DicInfoBean parent : parents) {
                    List<FilterDicInfoBean.DicInfoBean> childrenSource = parent == null ? null : parent.getChe();
                    List<GoodsFilterMenuTool.MenuListItem> childItems = null;
                    if (childrenSource != null && !childrenSource.isEmpty()) {
                        childItems = new ArrayList<>();
                        for (FilterDicInfoBean.DicInfoBean child : childrenSource) {
                            childItems.add(new GoodsFilterMenuTool.MenuListItem(
                                    child.getValue(), child.getLabel(), parent.getValue()));
                        }
                    }
                    filterItems.add(new GoodsFilterMenuTool.MenuListItem(
                            parent.getValue(), parent.getLabel(), "", childItems));
                }
            }

        }
        return filterItems;
    }

    @SuppressLint("RestrictedApi")
    public final void showSortMenuInternal(GoodsFilterMenuTool.ItemSelectListener itemSelectListener) {
        // The up arrow and selected colour mark the open menu; restoreSortIcon undoes both when
        // the menu is dismissed.
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, Icons.arrowUp, 0);
        binding.titleText.setTextColor(getResources().getColor(Colors.textSelected));

        List<GoodsFilterMenuTool.MenuListItem> sortItems = buildSortMenuItems();
        // The sort menu is anchored to the bottom bar in the MIDDLE position and reopens at the
        // saved positions. Refresh and load more are off and the height limit is 0.
        GoodsFilterMenuTool.MenuHelper.showMenu(activity, binding.bottomBar, sortParentPosition, sortChildPosition,
                sortItems, getMenuHeight(), GoodsFilterMenuTool.TabSideEnum.MIDDLE
                , new GoodsFilterMenuTool.FilterMenuCallback() {

                    @Override
                    public void onItemSelected(int parentMenuPosition, int childMenuPosition,
                                               GoodsFilterMenuTool.MenuListItem parentMenu,
                                               GoodsFilterMenuTool.MenuListItem menuName) {
                        // Positions are saved before the listener runs, so the next opening
                        // highlights this choice.
                        setSortParentPosition(ResellProductListFragment.this, parentMenuPosition);
                        setSortChildPosition(ResellProductListFragment.this, childMenuPosition);
                        if (itemSelectListener != null) {
                            itemSelectListener.onSelect(parentMenuPosition, childMenuPosition, parentMenu, menuName);
                        }
                    }

                    @Override
                    public boolean isRefreshEnabled() {
                        return false;
                    }

                    @Override
                    public boolean isLoadMoreEnabled() {
                        return false;
                    }

                    @Override
                    public int getHeightLimit() {
                        return 0;
                    }

                    @Override
                    public void onRefresh(SmartRefreshLayout refreshLayout, SimpleListAdapter listAdapter) {

                    }

                    @Override
                    public void onLoadMore(SmartRefreshLayout refreshLayout, SimpleListAdapter listAdapter) {

                    }

                    @Override
                    public int getBackgroundColor() {
                        return getResources().getColor(Colors.menuBackground);
                    }
                }, () -> {
                    restoreSortIcon();
                });
    }

    @SuppressLint("RestrictedApi")
    public final void showFilterMenuInternal(GoodsFilterMenuTool.ItemSelectListener itemSelectListener) {
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, Icons.arrowUp, 0);
        binding.subtitleText.setTextColor(getResources().getColor(Colors.textSelected));

        List<GoodsFilterMenuTool.MenuListItem> filterItems = buildFilterMenuItems();
        // At least 1 even when there are no rows. It is fixed when the menu opens, so rows paged
        // in later do not change the menu height.
        final int count = (filterItems == null || filterItems.isEmpty()) ? 1 : filterItems.size();
        GoodsFilterMenuTool.MenuHelper.showMenu(activity, binding.bottomBar, filterParentPosition, filterChildPosition,
                filterItems, getMenuHeight(), GoodsFilterMenuTool.TabSideEnum.LEFT
                , new GoodsFilterMenuTool.FilterMenuCallback() {

                    @Override
                    public void onItemSelected(int parentMenuPosition, int childMenuPosition,
                                               GoodsFilterMenuTool.MenuListItem parentMenu,
                                               GoodsFilterMenuTool.MenuListItem menuName) {
                        setFilterParentPosition(ResellProductListFragment.this, parentMenuPosition);
                        setFilterChildPosition(ResellProductListFragment.this, childMenuPosition);
                        if (itemSelectListener != null) {
                            itemSelectListener.onSelect(parentMenuPosition, childMenuPosition, parentMenu, menuName);
                        }
                    }

                    @Override
                    public boolean isRefreshEnabled() {
                        // Only the blind-box menu supports pull-to-refresh.
                        return getQueryType(ResellProductListFragment.this) == QueryTypeEnum.BLIND_BOX;
                    }

                    @Override
                    public boolean isLoadMoreEnabled() {
                        // Load more is offered only for blind boxes and only while the last
                        // showBlindBoxes call reported a next page.
                        return getQueryType(ResellProductListFragment.this) == QueryTypeEnum.BLIND_BOX
                                && isHasMore(ResellProductListFragment.this);
                    }

                    @Override
                    public int getHeightLimit() {
                        // 盲盒根据数量限制菜单高度
                        if (getQueryType(ResellProductListFragment.this) == QueryTypeEnum.BLIND_BOX) {
                            // 最多显示6项
                            int showCount = count;
                            if (showCount > 6) {
                                showCount = 6;
                            }
                            // For example, 3 blind boxes give 150 dp of height, and 10 are capped
                            // at 6 rows, giving 300 dp, converted to pixels. Album menus wrap
                            // their content.
                            return DimenUtils.dp2px(50.0F) * showCount;
                        } else {
                            return ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }

                    @Override
                    public void onLoadMore(SmartRefreshLayout refreshLayout, SimpleListAdapter listAdapter) {
                        if (getQueryType(ResellProductListFragment.this) == QueryTypeEnum.BLIND_BOX) {
                            // 盲盒
                            pelnoVelRefreshLayout = refreshLayout;
                            pelnoVelMenuAdapter = listAdapter;
                            // The paging cursor comes from the last stored box: its on-sale time
                            // and its id, or its album id when StringUtils.isNullString holds for
                            // the id. With no stored box, the cursor is 0 and "0".
                            PelnoVelInfoBean lastData = (pelnoVelList == null || pelnoVelList.isEmpty()) ? null :
                                    pelnoVelList.get(pelnoVelList.size() - 1);
                            long onSaleTime = lastData == null ? 0 : lastData.getOnSaleTime();
                            String lastBoxId = lastData == null ? "0"
                                    : StringUtils.isNullString(lastData.getId()) ? lastData.getAlbumId() : lastData.getId();
                            if (StringUtils.isNullString(lastBoxId)) {
                                lastBoxId = "0";
                            }
                            // A "0" cursor restarts from the beginning, so the menu rows are
                            // cleared first to avoid showing stale entries above the fresh page.
                            if ("0".equals(lastBoxId)) {
                                listAdapter.setItems(null);
                            }
                            getPresenter().requestPelnoVelList(onSaleTime, PageNumType.PAGE_DOWN.type, lastBoxId);
                        }
                    }

                    @Override
                    public void onRefresh(SmartRefreshLayout refreshLayout, SimpleListAdapter listAdapter) {
                        if (getQueryType(ResellProductListFragment.this) == QueryTypeEnum.BLIND_BOX) {
                            // 盲盒
                            pelnoVelRefreshLayout = refreshLayout;
                            pelnoVelMenuAdapter = listAdapter;
                            // A refresh always restarts the list with a zero time and a "0" id.
                            getPresenter().requestPelnoVelList(0L, PageNumType.PAGE_DOWN.type, "0");
                        }
                    }

                    @Override
                    public int getBackgroundColor() {
                        return getResources().getColor(Colors.menuBackground);
                    }
                }, () -> {
                    restoreFilterIcon();
                });
    }

    public void finishRefresh() {
        // Does nothing unless a blind-box menu has captured its refresh layout.
        if (pelnoVelRefreshLayout != null) {
            pelnoVelRefreshLayout.finishRefresh();
            pelnoVelRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getCount() {
        // Reports the grid's top offset in pixels, or 0 when there is no grid.
        return binding.gridList == null ? 0 : binding.gridList.getTop();
    }

    @Override
    public void showResellResults(boolean isAppend, List<ResellProductData> data) {
        // Resale results go through the same path as products.
        showProducts(isAppend, data);
    }

    @Override
    public void showProducts(boolean isLoadMore, List<ResellProductData> datas) {
        // finishLoad runs first, so spinners stop on every result. For example, a first page of 20
        // items replaces the list and moves pageIndex from 1 to 2, and a later empty load-more
        // page sets no-more-data and leaves pageIndex at 2.
        finishLoad();
        if (isLoadMore) {
            if (datas != null && !datas.isEmpty()) {
                binding.gridList.addData(datas);
                binding.gridList.setNoMoreData(false);
            } else {
                // 没有更多数据
                binding.gridList.setNoMoreData(true);
            }
        } else {
            // A replaced list scrolls to the top and re-enables load more that an earlier
            // end-of-data state may have turned off.
            binding.gridList.setData(datas);
            binding.gridList.scrollToTop();
            binding.gridList.setNoMoreData(false);
            binding.gridList.setEnableLoadMore(true);
        }
        if (datas != null && !datas.isEmpty()) {
            pageIndex++;
        }
    }

    @Override
    public void showAlbums(boolean isLoadMore, List<ResellAlbumData> datas) {
        // Same flow as showProducts, applied to album rows.
        finishLoad();
        if (isLoadMore) {
            if (datas != null && !datas.isEmpty()) {
                binding.gridList.addData(datas);
                binding.gridList.setNoMoreData(false);
            } else {
                // 没有更多数据
                binding.gridList.setNoMoreData(true);
            }
        } else {
            binding.gridList.setData(datas);
            binding.gridList.scrollToTop();
            binding.gridList.setNoMoreData(false);
            binding.gridList.setEnableLoadMore(true);
        }
        if (datas != null && !datas.isEmpty()) {
            pageIndex++;
        }
    }

    /**
     * Reported by the last blind-box page; it starts as true.
     */
    public boolean hasMore = true;

    @Override
    public void showError(String message) {
        // pageIndex is left unchanged, so the next load-more retries the page that failed.
        ToastUtils.showShort(message);
        binding.gridList.updateEmptyView();
        finishLoad();
    }

    public final void finishLoad() {
        // Ends the base loading overlay and both grid animations, whether the request succeeded or
        // failed.
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /** Ends the page's loading overlay. */
    public void hideLoadingView() {
        hideLoading();
    }
}
