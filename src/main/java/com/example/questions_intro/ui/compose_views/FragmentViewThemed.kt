/*
 * Lays out one question screen as a full-size column, with a toolbar on top and then survey or
 * regular content chosen by fromSurvey. The caller's state objects and callbacks are handed
 * straight to CreateToolBar, CreateContent or CreateContentSurvey, so the caller keeps selection,
 * scrolling and Next enablement.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.example.questions_intro.ui.model.Questions
import com.example.questions_intro.ui.model.QuestionsChoices
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
^ * Draws the questions screen (FragmentView runs it inside MyAppTheme). The same showSelectedNext state goes to both the
 * toolbar and the content, so a change made by either one shows in both.
 */
@Composable
internal fun FragmentViewThemed(
    screen: Int,
    showSelectedNext: MutableState<Boolean>,
    onSkipClick: () -> Unit,
    onBackClick: () -> Unit,
    fromSurvey: Boolean,
    question: Questions,
    choicesList: List<QuestionsChoices>,
    selectedItems: SnapshotStateMap<Int, Boolean>,
    onNextClick: () -> Unit,
    onItemClick: (Int, Boolean) -> Unit,
    scrollState: LazyGridState,
) {
    // Top arrangement with Start alignment stacks the toolbar above the content, and the column
    // fills the screen over the activity's container color.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.container_clr_activity_questions)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The screen number becomes the toolbar's text, so screen 3 shows as "3".
        CreateToolBar(
            screen.toString(),
            showSelectedNext,
            onSkipClick,
            onBackClick
        )

        // Surveys use their own content layout
        if (fromSurvey) {
            // Both branches get the same arguments in the same order; only the content composable
            // differs.
            CreateContentSurvey(
                question,
                choicesList,
                showSelectedNext,
                selectedItems,
                onNextClick,
                onItemClick,
                scrollState
            )
        } else {
            // Regular questions take this branch, which FragmentView also uses by default since
            // its fromSurvey defaults to false.
            CreateContent(
                question,
                choicesList,
                showSelectedNext,
                selectedItems,
                onNextClick,
                onItemClick,
                scrollState
            )
        }

    }
}
