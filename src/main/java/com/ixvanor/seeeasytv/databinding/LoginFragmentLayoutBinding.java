/*
 * Gives typed access to the seventeen views of login_fragment_layout, among them two EditText
 * fields, two image views and a Guideline. It also holds four ObservableField variables: two
 * String holders, one Integer and one Boolean. Each variable keeps a protected @Bindable field, a
 * getter that returns it, and an abstract setter left to the concrete binding. The static inflate
 * and bind methods pass R.layout.login_fragment_layout to ViewDataBinding, defaulting the
 * component to DataBindingUtil.getDefaultComponent().
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public abstract class LoginFragmentLayoutBinding extends ViewDataBinding {
  /**
   * A plain EditText, unlike the AppCompat types of the other views, exposed so callers can read
   * the entered text directly.
   */
  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final Guideline gl;

  @NonNull
  public final AppCompatTextView refreshScanIm;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView scanFail;

  @NonNull
  public final AppCompatImageView scanIm;

  @NonNull
  public final AppCompatTextView scanTv1;

  @NonNull
  public final AppCompatTextView scanTv2;

  @NonNull
  public final AppCompatTextView scanTv3;

  @NonNull
  public final AppCompatImageView showpassword;

  @NonNull
  public final AppCompatTextView sure;

  @NonNull
  public final AppCompatTextView toAccount;

  @NonNull
  public final AppCompatTextView toScan;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  /**
   * Stores the ObservableField holder, not the String. Callers read the current text with get() on
   * what getName returns, and that value can be null.
   */
  @Bindable
  protected ObservableField<String> mName;

  @Bindable
  protected ObservableField<String> mPassword;

  /**
   * An Integer holder, so its get() result needs a null check before unboxing.
   */
  @Bindable
  protected ObservableField<Integer> mType;

  /**
   * A Boolean holder whose get() can return null, so treat null separately from false when reading
   * it.
   */
  @Bindable
  protected ObservableField<Boolean> mPaswordShowType;

  /**
   * Parameters follow the alphabetical order of the field names, and each view is stored in a
   * final field, fixed for the lifetime of the binding.
   */
  protected LoginFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText et1, EditText et2, Guideline gl, AppCompatTextView refreshScanIm,
      ConstraintLayout root, AppCompatTextView scanFail, AppCompatImageView scanIm,
      AppCompatTextView scanTv1, AppCompatTextView scanTv2, AppCompatTextView scanTv3,
      AppCompatImageView showpassword, AppCompatTextView sure, AppCompatTextView toAccount,
      AppCompatTextView toScan, AppCompatTextView tv1, AppCompatTextView tv2,
      AppCompatTextView tv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et1 = et1;
    this.et2 = et2;
    this.gl = gl;
    this.refreshScanIm = refreshScanIm;
    this.root = root;
    this.scanFail = scanFail;
    this.scanIm = scanIm;
    this.scanTv1 = scanTv1;
    this.scanTv2 = scanTv2;
    this.scanTv3 = scanTv3;
    this.showpassword = showpassword;
    this.sure = sure;
    this.toAccount = toAccount;
    this.toScan = toScan;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  /**
   * The setters have no body in this class; the concrete binding supplies them, and the getters
   * only return the protected fields.
   */
  public abstract void setName(ObservableField<String> name);

  public ObservableField<String> getName() {
    return mName;
  }

  public abstract void setPassword(ObservableField<String> password);

  public ObservableField<String> getPassword() {
    return mPassword;
  }

  public abstract void setType(ObservableField<Integer> type);

  public ObservableField<Integer> getType() {
    return mType;
  }

  public abstract void setPaswordShowType(ObservableField<Boolean> paswordShowType);

  public ObservableField<Boolean> getPaswordShowType() {
    return mPaswordShowType;
  }

  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the parent ViewGroup here, distinct from the root field inside the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginFragmentLayoutBinding>inflateInternal(inflater, R.layout.login_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent and attachToRoot false.
    return ViewDataBinding.<LoginFragmentLayoutBinding>inflateInternal(inflater, R.layout.login_fragment_layout, null, false, component);
  }

  public static LoginFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated login_fragment_layout.
    return (LoginFragmentLayoutBinding)bind(component, view, R.layout.login_fragment_layout);
  }
}
