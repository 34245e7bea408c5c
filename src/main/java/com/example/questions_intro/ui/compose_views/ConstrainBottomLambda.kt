/*
 * Pins a composable to its parent's bottom with a 14dp margin and centres it between start and
 * end, and vertical bias 1 keeps it bottom-aligned.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(input: ConstrainScope) {
        val inputValue = input
        val inputValueParent = inputValue.parent
        inputValue.bottom.linkTo(inputValueParent.bottom, 14.dp)
        inputValue.start.linkTo(inputValueParent.start)
        inputValue.end.linkTo(inputValueParent.end)
        inputValue.verticalBias = 1f
    }
}
