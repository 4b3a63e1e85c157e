package com.zenvetra.khy.driver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvetra.khy.driver";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 102256;
  public static final String VERSION_NAME = "1.5.8";
  public static final String GIT_COMMIT = "23b2831b14";
}
