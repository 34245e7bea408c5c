/*
 * Stateless constraint block that places the question heading at the top of the parent layout.
 */
package com.example.questions_intro.ui.compose_views

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Creates constraints for views.
 */
internal object CreateContentHeadingConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            this.top.linkTo(this.parent.top)
            // Linking both start and end to the parent centres it horizontally.
            this.start.linkTo(this.parent.start)
            this.end.linkTo(this.parent.end)
        }
    }

}
