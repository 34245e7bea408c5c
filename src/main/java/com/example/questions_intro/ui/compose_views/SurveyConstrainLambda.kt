/*
 * Pins a ConstraintLayout child to the parent's bottom with a 14 dp margin, centers it
 * horizontally, and pushes it fully down through vertical bias.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object SurveyConstrainLambda : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(parent.bottom, margin = 14.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            verticalBias = 1f
        }
    }
}
