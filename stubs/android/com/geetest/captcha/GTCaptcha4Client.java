/*
 * Stand-in for the Geetest GT4 captcha SDK (com.geetest.captcha), which no registry here serves.
 * Only the members the app calls. It keeps the captcha id and configuration it is given and
 * shows nothing: the app only creates, initialises and destroys the client.
 */
package com.geetest.captcha;

import android.content.Context;

public class GTCaptcha4Client {

    private final Context context;
    private String captchaId;
    private GTCaptcha4Config config;
    private boolean destroyed;

    private GTCaptcha4Client(Context context) {
        this.context = context;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        this.config = config;
        this.destroyed = false;
        return this;
    }

    public void destroy() {
        destroyed = true;
        config = null;
    }

    @Override
    public String toString() {
        return "GTCaptcha4Client{captchaId=" + captchaId + ", destroyed=" + destroyed + "}";
    }
}
