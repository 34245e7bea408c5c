package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.updateChangedFlags
import com.example.questions_intro.ui.model.Questions
import com.example.questions_intro.ui.model.QuestionsChoices

/**
 * Holds CreateContent's arguments so that the same call can be run again when this scope is
 * redrawn.
 */
internal class CreateContentRecomposeLambda(
    private val question: Questions,
    private val choicesList: List<QuestionsChoices>,
    private val showSelectedNext: MutableState<Boolean>,
    private val selectedItems: SnapshotStateMap<Int, Boolean>,
    private val onNextClick: () -> Unit,
    private val onItemClick: (Int, Boolean) -> Unit,
    private val scrollState: LazyGridState,
    private val `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // ORing 1 into the change flags marks the call as forced, so CreateContent runs again and
        // is not skipped.
        CreateContent(
            question,
            choicesList,
            showSelectedNext,
            selectedItems,
            onNextClick,
            onItemClick,
            scrollState,
            p1,
            updateChangedFlags(`$changed` or 1),
            `$default`
        )
    }
}
