/*
 * Presenter whose attachView calls the base class and then keeps the attached BaseView as its
 * public activity field; its view interface adds no methods.
 */
package app.pelnovel.order;

import android.app.Activity;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;

public class ActivityHolderPresenter extends TaggedPresenter<ActivityHolderPresenter.ActivityView> {

    public interface ActivityView extends MvpView {
    }

    public Activity activity;

    @Override
    public void attachView(BaseView mvpView, ActivityHolderPresenter.ActivityView view) {
        super.attachView(mvpView, view);
        activity = mvpView;
    }

}
