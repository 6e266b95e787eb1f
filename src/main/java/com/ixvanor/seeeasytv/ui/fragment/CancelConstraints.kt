/*
 * Constraint block that aligns an element's bottom with the referenced element's bottom and places
 * it to that element's right.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CancelConstraints(private val cancle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(cancle.bottom)
            // With start linked to cancle's end and end linked to the parent's end, the element is
            // centered in the space to the right of cancle.
            start.linkTo(cancle.end)
            end.linkTo(parent.end)
        }
    }
}
