package com.project.common.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Environment
import android.util.Log
import com.bumptech.glide.Glide
import com.project.common.data_source.MyDatabase
import com.project.common.data_source.retrofit.BgRemoverRetrofitInterface
import com.project.common.data_source.retrofit.EnhancerRetrofitInstance
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.ImagesModel
import com.project.common.model.TokenResponse
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.states.BackgroundState
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.getBitmapWithGlideCache
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the editors ask of the data layer: a draft's frame, images and stickers (MyDatabase), the
 * AI enhancer and the background remover (the backend at ApiConstants.baseUrl: generate-token,
 * then the upload answering the made image's address), and saving finished images to the
 * pictures folder (multi-fit and stitch).
 */
class EditorRepository(private val database: MyDatabase, val context: Context) {

    val aiEnhancerLogger = "aiEnhancer"

    /** While true the upload tickers call their loading callback every second. */
    var isLoading = false

    var retry = 0
    var retryEnhance = 0
    var currentSeconds = 0L

    /** Images saved so far by [processAndSaveImages]. */
    var counter = 0

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ApiConstants.baseUrl)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val bgRemoverRetrofitInstance: BgRemoverRetrofitInterface by lazy {
        retrofit.create(BgRemoverRetrofitInterface::class.java)
    }

    private val enhancerRetrofitInstance: EnhancerRetrofitInstance by lazy {
        retrofit.create(EnhancerRetrofitInstance::class.java)
    }

    @JvmName("setLoadingFlag")
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun logMessage(message: String) {
        Log.i("EditorRepository", message)
    }

    // ---- drafts ----

    fun getFrameData(parentId: Long): Flow<FrameParentModel?> = database.getYourDao().getParent(parentId)

    fun getImagesAndStickersData(parentId: Long): Flow<List<FrameChildImagesModel>> =
        database.getYourDao().getImages(parentId)

    fun getImageStickersData(parentId: Long): Flow<List<FrameChildImageStickerModel>> =
        database.getYourDao().getImageStickers(parentId)

    fun getTextStickersData(parentId: Long): Flow<List<FrameChildTextStickerModel>> =
        database.getYourDao().getTextStickers(parentId)

    /** How many of the draft's photos carry a mask. Blocks: call it off the main thread. */
    fun getMaskCount(parentId: Long): Int = database.getYourDao().countMasks(parentId)

    // ---- AI enhancer ----

    /** Starts an enhancement afresh: no retry pending, the progress clock at zero. */
    fun resetValues() {
        retry = 0
        retryEnhance = 0
        currentSeconds = 0L
        counter = 0
    }

    /**
     * Enhances [imgPathFile]: with a blank [key] (or on the retry) a new token is asked first and
     * handed to [updateToken]; then the image is uploaded and [successCallback] gets the address
     * of the enhanced image. A failed upload is retried once with a new token, then
     * [errorCallback] runs. [loading] ticks while waiting. Returns when it is done.
     */
    suspend fun applyEnhancement(
        packageName: String,
        key: String,
        imgPathFile: File,
        updateToken: (key: String) -> Unit,
        successCallback: (result: String) -> Unit,
        errorCallback: () -> Unit,
        loading: () -> Unit,
    ) = coroutineScope {
        runApplyEnhancement(
            this, key, Ref.BooleanRef().apply { element = true }, successCallback, packageName,
            imgPathFile, updateToken, errorCallback, loading,
        )
    }

    /** Asks the enhancer for a token for this app; [callback] gets it, or null on a refusal. */
    fun getToken(packageName: String, callback: (String?) -> Unit) {
        val textType = "text/plain".toMediaTypeOrNull() ?: return
        enhancerRetrofitInstance.getTokenForEnhancer(packageName.toRequestBody(textType))
            .enqueue(TokenCallback(this, callback))
    }

    /** Uploads the image with the token; [callback] gets the enhanced image's address or null. */
    fun getEnhanceImage(startTime: Long, imgPathFile: File, key: String, callback: (String?) -> Unit) {
        val mediaType = "multipart/form-data".toMediaTypeOrNull() ?: return
        val image = MultipartBody.Part.createFormData("image", imgPathFile.name, imgPathFile.asRequestBody(mediaType))
        enhancerRetrofitInstance.uploadImageAndGetEnhanceImage(key, image)
            .enqueue(EnhanceImageCallback(this, callback, startTime))
    }

    // ---- background remover ----

    /**
     * Removes the background of [file]: a token is asked first when none is stored
     * (ConstantsCommon.TOKEN); [onSuccess] gets the address of the cut-out image, or null.
     * [reportNoInternet] ticks every second while the upload runs.
     */
    fun getBgRemovedImage(
        context: Context,
        file: File,
        onSuccess: (String?) -> Unit,
        reportNoInternet: () -> Unit,
    ) {
        val handler = BgRemovedImageHandler(context, this, file, reportNoInternet, onSuccess)
        if (ConstantsCommon.TOKEN.isBlank()) bgRemoverTokenRequest(this, context, handler)
        else handler(ConstantsCommon.TOKEN)
    }

    // ---- saving ----

    /**
     * Writes [bitmap] as a PNG into Pictures/Collage Pic (the app's own pictures folder when the
     * shared one cannot be written), has the media scanner add it, and passes its path to
     * [callback]; null when writing failed.
     */
    suspend fun saveMediaToStorage(bitmap: Bitmap, context: Context, callback: (Any?) -> Unit) {
        val image = withContext(Dispatchers.IO) {
            runCatching {
                val folder = pictureFolder(context)
                File(folder, "${System.currentTimeMillis()}.png").also { file ->
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }.onFailure { Log.e("error", "saveMediaToStorage: ", it) }.getOrNull()
        }
        if (image == null) callback(null)
        else saveMediaToStorageBlock({ callback(it) }, image, context)
    }

    private fun pictureFolder(context: Context): File {
        val shared = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SAVE_FOLDER)
        if ((shared.isDirectory || shared.mkdirs()) && shared.canWrite()) return shared
        return File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, SAVE_FOLDER)
            .apply { mkdirs() }
    }

    /**
     * The multi-fit save: each picked photo, with its filter and adjustments, is fitted into a
     * [width] x [height] picture on the chosen background, watermarked for free users, and saved. [updateProgress] gets the number
     * saved so far; [onComplete] the paths saved (empty when none could be).
     */
    suspend fun processAndSaveImages(
        width: Int,
        height: Int,
        waterMarkAsset: Int,
        isProVersion: Boolean,
        images: List<ImagesModel>,
        backgroundState: BackgroundState,
        onComplete: (List<String>) -> Unit,
        updateProgress: (Int) -> Unit,
    ) {
        counter = 0
        val savedImagePaths = mutableListOf<String>()
        val waterMark = if (!isProVersion && waterMarkAsset != 0) loadWaterMark(waterMarkAsset) else null
        images.forEach { model ->
            val photo = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(model.croppedPath) } ?: return@forEach
            val finalBitmap = fitOnBackground(photo, width, height, backgroundState, model.colorMatrix)
            if (!photo.isRecycled) photo.recycle()
            waterMark?.let { drawWaterMark(finalBitmap, it) }
            saveMediaToStorage(finalBitmap, context, ProcessAndSaveImagesCallback(finalBitmap, this, updateProgress, savedImagePaths))
        }
        onComplete(savedImagePaths)
    }

    /**
     * The stitch save: [bitmap] (the stitched strip) is saved while the progress is ticked against
     * the number of stitched photos; [action] gets the saved path, [failure] a message.
     */
    suspend fun processAndSaveStitchImage(
        bitmap: Bitmap,
        imagePaths: List<String>,
        updateProgress: (Int, String) -> Unit,
        action: (String) -> Unit,
        failure: (String) -> Unit,
    ): Result<Unit> = coroutineScope {
        processAndSaveImagesStitchHorizontal(this, this@EditorRepository, bitmap, Ref.IntRef(), imagePaths, updateProgress, action, failure)
    }

    private fun fitOnBackground(photo: Bitmap, width: Int, height: Int, backgroundState: BackgroundState, colorMatrix: ColorMatrix?): Bitmap {
        val w = if (width > 0) width else photo.width
        val h = if (height > 0) height else photo.height
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        when (backgroundState) {
            is BackgroundState.Color -> canvas.drawColor(backgroundState.color)
            is BackgroundState.EyeDropper -> canvas.drawColor(backgroundState.color)
            is BackgroundState.Transparent -> Unit
            // Diagonal, from the top left to the bottom right, as the pages draw it.
            is BackgroundState.Gradient -> (backgroundState.gradientList as List<Int>)
                .takeIf { it.size >= 2 }?.let { colors ->
                    canvas.drawPaint(Paint().apply {
                        shader = LinearGradient(0f, 0f, w.toFloat(), h.toFloat(), colors.toIntArray(), null, Shader.TileMode.CLAMP)
                    })
                } ?: canvas.drawColor(Color.WHITE)
            // A photo (from the gallery or the backend) stretched over the whole picture.
            is BackgroundState.Image, is BackgroundState.ApiBG -> {
                val picture = runCatching {
                    if (backgroundState is BackgroundState.Image) BitmapFactory.decodeFile(backgroundState.images?.croppedPath)
                    else (backgroundState as BackgroundState.ApiBG).images?.let { sticker ->
                        Glide.with(context).asBitmap().load((sticker.baseUrl ?: "") + sticker.file).submit(w, h).get()
                    }
                }.getOrNull()
                canvas.drawColor(Color.WHITE)
                picture?.let { canvas.drawBitmap(it, null, RectF(0f, 0f, w.toFloat(), h.toFloat()), Paint(Paint.FILTER_BITMAP_FLAG)) }
            }
            else -> canvas.drawColor(Color.WHITE)
        }
        val scale = minOf(w.toFloat() / photo.width, h.toFloat() / photo.height)
        val dw = photo.width * scale
        val dh = photo.height * scale
        val left = (w - dw) / 2f
        val top = (h - dh) / 2f
        canvas.drawBitmap(photo, Rect(0, 0, photo.width, photo.height), RectF(left, top, left + dw, top + dh), Paint(Paint.FILTER_BITMAP_FLAG).apply {
            colorMatrix?.let { colorFilter = ColorMatrixColorFilter(it) }
        })
        return out
    }

    /** The watermark drawable as a bitmap (through Glide, on the main thread), or null. */
    private suspend fun loadWaterMark(asset: Int): Bitmap? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            getBitmapWithGlideCache(context, asset, function = BitmapWaterMarkCallback(continuation))
        }
    }

    /** The watermark at the bottom right, a quarter of the picture's width. */
    private fun drawWaterMark(target: Bitmap, waterMark: Bitmap) {
        val markWidth = target.width / 4f
        val markHeight = markWidth * waterMark.height / waterMark.width
        val margin = target.width / 50f
        val dst = RectF(target.width - markWidth - margin, target.height - markHeight - margin, target.width - margin, target.height - margin)
        Canvas(target).drawBitmap(waterMark, null, dst, Paint(Paint.FILTER_BITMAP_FLAG))
    }

    companion object {
        const val SAVE_FOLDER = "Collage Pic"
    }
}

/** Uploads the image for background removal once a token is there (BgRemovedImageHandler). */
internal suspend fun bgRemovedImageTask(
    context: Context,
    repository: EditorRepository,
    imgPathFile: File,
    loading: () -> Unit,
    callback: (String?) -> Unit,
) = coroutineScope {
    repository.uploadBgRemovedImage(this, context, imgPathFile, callback, loading)
}

/** Keeps the background remover's token (ConstantsCommon.TOKEN) and hands it on; null on failure. */
internal class TokenForBgRemover(private val callback: (String?) -> Unit) : Callback<TokenResponse> {
    override fun onResponse(call: Call<TokenResponse>, response: Response<TokenResponse>) {
        val token = if (response.isSuccessful) response.body()?.token else null
        token?.let { ConstantsCommon.TOKEN = it }
        callback(token)
    }

    override fun onFailure(call: Call<TokenResponse>, t: Throwable) {
        callback(null)
    }
}
