package lib.market.module.app.banner;

import app.banner.BannerRegistrar;

/**
 * Start-up hook of the banner feature: installs the banner listener (BannerRegistrar).
 */
public final class BannerInitUtil {

    private BannerInitUtil() {
    }

    /**
     * Start-up entry point; all the work is done in BannerRegistrar.register.
     */
    public static void initFun() {
        BannerRegistrar.register();
    }
}
