package com.ixvanor.seeeasytv;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ixvanor.seeeasytv";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.2";

  public static final int VERSION_CODE = 10002;

  public static final boolean overseasVersion = false;
}
