/*
 * Composable lambda that draws ToolbarCompose. It passes the multi_fit title, read through the
 * ComposeView's resources, with BackPressAction and SaveAction as callbacks.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.project.common.compose_views.ToolbarCompose
import com.normelia.collagemaker.photoeffects.photoeditor.R

class MultiFitEditorInitClick41(
    private val view: ComposeView,
    private val editor: MultiFitEditor,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ToolbarCompose(
            view.resources.getString(R.string.multi_fit),
            BackPressAction(editor),
            SaveAction(editor)
        )
    }
}
