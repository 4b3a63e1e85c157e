/*
 * Concrete binding for fragment_search_commodity_supply. mapBindings walks the root into a
 * six-slot array: slot 0 is the root LinearLayout and slots 1 to 5 are the views listed by id. The
 * private constructor casts those slots into the base handles. executeBindings reads no variable
 * and only clears the dirty flag. invalidateAll sets flag 0x2 and requests a rebind, and
 * hasPendingBindings reports true until executeBindings runs.
 */
package com.zenvetra.driver.module.search.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetra.driver.module.search.BR;
import com.zenvetra.driver.module.search.R;
import com.zenvetra.driver.module.search.commodity.CommoditySupplySearchActivity;
import com.zenvetra.khy.module.resource.widget.EditTextClear;

public class FragmentSearchCommoditySupplyBindingImpl extends FragmentSearchCommoditySupplyBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are array indexes that the constructor's casts depend on; for example R.id.rc
    // is slot 5 and becomes recyclerView, and R.id.smartRefreshLayout is slot 4.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.et_search, 2);
    sViewsWithIds.put(R.id.tv_search, 3);
    sViewsWithIds.put(R.id.smartRefreshLayout, 4);
    sViewsWithIds.put(R.id.rc, 5);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentSearchCommoditySupplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSearchCommoditySupplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditTextClear) bindings[2]
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[5]
        , (SmartRefreshLayout) bindings[4]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // After construction the flags hold 0x2, so hasPendingBindings is true until the first
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the id BR.vm is accepted, and its value is passed to setEditor; any other id returns
    // false and changes nothing.
    if (BR.vm == variableId) {
      setEditor((CommoditySupplySearchActivity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEditor(@Nullable CommoditySupplySearchActivity Editor) {
    this.editor = Editor;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
