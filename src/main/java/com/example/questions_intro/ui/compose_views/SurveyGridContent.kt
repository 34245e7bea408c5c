/*
 * Fills a lazy grid with one cell per survey choice. It hands each cell's drawing and selection
 * handling to a single SurveyGridItemContent built on each call. The selection map, interaction
 * source, click callback and next-button flag pass through unchanged, so every cell shares the
 * same state.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.example.questions_intro.ui.model.QuestionsChoices

internal class SurveyGridContent(
    private val choicesList: List<QuestionsChoices>,
    private val selectedItems: SnapshotStateMap<Int, Boolean>,
    private val interactionSource: MutableInteractionSource,
    private val onItemClick: (Int, Boolean) -> Unit,
    private val showSelectedNext: MutableState<Boolean>
) : Function1<LazyGridScope, Unit> {

    override fun invoke(lazyGridScope: LazyGridScope) {
        val itemContent = SurveyGridItemContent(
            items = choicesList,
            selectedItems = selectedItems,
            interactionSource = interactionSource,
            onItemClick = onItemClick,
            showSelectedNext = showSelectedNext
        )
        // Cells are addressed by position, so selection keys are list indices and the count
        // matches choicesList exactly.
        lazyGridScope.items(count = choicesList.size) { index ->
            itemContent(this, index)
        }
    }
}
