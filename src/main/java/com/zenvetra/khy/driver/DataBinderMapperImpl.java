/*
 * Maps layout resource ids and view tags to binding classes for the two layouts of this module. It
 * also lists the mappers of other modules and libraries, so their layouts resolve too.
 * getDataBinder first turns the layout id into a small internal constant, then checks the root
 * view's tag before building ActivityBannerTestBindingImpl or ActivityWelcomeBindingImpl.
 * getLayoutId and convertBrIdToString are plain table lookups backed by the two nested static
 * holders.
 */
package com.zenvetra.khy.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.khy.driver.databinding.ActivityBannerTestBindingImpl;
import com.zenvetra.khy.driver.databinding.ActivityWelcomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYBANNERTEST = 1;

  private static final int LAYOUT_ACTIVITYWELCOME = 2;

  /**
   * Keys are R.layout ids and values are 1 or 2. A missing key reads as 0, which getDataBinder
   * treats as a layout that is not this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner_test, LAYOUT_ACTIVITYBANNERTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For a layout id from another module the lookup yields 0, so the branch is skipped and null
    // is returned. That leaves the id to the mappers from collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag is rejected outright, before the per-layout tag check below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBANNERTEST: {
          // Only the exact tag "layout/activity_banner_test_0" is accepted. A matching layout id
          // with any other tag throws instead of returning null.
          if("layout/activity_banner_test_0".equals(tag)) {
            return new ActivityBannerTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_banner_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // An absent or empty array returns null. Otherwise only the first view's tag is checked, and
    // null is returned for both layouts of this module.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // This reverses the tag check in getDataBinder: "layout/activity_welcome_0" gives
    // R.layout.activity_welcome, while null or an unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for any id outside 0 to 12.
    String tmpVal = LabelLookup.idToLabel.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the number of mappers added below: the libraries and modules
    // that have binding layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mirrorcf.materialedittext.DataBinderMapperImpl());
    result.add(new com.zenvetra.driver.module.home.DataBinderMapperImpl());
    result.add(new com.zenvetra.driver.module.login.DataBinderMapperImpl());
    result.add(new com.zenvetra.driver.module.scan.DataBinderMapperImpl());
    result.add(new com.zenvetra.driver.module.search.DataBinderMapperImpl());
    result.add(new com.zenvetra.driver.module.service.DataBinderMapperImpl());
    result.add(new com.zenvetra.driver.module.web.DataBinderMapperImpl());
    result.add(new com.zenvetra.khy.module.resource.DataBinderMapperImpl());
    result.add(new com.zenvetra.khy.module.setting.DataBinderMapperImpl());
    return result;
  }

  private static class TagLayoutLookup {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/activity_banner_test_0", R.layout.activity_banner_test);
      tagToLayoutId.put("layout/activity_welcome_0", R.layout.activity_welcome);
    }
  }

  private static class LabelLookup {
    /**
     * Ids run from 0 to 12 with no gaps, which matches the capacity of 13.
     */
    static final SparseArray<String> idToLabel = new SparseArray<String>(13);

    static {
      idToLabel.put(0, "_all");
      idToLabel.put(1, "click");
      idToLabel.put(2, "data");
      idToLabel.put(3, "editor");
      idToLabel.put(4, "id");
      idToLabel.put(5, "listener");
      idToLabel.put(6, "model");
      idToLabel.put(7, "priceAndUnit");
      idToLabel.put(8, "receiveName");
      idToLabel.put(9, "safeListener");
      idToLabel.put(10, "sendName");
      idToLabel.put(11, "showTitle");
      idToLabel.put(12, "vm");
    }
  }
}
