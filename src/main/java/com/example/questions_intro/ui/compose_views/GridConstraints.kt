/*
 * Stretches the choice grid vertically between the subheading and a second reference, with a 16dp
 * gap at each end.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GridConstraints(
    private val subheading: ConstrainedLayoutReference,
    private val skipText: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(createConstraintRef: ConstrainScope) {
        with(createConstraintRef) {
            verticalBias = 0f
            top.linkTo(subheading.bottom, 16.dp)
            bottom.linkTo(skipText.top, 16.dp)
            // The height fills the gap between both anchors minus the margins: anchors 100dp apart
            // give a 68dp grid.
            height = Dimension.fillToConstraints
        }
    }
}
