/*
 * Draws a horizontal list of bottom views and hands its scroll state and coroutine scope to the
 * editor, so the editor can move it. Each composition stores both on the editor, launches the
 * scroll, then draws the list; a tap selects its tool (BlendEditorBottomTypeSelected).
 */
package com.project.blend_effect.ui.main.fragments

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.project.blend_effect.ui.compose_views.HorizontalScrollableList
import com.project.common.model.TabsModel
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
class BottomViewsContent<T>(
    private val listBottomViews: List<T>?,
    private val editor: BlendEditor
) {

    @Composable
    fun Content() {
        // A null list draws nothing and leaves the editor's scroll fields as they were.
        listBottomViews?.let { list ->
            val scrollState = rememberLazyListState()
            editor.scrollState = scrollState
            val scope = rememberCoroutineScope()
            editor.scrollCoroutine = scope
            // The strip scrolls one item on, as the editor's own strip does.
            scope.launch { scrollState.animateScrollToItem(scrollState.firstVisibleItemIndex + 1) }
            editor.scrollState?.let { state ->
                HorizontalScrollableList(
                    list.filterIsInstance<TabsModel>(),
                    state,
                    BlendEditorBottomTypeSelected(editor)
                )
            }
        }
    }
}
