/*
 * Abstract base that gives every component a public, writable report data field.
 */
package com.tencent.mtd_sdk.core;

import com.tencent.mtd_sdk.protocol2.StringMap;

/**
 * 组件抽象基类。
 */
public abstract class BaseComponent {

    public StringMap reportData;

}
