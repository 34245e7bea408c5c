/*
 * Room calls each from/to pair in opposite directions, when it writes a column and when it reads
 * it back, so every pair must round-trip. Null maps to null both ways.
 */
package com.project.common.data_source

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.graphics.BlendModeCompat
import androidx.room.TypeConverter
import java.io.ByteArrayOutputStream

/**
 * How the draft tables store what SQLite has no type for: float arrays and lists as
 * comma-separated text, bitmaps as PNG bytes, blend modes by name.
 */
class DraftTypeConverters {

    @TypeConverter
    fun fromFloatArray(values: FloatArray?): String? = values?.joinToString(",")

    /**
     * Empty text needs its own case because "".split(",") yields one empty piece, which toFloat
     * would reject. "1.0,2.5" becomes [1.0, 2.5], and an empty array is stored as "".
     */
    @TypeConverter
    fun toFloatArray(text: String?): FloatArray? =
        text?.let { if (it.isEmpty()) FloatArray(0) else it.split(",").map(String::toFloat).toFloatArray() }

    @TypeConverter
    fun fromFloatList(values: List<Float>?): String? = values?.joinToString(",")

    /**
     * Follows the same rule as toFloatArray, returning a list instead.
     */
    @TypeConverter
    fun toFloatList(text: String?): List<Float>? =
        text?.let { if (it.isEmpty()) emptyList() else it.split(",").map(String::toFloat) }

    /**
     * PNG is lossless, so masks and stickers come back with the exact pixels that were stored.
     */
    @TypeConverter
    fun fromBitmap(bitmap: Bitmap?): ByteArray? = bitmap?.let {
        ByteArrayOutputStream().use { out ->
            it.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.toByteArray()
        }
    }

    /**
     * Gives null if the bytes don't decode as an image.
     */
    @TypeConverter
    fun toBitmap(bytes: ByteArray?): Bitmap? = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    @TypeConverter
    fun fromBlendMode(mode: BlendModeCompat?): String? = mode?.name

    /**
     * valueOf throws for a name that isn't a BlendModeCompat constant.
     */
    @TypeConverter
    fun toBlendMode(name: String?): BlendModeCompat? = name?.let { BlendModeCompat.valueOf(it) }
}
