/*
 * Binds six observable fields to the views of the video play layout. Each setter registers its
 * observable under a slot from 0 to 5, stores it, sets a dirty bit and requests a rebind, and
 * onFieldChange sets the same bit when a registered observable reports a change. executeBindings
 * later takes and clears the collected bits under the lock, reads only the observables whose bit
 * or the invalidate-all bit 0x40 is set, and writes text, visibility and background to the
 * matching views. mDirtyFlags is the state these paths share, and every read and write of it is
 * inside synchronized(this).
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;

public class PlayVideoNewLayoutBindingImpl extends PlayVideoNewLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are found by id and land in slots 6 to 8,
     * after the expression-bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textureview, 6);
        sViewsWithIds.put(R.id.open_time, 7);
        sViewsWithIds.put(R.id.video_offline2, 8);
    }

    /**
     * mapBindings walks the inflated tree and fills a 9-slot array, placing tagged views by their
     * tag index and the views listed in sViewsWithIds by their id; the array is handed to the
     * private constructor.
     */
    public PlayVideoNewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayVideoNewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 given to super is the number of observable slots, which must match the
        // registration ids 0 to 5 used by the setters and onFieldChange; if the layout holds a
        // different view type at a slot, the cast throws ClassCastException.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            );
        // The tags on the expression-bound views were needed only so mapBindings could find them;
        // clearing them frees each view's tag, and the root is then tied to this binding.
        this.channelName.setTag(null);
        this.playVideoRoot.setTag(null);
        this.progressbar.setTag(null);
        this.tv.setTag(null);
        this.videoOffline.setTag(null);
        this.videoReset.setTag(null);
        setRootTag(root);
        // Starts with only the invalidate-all bit set, so the first pass writes every bound view
        // before any variable is set; for example, with no select the root gets the
        // video_no_select background, and with no showProgressbar the progress bar is GONE.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x40 rather than ORing it in; every block in executeBindings
     * includes 0x40 in its mask, so the next pass recomputes all six variables.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.videoReset == variableId) {
            setVideoReset((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.channelName == variableId) {
            setChannelName((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (BR.select == variableId) {
            setSelect((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.offLine == variableId) {
            setOffLine((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.showProgressbar == variableId) {
            setShowProgressbar((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.error == variableId) {
            setError((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoReset(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> VideoReset) {
        updateRegistration(0, VideoReset);
        this.mVideoReset = VideoReset;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoReset);
        super.requestRebind();
    }
    @Override
    public void setChannelName(@Nullable androidx.databinding.ObservableField<java.lang.String> ChannelName) {
        updateRegistration(1, ChannelName);
        this.mChannelName = ChannelName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.channelName);
        super.requestRebind();
    }
    @Override
    public void setSelect(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> Select) {
        updateRegistration(2, Select);
        this.mSelect = Select;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.select);
        super.requestRebind();
    }
    @Override
    public void setOffLine(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> OffLine) {
        updateRegistration(3, OffLine);
        this.mOffLine = OffLine;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.offLine);
        super.requestRebind();
    }
    @Override
    public void setShowProgressbar(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowProgressbar) {
        updateRegistration(4, ShowProgressbar);
        this.mShowProgressbar = ShowProgressbar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showProgressbar);
        super.requestRebind();
    }
    @Override
    public void setError(@Nullable androidx.databinding.ObservableField<java.lang.String> Error) {
        updateRegistration(5, Error);
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.error);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoReset((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeChannelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSelect((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeOffLine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeShowProgressbar((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value notification an ObservableField sends when set; it marks the
     * same bit as the setter and returns true so a rebind follows, while any other fieldId is
     * ignored.
     */
    private boolean onChangeVideoReset(androidx.databinding.ObservableField<java.lang.Boolean> VideoReset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 1, marking bit 0x2.
     */
    private boolean onChangeChannelName(androidx.databinding.ObservableField<java.lang.String> ChannelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelect(androidx.databinding.ObservableField<java.lang.Boolean> Select, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOffLine(androidx.databinding.ObservableField<java.lang.Boolean> OffLine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowProgressbar(androidx.databinding.ObservableField<java.lang.Boolean> ShowProgressbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 5, marking bit 0x20, which refreshes both the text and the visibility of
     * tv.
     */
    private boolean onChangeError(androidx.databinding.ObservableField<java.lang.String> Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each observable is read once into a local, so the whole pass works from one set of
        // references even if a setter swaps a field meanwhile.
        androidx.databinding.ObservableField<java.lang.Boolean> videoReset = mVideoReset;
        androidx.databinding.ObservableField<java.lang.String> channelName = mChannelName;
        androidx.databinding.ObservableField<java.lang.Boolean> select = mSelect;
        androidx.databinding.ObservableField<java.lang.Boolean> offLine = mOffLine;
        androidx.databinding.ObservableField<java.lang.Boolean> showProgressbar = mShowProgressbar;
        androidx.databinding.ObservableField<java.lang.String> error = mError;

        // These defaults never reach a view, because each value is applied only under the same
        // mask that computed it; this matters since View.VISIBLE is 0.
        int videoResetViewVISIBLEVISIBLEGONE = 0;
        java.lang.Boolean videoResetGet = null;
        boolean videoResetGet1 = false;
        java.lang.String channelNameGet = null;
        java.lang.Boolean selectGet = null;
        boolean selectGet1 = false;
        int videoOfflineViewVISIBLEVISIBLEGONE = 0;
        java.lang.Boolean offLineGet = null;
        int progressbarViewVISIBLEVISIBLEGONE = 0;
        java.lang.Boolean showProgressbarGet = null;
        java.lang.String errorGet = null;
        boolean errorGetIsEmpty = false;
        int tvViewVISIBLEVISIBLEGONE = 0;
        android.graphics.drawable.Drawable playVideoRootAndroidDrawableVideoSelectPlayVideoRootAndroidDrawableVideoNoSelect = null;
        android.content.res.Resources playVideoRootGetContextResources = null;
        android.graphics.drawable.Drawable playVideoRootAndroidDrawableVideoNoSelect = null;
        android.graphics.drawable.Drawable playVideoRootAndroidDrawableVideoSelect = null;

        // Mask 0x41 is videoReset or invalidate-all. A null observable skips get(), and safeUnbox
        // turns a null Boolean into false, so an unset or null value hides the view with GONE.
        if ((dirtyFlags & 0x41L) != 0) {



                if (videoReset != null) {
                    // read videoReset.get()
                    videoResetGet = videoReset.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(videoReset.get())
                videoResetGet1 = androidx.databinding.ViewDataBinding.safeUnbox(videoResetGet);
            // These branch bits, 0x400 for true and 0x200 for false, go only into the local copy
            // and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x41L) != 0) {
                if(videoResetGet1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(videoResetGet1) ? View.VISIBLE : View.GONE
                videoResetViewVISIBLEVISIBLEGONE = ((videoResetGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x42L) != 0) {



                // A null observable leaves channelNameGet null, and that null is then set as the
                // text.
                if (channelName != null) {
                    // read channelName.get()
                    channelNameGet = channelName.get();
                }
        }
        // select is unboxed the same way, with null meaning false, and exactly one of 0x100
        // (selected) or 0x80 (not selected) is added to the local bits, so the drawable block
        // below loads only the drawable that will be shown.
        if ((dirtyFlags & 0x44L) != 0) {



                if (select != null) {
                    // read select.get()
                    selectGet = select.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(select.get())
                selectGet1 = androidx.databinding.ViewDataBinding.safeUnbox(selectGet);
            if((dirtyFlags & 0x44L) != 0) {
                if(selectGet1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // The videoResetGet1 local is reused as scratch for offLine; it is written before it is
        // read, and videoReset's visibility was already computed, so no values get mixed.
        if ((dirtyFlags & 0x48L) != 0) {



                if (offLine != null) {
                    // read offLine.get()
                    offLineGet = offLine.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(offLine.get())
                videoResetGet1 = androidx.databinding.ViewDataBinding.safeUnbox(offLineGet);
            if((dirtyFlags & 0x48L) != 0) {
                if(videoResetGet1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(videoResetGet1) ? View.VISIBLE : View.GONE
                videoOfflineViewVISIBLEVISIBLEGONE = ((videoResetGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same scratch reuse for showProgressbar: null or false gives GONE.
        if ((dirtyFlags & 0x50L) != 0) {



                if (showProgressbar != null) {
                    // read showProgressbar.get()
                    showProgressbarGet = showProgressbar.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(showProgressbar.get())
                videoResetGet1 = androidx.databinding.ViewDataBinding.safeUnbox(showProgressbarGet);
            if((dirtyFlags & 0x50L) != 0) {
                if(videoResetGet1) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(videoResetGet1) ? View.VISIBLE : View.GONE
                progressbarViewVISIBLEVISIBLEGONE = ((videoResetGet1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility runs the other way from the Boolean blocks: TextUtils.isEmpty treats null and
        // the empty string alike, so an absent or empty error hides tv and any non-empty message,
        // even one character long, shows it.
        if ((dirtyFlags & 0x60L) != 0) {



                if (error != null) {
                    // read error.get()
                    errorGet = error.get();
                }
                // read TextUtils.isEmpty(error.get())
                errorGetIsEmpty = android.text.TextUtils.isEmpty(errorGet);
            if((dirtyFlags & 0x60L) != 0) {
                if(errorGetIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read TextUtils.isEmpty(errorGet) ? View.GONE : View.VISIBLE
                tvViewVISIBLEVISIBLEGONE = ((errorGetIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Entered only when the select block set 0x80 or 0x100; the resources come from the root
        // view's context, and each check loads one drawable, so with select true only video_select
        // is loaded and video_no_select stays null.
        if ((dirtyFlags & 0x180L) != 0) {

                // read getRoot().getContext().getResources()
                playVideoRootGetContextResources = getRoot().getContext().getResources();
                if ((dirtyFlags & 0x80L) != 0 && playVideoRootGetContextResources != null) {
                    // read playVideoRootGetContextResources.getDrawable(R.drawable.video_no_select)
                    playVideoRootAndroidDrawableVideoNoSelect = playVideoRootGetContextResources.getDrawable(R.drawable.video_no_select);
                }
                if ((dirtyFlags & 0x100L) != 0 && playVideoRootGetContextResources != null) {
                    // read playVideoRootGetContextResources.getDrawable(R.drawable.video_select)
                    playVideoRootAndroidDrawableVideoSelect = playVideoRootGetContextResources.getDrawable(R.drawable.video_select);
                }
        }

        // The drawable left null is never chosen here, because its flag and selectGet1 come from
        // the same unboxed value.
        if ((dirtyFlags & 0x44L) != 0) {

                // read safeUnbox(select.get()) ? video_select : video_no_select
                playVideoRootAndroidDrawableVideoSelectPlayVideoRootAndroidDrawableVideoNoSelect = ((selectGet1) ? (playVideoRootAndroidDrawableVideoSelect) : (playVideoRootAndroidDrawableVideoNoSelect));
        }
        // Views are written only for the blocks that ran, so a view whose input did not change
        // keeps what the previous pass gave it.
        if ((dirtyFlags & 0x50L) != 0) {

            this.progressbar.setVisibility(progressbarViewVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, channelNameGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Text and visibility are written together from the same errorGet, so they always
            // agree after a pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, errorGet);
            this.tv.setVisibility(tvViewVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.videoOffline.setVisibility(videoOfflineViewVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // The drawable passed here is null only when the root's context returned no Resources.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.playVideoRoot, playVideoRootAndroidDrawableVideoSelectPlayVideoRootAndroidDrawableVideoNoSelect);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.videoReset.setVisibility(videoResetViewVISIBLEVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoReset
        flag 1 (0x2L): channelName
        flag 2 (0x4L): select
        flag 3 (0x8L): offLine
        flag 4 (0x10L): showProgressbar
        flag 5 (0x20L): error
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): !select, video_no_select
        flag 8 (0x100L): select, video_select
        flag 9 (0x200L): !videoReset
        flag 10 (0x400L): videoReset
        flag 11 (0x800L): !(TextUtils.isEmpty(errorGet))
        flag 12 (0x1000L): TextUtils.isEmpty(errorGet)
        flag 13 (0x2000L): !offLine
        flag 14 (0x4000L): offLine
        flag 15 (0x8000L): !showProgressbar
        flag 16 (0x10000L): showProgressbar
    flag mapping end*/
}
