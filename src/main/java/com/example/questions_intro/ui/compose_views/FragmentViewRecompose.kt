package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.example.questions_intro.ui.model.Questions
import com.example.questions_intro.ui.model.QuestionsChoices

/**
 * One question screen in the app's theme: the toolbar showing [questionId], then the question
 * with its choices and Next button. Surveys ([fromSurvey]) show their choices as pictures.
 * [onCardSelect] gets a choice's index and its new state; Next is enabled while any choice is
 * selected.
 */
@Composable
fun FragmentView(
    questionId: Int,
    questionList: Questions,
    choices: List<QuestionsChoices>,
    showSelectedNext: MutableState<Boolean>,
    selectedItems: SnapshotStateMap<Int, Boolean>,
    onNextClick: () -> Unit,
    onSkipClick: () -> Unit,
    onBackClick: () -> Unit,
    onCardSelect: (Int, Boolean) -> Unit,
    scrollState: LazyGridState,
    fromSurvey: Boolean = false
) {
    MyAppTheme {
        FragmentViewThemed(
            screen = questionId,
            showSelectedNext = showSelectedNext,
            onSkipClick = onSkipClick,
            onBackClick = onBackClick,
            fromSurvey = fromSurvey,
            question = questionList,
            choicesList = choices,
            selectedItems = selectedItems,
            onNextClick = onNextClick,
            onItemClick = onCardSelect,
            scrollState = scrollState
        )
    }
}
