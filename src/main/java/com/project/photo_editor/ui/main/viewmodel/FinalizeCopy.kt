package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import kotlin.jvm.internal.Ref

/** The last photo of a copy into the data folder is written: the copy completes (copyIntoDataDir). */
internal fun finalizeCopy(model: PhotoEditorViewModel, newPath: String?, index: Int, context: Context) {
    model.copyIntoDataDir(newPath, index, context)
}

/** The overlay step of a save is counted: its progress is posted (updateSavingProgress). */
internal fun finishFrame(model: PhotoEditorViewModel, currentProgress: Ref.IntRef, total: Int) {
    updateSavingProgress(model, currentProgress, total)
}
