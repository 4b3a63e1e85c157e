/*
 * Fills one refuel service card from a RefuelServiceData. Setting the data raises dirty bit 1 and
 * invalidation raises bit 2; executeBindings then reads the logo URL, the fallback resource and
 * the company name once, and pushes them to the logo ImageView and an inner TextView. The
 * constructor invalidates, so a newly built item binds immediately, even before any data is set.
 */
package com.zenvetra.driver.module.service.refuel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allen.library.shape.ShapeTextView;
import com.zenvetra.driver.module.service.BR;
import com.zenvetra.driver.module.service.R;
import com.zenvetra.khy.module.resource.ext.BindingAdapters;
import com.zenvetra.khy.module.resource.model.RefuelServiceData;

public class ItemRefuelServiceBindingImpl extends ItemRefuelServiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final CardView mboundView0;
  @NonNull
  private final TextView mboundView2;
  private long mDirtyFlags;

  public ItemRefuelServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the CardView root, 1 is the logo, 2 is the TextView that receives the
    // company name, and 3 is the ShapeTextView looked up by id and exposed as companyNameView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemRefuelServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ShapeTextView) bindings[3]
        );
    this.mDirtyFlags = -1L;
    // Only the views found by tag have their tags cleared; slot 3 was found by id.
    this.logoView.setTag((Object) null);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag((Object) null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet;
    // Only the data id is accepted; any other id returns false and leaves the binding unchanged.
    if (BR.data == variableId) {
      this.setData((RefuelServiceData) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setData(@Nullable RefuelServiceData data) {
    this.data = data;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    RefuelServiceData data = this.data;
    String dataLogo_url = null;
    int dataErrorResId = 0;
    String dataCompany_name = null;
    long dirtyFlagsAndCount = dirtyFlags & 3L;
    // With null data the defaults stay in place, so the views are still updated with a null URL,
    // resource 0 and null text, which replaces whatever they showed before.
    if (dirtyFlagsAndCount != 0L) {
      if (data != null) {
        // read data.logo_url
        dataLogo_url = data.getLogo_url();
        // read data.errorResId
        dataErrorResId = data.getErrorResId();
        // read data.company_name
        dataCompany_name = data.getCompany_name();
      }
    }
    // Example: after setData the flags are 1 and 1 & 3 is 1, so both views update; a pass with
    // flags 0 changes nothing.
    if (dirtyFlagsAndCount != 0L) {
      // setImageUrl(ImageView, String, int)
      BindingAdapters.setImageUrl(this.logoView, dataLogo_url, dataErrorResId);
      TextViewBindingAdapter.setText(this.mboundView2, dataCompany_name);
    }

  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // shape_text_view is looked up by id into slot 3; executeBindings writes no value to it.
    sViewsWithIds.put(R.id.shape_text_view, 3);
  }
}
