package com.zenvetra.driver.module.scan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvetra.driver.module.scan";
  public static final String BUILD_TYPE = "release";
}
