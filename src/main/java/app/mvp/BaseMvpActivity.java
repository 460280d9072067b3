/*
 * Base activity that creates a presenter derived from TaggedPresenter and passes the activity's
 * lifecycle on to it. onCreate runs in a fixed order: createPresenter, the superclass onCreate,
 * the ViewFinder, the subclass initViews, attaching the presenter to this activity and createView,
 * and then onPresenterReady. Each later callback runs the superclass method first and forwards to
 * the presenter only when one exists, so createPresenter may return null. onDestroy only clears
 * the presenter's disposables.
 */
package app.mvp;

import android.content.Intent;
import android.os.Bundle;

import app.ui.support.ViewFinder;

public abstract class BaseMvpActivity<P extends TaggedPresenter<V>, V extends MvpView> extends BaseView {
    /**
     * Built in onCreate from this activity, so it is null before then.
     */
    public ViewFinder lifecycleHelper;
    public P presenter;

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public P getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created before super.onCreate, so the field is already set while the
        // superclass's onCreate runs.
        this.presenter = createPresenter();
        super.onCreate(savedInstanceState);
        this.lifecycleHelper = new ViewFinder(this);
        // initViews runs before attachView, so the views already exist when the presenter is
        // attached and when onPresenterReady is called.
        initViews();
        P p = this.presenter;
        if (p != null) {
            p.attachView(this, createView());
        }
        // Runs even when createPresenter returned null; it is an empty hook for subclasses.
        onPresenterReady();
    }

    public void onPresenterReady() {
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
    public void onPause() {
        super.onPause();
        P p = this.presenter;
        if (p != null) {
            p.onPause();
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        P p = this.presenter;
        if (p != null) {
            p.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        P p = this.presenter;
        if (p != null) {
            p.onRestoreInstanceState(savedInstanceState);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        P p = this.presenter;
        if (p != null) {
            p.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        P p = this.presenter;
        if (p != null) {
            // Only the disposables are cleared; the references stored by attach stay in the
            // presenter.
            p.clearDisposables();
        }
    }
}
