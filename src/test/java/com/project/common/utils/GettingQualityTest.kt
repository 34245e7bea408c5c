/*
 * Checks gettingQuality and gettingQualityStitch, which turn a SaveQuality, and for gettingQuality
 * an image size, into an output size and a watermark drawable. The tests run on an xxhdpi screen
 * with a chosen amount of free memory. memoryFree sets the ActivityManager memory info through the
 * Robolectric shadow, and comparing the two tests shows that less free memory gives smaller output
 * sizes.
 */
package com.project.common.utils

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.SaveQuality
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class GettingQualityTest {

    private val context = ContextWrapper(ApplicationProvider.getApplicationContext<Context>())

    private fun memoryFree(megabytes: Long) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            // availMem is in bytes, so the megabyte count is multiplied by 1024 twice.
            availMem = megabytes * 1024 * 1024
        })
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun aFreeUserGetsTheWatermarkAndTheQualitysWidth() {
        memoryFree(4096)

        val high = gettingQuality(context, SaveQuality.HIGH, 4000, 3000)
        // At HIGH, 4000x3000 becomes 2560x1920: the 4:3 ratio is kept with the long side at 2560.
        assertEquals(Pair(2560, 1920), high.pair)
        assertEquals(R.drawable.water_mark, high.drawable)

        assertEquals(Pair(1280, 960), gettingQuality(context, SaveQuality.LOW, 4000, 3000).pair)
        // At MEDIUM, a 500x500 picture comes out at 1080x1080, so small inputs are raised rather
        // than kept at their own size.
        assertEquals(Pair(1080, 1080), gettingQuality(context, SaveQuality.MEDIUM, 500, 500).pair)
        // A zero width gives 0x0.
        assertEquals(Pair(0, 0), gettingQuality(context, SaveQuality.HIGH, 0, 300).pair)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun aLowEndDeviceSavesSmaller() {
        memoryFree(512)

        // With 512 MB free, HIGH on the same 4000x3000 picture gives 1920x1440 instead of
        // 2560x1920.
        assertEquals(Pair(1920, 1440), gettingQuality(context, SaveQuality.HIGH, 4000, 3000).pair)
        assertEquals(Pair(480, 480), gettingQuality(context, SaveQuality.LOW, 200, 200).pair)
        assertEquals(Pair(1280, 720), gettingQualityStitch(context, SaveQuality.MEDIUM).pair)
    }
}
