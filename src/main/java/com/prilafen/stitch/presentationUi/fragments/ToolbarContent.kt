/*
 * Composable toolbar for the stitch editor, titled from the stitch string resource, that routes
 * back press and save clicks to fragment actions.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.compose.runtime.Composable
import com.project.common.compose_views.ToolbarCompose

internal class ToolbarContent(private val fragment: StitchEditorFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read from the fragment's resources on each composition.
        val stitch = fragment.resources.getString(com.normelia.collagemaker.photoeffects.photoeditor.R.string.stitch)
        ToolbarCompose(
            title = stitch,
            backPress = BackPressAction(fragment),
            saveClick = SaveClickAction(fragment)
        )
    }
}
