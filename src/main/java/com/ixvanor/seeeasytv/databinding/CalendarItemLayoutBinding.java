/*
 * Gives typed access to the views of the calendar_item_layout resource and to its one data
 * variable, a CalendarBean. The static inflate and bind methods all pass
 * R.layout.calendar_item_layout to ViewDataBinding so the library builds the binding for that
 * layout. The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 * Setting the bean goes through the abstract setBean, which the concrete binding implements to
 * mark the views for a rebind.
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
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.bean.CalendarBean;

public abstract class CalendarItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tv;

  /**
   * Read by getBean. The shown subclass writes it in setBean, which also raises a dirty bit and
   * schedules a rebind, so assigning it directly would leave the views unchanged.
   */
  @Bindable
  protected CalendarBean mBean;

  protected CalendarItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tv = tv;
  }

  public abstract void setBean(CalendarBean bean);

  public CalendarBean getBean() {
    return mBean;
  }

  @NonNull
  public static CalendarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root parameter here is the parent ViewGroup used for layout params, not the root field
    // above.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarItemLayoutBinding>inflateInternal(inflater, R.layout.calendar_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container itself.
    return ViewDataBinding.<CalendarItemLayoutBinding>inflateInternal(inflater, R.layout.calendar_item_layout, null, false, component);
  }

  public static CalendarItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated calendar_item_layout, and the layout id tells the
    // library which binding to create for it.
    return (CalendarItemLayoutBinding)bind(component, view, R.layout.calendar_item_layout);
  }
}
