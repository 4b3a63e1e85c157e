/*
 * Answers data-binding lookups for this module by turning the layout_title resource id, or its
 * root tag, into a LayoutTitleBindingImpl and by naming binding variable ids. getDataBinder uses
 * layoutIds to map resource ids to local case numbers. getLayoutId uses LayoutTags to map root
 * tags back to resource ids, and VariableNames supplies the text for variable ids.
 * collectDependencies adds two library mappers so that their layouts resolve through this one as
 * well.
 */
package com.zenvetra.khy.module.resource;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.khy.module.resource.binding.LayoutTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_TITLE = 1;

  // maps layout resource ids to the local ids used below
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(ResourceIds.ResourceLayoutIds.layout_title, 1);
  }

  /**
   * Keyed by variable id, with 0 for _all and 1 for model; convertBrIdToString returns null for
   * any other id.
   */
  private static class VariableNames {
    static final SparseArray<String> names = new SparseArray<String>(2);

    static {
      names.put(0, "_all");
      names.put(1, "model");
    }
  }

  private static class LayoutTags {
    static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(1);

    static {
      tagToId.put("layout/layout_title_0", com.zenvetra.khy.module.resource.ResourceIds.ResourceLayoutIds.layout_title);
    }
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the library mappers that exist: the served BRVAH and PictureSelector AARs carry none,
    // and the arouter, common and location-sdk packages bind no layout.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mirrorcf.materialedittext.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return VariableNames.names.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get gives 0 for a layout missing from layoutIds, so layouts from outside this
    // module fall through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only a root tagged exactly layout/layout_title_0 is accepted; any other tag throws
          // instead of binding to the wrong view tree.
          if("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a multi-root form, so every id still ends in null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout is known for the tag, both for a null tag and for an unregistered one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
