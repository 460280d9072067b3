package app.jsbridge;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.view.libs.widgets.jsbridge.BridgeWebView;

import app.ui.support.ActivityStateUtils;
import app.util2.LogTool;

/**
 * A page a page opens on top of itself (action 20000001): a full-screen layer with its own web
 * view that loads the message's data.url (or data.html); back closes the layer.
 */
public class JsWebPage {

    public final Activity context;
    public final String data;
    public final WebView parentWebView;
    /**
     * Null until show builds the layer; it stays null when show returns early.
     */
    public Dialog dialog;

    public JsWebPage(Activity context, String data, WebView parentWebView) {
        this.context = context;
        this.data = data;
        this.parentWebView = parentWebView;
    }

    public void show() {
        // A dialog on an activity that is finishing or gone cannot be shown, so nothing is built.
        if (!ActivityStateUtils.isActivityAlive(context)) {
            return;
        }
        String url = null;
        String html = null;
        // Malformed data is only logged and counts as having no url or html, so nothing opens.
        try {
            JSONObject message = JSON.parseObject(data);
            JSONObject payload = message == null ? null : message.getJSONObject("data");
            if (payload != null) {
                url = payload.getString("url");
                html = payload.getString("html");
            }
        } catch (Exception e) {
            LogTool.log("JsBridge-##### [JsWebPage] bad data: " + data);
        }
        // Without a url or html no web view or dialog is created.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
            return;
        }
        BridgeWebView webView = new BridgeWebView(context);
        webView.initBridge();
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The web view is destroyed however the layer closes, whether by back or by dismiss.
        dialog.setOnDismissListener(d -> webView.destroy());
        // url wins when the message holds both url and html.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // With no base URL, relative links inside the html do not resolve against any site.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        dialog.show();
    }

    /**
     * Does nothing before show or once the layer is closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
