/*
 * Holds fixed build flags for this module: a release build with debugging off.
 */
package com.zenvetra.driver.module.home;

public final class BuildInfo {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zenvetra.driver.module.home";

  public static final String BUILD_TYPE = "release";
}
