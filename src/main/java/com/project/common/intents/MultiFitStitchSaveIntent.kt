package com.project.common.intents

import android.graphics.ColorMatrix

/** Save requests sent to the multi-fit and stitch view models. */
sealed class MultiFitStitchSaveIntent {
    /** Saves the multi-fit picture; a pro user's picture gets no watermark. */
    data class Saving(val isProVersion: Boolean) : MultiFitStitchSaveIntent()

    /** Saves the stitched photos side by side, with the spacing and colour filter shown. */
    data class SavingStitch(
        val spacing: Int,
        val colorMatrix: ColorMatrix,
        val isProVersion: Boolean
    ) : MultiFitStitchSaveIntent()

    /** Saves the stitched photos one above the other, with the spacing and colour filter shown. */
    data class SavingStitchVertical(
        val spacing: Int,
        val colorMatrix: ColorMatrix,
        val isProVersion: Boolean
    ) : MultiFitStitchSaveIntent()
}
