/*
 * Stores unlocked filter ids in a DataStore file named filters and reports whether a given id is
 * unlocked. Reads return a Flow that emits again whenever the stored list changes. Writes append
 * an id through updateData, which applies updates one at a time.
 */
package com.project.filter.datastore

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.project.filter.datastore.FilterPreferencesOuterClass.FilterPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Keep
@Singleton
class FilterDataStore @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * The delegate gives one DataStore per process for this file, which DataStore requires.
     */
    private val Context.filterDataStore: DataStore<FilterPreferences> by dataStore(
        "filters", UserPreferencesSerializer.INSTANCE
    )

    fun readIsUnlock(id: Int): Flow<Boolean>? {
        return try {
            // Emits true only when the stored list contains id, so an empty list yields false.
            getDataStore(context.applicationContext).data
                .map { preferences ->
                    !(preferences.unlockedList.isNullOrEmpty() || !preferences.unlockedList.contains(
                        id
                    ))
                }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun writeUnlockedId(id: Int) {
        try {
            val store = getDataStore(context.applicationContext)
            // addUnlocked appends without checking, so writing an id twice stores it twice.
            store.updateData { filterPreferences ->
                filterPreferences.toBuilder()
                    .addUnlocked(id)
                    .build()
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the caller is not told that the write failed.
            Log.e("error", "writeUnlockedId: ", e)
        }

    }

    private fun getDataStore(context: Context): DataStore<FilterPreferences> {
        return context.filterDataStore
    }
}
