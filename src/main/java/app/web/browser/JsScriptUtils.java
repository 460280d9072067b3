package app.web.browser;

import org.json.JSONObject;

/**
 * Scripts the app runs in a page to answer a bridge call. The answer (JSON with the action named
 * by the page's callback, code, msg and data) is handed to the page's window.appCallback as a
 * string, when the page has one.
 */
public final class JsScriptUtils {

    private JsScriptUtils() {
    }

    public static String buildCallbackScript(String json) {
        // quote builds a quoted and escaped JS string literal, so the JSON arrives as one string
        // argument. Null is sent as "".
        String literal = JSONObject.quote(json == null ? "" : json);
        // The call is guarded so that a page without appCallback does not throw.
        return "(function(){if(window.appCallback){window.appCallback(" + literal + ");}})();";
    }
}
