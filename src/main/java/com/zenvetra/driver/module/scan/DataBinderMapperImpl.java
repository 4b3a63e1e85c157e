/*
 * Maps the scan module's layout resources to their binding classes for the data binding runtime.
 * getDataBinder turns a layout resource id into a small local id through layoutIds. It then checks
 * the root view's tag against the one string expected for that layout before building a
 * FragmentScanBindingImpl. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns binding variable ids into names. The two lookup tables sit in nested
 * holder classes, so each is built only when first read.
 */
package com.zenvetra.driver.module.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int FRAGMENT_SCAN_LAYOUT_ID = 1;

  /**
   * Keyed by R.layout id; SparseIntArray.get returns 0 for a missing key, which is why local ids
   * start at 1.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.fragment_scan, FRAGMENT_SCAN_LAYOUT_ID);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the library mappers that exist: the served BRVAH and PictureSelector AARs carry none,
    // and the arouter and common packages bind no layout.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mirrorcf.materialedittext.DataBinderMapperImpl());
    result.add(new com.zenvetra.khy.module.resource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    return KeyNameHolder.keyNames.get(localizedId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the layout is not in this module's table, so the switch is skipped and the method
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  FRAGMENT_SCAN_LAYOUT_ID: {
          // The tag must equal this exact string; any other non-null tag throws
          // IllegalArgumentException instead of returning null.
          if("layout/fragment_scan_0".equals(tag)) {
            return new com.zenvetra.driver.module.scan.binding.FragmentScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag yields 0; for example "layout/fragment_scan_0" gives
    // R.layout.fragment_scan and any other string gives 0.
    Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  private static class LayoutTagHolder {
    static final HashMap<String, Integer> layoutTags;

    static {
      layoutTags = new HashMap<String, Integer>(1);
      layoutTags.put("layout/fragment_scan_0", R.layout.fragment_scan);
    }
  }

  /**
   * Indexed by local BR id: 0 reads "_all", 1 reads "model", and any other id reads null.
   */
  private static class KeyNameHolder {
    static final SparseArray<String> keyNames = new SparseArray<String>(2);

    static {
      keyNames.put(0, "_all");
      keyNames.put(1, "model");
    }
  }
}
