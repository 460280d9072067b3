/*
 * A config header plus its content from a config response, saved as config_<id>.
 */
package com.tencent.mtd_sdk.config4;

public class ConfigInfo extends ConfigHeader {
    public String content;

    @Override
    public String toString() {
        return "ConfigInfo{" +
                super.toString() +
                "mContent='" + content + '\'' +
                '}';
    }
}
