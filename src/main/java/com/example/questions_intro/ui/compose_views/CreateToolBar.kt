/*
 * Lays out one fixed-height, full-width row with a back arrow, a label that takes the leftover
 * width, and a Skip text. Each end forwards a tap to the caller's callback through a wrapper
 * remembered per callback instance. The caller supplies the page text and decides what back and
 * skip do.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * The bar above a question: back on the start side, the page in the middle, Skip on the end
 * side.
 */
@Composable
fun CreateToolBar(
    currentPage: String,
    showSelectedNext: MutableState<Boolean>,
    onSkipClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Children are centred on the 56dp height, and the 8dp side padding keeps the arrow and Skip
    // off the screen edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The mirrored arrow flips in right-to-left layouts. Because clickable comes before
        // padding, the 8dp around the icon is part of the tap area. Keying remember on onBackClick
        // reuses the wrapper until a different callback is passed.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back",
            tint = colorResource(id = R.color.tab_txt_clr_question),
            modifier = Modifier
                .clickable(onClick = remember(onBackClick) { ToolBarBackClickLambda(onBackClick) })
                .padding(8.dp)
        )
        // weight(1f) gives the label only the width left after the arrow and Skip are measured, so
        // it is centred in that gap and not in the whole bar. A Skip wider than the arrow shifts
        // the label toward the start.
        Text(
            text = currentPage,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.tab_txt_clr_question),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2
        )
        // maxLines = 1 keeps Skip on one line; the click order and remember keying match the
        // arrow.
        Text(
            text = stringResource(id = R.string.skip),
            modifier = Modifier
                .clickable(onClick = remember(onSkipClick) { ToolBarSkipClickLambda(onSkipClick) })
                .padding(8.dp),
            color = colorResource(id = R.color.tab_txt_clr_question),
            maxLines = 1,
            style = MaterialTheme.typography.h2
        )
    }
}
