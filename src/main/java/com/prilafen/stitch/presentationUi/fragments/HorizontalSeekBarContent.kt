/*
 * Composable content that draws a seek bar bound to the fragment's horizontal stitch adapter,
 * reads the fragment's current seek bar alpha, and reports enabled changes back through
 * HorizontalSliderEnabledChange.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.compose.runtime.Composable
import com.prilafen.stitch.presentationUi.adapters.StitchImageHorizontalAdapter
import com.prilafen.stitch.presentationUi.compose_views.SeekBarCompose

internal class HorizontalSeekBarContent(private val fragment: StitchEditorFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing is drawn while the horizontal adapter is null.
        fragment.stitchImageHorizontalAdapter?.let { adapter: StitchImageHorizontalAdapter ->
            SeekBarCompose(
                stitchImageAdapter = adapter,
                alpha = with(fragment) { seekBarAlpha },
                myCallback = HorizontalSliderEnabledChange(fragment)
            )
        }
    }
}
