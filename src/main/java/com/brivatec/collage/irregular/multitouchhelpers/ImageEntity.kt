package com.brivatec.collage.irregular.multitouchhelpers

import android.graphics.Bitmap

/** A picture laid over the irregular collage. */
class ImageEntity(var bitmap: Bitmap? = null)
