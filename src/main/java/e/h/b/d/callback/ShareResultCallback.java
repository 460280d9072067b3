/*
 * Single-method callback reporting a share's type, way, URLs, title and image.
 */
package e.h.b.d.callback;

public interface ShareResultCallback {
    void onShareResult(int shareType, int shareWay, String shareUrl, String title, String url, String image);
}
