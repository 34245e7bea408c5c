package com.example.ai_enhancer.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Process
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.example.ai_enhancer.ui.main.viewstate.TokenState
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.common.repo.datastore.AppDataStore
import com.project.common.repository.EditorRepository
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AiEnhancerViewModel @Inject constructor(
    private val editorRepository: EditorRepository,
    private val appDataStore: AppDataStore
) : ViewModel() {

    private val _tokenState = MutableStateFlow<TokenState>(TokenState.Loading)

    private val _state = MutableStateFlow<FrameViewState>(FrameViewState.Idle)

    private val _saveState = MutableLiveData<SaveViewState>(SaveViewState.Idle)

    var imageEnhancementJob: Job? = null

    var ramMonitoringJob: Job? = null
    val mask: String = ""


    val imageEnhancedPath = ArrayList<ImagesModel>()

    // Holds the scope the saving work runs in, so it can be cancelled in onCleared
    var savingJob: CoroutineScope? = null
    var currentQuality = SaveQuality.LOW
    var savingWidth = 0
    var savingHeight = 0
    var originalWidth = 0
    var originalHeight = 0
    var fromPhotoEditor = false
    var resultImgPath: String? = null
    var removeWaterMark = false
    var waterMarkAsset = 0

    private val ramThresholdMb: Int = 250

    private val aiEnhancerLogger: String = "Ai_Enhancer"

    /**
     * Unlimited buffer, so sends never suspend. consumeAsFlow allows one collector, so each
     * channel is collected only in init.
     */
    val enhancerIntent = Channel<Any>(Int.MAX_VALUE)
    val saveIntent = Channel<Any>(Int.MAX_VALUE)

    var maxCounter =0
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the handling of the previous intent if it is still suspended
            // when a new one arrives.
            enhancerIntent.consumeAsFlow().debounce(0).collectLatest {

                    when (it) {
                        is AiEnhanceIntents.EnhanceImage -> {
                            // This job is a child of the collector coroutine, not of
                            // collectLatest's block, so a newer intent does not cancel it; the
                            // explicit cancel keeps one enhancement running at a time.
                            imageEnhancementJob?.cancel()
                            imageEnhancementJob = launch(Dispatchers.IO) {
                                startMonitoringRAM(it.context)
                                enhanceImage(it.context, UUID.randomUUID().toString())
                            }
                        }

                        is AiEnhanceIntents.ResetState -> {
                            _state.value = FrameViewState.Idle
                        }

                        is AiEnhanceIntents.ConfirmCroppedImage -> {
                            addCroppedImage(it.index, it.path)
                        }
                    }
            }
        }


        viewModelScope.launch(Dispatchers.IO) {
            saveIntent.consumeAsFlow().debounce(0).collectLatest {

                    when (val intent = it) {
                        is AiEnhancedHomeIntents.SaveImages -> {
                            // Takes a snapshot of the cropped paths at the moment the intent is
                            // handled.
                            saving(intent.context, imageEnhancedPath.map { image -> image.croppedPath })
                        }

                        is AiEnhancedHomeIntents.ResetSaveState -> {
                            // postValue because this runs on an IO thread; LiveData.setValue needs
                            // the main thread.
                            _saveState.postValue(SaveViewState.Idle)
                        }
                        is AiEnhancedHomeIntents.SelectedQualityResult -> {
                            originalWidth = intent.originalWidth
                            originalHeight = intent.originalHeight
                            currentQuality = intent.qualityPref
                            fromPhotoEditor = intent.fromPhotoEditor
                            // An empty path is stored as null.
                            resultImgPath = intent.resultImagePath.ifEmpty {
                                null
                            }
                        }
                        is AiEnhancedHomeIntents.SetWaterMark -> {
                            removeWaterMark = intent.removedStatus
                            waterMarkAsset = intent.asset
                        }
                    }
            }
        }
    }

    /**
     * Runs after the first init block and sets the divisor used by updateCounterAndViewState,
     * which must stay non-zero.
     */
    init {
        val maxMemoryTokens = 20
        maxCounter = maxMemoryTokens
    }

    private suspend fun enhanceImage(context: Context, uuid: String) {
        if (imageEnhancedPath.isNotEmpty()) {
            // Only the first cropped image is enhanced.
            val file = File(imageEnhancedPath[0].croppedPath)
            var counter = 0
            editorRepository.resetValues()
            editorRepository.applyEnhancement(
                context.packageName,
                uuid,
                file,
                { updateCounterAndViewState(0) },
                { bitmap ->
                    counter = maxCounter
                    updateCounterAndViewState(counter)
                    // Becomes null if writing the PNG fails, after progress has already shown 100.
                    resultImgPath = storeImage(context, bitmap)
                },
                { updateErrorForEnhance() },
                {
                    counter++
                    updateCounterAndViewState(counter)
                }
            )
        }
    }

    // Returns the memory used by this process in MB, or null if it can't be read
    private suspend fun getCurrentRamUsageMb(context: Context): Int? {
        return try {
            withContext(Dispatchers.IO) {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
                // totalPss is in KB; 262144 KB gives 256 MB, which is over the 250 MB threshold.
                memoryInfo[0].totalPss / 1024
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun isFilePathInDataDir(context: Context, path: String): Boolean {
        val filesDir = context.filesDir
        val canonicalPath = File(path).canonicalPath
        val dataDirPath = filesDir.canonicalPath
        return canonicalPath.startsWith(dataDirPath)
    }

    private suspend fun saveClicked(quality: SaveQuality) {
        withContext(Dispatchers.Main) {
            currentQuality = quality
        }
    }

    private fun saving(context: Context, list: List<String>) {
        savingJob = viewModelScope
        viewModelScope.launch(Dispatchers.IO) {
            startMonitoringRAM(context)
            // Each path is copied in its own coroutine, so the copies run concurrently and
            // resultImgPath ends up holding whichever finished last.
            list.forEach { path ->
                copyIntoDataDir(context, path)
            }
        }
    }

    private fun startMonitoringRAM(context: Context) {
        ramMonitoringJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                val usedMb = getCurrentRamUsageMb(context)
                // A null reading counts as under the threshold, so polling continues once per
                // second.
                if (usedMb != null && usedMb > ramThresholdMb) {
                    Log.w(aiEnhancerLogger, "RAM usage above threshold: $usedMb MB")
                    // Leaving the loop completes the job, so its isActive turns false.
                    break
                }
                delay(1000)
            }
        }
    }

    private fun storeImage(context: Context, bitmap: Bitmap): String? {
        val directory = File(context.filesDir, "TempDirectoryForSavingImages")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, "${System.currentTimeMillis()}.png")
        try {
            val stream = FileOutputStream(file)
            if (!bitmap.isRecycled) {
                // The quality argument is ignored for lossless PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            stream.close()
            return file.absolutePath
        } catch (e: FileNotFoundException) {
            Log.e("error", "storeImage: ", e)
        } catch (e: IOException) {
            Log.e("error", "storeImage: ", e)
        }
        return null
    }

    private fun updateCounterAndViewState(counter: Int) {
        // Integer math with maxCounter 20: each progress callback adds 5%, so counter 7 gives 35.
        // Success jumps the counter to maxCounter, giving 100.
        val progress = counter * 100 / maxCounter
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = FrameViewState.Progress(progress)
        }
    }

    private fun updateErrorForEnhance() {
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = FrameViewState.Error("Enhancement failed")
        }
    }

    private suspend fun addCroppedImage(
        index: Int,
        path: String
    ) {
        withContext(Dispatchers.Main) {
            if (imageEnhancedPath.isNotEmpty()) {
                _state.value = FrameViewState.UpdateImagePathsWithEnhancement(index, mask, path)
            }
        }
    }

    private fun copyIntoDataDir(context: Context, path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The first pass reads only dimensions, with no pixel memory allocated.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)
            val sampleSize = calculateInSampleSize(options)
            if (sampleSize == null) {
                withContext(Dispatchers.Main) {
                    setImageCorruptError(context)
                }
                return@launch
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            val bitmap = BitmapFactory.decodeFile(path, options)
            if (bitmap == null) {
                withContext(Dispatchers.Main) {
                    setImageCorruptError(context)
                }
                return@launch
            }
            val storedPath = storeImage(context, bitmap)
            if (storedPath == null) {
                withContext(Dispatchers.Main) {
                    setImageCorruptError(context)
                }
                return@launch
            }
            resultImgPath = storedPath
            withContext(Dispatchers.Main) {
                copyIntoDataDirSaveComplete()
            }
        }
    }

    private fun setImageCorruptError(
        context: Context
    ) {
        _state.value =
            FrameViewState.Error(context.getString(R.string.image_is_corrupt))

    }

    private fun copyIntoDataDirSaveComplete() {
        // setValue on LiveData must run on the main thread; callers switch to Main first.
        _saveState.value = SaveViewState.Idle
        ramMonitoringJob?.cancel()
        _state.value = FrameViewState.SaveComplete(0)
    }


    fun calculateInSampleSize(options: BitmapFactory.Options): Int? {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        // BitmapFactory leaves these non-positive when the bounds decode fails, so null here means
        // the file could not be read as an image.
        if (height <= 0 || width <= 0) {
            return null
        }
        var inSampleSize = 1
        if (height > 600 || width > 600) {


            // Once the RAM monitor has stopped, whether after crossing the threshold or by
            // cancellation, images over 600 px return null and the caller reports them as corrupt.
            // A null job does not block here.
            if (ramMonitoringJob?.isActive == false) {
                return null
            }


            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Largest power of 2 that keeps both half dimensions at least 750.
            while (halfHeight / inSampleSize >= 750 && halfWidth / inSampleSize >= 750
            ) {
                inSampleSize *= 2
            }
        }


        return inSampleSize
    }

    override fun onCleared() {
        saveIntent.cancel()
        imageEnhancementJob?.cancel()
        savingJob?.cancel()
        ramMonitoringJob?.cancel()
    }

    fun resetFrameState() {
        _state.value = FrameViewState.Idle
    }

    fun resetSaveState() {
        _saveState.value = SaveViewState.Idle
    }


}
