/*
 * Stateless constraint block that pins all four edges of an element to its parent.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints sizes the element from the links above, so it covers the whole
            // parent instead of wrapping its content.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
