/*
 * Shows the text of one observable string, mContext, in the text view at slot 1 of the permission
 * request layout. setContext and change callbacks from that field set bit 0x1, while invalidateAll
 * sets bit 0x2. executeBindings takes both bits under the lock and writes the current string into
 * that text view, or null when the field or its value is missing.
 */
package com.ixvanor.seeeasytv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixvanor.seeeasytv.BR;
import com.ixvanor.seeeasytv.R;

public class PermissionRequestLayoutBindingImpl extends PermissionRequestLayoutBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  /**
   * Slots 2 to 5 come from view ids; slot 0 is the root and slot 1 the text view that shows the
   * context.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_cl, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.to_open, 4);
    sViewsWithIds.put(R.id.cancle, 5);
  }

  // views
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;

  public PermissionRequestLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // The array size is 6 so that slots 0 through 5 exist.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PermissionRequestLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single tracked observable, the context field under local id 0.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
    this.dialogClRoot.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces the initial all-ones value; the 0x3 mask in executeBindings includes
        // 0x2, so the first pass writes the text even before setContext runs.
        mDirtyFlags = 0x2L;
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
    // BR.context must match the id passed to notifyPropertyChanged in setContext. Other ids return false.
    if (BR.context == variableId) {
      setContext((androidx.databinding.ObservableField<java.lang.String>) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setContext(@Nullable androidx.databinding.ObservableField<java.lang.String> Context) {
    // Local id 0 matches the only case in onFieldChange; registering a new observable moves change
    // tracking to it.
    updateRegistration(0, Context);
    this.mContext = Context;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.context);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContext((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContext(androidx.databinding.ObservableField<java.lang.String> Context,
      int fieldId) {
    // A set on the ObservableField reports fieldId 0, so only whole-value changes mark bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock keeps changes that arrive during the pass for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> Context = mContext;
    java.lang.String contextGet = null;

    // Example: after setContext alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so the text is
    // read and written.
    if ((dirtyFlags & 0x3L) != 0) {

        // read Context.get()
        contextGet = ((Context != null) ? Context.get() : null);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, contextGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): context
      flag 1 (0x2L): null
  flag mapping end*/
}
