/*
 * Presenter that, whenever a view is attached, first posts an EventBus message carrying a fixed
 * code and then asks the attached view to run its share action, in that order.
 */
package app.main.presenter;

import app.mvp.BasePresenter2;
import app.mvp.BaseView;
import app.mvp.MvpView;
import app.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class DialogPresenter extends BasePresenter2<DialogPresenter.ShareActions> {
    public interface ShareActions extends MvpView {

        void onShareAction();
    }

    @Override
    public void attachView(BaseView view, ShareActions presenter) {
        super.attachView(view,presenter);
        postEvent();
        fireAction();
    }

    public final void fireAction() {
       getView().onShareAction();
    }

    public void postEvent() {
        //发消息
        EventMessage<Object> msg = new EventMessage<>(10001041);
        EventBus.getDefault().post(msg);
    }

}
