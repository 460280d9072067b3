/*
 * Holds at most one ScanResult per MtdType in a mutable map.
 */
package com.tencent.mtd_sdk.result;

import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.ScanResult;

import java.util.HashMap;

public class ScanResultStore {

    public final HashMap<MtdType, ScanResult> scanResults = new HashMap<>();

}
