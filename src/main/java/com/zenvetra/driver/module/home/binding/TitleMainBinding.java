/*
 * Describes a title bar made of a start icon, title text and end icon inside a relative layout,
 * driven by one bindable MainTitleData. The concrete subclass implements setMainTitleData and,
 * during binding, reads the model's visibility, colour, text and listener into these views.
 * getMainTitleData hands back the stored value. Static factories inflate layout_title_main or bind
 * to an existing view of it, each reaching inflateInternal or bind with that layout id.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvetra.driver.module.home.R;
import com.zenvetra.khy.module.resource.model.MainTitleData;

public abstract class TitleMainBinding extends ViewDataBinding {
    @Bindable
    protected MainTitleData mainTitleData;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final ImageView startIcon;
    /**
     * The layout's root view itself, slot 0 in the concrete binding.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    protected TitleMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView endIcon,
       ImageView startIcon,
       RelativeLayout rootLayout,
       TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endIcon = endIcon;
        this.startIcon = startIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    /**
     * The shown implementation sets a dirty bit and requests a rebind, so the views follow the new
     * model.
     */
    public abstract void setMainTitleData(@Nullable MainTitleData mainTitleData);

    @Nullable
    public MainTitleData getMainTitleData() {
        return mainTitleData;
    }

    @NonNull
    public static TitleMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The shorter overloads fill in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static TitleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_title_main, null, false, component);
    }

    public static TitleMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout_title_main tree.
        return (TitleMainBinding) ViewDataBinding.bind(component, view, R.layout.layout_title_main);
    }
}
