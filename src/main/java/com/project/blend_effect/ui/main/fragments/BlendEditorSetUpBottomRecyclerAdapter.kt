package com.project.blend_effect.ui.main.fragments

internal suspend fun blendEditorSetUpBottomRecyclerAdapter(editor: BlendEditor) {
    // snapshotFlow never completes, so this suspends until the caller's scope is cancelled.
    kotlin.with(androidx.compose.runtime.snapshotFlow(BlendEditorSetUpBottomRecyclerAdapterFlow(editor))) {
        collect(BlendEditorObserveFrameData(editor, 1))
    }
}
