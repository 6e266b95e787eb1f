/*
 * Focus order for the element tied to sure1: up, down and end keep focus on sure1, and only start
 * moves it to cancle1.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.ui.focus.FocusOrder
import androidx.compose.ui.focus.FocusRequester

class FocusOrderSure(private val sure1: FocusRequester, private val cancle1: FocusRequester) :
    (FocusOrder) -> Unit {
    override fun invoke(order: FocusOrder) {
        order.apply {
            down = sure1
            up = sure1
            end = sure1
            start = cancle1
        }
    }
}
