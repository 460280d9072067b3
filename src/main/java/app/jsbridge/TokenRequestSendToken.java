package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The login guard's action after login (setActionCallback in onLoginRequest): hands the user token to the page.
 */
public final class TokenRequestSendToken implements Function0<Unit> {
    public final JsBridgeHandler handler;
    public final Activity context;
    public final String data;
    public final WebView webView;

    public TokenRequestSendToken(JsBridgeHandler handler, Activity context, String data, WebView webView) {
        this.handler = handler;
        this.context = context;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public Unit invoke() {
        handler.invokeTokenReady(context, data, webView);
        return Unit.INSTANCE;
    }
}
