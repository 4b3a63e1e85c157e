/*
 * Declares the views and the PhoneInputViewModel variable of the phone entry layout, and offers
 * static ways to bind an existing view tree or inflate a new one. Each factory ends in
 * ViewDataBinding's bind or inflateInternal with the layout id fragmentReplaceBindPhone, using the
 * default binding component when none is given. The concrete subclass supplies setModel and the
 * logic that moves model values into these views.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.PhoneInputViewModel;
import com.mirrorcf.materialedittext.MaterialEditText;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.SettingResources.LayoutIds;

public abstract class TitleEditSettingBinding extends ViewDataBinding {

    @NonNull
    public final MaterialEditText editText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;

    /**
     * Holds the model last passed to setModel. The subclass assigns it and schedules a rebind, so
     * reading it here refreshes no view.
     */
    @Bindable
    protected PhoneInputViewModel model;

    /**
     * The subclass passes views already found in the inflated tree, in this parameter order, along
     * with the number of observable fields it tracks.
     */
    protected TitleEditSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialEditText editText
            , ImageView imageView
            , LayoutTitleBinding titleLayout
            , TextView titleText
            , TextView subtitleText
            , TextView submitText
            , TextView hintText
            , TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.submitText = submitText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind; null is accepted and
     * clears the values bound from it.
     */
    public abstract void setModel(@Nullable PhoneInputViewModel viewModel);

    @Nullable
    public PhoneInputViewModel getModel() {
        return model;
    }

    /**
     * Binds a view already inflated from this layout, using the default binding component.
     */
    public static TitleEditSettingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static TitleEditSettingBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for the given view.
        return (TitleEditSettingBinding)bind(bindingComponent, view, LayoutIds.fragmentReplaceBindPhone);
    }

    @NonNull
    public static TitleEditSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleEditSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent, the root takes its layout params, and attachToRoot decides whether it is
        // added as a child.
        return inflateWithRootComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static TitleEditSettingBinding inflateWithRootComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TitleEditSettingBinding) inflateInternal(inflater, LayoutIds.fragmentReplaceBindPhone, root, attachToRoot, bindingComponent);
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static TitleEditSettingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root view
        // itself.
        return (TitleEditSettingBinding) inflateInternal(inflater, LayoutIds.fragmentReplaceBindPhone, null, false, bindingComponent);
    }
}
