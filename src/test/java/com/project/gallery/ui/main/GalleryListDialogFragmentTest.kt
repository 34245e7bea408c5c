/*
 * Opens GalleryListDialogFragment in a small host activity over a fake media store provider and
 * checks multi-picking. Picks reach the host in tap order and are numbered 1, 2, 3; tapping a
 * picked item again drops it and renumbers the rest; the next button reaches the host once. Taps
 * are spaced by moving the clock on 400 ms, and the grid is measured and laid out by hand before
 * each tap so its rows exist.
 */
package com.project.gallery.ui.main

import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.gallery.data.repository.GalleryRepository
import com.project.gallery.ui.main.viewmodel.GalleryFoldersTest
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GalleryListDialogFragmentTest {

    /** A host like the editors' Gallery screens, with the gallery's view model made directly. */
    class Host : AppCompatActivity(), GalleryListDialogFragment.OnImageSelection {
        /**
         * Every path the picker passes to onSelection, in order; dropping a pick adds nothing
         * here, as the size check after the drop shows.
         */
        val picks = arrayListOf<String>()
        var nextClicks = 0

        /**
         * The custom default factory lets ViewModelProvider(host) build GalleryViewModel with its
         * repository and no injection; the test reads the same host-scoped instance the picker
         * fills.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    GalleryViewModel(GalleryRepository(applicationContext)) as T
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
            // The picker is added into this container, whose id, android.R.id.content + 1, differs
            // from the window's own content id.
            setContentView(android.widget.FrameLayout(this).apply { id = android.R.id.content + 1 })
        }

        override fun onSelection(path: String) { picks.add(path) }
        override fun onNextClick() { nextClicks++ }
        override fun onBackClick() {}
        override fun setRecyclerViewListener(view: RecyclerView) {}
    }

    /**
     * Moves the clock past the single-tap guard, so the next tap counts.
     */
    private fun tapLater() = ShadowSystemClock.advanceBy(Duration.ofMillis(400))

    private fun tap(grid: RecyclerView, position: Int) {
        // Without a measure and layout pass the RecyclerView has no rows, and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun picksAreNumberedInOrderAndRenumberedWhenOneIsDropped() {
        // Registers GalleryFoldersTest's fake provider under the media store authority, so the
        // gallery's queries read its images; the grid shows three of them.
        Robolectric.setupContentProvider(GalleryFoldersTest.MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val picker = GalleryListDialogFragment().apply { arguments = bundleOf("from_collage" to true) }
        picker.myListener = host
        host.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, picker).commitNow()
        // The media store is read in the background; wait for the folders to arrive.
        val viewModel = ViewModelProvider(host)[GalleryViewModel::class.java]
        val until = System.currentTimeMillis() + 60_000
        // Waits up to 60 seconds for the background media store read to publish the folders.
        while (viewModel.folders.value == null && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // One more drain so that the published folders reach the grid's adapter.
        ShadowLooper.idleMainLooper()
        val grid = picker.requireView().findViewById<RecyclerView>(R.id.gallery_images_rv)
        assertEquals(3, grid.adapter!!.itemCount)
        tapLater()

        tap(grid, 0)
        tapLater() // taps closer together than the single-click guard are dropped
        tap(grid, 2)
        tapLater()
        tap(grid, 1)
        ShadowLooper.idleMainLooper()
        // Positions 0, 2 and 1 hold c2, c1 and s1, so the list follows tap order, not grid order.
        assertEquals(
            listOf("/sdcard/DCIM/Camera/c2.jpg", "/sdcard/DCIM/Camera/c1.jpg", "/sdcard/Pictures/Screenshots/s1.png"),
            host.picks
        )
        // Counters follow the order of selection, starting at 1.
        assertEquals(listOf(1, 2, 3), viewModel.selectedImages.map { it.selectedImageCounter })

        // Tapping a picked picture again drops it; the later picks move up.
        tapLater()
        // Position 0 holds c2, the first pick; dropping it moves c1 to 1 and s1 to 2.
        tap(grid, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(
            listOf("/sdcard/DCIM/Camera/c1.jpg" to 1, "/sdcard/Pictures/Screenshots/s1.png" to 2),
            viewModel.selectedImages.map { it.path to it.selectedImageCounter }
        )
        assertEquals(3, host.picks.size)

        tapLater()
        // The click reaches the host's onNextClick, which counts it.
        picker.requireView().findViewById<android.view.View>(R.id.gallery_next_btn).performClick()
        assertEquals(1, host.nextClicks)
    }
}
