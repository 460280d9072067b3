package core.app.business.product.presenter;

import android.text.TextUtils;

import com.brimetor.api.product.beans.ArtProductCancelBean;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.exception.NetException;

import java.util.ArrayList;
import java.util.List;

import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.product.api.ProductRequests;
import app.product.orderholders.ImageTextItem;
import app.ui.support.ToastUtils;
import io.reactivex.disposables.Disposable;
import modules.app.feature.product.ResMipmap;

/**
 * Presenter of the collectible detail page (album, goods, points album, points goods): loads the
 * detail for the page type, builds the info rows, cancels a resale, and runs the points exchange
 * after the operation password is checked.
 */
public class AlbumDetailPresenter extends TaggedPresenter<AlbumDetailPresenter.DetailView> {

    /** Row ids the detail page reacts to: 259 copies the contract address, 261 opens the owner. */
    public static final int ROW_AUTHOR = 257;
    public static final int ROW_GOODS_NUM = 258;
    public static final int ROW_CONTRACT = 259;
    public static final int ROW_TOKEN = 260;
    public static final int ROW_OWNER = 261;

    public interface DetailView extends MvpView {
        /** 1 album plus goods, 2 points album, 3 points goods, anything else the plain album. */
        int getPageType();

        ImageTextItem.ImageTextListener createPopupListener();

        void showAlbumDetail(ArtProductDetailBean bean);

        void showResellDetail(ArtProductDetailBean bean);

        void showAlbumList(List<ImageTextItem> list);

        void onCancelOrder(ArtProductCancelBean bean);

        void onOrderPaid(String orderId);

        void onExchangeSuccess(String pass);

        void refreshDetail();

        void showError(String error);
    }

    /**
     * The ids of the last request; refresh sends them again and they stay empty until a request is
     * made.
     */
    public String albumId = "";
    public String goodsId = "";

    public void requestAlbumDetail(String albumId) {
        this.albumId = albumId;
        // goods is false, so the answer goes to showAlbumDetail.
        ProductRequests.getInstance().getProductDetailByAlbum(albumId, new DetailCallback("albumDetail", false));
    }

    /**
     * An empty goods id asks for the album-level detail of the same endpoint, which is shown as
     * an album; with a goods id the one item is shown.
     */
    public void requestAlbumGoodsDetail(String albumId, String goodsId) {
        this.albumId = albumId;
        this.goodsId = goodsId;
        ProductRequests.getInstance().getProductDetailByGoods(albumId, goodsId,
                new DetailCallback("albumGoodsDetail", !TextUtils.isEmpty(goodsId)));
    }

    public void requestPointAlbumDetail(String albumId) {
        this.albumId = albumId;
        ProductRequests.getInstance().getArtProductDetail(albumId, new DetailCallback("pointAlbumDetail", false));
    }

    public void requestPointGoodsDetail(String albumId, String goodsId) {
        this.albumId = albumId;
        this.goodsId = goodsId;
        ProductRequests.getInstance().getProductDetailWithGoods(albumId, goodsId, new DetailCallback("pointGoodsDetail", true));
    }

    /** Loads the current detail again for the page type the view reports. */
    public void refresh() {
        if (getMvpView() == null) {
            return;
        }
        int pageType = getMvpView().getPageType();
        // Each branch stores the same ids again before asking for them, so calling refresh
        // repeatedly changes nothing else.
        if (pageType == 1) {
            requestAlbumGoodsDetail(albumId, goodsId);
        } else if (pageType == 2) {
            requestPointAlbumDetail(albumId);
        } else if (pageType == 3) {
            requestPointGoodsDetail(albumId, goodsId);
        } else {
            requestAlbumDetail(albumId);
        }
    }

    /**
     * Takes the consigned item off the market. The id is the item's goods id, which is what the
     * cancel endpoint identifies the resale by.
     */
    public void cancelResell(String resellGoodsId) {
        ProductRequests.getInstance().removeResellGoods(resellGoodsId, new CallbackObserver<IApiResponse<ArtProductCancelBean>>() {
            @Override
            public void onSubscribed(Disposable d) {
                disposables.add(d);
                // Paired with removeTag on both the success and the failure path.
                addTag("cancelResell");
                getMvpView().showLoading(15000, false);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<ArtProductCancelBean> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSuccess(IApiResponse<ArtProductCancelBean> response) {
                removeTag("cancelResell");
                if (response == null) {
                    return;
                }
                // Code 1 is the only success; any other code shows the filtered server message and
                // stops.
                if (response.getCode() != 1) {
                    ToastUtils.showShort(NetException.filterErrorMsg(response.getMessage()));
                    return;
                }
                // Null data becomes an empty bean, so onCancelOrder never receives null.
                ArtProductCancelBean bean = response.getData() != null ? response.getData() : new ArtProductCancelBean();
                getMvpView().onCancelOrder(bean);
            }

            @Override
            public void onFailure(Throwable e) {
                removeTag("cancelResell");
                ToastUtils.showShort(NetException.filterErrorMsg(e.getMessage()));
            }
        });
    }

    /** Rows under an album: creator and contract address. */
    public void buildAlbumInfoList(ArtProductDetailBean bean) {
        if (bean == null || getMvpView() == null) {
            return;
        }
        ImageTextItem.ImageTextListener listener = getMvpView().createPopupListener();
        List<ImageTextItem> list = new ArrayList<>();
        list.add(new ImageTextItem(ROW_AUTHOR, "创作者", orDash(bean.getAuthorName()), "", 0, false, listener));
        list.add(new ImageTextItem(ROW_CONTRACT, "合约地址", orDash(bean.getContractAddress()), "", ResMipmap.iconCopy, true, listener));
        getMvpView().showAlbumList(list);
    }

    /** Rows under one item: creator, number, contract address, certificate and owner. */
    public void buildGoodsInfoList(ArtProductDetailBean bean) {
        if (bean == null || getMvpView() == null) {
            return;
        }
        ImageTextItem.ImageTextListener listener = getMvpView().createPopupListener();
        // The number falls back from gNum to gIdentifier, and the limit from a positive sellLimit
        // to issueNum. gNum "12", sellLimit 0, issueNum 500 gives "#12/500"; a limit of 0 gives
        // "#12"; no number at all gives "--".
        String number = TextUtils.isEmpty(bean.getgNum()) ? bean.getgIdentifier() : bean.getgNum();
        int limit = bean.getSellLimit() > 0 ? bean.getSellLimit() : bean.getIssueNum();
        String numberText = TextUtils.isEmpty(number) ? "--" : "#" + number + (limit > 0 ? "/" + limit : "");
        List<ImageTextItem> list = new ArrayList<>();
        list.add(new ImageTextItem(ROW_AUTHOR, "创作者", orDash(bean.getAuthorName()), "", 0, false, listener));
        list.add(new ImageTextItem(ROW_GOODS_NUM, "藏品编号", numberText, "", 0, false, listener));
        // Row 259 carries the copy icon and is clickable, so the page can copy the address.
        list.add(new ImageTextItem(ROW_CONTRACT, "合约地址", orDash(bean.getContractAddress()), "", ResMipmap.iconCopy, true, listener));
        list.add(new ImageTextItem(ROW_TOKEN, "认证标识", orDash(bean.getTokenId()), "", 0, false, listener));
        // Row 261 carries the arrow and is clickable; the page opens the owner from it.
        list.add(new ImageTextItem(ROW_OWNER, "持有者", orDash(bean.getOwnerName()), "", ResMipmap.iconArrow, true, listener));
        getMvpView().showAlbumList(list);
    }

    /** Checks the operation password; on success the view goes on with the exchange. */
    public void verifyPassword(String password) {
        ProductRequests.getInstance().verifyConsignPassword(password, new CallbackObserver<IApiResponse<String>>() {
            @Override
            public void onSubscribed(Disposable d) {
                // Unlike the other requests, this one sets no tag and shows no loading; the
                // password pad gives the feedback.
                disposables.add(d);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<String> response) {
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSuccess(IApiResponse<String> response) {
                if (response == null) {
                    // A null answer still reaches showError, with an empty message, so the view
                    // hears back on every path.
                    getMvpView().showError("");
                    return;
                }
                if (response.getCode() == 1) {
                    // Passes the returned value when present, otherwise the typed password; the
                    // view runs the exchange with whatever it gets here.
                    getMvpView().onExchangeSuccess(response.getData() != null ? response.getData() : password);
                } else {
                    getMvpView().showError(NetException.filterErrorMsg(response.getMessage()));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                getMvpView().showError(NetException.filterErrorMsg(e.getMessage()));
            }
        });
    }

    /** Exchanges diamonds for the album or item; the answer carries the new order id. */
    public void exchangePoints(String albumId, String goodsId, int diamondType, int num, double totalPoints, String password) {
        ProductRequests.getInstance().exchangePoints(albumId, goodsId, diamondType, num, totalPoints, password,
                new CallbackObserver<IApiResponse<String>>() {
                    @Override
                    public void onSubscribed(Disposable d) {
                        disposables.add(d);
                        addTag("exchangePoints");
                        getMvpView().showLoading(15000, false);
                    }

                    @Override
                    public boolean isEmptyResult(IApiResponse<String> response) {
                        return ResponseChecker.checkResponse(response);
                    }

                    @Override
                    public void onSuccess(IApiResponse<String> response) {
                        removeTag("exchangePoints");
                        // The tag is already cleared; a null answer ends without telling the view.
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() != 1) {
                            ToastUtils.showShort(NetException.filterErrorMsg(response.getMessage()));
                            return;
                        }
                        // The data may be null and is passed on unchanged.
                        getMvpView().onOrderPaid(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        removeTag("exchangePoints");
                        ToastUtils.showShort(NetException.filterErrorMsg(e.getMessage()));
                    }
                });
    }

    private static String orDash(String text) {
        // Covers both null and the empty string.
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /** One answer handler for the four detail requests; goods answers go to showResellDetail. */
    private class DetailCallback extends CallbackObserver<IApiResponse<ArtProductDetailBean>> {
        /**
         * Each request kind has its own tag, added on subscribe and removed on every answer.
         */
        private final String tag;
        private final boolean goods;

        DetailCallback(String tag, boolean goods) {
            this.tag = tag;
            this.goods = goods;
        }

        @Override
        public void onSubscribed(Disposable d) {
            disposables.add(d);
            addTag(tag);
            // The page content is hidden as soon as the request starts.
            getMvpView().hideContent();
        }

        @Override
        public boolean isEmptyResult(IApiResponse<ArtProductDetailBean> response) {
            return ResponseChecker.checkResponse(response);
        }

        @Override
        public void onSuccess(IApiResponse<ArtProductDetailBean> response) {
            // Removed before the null checks, so every answer clears the tag.
            removeTag(tag);
            if (getMvpView() == null || response == null) {
                return;
            }
            if (response.getCode() != 1) {
                ToastUtils.showShort(NetException.filterErrorMsg(response.getMessage()));
                return;
            }
            if (goods) {
                // The data may be null and is passed on unchanged.
                getMvpView().showResellDetail(response.getData());
            } else {
                getMvpView().showAlbumDetail(response.getData());
            }
        }

        @Override
        public void onFailure(Throwable e) {
            removeTag(tag);
            ToastUtils.showShort(NetException.filterErrorMsg(e.getMessage()));
        }
    }
}
