package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable of this resource id (the frame placeholders of the home and templates rows). */
internal fun Int.asDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)
