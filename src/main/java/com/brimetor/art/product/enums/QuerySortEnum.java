/*
 * Query sort options, each with a numeric code and a label; the whole type is marked deprecated.
 */
package com.brimetor.art.product.enums;

@Deprecated
public enum QuerySortEnum {
    NEW_ARRIVAL(0, "最新上架"),
    PRICE_ASC(1, "价格升序"),
    PRICE_DESC(2, "价格降序");

    public int type;
    public String label;

    QuerySortEnum(int type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * Any code other than 0, 1 or 2, such as 3, returns NEW_ARRIVAL.
     */
    public static QuerySortEnum getType(int type) {
        QuerySortEnum[] values = values();
        for (QuerySortEnum value : values) {
            if (value.type == type) {
                return value;
            }
        }
        return NEW_ARRIVAL;
    }
}
