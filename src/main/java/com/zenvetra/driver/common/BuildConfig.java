package com.zenvetra.driver.common;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.zenvetra.driver.common";

    public static final String BUILD_TYPE = "release";
}
