/*
 * Ties the service layout to a ServiceViewModel held in a bindable field, alongside handles to its
 * list and status bar view. The subclass decides what setServiceData does; getServiceData returns
 * whatever was last stored, or null before any set. The static factories inflate fragment_service
 * or bind to an existing view of it, ending in inflateInternal or bind with that layout id.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetra.driver.module.home.R;
import com.zenvetra.driver.module.home.viewmodel.ServiceViewModel;

public abstract class ServiceBinding extends ViewDataBinding {
    @Bindable
    protected ServiceViewModel serviceData;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View statusBarView;

    protected ServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
       RecyclerView recyclerView,
       View statusBarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.statusBarView = statusBarView;
    }

    /**
     * Abstract, so the concrete binding decides whether a new value triggers a rebind.
     */
    public abstract void setServiceData(@Nullable ServiceViewModel serviceData);

    @Nullable
    public ServiceViewModel getServiceData() {
        // Null until a value is set.
        return serviceData;
    }

    @NonNull
    public static ServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id picks the concrete class the library constructs.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service, null, false, component);
    }

    public static ServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_service tree.
        return (ServiceBinding) ViewDataBinding.bind(component, view, R.layout.fragment_service);
    }
}
