/*
 * Writes the held Measurer into the receiving semantics under DesignInfoDataKey, so anything that
 * reads that key from the node's semantics gets this measurer.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoDataKey
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurerLambda(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(input: SemanticsPropertyReceiver) {
        val measurerValue = measurer
        input[DesignInfoDataKey] = measurerValue
    }
}
