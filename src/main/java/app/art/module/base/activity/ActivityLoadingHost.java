package app.art.module.base.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.loading.LoadingDialogHolder;
import app.event.EventMessage;
import app.mvp.BaseMvpActivity;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.ui.support.ViewFinder;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens. On top of BaseMvpActivity (presenter creation, attach and lifecycle
 * forwarding) it puts the content in place (a layout id, or a view built by the subclass, e.g. from
 * a view binding), binds ButterKnife fields, registers with the EventBus when asked, and answers
 * the presenter's loading callbacks with a progress dialog.
 *
 * <p>Order in onCreate: initIntentData, the content view, initViews (by default
 * initView and initTitle), the presenter is attached, then readIntentExtras, initListener(s) / bindListeners /
 * initEvents / addEvent, initialize, initData / loadInitialData / onDataReady and afterInit.
 *
 * <p>Screens name the same hooks in several ways; each group below is one hook, and a subclass
 * overrides whichever name it uses.
 */
public abstract class ActivityLoadingHost<P extends TaggedPresenter<V>, V extends MvpView>
        extends BaseMvpActivity<P, V> implements MvpView {

    /** Loading dialog shown while the presenter has requests in flight. */
    public final LoadingDialogHolder loadingDialog = new LoadingDialogHolder();
    /** The view set as content, from getLayoutId or createContentView. */
    public View contentView;
    /**
     * Set in setupContentView once the content is in place.
     */
    public ViewFinder viewFinder;
    public Unbinder unbinder;

    // ---- content -------------------------------------------------------------------------

    /**
     * The layout of the screen; 0 when the content comes from createContentView.
     */
    public int getLayoutId() {
        // Returning 0 sends setup to createContentView.
        return 0;
    }

    /**
     * Builds the content when getLayoutId is 0 (view-binding screens).
     */
    public View createContentView() {
        // The default asks getContentView, then inflateContentView; if all of them return null, no
        // content view is set.
        return getContentView();
    }

    public View getContentView() {
        return inflateContentView();
    }

    public View inflateContentView() {
        return null;
    }

    @Override
    public void setupContentView() {
        // Runs before getLayoutId, so the layout choice can depend on the intent data.
        initIntentData();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            // setContentView puts the inflated layout under android.R.id.content; its first child
            // is that layout's root, which showContent makes visible.
            android.view.ViewGroup root = findViewById(android.R.id.content);
            contentView = root != null && root.getChildCount() > 0 ? root.getChildAt(0) : null;
        } else {
            contentView = createContentView();
            if (contentView != null) {
                setContentView(contentView);
            }
        }
        viewFinder = new ViewFinder(this);
        // Binding runs after the content is set, because ButterKnife looks the views up in it.
        unbinder = ButterKnife.bind(this);
        if (useStatusBar()) {
            // Goes through initStatusBar, so a screen that overrides initStatusBar changes this
            // step and setupWindow does not run here.
            initStatusBar();
        }
    }

    public void readIntentExtras() {
    }

    public void initIntentData() {
    }

    // ---- the MVP view: the presenter gets this from createView --------------------------

    @Override
    public V createView() {
        // The default chain ends in createMvpView; overriding any one name cuts off the names
        // after it.
        return getView();
    }

    public V getView() {
        return getMvpView();
    }

    public V getMvpView() {
        return getPresenterView();
    }

    public V getPresenterView() {
        return getViewInterface();
    }

    public V getViewInterface() {
        return createMvpView();
    }

    /**
     * The last of the names: the screen itself, when it implements its view interface.
     */
    @SuppressWarnings("unchecked")
    public V createMvpView() {
        // The cast is unchecked, so a screen that does not implement V must override one of these
        // names.
        return (V) this;
    }

    // ---- set-up steps ----------------------------------------------------------------------

    @Override
    public void initViews() {
        initView();
        initTitle();
    }

    public void initView() {
    }

    public void initTitle() {
    }

    @Override
    public void onPresenterReady() {
        super.onPresenterReady();
        // after initViews: a screen may show what the intent hands over (the order detail does)
        readIntentExtras();
        initPresenter();
        initListener();
        initListeners();
        bindListeners();
        initEvents();
        addEvent();
        initialize();
        initData();
        loadInitialData();
        onDataReady();
        afterInit();
        // hideContent shows the loading dialog, which stays until onNoTagsLeft or a dismiss.
        if (needShowLoading()) {
            hideContent();
        }
    }

    /**
     * Runs right after the presenter is attached, before the listeners are set.
     */
    public void initPresenter() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void initEvents() {
    }

    public void addEvent() {
    }

    public void initialize() {
    }

    public void initData() {
    }

    public void loadInitialData() {
    }

    public void onDataReady() {
    }

    public void afterInit() {
    }

    // ---- options ----------------------------------------------------------------------------

    public boolean useEventBus() {
        return false;
    }

    /**
     * When true, the loading dialog shows as soon as the screen is set up, until the presenter
     * reports that its requests are done (onNoTagsLeft).
     */
    public boolean needShowLoading() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return isSwipeBackEnabled();
    }

    public boolean isTranslucentEnabled() {
        return true;
    }

    /**
     * When true, the status bar is made transparent while the content is set up.
     */
    public boolean useStatusBar() {
        return false;
    }

    /**
     * Height of the screen's title bar; 0 when it has none.
     */
    public int getTitleBarHeight() {
        return 0;
    }

    // ---- window ------------------------------------------------------------------------------

    /**
     * Draws the screen under a transparent status bar; a screen then pads its title bar with
     * setActivityTitleBar. All the names below do this.
     */
    public void setupWindow() {
        // The other window names below all come here, so overriding setupWindow changes all of
        // them, while overriding one name changes only that one.
        if (isTranslucentEnabled()) {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
    }

    public void initWindowStyle() {
        setupWindow();
    }

    public void initBaseViews() {
        setupWindow();
    }

    public void initBaseView() {
        setupWindow();
    }

    public void initStatusBar() {
        setupWindow();
    }

    public void initWindow() {
        setupWindow();
    }

    /**
     * Dark (true) or light status bar text.
     */
    public void setStatusBarDarkFont(boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(darkFont).init();
    }

    /**
     * Hides the status and navigation bars (full-screen pages such as video).
     */
    public void enterFullScreen() {
        ImmersionBar.with(this).fullScreen(true)
                .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR).init();
    }

    // ---- loading and content -------------------------------------------------------------

    public void showLoading() {
        // A timeout of 0 keeps the dialog until it is dismissed.
        showLoading(0, true);
    }

    /**
     * Shows the loading dialog, closed by hideLoading or after timeoutMillis.
     */
    public void showLoading(int timeoutMillis) {
        showLoading(timeoutMillis, true);
    }

    /**
     * Shows the loading dialog. timeoutMillis > 0 closes it after that time; cancelable lets the
     * user close it with back.
     */
    @Override
    public void showLoading(int timeoutMillis, boolean cancelable) {
        // A dialog shown over an activity that is finishing or destroyed can fail with a bad
        // window token, so the call is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loadingDialog.show(this, timeoutMillis, cancelable);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * A request started: the loading dialog shows until onNoTagsLeft.
     */
    @Override
    public void hideContent() {
        showLoading(0, true);
    }

    /**
     * A request started that may take up to timeoutMillis: the loading dialog shows until
     * onNoTagsLeft or that time.
     */
    @Override
    public void showErrorCode(int timeoutMillis) {
        showLoading(timeoutMillis, true);
    }

    /**
     * The presenter has no request left in flight.
     */
    @Override
    public void onNoTagsLeft() {
        dismissLoading();
    }

    /**
     * The page is ready: loading ends and the content shows.
     */
    public void showContent() {
        dismissLoading();
        // contentView is null when createContentView returned nothing.
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A request with a notice started (e.g. an upload): the loading dialog shows until
     * onNoTagsLeft or timeoutMillis.
     */
    @Override
    public void showItem(String message, boolean cancelable, int timeoutMillis) {
        showLoading(timeoutMillis, cancelable);
    }

    /**
     * A pull-to-refresh or retry asked for fresh data; subclasses reload here.
     */
    public void onRefreshRequested() {
    }

    /**
     * The page should reload (retry after an error, or an event); subclasses reload here.
     */
    public void onReload() {
        // The base only closes the dialog; overrides call super to keep that.
        dismissLoading();
    }

    public void showError(String message) {
        // The message is not shown here, only the dialog closed.
        dismissLoading();
    }

    // ---- EventBus ----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps EventBus from throwing on a second registration of the same screen.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Events posted on the app bus while useEventBus is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
    }

    @Override
    public void onDestroy() {
        // The check does not ask useEventBus, so a screen registered by other code is dropped as
        // well. Events stop before the fields are unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Releases the dialog before the window goes away.
        loadingDialog.release();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
