package com.tencent.mtd_sdk.engine;

/**
 * 所有检测项都必须继承此抽象类
 */
public abstract class Detector
{
}
