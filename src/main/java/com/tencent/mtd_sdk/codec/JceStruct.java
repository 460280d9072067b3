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

    public String toString() {
        StringBuilder builder = new StringBuilder();
        appendTo(builder, 0);
        return builder.toString();
    }
}
