/*
 * Groups static helpers that share almost no state: resolving content and document URIs to
 * filesystem paths, writing and parsing AC-4 sample headers, persisting an event batch, filling
 * EditorInfo extras and building synchronized pools. getRealPathFromURI branches on scheme and
 * authority and sends most content lookups through getDataColumn, which reads the "_data" column
 * of the first row. saveEventsToDisk and readAndClearStore share one private file named by
 * PERSISTED_EVENTS_FILENAME: the first overwrites it with a serialized object, the second reads it
 * once and deletes it. The AC-4 parser reads header fields strictly in stream order and indexes
 * SAMPLE_COUNT by channel mode.
 */
package com.project.common.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.inputmethod.EditorInfo

import androidx.core.util.Pools
import androidx.recyclerview.widget.ViewBoundsCheck

import com.bumptech.glide.util.pool.FactoryPools
import com.chartboost.sdk.impl.be
import com.chartboost.sdk.impl.m2
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventDiskStore.MovedClassObjectInputStream
import com.facebook.appevents.PersistedEvents
import com.facebook.internal.Utility
import com.google.android.exoplayer2.util.ParsableBitArray
import com.google.android.exoplayer2.util.ParsableByteArray

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream

object FileUtils {
    /**
     * Has no elements, so one instance can be handed to any number of callers without their writes
     * reaching each other.
     */
    @JvmField
    val EMPTY_STRING_ARRAY: Array<String> = arrayOf()
    /**
     * Single instance passed to every pool that threadSafe builds.
     */
    @JvmField
    val EMPTY_RESETTER: be = be(13)

    /**
     * Resets `sampleBuffer` to a 7-byte AC-4 sample header and writes the header for the
     * given sample size into it.
     *
     * @param sampleSize The sample size written into the header.
     * @param sampleBuffer The buffer that receives the header.
     */
    @JvmStatic
    fun getAc4SampleHeader(sampleSize: Int, sampleBuffer: ParsableByteArray?) {
        // reset(7) rewinds the buffer and limits it to the seven header bytes before they are
        // overwritten below; a null buffer throws at the !!.
        sampleBuffer!!.reset(7)
        val data = sampleBuffer.data
        data[0] = 0xAC.toByte()
        data[1] = 0x40.toByte()
        data[2] = 0xFF.toByte()
        data[3] = 0xFF.toByte()
        // Bytes 4 to 6 hold the low 24 bits of sampleSize, most significant first: 0x012345 gives
        // 0x01, 0x23, 0x45, and any higher bits are dropped.
        data[4] = ((sampleSize shr 16) and 0xFF).toByte()
        data[5] = ((sampleSize shr 8) and 0xFF).toByte()
        data[6] = (sampleSize and 0xFF).toByte()
    }


    /**
     * Queries uri for the single "_data" column and returns its value from the first row, or null
     * when uri is null, the query yields no cursor or the cursor has no rows; the cursor is closed
     * on every path.
     */
    @JvmStatic
    fun getDataColumn(
        context: Context,
        uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Video.Media.DATA
        val projection = arrayOf<String>(column)

        if (uri == null) return null

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // If the provider's result lacks the column this throws IllegalArgumentException,
                // and the finally block still closes the cursor.
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            if (cursor != null) cursor.close()
        }
        return null
    }

    /**
     * Checks document-provider authorities first, then plain content and file schemes; the media,
     * downloads and generic content branches all end in a getDataColumn query, and unmatched URIs
     * give null.
     */
    @JvmStatic
    fun getRealPathFromURI(context: Context, uri: Uri): String? {
        var contentUri: Uri? = null
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.getAuthority()) {
                val docId = DocumentsContract.getDocumentId(uri)
                // External-storage document ids have the form volume:path, so split[0] names the
                // volume.
                val split: Array<String?> =
                    docId!!.split(":").toTypedArray()
                val type = split[0]

                // "primary:DCIM/a.jpg" gives the external storage directory plus "/DCIM/a.jpg",
                // while a bare "primary" gives the directory with a trailing slash.
                if ("primary".equals(type, ignoreCase = true)) {
                    if (split.size > 1) return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                    else return Environment.getExternalStorageDirectory().toString() + "/"
                } else {
                    // Other volumes map directly: "1234-ABCD:Music" gives
                    // "/storage/1234-ABCD/Music".
                    return "/storage/" + docId.replace(":", "/")
                }
            } else if ("com.android.providers.downloads.documents" == uri.getAuthority()) {
                // Display name of the downloaded file, if the provider has one
                var cursor: Cursor? = null
                var fileName: String? = null
                try {
                    // When the provider reports a display name, the path is built as Download/
                    // plus that name under external storage, without checking that the file
                    // exists.
                    cursor = context.getContentResolver().query(uri, arrayOf("_display_name"), null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                    }
                } finally {
                    if (cursor != null) cursor.close()
                }
                if (fileName != null) return Environment.getExternalStorageDirectory()
                    .toString() + "/Download/" + fileName

                // With no display name the document id is used: a "raw:" id carries a filesystem
                // path, returned as-is when that file exists.
                var id = DocumentsContract.getDocumentId(uri)!!
                if (id.startsWith("raw:")) {
                    id = Regex("raw:").replaceFirst(id, "")
                    val file = File(id)
                    if (file.exists()) return id
                }
                // Any other id is appended to the public downloads URI, so it must parse as a
                // Long, or toLong throws NumberFormatException.
                val downloadUri =
                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id.toLong())
                return getDataColumn(context, downloadUri, null, null)
            } else {
                val authority = uri.getAuthority()
                // Media document ids look like "image:42": the prefix picks the MediaStore table
                // and the number becomes the _id selection argument.
                if ("com.android.providers.media.documents" == authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split: Array<String?> =
                        docId!!.split(":").toTypedArray()

                    val type = split[0]

                    // An unrecognized prefix leaves contentUri null, and getDataColumn then
                    // returns null without querying.
                    if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    } else if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }

                    val selection = "_id=?"
                    // The id must contain a colon; otherwise indexing split[1] throws.
                    val selectionArgs = arrayOf<String>(split[1]!!)

                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
            }
        } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
            // URIs with this photos authority return their last path segment directly, without a
            // query.
            if ("com.google.android.apps.photos.content" == uri.getAuthority()) return uri.getLastPathSegment()
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.getScheme(), ignoreCase = true)) {
            return uri.getPath()
        }
        // Document URIs from other authorities, and any scheme besides content and file, end here.
        return null
    }

    /**
     * Parses the sync frame info at the start of an AC-4 sample.
     *
     * @param data A [ParsableBitArray] containing the sample starting at the Syncword in its
     * header.
     * @return The field rate value, sample rate, frame size and sample count read from the
     * header.
     */
    @JvmStatic
    fun parseAc4SyncframeInfo(data: ParsableBitArray): ViewBoundsCheck.BoundFlags {
        // Reads a 16-bit sync word and a 16-bit frame size; a size field of 0xFFFF means a 24-bit
        // size follows, which also raises the counted header length from 4 to 7.
        val syncWord = data.readBits(16)
        var frameSize = data.readBits(16)
        var sizeLen = 4
        if (frameSize == 0xFFFF) {
            frameSize = data.readBits(24)
            sizeLen = 7
        }
        // sizeLen becomes header plus frame bytes, plus 2 for sync word 0xAC41: frameSize 500
        // gives 504 with 0xAC40 and 506 with 0xAC41.
        sizeLen = sizeLen + frameSize

        if (syncWord == 0xAC41) {
            sizeLen += 2
        }
        var fieldRateVal = data.readBits(2)
        // A value of 3 is extended by a variable-length code: each round adds 2 bits, and a set
        // continuation bit adds 1 and shifts left by 2. Bits 01 then a clear bit give 3 + 1 = 4;
        // 01 with the bit set, then 00 with it clear, give 3 + ((1 + 1) shl 2) = 11.
        if (fieldRateVal == 3) {
            var rateCode = 0
            while (true) {
                rateCode += data.readBits(2)
                if (!data.readBit()) {
                    fieldRateVal += rateCode
                    break
                }
                rateCode = (rateCode + 1) shl 2
            }
        }
        val sequenceCounter = data.readBits(10)
        // Because && short-circuits, the 3-bit field is read only when the flag bit is set, and
        // the 2-bit skip only when that field is nonzero, keeping the bit position in step with
        // the header.
        if (data.readBit() && data.readBits(3) > 0) {
            data.skipBits(2)
        }

        val freq = if (data.readBit()) 48000 else 44100
        val channelMode = data.readBits(4)
        var channelCount = 0

        // channelCount stays 0 unless a branch matches: at 44100 only mode 13 counts, and at 48000
        // modes 0 to 13 index the 14-entry SAMPLE_COUNT, so modes 14 and 15 never index past its
        // end.
        if (freq == 44100 && channelMode == 13) {
            channelCount = SAMPLE_COUNT[channelMode]
        } else if (freq == 48000 && channelMode < 14) {
            channelCount = SAMPLE_COUNT[channelMode]

            // For some modes, the remainder of sequenceCounter divided by 5 adds one: counter 6
            // with mode 3 at 48000 gives remainder 1, so SAMPLE_COUNT[3] of 1601 becomes 1602;
            // remainder 0 never adds.
            val firstDigit = sequenceCounter % 5
            if (firstDigit == 1) {
                if (channelMode == 3 || channelMode == 8) {
                    channelCount++
                }
            } else if (firstDigit == 2) {
                if (channelMode == 8 || channelMode == 11) {
                    channelCount++
                }
            } else if (firstDigit == 3) {
                if (channelMode == 3 || channelMode == 8) {
                    channelCount++
                }
            } else if (firstDigit == 4) {
                if (channelMode == 3 || channelMode == 8 || channelMode == 11) {
                    channelCount++
                }
            }
        }

        // Values are passed in the order field rate value, freq, sizeLen, channelCount.
        return ViewBoundsCheck.BoundFlags(fieldRateVal, freq, sizeLen, channelCount)
    }

    @JvmStatic
    @Synchronized
    fun readAndClearStore(): PersistedEvents {
        var inputStream: ObjectInputStream? = null

        val context: Context = FacebookSdk.getApplicationContext()
        try {
            val inStream: InputStream = context.openFileInput(PERSISTED_EVENTS_FILENAME)

            inputStream = MovedClassObjectInputStream(BufferedInputStream(inStream))
            // A stored null fails this cast with an exception that the generic catch logs; on
            // success the finally block still closes the stream and deletes the file before the
            // value is returned.
            return inputStream.readObject() as PersistedEvents
        } catch (fnfe: FileNotFoundException) {
            // No stored events; an empty store is returned below
        } catch (e: Exception) {
            val tag: String = "com.facebook.appevents.AppEventDiskStore"
            Log.w(tag, "Got unexpected exception while reading events: ", e)
        } finally {
            Utility.closeQuietly(inputStream)

            // Regardless of the outcome, we clear the store.
            try {
                context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
            } catch (e: Exception) {
                // A failed delete is only logged and replaces neither the return value nor the
                // outcome of the read.
                val tag: String = "com.facebook.appevents.AppEventDiskStore"
                Log.w(tag, "Got unexpected exception when removing events file: ", e)
            }
        }

        return PersistedEvents()
    }

    /**
     * Writes persistedEvents as one serialized object, and MODE_PRIVATE replaces any earlier
     * contents, for readAndClearStore to read back. Any Throwable while opening or writing is
     * logged and the file deleted, so a partly written file isn't left to be read.
     */
    @JvmStatic
    internal fun saveEventsToDisk(persistedEvents: PersistedEvents?) {
        val context = FacebookSdk.getApplicationContext()
        var outputStream: ObjectOutputStream? = null

        try {
            try {
                val outStream: OutputStream = context.openFileOutput(PERSISTED_EVENTS_FILENAME, Context.MODE_PRIVATE)

                outputStream = ObjectOutputStream(BufferedOutputStream(outStream))
                outputStream.writeObject(persistedEvents)
            } catch (e: Throwable) {
                val tag: String = "com.facebook.appevents.AppEventDiskStore"
                Log.w(tag, "Got unexpected exception while persisting events: ", e)

                try {
                    context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
                } catch (ex: Exception) {
                }
            }
        } finally {
            // Closing in the outer finally covers both paths and flushes bytes still held by the
            // buffered streams.
            Utility.closeQuietly(outputStream)
        }
    }

    /**
     * Creates extras when absent, then stores the text and both selection bounds under three fixed
     * keys; non-null text is copied into a SpannableStringBuilder, null text is stored as null,
     * and selStart and selEnd are written without range checks.
     */
    @JvmStatic
    fun setSurroundingText(
        editorInfo: EditorInfo,
        text: CharSequence?,
        selStart: Int,
        selEnd: Int
    ) {
        if (editorInfo.extras == null) {
            editorInfo.extras = Bundle()
        }
        val label = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT"
        val inputText = if (text != null) SpannableStringBuilder(text) else null
        editorInfo.extras.putCharSequence(label, inputText)
        editorInfo.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
            selStart
        )
        editorInfo.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
            selEnd
        )
    }

    /**
     * Builds an m2 from a SynchronizedPool holding at most size instances, the given factory and
     * the shared EMPTY_RESETTER; SynchronizedPool requires size greater than zero.
     */
    @JvmStatic
    fun <T> threadSafe(size: Int, factory: FactoryPools.Factory<T>?): m2<T?> {
        return m2<T?>(
            Pools.SynchronizedPool<T?>(size),
            factory,
            EMPTY_RESETTER
        )
    }

    /**
     * Fourteen entries, indexed by channelMode 0 to 13 in parseAc4SyncframeInfo, where the
     * channelMode < 14 check keeps the index within this length.
     */
    @JvmField
    val SAMPLE_COUNT = intArrayOf(
        2002,
        2000,
        1920,
        1601,
        1600,
        1001,
        1000,
        960,
        800,
        800,
        480,
        400,
        400,
        2048
    )

    /**
     * Name of the file in the app's private files directory that saveEventsToDisk writes and
     * readAndClearStore reads and deletes.
     */
    private const val PERSISTED_EVENTS_FILENAME = "AppEventsLogger.persistedevents"
}
