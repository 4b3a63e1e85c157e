/*
 * Binds an AccountSettingsViewModel to the account security screen. The view model's title data
 * goes to the included title binding, and its safe listener becomes the SuperTextView click
 * listener. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and applies only the values
 * they cover. The included title binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package com.zenvetra.khy.module.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.account.viewmodel.AccountSettingsViewModel;

import com.allen.library.SuperTextView;
import com.zenvetra.driver.common.listener.SingleClickListener;
import com.zenvetra.driver.common.model.CustomTitleData;
import com.zenvetra.khy.module.resource.binding.LayoutTitleBinding;
import com.zenvetra.khy.module.setting.BR;

public class FragmentAccountSecurityBindingImpl extends FragmentAccountSecurityBinding {

	@Nullable
	private static final IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// There are three binding slots: 0 is the root, 1 is the SuperTextView, and 2 is the
		// included layout_title found inside the root.
		includedLayouts = new IncludedLayouts(3);
		includedLayouts.setIncludes(0, new String[] { "layout_title" }, new int[] { 2 }, new int[] { com.zenvetra.khy.module.resource.R.layout.layout_title });
		// No views are mapped by id, so only tagged views fill the slots.
		sViewsWithIds = null;
	}

	@NonNull
	private final ConstraintLayout rootLayout;

	public FragmentAccountSecurityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
	}

	private FragmentAccountSecurityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 reserves observable slot 0, which onFieldChange handles.
		super(bindingComponent, root, 1, (LayoutTitleBinding) bindings[2], (SuperTextView) bindings[1]
		);
		this.setContainedBinding(this.layoutTitle);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// The tags used to find these views are cleared once the views are captured, and
		// setRootTag then links the root view to this binding.
		this.rootLayout.setTag(null);
		this.superTextView.setTag(null);
		this.setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 4 sets only the invalidateAll bit, which executeBindings treats the same
			// as a new viewModel.
			mDirtyFlags = 4;
		}
		this.layoutTitle.invalidateAll();

		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included title also counts, so this check covers the whole binding
		// tree.
		if (this.layoutTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the viewModel variable is accepted. Any other id returns false and changes nothing.
		if (BR.viewModel == variableId) {
			setViewModel((AccountSettingsViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable AccountSettingsViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.layoutTitle.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeViewModelTitle((LayoutTitleBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelTitle(LayoutTitleBinding ViewModelTitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		AccountSettingsViewModel viewModel = this.viewModel;

		CustomTitleData viewModelTitle = null;
		SingleClickListener viewModelSafeListener = null;
		// Mask 0x6 means viewModel or invalidateAll. A change reported for slot 0 sets only 0x1,
		// and since 0x1 & 0x6 is 0, it does not reread the title or the listener.
		if ((dirtyFlags & 0x6L) != 0) {
			// A null viewModel leaves both values null, which clears the title data and the click
			// listener.
			if (viewModel != null) {
				viewModelTitle = viewModel.getModelTitle();
			}
			if (viewModel != null) {
				viewModelSafeListener = viewModel.getSafeListener();
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {

			this.layoutTitle.setCustomTitleData(viewModelTitle);
			this.superTextView.setOnClickListener(viewModelSafeListener);
		}
		// Runs the included binding in step with this one, even when no bit of this binding was
		// set.
		ViewDataBinding.executeBindingsOn(this.layoutTitle);
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
