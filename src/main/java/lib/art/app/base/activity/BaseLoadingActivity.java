package lib.art.app.base.activity;

import app.art.module.base.activity.ActivityLoadingHost;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;

/**
 * The MVP screen base under the name the blind-box pages use; it is ActivityLoadingHost.
 */
public abstract class BaseLoadingActivity<P extends TaggedPresenter<V>, V extends MvpView>
        extends ActivityLoadingHost<P, V> {
}
