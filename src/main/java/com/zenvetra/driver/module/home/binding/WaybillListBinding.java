/*
 * Exposes the list and its pull-to-refresh container from the waybill list layout. Static
 * factories inflate fragment_waybill_list or bind to a view already inflated from it. Every
 * factory ends in inflateInternal or bind with that layout id, and the overloads without a
 * component pass the default one.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetra.driver.module.home.R;

/**
 * No bindable variables; callers drive the list and refresh container directly through these
 * fields.
 */
public abstract class WaybillListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The concrete subclass shown passes 0 local fields, since nothing here is observed.
     */
    protected WaybillListBinding(Object _bindingComponent, View _root, int _localFieldCount,
       RecyclerView recyclerView,
       SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static WaybillListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WaybillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WaybillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root may be null; LayoutInflater then has no parent to attach to, whatever attachToRoot
        // says.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_waybill_list, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WaybillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_waybill_list, null, false, component);
    }

    public static WaybillListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WaybillListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_waybill_list tree.
        return (WaybillListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_waybill_list);
    }
}
