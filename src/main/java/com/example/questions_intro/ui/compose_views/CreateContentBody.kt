package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.android.billingclient.api.zzcd
import com.example.questions_intro.ui.model.Questions
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Content of the question constraint layout: heading, subheading,
 * the grid of choices and the Next button.
 */
@Composable
internal fun CreateContentBody(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    question: Questions,
    scrollState: LazyGridState,
    dirty: Int,
    showSelectedNext: MutableState<Boolean>,
    onNextClick: () -> Unit,
    choicesList: List<Choices>,
    selectedItems: SnapshotStateMap<Int, Boolean>,
    interactionSource: MutableInteractionSource,
    onItemClick: (Int, Boolean) -> Unit
) {

    // The measure policy reads contentTracker, so this write makes every recomposition of the
    // content also remeasure.
    contentTracker.value = Unit
    // Clearing the elements and resetting childId starts each composition from an empty set, so
    // references and elements do not pile up across recompositions.
    scope.containerObject.mElements.clear()
    scope.childId = 0

    // This is created only once per scope and cached on it, so later compositions reuse the same
    // object.
    val referencesObject = scope.referencesObject ?: zzcd(scope, 7).also {
        scope.referencesObject = it
    }
    // Because childId was just reset, these four references are created in the same order on every
    // composition.
    val heading = (referencesObject.zza as ConstraintLayoutScope).createRef()
    val nextBtn = (referencesObject.zza as ConstraintLayoutScope).createRef()
    val subHeading = (referencesObject.zza as ConstraintLayoutScope).createRef()
    val skipTxt = (referencesObject.zza as ConstraintLayoutScope).createRef()

    //region
    val head: String = question.heading  //Text Heading
    // The Visual Modifier Layout
    val m0 = with(scope) {
        // The subHeading reference holds the heading text, which is pinned to the top of the
        // parent.
        Modifier
            .padding(
                start = 0.dp,
                top = 10.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            .constrainAs(
                subHeading,
                CreateContentHeadingConstraints
            )
            .wrapContentSize()
    }
    //The Visual Compose Layout
    Text(
        text = head,
        modifier = m0,
        color = colorResource(R.color.tab_txt_clr_question),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h1  //Text Appearance
    )
    //endregion

    //region
    val subHead: String = question.subHeading
    //Constraint Instantiation #T1
    val function: Any = remember(subHeading) {
        // This is rebuilt only when the subHeading reference changes; otherwise the same
        // constraint object is reused.
        CreateContentSubheadingConstraints(subHeading)
    }
    // The Visual Modifier Layout #T1
    val m1 = with(scope) {
        Modifier
            .padding(
                start = 4.dp,
                top = 10.dp,
                end = 4.dp,
                bottom = 0.dp
            )
            .constrainAs(
                skipTxt,
                function as ((ConstrainScope) -> Unit)
            )
            .wrapContentHeight()
    }
    //The Visual Compose Layout #T1
    Text(
        text = subHead,
        modifier = m1,
        color = colorResource(R.color.tab_txt_clr_question),
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
        style = MaterialTheme.typography.subtitle1
    )
    //endregion

    //region
    val choices = choicesList
    val select = selectedItems
    val source = interactionSource
    val itemClick = onItemClick

    val plot = choices
    //Constraint Instantiation #T2
    val function1: Any = remember(skipTxt, nextBtn) {
        // The grid sits between skipTxt and nextBtn, and the constraint object is rebuilt only
        // when one of those references changes.
        CreateContentSkipConstraints(skipTxt, nextBtn)
    }
    // The Visual Modifier Layout #T2
    val m2 = with(scope) {
        Modifier
            .constrainAs(
                heading,
                function1 as ((ConstrainScope) -> Unit)
            )
            .padding(
                horizontal = 0.dp,
                vertical = 0.dp
            )
    }
    // This sets the column layout for the grid of choices.
    val b1 = GridCells.Fixed()
    val b2 = PaddingValues(0.dp)
    val b4 = Arrangement.spacedBy(16f.dp)
    // The grid items are built from the choice list, the selection map and showSelectedNext, so
    // item clicks can update the Next button.
    val k1: Any? = CreateContentChoicesGrid(plot, select, source, itemClick, showSelectedNext)
    // Horizontal and vertical spacing are both 16dp between cells.
    val b3 = Arrangement.spacedBy(16f.dp)
    //The Visual Compose Layout #T2
    LazyVerticalGrid(
        columns = b1,
        modifier = m2,
        state = scrollState,
        contentPadding = b2,
        verticalArrangement = b4,
        horizontalArrangement = b3,
        content = k1 as ((LazyGridScope) -> Unit)
    )
    //endregion

    //region
    // Copied Data
    val value = showSelectedNext.value
    // showSelectedNext.value is read during composition, so a change in selection recomposes the
    // button colours and its enabled state.
    val onClick = onNextClick
    // Local Variable Modifications
    val c8 = 8.dp
    // Selected colours apply when at least one choice is picked; otherwise the plain background
    // and text colours are used.
    val nextSelectedItem: Color = colorResource(R.color.selected_color)
    val nextBackground: Color = colorResource(R.color.question_next_btn_clr)
    val nextItemTextColor: Color = colorResource(R.color.white)
    val nextBackgroundTextColor: Color = colorResource(R.color.question_next_txt_clr)
    //Constraint Instantiation #T3
    val function3: Any = remember(onClick) {
        // A new click handler is made only when onNextClick changes identity.
        CreateContentNextClick(onClick)
    }
    // The Visual Modifier Layout #T3
    val m4 = with(scope) {
        // The padding comes before the background, so the 8dp end gap sits outside the 8dp-rounded
        // background.
        Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = c8,
                bottom = 0.dp
            )
            .constrainAs(nextBtn, CreateContentNextConstraints)
    }
    //The Visual Modifier Layout #T4
    val m5 = m4
        .background(
            if (value) nextSelectedItem
            else nextBackground, RoundedCornerShape(c8)
        )
    //The Visual Modifier Layout #T5
    val m6 = m5
        .clickable(
            enabled = value,
            onClick = function3 as (() -> Unit)
        )
    //The Visual Compose Layout #T6
    Box(
        modifier = m6, contentAlignment = Alignment.TopStart
    ) {
        // The Next label uses padding of 25dp horizontally and 5dp vertically inside the button
        // background, and it stays on one line.
        val nextTxt: String = stringResource(R.string.next)
        // The Visual Modifier Layout #T1
        val m7 = with(scope) {
            Modifier
                .padding(
                    horizontal = 25.dp,
                    vertical = 5.dp
                )
                .wrapContentSize()
        }
        //The Visual Compose Layout #T1
        Text(
            text = nextTxt,
            modifier = m7,
            color = if (value) nextItemTextColor
            else nextBackgroundTextColor,
            maxLines = 1,
            style = MaterialTheme.typography.h2
        )
    }
    //endregion
}
