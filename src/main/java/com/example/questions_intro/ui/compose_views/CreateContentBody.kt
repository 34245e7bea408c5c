package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.example.questions_intro.ui.model.Questions
import com.example.questions_intro.ui.model.QuestionsChoices
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Content of the question constraint layout: heading, subheading,
 * the grid of choices and the Next button.
 * Inline, so it recomposes together with the layout (see CreateContentConstraintLayout).
 */
@Composable
internal inline fun ConstraintLayoutScope.CreateContentBody(
    question: Questions,
    scrollState: LazyGridState,
    showSelectedNext: MutableState<Boolean>,
    noinline onNextClick: () -> Unit,
    choicesList: List<QuestionsChoices>,
    selectedItems: SnapshotStateMap<Int, Boolean>,
    interactionSource: MutableInteractionSource,
    noinline onItemClick: (Int, Boolean) -> Unit
) {
    val (heading, subheading, grid, nextBtn) = createRefs()

    // The heading is pinned to the top of the parent and centred.
    Text(
        text = question.heading,
        modifier = Modifier
            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
            .constrainAs(heading, CreateContentHeadingConstraints)
            .wrapContentSize(),
        color = colorResource(R.color.tab_txt_clr_question),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h1
    )

    Text(
        text = question.subHeading,
        modifier = Modifier
            .padding(start = 4.dp, top = 10.dp, end = 4.dp, bottom = 0.dp)
            // Rebuilt only when the heading reference changes; otherwise the same constraint
            // object is reused.
            .constrainAs(subheading, remember(heading) { CreateContentSubheadingConstraints(heading) })
            .wrapContentHeight(),
        color = colorResource(R.color.tab_txt_clr_question),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        style = MaterialTheme.typography.subtitle1
    )

    // The grid sits between the subheading and Next, two columns with 16dp between cells both
    // ways. Its items get the selection map and showSelectedNext, so item clicks can update the
    // Next button.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .constrainAs(grid, remember(subheading, nextBtn) { CreateContentSkipConstraints(subheading, nextBtn) })
            .padding(horizontal = 0.dp, vertical = 0.dp),
        state = scrollState,
        contentPadding = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = GridChoicesLambda(choicesList, selectedItems, interactionSource, onItemClick, showSelectedNext)
    )

    // showSelectedNext.value is read during composition, so a change in selection recomposes the
    // button colours and its enabled state. Selected colours apply when at least one choice is
    // picked; otherwise the plain background and text colours are used.
    val value = showSelectedNext.value
    // The padding comes before the background, so the 8dp end gap sits outside the 8dp-rounded
    // background.
    Box(
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .constrainAs(nextBtn, ConstrainBottomLambda)
            .background(
                if (value) colorResource(R.color.selected_color)
                else colorResource(R.color.question_next_btn_clr), RoundedCornerShape(8.dp)
            )
            .clickable(
                enabled = value,
                // A new click handler is made only when onNextClick changes identity.
                onClick = remember(onNextClick) { NextClickLambda(onNextClick) }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Next label uses padding of 25dp horizontally and 5dp vertically inside the button
        // background, and it stays on one line.
        Text(
            text = stringResource(R.string.next),
            modifier = Modifier
                .padding(horizontal = 25.dp, vertical = 5.dp)
                .wrapContentSize(),
            color = if (value) colorResource(R.color.white)
            else colorResource(R.color.question_next_txt_clr),
            maxLines = 1,
            style = MaterialTheme.typography.h2
        )
    }
}
