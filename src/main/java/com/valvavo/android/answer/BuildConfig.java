package com.valvavo.android.answer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valvavo.android.answer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Letu";
  public static final int VERSION_CODE = 135101;
  public static final String VERSION_NAME = "135.101";
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
}
