/*
 * Binds the preview screen's views to four variables. A Boolean observable shows or hides one
 * container. A second Boolean drives both a group's visibility and an image's switch_open or
 * switch_close background. A String observable fills a text view. Each setter registers its
 * observable in a numbered listener slot, sets a bit in mDirtyFlags and requests a rebind, and
 * later value changes come back through onFieldChange, which sets the same bits. executeBindings
 * takes and clears those bits under the object lock, then touches only the views whose bits were
 * set; the DeviceInfoBean variable is only stored and drives no view.
 */
package com.ixvanor.seeeasytv.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;
import com.ixvanor.seeeasytv.bean.DeviceInfoBean;

public class PreviewLayoutBindingImpl extends PreviewLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings fills. Slots 0 to 4 are
        // absent because those are the views carrying bound expressions, found by their binding
        // tags, which is why the constructor resets the tags on exactly those five views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_play_cl, 5);
        sViewsWithIds.put(R.id.video_cl, 6);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo1, 7);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo2, 8);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo3, 9);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo4, 10);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo5, 11);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo6, 12);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo7, 13);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo8, 14);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo9, 15);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo10, 16);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo11, 17);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo12, 18);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo13, 19);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo14, 20);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo15, 21);
        sViewsWithIds.put(R.id.mediaplaylayoutvideo16, 22);
        sViewsWithIds.put(R.id.title, 23);
        sViewsWithIds.put(R.id.live_preview, 24);
        sViewsWithIds.put(R.id.channel_list, 25);
        sViewsWithIds.put(R.id.play_back, 26);
        sViewsWithIds.put(R.id.clarity, 27);
        sViewsWithIds.put(R.id.split_screen, 28);
        sViewsWithIds.put(R.id.PTZ, 29);
        sViewsWithIds.put(R.id.last_next, 30);
        sViewsWithIds.put(R.id.last, 31);
        sViewsWithIds.put(R.id.next, 32);
        sViewsWithIds.put(R.id.channel_list_cl, 33);
        sViewsWithIds.put(R.id.vg, 34);
        sViewsWithIds.put(R.id.clarity_cl, 35);
        sViewsWithIds.put(R.id.sd_cl, 36);
        sViewsWithIds.put(R.id.sd_im, 37);
        sViewsWithIds.put(R.id.sd_tv, 38);
        sViewsWithIds.put(R.id.hd_cl, 39);
        sViewsWithIds.put(R.id.hd_im, 40);
        sViewsWithIds.put(R.id.hd_tv, 41);
        sViewsWithIds.put(R.id.split_screen_cl, 42);
        sViewsWithIds.put(R.id.split_screen1, 43);
        sViewsWithIds.put(R.id.split_screen1_im, 44);
        sViewsWithIds.put(R.id.split_screen1_tv, 45);
        sViewsWithIds.put(R.id.split_screen4, 46);
        sViewsWithIds.put(R.id.split_screen4_im, 47);
        sViewsWithIds.put(R.id.split_screen4_tv, 48);
        sViewsWithIds.put(R.id.split_screen9, 49);
        sViewsWithIds.put(R.id.split_screen9_im, 50);
        sViewsWithIds.put(R.id.split_screen9_tv, 51);
        sViewsWithIds.put(R.id.split_screen16, 52);
        sViewsWithIds.put(R.id.split_screen16_im, 53);
        sViewsWithIds.put(R.id.split_screen16_tv, 54);
        sViewsWithIds.put(R.id.ptz_c, 55);
        sViewsWithIds.put(R.id.ptz_c_c, 56);
        sViewsWithIds.put(R.id.ptz_l, 57);
        sViewsWithIds.put(R.id.ptz_r, 58);
        sViewsWithIds.put(R.id.ptz_b, 59);
        sViewsWithIds.put(R.id.ptz_t, 60);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView boundView1;

    public PreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 61 is the array length, one slot for each index from 0 to 60. mapBindings walks the tree
        // under root once to fill it, and the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }

    private PreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable listener slots, one per variable: 0 functionShow, 1
        // ptzOpen, 2 info, 3 title, matching updateRegistration and onFieldChange. Each argument
        // is cast from its assigned slot, so a view whose layout type differs from its cast fails
        // here with ClassCastException.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (androidx.constraintlayout.widget.Group) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[7]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[16]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[17]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[18]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[19]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[20]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[21]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[22]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[8]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[9]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[10]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[11]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[12]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[13]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[14]
                , (com.ixvanor.seeeasytv.view.NewMediaPlayLayout) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
                , (android.view.View) bindings[56]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
                , (com.ixvanor.seeeasytv.view.HasSearchFocusConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView) bindings[34]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
        // The tags on these views were only needed so mapBindings could find them; once the
        // references are held they are reset to null.
        this.functionCl.setTag(null);
        this.boundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.boundView1.setTag(null);
        this.ptzRemote.setTag(null);
        this.ptzSwitch.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first pass so every bound view gets its initial value; without it the
        // views keep their layout defaults until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, and it is part of each mask tested in executeBindings
            // (0x11, 0x12, 0x18), so this one bit refreshes all three groups of views. Assigning
            // instead of OR-ing drops other pending bits, which this bit already covers.
            mDirtyFlags = 0x10L;
        }
        // Queues executeBindings rather than running it now, so several changes in a row collapse
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a generic set call by its BR id to the typed setter. A value that is not an
        // ObservableField, or a DeviceInfoBean for info, throws ClassCastException. Unknown ids
        // leave variableSet false, telling the caller this layout has no such variable.
        if (BR.functionShow == variableId) {
            setFunctionShow((ObservableField<Boolean>) variable);
        } else if (BR.ptzOpen == variableId) {
            setPtzOpen((ObservableField<Boolean>) variable);
        } else if (BR.info == variableId) {
            setInfo((DeviceInfoBean) variable);
        } else if (BR.title == variableId) {
            setTitle((ObservableField<String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFunctionShow(@Nullable ObservableField<Boolean> FunctionShow) {
        // Moves listener slot 0 onto the new field, so the old field stops reporting and later
        // set() calls on the new one reach onFieldChange with localFieldId 0. Passing null just
        // empties the slot, and executeBindings then treats the value as false.
        updateRegistration(0, FunctionShow);
        this.mFunctionShow = FunctionShow;
        synchronized (this) {
            // Bit 0x1 selects the functionCl visibility update in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that functionShow changed, then schedules the view
        // update.
        notifyPropertyChanged(BR.functionShow);
        super.requestRebind();
    }

    @Override
    public void setPtzOpen(@Nullable ObservableField<Boolean> PtzOpen) {
        // Slot 1 and, below, bit 0x2 tie this variable to the ptzRemote visibility and ptzSwitch
        // background updates.
        updateRegistration(1, PtzOpen);
        this.mPtzOpen = PtzOpen;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ptzOpen);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable DeviceInfoBean Info) {
        // Only keeps the reference: no listener slot is registered, no dirty bit is set and no
        // rebind is requested, so changing info alters no view.
        this.mInfo = Info;
    }

    @Override
    public void setTitle(@Nullable ObservableField<String> Title) {
        // Slot 3 and bit 0x8 tie this variable to the text of boundView1.
        updateRegistration(3, Title);
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the base
        // class schedule a rebind; returning false leaves the views untouched.
        switch (localFieldId) {
            case 0:
                return onChangeFunctionShow((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangePtzOpen((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeInfo((DeviceInfoBean) object, fieldId);
            case 3:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFunctionShow(ObservableField<Boolean> FunctionShow, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField reports from set(); other ids
        // are ignored. It sets the same bit as the setter, so the next pass rereads the field's
        // current value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePtzOpen(ObservableField<Boolean> PtzOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfo(DeviceInfoBean Info, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the same lock the setters use, so a change that
        // arrives during this pass sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a variable is null: false for both Booleans and null for the
        // title text.
        java.lang.Boolean ptzOpenGet = false;
        boolean ptzOpenGetBoolean = false;
        int functionShowGetBooleanPtrOpenGetVISIBLEGONE = 0;
        boolean functionShowGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> functionShow = mFunctionShow;
        androidx.databinding.ObservableField<java.lang.Boolean> ptzOpen = mPtzOpen;
        androidx.databinding.ObservableField<java.lang.String> title1 = mTitle;
        android.graphics.drawable.Drawable ptzOpenGetBooleanPtzSwitchAndroidDrawableRefSplit = null;
        int ptzRemoteAndroidVISIBLEGONE = 0;
        java.lang.String titleGet = null;

        // 0x11 is functionShow's bit 0x1 or the full-rebind bit 0x10; if neither is set, this read
        // and the matching view update below are both skipped.
        if ((dirtyFlags & 0x11L) != 0) {


            // safeUnbox turns a null Boolean into false, so a missing or empty field hides the
            // container.
            if (functionShow != null) {
                // read functionShow.get()
                functionShowGet = androidx.databinding.ViewDataBinding.safeUnbox(functionShow.get());
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (functionShowGet) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }


            // read functionShow.get() ? View.VISIBLE : View.GONE
            functionShowGetBooleanPtrOpenGetVISIBLEGONE = ((functionShowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x12 combines ptzOpen's bit 0x2 with the full-rebind bit. For example, if ptzOpen holds
        // true, the group becomes VISIBLE and switch_open is chosen; holding false, holding null
        // or being null itself gives GONE and switch_close.
        if ((dirtyFlags & 0x12L) != 0) {


            if (ptzOpen != null) {
                // read ptzOpen.get()
                ptzOpenGet = ptzOpen.get();
            }


            // read ptzOpen.get()
            ptzOpenGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ptzOpenGet);
            if ((dirtyFlags & 0x12L) != 0) {
                if (ptzOpenGetBoolean) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


            // read ptzOpen.get() ? View.VISIBLE : View.GONE
            ptzRemoteAndroidVISIBLEGONE = ((ptzOpenGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // read ptzOpen.get() ? @mipmap/switch_open : @mipmap/switch_close
            Resources resources = getRoot().getContext().getResources();
            // Loads the drawable from the root view's context on every pass through this block;
            // nothing is cached.
            ptzOpenGetBooleanPtzSwitchAndroidDrawableRefSplit = ((ptzOpenGetBoolean) ? (resources.getDrawable(R.mipmap.switch_open)) : (resources.getDrawable(R.mipmap.switch_close)));
        }
        // 0x18 combines title's bit 0x8 with the full-rebind bit. A null field or a null value
        // leaves titleGet null, which clears the text.
        if ((dirtyFlags & 0x18L) != 0) {


            if (title1 != null) {
                // read title.get()
                titleGet = title1.get();
            }
        }
        // Views are written only after all values have been read, each guarded by the same mask as
        // its read.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView1, titleGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.functionCl.setVisibility(functionShowGetBooleanPtrOpenGetVISIBLEGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The same ptzOpen value drives both the group's visibility and the switch image, so
            // the two always change together.
            this.ptzRemote.setVisibility(ptzRemoteAndroidVISIBLEGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ptzSwitch, ptzOpenGetBooleanPtzSwitchAndroidDrawableRefSplit);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
