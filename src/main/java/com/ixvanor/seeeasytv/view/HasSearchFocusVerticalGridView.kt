/*
 * Vertical leanback grid that keeps focus inside itself and can report when a focus move hits its
 * edge. setSend picks a FlowBus tag and one or two directions. When a focus search in one of those
 * directions finds no target inside the grid, an EVENT_TYPE_FOCUS_SEARCH_NULL message is posted on
 * that tag, with the direction in arg1.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import androidx.leanback.widget.VerticalGridView
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.flow.FlowBus

public class HasSearchFocusVerticalGridView : VerticalGridView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    companion object {
        val DIRECTION_LEFT = FOCUS_LEFT
        val DIRECTION_TOP = FOCUS_UP
        val DIRECTION_DOWN = FOCUS_DOWN
        val DIRECTION_RIGHT = FOCUS_RIGHT
    }

    /**
     * An empty tag turns reporting off, and -1 matches no focus direction.
     */
    private var sendTag = ""
    private var sendDirection = -1;
    private var sendDirection2 = -1;

    public fun setSend(tag: String, direction: Int) {
        this.sendTag = tag
        this.sendDirection = direction
    }

    public fun setSend(tag: String, direction: Int, direction2: Int) {
        this.sendTag = tag
        this.sendDirection = direction
        this.sendDirection2 = direction2
    }


    override fun focusSearch(focused: View, direction: Int): View {
        val nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction)
        if (nextFocus == null) {
            if (!TextUtils.isEmpty(sendTag) &&
                (sendDirection == direction || sendDirection2 == direction)
            ) {
                // Tell the listener on sendTag that focus cannot move further in this direction
                FlowBus.with<Int>(sendTag).post(event = Message.obtain(null, IntegerConstantResource.EVENT_TYPE_FOCUS_SEARCH_NULL, direction, 0))
            }
            // Focus stays where it is whether or not an event was posted. When a target exists,
            // the search goes to the normal grid logic instead.
            return focused
        }
        return super.focusSearch(focused, direction)
    }


}
