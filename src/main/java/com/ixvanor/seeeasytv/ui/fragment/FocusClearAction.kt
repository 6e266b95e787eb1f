/*
 * Focus listener that sets the shared flag to false when its element gains focus. A loss of focus
 * leaves the flag unchanged.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusClearAction(
    private val focusIsCancleSure: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused){
            focusIsCancleSure.value = false
        }
    }
}
