/*
 * Places an element 30 dp above the parent's bottom edge.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SureConstraints(private val sure: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(parent.bottom, margin = 30.dp)
            start.linkTo(parent.start)
            // The element is centered horizontally between the parent's start and the start of the
            // referenced element.
            end.linkTo(sure.start)
        }
    }
}
