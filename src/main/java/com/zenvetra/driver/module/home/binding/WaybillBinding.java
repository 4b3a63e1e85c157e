/*
 * Gives typed access to the waybill layout's sliding tab strip, view pager, left and right text
 * views and divider view. It also provides static factories that inflate fragment_waybill or bind
 * to an already inflated tree of it. Each factory ends in inflateInternal or bind with that layout
 * id, and the shorter overloads supply the default component. No bindable variable is declared
 * here, so the fields are the whole interface callers use.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvetra.driver.module.home.R;

/**
 * Abstract; the library builds a concrete subclass from the layout id and passes in the views
 * found in the tree.
 */
public abstract class WaybillBinding extends ViewDataBinding {
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final TextView leftTextView;
    @NonNull
    public final TextView rightTextView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View divider;

    /**
     * The fields are assigned once here and are final, so showing a different view tree means
     * creating a new binding.
     */
    protected WaybillBinding(Object _bindingComponent, View _root, int _localFieldCount,
       SlidingTabLayout tabLayout,
       TextView leftTextView,
       TextView rightTextView,
       ViewPager viewPager,
       View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.leftTextView = leftTextView;
        this.rightTextView = rightTextView;
        this.viewPager = viewPager;
        this.divider = divider;
    }

    @NonNull
    public static WaybillBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WaybillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WaybillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the caller adds the
        // returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_waybill, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WaybillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_waybill, null, false, component);
    }

    public static WaybillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WaybillBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_waybill tree.
        return (WaybillBinding) ViewDataBinding.bind(component, view, R.layout.fragment_waybill);
    }
}
