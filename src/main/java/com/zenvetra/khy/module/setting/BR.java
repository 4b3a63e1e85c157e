package com.zenvetra.khy.module.setting;

/**
 * Binding property ids of this module, numbered as the mapper's VariableNameHolder numbers them;
 * viewModel, which the bindings also use, comes after those.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int vm = 2;

  public static final int viewModel = 3;
}
