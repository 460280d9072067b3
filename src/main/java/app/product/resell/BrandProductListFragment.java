/*
 * Lists a brand's products in a grid that pages through BrandProductPresenter. Pull-to-refresh is
 * turned off and load-more is turned on. Reaching the end asks the presenter for more, and
 * onLoadResult either appends the page or replaces the list, then updates the no-more footer. The
 * retry button and one event code both trigger a full reload. Item clicks branch on goods type,
 * album type and sale status, and lead either to a Flutter detail screen or to a native album
 * route.
 */
package app.product.resell;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.PersonMainPageTypeEnum;
import com.brimetor.art.product.enums.TabArtListTypeEnum;
import com.brimetor.art.product.widgets.product.ArtGridListView;

import base.media.BaseMediaFragment;
import app.event.EventMessage;
import app.flutter.FlutterRouter;
import app.pelnovel.order.BrandProductPresenter;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.product.holder.AbstractProductItemData;
import app.product.holder.ProductItemData;
import app.ui.support.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/module_product/fragment/brandProductListFragment")
public class BrandProductListFragment
        extends BaseMediaFragment<BrandProductPresenter, BrandProductPresenter.BrandProductView>
        implements BrandProductPresenter.BrandProductView {

    /**
     * Looked up in initViews; every presenter callback below uses it.
     */
    public ArtGridListView gridView;

    // 类型
    public TabArtListTypeEnum productType = TabArtListTypeEnum.UNKNOWN;
    // 分类ID
    public int categoryId;
    // 分类名称
    public String categoryName;

    /**
     * Bound to this instance, so the items the presenter builds via getItemClickCallback call
     * onItemClick.
     */
    public AbstractProductItemData.OnItemClickListener<ArtProductInfoBean> itemClickCallback =
            this::onItemClick;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_art_grid_list;
    }

    @Override
    public BrandProductPresenter.BrandProductView getViewContract() {
        return this;
    }

    @Override
    public void initViews() {
        gridView = (ArtGridListView) viewHelper.findView(ViewIds.grid_view);
        // Only scrolling to the end fetches data; pulling down does nothing.
        gridView.setEnableRefresh(false);
        gridView.setEnableLoadMore(true);
    }

    @Override
    public BrandProductPresenter createPresenter() {
        return new BrandProductPresenter();
    }

    public final void applyArguments() {
        Bundle args = getArguments();
        if (args != null) {
            args.isEmpty();
        }
    }

    @Override
    public void bindListeners() {
        gridView.setOnRefreshAndLoadMoreListener(new ArtGridListView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                // This is the only trigger for further pages; the results arrive in onLoadResult
                // or showError.
                getPresenter().loadData(false);
            }
        });

        gridView.setOnRetryBtnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        getPresenter().reload();
    }


    private void onItemClick(
            int clickId, ArtProductInfoBean productInfoBean, PersonMainPageTypeEnum homePageType) {
        if (productInfoBean == null) {
            return;
        }

        // These are read once because several navigation branches below share them.
        String artId = productInfoBean.getAlbumId();
        String goodsId = productInfoBean.getgId();
        int albumType = productInfoBean.getAlbumType();

        // Routing example: blind box gives blind-box detail. Otherwise albumType 1 gives the
        // native DiffAlbumFragment. Otherwise a SOLD_OUT status gives the second-market album
        // detail, and any other status gives the regular album detail.
        if (productInfoBean.getgType() == GoodsTypeEnum.BLIND_BOX.type) {
            FlutterRouter.getInstance().openPelnoVelDetail(
                    context, artId, goodsId);
        } else {
            // The status is only consulted when albumType is not 1.
            GoodsSaleStatusEnum statusEnum = GoodsSaleStatusEnum.getStatus(productInfoBean.getOnSale());
            if (albumType == 1) {
                // The native route needs an album id, so an empty one ends the click without
                // navigating.
                if (TextUtils.isEmpty(artId)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("aid", artId);
                // The market type is passed as the string "1", not as an int.
                bundle.putString("market_type", "1");
                Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_app/fragment/DiffAlbumFragment", bundle);
            } else {
                if (statusEnum == GoodsSaleStatusEnum.SOLD_OUT) {
                    FlutterRouter.getInstance().openSecondMarketAlbumDetail(
                            context, artId, goodsId);
                } else {
                    FlutterRouter.getInstance().openAlbumDetail(
                            context, artId, goodsId);
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        finishRefresh();
        gridView.updateEmptyView();

        ToastUtils.showShort(error);
    }

    @Override
    public void onLoadResult(boolean isLoadMore, boolean canLoadMore, List<ProductItemData> data) {
        // This also hides the loading indicator, so the indicator closes on success as well as on
        // error.
        finishRefresh();
        // The flag is set before the empty-page check, so a final empty page still marks the
        // footer as having no more data.
        gridView.setNoMoreData(!canLoadMore);
        if (isLoadMore) {
            // An empty or null load-more page leaves the existing items untouched.
            if (data == null || data.isEmpty()) {
                return;
            }
            gridView.addData(data);
        } else {
            // A first page replaces the list, and it is passed on as is even when null or empty.
            gridView.setData(data);
        }
    }

    /**
     * 结束刷新
     */
    public final void finishRefresh() {
        // hideLoading comes first so that a blocking loader shown by the presenter closes together
        // with the refresh header.
        hideLoading();
        gridView.getSmartRefreshView().finishRefresh();
        gridView.getSmartRefreshView().finishLoadMore();
    }


    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null && !args.isEmpty()) {
            int typeIndex = args.getInt(
                    "productTypeIndex",
                    TabArtListTypeEnum.UNKNOWN.index);

            productType = TabArtListTypeEnum.getIndex(typeIndex);

            categoryId = args.getInt("categoryId");
            categoryName = args.getString("categoryName");
        }
        // Runs after the fields are filled, even when there are no arguments.
        applyArguments();
    }

    @Override
    public AbstractProductItemData.OnItemClickListener getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        // The base class handles the event first; only code 10001014 adds a full reload here.
        super.onMessageEvent(message);
        int eventCode = message.getCode();
        if (eventCode == 10001014) {
            getPresenter().reload();
        }
    }
}
