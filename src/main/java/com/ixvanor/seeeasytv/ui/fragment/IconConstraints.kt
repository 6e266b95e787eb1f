/*
 * Places an element 16 dp below the referenced element.
 */
package com.ixvanor.seeeasytv.ui.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IconConstraints(private val icon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(icon.bottom, margin = 16.dp)
            // Linking both start and end to the parent centers the element horizontally.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
