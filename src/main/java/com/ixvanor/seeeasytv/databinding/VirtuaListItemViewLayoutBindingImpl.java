/*
 * Binds one item of a virtual-device list: its text view shows the group name of the
 * VirtuaDeviceBean passed to setInfo. No field is observed, so onFieldChange always returns false,
 * and only setInfo or invalidateAll sets dirty bits. executeBindings clears the mask under the
 * lock and updates the text whenever bit 0x1 (info) or bit 0x2 (full refresh) is set.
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
 * Shows the group name of a plain (not observable) VirtuaDeviceBean, so only setInfo triggers a
 * rebind.
 */
public class VirtuaListItemViewLayoutBindingImpl extends VirtuaListItemViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // device_bg takes index 2; index 0 (root) and index 1 (text) come from binding tags.
        sViewsWithIds.put(R.id.device_bg, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public VirtuaListItemViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VirtuaListItemViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, because info is a plain object.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The root and the text view are kept private because only this class writes to them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so the first pass sets the group name.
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
        if (BR.info == variableId) {
            setInfo((com.ixvanor.seeeasytv.bean.VirtuaDeviceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.ixvanor.seeeasytv.bean.VirtuaDeviceBean Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Replacing info is the only way to refresh the text; editing the same bean does not
            // dirty the binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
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
        com.ixvanor.seeeasytv.bean.VirtuaDeviceBean info = mInfo;
        java.lang.String infoGroupName = null;

        // Mask 0x3 covers info and a full refresh; with a null info, infoGroupName stays null and
        // the text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (info != null) {
                    // read info.groupName
                    infoGroupName = info.getGroupName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoGroupName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
