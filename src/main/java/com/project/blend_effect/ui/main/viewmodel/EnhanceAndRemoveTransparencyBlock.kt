/*
 * Brightens an image by scaling its colour channels, then uses OpenCV to crop it to the bounding
 * box of its largest non-transparent region. An EnhanceResultCallback built around the enhanced
 * copy receives one bitmap: the crop on success, or the uncropped enhanced copy on every early
 * exit.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import kotlinx.coroutines.CoroutineScope
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.imgproc.Imgproc

internal class EnhanceAndRemoveTransparencyBlock(
    private val bitmap: Bitmap,
    private val recycle: Boolean,
    private val model: BlendEffectViewModel,
    private val context: Context,
) {
        operator fun invoke(scope: CoroutineScope) {
            val bitmap = bitmap
            // First, enhance the image using Android's ColorMatrix
            val enhancedBitmap = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(enhancedBitmap)
            val paint = Paint()

            // ColorMatrix for enhancement (contrast/brightness)
            val colorMatrix = ColorMatrix(
                floatArrayOf(
                    1.09f, 0f, 0f, 0f, 0f,   // Red
                    0f, 1.09f, 0f, 0f, 0f,   // Green
                    0f, 0f, 1.09f, 0f, 0f,   // Blue
                    0f, 0f, 0f, 1f, 0f    // Alpha
                )
            )

            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            // The source is recycled only after drawBitmap has copied it into enhancedBitmap, and
            // later steps use only the copy.
            if(recycle)
                if(!bitmap.isRecycled)
                    bitmap.recycle()
            // Created before the OpenCV steps so that each exit path below hands its bitmap to the
            // same callback.
            val result = EnhanceResultCallback(scope, enhancedBitmap, model, context)


            // Now remove transparent regions using OpenCV
            val mat = Mat()
            Utils.bitmapToMat(enhancedBitmap, mat)

            if (mat.empty()) {
                System.out.println("Error: Image not loaded")
                mat.release()
                result(enhancedBitmap)
                return
            }

            // Check if the image has an alpha channel
            if (mat.channels() < 4) {
                System.out.println("Error: Image does not have an alpha channel")
                mat.release()
                result(enhancedBitmap)
                return
            }

            // Split the image into its channels
            val channels = mutableListOf<Mat>()
            Core.split(mat, channels)
            val alphaChannel = channels[3]

            // Threshold the alpha channel to get a binary mask
            val thresh = Mat()
            // With a threshold of 0, any alpha above 0 becomes 255 and fully transparent pixels
            // stay 0, so even alpha 1 counts as visible.
            Imgproc.threshold(alphaChannel, thresh, 0.0, 255.0, Imgproc.THRESH_BINARY)
            // thresh holds its own data, so the split channels can be freed here.
            channels.forEach { it.release() }

            // Find contours in the thresholded image
            val contours = mutableListOf<MatOfPoint>()
            // RETR_EXTERNAL keeps only outer outlines, so holes inside an opaque shape do not
            // become separate regions.
            Imgproc.findContours(
                thresh,
                contours,
                Mat(),
                Imgproc.RETR_EXTERNAL,
                Imgproc.CHAIN_APPROX_SIMPLE,
            )
            thresh.release()

            if (contours.isEmpty()) {
                println("No non-transparent regions found")
                mat.release()
                result(enhancedBitmap)
                return
            }

            // Identify the largest contour by area
            val largestContour = contours.maxByOrNull { contour ->
                Imgproc.contourArea(contour)
            }

            largestContour?.let { contour ->
                // Get the bounding box of the largest non-transparent region
                val boundingRect = Imgproc.boundingRect(contour)

                // Crop the image using the bounding rectangle
                val croppedMat = Mat(mat, boundingRect)

                val croppedBitmap = Bitmap.createBitmap(
                    croppedMat.cols(),
                    croppedMat.rows(),
                    Bitmap.Config.ARGB_8888
                )
                Utils.matToBitmap(croppedMat, croppedBitmap)
                croppedMat.release()
                mat.release()

                // Because croppedBitmap differs from enhancedBitmap, the callback recycles the
                // uncropped copy.
                result(croppedBitmap)
            } ?: run {
                mat.release()
                result(enhancedBitmap)
            }
        }

}
