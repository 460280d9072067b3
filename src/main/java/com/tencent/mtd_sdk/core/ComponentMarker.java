package com.tencent.mtd_sdk.core;

/**
 * 组件标记接口。
 */
public interface ComponentMarker {

}
