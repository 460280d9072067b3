/*
 * Empty interface with no methods; KeyStore is its only implementation shown.
 */
package com.tencent.tmf.keymanager.api;

public interface KeyManager {
}
