/*
 * Registers three push-event handlers with FlutterBridge, each under its own listener key.
 * getInstance hands out one shared registry.
 */
package app.push;

import app.flutter.FlutterBridge;
import com.brimetor.art.app.flutter.eventhandler.AccountPushEventHandlerImpl;
import com.brimetor.art.app.flutter.eventhandler.ArtProductPushEventHandlerImpl;
import com.brimetor.art.app.flutter.eventhandler.IFlutterPushEventHandlerImpl;

public class PushEventRegistry {

    public static PushEventRegistry instance;

    /**
     * Creates the registry lazily with a double check. The unlocked null test skips the lock after
     * the first call. The second test inside the lock stops two threads that both saw null from
     * each building an instance.
     */
    public static PushEventRegistry getInstance() {
        if (instance == null) {
            synchronized (PushEventRegistry.class) {
                if (instance == null) {
                    instance = new PushEventRegistry();
                }
            }
        }
        return instance;
    }


    /**
     * Each call builds new handler objects and passes them to addListener under the same three
     * keys.
     */
    public void registerHandlers() {
        FlutterBridge.getInstance()
                .addListener("FLUTTER_PUSH_EVENT_HANDLER",
                        new IFlutterPushEventHandlerImpl());

        FlutterBridge.getInstance()
                .addListener("ACCOUNT_PUSH_EVENT_HANDLER",
                        new AccountPushEventHandlerImpl());

        FlutterBridge.getInstance()
                .addListener("PRODUCT_PUSH_EVENT_HANDLER",
                        new ArtProductPushEventHandlerImpl());

    }
}
