/*
 * Wraps a tag string, and equals compares those strings, so two null tags count as equal.
 */
package com.tencent.mtd_sdk.detector;

import android.text.TextUtils;

public class RiskTag {
    public String tag;
    public RiskTag(String tag) {
        this.tag = tag;
    }
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RiskTag) {
            return TextUtils.equals(((RiskTag) obj).tag, tag);
        }
        return false;
    }
}
