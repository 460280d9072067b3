/*
 * A clickable text span that opens its url in the app's common web page through the router. Clicks
 * are throttled. Because the url is concatenated into text, a null url is sent as the string null.
 */
package app.ui.common;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.main.App;
import lib.core.base.util.route.Router;
import app.ui.support.ClickThrottle;

public class ProtocolLinkSpan extends ClickableSpan {
    public String url;

    public ProtocolLinkSpan(String url) {
        this.url = url;
    }

    /**
     * Left empty so the span adds no default underline or link color of its own.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.canClickDefault()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", "" + url);
        Router.navigate(App.getInstance(), "/module_app/activity/commonWebActivity", bundle);
    }
}
