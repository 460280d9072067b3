/*
 * Base fragment that links a presenter to the fragment and LazyFragment lifecycle. The presenter
 * is created on the first onAttach and kept across later attaches. Each override calls the
 * superclass first and then forwards to the presenter when one exists. Because LazyFragment's own
 * callbacks call markFirstVisible, onVisibleChanged and onVisibilityDispatched, and those are
 * overridden here, the presenter also receives the visibility changes that LazyFragment derives,
 * sometimes before the callback that triggered them. onDestroy clears the presenter's disposables,
 * and onDestroyView notifies the presenter before unbinding the view bindings.
 */
package app.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.support.ViewFinder;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseMvpFragment<P extends BasePresenter2<V>, V extends MvpView> extends LazyFragment {
    public ViewFinder lifecycleHelper;
    public P presenter;
    public Unbinder unbinder;

    public abstract P createPresenter();

    public abstract V createView();

    public P getPresenter() {
        return this.presenter;
    }

    /**
     * The host activity must be a BaseView; any other activity makes this cast throw
     * ClassCastException.
     */
    @Override
    public void initPresenter() {
        P p = this.presenter;
        if (p != null) {
            p.attachView((BaseView) getActivity(), createView());
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The ViewFinder and the view bindings use the fragment's root view, not the activity.
        this.lifecycleHelper = new ViewFinder(getRootView());
        ButterKnife.bind(this, getRootView());
    }

    @Override
    public void markFirstVisible() {
        // The superclass only sets firstVisibleDone, so the flag is already true when the
        // presenter is told.
        super.markFirstVisible();
        P p = this.presenter;
        if (p != null) {
            p.markFirstVisible();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // LazyFragment's onActivityCreated may call markFirstVisible, which reaches the presenter
        // before presenter.onActivityCreated runs.
        super.onActivityCreated(bundle);
        P p = this.presenter;
        if (p != null) {
            p.onActivityCreated(bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        P p = this.presenter;
        if (p != null) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check keeps one presenter per fragment instance when the fragment is detached
        // and attached again.
        if (this.presenter == null) {
            this.presenter = createPresenter();
        }
        P p = this.presenter;
        if (p != null) {
            // Called on every attach, including the first one just after creation, with both the
            // context and this fragment.
            p.onAttach(context, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        P p = this.presenter;
        if (p != null) {
            p.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        P p = this.presenter;
        if (p != null) {
            // Clearing the disposables cancels the presenter's pending subscriptions when the
            // fragment is destroyed.
            p.clearDisposables();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        P p = this.presenter;
        if (p != null) {
            // The presenter is told before unbinding, so it can still reach the bound views during
            // onDestroyView.
            p.onDestroyView();
        }
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        P p = this.presenter;
        if (p != null) {
            p.onDetach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        P p = this.presenter;
        if (p != null) {
            p.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        // LazyFragment's onPause sets the visible state to false first, so
        // presenter.onVisibleChanged(false) comes before presenter.onPause.
        super.onPause();
        P p = this.presenter;
        if (p != null) {
            p.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        P p = this.presenter;
        if (p != null) {
            p.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        P p = this.presenter;
        if (p != null) {
            p.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        P p = this.presenter;
        if (p != null) {
            p.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        P p = this.presenter;
        if (p != null) {
            p.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        P p = this.presenter;
        if (p != null) {
            p.onStop();
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // Runs at once on every real change of visibility; the delayed onVisibilityDispatched
        // follows 50 ms later.
        super.onVisibleChanged(visible);
        P p = this.presenter;
        if (p != null) {
            p.onVisibleChanged(visible);
        }
    }

    @Override
    public void onVisibilityDispatched(boolean visible) {
        // Reached from LazyFragment's posted runnables, so it runs on the main thread after the 50
        // ms delay.
        super.onVisibilityDispatched(visible);
        P p = this.presenter;
        if (p != null) {
            p.onVisibilityDispatched(visible);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass may call markFirstVisible and setVisibleState, so the presenter can
        // receive markFirstVisible and onVisibleChanged before setUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
        P p = this.presenter;
        if (p != null) {
            p.setUserVisibleHint(isVisibleToUser);
        }
    }
}
