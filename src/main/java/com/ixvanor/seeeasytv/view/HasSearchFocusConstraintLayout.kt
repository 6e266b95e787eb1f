package com.ixvanor.seeeasytv.view

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

public class HasSearchFocusConstraintLayout : ConstraintLayout {


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * The search is limited to this layout, so views of a screen underneath are never reached. When
     * no focusable view lies that way, focus stays on the current view instead of leaving.
     */
    override fun focusSearch(focused: View, direction: Int): View {
        val nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction)
        if (nextFocus == null) {
            focused.requestFocus()
            return focused
        }
        return nextFocus
    }


}
