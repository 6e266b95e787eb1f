/*
 * Stateless constraint block that puts an element 50 dp below the parent's top and centers it
 * horizontally.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopMarginConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, margin = 50.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
