package com.zenvetra.driver.module.home;

/**
 * Binding property ids of this module: 0..7 as the mapper's InnerBrLookup numbers them, then the
 * names the module's bindings use.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int id = 2;

  public static final int model = 3;

  public static final int priceAndUnit = 4;

  public static final int receiveName = 5;

  public static final int sendName = 6;

  public static final int vm = 7;

  public static final int index = 8;

  public static final int mainTitleData = 9;

  public static final int orderNote = 10;

  public static final int orderTime = 11;

  public static final int serviceData = 12;

  public static final int viewModel = 13;

  public static final int waybill = 14;

  public static final int supplyData = 15;

  public static final int timeValue = 16;

  public static final int sendAddress = 17;

  public static final int receiveAddress = 18;
}
