package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import app.router.navigation.LoginActionBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds the login guard's action for the token request (ACTION_10000005): once the user is logged in, the token goes to the page.
 */
public final class TokenRequestLoginAction implements Function1<LoginActionBuilder, Unit> {
    public final JsBridgeHandler handler;
    public final Activity context;
    public final String data;
    public final WebView webView;

    public TokenRequestLoginAction(JsBridgeHandler handler, Activity context, String data, WebView webView) {
        this.handler = handler;
        this.context = context;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public Unit invoke(LoginActionBuilder builder) {
        handler.invokeLoginRequest(context, data, webView, builder);
        return Unit.INSTANCE;
    }
}
