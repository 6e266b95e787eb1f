/*
 * Declares the binding for the preview channel list layout: it holds the three views found in that
 * layout and four bindable variables whose setters a concrete subclass implements. The inflate and
 * bind factories go through the data binding runtime with R.layout.preview_channel_list_layout.
 * Each getter returns whatever value a subclass setter last stored.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.bean.DeviceInfoBean;

public abstract class PreviewChannelListLayoutBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView im;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.appcompat.widget.AppCompatTextView t2;
    @Bindable
    protected ObservableField<String> mChannelName;
    @Bindable
    protected ObservableField<Integer> mType;
    @Bindable
    protected DeviceInfoBean mBean;
    @Bindable
    protected ObservableField<Boolean> mShow;

    /**
     * _localFieldCount is the number of observable slots the runtime reserves for
     * updateRegistration, and the subclass passes one slot per variable.
     */
    protected PreviewChannelListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView im
        , androidx.constraintlayout.widget.ConstraintLayout root
        , androidx.appcompat.widget.AppCompatTextView t2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.im = im;
        this.root = root;
        this.t2 = t2;
    }
    public abstract void setChannelName(@Nullable ObservableField<String> ChannelName);
    @Nullable
    public ObservableField<String> getChannelName() {
        return mChannelName;
    }
    public abstract void setType(@Nullable ObservableField<Integer> Type);
    @Nullable
    public ObservableField<Integer> getType() {
        return mType;
    }
    public abstract void setBean(@Nullable DeviceInfoBean Bean);
    @Nullable
    public DeviceInfoBean getBean() {
        return mBean;
    }
    public abstract void setShow(@Nullable ObservableField<Boolean> Show);
    @Nullable
    public ObservableField<Boolean> getShow() {
        return mShow;
    }

    /**
     * Uses the app-wide default binding component; with attachToRoot false the view is not added
     * to root, though root still supplies its layout params.
     */
    @NonNull
    public static PreviewChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit component; the other inflate overloads delegate
     * to this pair.
     */
    @NonNull
    @Deprecated
    public static PreviewChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.preview_channel_list_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the view receives no layout params from a parent.
     */
    @NonNull
    public static PreviewChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreviewChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.preview_channel_list_layout, null, false, component);
    }
    /**
     * For a view already inflated from this layout; the runtime's result is cast to this type.
     */
    @NonNull
    public static PreviewChannelListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PreviewChannelListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PreviewChannelListLayoutBinding) bind(component, view, R.layout.preview_channel_list_layout);
    }
}
