/*
 * Routes the search module's five layouts to their binding classes for the data binding runtime.
 * getDataBinder turns a layout resource id into a local id from 1 to 5 through layoutIds. It then
 * checks the root view's tag against the one string for that layout and builds the matching
 * binding. getLayoutId maps the same tag strings back to resource ids, and convertBrIdToString
 * names the eight binding variable ids. The search_edit layout is served by SearchInputBinding.
 * The tag and name tables live in nested holder classes and are built on first read.
 */
package com.zenvetra.driver.module.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.search.binding.FragmentSearchWayBillBindingImpl;
import com.zenvetra.driver.module.search.binding.ItemSearchCommoditySupplyBindingImpl;
import com.zenvetra.driver.module.search.binding.ItemSearchWayBillBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 5; 0 stays free because SparseIntArray.get returns 0 for a missing
   * key, and the check below relies on that.
   */
  private static final int FRAGMENT_SEARCH_COMMODITY_SUPPLY_LAYOUT_ID = 1;

  private static final int FRAGMENT_SEARCH_WAY_BILL_LAYOUT_ID = 2;

  private static final int ITEM_COMMODITY_SUPPLY_LAYOUT_ID = 3;

  private static final int ITEM_WAY_BILL_LAYOUT_ID = 4;

  private static final int SEARCH_EDIT_LAYOUT_ID = 5;

  private static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    layoutIds.put(R.layout.fragment_search_commodity_supply, FRAGMENT_SEARCH_COMMODITY_SUPPLY_LAYOUT_ID);
    layoutIds.put(R.layout.fragment_search_way_bill, FRAGMENT_SEARCH_WAY_BILL_LAYOUT_ID);
    layoutIds.put(R.layout.item_search_commodity_supply, ITEM_COMMODITY_SUPPLY_LAYOUT_ID);
    layoutIds.put(R.layout.item_search_way_bill, ITEM_WAY_BILL_LAYOUT_ID);
    layoutIds.put(R.layout.search_edit, SEARCH_EDIT_LAYOUT_ID);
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
    // A result of 0 means the layout is not listed here, so the switch is skipped and null is
    // returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view carries no tag is treated as an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts one exact tag string and throws IllegalArgumentException on any other.
        // For example, R.layout.item_search_way_bill gives local id 4, which needs the tag
        // "layout/item_search_way_bill_0".
        case  FRAGMENT_SEARCH_COMMODITY_SUPPLY_LAYOUT_ID: {
          if("layout/fragment_search_commodity_supply_0".equals(tag)) {
            return new com.zenvetra.driver.module.search.binding.FragmentSearchCommoditySupplyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_commodity_supply is invalid. Received: " + tag);
        }
        case  FRAGMENT_SEARCH_WAY_BILL_LAYOUT_ID: {
          if("layout/fragment_search_way_bill_0".equals(tag)) {
            return new FragmentSearchWayBillBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_way_bill is invalid. Received: " + tag);
        }
        case  ITEM_COMMODITY_SUPPLY_LAYOUT_ID: {
          if("layout/item_search_commodity_supply_0".equals(tag)) {
            return new ItemSearchCommoditySupplyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_commodity_supply is invalid. Received: " + tag);
        }
        case  ITEM_WAY_BILL_LAYOUT_ID: {
          if("layout/item_search_way_bill_0".equals(tag)) {
            return new ItemSearchWayBillBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_way_bill is invalid. Received: " + tag);
        }
        case  SEARCH_EDIT_LAYOUT_ID: {
          if("layout/search_edit_0".equals(tag)) {
            return new com.zenvetra.driver.module.search.binding.SearchInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_edit is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. For a known layout, only the first
    // view's tag is checked, and the result is null either way.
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
    // Exact string match: "layout/search_edit_0" gives R.layout.search_edit, while a tag without
    // the "_0" suffix or a null tag gives 0.
    Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * The map is built the first time getLayoutId reads it, not when the mapper class is loaded.
   */
  private static class LayoutTagHolder {
    static final HashMap<String, Integer> layoutTags;

    static {
      layoutTags = new HashMap<String, Integer>(5);
      layoutTags.put("layout/fragment_search_commodity_supply_0", R.layout.fragment_search_commodity_supply);
      layoutTags.put("layout/fragment_search_way_bill_0", R.layout.fragment_search_way_bill);
      layoutTags.put("layout/item_search_commodity_supply_0", R.layout.item_search_commodity_supply);
      layoutTags.put("layout/item_search_way_bill_0", R.layout.item_search_way_bill);
      layoutTags.put("layout/search_edit_0", R.layout.search_edit);
    }
  }

  private static class KeyNameHolder {
    /**
     * Indexed by local BR id, from 0 for "_all" to 7 for "vm"; an id outside 0 to 7 gives null.
     */
    static final SparseArray<String> keyNames = new SparseArray<String>(8);

    static {
      keyNames.put(0, "_all");
      keyNames.put(1, "editor");
      keyNames.put(2, "listener");
      keyNames.put(3, "model");
      keyNames.put(4, "priceAndUnit");
      keyNames.put(5, "receiveName");
      keyNames.put(6, "sendName");
      keyNames.put(7, "vm");
    }
  }
}
