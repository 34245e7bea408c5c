package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * Creates the measure policy for the constraint layout content.
 *
 * @return The measure policy; [classId] selects which placement is used.
 */
internal fun CreateContentMeasurePolicy(
    contentTracker: MutableState<Unit>,
    measurer: Measurer,
    constraintSet: ConstraintSetForInlineDsl,
    remeasureRequesterState: MutableState<Unit>,
    classId: Int
): MeasurePolicy {

    // Both branches measure the same way and differ only in placement: classId 0 places with
    // CreateContentLayout, and any other value places with CreateContentSurveyLayout.
    val measurePolicy = when (classId) {
        0 -> {
            MeasurePolicy { measurables, constraints ->
                // Read so that content changes trigger a remeasure
                contentTracker.value
                val size = measurer.performMeasure(
                    constraints = constraints,
                    layoutDirection = layoutDirection,
                    constraintSet = constraintSet,
                    measurables = measurables,
                    optimizationLevel = 257
                )
                // Reading this state inside the measure block subscribes to it, so any write to
                // remeasureRequesterState forces a new measure pass.
                remeasureRequesterState.value
                // The layout takes exactly the size the measurer computed for these constraints.
                layout(size.width, size.height, placementBlock = CreateContentLayout(measurer, measurables))
            }
        }

        else -> {
            MeasurePolicy { measurables, constraints ->
                // Read so that content changes trigger a remeasure
                contentTracker.value
                val size = measurer.performMeasure(
                    constraints = constraints,
                    layoutDirection = layoutDirection,
                    constraintSet = constraintSet,
                    measurables = measurables,
                    optimizationLevel = 257
                )
                remeasureRequesterState.value
                layout(size.width, size.height, placementBlock = CreateContentSurveyLayout(measurer, measurables))
            }
        }
    }

    return measurePolicy
}
