/*
 * Callback that moves focus to the element holding sure1.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.ui.focus.FocusRequester

class RequestSureFocusAction(private val sure1: FocusRequester) : () -> Unit {
    override fun invoke() {
        sure1.requestFocus()
    }

}
