/*
 * Typed binding for the service item layout: it exposes the icon ImageView and a bindable
 * ServiceData that the subclass pushes into the views. The getter reads the protected field that
 * setServiceData writes. Every inflate overload ends in inflateInternal with
 * R.layout.item_service, using DataBindingUtil's default component when none is passed. bind wraps
 * a view already inflated from that layout.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;
import com.zenvetra.driver.module.home.model.ServiceData;

public abstract class ItemServiceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    /**
     * Null until set; the subclass then writes a null name and icon resource 0 into the views.
     */
    @Bindable
    protected ServiceData serviceData;

    protected ItemServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }

    @Nullable
    public ServiceData getServiceData() {
        return serviceData;
    }

    /**
     * The subclass stores the value, marks dirty bit 1 and schedules a rebind so the new data
     * reaches the views.
     */
    public abstract void setServiceData(@Nullable ServiceData serviceData);

    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot false yields a parentless view; with true the view is
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_service, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_service, null, false, component);
    }

    public static ItemServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by layout id, so the cast holds only for a view inflated from
        // item_service.
        return (ItemServiceBinding) ViewDataBinding.bind(component, view, R.layout.item_service);
    }
}
