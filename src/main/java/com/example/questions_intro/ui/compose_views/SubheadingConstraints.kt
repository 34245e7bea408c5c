/*
 * Places the subheading directly under the heading, linked to both parent edges so it stays
 * centred.
 */
package com.example.questions_intro.ui.compose_views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubheadingConstraints(private val heading: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(createConstraintRef: ConstrainScope) {
        with(createConstraintRef) {
            top.linkTo(heading.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // preferredWrapContent sizes to the text but lets the constraints cap the width, so
            // long text wraps within the parent instead of overflowing.
            width = Dimension.preferredWrapContent
        }
    }
}
