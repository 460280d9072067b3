/*
 * Marker type with no methods; ServiceLocator.createDataReporter returns one.
 */
package com.tencent.mtd_sdk.K;

public interface Observer2 {

}
