/*
 * Binds the user-info screen from two variables: an ObservableField type and a plain UserInfo.
 * Each setter, and onChangeType when the observed type changes, sets a dirty bit and calls
 * requestRebind. executeBindings reads and clears the mask under the lock, then sets the avatar
 * and nickname, and root1's visibility, only when their inputs are dirty. Bit 0x4 marks a full
 * refresh, which invalidateAll sets at construction.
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
 * Shows the user's nickname and avatar, and shows the version panel (root1) while type is 0.
 */
public class UserInfoLayoutBindingImpl extends UserInfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take indices 4 to 12; the bound views icon, name, root
        // and root1 are 0 to 3.
        sViewsWithIds.put(R.id.gl, 4);
        sViewsWithIds.put(R.id.version, 5);
        sViewsWithIds.put(R.id.privacy_policy, 6);
        sViewsWithIds.put(R.id.user_agreement, 7);
        sViewsWithIds.put(R.id.login_out, 8);
        sViewsWithIds.put(R.id.im, 9);
        sViewsWithIds.put(R.id.now_version, 10);
        sViewsWithIds.put(R.id.new_version, 11);
        sViewsWithIds.put(R.id.updata, 12);
    }

    public UserInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: bound views 0 to 3 plus ids 4 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private UserInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed slot, used by type.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.icon.setTag(null);
        this.name.setTag(null);
        this.root.setTag(null);
        this.root1.setTag(null);
        setRootTag(root);
        // Sets 0x4, which both masks in executeBindings include, so the first pass sets the
        // avatar, the name and root1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.type == variableId) {
            setType((androidx.databinding.ObservableField<java.lang.Integer>) variable);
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
    public void setType(@Nullable androidx.databinding.ObservableField<java.lang.Integer> Type) {
        // Slot 0 listens on the new field and stops listening on the old one, so later set() calls
        // reach onChangeType.
        updateRegistration(0, Type);
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.ixvanor.seeeasytv.bean.UserInfo User) {
        // UserInfo is not observed; the avatar and name refresh only through setUser.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so every other slot falls through to false.
                return onChangeType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeType(androidx.databinding.ObservableField<java.lang.Integer> Type, int fieldId) {
        // Field id 0 is the change ObservableField.set reports; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass set fresh bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> Type = mType;
        com.ixvanor.seeeasytv.bean.UserInfo User = mUser;
        int typeViewVISIBLEViewGONE = 0;
        java.lang.String userUserNick = null;
        java.lang.String userUserAvatarUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // read (type == 0) ? View.VISIBLE : View.GONE
                typeViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(Type != null ? Type.get() : null)) == (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null user leaves both strings null, which clears the name and passes a null
                // URL with the ic_launcher resource.
                if (User != null) {
                    // read user.userNick
                    userUserNick = User.getUserNick();
                    // read user.userAvatarUrl
                    userUserAvatarUrl = User.getUserAvatarUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.ixvanor.seeeasytv.bindingAdapter.ImageViewAdapter.setImageRoundUrl(this.icon, userUserAvatarUrl, R.mipmap.ic_launcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, userUserNick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.root1.setVisibility(typeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Type
        flag 1 (0x2L): User
        flag 2 (0x4L): null
    flag mapping end*/
}
