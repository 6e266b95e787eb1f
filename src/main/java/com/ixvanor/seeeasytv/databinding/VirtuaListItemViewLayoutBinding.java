/*
 * Gives typed access to one virtua_list_item_view_layout item view. The static inflate and bind
 * methods create the binding through ViewDataBinding from the layout id, and callers hand the
 * shown VirtuaDeviceBean to setInfo and read it back with getInfo. The overloads without a
 * component pass DataBindingUtil's default component; the ones taking a component are deprecated.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean;

/**
 * Binding for virtua_list_item_view_layout. It exposes the background image; the group whose name
 * it shows is supplied through setInfo.
 */
public abstract class VirtuaListItemViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView deviceBg;

  @Bindable
  protected VirtuaDeviceBean mInfo;

  /**
   * deviceBg is stored final, so the reference is fixed for the life of the binding.
   */
  protected VirtuaListItemViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView deviceBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceBg = deviceBg;
  }

  public abstract void setInfo(VirtuaDeviceBean info);

  public VirtuaDeviceBean getInfo() {
    return mInfo;
  }

  @NonNull
  public static VirtuaListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VirtuaListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself, as list adapters do.
    return ViewDataBinding.<VirtuaListItemViewLayoutBinding>inflateInternal(inflater, R.layout.virtua_list_item_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VirtuaListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VirtuaListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes from the XML take no effect until the
    // view is added to a parent.
    return ViewDataBinding.<VirtuaListItemViewLayoutBinding>inflateInternal(inflater, R.layout.virtua_list_item_view_layout, null, false, component);
  }

  public static VirtuaListItemViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VirtuaListItemViewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a virtua_list_item_view_layout hierarchy.
    return (VirtuaListItemViewLayoutBinding)bind(component, view, R.layout.virtua_list_item_view_layout);
  }
}
