/*
 * Concrete binding for fragment_search_way_bill that ties the vm variable to two views: the search
 * field's editor action listener and the refresh container's load-more listener. Bits in
 * mDirtyFlags mark pending work: setVm sets 0x1 and invalidateAll sets 0x2. executeBindings takes
 * and clears the flags under the lock, reads both listeners from vm, and hands them to
 * BindingAdapters when either bit is set. The constructor maps six view slots, fills the base
 * handles and ends with invalidateAll. As a result, the first executeBindings always applies the
 * listeners, as nulls if no vm has been set.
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
import com.zenvetra.driver.module.search.commodity.WayBillSearchViewModel;
import com.zenvetra.khy.module.resource.ext.BindingAdapters;
import com.zenvetra.khy.module.resource.listener.EditorActionListener;
import com.zenvetra.khy.module.resource.listener.RefreshListener;
import com.zenvetra.khy.module.resource.widget.EditTextClear;

public class FragmentSearchWayBillBindingImpl extends FragmentSearchWayBillBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only three views are found by id. etSearch and smartRefreshLayout fill slots 1 and 2 through
    // the tags mapBindings reads instead of this table, which is why the constructor sets those
    // tags to null afterwards.
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_search, 4);
    sViewsWithIds.put(R.id.rc, 5);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentSearchWayBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSearchWayBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditTextClear) bindings[1]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[5]
        , (SmartRefreshLayout) bindings[2]
        , (TextView) bindings[4]
        );
    this.etSearch.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.smartRefreshLayout.setTag(null);
    setRootTag(root);
    // Sets 0x2 so the first pass runs even if setVm is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.vm == variableId) {
      setVm((WayBillSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVm(@Nullable WayBillSearchViewModel Vm) {
    this.vm = Vm;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll; for example, right after construction the flags
      // go from 0x2 to 0x3.
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs callbacks registered on this binding; requestRebind then
    // schedules executeBindings, which picks up the 0x1 bit.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setVm during the rest of this pass sets a fresh
      // bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copy so both listeners come from the same vm even if setVm runs meanwhile.
    WayBillSearchViewModel vm = this.vm;
    RefreshListener vmRefreshListener = null;
    EditorActionListener vmEditorActionListener = null;

    // Mask 0x3 covers both bits, so either a new vm (0x1) or invalidateAll (0x2) re-reads the
    // listeners.
    if ((dirtyFlags & 0x3L) != 0) {
                // A null vm leaves both listeners null, and the adapters below receive null.
                if (vm != null) {
                    // read vm.refreshListener
                    vmRefreshListener = vm.getRefreshListener();
                    // read vm.editorActionListener
                    vmEditorActionListener = vm.getEditorActionListener();
                }
    }
    // Same 0x3 test; with flags at 0, neither adapter is called and the views keep the listeners
    // from the last pass.
    if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setEditorActionListener(this.etSearch, vmEditorActionListener);
            BindingAdapters.setLoadMoreListener(this.smartRefreshLayout, vmRefreshListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
