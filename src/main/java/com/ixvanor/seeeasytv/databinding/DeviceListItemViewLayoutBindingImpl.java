/*
 * Binds one device list item. The name text shows the nickname, or the device name when the
 * nickname is empty. The offline text shows a resource prefix followed by offlineTime and is
 * hidden while status equals 1. setInfo registers a listener on the bean at slot 0, so property
 * changes arrive through onFieldChange, which raises one bit per property. executeBindings copies
 * and clears the bits, computes only the values whose masks match, and pushes them to the views.
 */
package com.ixvanor.seeeasytv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;

public class DeviceListItemViewLayoutBindingImpl extends DeviceListItemViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only device_bg is found by id, at slot 3. Slots 0 to 2 hold the root, the name text and
        // offTime.
        sViewsWithIds.put(R.id.device_bg, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public DeviceListItemViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceListItemViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, used for the info bean.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        // The three bound views have their mapping tags cleared; deviceBg, found by id, is left as
        // is.
        this.offTime.setTag(null);
        setRootTag(root);
        // Starts a full refresh so the first pass fills every view even before setInfo is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is part of every mask below (0x13, 0x15, 0x19).
                // It also replaces the all-ones start value of mDirtyFlags during construction.
                mDirtyFlags = 0x10L;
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
        // BR.info is the info variable, the same id notified in setInfo.
        if (BR.info == variableId) {
            setInfo((com.ixvanor.seeeasytv.bean.DeviceInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.ixvanor.seeeasytv.bean.DeviceInfoBean Info) {
        // Moves the property listener from the previous bean to this one, so later changes to its
        // observable properties reach onChangeInfo. Passing null only unregisters.
        updateRegistration(0, Info);
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new bean recomputes the name, the visibility and
            // the offline text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the library request a rebind. Unknown slots or fields return false
        // and change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.ixvanor.seeeasytv.bean.DeviceInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.ixvanor.seeeasytv.bean.DeviceInfoBean Info, int fieldId) {
        // Field id 0 means every property changed, so it raises 0x1, which refreshes all views.
        // deviceNickName, status and offlineTime each raise one flag that refreshes one view. That
        // mapping is listed with mDirtyFlags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.deviceNickName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.offlineTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits a property change raises during this pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvanor.seeeasytv.bean.DeviceInfoBean info = mInfo;
        java.lang.String offlineTimeStartRoottoContextgetResourcesStringOfflineTimejavaLangString = null;
        int statusCOnlineIsPresentViewGONEViewVISIBLE = 0;
        java.lang.String infoOfflineTime = null;
        java.lang.String infoDeviceName = null;
        java.lang.String infoDeviceNickName = null;
        java.lang.String deviceNickNameIsPresentInfoDeviceNameInfoDeviceNickName = null;
        boolean deviceNickNameIsEmpty = false;
        android.content.res.Resources rootTogetResources = null;
        int infoStatus = 0;
        boolean infoStatusOnline = false;

        // 0x1f covers bits 0 to 4, the inputs. The derived bits 0x20 to 0x100 are set only in the
        // local copy inside this block.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x13 = 0x1 | 0x2 | 0x10: the name text depends on the info, deviceNickName, and full
                // refresh.
                if ((dirtyFlags & 0x13L) != 0) {

                        // With no bean the nickname stays null and counts as empty, so the name
                        // falls back to deviceName, which is then also null.
                        if (info != null) {
                            // read info.deviceNickName
                            infoDeviceNickName = info.getDeviceNickName();
                        }


                        // read TextUtils.isEmpty(info.deviceNickName)
                        deviceNickNameIsEmpty = android.text.TextUtils.isEmpty(infoDeviceNickName);
                    // The chosen bit decides what is read next: 0x100 lets the deviceName block
                    // run and 0x80 skips it, so deviceName is fetched only when it is shown.
                    if((dirtyFlags & 0x13L) != 0) {
                        if(deviceNickNameIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
                // Example: status 1 sets 0x40 and hides offTime with View.GONE. Any other value,
                // including 0 from a null bean, sets 0x20 and shows it.
                if ((dirtyFlags & 0x15L) != 0) {


                        if (info != null) {
                            // read info.status
                            infoStatus = info.getStatus();
                        }
                    // read (info.status) == 1
                    infoStatusOnline = (infoStatus) == (1);


                    if((dirtyFlags & 0x15L) != 0) {
                        if(infoStatusOnline) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read (info.status) == 1 ? View.GONE : View.VISIBLE
                        statusCOnlineIsPresentViewGONEViewVISIBLE = ((infoStatusOnline) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x19 combines the info bit, the offlineTime bit and the full-refresh bit.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (info != null) {
                            // read info.offlineTime
                            infoOfflineTime = info.getOfflineTime();
                        }
                }
        }
        // Resources come from the root view's context on every pass that touches the offline text,
        // so the prefix comes from the current resources.
        if ((dirtyFlags & 0x19L) != 0) {

                // read getRoot().getContext().getResources()
                rootTogetResources = getRoot().getContext().getResources();
            if (rootTogetResources != null) {
                // read getRoot().getContext().getResources().getString(R.string.offline_time)
                offlineTimeStartRoottoContextgetResourcesStringOfflineTimejavaLangString = rootTogetResources.getString(R.string.offline_time);
            }


                // read getRoot().getContext().getResources().getString(R.string.offline_time) + info.offlineTime
                offlineTimeStartRoottoContextgetResourcesStringOfflineTimejavaLangString = offlineTimeStartRoottoContextgetResourcesStringOfflineTimejavaLangString + infoOfflineTime;
        }
        // Must come after the nickname block, because that block is what sets 0x100 in the local
        // copy.
        if ((dirtyFlags & 0x100L) != 0) {

                if (info != null) {
                    // read info.deviceName
                    infoDeviceName = info.getDeviceName();
                }
        }
        // Example: nickname Lobby shows Lobby, while an empty or null nickname shows deviceName
        // instead.
        if ((dirtyFlags & 0x13L) != 0) {

                // read TextUtils.isEmpty(info.deviceNickName) ? info.deviceName : info.deviceNickName
                deviceNickNameIsPresentInfoDeviceNameInfoDeviceNickName = ((deviceNickNameIsEmpty) ? (infoDeviceName) : (infoDeviceNickName));
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The adapter compares against the current text and skips setText when the two are
            // equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, deviceNickNameIsPresentInfoDeviceNameInfoDeviceNickName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Visibility and text use separate masks, so a status change alone does not rebuild
            // the offline string.
            this.offTime.setVisibility(statusCOnlineIsPresentViewGONEViewVISIBLE);
        }
        // Example: prefix P and offlineTime T give the text P directly followed by T, with no
        // separator added.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offTime, offlineTimeStartRoottoContextgetResourcesStringOfflineTimejavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): info.deviceNickName, refreshes the name text
        flag 2 (0x4L): info.status, refreshes the offTime visibility
        flag 3 (0x8L): info.offlineTime, refreshes the offTime text
        flag 4 (0x10L): null
        flag 5 (0x20L): (info.status) == 1 is false
        flag 6 (0x40L): (info.status) == 1 is true
        flag 7 (0x80L): TextUtils.isEmpty(info.deviceNickName) is false
        flag 8 (0x100L): TextUtils.isEmpty(info.deviceNickName) is true
    flag mapping end*/
}
