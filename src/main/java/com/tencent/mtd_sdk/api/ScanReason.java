/*
 * Lists what can trigger a scan: the user, a timer, a package or network change, or runtime
 * detection.
 */
package com.tencent.mtd_sdk.api;

public enum ScanReason {
	BY_USER, TIMING, PACKAGE_CHANGED, NETWORK_CHANGED, RUNTIME_DETECT
}
