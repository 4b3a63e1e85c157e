/*
 * Declares the binding for the title bar layout: the four views it exposes, the customTitleData
 * variable, and static helpers that bind or inflate that layout. Each helper passes the
 * layout_title resource id to ViewDataBinding, which resolves the concrete class through the
 * module's mapper. For this layout the mapper builds LayoutTitleBindingImpl, which implements
 * setCustomTitleData and the view updates.
 */
package com.zenvetra.khy.module.resource.binding;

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

import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.khy.module.resource.ResourceIds;

abstract public class LayoutTitleBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected CustomTitleData customTitleData;

    @NonNull
    public final ImageView startImage;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView centerTitle;
    @NonNull
    public final TextView endTitle;


    /**
     * _localFieldCount is the number of observable slots the subclass may register;
     * LayoutTitleBindingImpl passes 1, for the centre title field.
     */
    protected LayoutTitleBinding(
            Object _bindingComponent,
            View _root, int _localFieldCount,
            ImageView startImage,
            RelativeLayout titleBar,
            TextView centerTitle,
            TextView endTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startImage = startImage;
        this.titleBar = titleBar;
        this.centerTitle = centerTitle;
        this.endTitle = endTitle;
    }


    /**
     * Binds a view that is already inflated; its root must carry the layout_title tag, or the
     * mapper throws.
     */
    public static LayoutTitleBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static LayoutTitleBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (LayoutTitleBinding) ViewDataBinding.bind(component, view, ResourceIds.ResourceLayoutIds.layout_title);
    }


    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the inflated root is added to parent; a non-null parent also
     * supplies the root's layout params.
     */
    @NonNull
    public static LayoutTitleBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTitleBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (LayoutTitleBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.ResourceLayoutIds.layout_title, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static LayoutTitleBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means no layout params are generated for the root, and the caller attaches
        // it later.
        return (LayoutTitleBinding) ViewDataBinding.inflateInternal(inflater, ResourceIds.ResourceLayoutIds.layout_title, null, false, component);
    }


    /**
     * Implemented by the generated subclass, which also marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setCustomTitleData(@Nullable CustomTitleData customTitleData);

    @Nullable
    public CustomTitleData getCustomTitleData() {
        return customTitleData;
    }
}
