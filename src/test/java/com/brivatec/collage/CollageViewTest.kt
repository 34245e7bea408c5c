/*
 * Robolectric tests of CollageView, driven through its public calls and raw touch events. collage
 * builds a 600 by 600 view, sets a layout and adds one bitmap per photo with its path. touch and
 * drag feed single-pointer MotionEvents to onTouchEvent, and the tests then read back areas, the
 * selected piece, tags, paths and drawable bounds. The layout tests take their layouts from
 * CollageUtils.getCollageLayouts for each photo count.
 */
package com.brivatec.collage

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.brivatec.collage.slant.SlantCollageLayout
import com.brivatec.collage.templates.slants.NumberSlantLayout
import com.brivatec.collage.templates.slants.OneSlantLayout
import com.brivatec.collage.templates.straights.NumberStraightLayout
import com.brivatec.collage.templates.straights.OneStraightLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollageViewTest {

    /**
     * Each bitmap is 40 plus its index wide (photo 2 is 42 by 30), and each path is /photos/ plus
     * the index, so swapped photos can be told apart by path.
     */
    private fun collage(layout: CollageLayout, photos: Int): CollageView {
        val view = CollageView(ApplicationProvider.getApplicationContext())
        view.layout(0, 0, 600, 600)
        view.collageLayout = layout
        for (i in 0 until photos) {
            view.addPiece(Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888), "/photos/$i.jpg")
        }
        return view
    }

    private fun touch(view: CollageView, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are the same instant and the meta state is 0, so only the
        // action and pointer position vary.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /**
     * The gesture starts at the centre of from's area and ends at the centre of to's, with one
     * move in between.
     */
    private fun drag(view: CollageView, from: CollagePiece, to: CollagePiece) {
        val a = from.area.getAreaRect()
        val b = to.area.getAreaRect()
        touch(view, MotionEvent.ACTION_DOWN, a.centerX(), a.centerY())
        touch(view, MotionEvent.ACTION_MOVE, b.centerX(), b.centerY())
        touch(view, MotionEvent.ACTION_UP, b.centerX(), b.centerY())
    }

    /**
     * The layouts list offers, for each photo count, layouts with exactly that many areas; a
     * draft keeps (pieces, theme, slant or straight) and the editor rebuilds the layout from them,
     * so the rebuilt layout must have the same cells.
     */
    @Test
    fun everyOfferedLayoutHasOneAreaPerPhotoAndIsRebuiltFromWhatADraftKeeps() {
        // Maps a photo count to the variant index that rebuilds a straight layout, e.g. 4 photos
        // gives OneStraightLayout(theme, 3). getValue throws for a count missing from the map,
        // which covers 2 to 9; slant variants exist only for 2 and 3 photos, and any other count
        // falls back to 0.
        val straightVariant = mapOf(2 to 8, 3 to 7, 4 to 3, 5 to 2, 6 to 6, 7 to 5, 8 to 1, 9 to 4)
        val slantVariant = mapOf(2 to 2, 3 to 1)
        for (photos in 2..9) {
            val layouts = CollageUtils.getCollageLayouts(photos)
            assertTrue("layouts for $photos photos", layouts.size > 1)
            for (layout in layouts) {
                assertEquals(photos, layout.areaCount)
                // Only numbered layouts carry a theme; any other layout is rebuilt with theme 0.
                val theme = when (layout) {
                    is NumberSlantLayout -> layout.theme
                    is NumberStraightLayout -> layout.theme
                    else -> 0
                }
                val rebuilt = if (layout is SlantCollageLayout) {
                    OneSlantLayout(theme, slantVariant[photos] ?: 0)
                } else {
                    OneStraightLayout(theme, straightVariant.getValue(photos))
                }
                // Each side gets its own view, and the area rects are compared piece by piece in
                // order, so equal cells in a different order fail.
                val a = collage(layout, photos).collagePieces.map { it.area.getAreaRect() }
                val b = collage(rebuilt, photos).collagePieces.map { it.area.getAreaRect() }
                assertEquals("layout $theme for $photos photos", a, b)
            }
        }
    }

    /** The areas of a layout cover the collage without overlapping: a tap lands on one piece. */
    @Test
    fun aTapSelectsThePieceUnderTheFingerAndReportsIt() {
        val view = collage(CollageUtils.getCollageLayouts(4).last(), 4)
        val reported = mutableListOf<CollagePiece?>()
        view.setOnPieceSelectedListener { reported.add(it) }
        for (piece in view.collagePieces) {
            val rect = piece.area.getAreaRect()
            touch(view, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY())
            touch(view, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY())
            assertSame(piece, view.handlingPiece)
        }
        // The reported list equals the pieces in order, so each tap reported exactly its own
        // piece, once.
        assertEquals(view.collagePieces, reported)
    }

    /**
     * While swapping is on (the tool strip is closed), dropping a photo on another piece swaps the
     * photos with their paths and indices; with swapping off the drag only moves the photo.
     */
    @Test
    fun dragSwapsPhotosOnlyWhileSwappingIsOn() {
        val view = collage(CollageUtils.getCollageLayouts(2).last(), 2)
        val (first, second) = view.collagePieces
        val firstDrawable = first.drawable
        // With swapping off, the drag must leave the first piece's tag and drawable as they were.
        view.setCanSwap(false)
        drag(view, first, second)
        assertEquals("0", first.tag)
        assertSame(firstDrawable, first.drawable)

        view.setCanSwap(true)
        drag(view, first, second)
        // The list order is unchanged but the photos moved: the first piece now carries tag 1 and
        // photo 1's path, and its old drawable sits on the second piece.
        assertEquals(listOf("1", "0"), view.collagePieces.map { it.tag })
        assertEquals(listOf("/photos/1.jpg", "/photos/0.jpg"), view.collagePieces.map { it.imagePath })
        assertSame(firstDrawable, second.drawable)
        assertNotSame(firstDrawable, first.drawable)
    }

    /** Padding shrinks every area; the photo is refitted so it still covers its area. */
    @Test
    fun paddingShrinksTheAreasAndPhotosStillCoverThem() {
        val view = collage(CollageUtils.getCollageLayouts(3).first(), 3)
        val before = view.collagePieces.map { it.area.getAreaRect().width() }
        view.setPiecePadding(20f)
        view.collagePieces.forEachIndexed { i, piece ->
            val area = piece.area.getAreaRect()
            assertTrue(area.width() < before[i])
            val photo = piece.currentDrawableBounds
            // The half-pixel margin allows for float rounding in the refitted bounds.
            assertTrue(photo.left <= area.left + 0.5f && photo.right >= area.right - 0.5f)
            assertTrue(photo.top <= area.top + 0.5f && photo.bottom >= area.bottom - 0.5f)
        }
    }
}
