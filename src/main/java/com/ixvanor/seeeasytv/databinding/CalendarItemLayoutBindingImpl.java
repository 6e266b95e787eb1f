/*
 * Binds one calendar item by showing its image only when the bean's dayHasFile is true. setBean
 * and invalidateAll raise bits in mDirtyFlags under a lock and ask for a rebind. executeBindings
 * later copies those bits, clears them, and applies only the work they call for. The bean is not
 * observed, so the image updates after setBean or invalidateAll, not when a value inside the bean
 * changes.
 */
package com.ixvanor.seeeasytv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;

public class CalendarItemLayoutBindingImpl extends CalendarItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id go into the mapped array at fixed slots: tv lands at 2, beside the root
        // at 0 and the image view at 1.
        sViewsWithIds.put(R.id.tv, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public CalendarItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CalendarItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because setBean never registers a listener on the bean;
        // onFieldChange therefore always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the bean. With no bean set yet, that
        // pass hides the image with View.GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Together with the bean bit 0x1 it forms the 0x3
                // mask that executeBindings tests.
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
        // BR.bean is the bean variable, the same id passed to notifyPropertyChanged in setBean. Any
        // other id returns false.
        if (BR.bean == variableId) {
            setBean((com.ixvanor.seeeasytv.bean.CalendarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.ixvanor.seeeasytv.bean.CalendarBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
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
            // Copy and clear under the lock, so bits a setter raises during this pass stay set for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean beanDayHasFile = false;
        int beanDayHasFileViewVISIBLEViewGONE = 0;
        com.ixvanor.seeeasytv.bean.CalendarBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves dayHasFile false. Example: dayHasFile true gives
                // View.VISIBLE, while false or no bean gives View.GONE.
                if (bean != null) {
                    // read bean.dayHasFile
                    beanDayHasFile = bean.getDayHasFile();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(beanDayHasFile) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read bean.dayHasFile ? View.VISIBLE : View.GONE
                beanDayHasFileViewVISIBLEViewGONE = ((beanDayHasFile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(beanDayHasFileViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.dayHasFile ? View.VISIBLE : View.GONE
        flag 3 (0x8L): bean.dayHasFile ? View.VISIBLE : View.GONE
    flag mapping end*/
}
