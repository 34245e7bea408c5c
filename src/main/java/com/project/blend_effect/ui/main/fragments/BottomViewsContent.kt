/*
 * Draws a horizontal list of bottom views and hands its scroll state and coroutine scope to the
 * editor, so ScrollBottomViews and ScrollToBottomView can move it. Each composition stores both on
 * the editor, launches the scroll block, then draws the list.
 */
package com.project.blend_effect.ui.main.fragments

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.project.blend_effect.ui.compose_views.HorizontalScrollableList
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
class BottomViewsContent<T>(
    private val listBottomViews: List<T>?,
    private val editor: BlendEditor
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A null list draws nothing and leaves the editor's scroll fields as they were.
        listBottomViews?.let { list ->
            val scrollState = rememberLazyListState()
            editor.scrollState = scrollState
            val scope = rememberCoroutineScope()
            editor.scrollCoroutine = scope
            scope?.launch(block = ScrollBottomViews(editor))
            editor.scrollState?.let { state ->
                HorizontalScrollableList(
                    elements = list,
                    scrollState = state,
                    onItemClick = ScrollToBottomView(editor)
                )
            }
        }
    }
}
