/*
 * Connects the preview_layout resource to typed view references and four bindable variables for a
 * preview screen. The static inflate and bind methods pass the work to ViewDataBinding.
 * ViewDataBinding builds an instance of a subclass, and that subclass's constructor receives every
 * view and stores it in a final field. Callers reach the views through those fields and supply
 * data through the abstract setters. The matching getters return whatever the protected m-prefixed
 * fields currently hold, and those fields stay null until something assigns them.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.bean.DeviceInfoBean;
import com.ixvanor.seeeasytv.view.HasSearchFocusConstraintLayout;
import com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView;
import com.ixvanor.seeeasytv.view.NewMediaPlayLayout;

/**
 * Abstract because setInfo, setTitle, setFunctionShow and setPtzOpen have no body here. The object
 * returned by inflate or bind is therefore an instance of a concrete subclass.
 */
public abstract class PreviewLayoutBinding extends ViewDataBinding {
  /**
   * Every public view field is final, set exactly once in the constructor and marked NonNull.
   * Callers can use these fields without null checks for the whole life of the binding.
   */
  @NonNull
  public final AppCompatTextView PTZ;

  @NonNull
  public final AppCompatTextView channelList;

  @NonNull
  public final ConstraintLayout channelListCl;

  @NonNull
  public final AppCompatTextView clarity;

  @NonNull
  public final ConstraintLayout clarityCl;

  @NonNull
  public final ConstraintLayout functionCl;

  @NonNull
  public final ConstraintLayout hdCl;

  @NonNull
  public final AppCompatImageView hdIm;

  @NonNull
  public final AppCompatTextView hdTv;

  @NonNull
  public final AppCompatImageView last;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to all the views it references at
   * once. The name suggests it covers last and next, but that is set in the layout, not here.
   */
  @NonNull
  public final Group lastNext;

  @NonNull
  public final AppCompatTextView livePreview;

  @NonNull
  public final ConstraintLayout mediaPlayCl;

  /**
   * The sixteen NewMediaPlayLayout fields are declared in text order (1, 10 to 16, then 2 to 9),
   * not numeric order. Any code that picks a player by index must map numbers to fields explicitly
   * rather than relying on the order of declaration or of constructor parameters.
   */
  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo1;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo10;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo11;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo12;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo13;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo14;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo15;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo16;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo2;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo3;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo4;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo5;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo6;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo7;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo8;

  @NonNull
  public final NewMediaPlayLayout mediaplaylayoutvideo9;

  @NonNull
  public final AppCompatImageView next;

  @NonNull
  public final AppCompatTextView playBack;

  @NonNull
  public final AppCompatImageView ptzB;

  @NonNull
  public final AppCompatImageView ptzC;

  /**
   * Typed as a plain View, unlike its ptz siblings, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View ptzCC;

  @NonNull
  public final AppCompatImageView ptzL;

  @NonNull
  public final AppCompatImageView ptzR;

  /**
   * A second Group, so toggling its visibility shows or hides all its referenced views together.
   */
  @NonNull
  public final Group ptzRemote;

  @NonNull
  public final AppCompatImageView ptzSwitch;

  @NonNull
  public final AppCompatImageView ptzT;

  /**
   * This field holds the view named root and is typed as HasSearchFocusConstraintLayout. It is
   * separate from the inherited getRoot(), which returns the View passed as _root to the super
   * constructor.
   */
  @NonNull
  public final HasSearchFocusConstraintLayout root;

  @NonNull
  public final ConstraintLayout sdCl;

  @NonNull
  public final AppCompatImageView sdIm;

  @NonNull
  public final AppCompatTextView sdTv;

  @NonNull
  public final AppCompatTextView splitScreen;

  /**
   * Each split-screen option (1, 4, 9 and 16) has a ConstraintLayout container plus its own Im and
   * Tv fields. A change to one option usually needs the matching change in all three fields for
   * that option.
   */
  @NonNull
  public final ConstraintLayout splitScreen1;

  @NonNull
  public final ConstraintLayout splitScreen16;

  @NonNull
  public final AppCompatImageView splitScreen16Im;

  @NonNull
  public final AppCompatTextView splitScreen16Tv;

  @NonNull
  public final AppCompatImageView splitScreen1Im;

  @NonNull
  public final AppCompatTextView splitScreen1Tv;

  @NonNull
  public final ConstraintLayout splitScreen4;

  @NonNull
  public final AppCompatImageView splitScreen4Im;

  @NonNull
  public final AppCompatTextView splitScreen4Tv;

  @NonNull
  public final ConstraintLayout splitScreen9;

  @NonNull
  public final AppCompatImageView splitScreen9Im;

  @NonNull
  public final AppCompatTextView splitScreen9Tv;

  @NonNull
  public final ConstraintLayout splitScreenCl;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final HasSearchFocusVerticalGridView vg;

  @NonNull
  public final ConstraintLayout videoCl;

  @Bindable
  protected DeviceInfoBean mInfo;

  /**
   * Wrapped in ObservableField, so if the layout expressions read it, calling set() on the held
   * field updates the UI. In that case setTitle does not need to be called again.
   */
  @Bindable
  protected ObservableField<String> mTitle;

  @Bindable
  protected ObservableField<Boolean> mFunctionShow;

  @Bindable
  protected ObservableField<Boolean> mPtzOpen;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields it tracks. The view
   * arguments after it follow the same order as the field declarations, so the two lists must be
   * edited together.
   */
  protected PreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView PTZ, AppCompatTextView channelList, ConstraintLayout channelListCl,
      AppCompatTextView clarity, ConstraintLayout clarityCl, ConstraintLayout functionCl,
      ConstraintLayout hdCl, AppCompatImageView hdIm, AppCompatTextView hdTv,
      AppCompatImageView last, Group lastNext, AppCompatTextView livePreview,
      ConstraintLayout mediaPlayCl, NewMediaPlayLayout mediaplaylayoutvideo1,
      NewMediaPlayLayout mediaplaylayoutvideo10, NewMediaPlayLayout mediaplaylayoutvideo11,
      NewMediaPlayLayout mediaplaylayoutvideo12, NewMediaPlayLayout mediaplaylayoutvideo13,
      NewMediaPlayLayout mediaplaylayoutvideo14, NewMediaPlayLayout mediaplaylayoutvideo15,
      NewMediaPlayLayout mediaplaylayoutvideo16, NewMediaPlayLayout mediaplaylayoutvideo2,
      NewMediaPlayLayout mediaplaylayoutvideo3, NewMediaPlayLayout mediaplaylayoutvideo4,
      NewMediaPlayLayout mediaplaylayoutvideo5, NewMediaPlayLayout mediaplaylayoutvideo6,
      NewMediaPlayLayout mediaplaylayoutvideo7, NewMediaPlayLayout mediaplaylayoutvideo8,
      NewMediaPlayLayout mediaplaylayoutvideo9, AppCompatImageView next,
      AppCompatTextView playBack, AppCompatImageView ptzB, AppCompatImageView ptzC, View ptzCC,
      AppCompatImageView ptzL, AppCompatImageView ptzR, Group ptzRemote,
      AppCompatImageView ptzSwitch, AppCompatImageView ptzT,
      HasSearchFocusConstraintLayout root, ConstraintLayout sdCl, AppCompatImageView sdIm,
      AppCompatTextView sdTv, AppCompatTextView splitScreen, ConstraintLayout splitScreen1,
      ConstraintLayout splitScreen16, AppCompatImageView splitScreen16Im,
      AppCompatTextView splitScreen16Tv, AppCompatImageView splitScreen1Im,
      AppCompatTextView splitScreen1Tv, ConstraintLayout splitScreen4,
      AppCompatImageView splitScreen4Im, AppCompatTextView splitScreen4Tv,
      ConstraintLayout splitScreen9, AppCompatImageView splitScreen9Im,
      AppCompatTextView splitScreen9Tv, ConstraintLayout splitScreenCl, ConstraintLayout title,
      HasSearchFocusVerticalGridView vg, ConstraintLayout videoCl) {
    // The super call must come first in Java. It records the binding component and the root view
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.PTZ = PTZ;
    this.channelList = channelList;
    this.channelListCl = channelListCl;
    this.clarity = clarity;
    this.clarityCl = clarityCl;
    this.functionCl = functionCl;
    this.hdCl = hdCl;
    this.hdIm = hdIm;
    this.hdTv = hdTv;
    this.last = last;
    this.lastNext = lastNext;
    this.livePreview = livePreview;
    this.mediaPlayCl = mediaPlayCl;
    this.mediaplaylayoutvideo1 = mediaplaylayoutvideo1;
    this.mediaplaylayoutvideo10 = mediaplaylayoutvideo10;
    this.mediaplaylayoutvideo11 = mediaplaylayoutvideo11;
    this.mediaplaylayoutvideo12 = mediaplaylayoutvideo12;
    this.mediaplaylayoutvideo13 = mediaplaylayoutvideo13;
    this.mediaplaylayoutvideo14 = mediaplaylayoutvideo14;
    this.mediaplaylayoutvideo15 = mediaplaylayoutvideo15;
    this.mediaplaylayoutvideo16 = mediaplaylayoutvideo16;
    this.mediaplaylayoutvideo2 = mediaplaylayoutvideo2;
    this.mediaplaylayoutvideo3 = mediaplaylayoutvideo3;
    this.mediaplaylayoutvideo4 = mediaplaylayoutvideo4;
    this.mediaplaylayoutvideo5 = mediaplaylayoutvideo5;
    this.mediaplaylayoutvideo6 = mediaplaylayoutvideo6;
    this.mediaplaylayoutvideo7 = mediaplaylayoutvideo7;
    this.mediaplaylayoutvideo8 = mediaplaylayoutvideo8;
    this.mediaplaylayoutvideo9 = mediaplaylayoutvideo9;
    this.next = next;
    this.playBack = playBack;
    this.ptzB = ptzB;
    this.ptzC = ptzC;
    this.ptzCC = ptzCC;
    this.ptzL = ptzL;
    this.ptzR = ptzR;
    this.ptzRemote = ptzRemote;
    this.ptzSwitch = ptzSwitch;
    this.ptzT = ptzT;
    this.root = root;
    this.sdCl = sdCl;
    this.sdIm = sdIm;
    this.sdTv = sdTv;
    this.splitScreen = splitScreen;
    this.splitScreen1 = splitScreen1;
    this.splitScreen16 = splitScreen16;
    this.splitScreen16Im = splitScreen16Im;
    this.splitScreen16Tv = splitScreen16Tv;
    this.splitScreen1Im = splitScreen1Im;
    this.splitScreen1Tv = splitScreen1Tv;
    this.splitScreen4 = splitScreen4;
    this.splitScreen4Im = splitScreen4Im;
    this.splitScreen4Tv = splitScreen4Tv;
    this.splitScreen9 = splitScreen9;
    this.splitScreen9Im = splitScreen9Im;
    this.splitScreen9Tv = splitScreen9Tv;
    this.splitScreenCl = splitScreenCl;
    this.title = title;
    this.vg = vg;
    this.videoCl = videoCl;
  }

  /**
   * No body here; the subclass decides how the DeviceInfoBean is stored in mInfo and pushed to the
   * views.
   */
  public abstract void setInfo(@Nullable DeviceInfoBean info);

  /**
   * Returns only what mInfo holds, which is null until setInfo or a subclass assigns it.
   */
  @Nullable
  public DeviceInfoBean getInfo() {
    return mInfo;
  }

  /**
   * Accepts the ObservableField itself rather than a String, so the caller keeps the handle and
   * can change the text later.
   */
  public abstract void setTitle(@Nullable ObservableField<String> title);

  @Nullable
  public ObservableField<String> getTitle() {
    return mTitle;
  }

  /**
   * Same pattern as setTitle, but holding a Boolean. A held value of null is possible and is
   * distinct from false.
   */
  public abstract void setFunctionShow(@Nullable ObservableField<Boolean> functionShow);

  @Nullable
  public ObservableField<Boolean> getFunctionShow() {
    return mFunctionShow;
  }

  /**
   * Takes a Boolean ObservableField. As with setFunctionShow, the wrapper and its held value can
   * each be null.
   */
  public abstract void setPtzOpen(@Nullable ObservableField<Boolean> ptzOpen);

  @Nullable
  public ObservableField<Boolean> getPtzOpen() {
    return mPtzOpen;
  }

  /**
   * Convenience form that supplies DataBindingUtil.getDefaultComponent() and delegates to the
   * four-argument inflate.
   */
  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.preview_layout through inflateInternal. When attachToRoot is true and root
   * is non-null, the inflated view is added to root. When attachToRoot is false, root is used only
   * to produce layout params.
   */
  @NonNull
  @Deprecated
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreviewLayoutBinding>inflateInternal(inflater, R.layout.preview_layout, root, attachToRoot, component);
  }

  /**
   * Parentless form. It delegates with the default component, and the inflated view is not
   * attached anywhere.
   */
  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false. The layout's root layout_width and
    // layout_height cannot become LayoutParams until the caller adds the view to a parent.
    return ViewDataBinding.<PreviewLayoutBinding>inflateInternal(inflater, R.layout.preview_layout, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated, using the default component. The view
   * is expected to be the root of a preview_layout.
   */
  public static PreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the preview_layout id and casts the result.
    // This cast is why the return type is PreviewLayoutBinding rather than ViewDataBinding.
    return (PreviewLayoutBinding)bind(component, view, R.layout.preview_layout);
  }
}
