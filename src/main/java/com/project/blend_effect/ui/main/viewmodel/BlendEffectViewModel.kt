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
import com.project.blend_effect.ui.main.intent.BlendIntent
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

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
    var bgRemoverJob: Job? = null
    var applyBlendJob: Job? = null
    var savingJob: CoroutineScope? = null
    /** Free memory (MB) below which running work is stopped. */
    val ramThresholdMb = 250

    /** Placements of the user's photo on the frame (MASKS or USER files). */
    val imgAttributeList = ArrayList<ImgAttributeModel>()
    val imageEnhancedPath = arrayListOf<ImagesModel>()

    init {
        viewModelScope.launch {
            blendIntent?.consumeAsFlow()?.collect {
                when (it) {
                    is BlendIntent.SingleImageEnhancementAndPlacing -> {
                        // Loading is shown only when the select-photo flow is not "new".
                        if (Constants.flowSelectPhotoScr != "new") {
                            _state.value = FrameViewState.Loading
                        }
                        // An index inside the list overwrites both paths; any other appends.
                        if (imageEnhancedPath.size > it.index) {
                            imageEnhancedPath[it.index].originalPath = it.path
                            imageEnhancedPath[it.index].croppedPath = it.path
                        } else {
                            imageEnhancedPath.add(ImagesModel(originalPath = it.path, croppedPath = it.path))
                        }
                        _state.value = FrameViewState.UpdateImagePathsWithEnhancement(mask, it.path)
                    }

                    is BlendIntent.SaveImages -> {
                        val context = it.context
                        imageEnhancementJob = viewModelScope.launch(Dispatchers.IO) {
                            copyIntoDataDir(context)
                        }
                    }
                }
            }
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

    /** Starts the RAM watch (startMonitoringRAM1) that stops the work when memory runs low. */
    fun startMonitoringRAM(context: Context) {
        ramMonitoringJob?.cancel()
        ramMonitoringJob = viewModelScope.launch(Dispatchers.IO) {
            startMonitoringRAM1(context)
        }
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
