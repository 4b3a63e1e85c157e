package com.zenvetra.khy.module.resource;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.zenvetra.khy.module.resource";

    public static final String BUILD_TYPE = "release";
}
