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
 * A question's content: heading, subheading, the grid of choices (icon and title) and Next.
 */
@Composable
fun CreateContent(
    question: Questions,
    choicesList: List<QuestionsChoices>,
    showSelectedNext: MutableState<Boolean>,
    selectedItems: SnapshotStateMap<Int, Boolean>,
    onNextClick: () -> Unit,
    onItemClick: (Int, Boolean) -> Unit,
    scrollState: LazyGridState
) {
    // One source for every tile, so pressing a tile shows no ripple (the tiles pass no
    // indication) and the state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    CreateContentConstraintLayout {
        CreateContentBody(
            question,
            scrollState,
            showSelectedNext,
            onNextClick,
            choicesList,
            selectedItems,
            interactionSource,
            onItemClick
        )
    }
}
