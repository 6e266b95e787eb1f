/*
 * Binds three observable values of a playback function panel onto its views: a year and a month
 * become the calendar date text through CalendarUtils.yearMonth, and a boolean shows or hides the
 * channel list. Setters and field-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under a lock and updates only the
 * views whose inputs changed. The full-refresh bit 0x8, set by invalidateAll, makes both bound
 * views update on the next pass.
 */
package com.ixvanor.seeeasytv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.util.CalendarUtils;

public class PlayBackFunctionLayoutBindingImpl extends PlayBackFunctionLayoutBinding  {

    /**
     * No included layouts are mapped, so the bindings array holds only this layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the 30-entry bindings array that mapBindings fills. Slots 0
     * to 2 have no entry here: those views are found through their binding tags instead, and slot
     * 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.function_cl, 3);
        sViewsWithIds.put(R.id.gl, 4);
        sViewsWithIds.put(R.id.speed, 5);
        sViewsWithIds.put(R.id.date, 6);
        sViewsWithIds.put(R.id.channel_list_cl, 7);
        sViewsWithIds.put(R.id.vg, 8);
        sViewsWithIds.put(R.id.speed_cl, 9);
        sViewsWithIds.put(R.id.speed_16, 10);
        sViewsWithIds.put(R.id.speed_8, 11);
        sViewsWithIds.put(R.id.speed_4, 12);
        sViewsWithIds.put(R.id.speed_2, 13);
        sViewsWithIds.put(R.id.speed_1, 14);
        sViewsWithIds.put(R.id.speed_05, 15);
        sViewsWithIds.put(R.id.speed_025, 16);
        sViewsWithIds.put(R.id.speed_0125, 17);
        sViewsWithIds.put(R.id.speed_00625, 18);
        sViewsWithIds.put(R.id.date_cl, 19);
        sViewsWithIds.put(R.id.last_month, 20);
        sViewsWithIds.put(R.id.next_month, 21);
        sViewsWithIds.put(R.id.sun, 22);
        sViewsWithIds.put(R.id.mon, 23);
        sViewsWithIds.put(R.id.tue, 24);
        sViewsWithIds.put(R.id.wed, 25);
        sViewsWithIds.put(R.id.thu, 26);
        sViewsWithIds.put(R.id.fri, 27);
        sViewsWithIds.put(R.id.sat, 28);
        sViewsWithIds.put(R.id.date_vg, 29);
    }

    public PlayBackFunctionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count and must exceed every index in sViewsWithIds, the largest being 29.
        // mapBindings walks the view tree once, and the private constructor then casts each slot
        // to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private PlayBackFunctionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots later passed to updateRegistration: 0 for
        // showChannelList, 1 for year and 2 for month. Each cast must match the view type in the
        // layout, or construction throws ClassCastException.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            );
        // Clearing the binding tags of the tagged views keeps them from being taken for bound
        // views again. setRootTag lets the binding be looked up from the root view.
        this.calendarDate.setTag(null);
        this.channelList.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags goes from all ones to just the
        // full-refresh bit 0x8, and the first pass binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x9 and 0xe) includes 0x8, so both views are
                // rewritten. Replacing the pending bits instead of OR-ing them loses nothing,
                // because 0x8 already covers them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from the moment a setter, a field change or invalidateAll sets a bit until
        // executeBindings clears the flags.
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
        // Variable IDs are showChannelList, year and month. An unknown ID leaves
        // the binding untouched and returns false. A value of the wrong type fails at the cast.
        if (BR.showChannelList == variableId) {
            setShowChannelList((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.year == variableId) {
            setYear((androidx.databinding.ObservableField<java.lang.Integer>) variable);
        }
        else if (BR.month == variableId) {
            setMonth((androidx.databinding.ObservableField<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowChannelList(@Nullable androidx.databinding.ObservableField<java.lang.Boolean> ShowChannelList) {
        // Moves the change listener of slot 0 from the old field to this one, so later set() calls
        // on the new field reach onFieldChange with localFieldId 0. Passing null only drops the
        // listener.
        updateRegistration(0, ShowChannelList);
        this.mShowChannelList = ShowChannelList;
        synchronized(this) {
            // Bit 0x1 marks showChannelList. requestRebind below asks for a later executeBindings
            // pass instead of updating views here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showChannelList);
        super.requestRebind();
    }
    @Override
    public void setYear(@Nullable androidx.databinding.ObservableField<java.lang.Integer> Year) {
        // Works like setShowChannelList, with slot 1 and bit 0x2. Year and month both feed the
        // date text, so either one alone triggers the 0xe branch.
        updateRegistration(1, Year);
        this.mYear = Year;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.year);
        super.requestRebind();
    }
    @Override
    public void setMonth(@Nullable androidx.databinding.ObservableField<java.lang.Integer> Month) {
        // Slot 2 and bit 0x4 belong to month.
        updateRegistration(2, Month);
        this.mMonth = Month;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.month);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. An unknown slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeShowChannelList((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeYear((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMonth((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowChannelList(androidx.databinding.ObservableField<java.lang.Boolean> ShowChannelList, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set sends. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYear(androidx.databinding.ObservableField<java.lang.Integer> Year, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMonth(androidx.databinding.ObservableField<java.lang.Integer> Month, int fieldId) {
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
        // Copying and zeroing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> showChannelList = mShowChannelList;
        androidx.databinding.ObservableField<java.lang.Integer> year = mYear;
        androidx.databinding.ObservableField<java.lang.Integer> month = mMonth;
        java.lang.String yearMonth = null;
        java.lang.Boolean showChannelListGet = null;
        int channelListVisibility = 0;

        // Mask 0x9 is showChannelList (0x1) or full refresh (0x8). A null field or a null value
        // unboxes to false, so the list becomes GONE; a field holding true yields VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {



                if (showChannelList != null) {
                    // read showChannelList.get()
                    showChannelListGet = showChannelList.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showChannelList.get())
                boolean showChannelListGet_1 = androidx.databinding.ViewDataBinding.safeUnbox(showChannelListGet);
            if((dirtyFlags & 0x9L) != 0) {
                if(showChannelListGet_1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showChannelList.get()) ? View.VISIBLE : View.GONE
                channelListVisibility = ((showChannelListGet_1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xe covers year (0x2), month (0x4) and full refresh (0x8). If only year changed,
        // the flags are 0x2: 0x2 & 0x9 is 0, so the list visibility is skipped, while 0x2 & 0xe is
        // 2, so the date text is rebuilt.
        if ((dirtyFlags & 0xeL) != 0) {


                // read CalendarUtils.yearMonth(year, month)
                yearMonth = CalendarUtils.yearMonth(year, month);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText writes only when the new text differs from what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calendarDate, yearMonth);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.channelList.setVisibility(channelListVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
