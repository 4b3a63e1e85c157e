package com.zenvetra.driver.module.service;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvetra.driver.module.service";
  public static final String BUILD_TYPE = "release";
}
