/*
 * Finds images saved in a "Collage Pic" folder under the public Pictures directory by querying
 * MediaStore on an IO coroutine, then posts their content URIs to LiveData. Android 10 and above
 * filter on the relative path column, while older versions filter on the absolute file path.
 * Callers call getImages and observe _imageList, and each call posts a new list.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MyWorkViewModel @Inject constructor() : ViewModel() {

    val _imageList = MutableLiveData<List<Uri>>()
    fun getImages(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val imageUris = mutableListOf<Uri>()
            val collection: Uri
            val projection: Array<String>
            val selection: String
            val selectionArgs: Array<String>

            // RELATIVE_PATH exists only from API 29, so older devices must match on DATA instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                selection = "${MediaStore.Images.Media.RELATIVE_PATH} like ? "
                // The leading and trailing % match any relative path that contains
                // "Pictures/Collage Pic", including subfolders.
                selectionArgs = arrayOf("%${Environment.DIRECTORY_PICTURES + "/Collage Pic"}%")
            } else {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                selection = "${MediaStore.Images.Media.DATA} LIKE ?"
                @Suppress("DEPRECATION")
                selectionArgs = arrayOf(
                    "${
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        )
                    }${File.separator}Collage Pic%"
                )
            }

            val query = context.contentResolver.query(
                collection, projection, selection, selectionArgs, null
            )

            // use closes the cursor afterwards, and a null cursor posts an empty list.
            query.use { cursor ->
                cursor?.let {
                    if (cursor.moveToFirst()) {
                        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

                        do {
                            // A null ID hits continue, which skips to the moveToNext check, so
                            // that row is dropped.
                            imageUris.add(
                                ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    (if (cursor.isNull(idColumn)) null else cursor.getLong(idColumn)) ?: continue
                                )
                            )
                        } while (cursor.moveToNext())
                    }
                }
            }
            // No sort order is passed, so this reverses the provider's default order; postValue is
            // needed off the main thread.
            _imageList.postValue(imageUris.reversed())
        }

    }
}
