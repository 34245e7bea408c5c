package com.brivatec.collage.irregular.multitouchhelpers

import android.content.Context
import android.graphics.Canvas
import android.view.View

/** The top layer of the irregular collage: pictures laid over the frame. */
class PhotoView(context: Context) : View(context) {
    var imageEntities: MutableList<ImageEntity>? = mutableListOf()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        imageEntities?.forEach { entity -> entity.bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) } }
    }
}
