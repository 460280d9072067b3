package com.tencent.mtd_sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean SNAPSHOT = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.mtd_sdk";
  public static final String BUILD_TYPE = "release";
  public static final String COMMIT_ID = "894b4d92";
  public static final boolean CLOUD_CHECK_USE_SHARK =  "true".equals("true");
  public static final boolean SUPPORT_PROTECT_STRATEGY = false;
  public static final boolean SUPPORT_SYSTEM_SCAN = true;
  public static final boolean SUPPORT_RUNTIME_SCAN = true;
  public static final boolean SUPPORT_APP_SCAN = true;
  public static final boolean SUPPORT_NET_SCAN = true;
  public static final boolean SUPPORT_NET_LOCAL_SCAN = true;
  public static final boolean SUPPORT_REPORT = false;
  public static final int BUILD_NO = 1;
  public static final int CHANNEL = 1;
}
