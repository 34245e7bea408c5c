package com.project.sticker.datastore

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.project.sticker.datastore.StickerPreferencesOuterClass.StickerPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The sticker packs unlocked by a rewarded ad, by pack id (as FilterDataStore keeps filters). */
@Keep
@Singleton
class StickerDataStore @Inject constructor(@ApplicationContext private val context: Context) {
    private val Context.stickerDataStore: DataStore<StickerPreferences> by dataStore(
        "stickers", UserPreferencesSerializer.INSTANCE
    )

    /** Emits whether the pack id is unlocked; null only when the flow can't be built. */
    fun readIsUnlock(id: Int): Flow<Boolean>? {
        return try {
            context.applicationContext.stickerDataStore.data.map { it.unlockedList.contains(id) }
        } catch (e: Exception) {
            null
        }
    }

    suspend fun writeUnlockedId(id: Int) {
        try {
            context.applicationContext.stickerDataStore.updateData {
                it.toBuilder().addUnlocked(id).build()
            }
        } catch (e: Exception) {
            Log.e("error", "writeUnlockedId: ", e)
        }
    }
}
