/*
 * Installs a new BannerListener through the static setter on ListenerHolder.
 */
package app.banner;

import app.banner.listener.BannerListener;
import app.resell.pricing.ListenerHolder;

public final class BannerRegistrar {

    public static void register() {
        ListenerHolder.setListener(new BannerListener());
    }
}
