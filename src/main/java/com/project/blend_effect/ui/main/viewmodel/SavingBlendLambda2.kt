/*
 * Wraps saveBlendedBitmap as a (Bitmap?) -> Unit callback. It captures every argument except the
 * blended bitmap, so a bitmap-producing step can start the save when it finishes.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import org.opencv.core.Size

internal class SavingBlendLambda2(
    private val model: BlendEffectViewModel,
    private val newImageWidth: Float,
    private val newImageHeight: Float,
    private val currentProgress: Ref.IntRef,
    private val overlayBitmap: Bitmap,
    private val outputSize: Size,
    private val context: Context,
    private val total: Int,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) = saveBlendedBitmap(
        model, newImageWidth, newImageHeight, currentProgress,
        overlayBitmap, outputSize, context, total, bitmap
    )
}
