/*
 * View callbacks that presenters call, including onNoTagsLeft, which TaggedPresenter calls when
 * its tag list empties.
 */
package app.mvp;

public interface MvpView {
    void showLoading(int msgId, boolean showProgress);

    void onNoTagsLeft();

    void showItem(String userId, boolean animated, int colorIndex);

    void showErrorCode(int errorCode);

    void hideContent();
}
