/*
 * Gives typed access to the background image and offline-time text of
 * device_list_item_view_layout, plus one DeviceInfoBean variable named info. All inflate and bind
 * overloads pass R.layout.device_list_item_view_layout to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given. setInfo is left to the
 * concrete binding, which ties the bean's fields to the views.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.bean.DeviceInfoBean;

public abstract class DeviceListItemViewLayoutBinding extends ViewDataBinding {
  /**
   * The item's other views, including the name text, are held privately by the shown subclass
   * rather than exposed here.
   */
  @NonNull
  public final AppCompatImageView deviceBg;

  @NonNull
  public final AppCompatTextView offTime;

  /**
   * Set only through setInfo, which in the shown subclass also registers for the bean's property
   * changes.
   */
  @Bindable
  protected DeviceInfoBean mInfo;

  protected DeviceListItemViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView deviceBg, AppCompatTextView offTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceBg = deviceBg;
    this.offTime = offTime;
  }

  public abstract void setInfo(DeviceInfoBean info);

  public DeviceInfoBean getInfo() {
    return mInfo;
  }

  @NonNull
  public static DeviceListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceListItemViewLayoutBinding>inflateInternal(inflater, R.layout.device_list_item_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceListItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<DeviceListItemViewLayoutBinding>inflateInternal(inflater, R.layout.device_list_item_view_layout, null, false, component);
  }

  public static DeviceListItemViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceListItemViewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an inflated device_list_item_view_layout.
    return (DeviceListItemViewLayoutBinding)bind(component, view, R.layout.device_list_item_view_layout);
  }
}
