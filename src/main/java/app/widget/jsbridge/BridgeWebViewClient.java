package app.widget.jsbridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the bridge web view: http(s) links load in the page itself; any other scheme
 * (tel:, mailto:, an app's own scheme such as a pay app) is handed to the system.
 */
public class BridgeWebViewClient extends WebViewClient {

    protected final WebView webView;

    public BridgeWebViewClient(WebView webView) {
        this.webView = webView;
    }

    /**
     * Older WebViews call this String form; both forms share handleUrl.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A request without a URL passes null, which lets the WebView load it.
        return handleUrl(view, request == null || request.getUrl() == null ? null : request.getUrl().toString());
    }

    private boolean handleUrl(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets the WebView load http(s) links itself.
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The context may not be an activity, and starting an activity from a non-activity
            // context without NEW_TASK throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app took the link, so the WebView never tries to load the
        // scheme itself.
        return true;
    }
}
