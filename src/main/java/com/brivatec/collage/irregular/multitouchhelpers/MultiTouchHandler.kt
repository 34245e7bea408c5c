/*
 * Pans a cell's photo with one finger. Each move shifts the view matrix by the finger delta and
 * the output-scale matrix by that delta times mScale; for example, 5 px becomes 10 px at mScale 2.
 * Until setMatrices is called, touches only update the last position.
 */
package com.brivatec.collage.irregular.multitouchhelpers

import android.graphics.Matrix
import android.view.MotionEvent

/** Moves a photo inside its cell with one finger; the matrices are the view's own. */
class MultiTouchHandler {
    var mScale = 1f
    var mEnableRotation = false
    private var matrix: Matrix? = null
    private var scaleMatrix: Matrix? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setMatrices(matrix: Matrix, scaleMatrix: Matrix) {
        this.matrix = matrix
        this.scaleMatrix = scaleMatrix
    }

    fun touch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                matrix?.postTranslate(dx, dy)
                scaleMatrix?.postTranslate(dx * mScale, dy * mScale)
                lastX = event.x
                lastY = event.y
            }
        }
    }
}
