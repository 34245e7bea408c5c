/*
 * Holds the frame editor's state and does its background work: it lays out the photo slots, loads
 * drafts, copies chosen photos into app storage and saves the result. At construction, two
 * coroutines on the IO dispatcher drain the unbounded frameIntent and saveIntent channels. Frame
 * intents are handled one at a time, and a failure becomes an Error state instead of ending the
 * loop. Results reach the UI through the StateFlow `state` for frame and draft events and the
 * LiveData `saveState` for save clicks and progress. Helper objects that are given this view model
 * share its mutable fields, such as imageEnhancedPath, imgAttributeList, the sizes and savingJob.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.ImgAttributeModel
import com.project.common.repository.EditorRepository
import com.project.common.utils.Constants
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.viewstate.SaveViewState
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import androidx.lifecycle.LiveData
import android.graphics.Canvas
import com.project.common.utils.getBitmapWithGlideCache
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.intent.SaveIntent
import kotlin.jvm.internal.Ref
import org.opencv.core.Size
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt

@HiltViewModel
class FrameEditorViewModel @Inject constructor(
    val editorRepository: EditorRepository
) : ViewModel() {
    /**
     * A StateFlow ignores a value equal to the current one, so setting Loading or Idle twice in a
     * row notifies collectors only once.
     */
    val _state = MutableStateFlow<FrameViewState>(FrameViewState.Idle)
    val state: StateFlow<FrameViewState> get() = _state
    /**
     * imgAttributeList coordinates are measured in the original size. calculateFrameValues scales
     * them to the current on-screen size, and calculateAspectRatio reduces the original size to a
     * ratio string.
     */
    var originalWidth = 0
    var originalHeight = 0
    var currentWidth = 0
    var currentHeight = 0
    var editor = ""
    var parentId: Long = 0
    var thumb = ""
    var baseUrl = ""
    var thumbType = ""
    var frameRatio = ""
    var fromDraft = false
    var alreadyDraftAdded = false
    var isComplexShapes = false
    /**
     * This is a scope, not a job. While it is null, savingCollage and addImageWaterMark return
     * without doing anything. onCleared cancels it.
     */
    var savingJob: CoroutineScope? = null
    var imageEnhancementJob: Job? = null
    var ramMonitoringJob: Job? = null
    val ramThresholdMb = 250
    /**
     * Holds one ImagesModel per photo slot, indexed by slot position. Intents check that an index
     * is in range before writing here, and processImage turns a slot index into a percentage of
     * this list's size.
     */
    val imageEnhancedPath = arrayListOf<ImagesModel>()
    val imgAttributeList = ArrayList<ImgAttributeModel>()
    var framePath = ""
    var waterMarkAsset = 0
    var bgPath: Any = ""
    var selectedId: Long = -1
    var filePath: Any = ""
    /**
     * Sent as the slot mask with each AddCroppedImage result. It is typed Any so it can hold
     * whatever setMask was given.
     */
    var mask: Any = ""
    var savingWidth = 0
    var savingHeight = 0
    var removeWaterMark: Boolean = false
    var isShape: Boolean = false

    /**
     * MutableLiveData.value may only be set on the main thread, so every writer here either
     * switches to Dispatchers.Main or must already be running on it.
     */
    val _saveState = MutableLiveData<SaveViewState>(SaveViewState.Idle)
    val saveState: LiveData<SaveViewState> get() = _saveState
    var currentQuality = SaveQuality.LOW
    var blurRadius = 1f

    var doChange: Boolean = false

    /** A draft piece handed to the editor through _state (see the collectors in IntentCollector.kt). */
    fun interface DraftUpdate<T> {
        /**
         * As a fun interface it can be built from a lambda, as the four properties below are.
         */
        fun run(value: T)
    }

    val imageStickerUpdate = DraftUpdate<FrameChildImageStickerModel> {
        _state.value = FrameViewState.UpdateImageStickersDraft(it)
    }
    val textStickerUpdate = DraftUpdate<FrameChildTextStickerModel> {
        _state.value = FrameViewState.UpdateTextStickersDraft(it)
    }
    val collageTemplateUpdate = DraftUpdate<FrameParentModel> {
        _state.value = FrameViewState.UpdateCollageTemplate(it)
    }
    /**
     * Unlike the three updates above, this one hands the frame to applyDraftFrame instead of
     * writing _state itself.
     */
    val draftFrameUpdate = DraftUpdate<FrameParentModel> { applyDraftFrame(it) }

    /**
     * Unlimited capacity means send never suspends. Intents queue until the matching collector
     * started in init takes them.
     */
    val frameIntent = Channel<FrameIntent>(Channel.UNLIMITED)
    val saveIntent = Channel<SaveIntent>(Channel.UNLIMITED)

    init {
        // Frame intents and save intents run in separate coroutines, so a long save does not hold
        // up frame work and the reverse.
        viewModelScope.launch(Dispatchers.IO) {
            handleIntent1()
        }

        viewModelScope.launch(Dispatchers.IO){
            handleIntent2()
        }
    }

    /** Frame intents, one at a time in the order they were sent. */
    private suspend fun handleIntent1() {
        // consumeAsFlow allows only one collector. The try/catch sits inside collect, so one
        // failing intent is logged and the loop moves on to the next.
        frameIntent.consumeAsFlow().collect { intent ->
            try {
                when (intent) {
                    // A reopened draft's slots come from the draft, a frame's from its masks.
                    is FrameIntent.FetchFrames -> if (fromDraft && !alreadyDraftAdded) getImagesAndStickerData() else calculateFrameValues()
                    is FrameIntent.SaveImages -> {
                        // copyIntoDataDir is started on the main dispatcher, and the loop waits
                        // for it to return before taking the next intent.
                        withContext(Dispatchers.Main) { copyIntoDataDir(intent.context) }
                    }
                    is FrameIntent.SingleImageEnhancementAndPlacing -> {
                        // An index outside the slot list is ignored.
                        if (intent.index in imageEnhancedPath.indices) {
                            // Both paths are set to the new photo, so the slot's crop starts again
                            // from the full picture.
                            imageEnhancedPath[intent.index].originalPath = intent.path
                            imageEnhancedPath[intent.index].croppedPath = intent.path
                            withContext(Dispatchers.Main) {
                                ReplaceImageUpdate(intent.index, imageEnhancedPath[intent.index], this@FrameEditorViewModel).run()
                            }
                        }
                    }
                    is FrameIntent.GetDimensionRatio -> {
                        // For example, 1080×1920 has a gcd of 120, which gives "9:16".
                        frameRatio = calculateAspectRatio(originalWidth, originalHeight)
                        withContext(Dispatchers.Main) { _state.value = FrameViewState.SetDimensionRatio }
                    }
                    is FrameIntent.AddCroppedImage -> {
                        if (intent.position in imageEnhancedPath.indices) {
                            imageEnhancedPath[intent.position].croppedPath = intent.croppedImagePath
                            withContext(Dispatchers.Main) {
                                _state.value = FrameViewState.UpdateImagePathsWithEnhancement(
                                    intent.position, mask, true, intent.croppedImagePath
                                )
                            }
                        }
                    }
                    FrameIntent.GetCollageData -> loadCollageImages()
                }
            } catch (e: Exception) {
                Log.e("error", "handleIntent1: ", e)
                // An exception without a message produces an Error state with an empty message.
                updateError(e.message ?: "")
            }
        }
    }

    /** Save intents, handed to IntentCollector. */
    private suspend fun handleIntent2() {
        IntentLoop(this).run()
    }

    /**
     * A save click from the Save panel: the chosen quality is kept and the editor is told, on the
     * main thread, to gather its slots and send SaveIntent.Saving.
     */
    suspend fun saveClicked(resolution: SaveQuality) {
        // The quality is stored before the event is published, so handlers of SaveClick already
        // see it in currentQuality.
        currentQuality = resolution
        withContext(Dispatchers.Main) {
            _saveState.value = SaveViewState.SaveClick(resolution)
        }
    }

    /** The collage editor's save: main image and overlay are resized together and stored. */
    suspend fun savingCollage(context: Context, mainBitmap: Bitmap, overlayBitmap: Bitmap) {
        // With no saving scope set, the collage save is skipped silently.
        val scope = savingJob ?: return
        SavingCollageWork(this, context, mainBitmap, Ref.IntRef().apply { element = 1 }, 5, overlayBitmap)(scope)
    }

    /** Saving progress as a percentage of total steps. */
    fun updateSavingProgress(completed: Int, total: Int) {
        // Integer division truncates: 2 of 3 steps reports 66. A total of 0 reports nothing, which
        // avoids dividing by zero.
        if (total > 0) _saveState.value = SaveViewState.UpdateProgress(completed * 100 / total)
    }

    /**
     * This takes the total first and the completed count second, the reverse of
     * updateSavingProgress.
     */
    fun updateSavingStep(total: Int, completed: Int) = updateSavingProgress(completed, total)

    /**
     * The watermark bitmap for a save of size: null when the user removed it (rewarded ad) or is
     * pro (waterMarkAsset 0), otherwise the asset loaded at its own size.
     */
    fun addWaterMark(context: Context, size: Size, function: (Bitmap?) -> Unit) {
        // A save size with a non-positive side also gets no watermark.
        if (removeWaterMark || waterMarkAsset == 0 || size.width <= 0 || size.height <= 0) {
            function(null)
        } else {
            // Whatever the Glide cache helper returns, including null, goes straight to the
            // callback.
            getBitmapWithGlideCache(context, waterMarkAsset) { function(it) }
        }
    }

    /**
     * Draws the watermark (when given) at the bottom of the canvas, centred on a square output and
     * at the right edge otherwise, then stores the result and reports the path.
     */
    fun addImageWaterMark(
        context: Context,
        canvas: Canvas,
        outBitmap: Bitmap,
        total: Int,
        waterMarkBitmap: Bitmap?,
        width: Int,
        height: Int
    ) {
        val scope = savingJob ?: return
        scope.launch(Dispatchers.IO) {
            try {
                waterMarkBitmap?.let {
                    // On a 1080×1080 output, a 200-wide mark starts at x = 440. On a 1080×1920
                    // output it starts at x = 880. Either way its bottom edge meets the canvas
                    // bottom.
                    val xOffset = if (width == height) width / 2 - it.width / 2 else width - it.width
                    val yOffset = height - it.height
                    canvas.drawBitmap(it, xOffset.toFloat(), yOffset.toFloat(), null)
                }
                // The step counter starts one short of the total, leaving only this final store
                // step.
                val progress = Ref.IntRef().apply { element = total - 1 }
                // The repository may report a File or a String path. Any other result is passed on
                // as a null path.
                editorRepository.saveMediaToStorage(outBitmap, context) { result ->
                    val path = when (result) {
                        is File -> result.absolutePath
                        is String -> result
                        else -> null
                    }
                    // Switches back to the main dispatcher before the path and counter are handed
                    // to SavingResultUpdate.
                    scope.launch(Dispatchers.Main) {
                        SavingResultUpdate(path, this@FrameEditorViewModel, context, progress, total).run()
                    }
                }
            } catch (e: Exception) {
                Log.e("error", "addImageWaterMark: ", e)
                // Any failure while drawing or storing ends in reportSaveError on the main
                // dispatcher.
                withContext(Dispatchers.Main) { reportSaveError(context) }
            }
        }
    }

    /** After a failed copy the pictures are released and the copy starts over from nothing. */
    fun releaseMemory(context: Context) {
        // Stops RAM monitoring first. processImage and calculateInSampleSize check that job and
        // give up once it is no longer active.
        ramMonitoringJob?.cancel()
        // Only temp files that no slot's croppedPath still points to are deleted, so pictures
        // already in use stay on disk.
        File(context.filesDir, "TempDirectoryForSavingImages").listFiles()?.forEach { file ->
            if (imageEnhancedPath.none { it.croppedPath == file.absolutePath }) file.delete()
        }
    }

    /** The copy into the data folder failed: the editor is told that a picture is corrupt. */
    fun notifySaveFailed() {
        _state.value = FrameViewState.Error("Failed to load frame please try again")
    }

    /** One copy of copyIntoDataDir: bounded by the semaphore, counted when it succeeds. */
    suspend fun processImage(
        semaphore: Semaphore,
        index: Int,
        context: Context,
        model: ImagesModel,
        counter: Ref.IntRef,
        list: MutableList<ImagesModel>
    ) {
        coroutineScope {
            // The task gets a new list copied from the caller's, so changes it makes to the list
            // itself do not reach the caller. The ImagesModel objects inside are still shared.
            CopyIntoDataDirTask(semaphore, index, this@FrameEditorViewModel, context, model, counter, list.toMutableList<ImagesModel?>()).invoke(this)
        }
    }


    /**
     * Each slot's stored rectangle becomes fractions of the original size, then pixel margins and
     * sizes inside the current frame minus padding. For example, with originalWidth 1000, x = 250
     * and currentWidth 800, the fraction is 0.25 and marginX1 = 200 + paddingHorizontal / 2.
     */
    suspend fun calculateFrameValues() {
        try {


            _state.value = FrameViewState.Loading

            // If originalWidth or originalHeight is 0, the float fractions become infinite or NaN.
            // roundToInt then throws, and the catch below turns this into an Error state.
            imgAttributeList.forEachIndexed { index, model ->
                val x = (model.x * 100f / originalWidth) / 100f
                val y = (model.y * 100f / originalHeight) / 100f
                val h = (model.height * 100f / originalHeight) / 100f
                val w = (model.width * 100f / originalWidth) / 100f
                val tempFrameWidth = currentWidth
                val frameHeight = currentHeight
                val marginX1 =
                    (tempFrameWidth * x) + (Constants.paddingHorizontal / 2)
                Log.i("calculateFrameValues", "calculateFrameValues: $marginX1")
                // The width is scaled from the frame width minus twice paddingHorizontal, while
                // the margin above adds only half a padding.
                val width = ((tempFrameWidth - (Constants.paddingHorizontal + Constants.paddingHorizontal)) * w).roundToInt()
                val marginY1 = (frameHeight * y) + (Constants.paddingVertical / 2)
                val height = ((frameHeight - (Constants.paddingVertical + Constants.paddingVertical)) * h).roundToInt()
                withContext(Dispatchers.Main) {
                    // Each slot's values go to the UI separately on the main dispatcher, in list
                    // order.
                    CalculateFrameValuesUpdate(index, this@FrameEditorViewModel, marginX1, marginY1, width, height, model, x, y, h, w).invoke()
                }
            }
            // Every slot is out: the screens finish their loading (shimmer, pro layout, hints).
            withContext(Dispatchers.Main) { _state.value = FrameViewState.Success }
        } catch (e: Exception) {
            // An exception without a message yields the text "null" here.
            _state.value = FrameViewState.Error(e.message.toString())
        }
    }
    suspend fun getImagesAndStickerData() {
        Log.d("FrameEditor", "getImagesAndStickerData: ")
        // The draft's frame first; once the editor is sized for it (UpdateFrame), the photos and
        // stickers.
        if (framePath.isEmpty()) {
            // Only the first non-null frame row is taken. Photos and stickers are loaded only by a
            // call made when framePath is non-empty.
            editorRepository.getFrameData(parentId).filterNotNull().take(1).collect(DraftFrameCollector(this))
            return
        }
        editorRepository
            .getImagesAndStickersData(parentId = parentId)
            .take(1).collect(ImagesAndStickerCollector(this))
        withContext(Dispatchers.Main) { _state.value = FrameViewState.Success }
    }

    private suspend fun getCollageTemplateData() {
        Log.d("FrameEditor", "getCollageTemplateData: ")
        try {
            _state.value = FrameViewState.Loading
            // No take is applied here, so every emission of the frame row triggers a new collage
            // template update.
            editorRepository.getFrameData(parentId).collect {
                it?.let { frame -> collageTemplateUpdate.run(frame) }
            }
        } catch (e: Throwable) {
            // Failures while loading the frame data are ignored
        }
    }
    /** Available memory in MB (see readRamUsageMb); null when it can't be read. */
    suspend fun getCurrentRamUsageMb(context: Context): Long? {
        // Any exception while reading gives null instead of propagating.
        return try {
            withContext(Dispatchers.IO) {
                readRamUsageMb(context)
            }
        } catch (e: Exception) {
            null
        }
    }



    fun addFrameImageData(list: List<ImgAttributeModel>) {
        // Replaces the slot list instead of appending to it, so calling this again leaves no stale
        // slots.
        imgAttributeList.clear()
        imgAttributeList.addAll(list)
    }

    fun calculateAspectRatio(width: Int, height: Int): String {
        fun gcd(a: Int, b: Int): Int {
            // Euclid's algorithm: gcd(1080, 1920) → gcd(1920, 1080) → gcd(1080, 840) → … → 120.
            return if (b == 0) a else gcd(b, a % b)
        }

        // A zero side cannot be reduced, so it is reported as square.
        if (width == 0 || height == 0) return "1:1"

        return try {
            val gcdValue = gcd(width, height)
            val ratioWidth = width / gcdValue
            val ratioHeight = height / gcdValue
            "$ratioWidth:$ratioHeight"
        } catch (e: Exception) {
            "1:1"
        }
    }
    fun storeImage(context: Context, image: Bitmap, i: Int): String? {
        val folder = File(context.filesDir, "TempDirectoryForSavingImages")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The name is the current millisecond time followed by the slot index, which keeps files
        // from the same batch distinct.
        val file_path = File(folder, "" + System.currentTimeMillis() + i + ".png")
        try {
            val fileOutputStream = FileOutputStream(file_path)
            if (!image.isRecycled)
                // PNG is lossless, so the quality argument of 100 has no effect. A recycled bitmap
                // is not written.
                image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()
        } catch (e: FileNotFoundException) {
            Log.e("error", "storeImage: ", e)
            return null
        } catch (e: IOException) {
            Log.e("error", "storeImage: ", e)
            return null
        }

        return file_path.absolutePath
    }

    fun resetFrameState() {
        Log.d("FrameEditor", "resetFrameState: ")
        _state.value = FrameViewState.Idle
    }
    fun updateProgress(){
        // replaceImages is run on the main dispatcher in a new coroutine, so this returns right
        // away.
        viewModelScope.launch(Dispatchers.Main) {

            replaceImages()

        }
    }
    /**
     * Picks the largest power of two that keeps both halved sides at 800 or more. For example,
     * 4000×3000 halves to 2000×1500. A factor of 2 gives 1000×750, and since 750 is below 800 the
     * loop stops at 2. Images of 800 or less on both sides get 1.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options?): Int? {
        if (options == null) return null

        // Validate dimensions before calculating
        val height = options.outHeight
        val width = options.outWidth

        if (height <= 0 || width <= 0) return null

        var inSampleSize = 1
        if (height > 800 || width > 800) {
            // A RAM job that exists and has stopped cancels the decode. No job at all does not.
            if (ramMonitoringJob?.isActive == false)
                return null

            val halfHeight: Int = options.outHeight / 2
            val halfWidth: Int = options.outWidth / 2
            while (halfHeight / inSampleSize >= 800 && halfWidth / inSampleSize >= 800) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private suspend fun replaceImages() {
        Log.i("observeData", "observeData: $coroutineContext")
        // Slots with a matrix are marked replaced on the main dispatcher. Reaching the last slot
        // while it was still unreplaced at the start of its turn starts another pass through
        // updateProgress.
        imageEnhancedPath.forEachIndexed { index, imagesModel ->
            if (!imagesModel.replace) {
                if (imagesModel.matrix != null) {

                    withContext(Dispatchers.Main) {

                        imagesModel.replace = true
                    }
                }
                if (index == imageEnhancedPath.size - 1) {
                    updateProgress()
                }

            } else {
                withContext(Dispatchers.Main) {
                }
            }
        }
    }

    /**
     * The source is recycled after the rotated copy is made, so callers must use only the returned
     * bitmap.
     */
    fun rotateImage(source: Bitmap?, angle: Int): Bitmap? {
        try {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            if(source != null) {
                val bmp = Bitmap.createBitmap(
                    source, 0, 0, source.width,
                   source.height, matrix, true
                )
                if (source.isRecycled == false) {

                    source.recycle()

                }
                return bmp
            }
            return null

        } catch (e: Exception) {
            Log.e("error", "rotateImage: ", e)
            return null
        }
    }

    /**
     * Copies a photo that lies outside filesDir into the temp folder, downsampled and turned
     * upright from its EXIF orientation, and returns that slot's load percentage. For example,
     * slot 2 of 4 gives 75. It returns null when the scope or RAM job has stopped or decoding
     * fails. Photos already inside filesDir, or with no path, are only marked replaced.
     */
    suspend fun processImage(
        scope: CoroutineScope,
        context: Context,
        imagesModel: ImagesModel,
        i: Int
    ): Int? {
        if (!scope.isActive || ramMonitoringJob?.isActive == false) {
            return null
        }
        // canonicalPath resolves ".." and symbolic links, so the filesDir prefix test compares
        // real locations.
        return if (imagesModel.croppedPath.isNotEmpty() && !File(imagesModel.croppedPath).canonicalPath.startsWith(context.filesDir.canonicalPath)) {

            val options = BitmapFactory.Options()
            // Decoding file to bitmap
            val bitmap: Bitmap? = try {
                // The bounds-only pass fills in outWidth and outHeight without allocating pixels,
                // which calculateInSampleSize needs.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imagesModel.croppedPath, options)

                val sampleSize = calculateInSampleSize(options)

                // Skip decoding when no sample size could be calculated
                if (sampleSize != null) {
                    options.inSampleSize = sampleSize
                    options.inJustDecodeBounds = false
                    BitmapFactory.decodeFile(imagesModel.croppedPath, options)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }

            if (bitmap == null) {
                return null // Exit early if bitmap is null
            }

            if (ramMonitoringJob?.isActive == false) {
                return null
            }
            // Rotate image if needed
            val rotatedBitmap: Bitmap? = try {
                val orientation =
                    ExifInterface(imagesModel.croppedPath).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                // Flipped, normal and undefined orientations give null, which means the decoded
                // bitmap is kept as it is.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270)
                    else -> null
                }

            } catch (e: Exception) {

                Log.e("error", "rotateImage: ", e)
                null

            }

            // Use the rotated bitmap if available, otherwise use the original bitmap
            val finalBitmap = rotatedBitmap ?: bitmap

            // Store optimized image and get the new path
            val storeImage = storeImage(context, finalBitmap, i)

            // Recycle the bitmap to free memory
            if (!finalBitmap.isRecycled) {
                // Once the PNG is written the pixels are no longer needed in memory.
                finalBitmap.recycle()
            }

            // Update the image path
            Mutex().withLock {
                if (storeImage != null) {
                    imageEnhancedPath[i].originalPath = storeImage
                    imageEnhancedPath[i].croppedPath = storeImage
                    imagesModel.replace = true
                }
            }

            // Calculate progress percentage
            val percentLoaded = (i + 1) * 100 / imageEnhancedPath.size

            percentLoaded
        } else {
            withContext(Dispatchers.Main) {
                imagesModel.replace = true
            }
            (i + 1) * 100 / imageEnhancedPath.size
        }
    }
    fun updateError(message: String = "Failed to load frame please try again") {
        // Launched on the main dispatcher, so it can be called from any thread.
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = FrameViewState.Error(message)
        }
    }
    override fun onCleared() {
        // Cancelling the channels ends the two consumeAsFlow collectors started in init.
        frameIntent.cancel()
        saveIntent.cancel()
        imageEnhancementJob?.cancel()
        savingJob?.cancel()
        ramMonitoringJob?.cancel()
    }
    /**
     * Saving Files
     */
    @JvmName("updateCurrentQuality")
    fun setCurrentQuality(quality: SaveQuality) {
        currentQuality = quality
    }

    fun resetSaveState() {
        _saveState.value = SaveViewState.Idle
    }

    @JvmName("updateFilePath")
    fun setFilePath(path: Any) {
        filePath = path
    }
    @JvmName("updateMask")
    fun setMask(path: Any) {
        mask = path
    }
    fun setLoadingState() {
        _state.value = FrameViewState.Loading
    }

    /**
     * Writes to the file the caller chooses, with no temp folder or naming. A null bitmap returns
     * null and creates no file.
     */
    fun storeImage(bitmap: Bitmap?, file: File): String? {
        val fileOutputStream: FileOutputStream
        try {

            if (bitmap != null) {
                fileOutputStream = FileOutputStream(file)
                if (bitmap.isRecycled == false) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                }
                fileOutputStream.close()
                return file.absolutePath
            } else {
                return null
            }


        } catch (e: FileNotFoundException) {
            Log.e("error", "storeImage: ", e)
            return null
        } catch (e: IOException) {
            Log.e("error", "storeImage: ", e)
            return null
        }
    }
}
