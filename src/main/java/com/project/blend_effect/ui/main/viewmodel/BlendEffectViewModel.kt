package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.ads.Constants
import androidx.core.graphics.BlendModeCompat
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer
import com.project.blend_effect.ui.main.intent.BlendIntent
import com.project.blend_effect.ui.main.intent.SaveIntent
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.enum_classes.SaveQuality
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.project.common.model.ImagesModel
import com.project.common.model.ImgAttributeModel
import com.project.common.repository.EditorRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * The blend screens' shared state, scoped to BlendEffectEditorActivity: Base fills it from the
 * chosen frame's files (paths of background, foreground, clip and overlay, their blend modes and
 * the photo placements), the gallery adds the picked photo and has it copied into app storage.
 */
@HiltViewModel
class BlendEffectViewModel @Inject constructor(
    val editorRepository: EditorRepository
) : ViewModel() {
    val _state = MutableStateFlow<FrameViewState>(FrameViewState.Idle)
    val state: StateFlow<FrameViewState> get() = _state
    val _saveState = MutableLiveData<SaveViewState>(SaveViewState.Idle)
    val _saveProgress = MutableLiveData<Int>()

    /** Unlimited, so senders queue intents without suspending. */
    var blendIntent: Channel<BlendIntent>? = Channel(Channel.UNLIMITED)

    var fromDraft = false
    var parentId: Long = -1
    var selectedId: Long = -1
    var editor = ""
    var categoryName = ""
    var removeBg = false
    var isUserImgBlack = false

    var bgPath: Any = ""
    var filePath: Any = ""
    var mask: Any = ""
    var blendEffectPath: Any = ""
    var overlayEffectPath: Any = ""
    var fullCanvasEffectPath: Any = ""
    var originalWidth = 0
    var originalHeight = 0
    var frameRatio = ""
    var cropRatio = ""

    /** Blend modes as the frame names them ("BlendMode.SCREEN" ...). */
    var fgEffect = ""
    var blendMode = ""
    var overLayEffect = ""
    var isBlendClip = false
    var isOverlayExist = false
    var applyEffectMask = false

    /** The photo as the crop screen handed it back, and what was done to it there. */
    var imagePath = ""
    var crop = false
    var rotate = false
    var flip = false
    var isImageChanged = false

    var imageEnhancementJob: Job? = null
    var ramMonitoringJob: Job? = null
    var bgRemoverJob: CoroutineScope? = null
    var applyBlendJob: CoroutineScope? = null
    var blendImageSaveJob: Job? = null
    var savingJob: CoroutineScope? = null
    /** Free memory (MB) below which running work is stopped. */
    val ramThresholdMb = 250

    /** Unlimited, so the save panel and the editor send without suspending. */
    var saveIntent: Channel<SaveIntent>? = Channel(Channel.UNLIMITED)

    /** The blended picture (its stored path) that the editor shows and the save starts from. */
    var framePath = ""

    /** Size of the blend canvas: the frame's own size. */
    var currentWidth = 0
    var currentHeight = 0

    /** The photo as it goes into the blend: background removed (when rembg) and enhanced. */
    var imageBgRemovedBitmap: Bitmap? = null

    /** On-device segmentation, made once, for background removal without a connection. */
    var mAnalyzer: MLImageSegmentationAnalyzer? = null

    /** Blending progress: steps done of the steps expected (updateCounterAndViewState). */
    var currentCounter = 0
    var maxCounter = 20

    var currentQuality = SaveQuality.LOW
    var savingWidth = 0
    var savingHeight = 0
    var waterMarkAsset = 0
    var removeWaterMark = false

    /** Placements of the user's photo on the frame (MASKS or USER files). */
    val imgAttributeList = ArrayList<ImgAttributeModel>()
    val imageEnhancedPath = arrayListOf<ImagesModel>()

    init {
        // Blend intents (handleIntents) and save intents (collectSaveIntents), each in order.
        viewModelScope.launch {
            handleIntents()
        }
        viewModelScope.launch {
            collectSaveIntents()
        }
    }

    /** Takes the frame's placements, replacing those of an earlier frame. */
    fun addFrameImageData(list: ArrayList<ImgAttributeModel>) {
        imgAttributeList.clear()
        imgAttributeList.addAll(list)
    }

    /**
     * The photos at paths (a crop's result) take the places of the current ones, in order; with
     * saveImages they are copied into the app's storage again.
     */
    fun changeImage(context: Context, paths: ArrayList<String>, saveImages: Boolean) {
        paths.forEachIndexed { index, path ->
            if (imageEnhancedPath.size > index) {
                imageEnhancedPath[index].croppedPath = path
            } else {
                imageEnhancedPath.add(ImagesModel(originalPath = path, croppedPath = path))
            }
        }
        if (saveImages) {
            blendIntent?.trySend(BlendIntent.SaveImages(context))
        }
    }

    fun resetFrameState() {
        _state.value = FrameViewState.Idle
    }

    fun resetSaveState() {
        _saveState.value = SaveViewState.Idle
    }

    /** A scope for one piece of work: cancelling it stops that work, not the view model. */
    fun workScope(): CoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]))

    /** One more blending step is done: the editor shows the share done, at most 100. */
    fun updateCounterAndViewState() {
        currentCounter++
        val progress = if (maxCounter > 0) currentCounter * 100 / maxCounter else 0
        _state.value = FrameViewState.UpdateProgress(min(progress, 100))
    }

    fun updateErrorForBgRemove() {
        updateErrorForBgRemove1()
    }

    /** Loads the photo (index 0) for the enhancement without background removal. */
    fun enhanceImageCallback(context: Context?): (Bitmap?) -> Unit = EnhanceImageCallback(this, context)

    /** The save panel's save: the chosen quality is kept and the editor told, on the main thread. */
    suspend fun saveClicked(resolution: SaveQuality) {
        currentQuality = resolution
        _saveState.value = SaveViewState.SaveClick(resolution)
    }

    /** Stores the blended picture and shows it (CopyIntoDataDirBlendResultBlock). */
    suspend fun copyIntoDataDirBlendResult(context: Context, bitmap: Bitmap) {
        CopyIntoDataDirBlendResultBlock(context, bitmap, this)()
    }

    /** A draft reopened: its stickers and texts are put back (UpdateImage/TextStickersDraft). */
    suspend fun getImagesAndStickerData() {
        val imageStickers = editorRepository.getImageStickersData(parentId).first()
        val textStickers = editorRepository.getTextStickersData(parentId).first()
        if (imageStickers.isEmpty() && textStickers.isEmpty()) {
            withContext(Dispatchers.Main) { resetFrameState() }
            return
        }
        ImageStickersCollector(this).emit(imageStickers)
        TextStickersCollector(this).emit(textStickers)
    }

    fun updateImageSticker(imageStickerModel: FrameChildImageStickerModel, lastIndex: Int, listSize: List<FrameChildImageStickerModel>) {
        _state.value = FrameViewState.UpdateImageStickersDraft(imageStickerModel, lastIndex == listSize.size - 1)
    }

    fun updateTextSticker(textStickerModel: FrameChildTextStickerModel, lastIndex: Int, listSize: List<FrameChildTextStickerModel>) {
        _state.value = FrameViewState.UpdateTextStickersDraft(textStickerModel, lastIndex == listSize.size - 1)
    }

    /** The mode a frame names ("BlendMode.SCREEN"); an unknown or empty name draws normally. */
    fun getBlendMode(name: String): BlendModeCompat? {
        val mode = name.substringAfter("BlendMode.").trim()
        if (mode.isEmpty()) return null
        return BlendModeCompat.values().firstOrNull { it.name == mode }
    }

    /** Starts the RAM watch (startMonitoringRAM1) that stops the work when memory runs low. */
    fun startMonitoringRAM(context: Context) {
        ramMonitoringJob?.cancel()
        // Started once assigned: the monitor runs while ramMonitoringJob is this job.
        ramMonitoringJob = viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            startMonitoringRAM1(context)
        }
        ramMonitoringJob?.start()
    }

    /**
     * The photo copied into app storage (at index, saved at savedUri) is ready for the crop
     * screen: the copy is complete.
     */
    fun loadAndCropImage(index: Int, context: Context, savedUri: String?) {
        Log.i("TAG", "loadAndCropImage: $index $savedUri")
        ramMonitoringJob?.cancel()
        _state.value = FrameViewState.SaveComplete
    }

    /** Every photo was already in app storage: the copy is complete as it stands. */
    fun repetition() {
        ramMonitoringJob?.cancel()
        _state.value = FrameViewState.SaveComplete
    }

    fun calculateAspectRatio(width: Int, height: Int): String {
        fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
        // A zero side would make the gcd zero, so a square ratio is returned instead.
        if (width == 0 || height == 0) return "1:1"
        val gcdValue = gcd(width, height)
        return "${width / gcdValue}:${height / gcdValue}"
    }

    /** Writes image as a PNG under filesDir/TempDirectoryForSavingImages; null when it fails. */
    fun storeImage(context: Context, image: Bitmap): String? {
        val folder = File(context.filesDir, "TempDirectoryForSavingImages")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File(folder, "" + System.currentTimeMillis() + ".png")
        return try {
            FileOutputStream(file).use { out ->
                if (!image.isRecycled) image.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            file.absolutePath
        } catch (e: Exception) {
            Log.e("error", "storeImage: ", e)
            null
        }
    }

    /** Writes image as a PNG at file (the draft's preview); its path, or null when it fails. */
    fun storeImage(image: Bitmap, file: File): String? {
        return try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { out -> image.compress(Bitmap.CompressFormat.PNG, 100, out) }
            file.absolutePath
        } catch (e: Exception) {
            Log.e("error", "storeImage: ", e)
            null
        }
    }

    /**
     * Power-of-two sample size that brings the picture near 800 px; null when the bounds are
     * unknown, or when the RAM watch has ended for a large picture.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options?): Int? {
        if (options == null) return null
        val height = options.outHeight
        val width = options.outWidth
        if (height <= 0 || width <= 0) return null
        var inSampleSize = 1
        if (height > 800 || width > 800) {
            if (ramMonitoringJob?.isActive == false) return null
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= 800 && halfWidth / inSampleSize >= 800) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun rotateImage(source: Bitmap, angle: Int): Bitmap? {
        return try {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        } catch (e: Exception) {
            Log.e("error", "rotateImage: ", e)
            null
        }
    }
}
