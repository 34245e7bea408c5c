/*
 * Lays out a survey question by wrapping ContentSurveyLayout in CreateContentConstraintLayout,
 * taking the same parameters as CreateContent but passing them in a different order.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.example.questions_intro.ui.model.Questions
import com.example.questions_intro.ui.model.QuestionsChoices

/**
 * A survey's content: heading, subheading, the grid of choices shown as pictures with a title
 * below, and Next.
 */
@Composable
fun CreateContentSurvey(
    question: Questions,
    choicesList: List<QuestionsChoices>,
    showSelectedNext: MutableState<Boolean>,
    selectedItems: SnapshotStateMap<Int, Boolean>,
    onNextClick: () -> Unit,
    onItemClick: (Int, Boolean) -> Unit,
    scrollState: LazyGridState
) {
    // Remembered once, so the same source survives recomposition and is shared by every tile.
    val interactionSource = remember { MutableInteractionSource() }
    CreateContentConstraintLayout {
        // The argument order differs from CreateContentBody: showSelectedNext follows
        // interactionSource and onNextClick comes last.
        ContentSurveyLayout(
            question,
            scrollState,
            choicesList,
            selectedItems,
            interactionSource,
            showSelectedNext,
            onItemClick,
            onNextClick
        )
    }
}
