package com.zenvetra.driver.module.search;

/**
 * Binding property ids of this module: 0..7 as the mapper's KeyNameHolder numbers them, then the
 * names the module's bindings use.
 */
public class BR {
  public static final int _all = 0;

  public static final int editor = 1;

  public static final int listener = 2;

  public static final int model = 3;

  public static final int priceAndUnit = 4;

  public static final int receiveName = 5;

  public static final int sendName = 6;

  public static final int vm = 7;

  public static final int item = 8;

  public static final int routeName = 9;

  public static final int startAddress = 10;

  public static final int endAddress = 11;

  public static final int searchCriteria = 12;

  public static final int searchHandler = 13;
}
