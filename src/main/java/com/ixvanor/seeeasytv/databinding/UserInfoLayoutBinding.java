/*
 * Declares the view references for the user info layout and two bindable variables, an observable
 * Integer type and a UserInfo user, along with static factories that inflate or bind it. The
 * setters are abstract, so a concrete subclass decides how each value reaches the views. The
 * getters return whatever mType and mUser last held, which is null before any set. All inflate
 * overloads pass R.layout.user_info_layout to inflateInternal, and the bind overloads cast the
 * binding of an existing view, using DataBindingUtil's default component unless one is given.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.bean.UserInfo;

public abstract class UserInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Guideline gl;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView im;
    @NonNull
    public final AppCompatTextView loginOut;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView newVersion;
    @NonNull
    public final AppCompatTextView nowVersion;
    @NonNull
    public final AppCompatTextView privacyPolicy;
    /**
     * A view from the layout that has the id root. It is separate from the binding's own getRoot()
     * view.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout root1;
    @NonNull
    public final AppCompatTextView updata;
    @NonNull
    public final AppCompatTextView userAgreement;
    @NonNull
    public final AppCompatTextView version;
    @Bindable
    protected ObservableField<Integer> mType;
    @Bindable
    protected UserInfo mUser;
    protected UserInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline gl, AppCompatImageView icon, AppCompatImageView im,
            AppCompatTextView loginOut, AppCompatTextView name, AppCompatTextView newVersion,
            AppCompatTextView nowVersion, AppCompatTextView privacyPolicy, ConstraintLayout root,
            ConstraintLayout root1, AppCompatTextView updata, AppCompatTextView userAgreement,
            AppCompatTextView version) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gl = gl;
        this.icon = icon;
        this.im = im;
        this.loginOut = loginOut;
        this.name = name;
        this.newVersion = newVersion;
        this.nowVersion = nowVersion;
        this.privacyPolicy = privacyPolicy;
        this.root = root;
        this.root1 = root1;
        this.updata = updata;
        this.userAgreement = userAgreement;
        this.version = version;
    }

    /**
     * Abstract: the concrete binding stores the value in mType and decides which views to refresh.
     */
    public abstract void setType(@Nullable ObservableField<Integer> Type);

    @Nullable
    public ObservableField<Integer> getType() {
        // Returns the stored field object, not its current Integer content.
        return mType;
    }

    public abstract void setUser(@Nullable UserInfo User);

    @Nullable
    public UserInfo getUser() {
        return mUser;
    }

    @NonNull
    public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; a null root with attachToRoot false behaves like the
        // parentless overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserInfoLayoutBinding>inflateInternal(inflater, R.layout.user_info_layout, root, attachToRoot, component);
    }

    @NonNull
    public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, keeping the inflated tree detached from any
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // null parent and false attach, so the result's root view has no parent.
        return ViewDataBinding.<UserInfoLayoutBinding>inflateInternal(inflater, R.layout.user_info_layout, null, false, component);
    }

    public static UserInfoLayoutBinding bind(@NonNull View view) {
        // view must be the root of an already inflated user_info_layout for the cast in the
        // overload below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserInfoLayoutBinding)bind(component, view, R.layout.user_info_layout);
    }
}
