/*
 * Runs an AI image enhancement screen and its save step, and publishes the results to the UI. Work
 * arrives as intents on two unlimited channels, and the init block drains each one on the IO
 * dispatcher. enhanceImage hands the first cropped image to EditorRepository along with callbacks
 * that share one counter. Progress, results and errors go out through the state StateFlow, while
 * save status goes through LiveData. A RAM-polling job runs alongside; once it ends,
 * calculateInSampleSize refuses to downscale large images.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Process
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.ai_enhancer.ui.main.intents.EnhancerIntent
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.example.ai_enhancer.ui.main.viewstate.TokenState
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.photo_editor.ui.main.intent.SaveIntent
import com.project.common.repo.datastore.AppDataStore
import com.project.common.repository.EditorRepository
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AiEnhancerViewModel @Inject constructor(
    val editorRepository: EditorRepository,
    val appDataStore: AppDataStore
) : ViewModel() {

    private val _tokenState = MutableStateFlow<TokenState>(TokenState.Loading)

    /**
     * Callers set this on the Main dispatcher.
     */
    val _state = MutableStateFlow<FrameViewState>(FrameViewState.Idle)
    val state: StateFlow<FrameViewState> get() = _state

    /**
     * It is written through value, so callers must be on the main thread.
     */
    val _saveState = MutableLiveData<SaveViewState>(SaveViewState.Idle)
    val saveState: LiveData<SaveViewState> get() = _saveState

    // The index of the last entry copied for the editor.
    var taskCompletedCount = 0

    var imageEnhancementJob: Job? = null

    /**
     * Set by startMonitoringRAM. calculateInSampleSize reads whether this job is still active.
     */
    var ramMonitoringJob: Job? = null
    /**
     * Passed as the mask argument of every UpdateImagePathsWithEnhancement state.
     */
    val mask: String = ""


    /**
     * Only entry 0 is ever sent for enhancement. While the list is empty, enhanceImage and
     * addCroppedImage do nothing.
     */
    val imageEnhancedPath = ArrayList<ImagesModel>()

    // Holds the scope the saving work runs in, so it can be cancelled in onCleared
    var savingJob: CoroutineScope? = null
    /**
     * Replaced by SaveIntent.SaveClick through saveClicked.
     */
    var currentQuality = SaveQuality.LOW
    var savingWidth = 0
    var savingHeight = 0
    var originalWidth = 0
    var originalHeight = 0
    var fromPhotoEditor = false
    var resultImgPath: String? = null
    var removeWaterMark = false
    var waterMarkAsset = 0

    /**
     * The RAM monitor stops once this process's PSS exceeds this many MB.
     */
    val ramThresholdMb: Int = 250

    val aiEnhancerLogger: String = "Ai_Enhancer"

    /**
     * A capacity of Int.MAX_VALUE makes both channels unlimited, so send never suspends.
     */
    val enhancerIntent = Channel<EnhancerIntent>(Int.MAX_VALUE)
    val saveIntent = Channel<SaveIntent>(Int.MAX_VALUE)

    /**
     * Divisor for progress, set to 20 by the second init block.
     */
    var maxCounter =0
    /**
     * Both collectors live in viewModelScope, so they end when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            HandleIntentCollect(this@AiEnhancerViewModel).run()
        }

        viewModelScope.launch(Dispatchers.IO) {
            SaveIntentCollect(this@AiEnhancerViewModel).run()
        }
    }

    /**
     * Init blocks run in declaration order, so this block runs after both collectors have been
     * launched.
     */
    init {
        val maxMemoryTokens = 20
        maxCounter = maxMemoryTokens
    }

    /**
     * Sends the first cropped image to the enhancer with [key] (a blank key asks for a new token
     * first, which AuthKeyStorer keeps); the result's address is preloaded by PreloadImageCallback.
     */
    suspend fun enhanceImage(context: Context, key: String) {
        if (imageEnhancedPath.isNotEmpty()) {
            val file = File(imageEnhancedPath[0].croppedPath)
            // PreloadImageCallback and CounterIncrement receive the same IntRef, so they share one
            // count.
            val counter = Ref.IntRef()
            // Clears the repository's per-run values before the new request.
            editorRepository.resetValues()
            editorRepository.applyEnhancement(
                context.packageName,
                key,
                file,
                AuthKeyStorer(this),
                PreloadImageCallback(this, counter, context),
                ErrorForEnhanceCallback(this),
                CounterIncrement(counter, this)
            )
        }
    }

    // Returns the memory used by this process in MB, or null if it can't be read
    suspend fun getCurrentRamUsageMb(context: Context): Int? {
        return try {
            // The work hops to IO, and any exception, including a failed cast or an empty result,
            // yields null.
            withContext(Dispatchers.IO) {
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
                // totalPss is in KB, so integer division gives MB, e.g. 262000 KB becomes 255 MB.
                memoryInfo[0].totalPss / 1024
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix test, so "files/../cache/a" ends
     * up outside filesDir.
     */
    fun isFilePathInDataDir(context: Context, path: String): Boolean {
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

    /** Runs the save the result screen asked for. */
    suspend fun handleSaveIntent(intent: SaveIntent) {
        when (intent) {
            is SaveIntent.Saving -> {
                // Storing viewModelScope here lets onCleared cancel it. A null context returns
                // without saving.
                savingJob = viewModelScope
                saving(intent.context ?: return, intent.savingModelList)
            }

            is SaveIntent.SaveClick -> saveClicked(intent.resolution)
        }
    }

    /**
     * Polls once a second. A null reading is ignored, and the loop only exits after logging an
     * over-threshold value, which ends the job.
     */
    fun startMonitoringRAM(context: Context) {
        ramMonitoringJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                val usedMb = getCurrentRamUsageMb(context)
                if (usedMb != null && usedMb > ramThresholdMb) {
                    Log.w(aiEnhancerLogger, "RAM usage above threshold: $usedMb MB")
                    break
                }
                delay(1000)
            }
        }
    }

    fun storeImage(context: Context, bitmap: Bitmap): String? {
        val directory = File(context.filesDir, "TempDirectoryForSavingImages")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // The name comes from the millisecond clock, so two saves in the same millisecond write
        // the same file.
        val file = File(directory, "${System.currentTimeMillis()}.png")
        try {
            val stream = FileOutputStream(file)
            // A recycled bitmap still produces an empty file, and its path is still returned.
            if (!bitmap.isRecycled) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            stream.close()
            return file.absolutePath
        } catch (e: FileNotFoundException) {
            Log.e("error", "storeImage: ", e)
        } catch (e: IOException) {
            Log.e("error", "storeImage: ", e)
        }
        // Reached only when opening or writing the file threw.
        return null
    }

    fun updateCounterAndViewState(counter: Int) {
        // Integer percentage, e.g. counter 5 gives 5*100/20 = 25.
        val progress = counter * 100 / maxCounter
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = FrameViewState.UpdateProgress(progress)
        }
    }

    /**
     * Besides showing the error, this stops the RAM monitor, so later calculateInSampleSize calls
     * return null for images over 600 px.
     */
    fun updateErrorForEnhance() {
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = FrameViewState.Error("Error while applying enhance effect")
            runCatching { ramMonitoringJob?.cancel() }
        }
    }

    suspend fun addCroppedImage(
        index: Int,
        path: String
    ) {
        withContext(Dispatchers.Main) {
            if (imageEnhancedPath.isNotEmpty()) {
                // The index is passed through unchanged for the UI to place the path.
                _state.value = FrameViewState.UpdateImagePathsWithEnhancement(index, mask, path)
            }
        }
    }

    private fun setImageCorruptError(
        context: Context
    ) {
        _state.value =
            FrameViewState.Error(context.getString(R.string.image_is_corrupt))

    }

    /**
     * Writes LiveData through value, so it must be called on the main thread. Cancelling the
     * monitor has the same effect on calculateInSampleSize as an error.
     */
    fun copyIntoDataDirSaveComplete() {
        _saveState.value = SaveViewState.Idle
        ramMonitoringJob?.cancel()
        _state.value = FrameViewState.SaveComplete(0)
    }


    fun calculateInSampleSize(options: BitmapFactory.Options): Int? {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        // Non-positive bounds mean the decode could not read the image size.
        if (height <= 0 || width <= 0) {
            return null
        }
        var inSampleSize = 1
        if (height > 600 || width > 600) {


            // A null job compares unequal to false and continues, so only a started-then-finished
            // monitor blocks downscaling.
            if (ramMonitoringJob?.isActive == false) {
                return null
            }


            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Largest power of 2 that keeps both half dimensions at least 750.
            while (halfHeight / inSampleSize >= 750 && halfWidth / inSampleSize >= 750
            ) {
                // Example: 4000x3000 has halves 2000x1500. At 2 they are 1000 and 750, so the
                // value doubles to 4. At 4 they are 500 and 375, so the loop stops at 4. A 700x700
                // image never enters the loop and keeps 1.
                inSampleSize *= 2
            }
        }


        return inSampleSize
    }

    override fun onCleared() {
        // Closing the save channel makes later sends to it fail.
        saveIntent.cancel()
        imageEnhancementJob?.cancel()
        // savingJob is viewModelScope itself, so this cancels every coroutine the ViewModel
        // launched.
        savingJob?.cancel()
        ramMonitoringJob?.cancel()
    }

    fun resetFrameState() {
        _state.value = FrameViewState.Idle
    }

    /**
     * LiveData value write, so callers must be on the main thread.
     */
    fun resetSaveState() {
        _saveState.value = SaveViewState.Idle
    }


}
