package app.main.presenter;

import app.mvp.BasePresenter2;
import app.mvp.MvpView;

/**
 * Presenter of the chat tab, which has no content yet: it holds the view and loads nothing.
 */
public class ChatContract extends BasePresenter2<ChatContract.View> {

    /**
     * Adds nothing to MvpView; the chat view only has to declare it.
     */
    public interface View extends MvpView {
    }
}
