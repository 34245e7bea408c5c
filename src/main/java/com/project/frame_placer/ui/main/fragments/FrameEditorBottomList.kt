/*
 * Builds the bottom toolbar as a horizontal list and stores its scroll state and coroutine scope
 * on the editor. Taps are wired to FrameEditorBottomClick, and two start-up coroutines run when
 * the list first appears. A null list renders nothing.
 */
package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope

import com.project.frame_placer.ui.compose_views.HorizontalScrollableList

import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun FrameEditorBottomList(list: MutableList<BottomDataModel>?, editor: FrameEditor) {

    if (list != null){
        val state = rememberLazyListState()
        // The state is kept on the editor so code outside this composable can drive the same list.
        editor.scrollState = state
        val coroutineScope = rememberCoroutineScope()
        editor.scrollCoroutine = coroutineScope
        // Both launches run in effects keyed on the list state, so they start once per list state.
        LaunchedEffect(state) {
            // Launching in the remembered scope means the job is cancelled only when this
            // composable leaves composition, not when the effect restarts.
            coroutineScope.launch(block = FrameEditorScrollStart(editor))
        }
        editor.scrollState?.let { scrollState ->
            HorizontalScrollableList(
                list = list,
                state = scrollState,
                onItemClick = FrameEditorBottomClick(editor)
            )
            // Plays the scroll-forward-and-back animation from scrollListSequence once per scroll
            // state.
            LaunchedEffect(scrollState) {
                editor.scrollCoroutine?.launch {
                    scrollListSequence(scrollState)
                }
            }
        }
    }
}
