/*
 * Callback that FlutterBridge.dispatch invokes with the activity, route, action, gId, resale flag
 * and parameters.
 */
package app.flutter;

import android.app.Activity;

import java.util.Map;

public interface MessageListener {

    void onMessage(Activity activity,
                   String route,
                   int action,
                   String gId,
                   boolean isSecondMarket,
                   Map<String, Object> params
    );

}
