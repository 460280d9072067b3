/*
 * Shows a grid of art products that ProductListPresenter supplies through the ProductListView
 * contract, which getViewContract returns as this fragment. The fragment reads the product type,
 * category and paging switches from its arguments. The presenter reports back through showProducts
 * or showError, and both stop any running refresh or load-more animation. Item clicks travel from
 * the presenter-built items through getItemClickCallback into onItemClick, which opens a Flutter
 * detail screen chosen by goods type.
 */
package app.product.resell;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.PersonMainPageTypeEnum;
import com.brimetor.art.product.enums.TabArtListTypeEnum;
import com.brimetor.art.product.widgets.product.ArtGridListView;

import base.media.BaseMediaFragment;
import app.flutter.FlutterRouter;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.product.holder.AbstractProductItemData;
import app.product.holder.ArtProductItem;
import app.pelnovel.order.ProductListPresenter;
import app.ui.support.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/module_product/fragment/artProductListFragment")
@Deprecated
public class ArtProductListFragment
        extends BaseMediaFragment<ProductListPresenter, ProductListPresenter.ProductListView>
        implements ProductListPresenter.ProductListView {

    /**
     * Assigned in initViews from the fragment_art_grid_list layout; applyRefreshArguments and the
     * presenter callbacks dereference it, so they need initViews to have run first.
     */
    public ArtGridListView gridView;

    // 类型
    public TabArtListTypeEnum productType = TabArtListTypeEnum.UNKNOWN;
    // 分类ID
    public int categoryId;
    // 分类名称
    public String categoryName;
    // 当前页码
    public int pageIndex = 1;

    /**
     * A field-initialised method reference that stays bound to this instance, so every item built
     * with getItemClickCallback lands in onItemClick.
     */
    public AbstractProductItemData.OnItemClickListener<ArtProductInfoBean> itemClickCallback =
            this::onItemClick;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_art_grid_list;
    }

    @Override
    public ProductListPresenter.ProductListView getViewContract() {
        return this;
    }

    @Override
    public void initViews() {
        gridView = (ArtGridListView) viewHelper.findView(ViewIds.grid_view);
    }

    @Override
    public ProductListPresenter createPresenter() {
        return new ProductListPresenter();
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null && !args.isEmpty()) {
            // A missing key falls back to UNKNOWN.index, and getIndex turns that back into the
            // UNKNOWN constant.
            int typeIndex = args.getInt(
                    "productTypeIndex",
                    TabArtListTypeEnum.UNKNOWN.index);

            productType = TabArtListTypeEnum.getIndex(typeIndex);

            // Absent keys give 0 for the category id and null for the name.
            categoryId = args.getInt("categoryId");
            categoryName = args.getString("categoryName");
        }

        /* 设置刷新、加载更多 */
        applyRefreshArguments();
    }

    @Override
    public void bindListeners() {
        gridView.setOnRefreshAndLoadMoreListener(new ArtGridListView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                // Pull-to-refresh only rewinds the page counter to the first page; it sends no
                // request from here.
                pageIndex = 1;
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
            }
        });

        gridView.setOnRetryBtnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        // Reload is left to the presenter, and its outcome comes back through showProducts or
        // showError.
        getPresenter().reload();
    }


    private void onItemClick(
            int clickId, ArtProductInfoBean productInfoBean, PersonMainPageTypeEnum homePageType) {
        if (productInfoBean == null) {
            return;
        }

        // Blind-box goods open the blind-box detail screen; every other goods type opens the
        // second-market album detail, both keyed by album id and goods id.
        if (productInfoBean.getgType() == GoodsTypeEnum.BLIND_BOX.type) {
            FlutterRouter.getInstance().openPelnoVelDetail(
                    context, productInfoBean.getAlbumId(), productInfoBean.getgId());
        } else {
            FlutterRouter.getInstance().openSecondMarketAlbumDetail(
                    context, productInfoBean.getAlbumId(), productInfoBean.getgId());
        }
    }

    @Override
    public void showError(String error) {
        // The spinner is stopped before the empty view is refreshed, so a failed load never leaves
        // the header spinning.
        finishRefresh();
        gridView.updateEmptyView();

        ToastUtils.showShort(error);
    }

    @Override
    public void showProducts(List<ArtProductItem> data) {
        // The whole list is replaced; this view has no append path.
        gridView.setData(data);
        finishRefresh();
    }

    @Override
    public AbstractProductItemData.OnItemClickListener getItemClickCallback() {
        return itemClickCallback;
    }

    /**
     * 结束刷新
     */
    public final void finishRefresh() {
        // Both are finished because the caller cannot tell whether a refresh or a load-more was in
        // progress.
        gridView.getSmartRefreshView().finishRefresh();
        gridView.getSmartRefreshView().finishLoadMore();
    }

    /**
     * 设置分页相关参数
     */
    public final void applyRefreshArguments() {
        Bundle args = getArguments();
        // With no arguments the widget keeps whatever refresh settings it already had.
        if (args == null || args.isEmpty() || gridView.getSmartRefreshView() == null) {
            return;
        }

        // Refresh and load-more default to off and nested scrolling defaults to on. An argument
        // bundle holding only a category therefore disables both gestures.
        boolean enableRefresh = args.getBoolean("srlEnableRefresh", false);
        gridView.getSmartRefreshView().setEnableRefresh(enableRefresh);

        boolean enableLoadMore = args.getBoolean("srlEnableLoadMore", false);
        gridView.getSmartRefreshView().setEnableLoadMore(enableLoadMore);

        boolean isNestedScroll = args.getBoolean("isNestedScroll", true);
        gridView.getSmartRefreshView().setNestedScrollingEnabled(isNestedScroll);
    }

}
