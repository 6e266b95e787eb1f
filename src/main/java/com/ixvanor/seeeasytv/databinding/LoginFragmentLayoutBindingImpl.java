/*
 * Keeps the login layout in step with four observable fields. A name string and a password string
 * fill two edit texts, an integer type picks which of two constraint layouts is visible, and a
 * boolean drives the password field's input type and the show-password icon. Setters and
 * field-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, then updates only the views whose bits are set. Text
 * typed into either edit text goes back into its ObservableField through two inverse-binding
 * listeners, which the full-invalidate pass attaches as text watchers.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;

/**
 * Concrete binding for the login layout; both constructors must run before any setter so the view
 * fields are non-null.
 */
public class LoginFragmentLayoutBindingImpl extends LoginFragmentLayoutBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slots 0 to 5 are
     * absent from this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once per class load and shared by every instance; slot 18 is the highest entry,
        // hence the 19 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 6);
        sViewsWithIds.put(R.id.tv2, 7);
        sViewsWithIds.put(R.id.tv3, 8);
        sViewsWithIds.put(R.id.to_scan, 9);
        sViewsWithIds.put(R.id.sure, 10);
        sViewsWithIds.put(R.id.scan_im, 11);
        sViewsWithIds.put(R.id.scan_fail, 12);
        sViewsWithIds.put(R.id.refresh_scan_im, 13);
        sViewsWithIds.put(R.id.scan_tv1, 14);
        sViewsWithIds.put(R.id.gl, 15);
        sViewsWithIds.put(R.id.scan_tv2, 16);
        sViewsWithIds.put(R.id.scan_tv3, 17);
        sViewsWithIds.put(R.id.to_account, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    public LoginFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 19 as the array size so slots 0 through 18 all exist; a smaller count would leave
        // higher slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private  LoginFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables tracked by local id (0 to 3), matching the cases in
        // onFieldChange; views are passed by array slot in the order the superclass constructor
        // declares them.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Tags read while mapping are cleared so the bound views keep no leftover tag.
        this.et1.setTag(null);
        this.et2.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.root.setTag(null);
        this.showpassword.setTag(null);
        // Stores this binding on the root view so a later lookup for that view finds this
        // instance.
        setRootTag(root);
        // Schedules the first full pass; without it nothing is written until some setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the initial all-ones value; every block in
                // executeBindings tests a mask containing 0x10, so this single bit refreshes every
                // view and is the only bit that attaches the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still pending, including the 0x10 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids fall through to false and change nothing; a known id with a
        // non-ObservableField value fails at the cast with ClassCastException, while null is
        // accepted.
        boolean variableSet = true;
        if (BR.password == variableId) {
            setPassword((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (BR.type == variableId) {
            setType((androidx.databinding.ObservableField<java.lang.Integer>) variable);
        }
        else if (BR.name == variableId) {
            setName((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (BR.paswordShowType == variableId) {
            setPaswordShowType((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPassword(@Nullable androidx.databinding.ObservableField<java.lang.String> Password) {
        // Local id 0 ties this observable to case 0 of onFieldChange; registering a new object
        // moves change tracking from the old one to it.
        updateRegistration(0, Password);
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the property itself changed, then schedules
        // executeBindings to show the new field's value.
        notifyPropertyChanged(BR.password);
        super.requestRebind();
    }
    public void setType(@Nullable androidx.databinding.ObservableField<java.lang.Integer> Type) {
        // Local id 1 links changes of the type field to onChangeType and bit 0x2.
        updateRegistration(1, Type);
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    public void setName(@Nullable androidx.databinding.ObservableField<java.lang.String> Name) {
        // Local id 2 links changes of the name field to onChangeName and bit 0x4.
        updateRegistration(2, Name);
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    public void setPaswordShowType(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> PaswordShowType) {
        // Local id 3 links changes of the show-type field to onChangePaswordShowType and bit 0x8.
        updateRegistration(3, PaswordShowType);
        this.mPaswordShowType = PaswordShowType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.paswordShowType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; a true return tells the caller a
        // rebind is needed, and ids outside 0 to 3 return false.
        switch (localFieldId) {
            case 0 :
                return onChangePassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePaswordShowType((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassword(androidx.databinding.ObservableField<java.lang.String> Password, int fieldId) {
        // A set on an ObservableField reports fieldId 0, so only a whole-value change marks the
        // password bit.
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
    private boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaswordShowType(androidx.databinding.ObservableField<java.lang.Boolean> PaswordShowType, int fieldId) {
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
        // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so a setter on another thread cannot swap an observable
        // halfway through the pass.
        androidx.databinding.ObservableField<java.lang.String> Password = mPassword;
        androidx.databinding.ObservableField<java.lang.Integer> Type = mType;
        androidx.databinding.ObservableField<java.lang.String> Name = mName;
        androidx.databinding.ObservableField<java.lang.Boolean> PaswordShowType = mPaswordShowType;
        int typeIntN2 = 0;
        java.lang.String password0 = null;
        int paswordShowTypeViewVISIBLEViewGONE = 0;
        int typeViewVISIBLEViewGONE = 0;
        java.lang.String name1 = null;
        boolean integerType1 = false;

        // Mask 0x11 is the password bit plus the full-invalidate bit; a null field yields null
        // text.
        if ((dirtyFlags & 0x11L) != 0) {



                    // read Password.get()
                    password0 = (Password != null) ? Password.get() : null;
        }
        // safeUnbox turns a null field or value into 0; type 0 shows mboundView1 and hides
        // mboundView5, type 1 does the reverse, and type 2 hides both.
        if ((dirtyFlags & 0x12L) != 0) {



                    // read type == 1
                    integerType1 = (androidx.databinding.ViewDataBinding.safeUnbox(Type != null ? Type.get() : null)) == (1);
                if((dirtyFlags & 0x12L) != 0) {
                    if(integerType1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if((androidx.databinding.ViewDataBinding.safeUnbox(Type != null ? Type.get() : null)) == (0)) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (type == 1) ? View.VISIBLE : View.GONE
                    typeViewVISIBLEViewGONE = ((integerType1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (type == 0) ? View.VISIBLE : View.GONE
                    typeIntN2 = ((androidx.databinding.ViewDataBinding.safeUnbox(Type != null ? Type.get() : null)) == (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {



                    // read Name.get()
                    name1 = (Name != null) ? Name.get() : null;
        }
        // True selects 144 and false or missing selects 129; the result goes straight to
        // setInputType on the password field.
        if ((dirtyFlags & 0x18L) != 0) {



                    // read paswordShowType.get() ? 144 : 129
                    paswordShowTypeViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(PaswordShowType != null ? PaswordShowType.get() : null)) ? (144) : (129);
                if((dirtyFlags & 0x18L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(PaswordShowType != null ? PaswordShowType.get() : null)) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs only when the name bit or the full-invalidate bit is set, so a password change
            // leaves the name text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et1, name1);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on full-invalidate passes, so ordinary setter-driven rebinds do not
            // re-add the watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.et2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, et2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The input type is applied only when getBuildSdkInt() is at least 3; on lower values
            // only the icon updates.
            if (getBuildSdkInt() >= 3) {
                this.et2.setInputType(paswordShowTypeViewVISIBLEViewGONE);
            }
            // True shows hide_password and false or missing shows show_password, matching the 144
            // and 129 choice above.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showpassword, ((androidx.databinding.ViewDataBinding.safeUnbox(PaswordShowType != null ? PaswordShowType.get() : null)) ? (getRoot().getContext().getResources().getDrawable(R.drawable.hide_password)) : (getRoot().getContext().getResources().getDrawable(R.drawable.show_password))));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et2, password0);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Both visibilities come from the same type value, so the two layouts switch together
            // in one pass.
            this.mboundView1.setVisibility(typeIntN2);
            this.mboundView5.setVisibility(typeViewVISIBLEViewGONE);
        }
    }

    /**
     * Runs when et1's text changes; it copies the text into mName, and that set fires
     * onChangeName, which marks bit 0x4 for the next pass.
     */
    private androidx.databinding.InverseBindingListener et1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Name.get()
            //         is Name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et1);
            // localize variables for thread safety
            // Name != null
            boolean Name1 = false;
            // Name.set((java.lang.String) callbackArg_0)
            androidx.databinding.ObservableField<java.lang.String> Name = mName;
            // Name != null
            Name1 = (Name != null);
            // Name.set((java.lang.String) callbackArg_0)
            if (Name1) {



                Name.set((java.lang.String) ((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Mirrors the name listener for et2: typed text goes into mPassword and marks bit 0x1 through
     * onChangePassword.
     */
    private androidx.databinding.InverseBindingListener et2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Password.get()
            //         is Password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(et2);
            // localize variables for thread safety
            // Password != null
            boolean Password1 = false;
            // Password.set((java.lang.String) callbackArg_0)
            androidx.databinding.ObservableField<java.lang.String> Password = mPassword;


            // read Password != null
            Password1 = (Password != null);
            // Password.set((java.lang.String) callbackArg_0)
            if (Password1) {



                Password.set((java.lang.String) ((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Password
        flag 1 (0x2L): type
        flag 2 (0x4L): Name
        flag 3 (0x8L): paswordShowType
        flag 4 (0x10L): null
    flag mapping end*/
}
