/*
 * Constraint block placing the subheading directly under the heading, centred between the parent's
 * edges.
 */
package com.example.questions_intro.ui.compose_views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Creates constraints for views.
 */
internal class CreateContentSubheadingConstraints(private val heading: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            this.top.linkTo(heading.bottom)
            this.start.linkTo(this.parent.start)
            this.end.linkTo(this.parent.end)
            // Preferred wrap content sizes the text to its content but caps it at the parent's
            // width, so long text wraps.
            this.width = Dimension.preferredWrapContent
        }
    }

}
