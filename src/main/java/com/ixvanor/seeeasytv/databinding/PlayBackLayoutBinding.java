/*
 * Declares the binding for the playback screen layout. It exposes five views by ID as final fields
 * and keeps three bindable observables: a pause flag, the title text and a flag for the title and
 * time bar. Static factories inflate or bind R.layout.play_back_layout, and a concrete subclass
 * supplies the setters that decide how each observable reaches the views.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.R;

public abstract class PlayBackLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout fl;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView livePreview;
    @NonNull
    public final com.ixvanor.seeeasytv.view.TimeBarView timer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout title;
    @NonNull
    public final com.ixvanor.seeeasytv.view.PlayBackLayout video;
    /**
     * These fields are protected so a subclass setter can store the value. Each getter returns
     * null until a value is stored.
     */
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.Boolean> mShowPause;
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.String> mTitle;
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.Boolean> mShowTitleTimeBar;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The view arguments
     * arrive already located and cast.
     */
    protected PlayBackLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.FrameLayout fl
        , androidx.appcompat.widget.AppCompatTextView livePreview
        , com.ixvanor.seeeasytv.view.TimeBarView timer
        , androidx.constraintlayout.widget.ConstraintLayout title
        , com.ixvanor.seeeasytv.view.PlayBackLayout video
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fl = fl;
        this.livePreview = livePreview;
        this.timer = timer;
        this.title = title;
        this.video = video;
    }
    public abstract void setShowPause(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowPause);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.Boolean> getShowPause() {
        return mShowPause;
    }
    public abstract void setTitle(@Nullable androidx.databinding.ObservableField<java.lang.String> Title);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.String> getTitle() {
        return mTitle;
    }
    public abstract void setShowTitleTimeBar(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowTitleTimeBar);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.Boolean> getShowTitleTimeBar() {
        return mShowTitleTimeBar;
    }
    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added
     * to root.
     */
    @NonNull
    public static PlayBackLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayBackLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.play_back_layout and returns the binding for it, cast
        // to this type.
        return androidx.databinding.ViewDataBinding.<PlayBackLayoutBinding>inflateInternal(inflater, R.layout.play_back_layout, root, attachToRoot, component);
    }
    @NonNull
    public static PlayBackLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root element's layout params are not
        // resolved against any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayBackLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<PlayBackLayoutBinding>inflateInternal(inflater, R.layout.play_back_layout, null, false, component);
    }
    /**
     * Binds a view already inflated from R.layout.play_back_layout, using the default component.
     */
    public static PlayBackLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayBackLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (PlayBackLayoutBinding)bind(component, view, R.layout.play_back_layout);
    }
}
