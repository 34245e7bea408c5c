/*
 * Pins the heading to the parent's top and links both of its sides to the parent's edges, which
 * centres it horizontally.
 */
package com.example.questions_intro.ui.compose_views

import androidx.constraintlayout.compose.ConstrainScope

internal object HeadingConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(createConstraintRef: ConstrainScope) {
        with(createConstraintRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
