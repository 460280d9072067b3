/*
 * Callbacks for order actions: cancel, refresh, share, a loading toggle, and registering the
 * share-result callback.
 */
package e.h.b.d.callback;

public interface OrderActionListener {

    void onCancel();

    void onRefresh();

    void onShare(String shareUrl, String title, String url, String image);

    void setLoading(boolean loading);

    void setCallback(ShareResultCallback shareResultCallback);
}
