/*
 * Declares the binding for a video tile layout. Nine views of R.layout.play_video_new_layout are
 * exposed as final fields, among them a zoomable texture view, a progress bar and an offline
 * panel. Six bindable observables hold the channel name, an error text, and flags for progress,
 * offline, reset and selection. The getters return whatever the abstract setters stored, and
 * static inflate and bind methods create or attach the binding, using the default component unless
 * one is given.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.ixvanor.seeeasytv.R;

public abstract class PlayVideoNewLayoutBinding extends ViewDataBinding {

    /**
     * Each view field is final and non-null, set once by the constructor from views already found
     * in the layout.
     */
    @NonNull
    public final TextView channelName;
    @NonNull
    public final AppCompatTextView openTime;
    @NonNull
    public final ConstraintLayout playVideoRoot;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final ZoomableTextureView textureview;
    @NonNull
    public final TextView tv;
    @NonNull
    public final ConstraintLayout videoOffline;
    @NonNull
    public final TextView videoOffline2;
    @NonNull
    public final ImageView videoReset;
    /**
     * Protected so a subclass setter can store the field. Each is null until a value is stored,
     * and the matching getter then returns it.
     */
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.String> mChannelName;
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.String> mError;
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.Boolean> mShowProgressbar;
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.Boolean> mOffLine;
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.Boolean> mVideoReset;
    @Bindable
    protected androidx.databinding.ObservableField<java.lang.Boolean> mSelect;

    /**
     * _localFieldCount is the number of observable slots the base class tracks for change
     * listeners.
     */
    protected PlayVideoNewLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , TextView channelName
        , AppCompatTextView openTime
        , ConstraintLayout playVideoRoot
        , ProgressBar progressbar
        , ZoomableTextureView textureview
        , TextView tv
        , ConstraintLayout videoOffline
        , TextView videoOffline2
        , ImageView videoReset
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelName = channelName;
        this.openTime = openTime;
        this.playVideoRoot = playVideoRoot;
        this.progressbar = progressbar;
        this.textureview = textureview;
        this.tv = tv;
        this.videoOffline = videoOffline;
        this.videoOffline2 = videoOffline2;
        this.videoReset = videoReset;
    }
    public abstract void setChannelName(@Nullable androidx.databinding.ObservableField<java.lang.String> ChannelName);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.String> getChannelName() {
        return mChannelName;
    }
    public abstract void setError(@Nullable androidx.databinding.ObservableField<java.lang.String> Error);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.String> getError() {
        return mError;
    }
    public abstract void setShowProgressbar(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowProgressbar);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.Boolean> getShowProgressbar() {
        return mShowProgressbar;
    }
    public abstract void setOffLine(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> OffLine);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.Boolean> getOffLine() {
        return mOffLine;
    }
    public abstract void setVideoReset(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> VideoReset);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.Boolean> getVideoReset() {
        return mVideoReset;
    }
    public abstract void setSelect(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> Select);

    @Nullable
    public androidx.databinding.ObservableField<java.lang.Boolean> getSelect() {
        return mSelect;
    }
    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    @NonNull
    public static PlayVideoNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayVideoNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.play_video_new_layout and casts the binding it yields
        // to this type.
        return ViewDataBinding.<PlayVideoNewLayoutBinding>inflateInternal(inflater, R.layout.play_video_new_layout, root, attachToRoot, component);
    }
    @NonNull
    public static PlayVideoNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root element's layout params are not
        // applied until the caller adds the view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlayVideoNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlayVideoNewLayoutBinding>inflateInternal(inflater, R.layout.play_video_new_layout, null, false, component);
    }
    /**
     * Attaches to a view already inflated from R.layout.play_video_new_layout, using the default
     * component.
     */
    public static PlayVideoNewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayVideoNewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PlayVideoNewLayoutBinding)bind(component, view, R.layout.play_video_new_layout);
    }
}
