/*
 * BackgroundView fills its whole area with a background chosen by a BackgroundState: a bitmap, a
 * solid colour, a checkerboard-style drawable, a gradient, or plain white. setBackgroundState
 * stores the state, clears the cached bitmap and invalidates, and onDraw then dispatches on the
 * stored state. For Image and ApiBG, onDraw draws backgroundBitmap when it is set. When it is
 * null, Image decodes the cropped file and ApiBG starts a Glide request. backgroundPaint is shared
 * by createGradientShader and onDraw, so onDraw resets its shader and colour at the start of every
 * pass.
 */
package com.example.multi_fit_stitch.presentationUi.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.multi_fit_stitch.utils.GradientOrientation
import com.brivatec.collage.irregular.frame.FrameImageListener
import com.project.common.states.BackgroundState
import com.normelia.collagemaker.photoeffects.photoeditor.R

class BackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    View(context, attrs) {

    /**
     * Public and nullable; it is stretched to the full view bounds for the Image and ApiBG states,
     * and setBackgroundState resets it to null on every call.
     */
    var backgroundBitmap: Bitmap? = null
    private var backgroundState: BackgroundState = BackgroundState.None
    private val backgroundPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Both gradient fields are written only by the Gradient branch of onDraw; until then
     * gradientColors is null and createGradientShader has nothing to build.
     */
    private var gradientOrientation = GradientOrientation.HORIZONTAL // Default
    private var gradientColors: List<Int>? = null

    /**
     * Rebuilding here keeps the shader endpoints in step with the new width and height, because
     * the coordinates are taken from the current size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Create the shader when the view's size is known
        createGradientShader()
    }

    /**
     * Builds a LinearGradient on backgroundPaint from gradientColors, with endpoints taken from
     * the orientation and size. For example, a 1080x720 view gives (0,0)-(1080,0) for HORIZONTAL,
     * (0,0)-(0,720) for VERTICAL and (0,0)-(1080,720) for DIAGONAL. Null, empty or single-colour
     * lists only log, and the existing shader is left unchanged.
     */
    private fun createGradientShader() {
        val colors = gradientColors
        if (colors != null && colors.isNotEmpty()) {
            if (colors.size >= 2) {
                val colorsArray = colors.toIntArray()

                val coords = when (gradientOrientation) {
                    GradientOrientation.HORIZONTAL -> floatArrayOf(0f, 0f, width.toFloat(), 0f)
                    GradientOrientation.VERTICAL -> floatArrayOf(0f, 0f, 0f, height.toFloat())
                    GradientOrientation.DIAGONAL -> floatArrayOf(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat()
                    )
                }

                // Passing null positions spaces the colours evenly, and CLAMP repeats the end
                // colours beyond the endpoints.
                backgroundPaint.shader = LinearGradient(
                    coords[0],
                    coords[1],
                    coords[2],
                    coords[3],
                    colorsArray,
                    null,
                    Shader.TileMode.CLAMP
                )
                Log.d(
                    "BackgroundView",
                    "createGradientShader: Shader created with colors $colorsArray and orientation $gradientOrientation"
                )
            } else {
                Log.e(
                    "BackgroundView",
                    "createGradientShader: Invalid gradientColors. Needs at least 2 colors."
                )
            }
        } else {
            Log.e(
                "BackgroundView",
                "createGradientShader: Invalid gradientColors. Needs at least 2 colors."
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A paint with a shader ignores its solid colour, so clearing the shader here lets the
        // Color and EyeDropper branches draw a plain fill after a gradient was set earlier.
        backgroundPaint.shader = null
        backgroundPaint.color = Color.TRANSPARENT // Initialize color

        when (val state = backgroundState) {
            is BackgroundState.Image -> {
                backgroundBitmap?.let {
                    // A null source rect draws the whole bitmap scaled into the view bounds, with
                    // no aspect ratio kept.
                    canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
                } ?: run {
                    Log.d("BackgroundView", "onDraw: BackgroundState.Image - backgroundBitmap is null")
                    // Retry loading the local image
                    state.images?.croppedPath?.let { path ->
                        if (backgroundBitmap == null) {
                        // The file is decoded synchronously inside onDraw. On success the
                        // invalidate call triggers a second draw that takes the bitmap branch. A
                        // null decode result does not invalidate, so the next attempt waits for
                        // some other redraw. The catch path does invalidate, so another draw, and
                        // another decode attempt, follows.
                        try {
                                val options = BitmapFactory.Options()
                                val bitmap = BitmapFactory.decodeFile(path, options)
                                backgroundBitmap = bitmap
                                if (backgroundBitmap != null) {
                                    // Invalidate to trigger onDraw again with the new bitmap
                                    invalidate()
                                } else {
                                    Log.e(
                                        "BackgroundView",
                                        "loadLocalImage: Failed to decode bitmap from path: $path"
                                    )
                                }
                    } catch (e: Exception) {
                        Log.e("BackgroundView", "loadLocalImage: Error loading local image", e)
                                backgroundBitmap = null
                        invalidate()
                    }
                        }
                    }
                }
            }

            is BackgroundState.ApiBG -> {
                backgroundBitmap?.let {
                    canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
                    Log.d("BackgroundView", "onDraw: BackgroundState.ApiBG - $it")
                } ?: run {
                    Log.d("BackgroundView", "onDraw: BackgroundState.ApiBG - backgroundBitmap is null")
                    // Retry loading the API image
                    if (backgroundBitmap == null) {
                        state.images?.let {
                            // The URL is baseUrl with file appended directly, with no separator
                            // added; a null file leaves just baseUrl.
                            it.baseUrl?.let { baseUrl ->
                                val path = baseUrl + (it.file ?: "")
                                // The bitmap is centre-cropped and given corners rounded with a
                                // radius of 16 pixels before being handed to the target.
                                val requestBuilder = Glide.with(context)
                                    .asBitmap()
                                    .load(path)
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(16),
                                    )
                                // No bitmap is drawn in this pass. This method leaves
                                // backgroundBitmap null, so each draw that still finds it null
                                // issues another request.
                                requestBuilder.into(
                                    FrameImageListener(this, 1)
                                )
                            }
                        }
                    }
                }
            }

            is BackgroundState.Color -> {
                backgroundPaint.color = state.color
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
            }

            is BackgroundState.EyeDropper -> {
                backgroundPaint.color = state.color
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
            }

            is BackgroundState.Transparent -> {
                // The drawable is scaled to the view size. If it cannot be resolved, the view
                // falls back to a white fill.
                ContextCompat.getDrawable(context, R.drawable.transparent_bg)?.apply {
                    setBounds(0, 0, width, height)
                    draw(canvas)
                } ?: run {
                    Log.e(
                        "BackgroundView",
                        "onDraw: R.drawable.transparent_bg not found. Drawing white."
                    )
                    canvas.drawColor(Color.WHITE)
                }
            }

            is BackgroundState.Gradient -> {
                // The cast is unchecked, so the element types of gradientList are not verified at
                // this point.
                @Suppress("UNCHECKED_CAST")
                val colors = state.gradientList as List<Int>
                if (colors.size < 2) {
                    Log.e(
                        "BackgroundView",
                        "setGradientBackground: Invalid gradientColors. Needs at least 2 colors."
                    )
                    // Returning here skips all drawing for this frame.
                    return
                }
                Log.d("BackgroundView", "setGradientBackground: gradientColors $colors")
                gradientColors = colors
                // These writes feed createGradientShader and any later onSizeChanged, which
                // rebuild the shader on backgroundPaint.
                gradientOrientation =
                    GradientOrientation.VERTICAL

                createGradientShader()

                // The rectangle is drawn with a separate paint whose gradient runs from the
                // top-left corner to the bottom-right corner. For example, a 400x300 view gets a
                // gradient along (0,0)-(400,300).
                val paint = Paint().apply {
                    shader = LinearGradient(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat(),
                        colors.toIntArray(),
                        null,
                        Shader.TileMode.CLAMP
                    )
                }

                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            }

            // With no background chosen, the view is filled with white.
            BackgroundState.None -> {
                canvas.drawColor(Color.WHITE)
                Log.d("BackgroundView", "onDraw: BackgroundState.None")
            }
        }
    }

    /**
     * A null argument only logs and keeps the previous state, but the bitmap is still cleared and
     * the view redrawn, so a bitmap state loads its image again. Any non-None state sets the tag
     * to "applied", and None sets it to an empty string.
     */
    fun setBackgroundState(backgroundState: BackgroundState?) {
        backgroundBitmap = null
        if (backgroundState != null) {
            if (backgroundState != BackgroundState.None)
                tag = "applied"
            else
                tag = ""
            this.backgroundState = backgroundState
            Log.d("BackgroundView", "setBackgroundState: state $backgroundState")
        } else {
            Log.e("BackgroundView", "setBackgroundState: state is null")
        }
        invalidate()
    }
}
