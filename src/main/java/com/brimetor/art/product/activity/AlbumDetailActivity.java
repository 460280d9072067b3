/*
 * Shows the detail page for an album or a single goods item and lets the user follow it, copy
 * addresses, open related pages, resell it or exchange it for points. initData reads the intent
 * extras, and loadAlbumDetail picks one of four presenter requests by pageType. The presenter
 * answers through showAlbumDetail or showResellDetail, which fill the binding and store the bean
 * in productDetail. Click handlers, the focus request and the exchange read that field later. A
 * point exchange runs from the bottom view callback through a login check and a password check to
 * the price dialog. The dialog password goes to presenter.verifyPassword, and onExchangeSuccess
 * then calls submitPointExchange. needRefresh is set before web pages open and is consumed once in
 * onResume.
 */
package com.brimetor.art.product.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.product.beans.ArtProductCancelBean;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.GoodsDetailUrlBean;
import com.brimetor.api.product.beans.ResellAlbumInfoBean;
import com.brimetor.art.base.widgets.recycle.StableLinearLayoutManager;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.goods.viewmodel.GoodsListViewModel;
import com.brimetor.art.product.widgets.image.DiamondTypeEnum;
import com.brimetor.art.product.widgets.product.ArtDetailBottomView;
import com.libs.platform.sdk.pay.OrderPayTypeEnum;

import app.main.account.user.session.UserSession;
import app.agreement.AgreementUrls;
import app.agreement.ImageUrlConfig;
import app.event.EventMessage;
import app.art.module.base.activity.ActivityLoadingHost;
import app.mvp.TaggedPresenter;
import app.art.module.base.config.ShareConfig;
import widget.span.image.CenteredImageSpan;
import app.common.DialogHelper;
import app.pelnovel.AppStrings;
import app.product.Colors;
import app.product.ResDrawable;
import core.app.business.product.ResImages;
import com.brimetor.art.product.databinding.ActivityAlbumDetailBinding;
import app.product.orderholders.ImageTextItem;
import core.app.business.product.presenter.AlbumDetailPresenter;
import app.router.navigation.LoginGuard;
import app.activity.ImageLoader;
import core.common.base.picture.RoundedImageLoader;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.util2.TimeUtils;
import app.base.common.tools.clipboard.ClipboardUtils;
import app.util.display.DimenUtils;
import lib.core.base.util.tools.FileNameUtils;
import common.util.common.StatusBarHelper;
import lib.core.base.util.route.Router;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.util3.StringUtils;
import result.BaseResult;
import app.statusbar.ContextUtilsKt;
import app.statusbar.ScreenUtilsKt;
import app.statusbar.StatusBarKt;
import app.statusbar.ViewBackgroundUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_product/activity/albumDetailActivity")
public class AlbumDetailActivity extends ActivityLoadingHost<AlbumDetailPresenter, AlbumDetailPresenter.DetailView> implements AlbumDetailPresenter.DetailView {
    /**
     * Assigned in createContentView; every view access in this class goes through it, so it must
     * be inflated before initViews and initListeners touch it.
     */
    public ActivityAlbumDetailBinding binding;

    /**
     * initData appends a hash to this base prefix, so the final value differs per user, album,
     * goods item and clock hour.
     */
    public String picCachePrefix = "WANKA_ALBUM_PIC_";
    /**
     * Comes from the "albumId" extra; when that is missing or empty the page finishes in initData
     * before any request is sent.
     */
    public String albumId = "";
    /**
     * "gId" extra; an empty value or "0" means no specific goods item, and loadAlbumDetail and
     * onCancelOrder then request by album only.
     */
    public String goodsId = "";
    public String title = "";

    /**
     * Unit price and quantity are written by the bottom view exchange callback through the static
     * setters and read by submitPointExchange. For example, 2 items at 50.0 give a total of 100.0.
     */
    public double pointPrice = 0;
    public int num = 1;

    public int diamonType = DiamondTypeEnum.NONE.getType();
    /**
     * Starts from the "isSecondMarket" extra and is forced to true when a loaded bean's onSale
     * equals the RESELL status. It is never reset to false, and it selects the notice text in
     * showResellDetail.
     */
    public boolean isSecondaryMarket = false;
    public GoodsListViewModel goodsListViewModel;
    /**
     * Selects the request in loadAlbumDetail: 1, 2 and 3 each call their own presenter method and
     * any other value calls requestAlbumDetail. Values 2 and 3 also switch the price area to point
     * pricing, and 3 makes refreshDetail use the resell layout.
     */
    public int pageType = 0;

    /**
     * Zero means not followed and any other value means followed; it is set from the bean's
     * isFocus and flipped locally after a successful focus request.
     */
    public int focusState = 0; // 默认取消关注

    public int leaderType = 0;

    /**
     * Last bean delivered by the presenter. It can be null, because both show methods store it
     * before their null check.
     */
    public ArtProductDetailBean productDetail;

    /**
     * Tracks whether the scroll is past the threshold, so the title bar restyles only when the
     * threshold is crossed; updateFocusIcon also reads it to pick the unfocused icon variant.
     */
    public boolean detailTitleShow = false;

    /**
     * Set before a web page is opened from the password prompts; onResume clears it and asks the
     * presenter to refresh once.
     */
    public boolean needRefresh = false;

    @Override
    public AlbumDetailPresenter createPresenter() {
        return new AlbumDetailPresenter();
    }

    @Override
    public AlbumDetailPresenter.DetailView getViewInterface() {
        return this;
    }

    @Override
    public View createContentView() {
        binding = ActivityAlbumDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean useStatusBar() {
        return true;
    }

    @Override
    public int getTitleBarHeight() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();

        // Extras are optional; with no bundle, albumId keeps its empty default and the check below
        // finishes the activity.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            this.albumId = bundle.getString("albumId");
            this.goodsId = bundle.getString("gId");
            this.isSecondaryMarket = bundle.getBoolean("isSecondMarket", false);
            pageType = bundle.getInt("pageType", 0);
        }

        String userId = UserSession.getInstance().getUserIdHash();
        // Formatting to the hour makes the hash input, and so the prefix, change once per clock
        // hour.
        String hour = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMddHH");
        String tempPicCachePrefix = "WANKA_LARGE_PIC_" + userId + "_" + albumId + "_" + goodsId + "_" + hour;

        picCachePrefix += FileNameUtils.hash(tempPicCachePrefix);

        // Runs after the prefix is built but before any view or presenter use, so a page without
        // an album id never sends a request.
        if (TextUtils.isEmpty(this.albumId)) {
            finish();
            return;
        }

        // The bottom view learns the market kind from the extra alone; later changes to
        // isSecondaryMarket are not pushed to it here.
        binding.bottomView.setSecondMarket(isSecondaryMarket);

        loadAlbumDetail();
    }

    public final void loadAlbumDetail() {
        if (pageType == 1) {
            // Normalises the goods id for the goods request: "0" or an empty id is sent as "",
            // otherwise the id is passed unchanged.
            String gIdTmp = !TextUtils.isEmpty(goodsId) && !"0".equals(goodsId) ? goodsId : "";
            getPresenter().requestAlbumGoodsDetail(this.albumId, gIdTmp);
        } else if (pageType == 2) {
            getPresenter().requestPointAlbumDetail(this.albumId);
        } else if (pageType == 3) {
            getPresenter().requestPointGoodsDetail(this.albumId, this.goodsId);
        } else {
            getPresenter().requestAlbumDetail(this.albumId);
        }
    }

    // 初始化ViewModel
    public final void initViewModel() {
        // Called from initListeners, so the ViewModel exists before any focus click can reach
        // requestAlbumFocus; the observer is bound to this activity's lifecycle.
        goodsListViewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);
        goodsListViewModel.getAlbumFocusResult().observe(this, result -> handleFocusResult(result));
    }

    /**
     * Bound as the focus click in showAlbumDetail and reads the current productDetail. It sends
     * the opposite of focusState, so 0 sends isFocus 1 and 1 sends 0. It returns null because the
     * Kotlin callback type expects Unit.
     */
    private Unit focusAlbumFromCache() {
        HashMap<String, Object> request = new HashMap<>();
        request.put("albumId", productDetail.getAlbumId());
        request.put("isFocus", focusState == 0 ? 1 : 0);
        goodsListViewModel.requestAlbumFocus(request);
        return null;
    }

    /**
     * Same request as focusAlbumFromCache, but it uses the bean captured when showResellDetail
     * bound the click instead of reading productDetail.
     */
    private Unit focusAlbum(ArtProductDetailBean bean) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("albumId", bean.getAlbumId());
        request.put("isFocus", focusState == 0 ? 1 : 0);
        goodsListViewModel.requestAlbumFocus(request);
        return null;
    }

    // 处理结果
    private void handleFocusResult(BaseResult result) {
        // On success the state is flipped locally rather than reloaded, the icon and toast follow
        // the new value, and an event is posted for other listeners.
        if (result instanceof BaseResult.SuccessResult) {
            // 关注成功
            focusState = (focusState == 0) ? 1 : 0;
            updateFocusIcon(focusState);
            String tip = "";
            tip = focusState == 0 ? "取消关注成功" : "关注成功";
            ToastUtils.showShort(tip);
            EventBus.getDefault().post(new EventMessage<>(10001036));
        } else if (result instanceof BaseResult.ErrorResult) {
            BaseResult.ErrorResult error = (BaseResult.ErrorResult) result;
            // Errors show their message only when the error and its code are present and the code
            // is not 127; a null error or null code shows nothing.
            if (error.getError() != null && error.getError().getCode() != null && error.getError().getCode().intValue() != 127) {
                ToastUtils.showShort(error.getError().getMessage());
            }
        }
    }

    @Override
    public void initViews() {
        initWindowStyle();

        StatusBarKt.setActivityDarkFont(this, true);

        // The spacer takes the full width (-1) and the device status bar height, so the content
        // below starts under the status bar.
        binding.statusBarSpace.setLayoutParams(new ViewGroup.LayoutParams(-1, StatusBarHelper.getStatusBarHeight(this)));

        setSectionTitleStyle(binding.firstSectionTitle);
        setSectionTitleStyle(binding.secondSectionTitle);
        setSectionTitleStyle(binding.functionSectionTitle);
        setSectionTitleStyle(binding.detailSectionTitle);
        setSectionTitleStyle(binding.thirdSectionTitle);

        binding.infoList.setLayoutManager(new StableLinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The cast picks the View overload of setOnScrollChangeListener; the NestedScrollView
        // overload registered below is a separate listener, so both handlers receive scroll
        // changes.
        binding.scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onToolbarScroll(view, scrollX, scrollY, oldScrollX, oldScrollY);
        });

        binding.bottomView.setOnBottomCallback(new ArtDetailBottomView.BottomCallback() {

            @Override public void onCancelResell(String albumId) {
                ((AlbumDetailPresenter) getPresenterOf(AlbumDetailActivity.this)).cancelResell(albumId);
            }

            @Override public void onPointExchange(double pointPrice, int num) {
                // A quantity below one is ignored before any login or password check.
                if (num < 1) return;

                if (!UserSession.getInstance().isLoggedIn()) {
                    Router.open(AlbumDetailActivity.this, "/module_uc/activity/loginActivity");
                    return;
                }

                // When no operation password is set, isPasswordSet shows the set-password prompt
                // and the exchange stops here.
                if (!checkPasswordSet(AlbumDetailActivity.this)) return;

                // Price and quantity are stored before the dialog opens, because
                // submitPointExchange reads these fields after the password is confirmed.
                setUnitPrice(AlbumDetailActivity.this, pointPrice);
                setQuantity(AlbumDetailActivity.this, num);

                // The total passed to the dialog is a plain double string; for example 3 items at
                // 12.5 give "37.5".
                double totalPrice = num * pointPrice;
                showTitlePriceOf(AlbumDetailActivity.this, String.valueOf(totalPrice));
            }
        });

        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onTitleScroll(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    @Override
    public void initListeners() {
        // 初始化ViewModel和观察者
        initViewModel();

        // 返回按钮
        binding.backButton.setOnClickListener(this::onBackClick);

        // 转卖按钮
        binding.resellButton.setOnClickListener(this::onResellClick);

        // 复制钱包按钮
        binding.copyWalletButton.setOnClickListener(this::onCopyWalletClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onResellClick(View view) {
        if (!ClickThrottle.canClickDefault()) return;

        // The album id falls back to "" only for this argument; the album type check below reads
        // productDetail directly.
        String albumId = productDetail == null ? "" : productDetail.getAlbumId();

        Bundle mArguments = new Bundle();
        mArguments.putSerializable("page_data_info", toResellInfo(productDetail));
        mArguments.putString("aid", albumId);

        // Albums of type 1 open DiffAlbumFragment with market_type "2"; any other type opens
        // GoodsListFragment with the same resell arguments.
        if (productDetail.getAlbumType() == 1) {
            mArguments.putString("market_type", "2");
            Navigation.INSTANCE.navigateUrlWithBundle(AlbumDetailActivity.this, "/module_app/fragment/DiffAlbumFragment", mArguments);
        } else {
            Navigation.INSTANCE.navigateUrlWithBundle(AlbumDetailActivity.this, "/module_product/fragment/GoodsListFragment", mArguments);
        }
    }

    private void onCopyWalletClick(View view) {
        if (!ClickThrottle.canClickDefault()) return;

        String walletInfo = productDetail == null ? "" : productDetail.getAuthorWalletInfo();
        // "--" is the placeholder shown when there is no address, so it is never copied.
        if (TextUtils.isEmpty(walletInfo) || "--".equals(walletInfo)) {
            return;
        }

        ClipboardUtils.copyToClipboard(walletInfo);
        ToastUtils.showShort("合约地址已复制到剪切板");
    }

    private void onPasswordHelpClick(View view) {
        // Marks the page for a presenter refresh on return, so a password set on the web page is
        // picked up.
        needRefresh = true;

        Bundle mArguments = new Bundle();
        mArguments.putString("url", AgreementUrls.getPasswordHelpUrl());
        Router.navigate(this, "/module_app/activity/commonWebActivity", mArguments);
    }

    /**
     * Reads the operation-password flag from the user session. If it is missing, a confirm dialog
     * offers onPasswordHelpClick and false is returned so the caller aborts.
     */
    public final boolean isPasswordSet() {
        boolean isPassword = UserSession.getInstance().isConsiginPass();
        if (!isPassword) {
            String note = "点击\"去设置\"进入\"操作密码\"页面设置操作密码";
            String content = "为了您的账户安全，请您设置操作密码后再进行钻石兑换";
            DialogHelper.showConfirmDialog(this, content, note, null, this::onPasswordHelpClick);
            return false;
        }
        return true;
    }

    @Override
    public int getPageType() {
        return pageType;
    }

    /**
     * Builds the text for the exchange dialog: the price at the DimenUtils size for 27 in black,
     * then two spaces. The first space is replaced by the diamond icon when the product's diamond
     * type has a drawable. The result opens with dialogCallback, which later receives the
     * password. Any exception is printed and the dialog is not shown.
     */
    public final void showTitlePrice(String pointPrice) {
        try {
            String mPrice = StringUtils.trimZeros(pointPrice);
            SpannableStringBuilder span1 = new SpannableStringBuilder(mPrice);

            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DimenUtils.getDimensionPx(27.0F));
            span1.setSpan(absoluteSizeSpan1, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
            span1.setSpan(foregroundColorSpan, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder space = new SpannableStringBuilder("  ");
            // Without a loaded product the NONE type is used, and NONE is expected to map to
            // resource 0, so no icon is drawn.
            int productDiamondType = productDetail != null ? productDetail.getDiamondType() : DiamondTypeEnum.NONE.getType();
            DiamondTypeEnum diamondTypeEnum = DiamondTypeEnum.Companion.fromType(productDiamondType);
            int iconResourceId = diamondTypeEnum.getResId();
            if (iconResourceId != 0) {
                // 获取钻石图片
                Drawable drawable = getResources().getDrawable(iconResourceId);
                drawable.setBounds(0, 0, DimenUtils.getDimensionPx(27.0F), DimenUtils.getDimensionPx(27.0F));// 设置边界
                // 创建图片Span
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                space.setSpan(imageSpan, 0, 1, 1);
            }

            span1.append(space);

            DialogHelper.showSpannableDialog(this, span1, dialogCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageTextItem.ImageTextListener createPopupListener() {
        // 261：持有者条目，259：合约地址条目
        return new ImageTextItem.ImageTextListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 261) {
                    triggerOpenOwner(AlbumDetailActivity.this);
                }
            }
            @Override
            public void onIconClick(int position) {
                if (position == 259) {
                    triggerCopyContract(AlbumDetailActivity.this);
                } else if (position == 261) {
                    triggerOpenOwner(AlbumDetailActivity.this);
                }
            }
                @Override
            public void onHintClick(int position) {
                if (position == 259) {
                    triggerCopyContract(AlbumDetailActivity.this);
                } else if (position == 261) {
                    triggerOpenOwner(AlbumDetailActivity.this);
                }
            }

            @Override
            public void onSubtitleClick(int position) {
                if (position == 261) {
                    triggerOpenOwner(AlbumDetailActivity.this);
                }
            }
        };
    }

    private void onToolbarScroll(View view, int x, int y, int oldX, int oldY) {
        // The same threshold is used by onTitleScroll, so the title bar restyle and the title text
        // appear at the same scroll offset.
        int threshold = DimenUtils.getDimensionPx(50.0F);

        if (y >= threshold) {
            // The flag makes the restyle run only once per crossing; further scrolling on the same
            // side of the threshold changes nothing.
            if (!detailTitleShow) {
                detailTitleShow = true;

                StatusBarKt.setActivityDarkFont(this, false);
                // Called after the flag changes so updateFocusIcon picks the icon variant for the
                // new title bar background.
                updateFocusIcon(focusState);
                binding.titleBar.setBackgroundColor(ViewBackgroundUtilsKt.getActivityColor(this, Colors.title_bar_background));
                binding.backButton.setImageResource(ResDrawable.ic_back_scrolled);
                binding.titleBarDivider.setVisibility(View.VISIBLE);
            }
        } else {
            if (detailTitleShow) {
                detailTitleShow = false;

                StatusBarKt.setActivityDarkFont(this, true);
                updateFocusIcon(focusState);
                binding.titleBar.setBackgroundColor(0);
                binding.backButton.setImageResource(ResDrawable.ic_back);
                binding.titleBarDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A followed state always shows the same icon; an unfollowed state uses the scrolled variant
     * only while detailTitleShow is true.
     */
    public final void updateFocusIcon(int state) {
        if (state == 0) {
            if (detailTitleShow) {
                binding.focusIcon.setImageResource(ResDrawable.ic_unfocus_scrolled);
            } else {
                binding.focusIcon.setImageResource(ResDrawable.ic_unfocus);
            }
        } else {
            binding.focusIcon.setImageResource(ResDrawable.ic_focused);
        }
    }

    private void onTitleScroll(NestedScrollView v, int x, int y, int oldX, int oldY) {
        int threshold = DimenUtils.getDimensionPx(50.0F);

        if (y >= threshold) {
            // INVISIBLE rather than GONE keeps the title's layout space, so the toolbar does not
            // shift when it appears.
            binding.toolbarTitle.setVisibility(View.VISIBLE);
        } else {
            binding.toolbarTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static bridges let the anonymous listener in createPopupListener reach the instance methods.
     */
    public static void triggerCopyContract(AlbumDetailActivity activity) {
        activity.copyContractAddress();
    }

    public static void triggerOpenOwner(AlbumDetailActivity activity) {
        activity.openOwnerPageIfAllowed();
    }

    public final void openOwnerPageIfAllowed() {
        if (!ClickThrottle.canClickDefault()) return;

        String ownerId = getOwnerId();
        // The owner page opens when sharing is enabled or when the owner is the current user;
        // otherwise the click does nothing.
        boolean ifShowShare = ShareConfig.getInstance().isShareEnabled();
        boolean isSelf = UserSession.getInstance().getUserIdHash().equals(ownerId);
        if (!ifShowShare && !isSelf) return;

        openOwnerArtPage(ownerId);
    }

    public final void copyContractAddress() {
        // Copies only a real address; an empty value or the "--" placeholder is skipped.
        String contractAddress = productDetail == null ? "" : productDetail.getContractAddress();
        if (TextUtils.isEmpty(contractAddress) || "--".equals(contractAddress))
            return;

        ClipboardUtils.copyToClipboard(contractAddress);
        ToastUtils.showShort("合约地址已复制到剪切板");
    }

    public final String getOwnerId() {
        // Returns "" when nothing is loaded, which never equals a non-empty user hash in
        // openOwnerPageIfAllowed.
        return productDetail == null ? "" : String.valueOf(productDetail.getOwnerId());
    }

    public final void openOwnerArtPage(String ownerId) {
        Bundle mArguments = new Bundle();
        mArguments.putSerializable("userId", ownerId);
        Navigation.INSTANCE.navigateUrlWithBundle(AlbumDetailActivity.this, "/module_uc/fragment/MyArtFragment", mArguments);
    }

    @Override
    public void showAlbumDetail(ArtProductDetailBean bean) {
        // Stored before the null check, so a null bean also clears productDetail for later click
        // handlers.
        this.productDetail = bean;

        if (bean == null) return;

        binding.toolbarTitle.setText(bean.getAlbumName());

        binding.toolbarTitle.setVisibility(View.INVISIBLE);

        // Only switches isSecondaryMarket on; a bean that is not for resale leaves an earlier true
        // value in place.
        if (bean.getOnSale() == GoodsSaleStatusEnum.RESELL.status) {
            isSecondaryMarket = true;
        }

        focusState = bean.getIsFocus();

        int upperLimit = bean.getIssueNum();
        int sellNum = bean.getSoldNum();
        binding.bottomView.setProductDetail(bean, pageType);
        binding.focusIcon.setVisibility(View.VISIBLE);
        updateFocusIcon(bean.getIsFocus());

        // The focus click reads productDetail when it fires, not this bean.
        LoginGuard.bindLoginClick(binding.focusLayout, this::focusAlbumFromCache);

        if (pageType == 2) {
            String pointPrice = bean.getPointPrice();
            binding.priceText.setText(StringUtils.trimZeros(pointPrice));
            binding.currencySymbol.setVisibility(View.GONE);

            binding.diamondIcon.setDiamondType(bean.getDiamondType());
            binding.diamondIcon.setVisibility(View.VISIBLE);

            int onSaleNum = bean.getRemainderNum();
            // The remainder label shows only for 1 to 10 copies; for example 7 shows "仅剩7份", while
            // 0 or 11 hides it.
            binding.remainderText.setVisibility(onSaleNum > 0 && onSaleNum <= 10 ? View.VISIBLE : View.GONE);
            binding.remainderText.setText(String.format("仅剩%1$s份", String.valueOf(onSaleNum)));

            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getResources().getString(AppStrings.action_button_text));
            binding.actionButton.setTextColor(getResources().getColor(Colors.action_text));
            binding.actionButton.setBackgroundResource(ResDrawable.bg_action_button);
            // Point albums replace the focus area's click listener with the agreement page, after
            // the login-bound focus click was attached above.
            binding.focusLayout.setOnClickListener(this::openAgreementPage);
        } else {
            String priceCny = bean.getPriceCny();
            if (StringUtils.toDouble(priceCny) == 0) priceCny = "--";
            binding.priceText.setText(priceCny);
            binding.currencySymbol.setVisibility(View.VISIBLE);

            binding.diamondIcon.setDiamondType(DiamondTypeEnum.NONE.getType());
            binding.diamondIcon.setVisibility(View.GONE);

            binding.soldNumText.setText("");
        }

        binding.nameText.setText(bean.getAlbumName());

        binding.issueNumText.setText(String.format("%1$s份", String.valueOf(upperLimit)));

        binding.soldNumText.setText(String.format("%1$s份", String.valueOf(sellNum)));

        // The resell button is only made visible by showResellDetail.
        binding.resellButton.setVisibility(View.GONE);

        String mBrandPicUrl = ImageUrlConfig.getPicUrl(bean.getBrandPic());
        ImageLoader.getInstance().loadCircle(this, mBrandPicUrl, ResDrawable.default_avatar, ResDrawable.default_avatar, ResDrawable.default_avatar, binding.brandAvatar);

        binding.brandName.setText(bean.getBrandName());
        binding.brandLayout.setOnClickListener(v -> openBrandDetail(bean, v));

        String mAuthorPicUrl = ImageUrlConfig.getPicUrl(bean.getAuthorHeadImage());
        ImageLoader.getInstance().loadCircle(this, mAuthorPicUrl, ResDrawable.default_avatar, ResDrawable.default_avatar, ResDrawable.default_avatar, binding.authorAvatar);

        binding.authorName.setText(StringUtils.nullToEmpty(bean.getAuthorName()));
        binding.authorLayout.setOnClickListener(v -> openArtistPage(bean, v));

        // The presenter builds the info rows and returns them through showAlbumList.
        getPresenter().buildAlbumInfoList(bean);
        binding.productPreview.bindAlbum(bean);

        ArtProductDetailBean.AlbumFunctionPicDTO albumFunctionPic = bean.getAlbumFunctionPic();
        // When the bean has no function picture, the image and its title keep their current
        // visibility.
        if (albumFunctionPic != null) {
            String pic = ImageUrlConfig.getFullUrl(albumFunctionPic.getUrl());
            float width = albumFunctionPic.getWidth();
            float height = albumFunctionPic.getHeight();
            if (width > 0 && height > 0) {
                binding.functionImage.setVisibility(View.VISIBLE);
                binding.functionSectionTitle.setVisibility(View.VISIBLE);
                float imgWidth = (float) ScreenUtilsKt.getScreenWidth() - ScreenUtilsKt.dpToPx(30);
                // Holds the width-to-height ratio, not a height; a 1080 by 540 picture gives 2.0.
                // The view width is the screen width minus 30 dp.
                float imgHeight = width / height;
                ContextUtilsKt.setSizeRatio(binding.functionImage, imgWidth, imgHeight);
                RoundedImageLoader.INSTANCE.loadRounded(binding.functionImage, pic, ScreenUtilsKt.dpToPx(18));
            } else {
                binding.functionImage.setVisibility(View.GONE);
                binding.functionSectionTitle.setVisibility(View.GONE);
            }
        }

        String gDetailUrls = bean.getgDetailUrls();
        // The detail image comes from a JSON string; an empty string or an unparsable one leaves
        // the section as it was.
        if (!TextUtils.isEmpty(gDetailUrls)) {
            GoodsDetailUrlBean object = JsonUtils.parseObject(gDetailUrls, GoodsDetailUrlBean.class);
            if (object != null) {
                String storyPicUrl2 = ImageUrlConfig.getFullUrl(object.getUrl());
                LogTool.log("###### 高清图 storyPicUrl2：" + storyPicUrl2);
                // Both dimensions must be positive before the ratio is computed; otherwise the
                // section is hidden.
                if (object.getWidth() > 0 && object.getHeight() > 0) {
                    binding.detailSectionTitle.setVisibility(View.VISIBLE);
                    binding.detailImage.setVisibility(View.VISIBLE);
                    float imgHeightRatio1 = (float) object.getWidth() / object.getHeight();
                    float width = (float) ScreenUtilsKt.getScreenWidth() - ScreenUtilsKt.dpToPx(30);
                    ContextUtilsKt.setSizeRatio(binding.detailImage, width, imgHeightRatio1);
                    RoundedImageLoader.INSTANCE.loadRounded(binding.detailImage, storyPicUrl2, ScreenUtilsKt.dpToPx(18));
                } else {
                    binding.detailSectionTitle.setVisibility(View.GONE);
                    binding.detailImage.setVisibility(View.GONE);
                }
            }
        }

        String text = getResources().getString(AppStrings.detail_notice);
        binding.noticeText.setText(text);
    }

    @Override
    public void showAlbumList(List<ImageTextItem> list) {
        // Receives the rows built by buildAlbumInfoList or buildGoodsInfoList.
        binding.infoList.setData(list);
    }

    /**
     * 展示游戏入口
     */
    public final void showGameEntry(ArtProductDetailBean detail) {
        // Only game type 2 shows the floating entry; other types and a missing attribute leave the
        // icon unchanged.
        if (detail == null || detail.getGameAttribute() == null) {
            return;
        }
        ArtProductDetailBean.GameAttribute gameAttribute = detail.getGameAttribute();
        int gameType = gameAttribute.getGameType();
        String detailUrl = gameAttribute.getDetailUrl();
        if (gameType == 2) {
            showFloatingIcon(ResImages.ic_game_entry , v -> openGameUrl(detailUrl, v));
        }
    }

    private void openGameUrl(String detailUrl, View view) {
        if (!ClickThrottle.canClickDefault()) return;

        // An empty detail URL produces no navigation even though the icon is visible.
        if (TextUtils.isEmpty(detailUrl)) {
            return;
        }

        Bundle mArguments = new Bundle();
        mArguments.putString("url", AgreementUrls.getGameUrl(detailUrl));
        Router.navigate(this, "/module_app/activity/commonWebActivity", mArguments);
    }

    public void showFloatingIcon(int resId, View.OnClickListener listener) {
        // A resource id of 0 hides the icon; the image and listener are still assigned either way.
        binding.floatingIcon.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        binding.floatingIcon.setImageResource(resId);
        binding.floatingIcon.setOnClickListener(listener);
    }

    @Override public void onCancelOrder(ArtProductCancelBean bean) {
        // Reloads with the goods request when a real goods id exists, otherwise with the album
        // request, regardless of pageType, then opens the cancelled order.
        if (!TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(goodsId) && !"0".equals(goodsId)) {
            getPresenter().requestAlbumGoodsDetail(albumId, goodsId);
        } else {
            getPresenter().requestAlbumDetail(albumId);
        }

        openOrderDetail(bean.getOrderId(), false);
    }

    @Override
    public void onOrderPaid(String orderId) {
        // The order page is opened first, and the detail reload follows, so this page is current
        // when the user returns.
        openOrderDetail(orderId, true);

        loadAlbumDetail();
    }

    public final void openOrderDetail(String orderId, boolean isPaySuccess) {
        Bundle mArguments = new Bundle();
        // Only the non-paid path adds targetFrom 1000; the paid path instead sets
        // isRefreshMineInfo to true.
        if (!isPaySuccess) {
            mArguments.putInt("targetFrom", 1000);
        }
        mArguments.putString("orderId", orderId);
        mArguments.putBoolean("isRefreshMineInfo", isPaySuccess);

        Router.navigate(this, "/module_product/activity/artOrderDetailActivity", mArguments);

        // Each order-detail navigation also posts an event carrying this album id for other
        // subscribers.
        EventBus.getDefault().post(new EventMessage<>(10001008, 257, albumId));
    }

    @Override
    public void showResellDetail(ArtProductDetailBean bean) {
        this.productDetail = bean;
        if (bean == null) return;

        // The bean is already stored, but no view is touched once the activity is finishing or
        // destroyed.
        if (isFinishing() || isDestroyed()) return;

        binding.toolbarTitle.setText(bean.getgName());

        binding.toolbarTitle.setVisibility(View.INVISIBLE);

        showGameEntry(bean);

        String uId = UserSession.getInstance().getUserIdHash();
        String ownerId = String.valueOf(bean.getOwnerId());
        boolean isSelfProduct = !TextUtils.isEmpty(uId) && uId.equals(ownerId);

        // The pay channel decides the price format outside pageType 3: point payments show the
        // point price with the diamond icon, and other channels show the CNY price.
        boolean isPointsPay = OrderPayTypeEnum.isPointsPay(bean.getPayChannel());

        if (bean.getOnSale() == GoodsSaleStatusEnum.RESELL.status) {
            isSecondaryMarket = true;
        }

        if (pageType == 3) {
            String pointPrice = bean.getPointPrice();
            binding.priceText.setText(StringUtils.trimZeros(pointPrice));
            binding.currencySymbol.setVisibility(View.GONE);

            binding.diamondIcon.setDiamondType(bean.getDiamondType());
            binding.diamondIcon.setVisibility(View.VISIBLE);

            int onSaleNum = bean.getRemainderNum();
            binding.remainderText.setVisibility(onSaleNum > 0 && onSaleNum <= 10 ? View.VISIBLE : View.GONE);
            binding.remainderText.setText(String.format("仅剩%1$s份", String.valueOf(onSaleNum)));

            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getResources().getString(AppStrings.action_button_text));
            binding.actionButton.setTextColor(getResources().getColor(Colors.action_text));
            binding.actionButton.setBackgroundResource(ResDrawable.bg_action_button);
            // Point goods send focus-area clicks to the agreement page, but the login-bound focus
            // click set below for every page type comes later.
            binding.focusLayout.setOnClickListener(this::openHelpPage);
        } else {
            if (!isPointsPay) {
                String priceCny = bean.getPriceCny();
                if (StringUtils.toDouble(priceCny) == 0) priceCny = "--";
                binding.priceText.setText(priceCny);
                binding.currencySymbol.setVisibility(View.VISIBLE);

                binding.diamondIcon.setDiamondType(DiamondTypeEnum.NONE.getType());
                binding.diamondIcon.setVisibility(View.GONE);
            } else {
                String pointPrice = bean.getPointPrice();
                binding.priceText.setText(StringUtils.trimZeros(pointPrice));
                binding.currencySymbol.setVisibility(View.GONE);

                binding.diamondIcon.setDiamondType(bean.getDiamondType());
                binding.diamondIcon.setVisibility(View.VISIBLE);
            }
        }

        binding.bottomView.updateArtProduct(bean, pageType);
        binding.focusIcon.setVisibility(View.VISIBLE);
        // The state is taken from the bean before the icon is drawn, so the first focus click
        // sends the opposite of the loaded value.
        focusState = bean.getIsFocus();
        updateFocusIcon(bean.getIsFocus());
        LoginGuard.bindLoginClick(binding.focusLayout, () -> focusAlbum(bean));

        binding.nameText.setText(bean.getgName());

        // Sell limit is preferred, then issue number, then 0. For example, limit 0 and issue
        // number 500 show "500份", and both zero or negative show "0份".
        int upperLimit = bean.getSellLimit() > 0 ? bean.getSellLimit() : bean.getIssueNum() > 0 ? bean.getIssueNum() : 0;
        binding.issueNumText.setText(String.format("%1$s份", upperLimit));

        int soldNum = bean.getSoldNum();
        binding.soldNumText.setText(String.format("%1$s份", soldNum));

        binding.resellButton.setVisibility(View.VISIBLE);

        binding.goodsNumberLayout.setVisibility(View.VISIBLE);
        // Point goods show their identifier, while other goods show their number, both prefixed
        // with "#".
        if (pageType == 3) {
            binding.goodsNumberText.setText(String.format("#%1$s", bean.getgIdentifier()));
        } else {
            binding.goodsNumberText.setText(String.format("#%1$s", bean.getgNum()));
        }

        // The record page gets the activity's albumId together with this bean's goods number.
        binding.resellRecordButton.setOnClickListener(v -> openResellRecord(bean, v));

        String mBrandPicUrl = ImageUrlConfig.getPicUrl(bean.getBrandPic());
        ImageLoader.getInstance().loadCircleDefault(this, mBrandPicUrl, binding.brandAvatar);
        ImageLoader.getInstance().loadCircle(this, mBrandPicUrl, ResDrawable.default_avatar, ResDrawable.default_avatar, ResDrawable.default_avatar, binding.brandAvatar);

        binding.brandName.setText(bean.getBrandName());
        binding.brandLayout.setOnClickListener(v -> openBrandMain(bean, v));

        String mAuthorPicUrl = ImageUrlConfig.getPicUrl(bean.getAuthorHeadImage());
        ImageLoader.getInstance().loadCircle(this, mAuthorPicUrl, ResDrawable.default_avatar, ResDrawable.default_avatar, ResDrawable.default_avatar, binding.authorAvatar);

        binding.authorName.setText(StringUtils.nullToEmpty(bean.getAuthorName()));
        binding.authorLayout.setOnClickListener(v -> onAuthorClick(bean, v));

        getPresenter().buildGoodsInfoList(bean);
        binding.productPreview.bindGoods(bean);

        ArtProductDetailBean.AlbumFunctionPicDTO albumFunctionPic = bean.getAlbumFunctionPic();
        if (albumFunctionPic != null) {
            String pic = ImageUrlConfig.getFullUrl(albumFunctionPic.getUrl());
            float width = albumFunctionPic.getWidth();
            float height = albumFunctionPic.getHeight();
            if (width > 0 && height > 0) {
                binding.functionImage.setVisibility(View.VISIBLE);
                binding.functionSectionTitle.setVisibility(View.VISIBLE);
                float imgWidth = (float) ScreenUtilsKt.getScreenWidth() - ScreenUtilsKt.dpToPx(30);
                float imgHeight = width / height;
                ContextUtilsKt.setSizeRatio(binding.functionImage, imgWidth, imgHeight);
                RoundedImageLoader.INSTANCE.loadRounded(binding.functionImage, pic, ScreenUtilsKt.dpToPx(18));
            } else {
                binding.functionImage.setVisibility(View.GONE);
                binding.functionSectionTitle.setVisibility(View.GONE);
            }
        }

        String gDetailUrls = bean.getgDetailUrls();
        if (!TextUtils.isEmpty(gDetailUrls)) {
            GoodsDetailUrlBean object = JsonUtils.parseObject(gDetailUrls, GoodsDetailUrlBean.class);
            // The URL is resolved and logged even when parsing fails, by passing "".
            String storyPicUrl1 = ImageUrlConfig.getFullUrl(object == null ? "" : object.getUrl());
            LogTool.log("###### 高清图 storyPicUrl1：" + storyPicUrl1);
            // Any non-zero width and height enable the section here; a null parse or a zero
            // dimension hides it.
            if (object != null && object.getWidth() != 0 && object.getHeight() != 0) {
                binding.detailSectionTitle.setVisibility(View.VISIBLE);
                binding.detailImage.setVisibility(View.VISIBLE);
                float imgHeightRatio1 = (float) object.getWidth() / object.getHeight();
                float width = (float) ScreenUtilsKt.getScreenWidth() - ScreenUtilsKt.dpToPx(30);
                ContextUtilsKt.setSizeRatio(binding.detailImage, width, imgHeightRatio1);
                RoundedImageLoader.INSTANCE.loadRounded(binding.detailImage, storyPicUrl1, ScreenUtilsKt.dpToPx(18));
            } else {
                binding.detailSectionTitle.setVisibility(View.GONE);
                binding.detailImage.setVisibility(View.GONE);
            }
        }

        // The resell notice is chosen when isSecondaryMarket is true, from the intent extra or
        // from the onSale status above.
        String text = isSecondaryMarket ? getResources().getString(AppStrings.resell_notice) : getResources().getString(AppStrings.detail_notice);
        binding.noticeText.setText(text);
    }

    private void onAuthorClick(ArtProductDetailBean bean, View v) {
        if (!ClickThrottle.canClickDefault()) return;

        // Opens the author's art page using the same navigation as the owner page.
        openOwnerArtPage(bean.getAuthorId());
    }

    private void openArtistPage(ArtProductDetailBean bean, View view) {
        if (!ClickThrottle.canClickDefault()) return;

        Bundle mArguments = new Bundle();
        // Goes to the same fragment as onAuthorClick with the author id, but without the opening
        // checks of the owner path.
        mArguments.putSerializable("userId", bean.getAuthorId());
        Navigation.INSTANCE.navigateUrlWithBundle(AlbumDetailActivity.this, "/module_uc/fragment/MyArtFragment", mArguments);
    }

    private void openBrandDetail(ArtProductDetailBean bean, View v) {
        if (!ClickThrottle.canClickDefault()) return;

        Bundle mArguments = new Bundle();
        mArguments.putString("brandId", bean.getBrandId());
        Navigation.INSTANCE.navigateUrlWithBundle(AlbumDetailActivity.this, "/module_product/activity/brandMainActivity", mArguments);
    }

    /**
     * 打开品牌主页
     */
    private void openBrandMain(ArtProductDetailBean bean, View v) {
        if (!ClickThrottle.canClickDefault()) return;

        Bundle mArguments = new Bundle();
        mArguments.putString("brandId", bean.getBrandId());
        Navigation.INSTANCE.navigateUrlWithBundle(AlbumDetailActivity.this, "/module_product/activity/brandMainActivity", mArguments);
    }

    /**
     * Re-renders the cached bean without a network call; pageType 3 uses the resell layout and
     * every other type uses the album layout.
     */
    @Override public void refreshDetail() {
        if (pageType == 3) {
            showResellDetail(productDetail);
        } else {
            showAlbumDetail(productDetail);
        }
    }

    private void openResellRecord(ArtProductDetailBean bean, View v) {
        if (!ClickThrottle.canClickDefault()) return;

        Bundle mArguments = new Bundle();
        mArguments.putString("albumId", albumId);
        mArguments.putString("gNum", bean.getgNum());
        Router.navigate(this, "/module_product/activity/resellRecordActivity", mArguments);
    }

    private void openAgreementPage(View view) {
        String url = AgreementUrls.getAgreementUrl();

        Bundle mArguments = new Bundle();
        mArguments.putString("url", url);
        Router.navigate(this, "/module_app/activity/commonWebActivity", mArguments);
    }

    private void openHelpPage(View view) {
        String url = AgreementUrls.getAgreementUrl();

        Bundle mArguments = new Bundle();
        mArguments.putString("url", url);
        Router.navigate(this, "/module_app/activity/commonWebActivity", mArguments);
    }

    /**
     * Returns null for a null bean. The album id is converted with StringUtils.toLong, and the
     * issue count is filled from the sell limit rather than the issue number.
     */
    public final ResellAlbumInfoBean toResellInfo(ArtProductDetailBean bean) {
        if (bean == null) return null;
        ResellAlbumInfoBean resellAlbumInfo = new ResellAlbumInfoBean();
        resellAlbumInfo.setAlbumId(StringUtils.toLong(bean.getAlbumId()));
        resellAlbumInfo.setAlbumName(bean.getAlbumName());
        resellAlbumInfo.setAlbumType(bean.getAlbumType());
        resellAlbumInfo.setAuthorName(bean.getAuthorName());
        resellAlbumInfo.setIssueNum(bean.getSellLimit());
        resellAlbumInfo.setOnSellNum(bean.getOnSellNum());
        resellAlbumInfo.setSoldNum(bean.getSoldNum());
        resellAlbumInfo.setPrice(bean.getPriceCny());
        resellAlbumInfo.setThumbPic(bean.getThumbPic());
        return resellAlbumInfo;
    }

    @Override public void onExchangeSuccess(String pass) {
        // The exchange is submitted first, and the dialog listener is then told to confirm, if the
        // dialog has registered one.
        submitPointExchange(pass);

        if (dialogCallback != null && dialogCallback.getListener() != null) {
            dialogCallback.getListener().onConfirm();
        }
    }

    @Override
    public void showError(String error) {
        // Presenter errors reach the user only through a registered dialog listener; without one
        // the message is dropped.
        if (dialogCallback != null && dialogCallback.getListener() != null) {
            dialogCallback.getListener().onError(error);
        }
    }

    public DialogHelper.DialogCallback dialogCallback = new DialogHelper.DialogCallback() {
        // Stays null until setListener is called, so every read in this class checks for null
        // first.
        public DialogHelper.DialogListener listener;
        @Override
        public void onPasswordInput(String password) {
            // The password goes to the presenter for checking, and the exchange itself is
            // submitted from onExchangeSuccess.
            getPresenter().verifyPassword(password);
        }

        @Override public DialogHelper.DialogListener getListener() {
            return listener;
        }

        @Override public void setListener(DialogHelper.DialogListener listener) {
            this.listener = listener;
        }

        @Override public void onForgotPassword() {
            // Marks the page for a refresh in onResume after the user returns from the password
            // help page.
            needRefresh = true;

            Bundle mArguments = new Bundle();
            mArguments.putString("url", AgreementUrls.getPasswordHelpUrl());
            Router.navigate(AlbumDetailActivity.this, "/module_app/activity/commonWebActivity", mArguments);
        }
    };

    /**
     * Static setters used by the bottom view callback; each returns the value it assigned.
     */
    public static double setUnitPrice(AlbumDetailActivity activity, double pointPrice) {
        return activity.pointPrice = pointPrice;
    }

    public static int setQuantity(AlbumDetailActivity activity, int num) {
        return activity.num = num;
    }


    public final void submitPointExchange(String password) {
        int diamondType = productDetail == null ? DiamondTypeEnum.NONE.getType() : productDetail.getDiamondType();
        // The total sent is quantity times unit price, for example 3 × 12.5 = 37.5; without a
        // loaded product the NONE diamond type is sent.
        getPresenter().exchangePoints(albumId, goodsId, diamondType, num, num * pointPrice, password);
    }

    public static void showTitlePriceOf(AlbumDetailActivity activity, String pointPrice) {
        activity.showTitlePrice(pointPrice);
    }

    public static boolean setNeedRefresh(AlbumDetailActivity activity, boolean needRefresh) {
        return activity.needRefresh = needRefresh;
    }

    public static TaggedPresenter getPresenterOf(AlbumDetailActivity activity) {
        return activity.getPresenter();
    }

    public static boolean checkPasswordSet(AlbumDetailActivity activity) {
        return activity.isPasswordSet();
    }

    // 标题样式暂不做额外处理
    public final void setSectionTitleStyle(TextView view) {}

    @Override public void onDestroy() {
        super.onDestroy();

        // The preview widget is released after the superclass teardown.
        binding.productPreview.release();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);

        if (event == null) return;

        // Both event codes trigger the same reload through loadAlbumDetail with the current
        // pageType.
        if (event.getCode() == 10001032) {
            loadAlbumDetail();
        } else if (event.getCode() == 10001001) {
            loadAlbumDetail();
        }
    }

    @Override public void onPause() {
        super.onPause();

        // The preview is paused while the page is in the background and resumed in onResume.
        binding.productPreview.pause();
    }

    @Override public void onResume() {
        super.onResume();

        binding.productPreview.resume();

        // The flag is cleared before the refresh so it runs once per return. Nothing is refreshed
        // if the presenter is null.
        if (needRefresh) {
            needRefresh = false;
            if (getPresenter() != null) {
                getPresenter().refresh();
            }
        }
    }
}
