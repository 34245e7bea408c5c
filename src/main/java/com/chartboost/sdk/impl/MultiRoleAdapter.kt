/*
 * Implements several Glide callbacks and a few unrelated helpers in one adapter, where the mutable
 * classId decides which branch the shared methods take. Glide builds model loaders through build,
 * opens and closes files as read-only ParcelFileDescriptors, hands descriptors to media extractors
 * and retrievers, turns GIF resources into byte-backed resources, and reports uncaught executor
 * throwables. The companion adds static factories for error reports and a navigation action.
 * classId is the only state, so it must hold the right id before Glide calls build,
 * initializeExtractor or initializeRetriever.
 */
package com.chartboost.sdk.impl

import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.android.billingclient.api.zzcd
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.StringLoader
import com.bumptech.glide.load.model.UrlUriLoader
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.file.FileResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.manager.FrameWaiter
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.pool.FactoryPools
import com.example.multi_fit_stitch.presentationUi.fragments.MultiFitEditorDirections.ActionMultiFitEditorToNewMultiFitGallery
import okhttp3.internal.http2.Huffman
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer

// One class serving several roles; classId selects the behaviour where roles share a method.
class MultiRoleAdapter(@JvmField var classId: Int) : GlideExecutor.UncaughtThrowableStrategy,
    ModelLoaderFactory<Any, Any>, FileLoader.FileOpener<Any>, VideoDecoder.MediaInitializer<Any>,
    ResourceTranscoder<Any, Any>, FrameWaiter, FactoryPools.Resetter<Any> {

    // Only the listed ids are kept as given; any other id becomes 15.
    constructor(classId: Int, ignored: Int) : this(
        when (classId) {
            // For example, MultiRoleAdapter(21, 0) gets classId 15, while MultiRoleAdapter(22, 0)
            // keeps 22. The second argument is never read.
            16, 17, 20, 22, 23, 24, 25, 26, 27, 28 -> classId
            else -> 15
        }
    )

    /**
     * Id 8 makes the media initializers expect an AssetFileDescriptor rather than a
     * ParcelFileDescriptor.
     */
    constructor() : this(8)

    companion object {
        @JvmStatic
        fun createErrorReport(reportSink: ReportSink?, message: String, detail: String?, location: String): ErrorReport {
            return ErrorReport(
                reportSink,
                message,
                detail,
                location
            )
        }

        // With no arguments the action carries isNewPhoto false, bgOrNot "ADD_BUTTON" and
        // wasPreviousScreenGallery false.
        @JvmStatic
        fun actionMultiFitEditorToNewMultiFitGallery(
            isNewPhoto: Boolean = false,
            bgOrNot: String = "ADD_BUTTON",
            wasPreviousScreenGallery: Boolean = false
        ): ActionMultiFitEditorToNewMultiFitGallery {
            return ActionMultiFitEditorToNewMultiFitGallery(
                isNewPhoto,
                bgOrNot,
                wasPreviousScreenGallery
            )
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        // Id 4 yields a FileLoader, and id 6 wraps the factory's Uri-to-AssetFileDescriptor
        // loader. Every other id wraps the GlideUrl-to-InputStream loader.
        return when (classId) {
            4 -> FileLoader(zzcd(this, 26), 1)
            6 -> StringLoader(factory.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            else -> UrlUriLoader(factory.build(GlideUrl::class.java, InputStream::class.java))
        } as ModelLoader<Any, Any>
    }

    /**
     * Pairs with open and getDataClass: data is expected to be the ParcelFileDescriptor that open
     * returned, and any other type throws ClassCastException.
     */
    @Throws(IOException::class)
    override fun close(data: Any) {
        (data as ParcelFileDescriptor).close()
    }

    /**
     * When the GlideExecutor tag is not loggable at ERROR, the throwable is dropped silently.
     */
    override fun handle(t: Throwable) {
        if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t)
        }
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, data: Any) {
        when (classId) {
            // The offset and length limit reading to the asset's own segment, which may sit inside
            // a larger shared file. The other branch hands over the whole descriptor.
            8 -> {
                val descriptor = data as AssetFileDescriptor
                extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            }
            else -> extractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Follows the same classId rule as initializeExtractor, so data of the wrong type throws
     * ClassCastException.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        when (classId) {
            8 -> {
                val descriptor = data as AssetFileDescriptor
                retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            }
            else -> retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun transcode(resource: Resource<Any>, options: Options): Resource<Any> {
        // Taking a read-only view leaves the decoder's own buffer position untouched.
        val buffer = ((resource.get() as GifDrawable).state.frameLoader.gifDecoder as StandardGifDecoder).rawData
            .asReadOnlyBuffer()
        val reference = ByteBufferUtil.BUFFER_REF
        val node: Huffman.Node? = if (!buffer.isReadOnly && buffer.hasArray()) {
            Huffman.Node(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        // Reuse the backing array when it covers the whole buffer, otherwise copy it.
        val bytes: ByteArray =
            if (node != null && node.symbol == 0 && (node.children as ByteArray).size == node.terminalBitCount) {
                buffer.array()
            } else {
                // Copying starts at position 0 and runs up to the limit, so the bytes are the same
                // whatever position the buffer had been left at.
                val readOnly = buffer.asReadOnlyBuffer()
                val copy = ByteArray(readOnly.limit())
                (readOnly as Buffer).position(0)
                readOnly.get(copy)
                copy
            }
        return FileResource(bytes) as Resource<Any>
    }

    // The messages are built but not logged.
    fun onRequestSuccess(json: JSONObject?) {
        when (classId) {
            // Id 18 uses the click wording. A null json gives empty text here, while the other
            // branch inserts the text "null".
            18 -> {
                val msg = "onClickRequestSuccess " + (json?.toString() ?: "")
            }
            else -> {
                val msg = "onCompleteRequestSuccess $json"
            }
        }
    }

    fun onRequestFailure(error: String) {
        when (classId) {
            18 -> {
                val msg = "onClickRequestFailure $error"
            }
            else -> {
                val msg = "onCompleteRequestFailure $error"
            }
        }
    }

    /**
     * Must stay in step with open, which returns this descriptor type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDataClass(): Class<Any> {
        return ParcelFileDescriptor::class.java as Class<Any>
    }

    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * No-op; nothing is registered for the activity.
     */
    override fun registerSelf(activity: Activity) {}

    /**
     * No-op; pooled objects are handed back unchanged.
     */
    override fun reset(`object`: Any) {}
}
