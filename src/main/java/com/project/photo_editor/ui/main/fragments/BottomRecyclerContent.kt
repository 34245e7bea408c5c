/*
 * Shows the editor's bottom tool list in Compose and passes each tap to
 * BottomTypeSelectedListener. It stores the list state and a remembered coroutine scope on the
 * PhotoEditor so other code can scroll the list, then plays the one-time hint; a null list shows
 * nothing.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.project.common.model.TabsModel
import com.project.photo_editor.ui.compose_views.HorizontalScrollableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun BottomRecyclerContent(list: List<TabsModel>?, editor: PhotoEditor) {

    list?.let {
        val listState = rememberLazyListState()
        editor.scrollState = listState
        editor.scrollCoroutine = rememberCoroutineScope()

        editor.scrollState?.let {
            HorizontalScrollableList(
                items = list,
                scrollState = listState,
                myCallback = BottomTypeSelectedListener(editor)
            )

            // This launch runs on every composition, but the editor's firstTimeScrollAnimation
            // flag limits the hint to a single play.
            editor.scrollCoroutine?.launch(Dispatchers.Main) {
                ScrollToLastItemAnimation(editor, listState, list).animate()
            }
        }
    }
}
