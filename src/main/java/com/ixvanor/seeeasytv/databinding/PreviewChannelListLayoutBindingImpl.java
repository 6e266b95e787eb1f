/*
 * Binds four variables to the channel list item. A change to channel name, type or bean recomputes
 * the label in t2 through MediaPlayNewListUtil.getNameType, and show sets the visibility of an
 * image view that has no id. The setters and onFieldChange only set bits in mDirtyFlags under the
 * lock and request a rebind, and executeBindings takes and clears those bits and updates only the
 * views whose inputs changed.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;

public class PreviewChannelListLayoutBindingImpl extends PreviewChannelListLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * im has an id but no expression, so it is found by id and lands in slot 3, after the tagged
     * views in slots 0 to 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im, 3);
    }
    /**
     * The image view in slot 2 has a binding expression but no id, so the base class has no field
     * for it and it is kept here.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public PreviewChannelListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PreviewChannelListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to super is one observable slot per variable, matching the ids 0 to 3 used
        // in updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        // The tags were needed only to locate the views; clearing them frees each view's tag
        // before the root is tied to this binding.
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        this.t2.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x10 set, so the first pass computes both the label and the image
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.channelName == variableId) {
            setChannelName((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (BR.type == variableId) {
            setType((androidx.databinding.ObservableField<java.lang.Integer>) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.ixvanor.seeeasytv.bean.DeviceInfoBean) variable);
        }
        else if (BR.show == variableId) {
            setShow((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChannelName(@Nullable androidx.databinding.ObservableField<java.lang.String> ChannelName) {
        updateRegistration(0, ChannelName);
        this.mChannelName = ChannelName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.channelName);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable androidx.databinding.ObservableField<java.lang.Integer> Type) {
        updateRegistration(1, Type);
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.ixvanor.seeeasytv.bean.DeviceInfoBean Bean) {
        updateRegistration(2, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    @Override
    public void setShow(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> Show) {
        updateRegistration(3, Show);
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.show);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChannelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeBean((com.ixvanor.seeeasytv.bean.DeviceInfoBean) object, fieldId);
            case 3 :
                return onChangeShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChannelName(androidx.databinding.ObservableField<java.lang.String> ChannelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeType(androidx.databinding.ObservableField<java.lang.Integer> Type, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object notification, sets bit 0x4; a notification that names a
     * single property carries a non-zero id and returns false, so the label is not recomputed for
     * it.
     */
    private boolean onChangeBean(com.ixvanor.seeeasytv.bean.DeviceInfoBean Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShow(androidx.databinding.ObservableField<java.lang.Boolean> Show, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> channelName = mChannelName;
        androidx.databinding.ObservableField<java.lang.Integer> type = mType;
        com.ixvanor.seeeasytv.bean.DeviceInfoBean bean = mBean;
        androidx.databinding.ObservableField<java.lang.Boolean> show = mShow;

        java.lang.String nameType = null;
        int showViewVISIBLEVISIBLEGONE = 0;
        java.lang.Boolean showGet = null;
        boolean showGet1 = false;

        // Mask 0x17 covers channelName, type, bean and invalidate-all, so a change to any one of
        // the three inputs recomputes the label; the observables and bean themselves, possibly
        // null, are passed rather than their values.
        if ((dirtyFlags & 0x17L) != 0) {



                // read com.ixvanor.seeeasytv.util.MediaPlayNewListUtil.getNameType(type, bean, channelName)
                nameType = com.ixvanor.seeeasytv.util.MediaPlayNewListUtil.getNameType(type, bean, channelName);
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // A null show observable or a null value unboxes to false, which hides the image
                // with GONE.
                if (show != null) {
                    // read show.get()
                    showGet = show.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(show.get())
                showGet1 = androidx.databinding.ViewDataBinding.safeUnbox(showGet);
            if((dirtyFlags & 0x18L) != 0) {
                if(showGet1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showGet1) ? View.VISIBLE : View.GONE
                showViewVISIBLEVISIBLEGONE = ((showGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each view is written only under the same mask that computed its value, so the defaults
        // declared above never reach it.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView2.setVisibility(showViewVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.t2, nameType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): channelName
        flag 1 (0x2L): type
        flag 2 (0x4L): bean
        flag 3 (0x8L): show
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): !showGet1
        flag 6 (0x40L): showGet1
    flag mapping end*/
}
