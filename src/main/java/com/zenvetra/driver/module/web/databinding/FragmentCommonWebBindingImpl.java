/*
 * Concrete binding for fragment_common_web: it locates the views once through mapBindings, then
 * keeps one dirty bit for showTitle and one for a full invalidation. Setting showTitle or
 * invalidating schedules a rebind. executeBindings later reads the flag and passes it to a shared
 * binding adapter that sets the visibility of the title layout.
 */
package com.zenvetra.driver.module.web.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.smallbuer.jsbridge.core.X5WebView;
import com.zenvetra.driver.module.web.BR;
import com.zenvetra.driver.module.web.R;

public class FragmentCommonWebBindingImpl extends FragmentCommonWebBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 2 to 7 of the bindings array; slots 0 and 1 are the two layouts found
   * by tag rather than by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view_status, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.img_back, 4);
    sViewsWithIds.put(R.id.txt_center_title, 5);
    sViewsWithIds.put(R.id.tv_close, 6);
    sViewsWithIds.put(R.id.bridgeWebView, 7);
  }
  // views
  @NonNull
  private final LinearLayout containerLayout;

  public FragmentCommonWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the total slot count: the two tagged layouts plus the six views found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentCommonWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (X5WebView) bindings[7]
        , (ImageView) bindings[4]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (View) bindings[2]
        , (RelativeLayout) bindings[1]
        );
    this.containerLayout = (LinearLayout) bindings[0];
    // Tags used for the lookup are cleared once the views are mapped; setRootTag then ties the
    // root to this binding.
    this.containerLayout.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Because every bit starts dirty, the first executeBindings applies showTitle even if
    // setShowTitle is never called.
    invalidateAll();
  }

  /**
   * Bit 0x1 marks showTitle changed and bit 0x2 marks a full invalidation; executeBindings acts
   * when either is set.
   */
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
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
    // Only the showTitle id is accepted; any other id returns false, telling the caller this
    // layout has no such variable.
    if (BR.showTitle == variableId) {
      setShowTitle((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowTitle(@Nullable Boolean ShowTitle) {
    this.showTitle = ShowTitle;
    synchronized(this) {
      // The bit is set before requestRebind so the scheduled pass sees it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showTitle);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the same lock the setters use, so a change that arrives
    // during a pass sets a bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    boolean showTitleGetBooleanFalse = false;
    java.lang.Boolean showTitle = this.showTitle;

    if ((dirtyFlags & 0x3L) != 0) {
        // safeUnbox turns a null showTitle into false; for example, after setShowTitle(null) the
        // flags are 0x1, 0x1 & 0x3 is nonzero, and false reaches the adapter.
        showTitleGetBooleanFalse = ViewDataBinding.safeUnbox(showTitle);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.zenvetra.khy.module.resource.ext.BindingAdapters.setVisibility(this.rootLayout, showTitleGetBooleanFalse);
    }
  }

}
