package com.project.photo_editor.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Process
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.common.model.SavingModel
import com.project.common.repository.EditorRepository
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.intent.SaveIntent
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import android.graphics.Canvas
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.opencv.core.Size
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

@HiltViewModel
class PhotoEditorViewModel @Inject constructor(
    val editorRepository: EditorRepository,
) : ViewModel() {

    /**
     * UNLIMITED capacity means a send never suspends the caller while the collectors are busy.
     */
    var effectIntent: Channel<EffectIntent>? = Channel(Channel.UNLIMITED)
    var saveIntent: Channel<SaveIntent>? = Channel(Channel.UNLIMITED)

    var waterMarkAsset = 0
    var alreadyDraftAdded = false


    val _state = MutableStateFlow<FrameViewState>(FrameViewState.Idle)
    val state: StateFlow<FrameViewState> get() = _state
    fun resetFrameState() {
        _state.value = FrameViewState.Idle
    }

    var ramMonitoringJob: Job? = null
    val ramThresholdMb = 250

    var savingWidth = 0
    var savingHeight = 0
    var originalWidth: Int = 0
    var originalHeight: Int = 0
    var frameRatio = ""
    var editor = ""
    val thumbType = ""
    var parentId = 0L
    var fromDraft = false
    var removeWaterMark = false
    var doChange = false
    var fromAiEnhancer = false
    /** The scope of the copy into the data folder (SaveImages); its children do the per-image work. */
    var imageEnhancementJob: CoroutineScope? = null
    val imageEnhancedPath = ArrayList<ImagesModel>()
    private val filePath = ""
    val mask = ""
    /** The scope of the running save (SaveIntent.Saving); cancelling it stops the save. */
    var savingJob: CoroutineScope? = null

    init {
        viewModelScope.run {
            // Each channel gets its own IO collector, so a slow save does not hold up effect
            // handling.
            launch(Dispatchers.IO) {
                HandleIntentLoop(this@PhotoEditorViewModel).collectIntents(this)
            }
            launch(Dispatchers.IO) {
                SaveIntentLoop(this@PhotoEditorViewModel).collectSaveIntents()
            }
        }
    }

    /** The collector of the draft's flows: 1 image stickers, 2 text stickers (SaveIntentCollector). */
    internal fun handleIntentCollector(type: Int): SaveIntentCollector = SaveIntentCollector(this, type)

    /** The ratio of the photo, "w:h" (or the free "original" form the callers pass). */
    @JvmName("updateFrameRatio")
    fun setFrameRatio(ratio: String) {
        frameRatio = ratio
    }

    // Free memory in MB (currentRamUsageMb), or null if it can't be read
    suspend fun getCurrentRamUsageMb(context: Context): Long? {
        return try {
            withContext(Dispatchers.IO) {
                currentRamUsageMb(context)
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The editor is told to show the first photo (SetImage, a new or enhanced photo). */
    fun prepareImageSet() {
        if (imageEnhancedPath.isNotEmpty()) {
            _state.value = FrameViewState.SetUserImage(imageEnhancedPath[0].croppedPath)
        }
    }

    /** The photo editor has no frame of its own: SetFrame shows the photo like SetImage. */
    fun prepareFrameImages() = prepareImageSet()

    /** The photos were replaced (enhancer result, replace): the editor shows them again. */
    suspend fun replaceImages() {
        for ((index, imagesModel) in imageEnhancedPath.withIndex()) {
            withContext(Dispatchers.Main) {
                _state.value = FrameViewState.UpdateImagePathsWithEnhancement(index, mask, imagesModel.croppedPath)
            }
        }
    }

    /** The crop screen's result replaces the photo on the editor. */
    fun addCroppedImageWork(path: String) {
        _state.value = FrameViewState.SetUserImage(path)
    }

    /** Copies the picked photos into the data folder (copyIntoDataDirJob) in this call's scope. */
    suspend fun copyIntoDataDirWork(context: Context) {
        coroutineScope { copyIntoDataDirJob(this@PhotoEditorViewModel, context) }
    }

    /** One decoded photo is turned by its EXIF orientation and written to the data folder. */
    suspend fun enhanceBitmap(
        bitMap: Bitmap,
        croppedPath: String,
        context: Context,
        index: Int,
        count: Ref.IntRef,
        imageEnhancedCopy: List<ImagesModel>
    ) {
        CopyImageToFile(this, bitMap, croppedPath, context, index, count, imageEnhancedCopy).run()
    }

    /** A photo that could not be decoded. */
    fun copyToDataDir(context: Context) {
        ramMonitoringJob?.cancel()
        ReportCorruptImageFirst(this, context).run()
    }

    /** A photo whose file is gone. */
    fun copyCroppedToDataDir(context: Context) {
        ramMonitoringJob?.cancel()
        ReportCorruptImageSecond(this, context).run()
    }

    /** A photo already in the data folder only counts; the last one completes the copy. */
    fun finishItem(count: Ref.IntRef, imageEnhancedCopy: List<ImagesModel>) {
        count.element++
        if (imageEnhancedCopy.isNotEmpty()) {
            _saveState.value = SaveViewState.UpdateProgress(count.element * 100 / imageEnhancedCopy.size)
        }
        if (count.element == imageEnhancedCopy.size) {
            frameRatio = calculateAspectRatio(originalWidth, originalHeight)
            _saveState.value = SaveViewState.Idle
            ramMonitoringJob?.cancel()
            _state.value = FrameViewState.SaveComplete
        }
    }

    /** Image stickers of a draft, one at a time on the editor. */
    fun imageStickerWork(sticker: FrameChildImageStickerModel) {
        _state.value = FrameViewState.UpdateImageStickersDraft(sticker)
    }

    /** Text stickers of a draft, one at a time on the editor. */
    fun textStickerWork(sticker: FrameChildTextStickerModel) {
        _state.value = FrameViewState.UpdateTextStickersDraft(sticker)
    }

    /** A save click from the Save panel: the chosen quality is kept and the editor is told. */
    fun saveClickedWork(resolution: SaveQuality) {
        currentQuality = resolution
        _saveState.value = SaveViewState.SaveClick(resolution)
    }

    /** SaveIntent.Saving: the photo and its overlay are drawn at the saving size and stored. */
    suspend fun savingWork(context: Context?, savingModelList: List<SavingModel>) {
        context?.let { saving(it, savingModelList) }
    }

    fun setSavingProgress(completed: Int, total: Int) {
        if (total > 0) _saveState.value = SaveViewState.UpdateProgress(completed * 100 / total)
    }

    /** The last layer is drawn: the overlay and watermark go on and the result is stored. */
    suspend fun saveEnhancedImage(
        savingModel: SavingModel,
        partition: Int,
        resultBitmap: Bitmap,
        context: Context,
        total: Int,
        targetSize: Size,
        canvas: Canvas
    ) {
        blendOverlay(
            this, savingModel, Ref.IntRef().apply { element = partition }, resultBitmap, context,
            total, targetSize, canvas
        )
    }

    /** A save that broke off: monitoring stops and the failure is reported. */
    fun finishSaving(context: Context) {
        ramMonitoringJob?.cancel()
        notifySaveFailed(this, context)
    }

    /**
     * Returns null for non-positive dimensions or when a RAM monitoring job exists but is no
     * longer active. A null job does not stop the calculation.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options): Int? {
        var inSampleSize = 1
        val height = options.outHeight
        val width = options.outWidth

        // Return null if either dimension is not positive
        if (height <= 0 || width <= 0) return null

        // Only downsample images larger than 1000 pixels
        if (height > 1000 || width > 1000) {

            // Return null if job is cancelled
            if (ramMonitoringJob?.isActive == false) return null

            // Worked example: for 5000x3000, the halves are 2500 and 1500. A size of 1 gives
            // 2500/1500, which passes, so it becomes 2. That gives 1250/750, which fails on width,
            // so the result is 2.
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // half height and half width at least 1000 pixels.
            while ((halfHeight / inSampleSize) >= 1000 && (halfWidth / inSampleSize) >= 1000) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun calculateAspectRatio(width: Int, height: Int): String {
        // Handle edge case where width or height is 0
        if (width == 0 || height == 0) return "1:1"

        fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)

        // Handle potential exceptions during calculation
        return try {
            // For example, 1920x1080 has a gcd of 120, which gives "16:9".
            val divisor = gcd(width, height)
            "${width / divisor}:${height / divisor}"
        } catch (e: Exception) {
            "1:1" // Fallback to square aspect ratio
        }
    }

    override fun onCleared() {
        // Cancelling the channels ends the consumeAsFlow collectors started in init.
        effectIntent?.cancel()
        saveIntent?.cancel()
        imageEnhancementJob?.cancel()
        savingJob?.cancel()
        ramMonitoringJob?.cancel()
        super.onCleared()
    }

    fun rotateImage(sourceBitmap: Bitmap, angle: Int): Bitmap? {
        return try {
            val matrix = Matrix().apply {
                postRotate(angle.toFloat())
            }
            // The filter flag smooths the rotated pixels. Angles that are not multiples of 90
            // produce a larger bounding bitmap.
            Bitmap.createBitmap(
                sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true
            )
        } catch (e: Exception) {
            Log.e("error", "rotateImage: ", e)
            null
        }
    }

    fun storeImage(image: Bitmap, file: File): String? {
        return try {
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality argument has no effect.
            val saved = !image.isRecycled && image.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            if (saved) file.absolutePath else null
        } catch (e: FileNotFoundException) {
            Log.e("error", "storeImage: ", e)
            null
        } catch (e: IOException) {
            Log.e("error", "storeImage: ", e)
            null
        }
    }

    fun updateProgress() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                yield() // Allow other coroutines to run
                // The photo is placed: the editor shows it (FrameEditorVisibilityAction).
                _state.value = FrameViewState.Success
            } catch (e: Exception) {
                // Handle any errors during progress calculation
                withContext(Dispatchers.Main) {
                    ramMonitoringJob?.cancel()
                    _saveState.value = SaveViewState.Idle
                    _state.value = FrameViewState.Error("Progress error: ${e.message}")

                }
            }
        }
    }


    val _saveState = MutableLiveData<SaveViewState>(SaveViewState.Idle)
    fun resetSaveState() {
        _saveState.value = SaveViewState.Idle
    }

    var currentQuality = SaveQuality.LOW

    fun copyIntoDataDir(newPath: String?, index: Int, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Skip if RAM monitoring has already stopped
            if (ramMonitoringJob?.isActive == false) return@launch

            // Nothing is launched when imageEnhancementJob is null, so in that case no state is
            // updated.
            imageEnhancementJob?.run {
                launch(Dispatchers.IO) {
                    frameRatio = calculateAspectRatio(
                        originalWidth, originalHeight
                    )

                    // LiveData.value must be set on the main thread, so both state updates happen
                    // here.
                    withContext(Dispatchers.Main) {
                        _saveState.value = SaveViewState.Idle
                        ramMonitoringJob?.cancel()
                        // A null path is reported as an error that starts with the image index.
                        if (newPath == null) {
                            _state.value =
                                FrameViewState.Error(index.toString() + " " + context.getString(
                                    R.string.image_loading_failed
                                ))
                        } else {
                            _state.value = FrameViewState.SaveComplete
                        }
                    }
                }
            }
        }
    }
}
