package app.banner.listener;

import e.h.b.d.callback.NoopCallback;

/**
 * The banner feature's listener, installed in ListenerHolder by BannerRegistrar.
 */
public class BannerListener implements NoopCallback {
}
