/*
 * Presenter for a view with no methods of its own; attachView only delegates to TaggedPresenter,
 * so all behaviour comes from that base class.
 */
package app.pelnovel.order;

import app.mvp.BaseView;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;

public class PelnoVelPresenter extends TaggedPresenter<PelnoVelPresenter.PelnoVelView> {

    public interface PelnoVelView extends MvpView {

    }

    @Override
    public void attachView(BaseView baseView, PelnoVelView view) {
        super.attachView(baseView, view);
    }
}
