package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.example.questions_intro.ui.model.Questions

// Re-runs FragmentView with the same arguments on recomposition
private class FragmentViewRecompose(
    val screen: Int,
    val question: Questions,
    val choicesList: List<Any>,
    val showSelectedNext: MutableState<Boolean>,
    val selectedItems: SnapshotStateMap<Any, Any>,
    val onNextClick: () -> Unit,
    val onSkipClick: () -> Unit,
    val onBackClick: () -> Unit,
    val onItemClick: (Any, Any) -> Unit,
    val scrollState: LazyGridState,
    val fromSurvey: Boolean
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional. Reordering this list can silently swap values whose types
        // match, such as the three () -> Unit callbacks.
        FragmentView(
            screen,
            question,
            choicesList,
            showSelectedNext,
            selectedItems,
            onNextClick,
            onSkipClick,
            onBackClick,
            onItemClick,
            scrollState,
            fromSurvey
        )
    }
}
