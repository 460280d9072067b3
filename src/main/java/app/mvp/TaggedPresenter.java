/*
 * Presenter that tracks a set of string tags without duplicates and tells its MvpView when the set
 * becomes empty. Both add and remove lock the list itself, so calls from different threads are
 * serialized.
 */
package app.mvp;

import java.util.ArrayList;
import java.util.List;

public abstract class TaggedPresenter<V extends MvpView> extends BasePresenter<V> {
    public List<String> tags;

    public TaggedPresenter() {
        this.tags = new ArrayList<>();
    }

    public void addTag(String tag) {
        synchronized (this.tags) {
            // A tag already in the list is ignored; the isEmpty test has no effect on the result.
            if (this.tags.isEmpty() || !this.tags.contains(tag)) {
                this.tags.add(tag);
            }
        }
    }

    public void removeTag(String tag) {
        synchronized (this.tags) {
            // A missing tag is ignored here, but the check below still runs, so removeTag on an
            // empty list calls onNoTagsLeft again.
            if (this.tags.contains(tag)) {
                this.tags.remove(tag);
            }
            // notify the view once the last tag is gone
            if (this.tags.isEmpty() && getMvpView() != null) {
                // Called while holding the lock on tags, so the view callback runs inside the
                // synchronized block.
                getMvpView().onNoTagsLeft();
            }
        }
    }
}
