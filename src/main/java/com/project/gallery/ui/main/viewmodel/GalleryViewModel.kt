package com.project.gallery.ui.main.viewmodel

import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.gallery.data.model.GalleryChildModel
import com.project.gallery.data.model.GalleryModel
import com.project.gallery.data.repository.GalleryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The gallery shared by the editors' pickers (activity-scoped): the device's pictures by folder,
 * the pictures picked so far, and the picks kept while the user is in an editor so that they can
 * be restored on the way back.
 */
@HiltViewModel
class GalleryViewModel @Inject constructor(
    private val galleryRepository: GalleryRepository
) : ViewModel() {

    /** The template category the picker was opened for ("" when none). */
    var categoryName: String = ""

    /** The pictures picked, in the order they were picked. */
    val selectedImages = arrayListOf<GalleryChildModel>()

    /** The picks handed to an editor, restored when the user comes back. */
    val selectedImagesForMaintainingState = arrayListOf<GalleryChildModel>()

    /** The pick counters of [selectedImagesForMaintainingState], at the same indices. */
    val selectedCounterForMaintainingState = arrayListOf<Int>()

    private val _folders = MutableLiveData<List<GalleryModel>>()

    /** The folders: first all pictures, then one folder per album, each newest first. */
    val folders: LiveData<List<GalleryModel>> get() = _folders

    private val _tickIconUpdates = MutableStateFlow(0)

    /** Changes each time the picker must redraw the picked marks of its pictures. */
    val tickIconUpdates: StateFlow<Int> get() = _tickIconUpdates

    /** Asks the picker to redraw the picked marks (after a pick was handled). */
    fun updateTickIcon() {
        _tickIconUpdates.update { it + 1 }
    }

    /** Reads the device's pictures from the media store into [folders]. */
    fun loadFolders() {
        viewModelScope.launch(Dispatchers.IO) {
            _folders.postValue(queryFolders())
        }
    }

    /**
     * The pictures of the media store grouped as [folders] shows them; pictures without a file
     * path are left out, and a picture already picked keeps its pick marks.
     */
    fun queryFolders(): List<GalleryModel> {
        val all = GalleryModel(galleryRepository.appContext.getString(
            com.normelia.collagemaker.photoeffects.photoeditor.R.string.gallery_all_photos))
        val albums = linkedMapOf<String, GalleryModel>()
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        val cursor: Cursor? = try {
            galleryRepository.appContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )
        } catch (e: SecurityException) {
            null
        }
        val picked = selectedImages.associateBy { it.path }
        cursor?.use {
            val dataColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val bucketColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (it.moveToNext()) {
                val path = it.getString(dataColumn)
                if (path.isNullOrBlank()) continue
                val child = picked[path] ?: GalleryChildModel(path)
                all.folderImagesVideoPaths.add(child)
                val bucket = it.getString(bucketColumn) ?: continue
                albums.getOrPut(bucket) { GalleryModel(bucket) }.folderImagesVideoPaths.add(child)
            }
        }
        return listOf(all) + albums.values
    }
}
