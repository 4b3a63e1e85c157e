package com.zenvetra.khy.module.setting;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenvetra.khy.module.setting";
  public static final String BUILD_TYPE = "release";
}
