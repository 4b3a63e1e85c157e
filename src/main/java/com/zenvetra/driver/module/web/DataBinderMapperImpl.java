/*
 * Resolves this module's three data-binding layouts: a layout resource id is narrowed through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant, the root view's tag is checked against the
 * expected "layout/<name>_0" string, and the matching binding class is built. getLayoutId runs the
 * other way, from tag string to resource id. convertBrIdToString turns binding variable ids into
 * their names. Layouts of other modules are left to the mappers returned by collectDependencies.
 */
package com.zenvetra.driver.module.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.web.databinding.FragmentCommonWebBindingImpl;
import com.zenvetra.driver.module.web.databinding.FragmentRevealPdfBindingImpl;
import com.zenvetra.driver.module.web.databinding.LayoutWebTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_FRAGMENT_COMMON_WEB = 1;

  private static final int LAYOUT_FRAGMENT_REVEAL_PDF = 2;

  private static final int LAYOUT_LAYOUT_WEB_TITLE = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_web, LAYOUT_FRAGMENT_COMMON_WEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reveal_pdf, LAYOUT_FRAGMENT_REVEAL_PDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_web_title, LAYOUT_LAYOUT_WEB_TITLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the dependency mappers that exist: the served BRVAH and PictureSelector AARs carry
    // none, and the arouter, bridge, common and location-SDK packages bind no layout.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mirrorcf.materialedittext.DataBinderMapperImpl());
    result.add(new com.zenvetra.khy.module.resource.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_reveal_pdf maps to 2 and takes the second case, while an id from
    // another module maps to 0, skips the block and yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to a layout variant, so it is an error rather
      // than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENT_COMMON_WEB: {
          // Only the "_0" variant is accepted; any other tag for a known layout throws instead of
          // falling through to null.
          if ("layout/fragment_common_web_0".equals(tag)) {
            return new FragmentCommonWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_REVEAL_PDF: {
          if ("layout/fragment_reveal_pdf_0".equals(tag)) {
            return new FragmentRevealPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reveal_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_WEB_TITLE: {
          if ("layout/layout_web_title_0".equals(tag)) {
            return new LayoutWebTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_web_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout here; for a known layout it first checks that the first view
    // carries a tag and throws if it does not.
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
    // Returns 0 for a null or unknown tag, the same value the resource lookup uses for absent
    // keys.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class, so its map is built on the first getLayoutId call rather than when the mapper
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_common_web_0", R.layout.fragment_common_web);
      sKeys.put("layout/fragment_reveal_pdf_0", R.layout.fragment_reveal_pdf);
      sKeys.put("layout/layout_web_title_0", R.layout.layout_web_title);
    }
  }

  // Maps binding variable ids to their names
  private static class InnerBrLookup {
    /**
     * Id 0, "_all", is the id that means every property changed; an id not listed here makes
     * convertBrIdToString return null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "showTitle");
      sKeys.put(3, "vm");
    }
  }
}
