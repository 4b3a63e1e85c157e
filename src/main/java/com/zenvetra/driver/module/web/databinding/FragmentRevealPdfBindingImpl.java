/*
 * Concrete binding for fragment_reveal_pdf, which nests a title binding from an included
 * layout_title. It maps views once, then keeps one dirty bit for the model and one for a full
 * invalidation. Each rebind copies the model's title data into the nested binding and then runs
 * that binding's own pass. Invalidation, the lifecycle owner and pending-binding checks are all
 * forwarded to the nested binding so the two stay in step.
 */
package com.zenvetra.driver.module.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenvetra.driver.common.base.BaseViewModel;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.driver.module.web.BR;
import com.zenvetra.driver.module.web.R;
import com.zenvetra.driver.module.web.pdf.PdfViewModel;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;

public class FragmentRevealPdfBindingImpl extends FragmentRevealPdfBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots in total: the include sits in slot 2 inside the view at slot 1, and rc_pdf is
    // slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(
        1, new String[] {"layout_title"}, new int[] {2}, new int[] {com.zenvetra.driver.module.web.R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rc_pdf, 3);
  }
  // views
  @NonNull
  private final CoordinatorLayout coordinatorLayout;
  @NonNull
  private final CollapsingToolbarLayout collapsingToolbar;
  @Nullable
  private final LayoutTitleBinding layoutTitle;

  public FragmentRevealPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentRevealPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        );
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
    this.collapsingToolbar.setTag(null);
    // The methods below call into this binding with no null check, so the layout must contain the
    // include.
    this.layoutTitle = (LayoutTitleBinding) bindings[2];
    // Registers this binding as the container of the nested one.
    setContainedBinding(this.layoutTitle);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 marks the model changed and bit 0x2 marks a full invalidation.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    // The nested binding is invalidated as well, so its views are also rebound on the next pass.
    this.layoutTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the nested binding observes with the same lifecycle as this one.
    this.layoutTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here, even when this binding's own
    // flags are clear.
    if (layoutTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((PdfViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PdfViewModel Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    BaseViewModel model = this.model;
    CustomTitleData modelModelTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null model yields null title data, which is still passed to the nested binding; for
        // example, setModel(null) sets 0x1 and the title binding receives null.
        if (model != null) {
            modelModelTitle = model.getModelTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.layoutTitle.setCustomTitleData(modelModelTitle);
    }
    // Runs after the title data is set, so the nested pass uses the new value; it is called on
    // every pass, even when no bit is dirty here.
    ViewDataBinding.executeBindingsOn(layoutTitle);
  }

}
