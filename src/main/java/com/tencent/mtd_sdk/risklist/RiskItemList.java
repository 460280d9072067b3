package com.tencent.mtd_sdk.risklist;

import com.tencent.mtd_sdk.api.RiskItem;

import java.util.ArrayList;

/**
 * The risk list of a scan result, started with its first item.
 */
public class RiskItemList extends ArrayList<RiskItem> {

    public RiskItemList(RiskItem item) {
        // Starts sized for one item; adding more grows the list.
        super(1);
        add(item);
    }
}
