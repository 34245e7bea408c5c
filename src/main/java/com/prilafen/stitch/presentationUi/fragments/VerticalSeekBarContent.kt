/*
 * Composable content that draws a seek bar bound to the fragment's vertical stitch adapter, reads
 * the fragment's current seek bar alpha, and reports enabled changes back through
 * VerticalSliderEnabledChange.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.compose.runtime.Composable
import com.prilafen.stitch.presentationUi.adapters.StitchImageVerticalAdapter
import com.prilafen.stitch.presentationUi.compose_views.SeekBarCompose

internal class VerticalSeekBarContent(private val fragment: StitchEditorFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing is drawn while the vertical adapter is null.
        fragment.stitchImageVerticalAdapter?.let { adapter: StitchImageVerticalAdapter ->
            SeekBarCompose(
                stitchImageAdapter = adapter,
                alpha = with(fragment) { seekBarAlpha },
                myCallback = VerticalSliderEnabledChange(fragment)
            )
        }
    }
}
