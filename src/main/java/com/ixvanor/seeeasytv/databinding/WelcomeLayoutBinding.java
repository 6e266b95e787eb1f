/*
 * Gives typed access to the two views of welcome_layout and creates bindings for it. The inflate
 * and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take one. Those overloads inflate or bind R.layout.welcome_layout
 * through ViewDataBinding. The concrete subclass fills fl and root from the views it finds in the
 * inflated tree.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;

/**
 * Binding for welcome_layout. It declares no variables: the root holds the loading spinners and fl
 * the fragments.
 */
public abstract class WelcomeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fl;
    @NonNull
    public final ConstraintLayout root;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the concrete
     * subclass passes 0 because the layout declares no variables.
     */
    protected WelcomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout fl, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fl = fl;
        this.root = root;
    }

    @NonNull
    public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its id; with attachToRoot true the new tree is
        // added to root, otherwise root only supplies layout parameters.
        return ViewDataBinding.<WelcomeLayoutBinding>inflateInternal(inflater, R.layout.welcome_layout, root, attachToRoot, component);
    }

    @NonNull
    public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attaching, the caller must add the returned binding's root view to
        // a hierarchy itself.
        return ViewDataBinding.<WelcomeLayoutBinding>inflateInternal(inflater, R.layout.welcome_layout, null, false, component);
    }

    public static WelcomeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WelcomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an inflated welcome_layout, since the
        // layout id picks which binding class is built.
        return (WelcomeLayoutBinding)bind(component, view, R.layout.welcome_layout);
    }
}
