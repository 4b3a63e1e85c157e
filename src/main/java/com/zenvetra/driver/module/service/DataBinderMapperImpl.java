/*
 * Resolves this module's two layouts to their binding classes. An Android layout id is turned into
 * a local code through layoutIdsByCode, the root view's tag is checked against the expected
 * "layout/<name>_0" string, and the matching binding class is constructed. The nested static
 * tables handle the reverse lookup from tag to layout id and the mapping from BR ids to variable
 * names. collectDependencies lists the library mappers consulted alongside this one, and layouts
 * this class does not know yield null or 0 rather than an error.
 */
package com.zenvetra.driver.module.service;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.service.refuel.FragmentRefuelServiceBindingImpl;
import com.zenvetra.driver.module.service.refuel.ItemRefuelServiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENT_REFUEL_SERVICE = 1;
    private static final int LAYOUT_ITEM_REFUEL_SERVICE = 2;
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, which
     * getDataBinder treats as "not this module's layout".
     */
    private static final SparseIntArray layoutIdsByCode = new SparseIntArray(2);
    static {
        layoutIdsByCode.put(R.layout.fragment_refuel_service, 1);
        layoutIdsByCode.put(R.layout.item_refuel_service, 2);
    }
    /**
     * Builds a new list on every call, holding three mappers.
     */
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
    public String convertBrIdToString(int localId) {
        return DataNames.dataNameMap.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id from another module reads back as 0, skips the block and returns
        // null, while fragment_refuel_service reads 1 and reaches the first case.
        int sdtLocal = layoutIdsByCode.get(layoutId);
        if (sdtLocal > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched, so this fails with an
            // exception instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(sdtLocal) {
                case LAYOUT_FRAGMENT_REFUEL_SERVICE: {
                    // The tag must match exactly, including the _0 suffix; any other value is
                    // rejected, and the received tag is put in the message.
                    if ("layout/fragment_refuel_service_0".equals(tag)) {
                        return new FragmentRefuelServiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_refuel_service is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEM_REFUEL_SERVICE: {
                    if ("layout/item_refuel_service_0".equals(tag)) {
                        return new ItemRefuelServiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_refuel_service is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for a null or empty array, and for every other input as well; for a known
        // layout it only checks first that views[0] carries a tag.
        if (views == null || views.length == 0) {
            return null;
        }
        int sdtLocal = layoutIdsByCode.get(layoutId);
        if (sdtLocal > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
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
        Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);
        static {
            layoutIdMap.put("layout/fragment_refuel_service_0", R.layout.fragment_refuel_service);
            layoutIdMap.put("layout/item_refuel_service_0", R.layout.item_refuel_service);
        }
    }

    /**
     * Indexed by BR id; convertBrIdToString returns null for any id outside 0 to 3, because
     * SparseArray.get yields null for absent keys.
     */
    private static class DataNames {
        static final SparseArray<String> dataNameMap = new SparseArray<String>(4);

        static {
            dataNameMap.put(0, "_all");
            dataNameMap.put(1, "data");
            dataNameMap.put(2, "model");
            dataNameMap.put(3, "vm");
        }
    }
}
