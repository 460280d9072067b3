/*
 * Loads a brand's detail for a brand view and supplies its single fixed tab; unlike the album
 * presenter, it keeps no activity and checks none before requesting.
 */
package app.pelnovel.order;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.base.bean.CustomTabItemBean;
import com.brimetor.api.product.beans.BrandDetailBean;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.ui.support.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailPresenter extends TaggedPresenter<BrandDetailPresenter.BrandDetailView> {
    public interface BrandDetailView extends MvpView {
        void showBrandDetail(BrandDetailBean brand);

        void showTabs(List<CustomTabItemBean> dataList);
    }

    /**
     * On subscribe it collects the Disposable and calls showErrorCode(3000); success and failure
     * both call onNoTagsLeft first. A null response ends there silently, a code other than 1
     * toasts the response message, and only code 1 forwards the data; a transport failure shows
     * nothing further.
     */
    public void loadBrandDetail(String brandId) {
        ProductRequests.getInstance().getBrandDetail(brandId, new CallbackObserver<IApiResponse<BrandDetailBean>>() {
            @Override
            public void onSuccess(IApiResponse<BrandDetailBean> response) {
                getMvpView().onNoTagsLeft();
                if (response == null) {
                    return;
                }
                if (response.getCode() != 1) {
                    ToastUtils.showShort(response.getMessage());
                    return;
                }
                getMvpView().showBrandDetail(response.getData());
            }

            @Override
            public boolean isEmptyResult(IApiResponse<BrandDetailBean> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                getMvpView().showErrorCode(3000);
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().onNoTagsLeft();
            }
        });
    }

    /**
     * Builds one tab with id 101; attachView does not call this, so tabs appear only when
     * something else invokes it.
     */
    public void initTabs(){
        List<CustomTabItemBean> dataList = new ArrayList<>();
        CustomTabItemBean tab2 = new CustomTabItemBean(101, "藏品");
        dataList.add(tab2);
        getMvpView().showTabs(dataList);
    }
    @Override
    public void attachView(BaseView baseView, BrandDetailView mvpView) {
        super.attachView(baseView, mvpView);
    }
}
