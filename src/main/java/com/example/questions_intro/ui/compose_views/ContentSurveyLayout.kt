/*
 * Renders one survey question inside a ConstraintLayout: the heading is pinned to the top, the
 * subheading sits under it, and a two-column lazy grid of choices stretches from below the
 * subheading down to the Next button. Each child is placed by a constraint object passed to
 * constrainAs, and the objects built from other children's references are remembered on those
 * references. The caller owns selectedItems and showSelectedNext. ToggleItemClick flips one map
 * entry and recomputes the flag, and the Next button reads that flag for both its colours and
 * whether it accepts clicks.
 */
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
 * Lays out the heading, subheading, two-column choice grid and Next button inside the survey's
 * constraint layout. Next can be clicked only while some choice is selected.
 * Inline, so it recomposes together with the layout (see CreateContentConstraintLayout).
 */
@Composable
internal inline fun ConstraintLayoutScope.ContentSurveyLayout(
    question: Questions,
    scrollState: LazyGridState,
    choicesList: List<QuestionsChoices>,
    selectedItems: SnapshotStateMap<Int, Boolean>,
    interactionSource: MutableInteractionSource,
    showSelectedNext: MutableState<Boolean>,
    noinline onItemClick: (Int, Boolean) -> Unit,
    noinline onNextClick: () -> Unit
) {
    // All four references are created up front because the grid's constraints name both the
    // subheading and the Next button, and the button is laid out after the grid.
    val (grid, nextButton, heading, subheading) = createRefs()
    Text(
        text = question.heading, modifier = Modifier
            .padding(0.dp, 16.dp, 0.dp, 0.dp)
            .constrainAs(heading, HeadingConstraints)
            .wrapContentSize(), color = colorResource(
            id = R.color.tab_txt_clr_question
        ), style = MaterialTheme.typography.h1, textAlign = TextAlign.Center
    )
    // Keyed on heading, so the same SubheadingConstraints instance is reused across recompositions
    // and rebuilt only if the reference changes; the 4dp side padding keeps wrapped lines off the
    // edges.
    Text(
        text = question.subHeading, modifier = Modifier
            .padding(4.dp, 16.dp, 4.dp, 0.dp)
            .constrainAs(subheading, remember(heading) { SubheadingConstraints(heading) })
            .wrapContentHeight(), color = colorResource(
            id = R.color.tab_txt_clr_question
        ), style = MaterialTheme.typography.subtitle1, lineHeight = 20.sp,
        textAlign = TextAlign.Center
    )
    // The grid takes whatever height lies between the subheading and the Next button, so long
    // choice lists scroll inside it. The scroll position lives in the caller's scrollState rather
    // than here. Cells are spaced 16dp apart in both directions, with no outer padding.
    LazyVerticalGrid(
        modifier = Modifier
            .constrainAs(grid, remember(subheading, nextButton) { GridConstraints(subheading, nextButton) })
            .padding(horizontal = 0.dp),
        contentPadding = PaddingValues(
            0.dp,
            0.dp,
            0.dp,
            0.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        columns = GridCells.Fixed(2),
        state = scrollState,
        content = SurveyGridContent(choicesList, selectedItems, interactionSource, onItemClick, showSelectedNext)
    )

    // Centred 14dp above the bottom. The colours follow showSelectedNext, and clicks are ignored
    // while it is false.
    Box(
        modifier = Modifier
            .padding(0.dp, 0.dp, 8.dp, 0.dp)
            .constrainAs(nextButton, SurveyConstrainLambda)
            .background(
                if (!showSelectedNext.value) colorResource(id = R.color.question_next_btn_clr)
                else colorResource(id = R.color.selected_color),
                RoundedCornerShape(8.dp)
            )
            .clickable(
                enabled = showSelectedNext.value,
                onClick = remember(onNextClick) { SurveyNextClickLambda(onNextClick) }
            )
    ) {
        // The Box has no size of its own, so the button's size comes from this label plus its 25dp
        // and 5dp padding; maxLines = 1 stops the label from wrapping and changing that height.
        Text(
            text = stringResource(id = R.string.next), modifier = Modifier
                .padding(25.dp, 5.dp, 25.dp, 5.dp)
                .wrapContentSize(), color = if (showSelectedNext.value) colorResource(
                id = R.color.white
            ) else
                colorResource(id = R.color.question_next_txt_clr),
            maxLines = 1,
            style = MaterialTheme.typography.h2
        )
    }
}
