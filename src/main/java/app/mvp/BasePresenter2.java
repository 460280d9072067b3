package app.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * Presenter for fragments (see BaseMvpFragment and BaseMediaFragment): like BasePresenter, the MVP
 * view is held weakly and the host activity strongly, and it also receives the fragment's
 * lifecycle and visibility events. getView returns the MVP view; the activity is getActivity.
 */
public class BasePresenter2<V extends MvpView> {
    /**
     * This and compositeDisposable are one object, so clearing either clears both.
     */
    public CompositeDisposable disposables;
    /**
     * The same container as disposables, under the name some presenters use.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Held weakly so the presenter does not keep the view alive.
     */
    public WeakReference<V> viewRef;
    public BaseView activity;
    public Context context;
    public Fragment fragment;

    public BasePresenter2() {
        this.disposables = new CompositeDisposable();
        this.compositeDisposable = this.disposables;
    }

    /**
     * Null before attachView or once the MVP view has been collected.
     */
    public V getMvpView() {
        WeakReference<V> weakReference = this.viewRef;
        return weakReference == null ? null : weakReference.get();
    }

    public V getView() {
        return getMvpView();
    }

    public BaseView getActivity() {
        return this.activity;
    }

    public Context getContext() {
        // The context from onAttach wins over the activity; before either is set this returns
        // null.
        return this.context != null ? this.context : this.activity;
    }

    public Resources getResources() {
        // Throws when neither a context nor an activity has been set.
        return getContext().getResources();
    }

    public void attachView(BaseView view, V mvpView) {
        attach(view, mvpView);
    }

    public void detachView() {
        detach();
    }

    /**
     * The same steps under the names some presenters override (attach / detach); the hosts call
     * attachView / detachView, which run these.
     */
    public void attach(BaseView view, V mvpView) {
        this.activity = view;
        // Each attach replaces the earlier view reference.
        this.viewRef = new WeakReference<>(mvpView);
    }

    /**
     * Only the view reference is cleared; getActivity still returns the activity afterwards.
     */
    public void detach() {
        if (this.viewRef != null) {
            this.viewRef.clear();
        }
    }

    /** Called when the host is destroyed. */
    public void onDestroy() {
    }

    /**
     * Clears rather than disposes, so the container can take new subscriptions afterwards.
     */
    public void clearDisposables() {
        this.disposables.clear();
    }

    public void onAttach(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Lifecycle and visibility hooks are empty by default; the fragment forwards to them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void markFirstVisible() {
    }

    public void onVisibleChanged(boolean visible) {
    }

    public void onVisibilityDispatched(boolean visible) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroyView() {
    }

    /**
     * Detaches the view and drops the fragment; context is kept, so getContext still returns it.
     */
    public void onDetach() {
        detachView();
        this.fragment = null;
    }
}
