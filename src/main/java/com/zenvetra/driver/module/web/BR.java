package com.zenvetra.driver.module.web;

/**
 * Binding property ids of this module, numbered as the mapper's InnerBrLookup numbers them.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int showTitle = 2;

  public static final int vm = 3;
}
