/*
 * Stand-in for the Geetest GT4 captcha SDK (com.geetest.captcha), which no registry here serves.
 * Only the members the app calls: a configuration built by its Builder.
 */
package com.geetest.captcha;

import java.util.HashMap;
import java.util.Map;

public class GTCaptcha4Config {

    private final boolean canceledOnTouchOutside;
    private final Map<String, Object> params;

    private GTCaptcha4Config(Builder builder) {
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.params = builder.params;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static class Builder {
        private boolean canceledOnTouchOutside = true;
        private Map<String, Object> params = new HashMap<>();

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
