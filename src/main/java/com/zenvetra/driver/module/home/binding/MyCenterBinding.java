/*
 * Gives typed access to the views of the my-center layout: an avatar and two tag images, name,
 * phone and role text, balance and bank-card text with their descriptions, two lists, a
 * pull-to-refresh container and a status bar view. The fields are set once in the constructor from
 * views the concrete subclass found and are final afterwards. Static factories inflate
 * fragment_my_center or attach to a view already inflated from it, each ending in inflateInternal
 * or bind with that layout id. The shorter overloads fill in the default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetra.driver.module.home.R;

/**
 * Callers reach the views through these public final fields instead of looking them up by id.
 */
public abstract class MyCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView driverTagImage;
    @NonNull
    public final ImageView fleetTagImage;
    @NonNull
    public final RecyclerView assistantList;
    @NonNull
    public final RecyclerView baseInfoList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView balanceDescText;
    @NonNull
    public final TextView bankCardNumText;
    @NonNull
    public final TextView bankCardNumDescText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView userRoleText;
    @NonNull
    public final View statusBarView;

    /**
     * Parameter order here differs from the id order in the implementation's slot table, so the
     * subclass picks each slot by index; for example, avatarImage comes from slot 3.
     */
    protected MyCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView avatarImage,
       ImageView driverTagImage,
       ImageView fleetTagImage,
       RecyclerView assistantList,
       RecyclerView baseInfoList,
       SmartRefreshLayout refreshLayout,
       TextView balanceText,
       TextView balanceDescText,
       TextView bankCardNumText,
       TextView bankCardNumDescText,
       TextView nameText,
       TextView phoneText,
       TextView userRoleText,
       View statusBarView) {
        // _localFieldCount is how many observable fields the library tracks; the only subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.driverTagImage = driverTagImage;
        this.fleetTagImage = fleetTagImage;
        this.assistantList = assistantList;
        this.baseInfoList = baseInfoList;
        this.refreshLayout = refreshLayout;
        this.balanceText = balanceText;
        this.balanceDescText = balanceDescText;
        this.bankCardNumText = bankCardNumText;
        this.bankCardNumDescText = bankCardNumDescText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.userRoleText = userRoleText;
        this.statusBarView = statusBarView;
    }

    @NonNull
    public static MyCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with the default, inflating with no parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // root supplies layout params; with attachToRoot true the inflated tree is also added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_center, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_center, null, false, component);
    }

    public static MyCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_my_center tree for the library to build this
        // binding.
        return (MyCenterBinding) ViewDataBinding.bind(component, view, R.layout.fragment_my_center);
    }
}
