/*
 * Checks UserImageTransactorCallback, which takes a photo and a result lambda, runs segmentation
 * through the analyzer it is invoked with, and hands the lambda a foreground bitmap or null. The
 * first test idles the main looper before asserting, so a result posted there is delivered. The
 * second asserts without idling, so with a null analyzer the lambda must run during invoke.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserImageTransactorCallbackTest {

    @Test
    fun segmentationKeepsTheSubjectAndClearsTheBackground() {
        // A dark subject in the middle of a white picture.
        val photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.WHITE)
        // Paints a 10x10 block from 5 to 14 on both axes, so (10,10) lies inside the subject and
        // (1,1) lies in the white border.
        for (y in 5 until 15) for (x in 5 until 15) photo.setPixel(x, y, Color.rgb(40, 60, 80))
        val analyzer = MLAnalyzerFactory.getInstance()
            .getImageSegmentationAnalyzer(MLImageSegmentationSetting.Factory().setAnalyzerType(0).create())

        var foreground: Bitmap? = null
        var called = false
        UserImageTransactorCallback(photo) { foreground = it; called = true }.invoke(analyzer)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(called)
        assertEquals(Color.rgb(40, 60, 80), foreground!!.getPixel(10, 10))
        // An alpha of 0 at (1,1) shows that the background pixel was made transparent rather than
        // kept white.
        assertEquals(0, Color.alpha(foreground!!.getPixel(1, 1)))
    }

    @Test
    fun noAnalyzerGivesNoForeground() {
        var called = false
        // Starts as a non-null bitmap, so assertNull proves the lambda overwrote it with null.
        var foreground: Bitmap? = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        UserImageTransactorCallback(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) {
            foreground = it; called = true
        }.invoke(null)

        assertTrue(called)
        assertNull(foreground)
    }
}
