package com.brimetor.art.base.enums;

/**
 * Direction of a cursor-paged request, sent as the "type" text: "0" newer items (up), "1" older
 * items (down, load more).
 */
public enum PageNumType {
    PAGE_UP("0"),
    PAGE_DOWN("1");

    /**
     * Requests carry this text, not ordinal(), so the order of the constants does not matter.
     */
    public final String type;

    PageNumType(String type) {
        this.type = type;
    }
}
