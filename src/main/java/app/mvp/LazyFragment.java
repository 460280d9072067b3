/*
 * Works out whether a fragment is really visible from four things: the user-visible hint, whether
 * it or a parent fragment is hidden, whether it is resumed, and whether its view exists.
 * setVisibleState calls onVisibleChanged only when the computed state changes. onVisibleChanged
 * cancels any pending show or hide runnable and posts a new one on the main thread, so
 * onVisibilityDispatched gets only the last state. firstVisibleDone is set the first time the hint
 * is true after the view is created, or in onActivityCreated when the hint is already true.
 */
package app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.common.MainThreadExecutor;
import app.util2.LogTool;

public abstract class LazyFragment extends BaseFragment {
    public boolean firstVisibleDone;
    /**
     * These are kept as fixed instances so that removeCallbacks can find and cancel the runnable
     * posted earlier.
     */
    public Runnable hideRunnable = () -> runHide();
    public Runnable showRunnable = () -> runShow();
    public boolean viewCreated;
    /**
     * Starts false, so the first computed true triggers onVisibleChanged and a computed false does
     * nothing.
     */
    public boolean visible = false;

    public void markFirstVisible() {
        this.firstVisibleDone = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onCreateView are ignored here; onActivityCreated handles them
        // later.
        if (isVisibleToUser && this.viewCreated) {
            if (!this.firstVisibleDone) {
                markFirstVisible();
            }
        }
        if (this.viewCreated && isAdded()) {
            setVisibleState(isVisibleToUser && !isHiddenInHierarchy());
        }
    }

    // hidden if this fragment or any parent fragment is hidden
    public boolean isHiddenInHierarchy() {
        if (getParentFragment() == null) {
            return isHidden();
        }
        if (getParentFragment() instanceof LazyFragment) {
            if (!((LazyFragment) getParentFragment()).isHiddenInHierarchy()) {
                if (!isHidden()) {
                    return false;
                }
            }
            return true;
        } else if (!isHidden() && !getParentFragment().isHidden()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !this.firstVisibleDone) {
            markFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // Visible on resume only when nothing up the hierarchy is hidden and the user-visible
            // hint is true.
            setVisibleState(!isHiddenInHierarchy() && getUserVisibleHint());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isAdded()) {
            setVisibleState(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike onResume, this checks only this fragment's hidden flag, not its parents', and has
        // no isAdded guard.
        setVisibleState(!hidden && getUserVisibleHint());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the superclass builds the view, so setUserVisibleHint can act on later hint
        // changes.
        this.viewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void runShow() {
        onVisibilityDispatched(true);
    }

    public void onVisibilityDispatched(boolean visible) {
    }

    private void runHide() {
        onVisibilityDispatched(false);
    }

    public void onVisibleChanged(boolean visible) {
        LogTool.log(getClass().getSimpleName() + "------onVisibleChanged_enter------ visible:" + visible);
        // only the latest change is dispatched, 50 ms later
        MainThreadExecutor.getInstance().removeCallbacks(this.showRunnable);
        MainThreadExecutor.getInstance().removeCallbacks(this.hideRunnable);
        if (visible) {
            MainThreadExecutor.getInstance().postDelayed(this.showRunnable, 50);
        } else {
            MainThreadExecutor.getInstance().postDelayed(this.hideRunnable, 50);
        }
    }

    /**
     * For example, true followed by true fires onVisibleChanged once, while true, false and true
     * within 50 ms fire it three times but dispatch only the final true.
     */
    public final void setVisibleState(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            onVisibleChanged(visible);
        }
    }
}
