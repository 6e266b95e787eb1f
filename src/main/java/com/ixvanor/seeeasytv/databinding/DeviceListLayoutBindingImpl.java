/*
 * Binds the device-list screen from five variables and tracks pending work in a dirty bit mask,
 * one bit per variable plus 0x20 for a full refresh. The setters, and onFieldChange when a
 * registered ObservableField changes, set bits and call requestRebind. executeBindings then reads
 * and clears the mask under the lock and updates only the views whose input bits are set. The four
 * ObservableFields sit in observed slots 0 to 3, so calls to their set() arrive here. UserInfo is
 * a plain reference, so the user's views update only when setUser is called.
 */
package com.ixvanor.seeeasytv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;

/**
 * Binds the user's avatar and nickname, the IPC and NVR tab visibility, and the list state: the
 * grid for a list (0), the text for no data (1, worded by the selected tab) or an error (2).
 */
public class DeviceListLayoutBindingImpl extends DeviceListLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take indices 7 to 10, after bound views 0 to 6,
        // which come from the layout's binding tags.
        sViewsWithIds.put(R.id.gl, 7);
        sViewsWithIds.put(R.id.icon_ly, 8);
        sViewsWithIds.put(R.id.customize, 9);
        sViewsWithIds.put(R.id.refresh, 10);
    }

    public DeviceListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the view array: bound views 0 to 6 plus ids 7 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DeviceListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local slots, one each for listShowType, ShowErrorInfoType,
        // showIpc and showNvr.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView) bindings[5]
            );
        // mapBindings needed the layout's binding tags only to find these views; clearing them
        // leaves each view's tag free for other code.
        this.icon.setTag(null);
        this.image.setTag(null);
        this.ipc.setTag(null);
        this.nvr.setTag(null);
        this.root.setTag(null);
        this.userName.setTag(null);
        this.vg.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // The first pass sets 0x20, which is in every mask that executeBindings tests, so all
        // seven views are set once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to no variable. Each mask in executeBindings (0x23, 0x24, 0x28,
                // 0x30) includes it, so a full invalidate reruns every block.
                mDirtyFlags = 0x20L;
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
        // Unknown ids leave variableSet false, telling the caller the layout has no such variable;
        // the ids are matched exactly as spelled, including BR.ShowErrorInfoType.
        if (BR.listShowType == variableId) {
            setListShowType((androidx.databinding.ObservableField<java.lang.Integer>) variable);
        }
        else if (BR.ShowErrorInfoType == variableId) {
            setShowErrorInfoType((androidx.databinding.ObservableField<java.lang.Integer>) variable);
        }
        else if (BR.showIpc == variableId) {
            setShowIpc((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.showNvr == variableId) {
            setShowNvr((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.ixvanor.seeeasytv.bean.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListShowType(@Nullable androidx.databinding.ObservableField<java.lang.Integer> ListShowType) {
        // Moves the slot-0 listener from the previous field to this one, so the old field's later
        // set() calls no longer dirty this binding.
        updateRegistration(0, ListShowType);
        this.mListShowType = ListShowType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding object itself; the view refresh comes from the dirty
        // bit and requestRebind.
        notifyPropertyChanged(BR.listShowType);
        super.requestRebind();
    }
    @Override
    public void setShowErrorInfoType(@Nullable androidx.databinding.ObservableField<java.lang.Integer> ShowErrorInfoType) {
        updateRegistration(1, ShowErrorInfoType);
        this.mShowErrorInfoType = ShowErrorInfoType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ShowErrorInfoType);
        super.requestRebind();
    }
    @Override
    public void setShowIpc(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowIpc) {
        updateRegistration(2, ShowIpc);
        this.mShowIpc = ShowIpc;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showIpc);
        super.requestRebind();
    }
    @Override
    public void setShowNvr(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowNvr) {
        updateRegistration(3, ShowNvr);
        this.mShowNvr = ShowNvr;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showNvr);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.ixvanor.seeeasytv.bean.UserInfo User) {
        // No updateRegistration here, so edits inside the same UserInfo object go unseen until
        // setUser is called again.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are the four ObservableFields, in the order of their dirty bits 0x1 to 0x8.
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == 0) {
            synchronized(this) {
                // Field id 0 is the whole-value change that ObservableField.set reports. For
                // example, showIpc in slot 2 sets 1 << 2 = 0x4, its own dirty bit.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets a new bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> ListShowType = mListShowType;
        androidx.databinding.ObservableField<java.lang.Integer> ShowErrorInfoType = mShowErrorInfoType;
        androidx.databinding.ObservableField<java.lang.Boolean> ShowIpc = mShowIpc;
        androidx.databinding.ObservableField<java.lang.Boolean> ShowNvr = mShowNvr;
        com.ixvanor.seeeasytv.bean.UserInfo User = mUser;
        int listShowTypeGet = 0;
        int listViewVISIBLEViewGONE = 0;
        int imageViewVISIBLEViewGONE = 0;
        java.lang.String imageText = null;
        int showIpcViewVISIBLEViewGONE = 0;
        int showNvrViewVISIBLEViewGONE = 0;
        java.lang.String userUserNick = null;
        java.lang.String userUserAvatarUrl = null;

        // Mask 0x23 covers listShowType, ShowErrorInfoType and a full refresh. A null field or
        // null value unboxes to 0, which shows the grid and hides the text. A value of 1 hides the
        // grid; the text is no_device_groups_label when ShowErrorInfoType is 2 and
        // no_devices_label otherwise. A value of 2 shows failed_get_device_list whatever
        // ShowErrorInfoType holds.
        if ((dirtyFlags & 0x23L) != 0) {
                // read listShowType.get()
                listShowTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(ListShowType != null ? ListShowType.get() : null);
                // read (listShowType == 0) ? View.VISIBLE : View.GONE
                listViewVISIBLEViewGONE = (listShowTypeGet == 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // The text view's visibility is always the opposite of the grid's, so exactly one
                // of them shows; any value other than 0, such as 3, shows the text.
                imageViewVISIBLEViewGONE = (listShowTypeGet == 0) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read listShowType == 2 ? @string/failed_get_device_list : (ShowErrorInfoType == 2 ? @string/no_device_groups_label : @string/no_devices_label)
                imageText = getRoot().getContext().getResources().getString((listShowTypeGet == 2) ? (R.string.failed_get_device_list)
                        : ((androidx.databinding.ViewDataBinding.safeUnbox(ShowErrorInfoType != null ? ShowErrorInfoType.get() : null)) == (2)) ? (R.string.no_device_groups_label) : (R.string.no_devices_label));
        }
        // A null field or null value unboxes to false, so the IPC tab is GONE.
        if ((dirtyFlags & 0x24L) != 0) {
                // read showIpc.get() ? View.VISIBLE : View.GONE
                showIpcViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(ShowIpc != null ? ShowIpc.get() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // read showNvr.get() ? View.VISIBLE : View.GONE
                showNvrViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(ShowNvr != null ? ShowNvr.get() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // With a null user, both strings stay null, so the name text is cleared and the avatar
        // adapter gets a null URL.
        if ((dirtyFlags & 0x30L) != 0) {
                if (User != null) {
                    // read user.userNick
                    userUserNick = User.getUserNick();
                    // read user.userAvatarUrl
                    userUserAvatarUrl = User.getUserAvatarUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // R.mipmap.ic_launcher is passed together with the URL, including when the URL is
            // null.
            com.ixvanor.seeeasytv.bindingAdapter.ImageViewAdapter.setImageRoundUrl(this.icon, userUserAvatarUrl, R.mipmap.ic_launcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userUserNick);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The text is set even when it is hidden, so it is already correct if listShowType
            // later turns nonzero.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.image, imageText);
            this.image.setVisibility(imageViewVISIBLEViewGONE);
            this.vg.setVisibility(listViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.ipc.setVisibility(showIpcViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // NVR tab visibility follows showNvr alone; a null field hides the tab, as for the IPC
            // tab.
            this.nvr.setVisibility(showNvrViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listShowType
        flag 1 (0x2L): ShowErrorInfoType
        flag 2 (0x4L): showIpc
        flag 3 (0x8L): showNvr
        flag 4 (0x10L): user
        flag 5 (0x20L): null
    flag mapping end*/
}
