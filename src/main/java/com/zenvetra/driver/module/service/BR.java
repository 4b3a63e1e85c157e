package com.zenvetra.driver.module.service;

/**
 * Binding property ids of this module: 0..3 as the mapper's DataNames numbers them, then the
 * names the module's bindings use.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int model = 2;

  public static final int vm = 3;

  public static final int viewModel = 4;
}
