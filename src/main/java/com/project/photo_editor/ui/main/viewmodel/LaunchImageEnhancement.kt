/*
 * Starts copyIntoDataDirWork on the IO dispatcher inside imageEnhancementJob, returning null when
 * that scope is absent.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LaunchImageEnhancement(private val model: PhotoEditorViewModel) {
    fun run(context: Context): Job? =
        model.imageEnhancementJob?.launch(Dispatchers.IO) {
            model.copyIntoDataDirWork(context)
        }
}
