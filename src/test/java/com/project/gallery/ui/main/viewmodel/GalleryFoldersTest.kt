/*
 * Checks how the gallery view model builds its folder list from the device's pictures, with a fake
 * media store standing in for the device. The fake provider hands back four fixed rows and records
 * the sort order it was asked for. The test expects an "All photos" folder first, then one folder
 * per album. It also expects the row with no path to be left out, and an already picked picture to
 * be reused as the same object.
 */
package com.project.gallery.ui.main.viewmodel

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.project.gallery.data.model.GalleryChildModel
import com.project.gallery.data.repository.GalleryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GalleryFoldersTest {

    /** The device's media store: pictures as it answers them, newest first when asked so. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Holds the sort order of the last query, so the test can check it; null until a query
         * runs.
         */
        var sortOrder: String? = null

        override fun query(
            uri: Uri, projection: Array<out String>?, selection: String?,
            selectionArgs: Array<out String>?, sortOrder: String?
        ): Cursor {
            this.sortOrder = sortOrder
            // Rows assume a two-column projection, path then album name; a projection of any other
            // width makes addRow throw.
            return MatrixCursor(projection).apply {
                addRow(arrayOf("/sdcard/DCIM/Camera/c2.jpg", "Camera"))
                addRow(arrayOf("/sdcard/Pictures/Screenshots/s1.png", "Screenshots"))
                // A row with no path: the test expects four rows to give only three pictures.
                addRow(arrayOf(null, "Camera"))
                addRow(arrayOf("/sdcard/DCIM/Camera/c1.jpg", "Camera"))
            }
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun picturesAreListedAllFirstThenByAlbumKeepingPicks() {
        // Registered under the media store's authority, so the repository's media queries reach
        // this provider.
        val provider = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val viewModel = GalleryViewModel(GalleryRepository(ApplicationProvider.getApplicationContext<Context>()))
        val picked = GalleryChildModel("/sdcard/DCIM/Camera/c1.jpg", isSelected = true, selectedImageCounter = 1)
        // Added before the query so that the new listing can reuse this object.
        viewModel.selectedImages.add(picked)

        val folders = viewModel.queryFolders()

        assertEquals(MediaStore.Images.Media.DATE_ADDED + " DESC", provider.sortOrder)
        // Albums follow their first appearance: Camera (row one) comes before Screenshots (row
        // two).
        assertEquals(listOf("All photos", "Camera", "Screenshots"), folders.map { it.folderName })
        assertEquals(
            listOf("/sdcard/DCIM/Camera/c2.jpg", "/sdcard/Pictures/Screenshots/s1.png", "/sdcard/DCIM/Camera/c1.jpg"),
            folders[0].folderImagesVideoPaths.map { it.path }
        )
        assertEquals(listOf("/sdcard/DCIM/Camera/c2.jpg", "/sdcard/DCIM/Camera/c1.jpg"),
            folders[1].folderImagesVideoPaths.map { it.path })
        // A picture picked earlier is the same object in the new listing, so its mark stays.
        assertSame(picked, folders[1].folderImagesVideoPaths[1])
        // c1 is the third picture overall and the second in Camera; both must be the picked
        // object.
        assertSame(picked, folders[0].folderImagesVideoPaths[2])
    }
}
