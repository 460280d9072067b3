/*
 * Presenter with an empty view contract, whose attachView only delegates to the base class.
 */
package app.pelnovel.order;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;

public class PlaceholderPresenter extends TaggedPresenter<PlaceholderPresenter.PlaceholderView> {
    public interface PlaceholderView extends MvpView {

    }

    @Override
    public void attachView(BaseView baseView, PlaceholderView mvpView) {
        super.attachView(baseView, mvpView);
    }
}
