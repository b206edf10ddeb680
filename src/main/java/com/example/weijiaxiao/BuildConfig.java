package com.example.weijiaxiao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.ningxiaydrrt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ningxiaydrrt";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "2.4.2";
}
