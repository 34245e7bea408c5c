/*
 * Collects scroll-in-progress changes of the editor's scroll state into
 * ObserveScrollStateCollector, and suspends while collecting.
 */
package com.project.blend_effect.ui.main.fragments

internal suspend fun blendEditorSetUpBottomRecyclerAdapter(editor: BlendEditor) {
    androidx.compose.runtime.snapshotFlow { editor.scrollState?.isScrollInProgress }
        .collect(ObserveScrollStateCollector(editor))
}
