/*
 * Holds typed references to the playback function layout's views: text views, image views,
 * constraint layouts and two HasSearchFocusVerticalGridView grids. It also holds three
 * observables, a boolean for showChannelList and integers for year and month. The constructor only
 * stores the views it is handed, so the subclass that calls it decides which view fills each
 * field. The three setters are abstract and left to that subclass. Static inflate and bind methods
 * forward their component-less overloads to variants that use DataBindingUtil's default component
 * and pass R.layout.play_back_function_layout to ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView;

/**
 * Base type that callers use to reach the playback layout's views and observables; instances come
 * from the static factories.
 */
public abstract class PlayBackFunctionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView calendarDate;

  @NonNull
  public final AppCompatTextView channelList;

  @NonNull
  public final ConstraintLayout channelListCl;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ConstraintLayout dateCl;

  @NonNull
  public final HasSearchFocusVerticalGridView dateVg;

  @NonNull
  public final AppCompatTextView fri;

  @NonNull
  public final ConstraintLayout functionCl;

  /**
   * Declared as plain View, so code needing a narrower type must cast it.
   */
  @NonNull
  public final View gl;

  @NonNull
  public final AppCompatImageView lastMonth;

  @NonNull
  public final AppCompatTextView mon;

  @NonNull
  public final AppCompatImageView nextMonth;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView sat;

  @NonNull
  public final AppCompatTextView speed;

  @NonNull
  public final AppCompatTextView speed00625;

  @NonNull
  public final AppCompatTextView speed0125;

  @NonNull
  public final AppCompatTextView speed025;

  @NonNull
  public final AppCompatTextView speed05;

  @NonNull
  public final AppCompatTextView speed1;

  @NonNull
  public final AppCompatTextView speed16;

  @NonNull
  public final AppCompatTextView speed2;

  @NonNull
  public final AppCompatTextView speed4;

  @NonNull
  public final AppCompatTextView speed8;

  @NonNull
  public final ConstraintLayout speedCl;

  @NonNull
  public final AppCompatTextView sun;

  @NonNull
  public final AppCompatTextView thu;

  @NonNull
  public final AppCompatTextView tue;

  /**
   * One of the two grid fields; dateVg above is the other, and both are the same custom grid type.
   */
  @NonNull
  public final HasSearchFocusVerticalGridView vg;

  @NonNull
  public final AppCompatTextView wed;

  @Bindable
  protected ObservableField<Boolean> mShowChannelList;

  /**
   * Stays null until setYear runs, and getYear returns it as stored.
   */
  @Bindable
  protected ObservableField<Integer> mYear;

  @Bindable
  protected ObservableField<Integer> mMonth;

  /**
   * Many parameters share the AppCompatTextView type, so swapping two arguments still compiles but
   * binds the wrong view to a field; arguments must follow this exact order.
   */
  protected PlayBackFunctionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView calendarDate, AppCompatTextView channelList,
      ConstraintLayout channelListCl, AppCompatTextView date, ConstraintLayout dateCl,
      HasSearchFocusVerticalGridView dateVg, AppCompatTextView fri, ConstraintLayout functionCl,
      View gl, AppCompatImageView lastMonth, AppCompatTextView mon, AppCompatImageView nextMonth,
      ConstraintLayout root, AppCompatTextView sat, AppCompatTextView speed,
      AppCompatTextView speed00625, AppCompatTextView speed0125, AppCompatTextView speed025,
      AppCompatTextView speed05, AppCompatTextView speed1, AppCompatTextView speed16,
      AppCompatTextView speed2, AppCompatTextView speed4, AppCompatTextView speed8,
      ConstraintLayout speedCl, AppCompatTextView sun, AppCompatTextView thu, AppCompatTextView tue,
      HasSearchFocusVerticalGridView vg, AppCompatTextView wed) {
    // _localFieldCount is forwarded unchanged; this class tracks no observables itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarDate = calendarDate;
    this.channelList = channelList;
    this.channelListCl = channelListCl;
    this.date = date;
    this.dateCl = dateCl;
    this.dateVg = dateVg;
    this.fri = fri;
    this.functionCl = functionCl;
    this.gl = gl;
    this.lastMonth = lastMonth;
    this.mon = mon;
    this.nextMonth = nextMonth;
    this.root = root;
    this.sat = sat;
    this.speed = speed;
    this.speed00625 = speed00625;
    this.speed0125 = speed0125;
    this.speed025 = speed025;
    this.speed05 = speed05;
    this.speed1 = speed1;
    this.speed16 = speed16;
    this.speed2 = speed2;
    this.speed4 = speed4;
    this.speed8 = speed8;
    this.speedCl = speedCl;
    this.sun = sun;
    this.thu = thu;
    this.tue = tue;
    this.vg = vg;
    this.wed = wed;
  }

  /**
   * Replaces the observable object rather than its value; to change the flag later, callers can
   * set the ObservableField that getShowChannelList returns.
   */
  public abstract void setShowChannelList(@Nullable ObservableField<Boolean> showChannelList);

  @Nullable
  public ObservableField<Boolean> getShowChannelList() {
    // Returns null until setShowChannelList has been called with a non-null field.
    return mShowChannelList;
  }

  /**
   * Same contract as setShowChannelList, for the integer year observable.
   */
  public abstract void setYear(@Nullable ObservableField<Integer> year);

  @Nullable
  public ObservableField<Integer> getYear() {
    return mYear;
  }

  /**
   * Same contract as setShowChannelList, for the integer month observable.
   */
  public abstract void setMonth(@Nullable ObservableField<Integer> month);

  @Nullable
  public ObservableField<Integer> getMonth() {
    // Returns null until setMonth has been called with a non-null field.
    return mMonth;
  }

  @NonNull
  public static PlayBackFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the new views are
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayBackFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes R.layout.play_back_function_layout so ViewDataBinding inflates that layout and
    // returns its binding.
    return ViewDataBinding.<PlayBackFunctionLayoutBinding>inflateInternal(inflater, R.layout.play_back_function_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayBackFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayBackFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<PlayBackFunctionLayoutBinding>inflateInternal(inflater, R.layout.play_back_function_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from play_back_function_layout instead of inflating a
   * new one.
   */
  public static PlayBackFunctionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayBackFunctionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so the view must have been inflated from
    // play_back_function_layout.
    return (PlayBackFunctionLayoutBinding)bind(component, view, R.layout.play_back_function_layout);
  }
}
