/*
 * Takes stitch intents and save intents from two unlimited channels, each drained in order by its
 * own IO coroutine started at construction, and answers through the state flow and the saveState
 * live data. Copying turns each picked photo outside filesDir into a private PNG, downscaled and
 * EXIF-rotated, and rewrites its paths in imageEnhancedPath in place. Saving reads croppedPath
 * from that same list and draws the photos into one bitmap along the chosen axis, with the spacing
 * and colour matrix. It then adds a watermark for non-pro saves and hands the bitmap to the
 * repository.
 */
package com.prilafen.stitch.presentationUi.viewModels

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.ExifInterface
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.enum_classes.BgResultEnum
import com.project.common.enum_classes.SaveQuality
import com.project.common.intents.MultiFitStitchSaveIntent
import com.project.common.model.ImagesModel
import com.project.common.repository.EditorRepository
import com.prilafen.stitch.intents.StitchIntent
import com.prilafen.stitch.intents.viewStates.SaveViewState
import com.prilafen.stitch.intents.viewStates.StitchViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * Activity-scoped state of the stitch screens: the picked photos (imageEnhancedPath), the strip's
 * orientation, the draft values BaseFlow copies in, and the two intent channels the gallery and
 * the editor send to (picking and copying photos; saving the strip).
 */
@HiltViewModel
class StitchEditorViewModel @Inject constructor(
    val editorRepository: EditorRepository
) : ViewModel() {

    /**
     * Set directly from IO coroutines; a StateFlow keeps only the latest value, so a screen
     * collecting late sees SaveComplete rather than SaveLoading.
     */
    val _state = MutableStateFlow<StitchViewState>(StitchViewState.Idle)
    val state: StateFlow<StitchViewState> = _state

    /**
     * Written with postValue from background threads, so observers get updates on the main thread,
     * and values posted in quick succession may be merged into the last one.
     */
    val _saveState = MutableLiveData<SaveViewState>(SaveViewState.Idle)
    val saveState: LiveData<SaveViewState> = _saveState

    /**
     * Picked photos in strip order: copyIntoDataDir drops empty slots and rewrites paths,
     * SingleImageEnhancementAndPlacing overwrites one slot, and saving reads each croppedPath.
     */
    val imageEnhancedPath = arrayListOf<ImagesModel>()

    /** true: the photos stand side by side; false: one above the other. */
    var isHorizontalOrientation = true
    val _recyclerViewOrientation = MutableStateFlow(true)
    val recyclerViewOrientation: StateFlow<Boolean> = _recyclerViewOrientation

    /**
     * Index of the photo the editor focuses, starting at the first; updateFocusedImagePosition
     * stores any value without checking it against imageEnhancedPath.
     */
    private val _focusedImagePosition = MutableStateFlow(0)
    val focusedImagePosition: StateFlow<Int> = _focusedImagePosition

    // Draft values, copied from ConstantsCommon by BaseFlow.
    var fromDraft = false
    var parentId = -1L
    var type = ""
    var selectedId = -1L
    var editor = ""

    /**
     * savingHeight caps the stitched picture's cross side, and 0 leaves it uncapped;
     * waterMarkAsset is a drawable id, and 0 means no watermark.
     */
    var currentQuality: SaveQuality = SaveQuality.LOW
    var savingWidth = 0
    var savingHeight = 0
    var waterMarkAsset = 0

    /**
     * Holds the latest copy job started by SaveImages so onCleared can cancel it.
     */
    private var imageEnhancementJob: Job? = null

    // Unlimited capacity: sending never suspends the caller.
    private val _stitchIntent = Channel<StitchIntent>(Channel.UNLIMITED)
    /**
     * Typed as nullable, though the getter always returns _stitchIntent; intents sent here are
     * drained by the first collector in init.
     */
    val stitchIntent: Channel<StitchIntent>? get() = _stitchIntent

    private val _saveIntent = Channel<MultiFitStitchSaveIntent>(Channel.UNLIMITED)
    val saveIntent: Channel<MultiFitStitchSaveIntent>? get() = _saveIntent

    /**
     * Two separate collectors, so a long save does not hold up stitch intents; within each channel
     * intents are still handled one at a time, in send order, and consumeAsFlow allows only this
     * one collection.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            _stitchIntent.consumeAsFlow().collect { handleStitchIntent(it) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            _saveIntent.consumeAsFlow().collect { handleSaveIntent(it) }
        }
    }

    /**
     * A StateFlow replays its last value to new collectors, so a screen sets Idle after handling a
     * one-shot state such as SaveComplete.
     */
    fun resetStitchState() {
        _state.value = StitchViewState.Idle
    }

    fun updateFocusedImagePosition(position: Int) {
        _focusedImagePosition.value = position
    }

    /**
     * Runs on the IO collector: three cases only set state or patch a slot, while SaveImages
     * launches the copy as its own job so later intents are not queued behind it.
     */
    private fun handleStitchIntent(intent: StitchIntent) {
        Log.d("StitchEditorViewModel", "handleIntent: $intent")
        when (intent) {
            is StitchIntent.SetStitch -> _state.value = StitchViewState.UpdateStitch
            is StitchIntent.CalculateImageData -> _state.value = StitchViewState.UpdateMatrixOfImage
            is StitchIntent.SingleImageEnhancementAndPlacing -> {
                // Only added photos take a slot; an out-of-range index is dropped.
                if (intent.backgroundOrAdd == BgResultEnum.ADD_BUTTON.value &&
                    intent.index in imageEnhancedPath.indices
                ) {
                    // Both paths point at the new photo, so it shows uncropped, and the next copy
                    // decides from originalPath whether to copy it.
                    imageEnhancedPath[intent.index].originalPath = intent.path
                    imageEnhancedPath[intent.index].croppedPath = intent.path
                }
            }
            is StitchIntent.SaveImages -> {
                // Only added photos are copied; a background pick leaves the list untouched.
                if (intent.backgroundOrAdd == BgResultEnum.ADD_BUTTON.value) {
                    imageEnhancementJob = viewModelScope.launch(Dispatchers.IO) {
                        copyIntoDataDir(intent.context)
                    }
                }
            }
        }
    }

    /**
     * Copies every picked photo that lies outside the files directory into
     * filesDir/TempDirectoryForSavingImages (scaled down, EXIF rotation applied), then reports
     * SaveComplete, or Error when a photo can't be read.
     */
    private fun copyIntoDataDir(context: Context) {
        // Any Exception, for example from canonicalPath or a file write, ends in Error; an
        // OutOfMemoryError is not an Exception and escapes this catch.
        try {
            _state.value = StitchViewState.SaveLoading
            // Slots whose photo never arrived are dropped.
            imageEnhancedPath.removeAll { it.originalPath.isNullOrEmpty() }
            // Photos are handled in turn; a failure returns at once, leaving earlier photos
            // already pointing at their copies and later ones untouched.
            imageEnhancedPath.forEachIndexed { index, model ->
                val path = model.originalPath
                // A photo already under filesDir is kept as it is, and its croppedPath is reset to
                // originalPath.
                if (!isFilePathInDataDir(context, path)) {
                    // The return inside run leaves copyIntoDataDir itself, since forEachIndexed
                    // and run are inline, so no further progress, Idle or SaveComplete is posted.
                    val bitmap = decodeSampledBitmap(path) ?: run {
                        _state.value = StitchViewState.Error("Unable to load image")
                        return
                    }
                    // storeImage recycles the rotated bitmap it receives, whether or not the write
                    // succeeds.
                    val stored = storeImage(context, rotateImage(bitmap, path), index) ?: run {
                        _state.value = StitchViewState.Error("Unable to load image")
                        return
                    }
                    // Both paths now lie inside filesDir, so a later copy skips this photo.
                    model.originalPath = stored
                    model.croppedPath = stored
                } else {
                    model.croppedPath = path
                }
                // Share of photos done, by integer division: with 3 photos the values are 1*100/3
                // = 33, then 66, then 100.
                _saveState.postValue(SaveViewState.UpdateProgress((index + 1) * 100 / imageEnhancedPath.size))
            }
            _saveState.postValue(SaveViewState.Idle)
            // Also reached when every slot was dropped and the list is empty.
            _state.value = StitchViewState.SaveComplete
        } catch (e: Exception) {
            Log.e("StitchEditorViewModel", "copyIntoDataDir: ", e)
            _state.value = StitchViewState.Error("Unable to load image")
        }
    }

    /**
     * Saves the strip (horizontal or vertical) through the repository; the saved path arrives as
     * SaveViewState.Success, a failure as Error.
     */
    private suspend fun handleSaveIntent(intent: MultiFitStitchSaveIntent) {
        // Destructures through StitchSave's component functions; any other save intent type is
        // ignored.
        val (spacing, colorMatrix, isPro, horizontal) = when (intent) {
            is MultiFitStitchSaveIntent.SavingStitch ->
                StitchSave(intent.spacing, intent.colorMatrix, intent.isProVersion, true)
            is MultiFitStitchSaveIntent.SavingStitchVertical ->
                StitchSave(intent.spacing, intent.colorMatrix, intent.isProVersion, false)
            else -> return
        }
        // Empty crop paths are left out; the same filtered list goes both to stitching and to the
        // repository.
        val paths = imageEnhancedPath.map { it.croppedPath }.filter { it.isNotEmpty() }
        // Throwable rather than Exception, so an OutOfMemoryError from a very long strip becomes a
        // save Error instead of escaping the collector coroutine.
        val bitmap = try {
            stitchBitmap(paths, spacing, colorMatrix, horizontal, savingHeight)
        } catch (e: Throwable) {
            Log.e("StitchEditorViewModel", "stitch: ", e)
            null
        }
        if (bitmap == null) {
            _saveState.postValue(SaveViewState.Error("Failed to save images. Please try again."))
            return
        }
        // Drawn into the stitched bitmap itself, only when the save is not pro and an asset id is
        // set.
        if (!isPro && waterMarkAsset != 0) drawWaterMark(bitmap)
        // The repository reports through three callbacks, each posted to saveState: progress as a
        // number and then a text, the saved path, or a failure message.
        editorRepository.processAndSaveStitchImage(
            bitmap,
            paths,
            { progress, text ->
                _saveState.postValue(SaveViewState.UpdateProgress(progress))
                _saveState.postValue(SaveViewState.UpdateProgressText(text))
            },
            { path -> _saveState.postValue(SaveViewState.Success(path)) },
            { message -> _saveState.postValue(SaveViewState.Error(message)) }
        )
    }

    /**
     * Gives both save intent variants one shape; horizontal comes from which variant arrived.
     */
    private data class StitchSave(
        val spacing: Int,
        val colorMatrix: ColorMatrix,
        val isPro: Boolean,
        val horizontal: Boolean
    )

    /**
     * Joins the photos into one picture. Side by side (horizontal) every photo is scaled to the
     * lowest photo's height, capped at maxSide, and the widths add up, with spacing pixels of
     * white between neighbours; one above the other (vertical) the same with widths and heights
     * swapped. colorMatrix (the filter and adjustments) is applied to every photo. Null when
     * there is no readable photo.
     */
    private fun stitchBitmap(
        paths: List<String>,
        spacing: Int,
        colorMatrix: ColorMatrix,
        horizontal: Boolean,
        maxSide: Int
    ): Bitmap? {
        /**
         * Each photo is decoded at full size; one that fails to decode is skipped silently.
         */
        val photos = paths.mapNotNull { BitmapFactory.decodeFile(it) }
        if (photos.isEmpty()) return null
        /**
         * Horizontal photos of 1200x800 and 900x600 give side 600; a savingHeight of 500 lowers it
         * to 500, while 0, or any value of 600 or more, leaves it at 600.
         */
        var side = photos.minOf { if (horizontal) it.height else it.width }
        if (maxSide in 1 until side) side = maxSide
        /**
         * Computed in Long so the product cannot overflow an Int; at side 500, 1200x800 gives
         * 1200*500/800 = 750, and 900x600 gives 750.
         */
        val lengths = photos.map {
            if (horizontal) (it.width.toLong() * side / it.height).toInt()
            else (it.height.toLong() * side / it.width).toInt()
        }
        /**
         * A negative spacing means no gap.
         */
        val gap = spacing.coerceAtLeast(0)
        /**
         * Gaps fall only between photos: two photos of 750 with spacing 20 give 750+750+20 = 1520.
         */
        val length = lengths.sum() + gap * (photos.size - 1)
        val out = if (horizontal) Bitmap.createBitmap(length, side, Bitmap.Config.ARGB_8888)
        else Bitmap.createBitmap(side, length, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        /**
         * White shows through the gaps.
         */
        canvas.drawColor(Color.WHITE)
        /**
         * FILTER_BITMAP_FLAG smooths the scaling, and the intent's colour matrix is applied to
         * every photo as it is drawn.
         */
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = ColorMatrixColorFilter(colorMatrix)
        }
        var offset = 0
        photos.forEachIndexed { index, photo ->
            val dst = if (horizontal) Rect(offset, 0, offset + lengths[index], side)
            else Rect(0, offset, side, offset + lengths[index])
            // A null source rect draws the whole photo, scaled into dst.
            canvas.drawBitmap(photo, null, dst, paint)
            offset += lengths[index] + gap
            // Each source is recycled once drawn, so its memory can be freed before the next
            // photo.
            photo.recycle()
        }
        return out
    }

    /** The free user's watermark at the bottom right, a quarter of the picture's width. */
    private fun drawWaterMark(target: Bitmap) {
        // Uses the repository's context; a drawable that cannot be loaded skips the watermark.
        val mark = ContextCompat.getDrawable(editorRepository.context, waterMarkAsset) ?: return
        val markWidth = target.width / 4
        // On a 1520-wide picture the mark is 380 wide; intrinsic 200x50 gives a height of
        // 380*50/200 = 95, and with no intrinsic size the height is 380/4 = 95.
        val markHeight = if (mark.intrinsicWidth > 0 && mark.intrinsicHeight > 0)
            markWidth * mark.intrinsicHeight / mark.intrinsicWidth else markWidth / 4
        // The margin is 1/50 of the width (30 for 1520) from the right and bottom edges.
        val margin = target.width / 50
        mark.setBounds(
            target.width - markWidth - margin, target.height - markHeight - margin,
            target.width - margin, target.height - margin
        )
        // Draws straight into target, which has to be mutable; a bitmap from createBitmap(width,
        // height, config) is.
        mark.draw(Canvas(target))
    }

    /**
     * canonicalPath resolves symlinks and ".." before the prefix check.
     */
    private fun isFilePathInDataDir(context: Context, filePath: String): Boolean =
        File(filePath).canonicalPath.startsWith(context.filesDir.canonicalPath)

    /** Halves the decode size while both sides stay at least 800 px. */
    private fun decodeSampledBitmap(pathName: String): Bitmap? {
        // The first pass reads only the bounds and allocates no pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(pathName, options)
        // Bounds of zero or less mean the file is not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        var inSampleSize = 1
        // For a 4000x3000 photo: 3000/2/1 = 1500 and 4000/2/1 = 2000, both at least 800, so the
        // size becomes 2; then 3000/2/2 = 750 stops the loop, giving a 2000x1500 decode.
        while (options.outHeight / 2 / inSampleSize >= 800 && options.outWidth / 2 / inSampleSize >= 800) {
            inSampleSize *= 2
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(pathName, options)
    }

    private fun rotateImage(bitmap: Bitmap, path: String): Bitmap {
        // Only the three plain rotations are mapped; any other value, mirrored ones included, and
        // any failure reading the EXIF give 0.
        val angle = try {
            when (ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } catch (e: Exception) {
            0f
        }
        // With no rotation the caller gets its own bitmap back.
        if (angle == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(angle) }
        // filter true smooths the rotated pixels; the result is a new bitmap, and the source is
        // not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun storeImage(context: Context, image: Bitmap, index: Int): String? {
        val directory = File(context.filesDir, "TempDirectoryForSavingImages")
        if (!directory.exists()) directory.mkdirs()
        // The milliseconds are followed by the index, so photos stored in one pass within the same
        // millisecond get different names.
        val file = File(directory, "${System.currentTimeMillis()}${index}.png")
        return try {
            // use closes the stream even when compress throws.
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            Log.e("StitchEditorViewModel", "storeImage: ", e)
            null
        } finally {
            // Runs in every case, so callers must not touch image afterwards; the check avoids
            // recycling a bitmap twice.
            if (!image.isRecycled) image.recycle()
        }
    }

    /**
     * Cancelling the channels ends both collector loops, and the copy job is cancelled explicitly.
     */
    override fun onCleared() {
        _stitchIntent.cancel()
        _saveIntent.cancel()
        imageEnhancementJob?.cancel()
    }
}
