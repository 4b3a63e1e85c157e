/*
 * Typed binding for the commodity supply fragment layout. It holds ten view handles (arrows,
 * search icon, start and end rows with labels, a status view, the list and its pull-to-refresh
 * wrapper) and one bindable view model. getViewModel reads the protected field that the subclass's
 * setViewModel writes. Every inflate overload resolves to inflateInternal with
 * R.layout.fragment_commodity_supply, defaulting the component through DataBindingUtil, while bind
 * wraps a view already inflated from that layout.
 */
package com.zenvetra.driver.module.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetra.driver.module.home.R;
import com.zenvetra.driver.module.home.viewmodel.CommoditySupplyViewModel;

public abstract class FragmentCommoditySupplyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivEndArrow;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivStartArrow;
    @NonNull
    public final LinearLayout llEnd;
    @NonNull
    public final LinearLayout llStart;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final View viewStatus;
    @Bindable
    protected CommoditySupplyViewModel viewModel;

    /**
     * The views arrive in the order the subclass pulls them from its bindings array, so this
     * parameter order must match those slot indexes.
     */
    protected FragmentCommoditySupplyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivEndArrow, ImageView ivSearch, ImageView ivStartArrow, LinearLayout llEnd, LinearLayout llStart, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView tvEnd, TextView tvStart, View viewStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEndArrow = ivEndArrow;
        this.ivSearch = ivSearch;
        this.ivStartArrow = ivStartArrow;
        this.llEnd = llEnd;
        this.llStart = llStart;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
        this.viewStatus = viewStatus;
    }

    @Nullable
    public CommoditySupplyViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The subclass only stores the value; passing null clears it.
     */
    public abstract void setViewModel(@Nullable CommoditySupplyViewModel viewModel);

    @NonNull
    public static FragmentCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        // A null root with attachToRoot false yields a parentless view; with true the view is
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_commodity_supply, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCommoditySupplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_commodity_supply, null, false, component);
    }

    public static FragmentCommoditySupplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommoditySupplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by layout id, so the cast holds only for a view inflated from
        // fragment_commodity_supply.
        return (FragmentCommoditySupplyBinding) ViewDataBinding.bind(component, view, R.layout.fragment_commodity_supply);
    }
}
