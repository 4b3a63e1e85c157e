package com.zenvetra.driver.module.scan;

/**
 * Binding property ids of this module, numbered as the mapper's KeyNameHolder numbers them.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;
}
