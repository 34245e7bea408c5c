/*
 * Holds editor state for a multi-image stitch screen and copies picked images into app-private
 * storage. At construction it starts two IO coroutines that read the intent channels. State goes
 * out to the view through a StateFlow, and save progress through a LiveData. processImage and
 * processImageBg decode a file subsampled toward 800 px, apply its EXIF rotation, write it as PNG
 * under filesDir and point the model at the copy; files already under filesDir are not re-encoded.
 * Both return null once ramMonitoringJob has been assigned and is no longer active.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.common.repository.EditorRepository
import com.project.common.states.BackgroundState
import com.project.common.states.MultiFitStitchViewState
import com.example.multi_fit_stitch.intents.MultiFitIntent
import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.intents.MultiFitStitchSaveIntent
import com.project.common.model.ImgAttributeModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
@SuppressLint("RestrictedApi")
class MultiFitEditorViewModel @Inject constructor(
   val editorRepository: EditorRepository
) : ViewModel() {

    /**
     * Left public so extension functions such as setCorruptImageError can write to it, while the
     * view collects the read-only state.
     */
    val _state = MutableStateFlow<MultiFitStitchViewState>(MultiFitStitchViewState.Idle)
    val state: StateFlow<MultiFitStitchViewState> = _state

    val ramThresholdMb: Int = 250
    var imageEnhancementJob: Job? = null
    var ramMonitoringJob: Job? = null

    val imageEnhancedPath = arrayListOf<ImagesModel>()
    var imageBackgroundPath = ImagesModel()
    val imgAttributeList = arrayListOf<ImgAttributeModel>()


    var bgPath: Any? = null
    var filePath: Any = ""
    var mask: Any = ""
    var waterMarkAsset = 0

    val _saveState = MutableLiveData<SaveViewState>(SaveViewState.Idle)
    val saveState: LiveData<SaveViewState> = _saveState

    var currentQuality: SaveQuality = SaveQuality.LOW
    var savingWidth = 0
    var savingHeight = 0

    var alreadyDraftAdded = false

    // variable to track in which image position is currently focused
    private val _focusedImagePosition = MutableStateFlow<Int>(0)
    val focusedImagePosition : StateFlow<Int> = _focusedImagePosition


    /**
     * An unlimited buffer means send never suspends; intents queue until the IO collector started
     * in init reads them.
     */
    private val _multiFitIntent = Channel<MultiFitIntent>(Channel.UNLIMITED)
    val multiFitIntent : Channel<MultiFitIntent> get() = _multiFitIntent

    private val _multiFitStitchSaveIntent = Channel<MultiFitStitchSaveIntent>(Channel.UNLIMITED)
    val multiFitStitchSaveIntent : Channel<MultiFitStitchSaveIntent> get() = _multiFitStitchSaveIntent

    /**
     * Both collectors run on IO for the ViewModel's lifetime, and viewModelScope cancels them when
     * the ViewModel is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            handleMultiFitIntents(this)
        }
        viewModelScope.launch(Dispatchers.IO) {
            handleMultiFitStitchSaveIntents()
        }

    }

    var backgroundState : BackgroundState = BackgroundState.None

    /**
     * Any exception during the measurement yields null, so callers must treat null as unknown
     * rather than as zero usage.
     */
    suspend fun getCurrentRamUsageMb(context: Context): Int? {
        return try {
            withContext(Dispatchers.IO) {
                RamUsageMb(context).run().toInt()
            }
        } catch (e: Exception) {
            null
        }
    }



    /**
     * Returns progress as ((index + 1) * 100) / imageEnhancedPath.size; for example, index 2 of 4
     * images gives 75. Null means it stopped early because the scope was inactive, monitoring had
     * ended or decoding failed.
     */
    suspend fun processImage(
        scope: CoroutineScope,
        context: Context,
        model: ImagesModel,
        index: Int
    ): Int? {
        if (!scope.isActive) return null;
        if (ramMonitoringJob?.isActive == false) return null
        // Only files outside filesDir are re-encoded; an empty croppedPath, or one already under
        // filesDir, takes the else branch and just reuses originalPath.
        if (model.croppedPath.isNotEmpty() && !isFilePathInDataDir(
                context,
                model.croppedPath
            )
        ) {
            val bitmapScaled = decodeSampledBitmapFromResource(model.croppedPath)

            // Handle null case for the bitmap processing
            if (bitmapScaled == null) {
                return null
            }
            if (ramMonitoringJob?.isActive == false) return null

            // When rotateImage returns a new bitmap it has recycled bitmapScaled, so from here
            // only finalBitmap may be used.
            val rotatedBitmap: Bitmap? = rotateImage(bitmapScaled, model.croppedPath)

            // Handle null case after rotation
            val finalBitmap = rotatedBitmap ?: bitmapScaled

            val storeImagePath = storeImage(
                context,
                finalBitmap,
                index
            )
            if (!finalBitmap.isRecycled) {
                finalBitmap.recycle()
            }

            val mutex = Mutex()
            // The stored copy is written into the imageEnhancedPath entry at index, not into
            // model; model only gets replace set. If storing failed, nothing changes but progress
            // is still returned.
            mutex.withLock {
                if (storeImagePath != null) {
                    val imgEnchanceModel = imageEnhancedPath[index]
                    imgEnchanceModel.apply {
                        this.originalPath = storeImagePath
                        this.croppedPath = storeImagePath
                    }
                    model.replace = true
                }
            }

        } else {
            withContext(Dispatchers.Main) {
                processImageOnMain(model)
            }
        }
        return ((index + 1) * 100) / imageEnhancedPath.size
    }





    /**
     * Runs the same pipeline as processImage for a single background image but updates model
     * directly. It returns 100 both after storing and when the file is already in filesDir.
     */
    fun processImageBg(
        context: Context,
        model: ImagesModel,
    ): Int? {
        if (ramMonitoringJob?.isActive == false) return null
        if (model.originalPath.isNullOrEmpty()) return null

        if (!isFilePathInDataDir(
                context,
                model.originalPath
            )
        ) {
            val bitmapScaled = decodeSampledBitmapFromResource(model.originalPath)

            // Handle null case for the bitmap processing
            if (bitmapScaled == null) {
                return null
            }

            val finalBitmap: Bitmap = rotateImage(bitmapScaled, model.originalPath) ?: bitmapScaled

            val storeImagePath = storeImage(
                context,
                finalBitmap,
                0
            )
            if (!finalBitmap.isRecycled) {
                finalBitmap.recycle()
            }
            Log.i("TAG", "storeImage: recycle")
            storeImagePath?.apply {
                model.originalPath = storeImagePath
                model.croppedPath = storeImagePath
            }

        }
        return 100
    }


    private fun processImageOnMain(
        model: ImagesModel
    ) {
        model.apply {
            originalPath?.let {
                croppedPath = it
            }
        }

    }

    /**
     * Picks a power-of-two subsample factor, doubling it while both halved sides stay at least
     * 800. For a 4000x3000 image the halves are 2000x1500: factor 1 passes, factor 2 gives 1000
     * and 750 and stops, so decoding yields 2000x1500. Returns null when the bounds are missing,
     * as for an unreadable file, or when monitoring has ended.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
    ): Int? {
        // Raw height and width of image
        var inSampleSize = 1
        val height = options.outHeight
        val width = options.outWidth

        if (height > 0 && width > 0) {
            if (height > 800 || width > 800) {
                if (ramMonitoringJob?.isActive == false) return null

                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= 800 &&
                    (halfWidth / inSampleSize) >= 800
                ) {
                    inSampleSize *= 2
                }
            }
        } else {
            return null
        }
        return inSampleSize
    }

    private fun decodeSampledBitmapFromResource(
        pathName: String,
    ): Bitmap? {
        var decodedBitmap: Bitmap? = null
        try {
            // The first pass only fills outWidth and outHeight without allocating pixels, so the
            // full-size image is never loaded.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(pathName, options)

            val inSampleSize = calculateInSampleSize(options) ?: return null
            options.apply {
                this.inSampleSize = inSampleSize
                inJustDecodeBounds = false
            }

            decodedBitmap = BitmapFactory.decodeFile(pathName, options)
            return decodedBitmap
        } catch (e: Exception) {
            return decodedBitmap
        }
    }

    /**
     * Canonical paths resolve symlinks and ".." before the prefix test, so the comparison uses
     * each file's real location.
     */
    private fun isFilePathInDataDir(context: Context, filePath: String): Boolean {
        val dataDir = context.filesDir
        val canonicalDataDir = dataDir.canonicalPath
        val canonicalFilePath = File(filePath).canonicalPath
        return canonicalFilePath.startsWith(canonicalDataDir)
    }

    /**
     * Returns the input bitmap unchanged for any orientation other than 90, 180 or 270, flips
     * included. Returns null if the EXIF data can't be read; callers then keep the unrotated
     * bitmap.
     */
    private fun rotateImage(bitmap: Bitmap, path: String): Bitmap? {
        try {
            val ei = ExifInterface(path)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270)
                else -> bitmap
            }
        } catch (e: java.lang.Exception) {
            Log.e("error", "rotateImage: ", e)
            return null
        }
    }


    private fun rotateImage(
        source: Bitmap,
        angle: Int
    ): Bitmap? {
        try {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            // The true flag filters the resampled pixels. The source is recycled only after the
            // copy succeeds, so on failure the caller's bitmap is still usable.
            val rotatedBitmap = Bitmap.createBitmap(
                source, 0, 0, source.width, source.height,
                matrix, true
            )
            if (!source.isRecycled) {
                source.recycle()
            }
            return rotatedBitmap
        } catch (e: Exception) {
            Log.e("error", "rotateImage: ", e)
            return null
        }
    }

    private fun storeImage(context: Context, image: Bitmap, index: Int): String? {
        val fileDirectory = File(context.filesDir, "TempDirectoryForSavingImages")
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs()
        }

        val file = File(fileDirectory, "${System.currentTimeMillis()}${index}.png")

        return try {
            Log.i("TAG", "storeImage: save start")
            FileOutputStream(file).use { fos ->
                Log.i("TAG", "storeImage: saving")
                if (!image.isRecycled) {
                    // PNG is lossless, so the quality value of 100 is ignored and the copy keeps
                    // the full decoded detail.
                    val compressed = image.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    if (!compressed) {
                        throw IOException("Failed to compress bitmap.")
                    }
                    fos.flush()
                }
            }
            file.absolutePath
        } catch (e: Exception) {
            Log.e("storeImage", "Error saving image", e)
            null
        }
    }

    /**
     * Cancelling the channels discards any intents still queued; the enhancement and monitoring
     * jobs are stopped as well.
     */
    override fun onCleared() {
        _multiFitIntent.cancel()
        _multiFitStitchSaveIntent.cancel()
        imageEnhancementJob?.cancel()
        ramMonitoringJob?.cancel()
    }
}
