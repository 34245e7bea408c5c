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
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope

import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.common.repository.EditorRepository
import com.project.photo_editor.ui.main.intent.FrameIntent
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.photo_editor.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

@HiltViewModel
class PhotoEditorViewModel @Inject constructor(
    private val editorRepository: EditorRepository,
) : ViewModel() {

    /**
     * UNLIMITED capacity means a send never suspends the caller while the collectors are busy.
     */
    private val effectIntent = Channel<FrameIntent.ApplyEffect>(Channel.UNLIMITED)
    private val saveIntent = Channel<FrameIntent.SaveImage>(Channel.UNLIMITED)

    var waterMarkAsset = 0
    var alreadyDraftAdded = false


    private val _state = MutableStateFlow<FrameViewState>(FrameViewState.Idle)
    fun resetFrameState() {
        _state.value = FrameViewState.Idle
    }

    private var ramMonitoringJob: Job? = null
    private val ramThresholdMb = 250

    private var savingWidth = 0
    private var savingHeight = 0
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
    private var imageEnhancementJob: CloseableCoroutineScope? = null
    private val imageEnhancedPath = ArrayList<ImagesModel>()
    private val filePath = ""
    private val mask = ""
    private var savingJob: CloseableCoroutineScope? = null

    init {
        viewModelScope.run {
            // Each channel gets its own IO collector, so a slow save does not hold up effect
            // handling.
            launch(Dispatchers.IO) {
                effectIntent.consumeAsFlow().handleIntentEffects()
            }
            launch(Dispatchers.IO) {
                saveIntent.consumeAsFlow().handleIntentSaves()
            }
        }
    }

    private suspend fun Flow<FrameIntent.ApplyEffect>.handleIntentEffects() {
        collect { }
    }

    private suspend fun Flow<FrameIntent.SaveImage>.handleIntentSaves() {
        collect { }
    }

    // Memory used by this process in MB, or null if it can't be read
    private suspend fun getCurrentRamUsageMb(context: Context): Int? {
        return try {
            withContext(Dispatchers.IO) {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
                // totalPss is reported in kilobytes, so dividing by 1024 gives whole megabytes,
                // rounded down. Index 0 is this process because only one pid is passed.
                memoryInfo[0].totalPss / 1024
            }
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun replaceImages() {
        for (imagesModel in imageEnhancedPath) {
            withContext(Dispatchers.Main) {
            }
        }
    }

    /**
     * Returns null for non-positive dimensions or when a RAM monitoring job exists but is no
     * longer active. A null job does not stop the calculation.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options): Int? {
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
        effectIntent.cancel()
        saveIntent.cancel()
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
            if (!image.isRecycled) {
                // PNG is lossless, so the quality argument has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            fos.close()
            file.absolutePath
        } catch (e: FileNotFoundException) {
            Log.e("error", "storeImage: ", e)
            null
        } catch (e: IOException) {
            Log.e("error", "storeImage: ", e)
            null
        }
    }

    private fun updateProgress() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                yield() // Allow other coroutines to run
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


    private val _saveState = MutableLiveData<SaveViewState>(SaveViewState.Idle)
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
