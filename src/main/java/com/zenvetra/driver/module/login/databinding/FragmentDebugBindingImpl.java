/*
 * Connects a DebugViewModel to the debug form: four string fields of the model fill four text
 * inputs, edits in those inputs flow back into the same fields, and the model's title data and
 * click listener go to an included title layout and the submit button. Changes arrive through
 * setViewModel, invalidateAll or onFieldChange, each of which only sets bits in mDirtyFlags.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. The included LayoutTitleBinding is kept in step by forwarding invalidation,
 * the lifecycle owner and pending checks to it.
 */
package com.zenvetra.driver.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zenvetra.driver.common.callback.databind.StringObservableField;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.driver.module.login.BR;
import com.zenvetra.driver.module.login.R;
import com.zenvetra.driver.module.login.viewmodel.DebugViewModel;
import com.zenvetra.khy.module.resource.ResourceIds;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;

public class FragmentDebugBindingImpl extends FragmentDebugBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  /**
   * The root scroll view and its inner LinearLayout carry no data; here they are only used to
   * clear their mapping tags.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  /**
   * Child binding of the included title layout, which receives the model's CustomTitleData on each
   * pass.
   */
  @Nullable
  private final LayoutTitleBinding mboundView11;

  // Two-way binding: each listener writes the edited text back into the view model
  private InverseBindingListener urlInputAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // urlInput's text is written to the model's apiVersion field; with no model or a null field
      // the edit is dropped.
      String text = TextViewBindingAdapter.getTextString(urlInput);
      DebugViewModel viewModel = FragmentDebugBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField field = viewModel.getApiVersion();
        if (field != null) {
          // If the field notifies observers, onFieldChange sets bit 0x4 and the next pass calls
          // setText on urlInput, which leaves the view alone when its text already matches, so no
          // loop forms.
          field.set(text);
        }
      }
    }
  };
  /**
   * Same pattern: nameInput text goes into platformId.
   */
  private InverseBindingListener nameInputAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(nameInput);
      DebugViewModel viewModel = FragmentDebugBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField field = viewModel.getPlatformId();
        if (field != null) {
          field.set(text);
        }
      }
    }
  };
  /**
   * phoneInput text goes into tenantId.
   */
  private InverseBindingListener phoneInputAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(phoneInput);
      DebugViewModel viewModel = FragmentDebugBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField field = viewModel.getTenantId();
        if (field != null) {
          field.set(text);
        }
      }
    }
  };
  /**
   * emailInput text goes into userType.
   */
  private InverseBindingListener emailInputAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(emailInput);
      DebugViewModel viewModel = FragmentDebugBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField field = viewModel.getUserType();
        if (field != null) {
          field.set(text);
        }
      }
    }
  };

  /**
   * Bits: 0x1 tenantId, 0x2 platformId, 0x4 apiVersion, 0x8 userType, 0x10 new view model, 0x20
   * full rebind. Starting at -1 sets every bit, so hasPendingBindings is true before the first
   * pass.
   */
  private long mDirtyFlags = -1;
  static {
    // Ten binding slots; view slot 1, the LinearLayout, holds the layout_title include, whose
    // binding lands in slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
            new String[] {"layout_title"}, 
            new int[] {7}, 
            new int[] {ResourceIds.ResourceLayoutIds.layoutTitle});
    // The two spinners are reached by id only, in slots 8 and 9, and carry no bound expressions.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.spinner_url, 8);
    sViewsWithIds.put(R.id.spinner_web_url, 9);
  }

  public FragmentDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings walks the view tree once and fills a 10-element array indexed by the slot
      // numbers above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field count 4 reserves observer slots 0 to 3 for updateRegistration in
      // executeBindings. View slots: 2 phoneInput, 3 nameInput, 4 emailInput, 5 urlInput, 6
      // submitButton.
      super(bindingComponent, root, 4
        , (android.widget.Button) bindings[6]
        , (com.mirrorcf.materialedittext.MaterialEditText) bindings[5]
        , (com.mirrorcf.materialedittext.MaterialEditText) bindings[3]
        , (com.mirrorcf.materialedittext.MaterialEditText) bindings[2]
        , (com.mirrorcf.materialedittext.MaterialEditText) bindings[4]
        , (com.velderen.editspinner.EditSpinner) bindings[8]
        , (com.velderen.editspinner.EditSpinner) bindings[9]
        );
    this.submitButton.setTag(null);
    this.urlInput.setTag(null);
    this.nameInput.setTag(null);
    this.phoneInput.setTag(null);
    this.emailInput.setTag(null);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (LayoutTitleBinding) bindings[7];
    // Makes this binding the container of the title binding, so rebind requests from the child are
    // routed through this one.
    setContainedBinding(this.mboundView11);
    setRootTag(root);
      // Marks everything dirty and schedules the first executeBindings.
      invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title binding also counts, since executeBindings flushes it at
    // the end.
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x20 is set, yet every mask tested in executeBindings (0x31, 0x32, 0x34, 0x38,
        // 0x30) includes it, so a full pass refreshes all values and also attaches the text
        // watchers, which only the 0x20 test does.
        mDirtyFlags = 32;
    }
    // The child is invalidated too, so its views are refreshed when executeBindingsOn runs it.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included title layout observes with the same owner as this one.
    this.mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((DebugViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 tenantId, 1 platformId, 2
    // apiVersion, 3 userType. Returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTenantId((StringObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelPlatformId((StringObservableField) object, fieldId);
      case 2 :
        return onChangeViewModelApiVersion((StringObservableField) object, fieldId);
      case 3 :
        return onChangeViewModelUserType((StringObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTenantId(StringObservableField field, int fieldId) {
    // Only a whole-value change (BR._all, which ObservableField sends on set) marks the tenantId
    // bit; other property ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPlatformId(StringObservableField field, int fieldId) {
    // Same rule for platformId with bit 0x2; apiVersion and userType below use 0x4 and 0x8.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelApiVersion(StringObservableField field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUserType(StringObservableField field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.zenvetra.driver.module.login.viewmodel.DebugViewModel ViewModel) {
    // Stored first, so the scheduled executeBindings reads the new model.
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 is in every data mask, so a new model re-reads all four fields, the title and the
      // listener; the text watchers (0x20 only) stay as they are.
      mDirtyFlags |= 0x10L;
    }
    // Notifies observers of this binding's own viewModel property before the pass is scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so changes that arrive during the pass set
    // fresh bits and cause another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxViewModelModuleLoginDebugViewModelApiVersionGet = null;
    java.lang.String androidxViewModelModuleLoginDebugViewModelTenantIdGet = null;
    java.lang.String androidxViewModelModuleLoginDebugViewModelPlatformIdGet = null;
    CustomTitleData androidxViewModelModuleLoginDebugViewModelModelTitleGet = null;
    SingleClickListener viewModelSafeListener = null;
    java.lang.String androidxViewModelModuleLoginDebugViewModelUserTypeGet = null;
    // Read once into a local so the whole pass works on one model.
    com.zenvetra.driver.module.login.viewmodel.DebugViewModel viewModel = this.viewModel;

    // 0x3f covers all six bits; if none is set, no model value is read.
    if ((dirtyFlags & 0x3fL) != 0) {

        // Example: tenantId changing alone gives flags 0x1, which passes only this 0x31 test, so
        // only phoneInput is rewritten below.
        if ((dirtyFlags & 0x31L) != 0) {
            StringObservableField androidxViewModelModuleLoginDebugViewModelTenantId = null;
            if (viewModel != null) {
                androidxViewModelModuleLoginDebugViewModelTenantId = viewModel.getTenantId();
            }
            // Points observer slot 0 at the current field and drops the old one; with no model,
            // null unregisters it and phoneInput gets null text.
            updateRegistration(0, androidxViewModelModuleLoginDebugViewModelTenantId);
            if (androidxViewModelModuleLoginDebugViewModelTenantId != null) {
                androidxViewModelModuleLoginDebugViewModelTenantIdGet = androidxViewModelModuleLoginDebugViewModelTenantId.get();
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {
            StringObservableField androidxViewModelModuleLoginDebugViewModelPlatformId = null;
            if (viewModel != null) {
                androidxViewModelModuleLoginDebugViewModelPlatformId = viewModel.getPlatformId();
            }
            updateRegistration(1, androidxViewModelModuleLoginDebugViewModelPlatformId);
            if (androidxViewModelModuleLoginDebugViewModelPlatformId != null) {
                androidxViewModelModuleLoginDebugViewModelPlatformIdGet = androidxViewModelModuleLoginDebugViewModelPlatformId.get();
            }
        }

        if ((dirtyFlags & 0x34L) != 0) {
            StringObservableField ApiVersion = null;
            if (viewModel != null) {
                ApiVersion = viewModel.getApiVersion();
            }
            updateRegistration(2, ApiVersion);
            if (ApiVersion != null) {
                androidxViewModelModuleLoginDebugViewModelApiVersionGet = ApiVersion.get();
            }
        }

        // Title data and click listener are plain values, not observed fields, so they refresh
        // only on a new model or a full rebind (0x10 or 0x20).
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewModel != null) {
                androidxViewModelModuleLoginDebugViewModelModelTitleGet = viewModel.getModelTitle();
                viewModelSafeListener = viewModel.getSafeListener();
            }
        }

        if ((dirtyFlags & 0x38L) != 0) {
            StringObservableField androidxViewModelModuleLoginDebugViewModelUserType = null;
            if (viewModel != null) {
                androidxViewModelModuleLoginDebugViewModelUserType = viewModel.getUserType();
            }
            updateRegistration(3, androidxViewModelModuleLoginDebugViewModelUserType);
            if (androidxViewModelModuleLoginDebugViewModelUserType != null) {
                androidxViewModelModuleLoginDebugViewModelUserTypeGet = androidxViewModelModuleLoginDebugViewModelUserType.get();
            }
        }
    }
    // A null listener here clears the button's click handler.
    if ((dirtyFlags & 0x30L) != 0) {
        this.submitButton.setOnClickListener(viewModelSafeListener);
        this.mboundView11.setCustomTitleData(androidxViewModelModuleLoginDebugViewModelModelTitleGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        TextViewBindingAdapter.setText(this.urlInput, androidxViewModelModuleLoginDebugViewModelApiVersionGet);
    }
    // Watchers are attached only on a full rebind; they read this.viewModel when they fire, so a
    // new model needs no new watchers.
    if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.urlInput, null, null, null, urlInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputAttrChanged);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        TextViewBindingAdapter.setText(this.nameInput, androidxViewModelModuleLoginDebugViewModelPlatformIdGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.phoneInput, androidxViewModelModuleLoginDebugViewModelTenantIdGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextViewBindingAdapter.setText(this.emailInput, androidxViewModelModuleLoginDebugViewModelUserTypeGet);
    }
    // Runs the included title binding now, so the CustomTitleData set above shows in the same
    // pass.
    ViewDataBinding.executeBindingsOn(mboundView11);
  }
}
