/*
 * Focus listener that sets the shared flag to true when its element gains focus, the opposite of
 * FocusClearAction.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusSetAction(private val focusIsCancleSure: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused){
            focusIsCancleSure.value = true
        }
    }
}
