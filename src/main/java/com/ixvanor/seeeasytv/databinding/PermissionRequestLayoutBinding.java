/*
 * Declares the view fields and the observable context string for the permission request layout,
 * together with static factories that inflate that layout or bind an existing view. Each factory
 * without a component argument forwards to the overload that takes one, passing DataBindingUtil's
 * default component. Those overloads hand R.layout.permission_request_layout to ViewDataBinding.
 * setContext is abstract and left to a subclass.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;

/**
 * Base type that callers hold; the view fields are final and are set once by the constructor.
 */
public abstract class PermissionRequestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancle;

  @NonNull
  public final ConstraintLayout dialogCl;

  @NonNull
  public final ConstraintLayout dialogClRoot;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView toOpen;

  /**
   * Holds the observable most recently passed to setContext; it is null until then.
   */
  @Bindable
  protected ObservableField<String> mContext;

  /**
   * _localFieldCount tells ViewDataBinding how many observables the subclass tracks; views arrive
   * already found by the subclass.
   */
  protected PermissionRequestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancle, ConstraintLayout dialogCl, ConstraintLayout dialogClRoot,
      AppCompatTextView title, AppCompatTextView toOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancle = cancle;
    this.dialogCl = dialogCl;
    this.dialogClRoot = dialogClRoot;
    this.title = title;
    this.toOpen = toOpen;
  }

  public abstract void setContext(@Nullable ObservableField<String> context);

  @Nullable
  public ObservableField<String> getContext() {
    return mContext;
  }

  /**
   * When attachToRoot is true, the inflated hierarchy is added to root; otherwise root is used
   * only for layout parameters.
   */
  @NonNull
  public static PermissionRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionRequestLayoutBinding>inflateInternal(inflater, R.layout.permission_request_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static PermissionRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PermissionRequestLayoutBinding>inflateInternal(inflater, R.layout.permission_request_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from permission_request_layout rather than inflating a new one.
   */
  public static PermissionRequestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionRequestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PermissionRequestLayoutBinding)bind(component, view, R.layout.permission_request_layout);
  }
}
