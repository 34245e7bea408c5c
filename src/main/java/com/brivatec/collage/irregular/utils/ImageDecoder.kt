package com.brivatec.collage.irregular.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import com.brivatec.collage.irregular.model.PhotoItem
import com.brivatec.collage.irregular.model.TemplateItem
import org.json.JSONObject

object ImageDecoder {
    /** Longest side, in pixels, a photo is decoded to. */
    @JvmField
    var SAMPLER_SIZE = 512

    /**
     * The irregular templates bundled in assets/frame/ (one JSON file each: "preview" and "photos",
     * a list of [left, top, right, bottom] fractions). No such files ship with the app now, so the
     * list is empty and only the regular layouts are offered.
     */
    @JvmStatic
    fun loadFrameImages(context: Context): List<TemplateItem> {
        val templates = mutableListOf<TemplateItem>()
        val files = runCatching { context.assets.list("frame") }.getOrNull() ?: return templates
        for (name in files.filter { it.endsWith(".json") }.sorted()) {
            runCatching {
                val json = JSONObject(context.assets.open("frame/$name").bufferedReader().use { it.readText() })
                val photos = json.getJSONArray("photos")
                val items = (0 until photos.length()).map { i ->
                    val b = photos.getJSONArray(i)
                    PhotoItem(RectF(b.getDouble(0).toFloat(), b.getDouble(1).toFloat(), b.getDouble(2).toFloat(), b.getDouble(3).toFloat()))
                }
                templates.add(TemplateItem(json.optString("preview"), items.toMutableList()))
            }
        }
        return templates
    }

    /** Decodes a photo with its longest side near SAMPLER_SIZE. */
    @JvmStatic
    fun decodeFile(path: String): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (maxOf(options.outWidth, options.outHeight) / (sample * 2) >= SAMPLER_SIZE) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
