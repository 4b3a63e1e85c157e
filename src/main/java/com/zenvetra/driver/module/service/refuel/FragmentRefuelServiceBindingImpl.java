/*
 * Binds the refuel screen: the root holds an included title bar with its own child binding, a
 * refresh layout and a list, and the only variable is the view model. Setting it raises dirty bit
 * 1 and invalidation raises bit 2; executeBindings turns either into a new title object for the
 * child, then runs the child's own pending bindings. Invalidation, the pending check and the
 * lifecycle owner are all forwarded to the included binding, so the pair behaves as one unit.
 */
package com.zenvetra.driver.module.service.refuel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.driver.module.service.BR;
import com.zenvetra.driver.module.service.R;
import com.zenvetra.driver.module.service.refuel2.RefuelViewModel;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;

public class FragmentRefuelServiceBindingImpl extends FragmentRefuelServiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * The included title binding, built by mapBindings from the include table in the static block
   * rather than from a tag.
   */
  @Nullable
  private final LayoutTitleBinding mboundView01;
  @NonNull
  private final LinearLayoutCompat mboundView0;
  private long mDirtyFlags;

  public FragmentRefuelServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are mapped: 0 is the root, 1 is the included title binding, and 2 and 3 are the
    // views looked up by id through sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentRefuelServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (SmartRefreshLayout) bindings[2]
        );
    this.mDirtyFlags = -1L;
    this.mboundView01 = (LayoutTitleBinding) bindings[1];
    // Registers the child so that its rebind requests go through this binding.
    this.setContainedBinding(this.mboundView01);
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // 覆盖父类实现，依然执行父函数内容
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included title observes the same lifecycle as this binding.
    this.mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet;
    if (BR.viewModel == variableId) {
      this.setViewModel((RefuelViewModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This binding's own flags are checked first; the included title only matters when nothing
      // is pending here.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    if (this.mboundView01.hasPendingBindings()) {
      return true;
    }

    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 lies inside mask 3, so a full invalidation republishes the title even when no view
      // model has been set.
      this.mDirtyFlags = 2L;
    }

    this.mboundView01.invalidateAll();
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void setViewModel(@Nullable RefuelViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    RefuelViewModel viewModel = this.viewModel;
    CustomTitleData viewModelModelTitle = null;
    // Example: setViewModel(null) leaves flags at 1, 1 & 3 is nonzero, and the title binding
    // receives null; with a non-null view model it receives getModelTitle().
    long dirtyFlagsAndCount = dirtyFlags & 3L;
    if (dirtyFlagsAndCount != 0L) {
      if (viewModel != null) {
        viewModelModelTitle = viewModel.getModelTitle();
      }
    }
    if (dirtyFlagsAndCount != 0L) {
      this.mboundView01.setCustomTitleData(viewModelModelTitle);
    }

    // Runs after the title has been pushed, so the child applies the new value in this same pass.
    executeBindingsOn(this.mboundView01);
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Slot 0 (the root) contains one include of layout_title, whose binding goes into slot 1.
    sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{com.zenvetra.khy.module.resource.R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
}
