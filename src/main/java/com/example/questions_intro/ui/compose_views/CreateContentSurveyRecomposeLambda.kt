package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.updateChangedFlags
import com.example.questions_intro.ui.model.Questions
import com.example.questions_intro.ui.model.QuestionsChoices

/**
 * Holds every argument of a CreateContentSurvey call so the same call can be replayed later with
 * the same state objects.
 */
internal class CreateContentSurveyRecomposeLambda(
    private val question: Questions,
    private val choicesList: List<QuestionsChoices>,
    private val showSelectedNext: MutableState<Boolean>,
    private val selectedItems: SnapshotStateMap<Int, Boolean>,
    private val onNextClick: () -> Unit,
    private val onItemClick: (Int, Boolean) -> Unit,
    private val scrollState: LazyGridState,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {

    /**
     * force is ignored. Every replay passes the saved flags with the lowest bit set, and default
     * unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        CreateContentSurvey(
            question,
            choicesList,
            showSelectedNext,
            selectedItems,
            onNextClick,
            onItemClick,
            scrollState,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
