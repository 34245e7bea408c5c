/*
 * Draws the confirm/cancel header bar of the background editor and applies those two actions to a
 * BackgroundViewModel. The composable reads the view model's background state as Compose state,
 * and each button passes control to a top-level helper. updateCancel and updateTick share
 * initialBackgroundState as a snapshot: tick stores the current state there, and a later cancel
 * copies it back into _backgroundState. Both helpers post a navigation-style
 * MultiFitStitchViewState to _backgroundStateUpdatesFlow, then leave editing mode and turn colour
 * picking off.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.multi_fit_stitch.presentationUi.viewModels.BackgroundViewModel
import com.project.common.states.BackgroundState
import com.project.common.states.MultiFitStitchViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

@Composable
internal fun MyDialogContent(backgroundViewModel: BackgroundViewModel = viewModel()) {

    val customFont = FontFamily(
        Font(
            R.font.poppins_medium,
        )
    )
    // Collected as Compose state, so the tick handler reads value.value when it is clicked and
    // gets the newest background state, not the one from the first composition.
    val value = backgroundViewModel.backgroundState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(colorResource(id = R.color.editor_bar_clr)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    updateCancel(backgroundViewModel)
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.cross_icon),
                    contentDescription = null,
                    tint = colorResource(id = R.color.tab_txt_clr)
                )
            }
            // weight(1f) gives this box all the row width the two icon buttons leave free, so the
            // title is centred between them.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(3.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.background),
                    color = colorResource(id = R.color.tab_txt_clr),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFont
                )
            }

            IconButton(
                onClick = {
                    updateTick(backgroundViewModel, value.value)
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.tick_icon2),
                    contentDescription = null,
                    tint = colorResource(id = R.color.tab_txt_clr)
                )
            }
        }
    }
}

/**
 * Throws away unconfirmed edits. For example, if tick saved state A and the user then changed it
 * to B, cancel writes A back into _backgroundState.
 */
fun updateCancel(backgroundViewModel: BackgroundViewModel) {
    Log.d("BackgroundViewModel", "updateCancel: BackgroundViewModel")
    backgroundViewModel._backgroundStateUpdatesFlow.apply {
        value = MultiFitStitchViewState.Back
    }
    // When no tick has set a snapshot yet, this block is skipped and the edited state is kept as
    // it is.
    backgroundViewModel.initialBackgroundState?.let {
        Log.d("BackgroundViewModel", "updateCancel: initialBackgroundState "+it)
        backgroundViewModel._backgroundState.value =  it
    }
    backgroundViewModel.isEditing=false
    backgroundViewModel.updatePickColorEnabledOrDisabled(false)
}

fun updateTick(backgroundViewModel: BackgroundViewModel, backgroundState: BackgroundState)
{
    Log.d("BackgroundViewModel", "updateTick: BackgroundViewModel")
    // The tick event carries the confirmed state, so whatever observes the flow gets it without
    // reading the view model again.
    backgroundViewModel._backgroundStateUpdatesFlow.apply {
        this.value =  MultiFitStitchViewState.BackgroundTick(
            backgroundState
        )
    }
    // This becomes the snapshot that a later cancel restores, so confirmed changes stay in place
    // after later edits are cancelled.
    backgroundViewModel.initialBackgroundState = backgroundState
    backgroundViewModel.isEditing=false
    backgroundViewModel.updatePickColorEnabledOrDisabled(false)
}
