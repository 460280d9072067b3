/*
 * Base presenter that holds its host BaseView by a strong reference and its MvpView by a weak
 * reference. It holds one CompositeDisposable under two field names. attachView, which hosts call,
 * hands off to attach, the step that subclasses override. The lifecycle hooks are empty defaults
 * for hosts to call.
 */
package app.mvp;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> {
    public CompositeDisposable disposables;
    /**
     * The same container as disposables, under the name some presenters use.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * A weak reference, so getMvpView returns null once the view object has been
     * garbage-collected.
     */
    public WeakReference<V> viewRef;
    /**
     * A strong reference set by attach; it is null until attach runs.
     */
    public BaseView view;

    public BasePresenter() {
        this.disposables = new CompositeDisposable();
        this.compositeDisposable = this.disposables;
    }

    public V getMvpView() {
        WeakReference<V> weakReference = this.viewRef;
        return weakReference == null ? null : weakReference.get();
    }

    public BaseView getView() {
        return this.view;
    }

    public Resources getResources() {
        // Call only after attach; before that, view is null and this throws NullPointerException.
        return this.view.getResources();
    }

    public void clearDisposables() {
        // CompositeDisposable.clear disposes the current subscriptions but keeps the container
        // usable for new ones.
        this.disposables.clear();
    }

    public void attachView(BaseView view, V mvpView) {
        attach(view, mvpView);
    }

    /**
     * The same step under the name some presenters override; hosts call attachView, which runs it.
     */
    public void attach(BaseView view, V mvpView) {
        this.view = view;
        // A new weak reference replaces any earlier one, so attaching again switches the presenter
        // to the new view.
        this.viewRef = new WeakReference<>(mvpView);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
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
}
