package com.example.inapp.repo.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val Context.billingPreferences: DataStore<Preferences> by preferencesDataStore("billing")

/**
 * What the free path has unlocked and which hints were seen. A rewarded ad stores its time with
 * writeWaterMark or writeResolutions; the unlock then lasts one day (the unlock sheet says "unlock
 * one day"), after which the watermark and the premium resolutions come back.
 */
@Singleton
class BillingDataStore @Inject constructor(@ApplicationContext private val context: Context) {

    private val data: Flow<Preferences> get() = context.billingPreferences.data

    /** The saved output quality, "LOW", "MEDIUM" or "HIGH"; "LOW" until one is saved. */
    fun readSaveQuality(): Flow<String> = data.map { it[SAVE_QUALITY] ?: "LOW" }

    suspend fun writeSaveQuality(quality: String) {
        context.billingPreferences.edit { it[SAVE_QUALITY] = quality }
    }

    /** True unless a rewarded ad removed the watermark less than a day ago. */
    suspend fun readAndShowWaterMark(): Boolean = !unlockedNow(WATER_MARK_TIME)

    suspend fun writeWaterMark(timeMillis: Long) {
        context.billingPreferences.edit { it[WATER_MARK_TIME] = timeMillis }
    }

    /** True (medium and high locked) unless a rewarded ad unlocked them less than a day ago. */
    suspend fun readAndShowResolutions(): Boolean = !unlockedNow(RESOLUTIONS_TIME)

    suspend fun writeResolutions(timeMillis: Long) {
        context.billingPreferences.edit { it[RESOLUTIONS_TIME] = timeMillis }
    }

    fun readIsAlreadyShownHintSwap(): Flow<Boolean> = data.map { it[HINT_SWAP_SHOWN] ?: false }

    suspend fun writeIsAlreadyShownHintSwap() {
        context.billingPreferences.edit { it[HINT_SWAP_SHOWN] = true }
    }

    fun readIsAlreadyShownHintDrag(): Flow<Boolean> = data.map { it[HINT_DRAG_SHOWN] ?: false }

    suspend fun writeIsAlreadyShownHintDrag() {
        context.billingPreferences.edit { it[HINT_DRAG_SHOWN] = true }
    }

    /** The collage tutorial animation. */
    fun readIsAlreadyShown(): Flow<Boolean> = data.map { it[TUTORIAL_SHOWN] ?: false }

    suspend fun writeIsAlreadyShown() {
        context.billingPreferences.edit { it[TUTORIAL_SHOWN] = true }
    }

    val getIsAlreadyShownGalleryBlend: Flow<Boolean> get() = data.map { it[GALLERY_BLEND_SHOWN] ?: false }

    suspend fun writeIsAlreadyShownGalleryBlend() {
        context.billingPreferences.edit { it[GALLERY_BLEND_SHOWN] = true }
    }

    private suspend fun unlockedNow(key: Preferences.Key<Long>): Boolean {
        val unlockedAt = data.first()[key] ?: return false
        val age = System.currentTimeMillis() - unlockedAt
        return age in 0 until UNLOCK_MILLIS
    }

    private companion object {
        const val UNLOCK_MILLIS = 24L * 60 * 60 * 1000
        val SAVE_QUALITY = stringPreferencesKey("save_quality")
        val WATER_MARK_TIME = longPreferencesKey("water_mark_time")
        val RESOLUTIONS_TIME = longPreferencesKey("resolutions_time")
        val HINT_SWAP_SHOWN = booleanPreferencesKey("hint_swap_shown")
        val HINT_DRAG_SHOWN = booleanPreferencesKey("hint_drag_shown")
        val TUTORIAL_SHOWN = booleanPreferencesKey("tutorial_shown")
        val GALLERY_BLEND_SHOWN = booleanPreferencesKey("gallery_blend_shown")
    }
}
