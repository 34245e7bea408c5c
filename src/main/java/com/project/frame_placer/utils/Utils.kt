package com.project.frame_placer.utils

import android.animation.Animator
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R

import java.io.File
import java.io.FileOutputStream

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.project.common.utils.setString

/**
 * Valid only for 0 until size, so a negative index or one equal to size is rejected, and an empty
 * list is always false.
 */
fun ArrayList<*>.checkForSafety(index: Int): Boolean {
    return index >= 0 && index < size
}

fun ContextWrapper.getFrameEditingTabsModel(): ArrayList<TabsModel> {
    return ArrayList<TabsModel>().apply {
        // The FRAME tab exists only while online, so tab positions shift. Online, FRAME is 0 and
        // TEXT is 1; offline, TEXT is 0. Code that looks tabs up by index must allow for both
        // layouts.
        if (isNetworkAvailable()) {
            add(
                TabsModel(
                    R.string.frame.setString(this@getFrameEditingTabsModel),
                    R.drawable.frame_icon,
                    EditorBottomTypes.FRAME
                )
            )
        }
        add(TabsModel(getString(R.string.text), R.drawable.text_icon, EditorBottomTypes.TEXT))
        add(
            TabsModel(
                R.string.filters.setString(this@getFrameEditingTabsModel),
                R.drawable.filters_icon,
                EditorBottomTypes.FILTERS
            )
        )
        add(
            TabsModel(
                R.string.stickers.setString(this@getFrameEditingTabsModel),
                R.drawable.sticker_icon,
                EditorBottomTypes.STICKER
            )
        )
        add(
            TabsModel(
                R.string.replace.setString(this@getFrameEditingTabsModel),
                R.drawable.replace_main,
                EditorBottomTypes.REPLACE
            )
        )
    }
}

/**
 * Animates the selection of a view by scaling and elevating it when selected,
 * and reverting it back to its original state when deselected, with optional muting.
 *
 * @param listener The listener to be called when the animation ends.
 * @param size Scaling and elevation only apply when this is greater than 1.
 * @param toMute If true, prevents elevation and scaling up when selecting.
 */
fun ZoomableImageView.animateSelection(listener: Animator.AnimatorListener, size: Int, toMute: Boolean) {
    // Selection is read back from z alone. A muted select leaves z at 0, so the next call on that
    // view is again treated as a select.
    val isSelected = z != 0f // If z is non-zero, the view is selected
    val animationFactor = 1.06f // Scaling factor for selection effect
    val elevationValue =
        if (!isSelected && size > 1 && !toMute) 10f else 0f // Elevate only if selecting and not muted
    // With size > 1 and not muted, a scale of 1.0 becomes 1.06 on select, and 1.06 / 1.06 returns
    // it to 1.0 on deselect.
    val scaleXValue = if (isSelected) {
        scaleX / (if (size > 1) animationFactor else 1f) // Reset scale on deselect
    } else scaleX * (if (size > 1 && !toMute) animationFactor else 1f) // Scale up only if size > 1 and not muted

    val scaleYValue = if (isSelected) {
        scaleY / (if (size > 1) animationFactor else 1f)
    } else scaleY * (if (size > 1 && !toMute) animationFactor else 1f)

    animate().setDuration(200L).z(elevationValue).scaleX(scaleXValue).scaleY(scaleYValue)
        .setListener(listener).start()
}

/**
 * Calculates a transformation matrix that scales an image to cover a view while keeping
 * its aspect ratio, and centers it.
 *
 * @param viewWidth Width of the container view.
 * @param viewHeight Height of the container view.
 * @param imageWidth Width of the image.
 * @param imageHeight Height of the image.
 * @return A matrix for scaling and translating the image to cover the view.
 */
fun calculateFitScaleMatrix(
    viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int
): Matrix {
    // The scale is set first and the translation posted after it, so dx and dy are in view pixels
    // and are not scaled again.
    val matrix = Matrix()

    // Convert integer values to float for precise scaling
    val vw = viewWidth.toFloat()
    val vh = viewHeight.toFloat()
    val iw = imageWidth.toFloat()
    val ih = imageHeight.toFloat()

    // Calculate the scaling factor so the image covers the view while maintaining aspect ratio
    val scale = max(vw / iw, vh / ih)

    // Apply the scaling matrix
    matrix.setScale(scale, scale)

    // Compute translation to center the image
    val dx = (vw - scale * iw) / 2f
    val dy = (vh - scale * ih) / 2f

    // Apply translation to center the image
    matrix.postTranslate(dx, dy)

    return matrix
}


/**
 * The callback gets a String path on Q and later, a File below Q, and null when an exception is
 * caught. On Q and later it is never called if the insert fails or no path resolves.
 */
suspend fun Context.saveMediaToStorage(bitmap: Bitmap, function: (Any?) -> Unit) {
    val filename = "${System.currentTimeMillis()}.png" // Dynamic filename
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "${Environment.DIRECTORY_PICTURES}${File.separator}Collage Pic"
                )
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }
            // A null insert returns without calling the callback.
            val uri: Uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            ) ?: return  // Handle failure
            val outputStream = resolver.openOutputStream(uri)
            outputStream!!.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                delay(200)
                outputStream.close()
            }
            // The path comes from the _data lookup in getRealPathFromURI; when that yields null,
            // the callback is skipped.
            getRealPathFromURI(this, uri)?.let { path ->
                withContext(Dispatchers.Main) {
                    function(path) // Return file path to callback
                }
            }
        } else {
            val imageDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Collage Pic"
            )
            // If the directory cannot be created, opening the stream throws and the catch reports
            // null.
            if (!imageDir.exists()) imageDir.mkdirs() // Ensure directory exists
            val imageFile = File(imageDir, filename)
            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                delay(200)
                outputStream.close()
            }
            withContext(Dispatchers.Main) {
                function(imageFile) // Return file to callback
            }
        }
    } catch (e: Exception) {
        // This callback runs on the caller's dispatcher, not on Main like the success paths.
        function(null) // Return null on failure
        Log.d("error", e.toString()) // Log error message
    }
}

/**
 * Maps a Uri to a filesystem path by provider authority. Unknown authorities, and schemes other
 * than content and file, give null.
 */
fun getRealPathFromURI(context: Context, uri: Uri): String? {
    if (DocumentsContract.isDocumentUri(context, uri)) {
        // ExternalStorageProvider
        if ("com.android.externalstorage.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            // Document ids are split as "volume:relative". For example, "primary:DCIM/a.jpg"
            // becomes external storage + "/DCIM/a.jpg", and "1234-5678:DCIM/a.jpg" becomes
            // "/storage/1234-5678/DCIM/a.jpg".
            val split = docId.split(":").toTypedArray()
            val type = split[0]
            return if ("primary".equals(type, ignoreCase = true)) {
                if (split.size > 1) Environment.getExternalStorageDirectory()
                    .toString() + "/" + split[1] else Environment.getExternalStorageDirectory()
                    .toString() + "/"
            } else {
                // non-primary volumes e.g. sd card
                "/storage/" + docId.replace(":", "/")
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            var fileName: String? = null
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(
                    uri,
                    arrayOf(
                        MediaStore.Files.FileColumns.DISPLAY_NAME
                    ), null, null, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    fileName =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
            if (fileName != null) {
                // This path assumes the named file sits directly under Download.
                return (Environment.getExternalStorageDirectory().toString() + "/Download/"
                        + fileName)
            } else {
                var id = DocumentsContract.getDocumentId(uri)
                // An id prefixed "raw:" already holds an absolute path, returned if that file
                // exists. Any other id must parse as a Long, or valueOf throws
                // NumberFormatException.
                if (id.startsWith("raw:")) {
                    id = id.replaceFirst("raw:".toRegex(), "")
                    val file = File(id)
                    if (file.exists()) return id
                }
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            }
        } else if ("com.android.providers.media.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":").toTypedArray()
            val type = split[0]
            var contentUri: Uri? = null
            // A type other than image, video or audio leaves contentUri null, and getDataColumn
            // then returns null.
            contentUri = when (type) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> null
            }
            val selection = "_id=?"
            // This needs the id to contain ':'; without it, split[1] throws
            // ArrayIndexOutOfBoundsException.
            val selectionArgs = arrayOf(split[1])
            return getDataColumn(context, contentUri, selection, selectionArgs)
        }
    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
        // For this authority the last path segment is returned as is, without a _data lookup.
        return if ("com.google.android.apps.photos.content" == uri.authority) uri.lastPathSegment else getDataColumn(
            context,
            uri,
            null,
            null
        )
    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
        return uri.path
    }
    return null
}


/**
 * Reads _data from the first row only. It returns null for a null uri, a null cursor or an empty
 * result. The finally block closes the cursor on every return.
 */
fun getDataColumn(
    context: Context,
    uri: Uri?,
    selection: String?,
    selectionArgs: Array<String>?
): String? {
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    try {
        if (uri == null) return null
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor == null) return null
        if (!cursor.moveToFirst()) return null
        // Throws IllegalArgumentException when the provider has no _data column.
        val column_index: Int = cursor.getColumnIndexOrThrow(column)
        return cursor.getString(column_index)
    } finally {
        cursor?.close()
    }

}

/**
 * Shows the provided message as a short toast.
 *
 * If an error occurs while showing it, the error is logged.
 *
 * @param context The context used to show the toast; nothing is shown if it is null.
 * @param view Not used.
 * @param message The message to be displayed.
 */
fun createOrShowSnackBar(context: Context?, view: ConstraintLayout?, message: String) {
    context?.let {
        try {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }
}


/**
 * Navigates to a destination through the hosting FramePlacerActivity.
 *
 * @param activity The hosting activity; nothing happens unless it is a FramePlacerActivity.
 * @param directions The navigation directions to follow.
 * @param navigationCode Passed on to the activity's navigate call.
 */
fun navigateFragment(
    activity: Activity?, directions: NavDirections, navigationCode: Int
) {
    try {
        if (activity is FramePlacerActivity) {
            (activity).navigate(directions, navigationCode)
        }
    } catch (e: Exception) {
        Log.e("error", "navigate: ", e)
    }
}


fun ContextWrapper.setDrawable(drawable: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(this, drawable)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun ContextWrapper?.loadDrawable(path: String, function: (Any?) -> Unit) {
    this?.let {
        // Decoded at most 500x500. Nothing loads when the receiver is null.
        Glide.with(it).asDrawable().override(500, 500)
            .load(path).into(LoadDrawableTarget(function))
    }
}

suspend fun ZoomableImageView.loadImage(
    url: Any?, size: Pair<Int, Int>, function: (Any?) -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    val listener = LoadImageRequestListener(function, 0) as RequestListener<Drawable>
    // A timestamp signature makes every call a new cache key, so earlier cached results are never
    // reused.
    val requestBuilder = Glide.with(context).load(url).signature(ObjectKey(System.currentTimeMillis()))
        .override(size.first, size.second).listener(listener)
    // The request is built on the caller's dispatcher, but the view load is issued on Main.
    withContext(Dispatchers.Main) {
        requestBuilder.loadImageIntoView(this@loadImage)
    }
}

suspend fun ZoomableImageView.loadImageUpdate(
    url: Any, pair: Pair<Int, Int>, function: (Any) -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    val listener = LoadImageRequestListener(function, 2) as RequestListener<Drawable>
    val requestBuilder = Glide.with(context).load(url).signature(ObjectKey(System.currentTimeMillis())).override(pair.first, pair.second).listener(listener)
    withContext(Dispatchers.Main) {
        requestBuilder?.loadImageUpdateIntoView(this@loadImageUpdate)
    }
}

fun Context.getBitmapOriginalSize(path: Bitmap, function: (Any?) -> Unit) {
    // SIZE_ORIGINAL keeps the bitmap's own dimensions instead of fitting a target.
    Glide.with(this).asBitmap()
        .load(path as Any)
        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .signature(ObjectKey(System.currentTimeMillis()))
        .into(BitmapOriginalSizeTarget(0, function))
}

fun Context.getBitmapWithoutGlideCache(
    path: Any, pair: Pair<Int, Int>, function: (Any?) -> Unit, onFailure: () -> Unit
) {
    val options = RequestOptions()
    // Only the width is tested. A pair such as (0, 300) still loads at original size.
    val size = if (pair.first == 0) {
        Pair(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    } else pair
    // The request times out after 25000 ms.
    Glide.with(this).asBitmap().load(path).timeout(25000)
        .override(size.first, size.second).apply(
            options
        ).into(BitmapWithoutGlideCacheTarget(function, onFailure))
}


fun ContextWrapper.loadImageWithoutCache(path: Any?, function: (Any?) -> Unit) {
    val options = RequestOptions()
    Glide.with(this).asBitmap()
        .load(path)
        .signature(ObjectKey(System.currentTimeMillis()))
        .apply(options).into(BitmapOriginalSizeTarget(2, function))
}

fun Context.loadImageWithBlurWithoutCache(
    path: Bitmap, blurAmount: Float, function: (Any?) -> Unit
) {
    // blurAmount is scaled onto 0..25, so 0.4 gives a radius of 10 and 1.0 gives 25.
    val blurValue = 25 // Max blur value
    val options = RequestOptions().transform(BlurTransformation((blurAmount * blurValue).roundToInt()))
    Glide.with(this).asBitmap()
        .load(path as Any)
        .signature(ObjectKey(System.currentTimeMillis()))
        .apply(options).into(BitmapOriginalSizeTarget(1, function))
}

/**
 * Function to load images using Glide with a timeout.
 */
suspend fun Context.loadMaskFromGlide(path: Any?): Any? =
    suspendCancellableCoroutine { continuation ->
        if (path is String && path.isEmpty()) {
            continuation.resume(null)
        }
        @Suppress("UNCHECKED_CAST")
        val listener = LoadImageRequestListener(continuation, 4) as RequestListener<Bitmap>
        // Masks are decoded at most 180x180. DiskCacheStrategy.ALL keeps both source and result on
        // disk, and the load times out after 25000 ms.
        Glide.with(this).asBitmap().override(180, 180)
            .timeout(25000).load(path)
            .diskCacheStrategy(DiskCacheStrategy.ALL).listener(listener).submit()
    }

/**
 * This variant always scales by 1.06 and elevates to 10 on select, with no size or mute checks.
 */
fun ZoomableImageView.animateSelection(listener: Animator.AnimatorListener) {
    val isSelected = z != 0f // Check if the view is selected based on elevation
    val scaleFactor = 1.06f       // Scale factor for selection
    val targetElevation = if (isSelected) 0f else 10f // Elevation animation
    val targetScaleX = if (isSelected) scaleX / scaleFactor else scaleX * scaleFactor // Scale X animation
    val targetScaleY = if (isSelected) scaleY / scaleFactor else scaleY * scaleFactor // Scale Y animation
    animate().setDuration(200L).z(targetElevation).scaleX(targetScaleX).scaleY(targetScaleY).setListener(listener).start()
}
