/*
 * Collects standalone helpers: FLAC frame header checking with a CRC-8, AC-3 syncframe sizing from
 * lookup tables, PSSH atom parsing, a downloading bottom-sheet dialog, a device capability check,
 * ad error builders and small argument checks. On the FLAC path, checkAndReadFrameHeader calls
 * readFrameBlockSizeSamplesFromKey on the same ParsableByteArray, so both move one shared read
 * position through the header in field order. parseSchemeSpecificData hands the bytes to
 * parsePsshAtom and then filters the result by system UUID. The top-level arrays are lookup tables
 * indexed by header codes, and no function keeps state between calls.
 */
package com.chartboost.sdk.impl

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.unit.DensityImpl
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.tracing.Trace
import androidx.transition.VelocityTracker1D
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.example.ads.dialogs.DownloadingTarget
import com.facebook.shimmer.ShimmerFrameLayout
import com.brivatec.newtruelovebyfahad.ui.activities.pro.DownloadDismissTask
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.extractor.PositionHolder
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.DownloadDialogBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import java.util.UUID

/**
 * Density with both scale values at 1.0, exposed to Java as a plain static field through JvmField.
 */
@JvmField
val DefaultDensity: DensityImpl = DensityImpl(1.0f, 1.0f)

/**
 * Throws IllegalArgumentException with message, which may be null, when condition is false, and
 * otherwise does nothing.
 */
fun checkArgument(message: String?, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Reads one FLAC frame header from the current position and returns true only if every field
 * agrees with flacStreamMetadata and the trailing CRC-8 matches. frameStartMarker_i is the
 * expected value of the top 16 bits of the first four bytes. positionHolder gets the frame's first
 * sample number and may already be set when a later check fails. On rejection the read position is
 * left wherever parsing stopped.
 */
fun checkAndReadFrameHeader(
    frameStartMarker: ParsableByteArray,
    flacStreamMetadata: FlacStreamMetadata?,
    frameStartMarker_i: Int,
    

    positionHolder: PositionHolder
): Boolean {
    // Frame start position, where the CRC check begins.
    val position = frameStartMarker.getPosition()

    // The four bytes are read big-endian as an unsigned value, so shifting right by 16 leaves the
    // sync code together with the blocking-strategy bit for comparison.
    val frameHeaderBytes = frameStartMarker.readUnsignedInt()
    val frameStartMarker_l = frameHeaderBytes ushr 16
    if (frameStartMarker_l != frameStartMarker_i.toLong()) {
        return false
    }
    // The marker comparison has already passed, so the lowest of those 16 bits is the
    // blocking-strategy flag, and 1 means variable block size.
    val reservedVarBlockType = frameStartMarker_l and 0x01
    // From high to low, the lower 16 bits hold a 4-bit block size key, a 4-bit sample rate key, a
    // 4-bit channel assignment, a 3-bit sample size key and one reserved bit.
    val blockSizeKey = (frameHeaderBytes shr 12 and 0x0F).toInt()
    val sampleRateKey = (frameHeaderBytes shr 8 and 0x0F).toInt()
    val channelAssignmentKey = (frameHeaderBytes shr 4 and 0x0F).toInt()
    val sampleSizeKey = (frameHeaderBytes shr 1 and 0x07).toInt()
    val reservedByte = (frameHeaderBytes and 0x01).toInt()

    // Keys 11 to 15 are reserved and give false through the <= 10 test, which rejects the frame
    // below.
    val channelsMatch = if (channelAssignmentKey <= 7) {
        // Mono through 8 channels: [0..7] -> [1..8].
        channelAssignmentKey == flacStreamMetadata!!.channels - 1
    } else {
        // Keys 8 to 10 require two channels.
        channelAssignmentKey <= 10 && flacStreamMetadata!!.channels == 2
    }

    // A sample size key of 0 means the value comes from stream info, so only non-zero keys are
    // compared, and the reserved bit must be clear.
    if (!channelsMatch
        || sampleSizeKey != 0 && sampleSizeKey != flacStreamMetadata!!.bitsPerSampleLookupKey
        || reservedByte != 0x00
    ) {
        return false
    }

    // Read the frame number or sample number.
    try {
        // The number uses FLAC's UTF-8-like variable-length coding, and an invalid sequence throws
        // NumberFormatException, which becomes a rejection.
        val frameOrSampleNumber = frameStartMarker.readUtf8EncodedLong()
        // A fixed block size frame number is scaled by the maximum block size, e.g. frame 10 with
        // 4096-sample blocks gives position 40960.
        if (reservedVarBlockType != 1L) {
            // Fixed block size stream: frame number.
            positionHolder.position = (frameOrSampleNumber * flacStreamMetadata!!.maxBlockSizeSamples)
        } else {
            // Variable block size stream: sample number.
            positionHolder.position = frameOrSampleNumber
        }
    } catch (e: NumberFormatException) {
        return false
    }

    // Read the block size.
    val readBlockSizeSamplesFromKey =
        readFrameBlockSizeSamplesFromKey(blockSizeKey, frameStartMarker)
    // Keys 6 and 7 consume extra bytes here, which must happen before the sample rate bytes and
    // the CRC byte because the fields are stored in that order. Key 0, or a block larger than the
    // stream maximum, rejects the frame.
    if (readBlockSizeSamplesFromKey == C.LENGTH_UNSET
        || readBlockSizeSamplesFromKey > flacStreamMetadata!!.maxBlockSizeSamples
    ) {
        return false
    }

    // Read and check the sample rate.
    val sampleRate = flacStreamMetadata.sampleRate
    if (sampleRateKey != 0) {
        // 0 = get from streaminfo.
        val expectedSampleRateKey = flacStreamMetadata.sampleRateLookupKey
        // Keys 1 to 11 are table codes and must equal the stream's own code, while key 0 skips the
        // check entirely.
        if (sampleRateKey <= 11) {
            if (sampleRateKey != expectedSampleRateKey) {
                return false
            }
        } else if (sampleRateKey == 12) { // Read 8 bit sample rate in kHz.
            // Key 12 stores kHz in one byte, e.g. 48 becomes 48000 Hz.
            if (frameStartMarker.readUnsignedByte() * 1000 != sampleRate) {
                return false
            }
        } else if (sampleRateKey <= 14) { // Read 16 bit sample rate in Hz (13), or 10s of Hz (14).
            // Key 13 stores Hz directly, and key 14 stores tens of Hz, e.g. 4410 gives 44100.
            var sampleRateFromFrame = frameStartMarker.readUnsignedShort()
            if (sampleRateKey == 14) { // sampleRateKey == 15 is invalid
                sampleRateFromFrame = sampleRateFromFrame * 10
            }
            if (sampleRateFromFrame != sampleRate) {
                return false
            }
        } else {
            // sampleRateKey is 15 - a forbidden (and invalid) key.
            return false
        }
    }

    // Read and check the CRC
    val expectedCrc = frameStartMarker.readUnsignedByte()
    // The CRC covers everything from the frame start up to, but not including, the CRC byte just
    // read, hence the minus one.
    val frameEndPosition = frameStartMarker.getPosition() - 1
    val data = frameStartMarker.data
    var crc = 0
    // Table-driven CRC-8, most significant bit first, starting from 0 and fed each unsigned byte
    // value.
    for (index in position until frameEndPosition) {
        crc = Util.CRC8_BYTES_MSBF[crc xor (data[index].toInt() and 0xFF)]
    }
    return expectedCrc == crc
}

/**
 * Maps a 4-bit block size key to samples and reads one or two extra bytes for keys 6 and 7. shl
 * binds looser than minus, so key 3 gives 576 shl 1 = 1152, key 10 gives 256 shl 2 = 1024, and key
 * 6 with byte 255 gives 256. Key 0 and keys outside 1..15 give C.LENGTH_UNSET.
 */
fun readFrameBlockSizeSamplesFromKey(
    frameStartMarker_key: Int,
    frameStartMarker: ParsableByteArray
): Int {
    return when (frameStartMarker_key) {
        1 -> 192
        in 2..5 -> 576 shl frameStartMarker_key - 2
        6 -> frameStartMarker.readUnsignedByte() + 1
        7 -> frameStartMarker.readUnsignedShort() + 1
        in 8..15 -> 256 shl frameStartMarker_key - 8
        else -> C.LENGTH_UNSET
    }
}
/**
 * AC-3 lookup tables indexed by header codes, so the meaning of each entry comes from its position
 * and the order must be kept.
 */
@JvmField
val BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD = intArrayOf(1, 2, 3, 6)

@JvmField
val SAMPLE_RATE_BY_FSCOD = intArrayOf(48000, 44100, 32000)

@JvmField
val SAMPLE_RATE_BY_FSCOD2 = intArrayOf(24000, 22050, 16000)

@JvmField
val CHANNEL_COUNT_BY_ACMOD = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

/**
 * Bitrates in kbps, one per pair of frame size codes, so the 19 entries cover frame size codes 0
 * to 37.
 */
@JvmField
val BITRATE_BY_HALF_FRMSIZECOD = intArrayOf(
    32,
    40,
    48,
    56,
    64,
    80,
    96,
    112,
    128,
    160,
    192,
    224,
    256,
    320,
    384,
    448,
    512,
    576,
    640
)

/**
 * Syncframe sizes in 16-bit words at 44.1 kHz, parallel to the bitrate table by index.
 */
@JvmField
val SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_44_1 = intArrayOf(
    69,
    87,
    104,
    121,
    139,
    174,
    208,
    243,
    278,
    348,
    417,
    487,
    557,
    696,
    835,
    975,
    1114,
    1253,
    1393
)

/**
 * Returns the AC-3 syncframe size in bytes, given the sync frame sampleRate code and frame size
 * code.
 *
 * @param sampleRateCode The sampleRate code.
 * @param frameSizeCode The frame size code.
 * @return The AC-3 format syncframe size in bytes, or [C.LENGTH_UNSET] if either code is
 * invalid.
 */
fun getAc3SyncframeSize(sampleRateCode: Int, frameSizeCode: Int): Int {
    // Frame size codes come in pairs that share one bitrate, so integer division selects the table
    // row.
    val halfFrameSizeCode = frameSizeCode / 2
    // Only the three table sample rate codes and frame size codes 0 to 37 pass.
    if (sampleRateCode < 0
        || sampleRateCode >= SAMPLE_RATE_BY_FSCOD.size
        || frameSizeCode < 0
        || halfFrameSizeCode >= BITRATE_BY_HALF_FRMSIZECOD.size
    ) {
        return C.LENGTH_UNSET
    }
    val sampleRate = SAMPLE_RATE_BY_FSCOD[sampleRateCode]
    val bitrate =
        BITRATE_BY_HALF_FRMSIZECOD[halfFrameSizeCode]
    // At 44.1 kHz the size comes from the word table plus one word for odd codes, e.g. code 5
    // gives (104 + 1) * 2 = 210 bytes.
    return if (sampleRate == 44100) {
        (SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_44_1[halfFrameSizeCode]
                + frameSizeCode % 2) * 2
    } else {
        val bitrateKbps = bitrate
        // The byte size is the bitrate times 4 at 48 kHz and times 6 at 32 kHz, e.g. 64 kbps gives
        // 256 and 384 bytes.
        if (sampleRate == 32000) bitrateKbps * 6 else bitrateKbps * 4
    }
}

/**
 * Returns true when any one signal holds: available memory of 1024 MB or less, screen density of
 * 240 dpi or below, or an API level below Android O. Any exception also yields true.
 */
fun isLowEndDevice(context: Context): Boolean {
    return try {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
            memoryInfo
        )
        // 0x100000 bytes is 1 MiB, so this gives whole megabytes, rounded down.
        val availableMemoryInMegas = memoryInfo.availMem / 0x100000L
        val isOldDevice = availableMemoryInMegas <= 1024
        val isOldDensity: Boolean = context.getResources().getDisplayMetrics().densityDpi <= 240
        val isOldApi: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        if (isOldDevice || isOldDensity || isOldApi) {
            return true
        }
        false
    } catch (t: Exception) {
        true
    }
}

/**
 * Builds a non-cancelable bottom sheet that shows a shimmer placeholder while Glide loads a 500 by
 * 500 bitmap from uploadServerUrl followed by toolsBgVideo into DownloadingTarget, along with the
 * binding, activity and name. It returns the dialog whether or not it was shown, and throws
 * NullPointerException naming the first required view the layout lacks.
 */
fun createDownloadingDialog(
    activity: Activity,
    uploadServerUrl: String?,
    toolsBgVideo: String?,
    name: String?,
): BottomSheetDialog {

    val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogNew)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Back presses and outside taps won't close it, so it has to be dismissed in code, for example
    // through onDismissDialog.
    dialog.setCancelable(false)

    dialog.window?.apply {
        // Color 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0))
    }

    val activityInflater = dialog.layoutInflater
    // The layout is inflated without a parent, and its root must be a ConstraintLayout or the cast
    // in the binding throws ClassCastException.
    val inflate = activityInflater.inflate(
        R.layout.download_dialog,
        null,
        false
    )

    // Look up each bound view; the first one missing is reported by its id.
    var missingId = R.id.animView
    val animView: LottieAnimationView? = Trace.findChildViewById(R.id.animView, inflate)
    if (animView != null) {
        missingId = R.id.downloading_tv
        val downloadingTv: TextView? = Trace.findChildViewById(R.id.downloading_tv, inflate)
        if (downloadingTv != null) {
            missingId = R.id.loading_view
            val loadingView: ShimmerFrameLayout? = Trace.findChildViewById(R.id.loading_view, inflate)
            if (loadingView != null) {
                missingId = R.id.thumb_iv
                val thumbIv: ImageView? = Trace.findChildViewById(R.id.thumb_iv, inflate)
                if (thumbIv != null) {
                    val bind = DownloadDialogBinding(
                        inflate as ConstraintLayout,
                        animView,
                        downloadingTv,
                        loadingView,
                        thumbIv,
                        0
                    )
                    dialog.setContentView(bind.root)

                    // The shimmer is started before the image request, so the placeholder is
                    // visible while loading.
                    loadingView.visibility = View.VISIBLE
                    loadingView.startShimmer()

                    // Only exceptions thrown while the request is being set up are swallowed,
                    // because load failures arrive later through the target.
                    try {
                        Glide.with(activity.applicationContext)
                            .asBitmap()
                            .override(500, 500)
                            .load(uploadServerUrl + toolsBgVideo)
                            .into(DownloadingTarget(bind, activity, name, 0))
                    } catch (ignored: Exception) {

                    }


                    // The guard avoids showing a window for a finishing or destroyed activity, and
                    // the dialog is still returned so the caller can dismiss it.
                    if (!activity.isFinishing && !activity.isDestroyed && !dialog.isShowing) {
                        dialog.show()
                    }
                    return dialog
                }
            }
        }
    }
    // Reached only when one of the lookups returned null, and missingId then holds that view's id.
    val resourceName = inflate.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}

/**
 * Passes the dialog, which may be null, and the completion callback to DownloadDismissTask and
 * starts it, so the timing of dismissal and callback depends on that task.
 */
fun onDismissDialog(dialog: BottomSheetDialog?, onFinishDownload: () -> Unit) {
    val dismissTask = DownloadDismissTask(dialog, onFinishDownload)
    dismissTask.start()
}

/**
 * Wraps a code and message in AdError with a fixed domain string, and createSdkError differs only
 * in that domain.
 */
fun createAdapterError(errorCode: Int, errorMessage: String): AdError {
    return AdError(errorCode, errorMessage, "com.google.ads.mediation.mintegral")
}

fun createSdkError(errorCode: Int, errorMessage: String): AdError {
    return AdError(errorCode, errorMessage, "com.mbridge.msdk")
}

/**
 * Interleaves the two strings one character at a time, starting with expected, which must be as
 * long as output or one character longer. For example, "ace" and "bd" give "abcde".
 */
fun mergeStrings(expected: String, output: String): String {
    val diff = expected.length - output.length
    if (diff !in 0..1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val sb = StringBuilder(expected.length + output.length)
    for (j in expected.indices) {
        sb.append(expected[j])
        // Skips the missing partner of expected's last character when expected is one longer.
        if (output.length > j) {
            sb.append(output[j])
        }
    }
    return sb.toString()
}

/**
 * Returns the PSSH scheme data only when the atom parses and the record's mTimeSamples field
 * equals uuid. Otherwise it returns null and logs a warning on a UUID mismatch.
 */
fun parseSchemeSpecificData(
    atom: ByteArray,
    uuid: UUID
): ByteArray? {
    val psshAtom = parsePsshAtom(atom)
    if (psshAtom == null) {
        return null
    } else if (uuid != psshAtom.mTimeSamples) {
        Log.w(
            "PsshAtomUtil",
            "UUID mismatch. Expected: $uuid, got: ${psshAtom.mTimeSamples}."
        )
        return null
    }
    return psshAtom.mDataSamples as ByteArray?
}

/**
 * Parses a PSSH atom.
 *
 * @param atom The atom bytes.
 * @return The system UUID, version and data of the atom, or null if the input is not a valid
 * atom of version 0 or 1.
 */

fun parsePsshAtom(atom: ByteArray): VelocityTracker1D? {
    var mediaParcel = ParsableByteArray(atom)
    // 32 bytes is the smallest valid atom: 4 for size, 4 for type, 4 for version and flags, 16 for
    // the UUID and 4 for the data size.
    if (mediaParcel.limit < 32) {
        // Data too short to be a valid PSSH atom.
        return null
    }
    mediaParcel.setPosition(0)
    // Operands run left to right, so four bytes are already consumed when bytesLeft is taken,
    // meaning the size field must equal the whole array length. The type is read only if the size
    // matches.
    if (mediaParcel.readInt() != mediaParcel.bytesLeft() + 4 || mediaParcel.readInt() != 0x70737368) {
        // Data doesn't contain the size or atom type.
        return null
    }
    val fullAtom = mediaParcel.readInt()
    // The top byte of the full-atom header is the version, and the 24 flag bits are ignored.
    val version = fullAtom shr 24 and 0xFF
    if (version > 1) {
        Log.w(
            "PsshAtomUtil",
            "Unsupported pssh version: $version"
        )
        return null
    }
    // Read the system UUID.
    val uuid = UUID(mediaParcel.readLong(), mediaParcel.readLong())
    if (version == 1) {
        // Skip the 16-byte entries that version 1 lists.
        mediaParcel.skipBytes(16 * mediaParcel.readUnsignedIntToInt())
    }
    // Read the data size.
    val dataSize = mediaParcel.readUnsignedIntToInt()
    // An exact match is required, so trailing bytes after the data also reject the atom.
    if (dataSize != mediaParcel.bytesLeft()) {
        // The data size doesn't match the remaining bytes.
        return null
    }
    // Read the data.
    val schemeData = ByteArray(dataSize)
    mediaParcel.readBytes(schemeData, 0, dataSize)
    // Returns a record holding the system UUID, the version and a fresh copy of the data bytes.
    return VelocityTracker1D(uuid, version, schemeData, 10)

}

/**
 * Shows text briefly, and Toast must be called on a thread with a Looper, normally the main
 * thread.
 */
fun showToast(adLauncher: Context, text: String?) {
    Toast.makeText(adLauncher, text, Toast.LENGTH_SHORT).show()
}

/**
 * Throws NullPointerException with a fixed message for null and returns nothing, so callers get no
 * non-null value back.
 */
fun checkNotNull(reference: Any?) {
    if (reference == null) {
        throw NullPointerException("Argument must not be null")
    }
}
