/*
 * Places an element 8 dp below the referenced element.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NewVersionConstraints(private val newVersion: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(newVersion.bottom, margin = 8.dp)
            // Because both start and end link to the parent's edges, the element is centered
            // horizontally.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
