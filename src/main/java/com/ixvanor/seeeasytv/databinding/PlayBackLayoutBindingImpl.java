/*
 * Connects three observable fields to the playback layout's views. showTitleTimeBar shows or hides
 * the title bar and the time bar together, title sets the text of a text view that has no ID
 * field, and showPause shows or hides an image. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the bits under a lock
 * and updates only the views whose inputs changed, with bit 0x8 forcing all of them.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;

public class PlayBackLayoutBindingImpl extends PlayBackLayoutBinding  {

    /**
     * No included layouts are mapped, so the eight-slot bindings array holds only this layout's
     * views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three views that no expression binds are found by ID. Slots 0 to 4 are absent
     * because those views carry binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video, 5);
        sViewsWithIds.put(R.id.live_preview, 6);
        sViewsWithIds.put(R.id.fl, 7);
    }
    /**
     * The root and two views with no ID field are kept privately because only this class binds
     * them: mboundView2 gets the title text and mboundView4 the showPause visibility.
     */
    @NonNull
    private final com.ixvanor.seeeasytv.view.HasSearchFocusConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;

    public PlayBackLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 must exceed the largest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlayBackLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable slots: 0 for showTitleTimeBar, 1 for title and 2 for showPause.
        // Slots 1 and 3, the title bar and the time bar, are bound here and are also public fields
        // of the base class.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.ixvanor.seeeasytv.view.TimeBarView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ixvanor.seeeasytv.view.PlayBackLayout) bindings[5]
            );
        this.mboundView0 = (com.ixvanor.seeeasytv.view.HasSearchFocusConstraintLayout) bindings[0];
        // Each tagged view has its binding tag cleared once found, so it is not taken for a bound
        // view again.
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.timer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x8, so the first pass sets the text and all
        // three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0x9, 0xa and 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether by a setter, an observable change or invalidateAll,
        // until executeBindings clears them.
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
        // Variable IDs are showTitleTimeBar, title and showPause. Any other ID
        // returns false.
        if (BR.showTitleTimeBar == variableId) {
            setShowTitleTimeBar((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.title == variableId) {
            setTitle((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (BR.showPause == variableId) {
            setShowPause((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowTitleTimeBar(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowTitleTimeBar) {
        // Moves the slot 0 listener to the new field, or drops it for null. Bit 0x1 then marks
        // both the timer and the title visibility for the next pass.
        updateRegistration(0, ShowTitleTimeBar);
        this.mShowTitleTimeBar = ShowTitleTimeBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showTitleTimeBar);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable androidx.databinding.ObservableField<java.lang.String> Title) {
        // Slot 1 and bit 0x2: only the text of mboundView2 depends on it.
        updateRegistration(1, Title);
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setShowPause(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowPause) {
        // Slot 2 and bit 0x4: only the visibility of mboundView4 depends on it.
        updateRegistration(2, ShowPause);
        this.mShowPause = ShowPause;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showPause);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observable change by slot. Returning true asks the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShowTitleTimeBar((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeShowPause((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowTitleTimeBar(androidx.databinding.ObservableField<java.lang.Boolean> ShowTitleTimeBar, int fieldId) {
        // fieldId 0 is the whole-value notice that ObservableField.set sends. Other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowPause(androidx.databinding.ObservableField<java.lang.Boolean> ShowPause, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change made during this pass set new
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> showTitleTimeBar = mShowTitleTimeBar;
        java.lang.String titleGet = null;
        androidx.databinding.ObservableField<java.lang.String> title = mTitle;
        java.lang.Boolean showPauseGet = null;
        java.lang.Boolean showTitleTimeBarGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> showPause = mShowPause;
        int showPauseViewVISIBLEViewGONE = 0;
        int titleTimerTimeVISIBLETimerTimeGONE = 0;

        // Mask 0x9 is showTitleTimeBar (0x1) plus full refresh (0x8). A null field or a null value
        // unboxes to false and hides both bars.
        if ((dirtyFlags & 0x9L) != 0) {



                if (showTitleTimeBar != null) {
                    // read showTitleTimeBar.get()
                    showTitleTimeBarGet = showTitleTimeBar.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showTitleTimeBar.get())
                boolean showTitleTimeBarGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(showTitleTimeBarGet);
            if((dirtyFlags & 0x9L) != 0) {
                if(showTitleTimeBarGet_1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showTitleTimeBar.get()) ? View.VISIBLE : View.GONE
                titleTimerTimeVISIBLETimerTimeGONE = ((showTitleTimeBarGet_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa is title (0x2) plus full refresh. A null title field leaves titleGet null,
        // which clears the text.
        if ((dirtyFlags & 0xaL) != 0) {


                if (title != null) {
                    // read title.get()
                    titleGet = title.get();
                }
        }
        // Mask 0xc is showPause (0x4) plus full refresh. For example, flags of 0x4 from
        // showPause.set(true) skip the title and bar branches, since 0x4 & 0xa and 0x4 & 0x9 are
        // 0, and make mboundView4 VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {



                if (showPause != null) {
                    // read showPause.get()
                    showPauseGet = showPause.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showPause.get())
                boolean showPauseGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(showPauseGet);
            if((dirtyFlags & 0xcL) != 0) {
                if(showPauseGet_1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showPause.get()) ? View.VISIBLE : View.GONE
                showPauseViewVISIBLEViewGONE = ((showPauseGet_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titleGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView4.setVisibility(showPauseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The title bar and the time bar share one computed value, so they are always shown or
            // hidden together.
            this.timer.setVisibility(titleTimerTimeVISIBLETimerTimeGONE);
            this.title.setVisibility(titleTimerTimeVISIBLETimerTimeGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
