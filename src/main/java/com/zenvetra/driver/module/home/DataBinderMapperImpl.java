/*
 * Maps this module's layouts to their data binding classes. A layout resource id is first
 * translated through LAYOUT_ID_MAP into a small local number. The root view's tag is then checked
 * against the expected tag string, and the matching binding class is constructed; unknown ids give
 * null. getLayoutId runs the other way, from tag string back to resource id, and
 * convertBrIdToString names the bindable property ids.
 */
package com.zenvetra.driver.module.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.binding.ActivityMainBindingImpl;
import com.zenvetra.driver.module.home.binding.FragmentCommoditySupplyBindingImpl;
import com.zenvetra.driver.module.home.binding.HomeFragmentBindingImpl;
import com.zenvetra.driver.module.home.binding.ItemCommoditySupplyHallBindingImpl;
import com.zenvetra.driver.module.home.binding.ItemMineAssistantBindingImpl;
import com.zenvetra.driver.module.home.binding.ItemMineBaseInfoBindingImpl;
import com.zenvetra.driver.module.home.binding.ItemProviderMyCenterCertifiedBindingImpl;
import com.zenvetra.driver.module.home.binding.ItemServiceBindingImpl;
import com.zenvetra.driver.module.home.binding.ItemWayBillManagerBindingImpl;
import com.zenvetra.driver.module.home.binding.MyCenterBindingImpl;
import com.zenvetra.driver.module.home.binding.MyCenterCommonBindingImpl;
import com.zenvetra.driver.module.home.binding.MyCenterLineBindingImpl;
import com.zenvetra.driver.module.home.binding.MyCenterNotCertifiedBindingImpl;
import com.zenvetra.driver.module.home.binding.ServiceBindingImpl;
import com.zenvetra.driver.module.home.binding.TitleMainBindingImpl;
import com.zenvetra.driver.module.home.binding.WaybillBindingImpl;
import com.zenvetra.driver.module.home.binding.WaybillListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as a layout it does not own, so a new layout needs a
   * new unused number above 0.
   */
  private static final int LAYOUT_ACTIVITY_MAIN = 1;

  private static final int LAYOUT_FRAGMENTCOMMODITYSUPPLY = 2;

  private static final int LAYOUT_FRAGMENTHOME = 3;

  private static final int LAYOUT_FRAGMENTMYCENTER = 4;

  private static final int LAYOUT_FRAGMENTSERVICE = 5;

  private static final int LAYOUT_FRAGMENTWAYBILL = 6;

  private static final int LAYOUT_FRAGMENTWAYBILLLIST = 7;

  private static final int LAYOUT_ITEMCOMMODITYSUPPLYHALL = 8;

  private static final int LAYOUT_ITEMMINEASSISTANT = 9;

  private static final int LAYOUT_ITEMMINEBASEINFO = 10;

  private static final int LAYOUT_ITEMPROVIDERMYCENTERCERTIFIED = 11;

  private static final int LAYOUT_ITEMPROVIDERMYCENTERCOMMON = 12;

  private static final int LAYOUT_ITEMPROVIDERMYCENTERLINE = 13;

  private static final int LAYOUT_ITEMPROVIDERMYCENTERNOTCERTIFIED = 14;

  private static final int LAYOUT_ITEMSERVICE = 15;

  private static final int LAYOUT_ITEMWAYBILLMANAGER = 16;

  private static final int LAYOUT_LAYOUTTITLEMAIN = 17;

  /**
   * Translates R.layout ids into the numbers 1 to 17 that the switch in getDataBinder uses as case
   * labels; the capacity matches the seventeen entries.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(17);

  static {
    LAYOUT_ID_MAP.put(R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    LAYOUT_ID_MAP.put(R.layout.fragment_commodity_supply, LAYOUT_FRAGMENTCOMMODITYSUPPLY);
    LAYOUT_ID_MAP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    LAYOUT_ID_MAP.put(R.layout.fragment_my_center, LAYOUT_FRAGMENTMYCENTER);
    LAYOUT_ID_MAP.put(R.layout.fragment_service, LAYOUT_FRAGMENTSERVICE);
    LAYOUT_ID_MAP.put(R.layout.fragment_waybill, LAYOUT_FRAGMENTWAYBILL);
    LAYOUT_ID_MAP.put(R.layout.fragment_waybill_list, LAYOUT_FRAGMENTWAYBILLLIST);
    LAYOUT_ID_MAP.put(R.layout.item_commodity_supply_hall, LAYOUT_ITEMCOMMODITYSUPPLYHALL);
    LAYOUT_ID_MAP.put(R.layout.item_mine_assistant, LAYOUT_ITEMMINEASSISTANT);
    LAYOUT_ID_MAP.put(R.layout.item_mine_base_info, LAYOUT_ITEMMINEBASEINFO);
    LAYOUT_ID_MAP.put(R.layout.item_provider_my_center_certified, LAYOUT_ITEMPROVIDERMYCENTERCERTIFIED);
    LAYOUT_ID_MAP.put(R.layout.item_provider_my_center_common, LAYOUT_ITEMPROVIDERMYCENTERCOMMON);
    LAYOUT_ID_MAP.put(R.layout.item_provider_my_center_line, LAYOUT_ITEMPROVIDERMYCENTERLINE);
    LAYOUT_ID_MAP.put(R.layout.item_provider_my_center_not_certified, LAYOUT_ITEMPROVIDERMYCENTERNOTCERTIFIED);
    LAYOUT_ID_MAP.put(R.layout.item_service, LAYOUT_ITEMSERVICE);
    LAYOUT_ID_MAP.put(R.layout.item_way_bill_manager, LAYOUT_ITEMWAYBILLMANAGER);
    LAYOUT_ID_MAP.put(R.layout.layout_title_main, LAYOUT_LAYOUTTITLEMAIN);
  }

  /**
   * The returned mappers come from other libraries and cover layouts this class does not map,
   * which is why getDataBinder answers null rather than failing for an unknown id.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the dependencies that ship a mapper are listed: the adapter, picture-selector, router,
    // common and location-SDK parts bind no layouts of their own here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mirrorcf.materialedittext.DataBinderMapperImpl());
    result.add(new com.zenvetra.khy.module.resource.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: layoutId R.layout.fragment_home maps to 3, the tag must be exactly
   * "layout/fragment_home_0", and a HomeFragmentBindingImpl is returned. An id absent from the map
   * gives 0, and the method returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than a miss, so null
      // stays reserved for layouts this mapper does not own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag and throws IllegalArgumentException otherwise, so a
      // view inflated from another layout is never bound to the wrong class. Binding class names
      // do not always follow the layout name: fragment_my_center builds MyCenterBindingImpl and
      // fragment_home builds HomeFragmentBindingImpl. Check the case before renaming either the
      // layout or the class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_MAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMODITYSUPPLY: {
          if("layout/fragment_commodity_supply_0".equals(tag)) {
            return new FragmentCommoditySupplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commodity_supply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCENTER: {
          if("layout/fragment_my_center_0".equals(tag)) {
            return new MyCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICE: {
          if("layout/fragment_service_0".equals(tag)) {
            return new ServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAYBILL: {
          if("layout/fragment_waybill_0".equals(tag)) {
            // fragment_waybill builds WaybillBindingImpl, the binding WaybillFragment uses. Any
            // change here must keep the tag and the class paired.
            return new WaybillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waybill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAYBILLLIST: {
          if("layout/fragment_waybill_list_0".equals(tag)) {
            return new WaybillListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_waybill_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMODITYSUPPLYHALL: {
          if("layout/item_commodity_supply_hall_0".equals(tag)) {
            return new ItemCommoditySupplyHallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_commodity_supply_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEASSISTANT: {
          if("layout/item_mine_assistant_0".equals(tag)) {
            return new ItemMineAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEBASEINFO: {
          if("layout/item_mine_base_info_0".equals(tag)) {
            return new ItemMineBaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_base_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVIDERMYCENTERCERTIFIED: {
          if("layout/item_provider_my_center_certified_0".equals(tag)) {
            return new ItemProviderMyCenterCertifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_provider_my_center_certified is invalid. Received: " + tag);
        }
        // The common, line and not-certified variants of item_provider_my_center build
        // MyCenter-prefixed classes; only the certified variant keeps the ItemProvider prefix.
        case  LAYOUT_ITEMPROVIDERMYCENTERCOMMON: {
          if("layout/item_provider_my_center_common_0".equals(tag)) {
            return new MyCenterCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_provider_my_center_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVIDERMYCENTERLINE: {
          if("layout/item_provider_my_center_line_0".equals(tag)) {
            return new MyCenterLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_provider_my_center_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVIDERMYCENTERNOTCERTIFIED: {
          if("layout/item_provider_my_center_not_certified_0".equals(tag)) {
            return new MyCenterNotCertifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_provider_my_center_not_certified is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICE: {
          if("layout/item_service_0".equals(tag)) {
            return new ItemServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWAYBILLMANAGER: {
          if("layout/item_way_bill_manager_0".equals(tag)) {
            return new ItemWayBillManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_way_bill_manager is invalid. Received: " + tag);
        }
        // layout_title_main builds TitleMainBindingImpl, without the layout_ prefix of its layout
        // name.
        case  LAYOUT_LAYOUTTITLEMAIN: {
          if("layout/layout_title_main_0".equals(tag)) {
            return new TitleMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from LAYOUT_ID_MAP, since every number from 1 to 17 has
    // a case that either returns a binding or throws.
    return null;
  }

  /**
   * Used for layouts inflated with several root views; the tag is read from the first root only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known id with a tagged first view still ends in null here;
      // only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder. For example, "layout/item_service_0" gives
   * R.layout.item_service, while null or an unknown tag gives 0, the same value LAYOUT_ID_MAP
   * returns for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing; without it an unknown tag would throw
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, so 3 gives "model" and 7 gives "vm"; ids outside 0 to 7
   * are absent from the array and give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmp = InnerBrLookup.sKeys.get(localId);
    return tmp;
  }

  /**
   * The tables sit in nested classes so that each static block runs only when its class is first
   * used, not when the mapper itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0, "_all", stands for a change to every bindable property at once rather than to a
      // single one.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "id");
      sKeys.put(3, "model");
      sKeys.put(4, "priceAndUnit");
      sKeys.put(5, "receiveName");
      sKeys.put(6, "sendName");
      sKeys.put(7, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings the getDataBinder cases compare against. Adding a layout means
     * adding its tag here, its entry in LAYOUT_ID_MAP and a case, or the two directions disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_commodity_supply_0", R.layout.fragment_commodity_supply);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_my_center_0", R.layout.fragment_my_center);
      sKeys.put("layout/fragment_service_0", R.layout.fragment_service);
      sKeys.put("layout/fragment_waybill_0", R.layout.fragment_waybill);
      sKeys.put("layout/fragment_waybill_list_0", R.layout.fragment_waybill_list);
      sKeys.put("layout/item_commodity_supply_hall_0", R.layout.item_commodity_supply_hall);
      sKeys.put("layout/item_mine_assistant_0", R.layout.item_mine_assistant);
      sKeys.put("layout/item_mine_base_info_0", R.layout.item_mine_base_info);
      sKeys.put("layout/item_provider_my_center_certified_0", R.layout.item_provider_my_center_certified);
      sKeys.put("layout/item_provider_my_center_common_0", R.layout.item_provider_my_center_common);
      sKeys.put("layout/item_provider_my_center_line_0", R.layout.item_provider_my_center_line);
      sKeys.put("layout/item_provider_my_center_not_certified_0", R.layout.item_provider_my_center_not_certified);
      sKeys.put("layout/item_service_0", R.layout.item_service);
      sKeys.put("layout/item_way_bill_manager_0", R.layout.item_way_bill_manager);
      sKeys.put("layout/layout_title_main_0", R.layout.layout_title_main);
    }
  }
}
