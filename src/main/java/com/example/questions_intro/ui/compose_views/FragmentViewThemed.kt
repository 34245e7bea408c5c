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
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Draws the questions screen inside MyAppTheme. The same showSelectedNext state goes to both the
 * toolbar and the content, so a change made by either one shows in both.
 */
private class FragmentViewThemed(
    val screen: Int,
    val showSelectedNext: MutableState<Boolean>,
    val onSkipClick: () -> Unit,
    val onBackClick: () -> Unit,
    val fromSurvey: Boolean,
    val question: Questions,
    val choicesList: List<Any>,
    val selectedItems: SnapshotStateMap<Any, Any>,
    val onNextClick: () -> Unit,
    val onItemClick: (Any, Any) -> Unit,
    val scrollState: LazyGridState,
) {
    @Composable
    operator fun invoke() {
        MyAppTheme {
            // Fills the whole screen with the activity's container colour. Children stack from the
            // top-left.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.container_clr_activity_questions)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Comes first in the Column, so the toolbar sits above the content. The screen
                // number is passed as text.
                CreateToolBar(
                    screen.toString(),
                    showSelectedNext,
                    onSkipClick,
                    onBackClick
                )

                // Surveys use their own content layout
                if (fromSurvey) {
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
                    // Gets exactly the same arguments as the survey layout. Only the layout
                    // differs.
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
    }
}
