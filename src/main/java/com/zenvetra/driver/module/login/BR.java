package com.zenvetra.driver.module.login;

/**
 * Binding property ids of this module: 0..3 as the mapper's InnerModelLookup numbers them, then the
 * names the module's bindings use.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int safeListener = 2;

  public static final int vm = 3;

  public static final int listener = 4;

  public static final int viewModel = 5;
}
