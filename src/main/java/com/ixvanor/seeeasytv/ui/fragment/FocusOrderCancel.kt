/*
 * Focus order for the element tied to cancle1: up, down and start keep focus on cancle1, and only
 * end moves it to sure1.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.ui.focus.FocusOrder
import androidx.compose.ui.focus.FocusRequester

class FocusOrderCancel(
    private val cancle1: FocusRequester,
    private val sure1: FocusRequester
) : (FocusOrder) -> Unit {
    override fun invoke(order: FocusOrder) {
        order.apply {
            down = cancle1
            up = cancle1
            end = sure1
            start = cancle1
        }
    }
}
