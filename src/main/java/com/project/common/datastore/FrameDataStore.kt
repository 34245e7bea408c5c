package com.project.common.datastore

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.project.common.datastore.FramePreferencesOuterClass.FramePreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.frameDataStore: DataStore<FramePreferences> by dataStore(
    "frames", UserPreferencesSerializer.INSTANCE
)

/**
 * The ids of frames and effects that a rewarded ad unlocked; they stay unlocked across runs.
 */
@Singleton
class FrameDataStore @Inject constructor(@ApplicationContext private val context: Context) {

    /** Every unlocked id, in the order they were unlocked; null only if the store can't be opened. */
    fun readAll(): Flow<List<Int>>? {
        return try {
            context.applicationContext.frameDataStore.data.map { it.unlockedList }
        } catch (e: Exception) {
            null
        }
    }

    /** Emits true once id is among the unlocked ids. */
    fun readIsUnlock(id: Int): Flow<Boolean> {
        return context.applicationContext.frameDataStore.data.map { it.unlockedList.contains(id) }
    }

    /** Stores id as unlocked; an id already stored is not added again. Failures are logged. */
    suspend fun writeUnlockedId(id: Int) {
        try {
            context.applicationContext.frameDataStore.updateData { preferences ->
                if (preferences.unlockedList.contains(id)) preferences
                else preferences.toBuilder().addUnlocked(id).build()
            }
        } catch (e: Exception) {
            Log.e("error", "writeUnlockedId: ", e)
        }
    }

    /**
     * Called when the store's purchase screen reports a purchase (SearchFrameFragment). Whether
     * the user is pro is the billing code's answer (com.example.inapp), so nothing is stored here;
     * the frames' unlocks stay those of the rewarded ads.
     */
    fun changeIapStatusData(purchased: Boolean, activity: Activity) {
        Log.i("FrameDataStore", "changeIapStatusData: $purchased from ${activity.localClassName}")
    }
}
