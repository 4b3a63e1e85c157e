/*
 * Exposes two views of item_provider_my_center_certified, the logo and the certified name, for
 * callers to fill. Every static inflate and bind method passes
 * R.layout.item_provider_my_center_certified to ViewDataBinding, using the default component when
 * none is given. The protected constructor only stores the two view handles, so the binding is
 * obtained through these static methods.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;

/**
 * View handles for item_provider_my_center_certified: a logo and the certified name. No bound
 * variables.
 */
public abstract class ItemProviderMyCenterCertifiedBinding extends ViewDataBinding {
    /**
     * Logo image; nothing in this binding sets it.
     */
    @NonNull
    public final ImageView imgLogo;
    /**
     * Certified name text; callers set its content.
     */
    @NonNull
    public final TextView txtCertifiedName;

    protected ItemProviderMyCenterCertifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView imgLogo,
       TextView txtCertifiedName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLogo = imgLogo;
        this.txtCertifiedName = txtCertifiedName;
    }

    /**
     * With attachToRoot true, the item is added to root. With false, root only supplies layout
     * params, which is the case for list items.
     */
    @NonNull
    public static ItemProviderMyCenterCertifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the layout params declared on the root view are not applied.
     */
    @NonNull
    public static ItemProviderMyCenterCertifiedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProviderMyCenterCertifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The four-argument inflate methods are the ones the others delegate to; they differ only
        // in whether a parent and attach flag are given.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_provider_my_center_certified, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemProviderMyCenterCertifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_provider_my_center_certified, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_provider_my_center_certified layout.
     */
    public static ItemProviderMyCenterCertifiedBinding bind(@NonNull View view) {
        // Uses the same default component as the non-deprecated inflate methods.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProviderMyCenterCertifiedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemProviderMyCenterCertifiedBinding) ViewDataBinding.bind(component, view, R.layout.item_provider_my_center_certified);
    }
}
