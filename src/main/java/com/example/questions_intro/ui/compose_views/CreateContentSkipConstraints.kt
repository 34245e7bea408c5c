/*
 * Constraint block for the choices grid, keeping it between the subheading and the Next button
 * with 16dp gaps.
 */
package com.example.questions_intro.ui.compose_views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * Creates constraints for views.
 */
internal class CreateContentSkipConstraints(
    private val subheading: ConstrainedLayoutReference,
    private val skipText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Bias 0 keeps the grid against the subheading when it is shorter than the space
            // between its anchors.
            this.verticalBias = 0f
            this.top.linkTo(subheading.bottom, margin = 16f.dp)
            this.bottom.linkTo(skipText.top, margin = 16f.dp)
            this.height = Dimension.preferredWrapContent
        }
    }

}
