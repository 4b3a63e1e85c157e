package com.zenvetra.driver.module.search;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvetra.driver.module.search";
  public static final String BUILD_TYPE = "release";
}
