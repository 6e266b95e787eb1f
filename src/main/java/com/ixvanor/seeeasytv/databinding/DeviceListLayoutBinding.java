/*
 * Gives typed access to the views of device_list_layout and to five data variables: a UserInfo and
 * four ObservableField holders, two of Integer and two of Boolean. Each variable has a protected
 * @Bindable backing field, a public getter that returns it, and an abstract setter that the
 * concrete binding implements. The static inflate and bind methods pass
 * R.layout.device_list_layout to ViewDataBinding, using DataBindingUtil.getDefaultComponent() when
 * no component is given.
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
import com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView;

public abstract class DeviceListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView customize;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout iconLy;

  @NonNull
  public final AppCompatTextView image;

  @NonNull
  public final AppCompatTextView ipc;

  @NonNull
  public final AppCompatTextView nvr;

  @NonNull
  public final AppCompatTextView refresh;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Typed as HasSearchFocusVerticalGridView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final HasSearchFocusVerticalGridView vg;

  @Bindable
  protected UserInfo mUser;

  /**
   * Holds the ObservableField object itself, not its value. getListShowType returns that holder,
   * so callers read or change the value through get and set on it.
   */
  @Bindable
  protected ObservableField<Integer> mListShowType;

  /**
   * An Integer holder, so a value read from it can be null and must be checked before unboxing.
   */
  @Bindable
  protected ObservableField<Integer> mShowErrorInfoType;

  @Bindable
  protected ObservableField<Boolean> mShowIpc;

  @Bindable
  protected ObservableField<Boolean> mShowNvr;

  /**
   * Views arrive in the alphabetical order of their field names and are stored in final fields,
   * fixed for the lifetime of the binding.
   */
  protected DeviceListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView customize, Guideline gl, AppCompatImageView icon,
      ConstraintLayout iconLy, AppCompatTextView image, AppCompatTextView ipc,
      AppCompatTextView nvr, AppCompatTextView refresh, ConstraintLayout root,
      AppCompatTextView userName, HasSearchFocusVerticalGridView vg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customize = customize;
    this.gl = gl;
    this.icon = icon;
    this.iconLy = iconLy;
    this.image = image;
    this.ipc = ipc;
    this.nvr = nvr;
    this.refresh = refresh;
    this.root = root;
    this.userName = userName;
    this.vg = vg;
  }

  /**
   * getUser returns whatever the concrete setter last stored in mUser; this class never writes
   * mUser itself.
   */
  public abstract void setUser(UserInfo user);

  public UserInfo getUser() {
    return mUser;
  }

  public abstract void setListShowType(ObservableField<Integer> listShowType);

  public ObservableField<Integer> getListShowType() {
    return mListShowType;
  }

  public abstract void setShowErrorInfoType(ObservableField<Integer> showErrorInfoType);

  public ObservableField<Integer> getShowErrorInfoType() {
    return mShowErrorInfoType;
  }

  public abstract void setShowIpc(ObservableField<Boolean> showIpc);

  public ObservableField<Boolean> getShowIpc() {
    return mShowIpc;
  }

  public abstract void setShowNvr(ObservableField<Boolean> showNvr);

  public ObservableField<Boolean> getShowNvr() {
    return mShowNvr;
  }

  @NonNull
  public static DeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the parent ViewGroup here; the field named root is a separate ConstraintLayout
    // inside the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceListLayoutBinding>inflateInternal(inflater, R.layout.device_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent and attachToRoot false.
    return ViewDataBinding.<DeviceListLayoutBinding>inflateInternal(inflater, R.layout.device_list_layout, null, false, component);
  }

  public static DeviceListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated device_list_layout.
    return (DeviceListLayoutBinding)bind(component, view, R.layout.device_list_layout);
  }
}
