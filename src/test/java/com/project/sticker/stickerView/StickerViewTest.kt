/*
 * Robolectric tests with native graphics that check a StickerView through its public calls and its
 * listener. Before each test, layOut gives the view a 200 by 200 size and installs a listener that
 * records four callbacks as strings in events. The tests add a 20 by 20 red sticker, then either
 * render the view to a bitmap and read pixels, or send taps through dispatchTouchEvent and compare
 * the recorded event order.
 */
package com.project.sticker.stickerView

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.Sticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The sticker layer the editors put picked stickers on: a sticker added is kept and drawn in the
 * middle, a tap on it is a click, and the delete mark removes it and tells the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerViewTest {

    /**
     * Callback names in arrival order. JUnit builds a new test instance for each test, so the list
     * starts empty every time.
     */
    private val events = ArrayList<String>()
    private lateinit var view: StickerView

    @Before
    fun layOut() {
        // The view is measured and laid out before any sticker is added, and the pixel coordinates
        // the tests check assume this 200 px size.
        view = StickerView(RuntimeEnvironment.getApplication())
        view.measure(
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 200, 200)
        // Only the added, clicked, deleted and dragged callbacks are recorded; the others do
        // nothing, so the assertions never see them.
        view.onStickerOperationListener = object : StickerView.OnStickerOperationListener {
            override fun onStickerAdded(sticker: Sticker) { events.add("added") }
            override fun onStickerClicked(sticker: Sticker) { events.add("clicked") }
            override fun onStickerDeleted(sticker: Sticker) { events.add("deleted") }
            override fun onStickerDragFinished(sticker: Sticker) { events.add("dragged") }
            override fun onStickerTouchedDown(sticker: Sticker) {}
            override fun onStickerZoomFinished(sticker: Sticker) {}
            override fun onStickerFlipped(sticker: Sticker?) {}
            override fun onStickerDoubleTapped(sticker: Sticker) {}
            override fun onStickerReplaced(sticker: Sticker?) {}
            override fun onClearBorder() {}
        }
    }

    private fun redSticker(): DrawableSticker {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        return DrawableSticker(BitmapDrawable(RuntimeEnvironment.getApplication().resources, bitmap))
    }

    private fun touch(action: Int, x: Float, y: Float, time: Long) {
        // Each event has a single pointer with the same down and event time and no meta state. It
        // is recycled once dispatch returns.
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun addedStickerIsKeptAndDrawnInTheMiddle() {
        view.addSticker(redSticker())

        assertEquals(listOf("added"), events)
        assertEquals(1, view.stickers.size)
        // Scaled to half the view's side (100 px) around the centre: 50..150.
        val picture = view.createBitmap()
        assertEquals(Color.RED, picture.getPixel(100, 100))
        // Pixel (60, 140) lies inside 50..150 on both axes and (20, 20) lies outside, where the
        // empty canvas reads 0.
        assertEquals(Color.RED, picture.getPixel(60, 140))
        assertEquals(0, picture.getPixel(20, 20))
    }

    @Test
    fun tapClicksAndDeleteMarkRemoves() {
        val sticker = redSticker()
        view.addSticker(sticker)
        val t = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, 100f, 100f, t)
        // The up comes 50 ms later at the same point with no move, and the expected list has
        // "clicked" but no "dragged".
        touch(MotionEvent.ACTION_UP, 100f, 100f, t + 50)
        assertEquals(listOf("added", "clicked"), events)

        // The delete mark sits on the selected sticker's top-left corner (50, 50).
        touch(MotionEvent.ACTION_DOWN, 50f, 50f, t + 1000)
        touch(MotionEvent.ACTION_UP, 50f, 50f, t + 1050)
        assertEquals(listOf("added", "clicked", "deleted"), events)
        assertTrue(view.stickers.isEmpty())
    }
}
