package base.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.dialog.loading.LoadingDialogHolder;
import app.event.EventMessage;
import app.mvp.BasePresenter2;
import app.mvp.BaseView;
import app.mvp.LazyFragment;
import app.mvp.MvpView;
import app.ui.common.MainThreadExecutor;
import app.ui.support.ViewFinder;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP fragments (tabs, lists, web pages). It creates the presenter when attached,
 * inflates getLayoutId or takes the view from createContentView, binds ButterKnife fields, attaches
 * the presenter, and then runs the set-up steps: readArguments, initViews / initView /
 * onViewReady, notifyTabs, initListView, initAdapterCache, bindListeners / initListeners and
 * initData (deferred to the first time the fragment is shown when isLazyLoad is true). Visibility
 * (from LazyFragment) arrives as onVisibilityChanged and onFragmentVisible. The presenter gets
 * every lifecycle and visibility event.
 *
 * <p>Fragments name the same hooks in several ways; each group below is one hook, and a subclass
 * overrides whichever name it uses.
 */
public abstract class BaseMediaFragment<P extends BasePresenter2<V>, V extends MvpView>
        extends LazyFragment implements MvpView {

    /**
     * Created once in onAttach and kept across view re-creations. Every forward below checks it
     * for null.
     */
    public P presenter;
    /** The host context, set when attached (two names for the same value). */
    public Context context;
    public Context mContext;
    public ViewFinder viewFinder;
    /** The same finder as viewFinder, under the name some fragments use. */
    public ViewFinder viewHelper;
    /** The host activity, set when attached (two names for the same value). */
    public android.app.Activity activity;
    public android.app.Activity mActivity;
    public Unbinder unbinder;
    public final LoadingDialogHolder loadingDialog = new LoadingDialogHolder();
    /**
     * dispatchedVisibleOnce lasts for the fragment's whole life. dataLoaded lasts for one view and
     * is reset in onDestroyView.
     */
    public boolean dispatchedVisibleOnce = false;
    public boolean dataLoaded = false;

    /**
     * May return null, in which case no presenter event is sent.
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    // ---- content -------------------------------------------------------------------------

    @Override
    public View createContentView() {
        // Passes through onCreateView to createView; a subclass overrides whichever of the three
        // it uses.
        return onCreateView();
    }

    public View onCreateView() {
        return createView();
    }

    /**
     * Builds the content when getLayoutId is 0 (view-binding fragments).
     */
    public View createView() {
        return null;
    }

    // ---- the MVP view given to the presenter ----------------------------------------------

    public V getPresenterView() {
        // The chain ends at getMvpView; overriding any one link hands the presenter a different
        // view.
        return getViewContract();
    }

    public V getViewContract() {
        return getContractView();
    }

    public V getContractView() {
        return getMvpView();
    }

    /**
     * The last of the names: the fragment itself, when it implements its view interface.
     */
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // Because of erasure this cast cannot fail here. A fragment that does not implement V
        // fails later, when the presenter uses the view.
        return (V) this;
    }

    // ---- set-up steps ----------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.activity = getActivity();
        this.mActivity = getActivity();
        // Only when none exists yet, so a re-attach keeps the existing presenter and its state.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            // The presenter gets the context before onCreate, which is forwarded next.
            presenter.onAttach(context, this);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        viewFinder = new ViewFinder(view);
        viewHelper = viewFinder;
        // ButterKnife fields are valid only until the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initPresenter() {
        if (presenter != null) {   // a routed page's host (ContainerActivity) is no BaseView: the view is attached all the same
            presenter.attachView(getActivity() instanceof BaseView ? (BaseView) getActivity() : null, getPresenterView());
        }
        initViews();           // the list pages' readArguments set up views found here
        readArguments();
        // These steps run in this fixed order for every new view.
        initView();
        onViewReady();
        notifyTabs();
        // The list and its adapter cache are built before any listener is bound.
        initListView();
        initAdapterCache();
        bindRefreshLayout();
        bindListeners();
        initListeners();
        // Checked because EventBus throws when the same subscriber registers twice.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // dataLoaded is set first so the first shown dispatch does not load the data again.
        if (!isLazyLoad()) {
            dataLoaded = true;
            initData();
        }
    }

    public void readArguments() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void onViewReady() {
    }

    public void notifyTabs() {
    }

    public void initListView() {
    }

    public void initAdapterCache() {
    }

    /** Runs before bindListeners: a list page takes its refresh layout from its views here. */
    public void bindRefreshLayout() {
    }

    /** The page's state before its first load (0 = not loaded). */
    public int getInitialState() {
        return 0;
    }

    public void bindListeners() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    /**
     * Reload hook; subclasses call it when they want fresh data.
     */
    public void refreshData() {
    }

    /**
     * When true, initData waits until the fragment is first shown.
     */
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * When true, the content is drawn under the status bar.
     */
    public boolean isImmersive() {
        return false;
    }

    // ---- visibility ----------------------------------------------------------------------

    /**
     * The fragment was shown or hidden (after the short delay of LazyFragment).
     */
    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * The fragment was shown; isFirstVisible is true the first time.
     */
    public void onFragmentVisible(boolean isFirstVisible) {
    }

    @Override
    public void onVisibilityDispatched(boolean visible) {
        super.onVisibilityDispatched(visible);
        // The presenter hears every dispatch, even after the view is gone; the fragment's own
        // hooks below do not.
        if (presenter != null) {
            presenter.onVisibilityDispatched(visible);
        }
        // No view-based hook runs once the view is destroyed.
        if (getView() == null) {
            return;
        }
        onVisibilityChanged(visible);
        if (visible) {
            // first is true only once per fragment life and is not reset with the view, unlike
            // dataLoaded.
            boolean first = !dispatchedVisibleOnce;
            dispatchedVisibleOnce = true;
            // A lazy fragment loads here the first time it is shown. After the view is re-created,
            // dataLoaded is false again, so the data reloads.
            if (!dataLoaded) {
                dataLoaded = true;
                initData();
            }
            onFragmentVisible(first);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (presenter != null) {
            presenter.onVisibleChanged(visible);
        }
    }

    @Override
    public void markFirstVisible() {
        super.markFirstVisible();
        if (presenter != null) {
            presenter.markFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            presenter.onHiddenChanged(hidden);
        }
    }

    // ---- EventBus ----------------------------------------------------------------------------

    public boolean isEventBusEnabled() {
        return isEventEnabled();
    }

    public boolean isEventEnabled() {
        return false;
    }

    /**
     * Events posted on the app bus while isEventBusEnabled is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
    }

    // ---- permissions -----------------------------------------------------------------------

    /**
     * The permissions granted by a request made from this fragment.
     */
    public void onPermissionsResult(int requestCode, List permissionList) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (presenter != null) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        List<String> granted = new ArrayList<>();
        // Stops at the shorter array. A cancelled request with empty arrays still calls
        // onPermissionsResult, with an empty list.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        onPermissionsResult(requestCode, granted);
    }

    // ---- loading (the presenter's MvpView callbacks) --------------------------------------

    public void showLoading() {
        // A timeout of 0 means the dialog stays until dismissed.
        showLoading(0, true);
    }

    /**
     * Shows the loading dialog; timeoutMillis > 0 closes it after that time.
     */
    @Override
    public void showLoading(int timeoutMillis, boolean cancelable) {
        // No dialog is shown without a live activity; a finishing one cannot host it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        loadingDialog.show(getActivity(), timeoutMillis, cancelable);
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void hideLoadingView() {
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
        // Every started request shows the dialog, and it closes only at onNoTagsLeft, not after
        // each request.
        showLoading(0, true);
    }

    /**
     * A request started that may take up to timeoutMillis.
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
     * A request with a notice started (e.g. an upload): the loading dialog shows until
     * onNoTagsLeft or timeoutMillis.
     */
    @Override
    public void showItem(String message, boolean cancelable, int timeoutMillis) {
        showLoading(timeoutMillis, cancelable);
    }

    // ---- lifecycle forwarding --------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) {
            presenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending show and hide posts are removed first, so none runs against the released dialog.
        MainThreadExecutor.getInstance().removeCallbacks(showRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(hideRunnable);
        loadingDialog.release();
        // Reset so the next view loads its data again.
        dataLoaded = false;
        // Unregistered together with the view, matching the per-view registration in
        // initPresenter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter hears onDestroyView while ButterKnife fields are still bound; unbinding
        // comes last.
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroyView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Subscriptions are cleared before the presenter's own onDestroy runs, so onDestroy
            // sees no work still in flight.
            presenter.clearDisposables();
            presenter.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.onDetach();
        }
    }
}
