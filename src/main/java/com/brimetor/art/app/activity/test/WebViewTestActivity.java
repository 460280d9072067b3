/*
 * Plain AppCompat screen for trying a URL two ways. One button loads the trimmed text from
 * urlInput into the embedded WebView. The other puts the text under the "url" key of a Bundle and
 * opens the common web activity route through Router. Both handlers store the text in currentUrl
 * first, and onCreate sets the layout before init wires the views and listeners.
 */
package com.brimetor.art.app.activity.test;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import art.i8.wanka.R;

import app.ui.support.ToastUtils;
import lib.core.base.util.route.Router;

public class WebViewTestActivity extends androidx.appcompat.app.AppCompatActivity {

  public WebView webView;

  public EditText urlInput;

  public Button webViewButton;

  public Button tencentWebViewButton;

  public String currentUrl = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_view_test);
    // init must follow setContentView, since findViewById searches the layout set there.
    init();
  }

  public final void init() {
    webView = (WebView) findViewById(R.id.webview);
    urlInput = (EditText) findViewById(R.id.ett_input);
    webViewButton = (Button) findViewById(R.id.btn_webview);
    tencentWebViewButton = (Button) findViewById(R.id.btn_webview_tencent);

    urlInput.setText(currentUrl);

    webViewButton.setOnClickListener(view -> onOpenWebViewClick(view));
    tencentWebViewButton.setOnClickListener(view -> onOpenTencentClick(view));
  }

  private void onOpenWebViewClick(View view) {
    ToastUtils.showShort("原生打开URL");
    currentUrl = urlInput.getText()
        .toString()
        .trim();
    webView.loadUrl(currentUrl);
  }

  private void onOpenTencentClick(View view) {
    ToastUtils.showShort("X5WebView打开URL");
    currentUrl = urlInput.getText()
        .toString()
        .trim();

    Bundle bundle = new Bundle();
    bundle.putString("url", currentUrl);
    Router.openWithExtras(this, "/module_app/activity/commonWebActivity", bundle);
  }

}
