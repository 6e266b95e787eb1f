/*
 * Declares the view references for the privacy dialog layout and the static factories that build
 * them; the layout has no data variables, so only views are exposed. Every inflate overload ends
 * in inflateInternal with R.layout.privacy_dialog_layout. Both bind overloads cast the binding
 * found for an existing view. Where no component is given, each uses DataBindingUtil's default
 * component.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;

public abstract class PrivacyDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView agreementDialogTo;
    @NonNull
    public final Guideline gl1;
    @NonNull
    public final AppCompatTextView privacyDialogCancle;
    @NonNull
    public final AppCompatTextView privacyDialogLog;
    @NonNull
    public final AppCompatTextView privacyDialogSure;
    @NonNull
    public final AppCompatTextView privacyDialogTitle;
    @NonNull
    public final AppCompatTextView privacyDialogTo;
    @NonNull
    public final AppCompatTextView tv1;
    @NonNull
    public final AppCompatTextView tv2;
    /**
     * _localFieldCount is the number of observable listener slots the concrete binding needs. The
     * views are stored unchanged in the public final fields.
     */
    protected PrivacyDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView agreementDialogTo, Guideline gl1, AppCompatTextView privacyDialogCancle,
            AppCompatTextView privacyDialogLog, AppCompatTextView privacyDialogSure,
            AppCompatTextView privacyDialogTitle, AppCompatTextView privacyDialogTo,
            AppCompatTextView tv1, AppCompatTextView tv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementDialogTo = agreementDialogTo;
        this.gl1 = gl1;
        this.privacyDialogCancle = privacyDialogCancle;
        this.privacyDialogLog = privacyDialogLog;
        this.privacyDialogSure = privacyDialogSure;
        this.privacyDialogTitle = privacyDialogTitle;
        this.privacyDialogTo = privacyDialogTo;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @NonNull
    public static PrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout parameters unless attachToRoot is true, in which case the
        // inflated tree is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PrivacyDialogLayoutBinding>inflateInternal(inflater, R.layout.privacy_dialog_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent given, the inflated root gets no parent layout parameters and is not
        // attached anywhere.
        return ViewDataBinding.<PrivacyDialogLayoutBinding>inflateInternal(inflater, R.layout.privacy_dialog_layout, null, false, component);
    }

    public static PrivacyDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivacyDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an already inflated privacy_dialog_layout, since the result is
        // cast to this binding type.
        return (PrivacyDialogLayoutBinding)bind(component, view, R.layout.privacy_dialog_layout);
    }
}
