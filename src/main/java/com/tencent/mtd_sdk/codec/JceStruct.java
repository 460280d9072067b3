package com.tencent.mtd_sdk.codec;

import java.io.Serializable;

/**
 * Subclasses write their fields through writeTo. toString returns an empty string unless appendTo
 * is overridden.
 */
public abstract class JceStruct implements Serializable {
    public abstract void writeTo(JceOutputStream jceOutputStream);

    public abstract void readFrom(JceInputStream jceInputStream);

    public void reset() {

    }

    public JceStruct getParent() {
        return null;
    }

    public void appendTo(StringBuilder sb, int level) {

    }

    /**
     * A new empty instance of the same struct, which JceInputStream fills when it reads a nested
     * struct. The default uses the public no-arg constructor; null when there is none.
     */
    public JceStruct newInit() {
        try {
            return getClass().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public JceStruct newInstance() {
        return newInit();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        appendTo(builder, 0);
        return builder.toString();
    }
}
