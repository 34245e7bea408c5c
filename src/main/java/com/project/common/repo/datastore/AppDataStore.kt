package com.project.common.repo.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

private val Context.appPreferences: DataStore<Preferences> by preferencesDataStore("app_data")

/**
 * What the app remembers between runs: which first-run screens are done (so a later start goes
 * straight to the main screen), how often the app was started, which feature pop-ups were shown,
 * and the AI enhancer's key. Every flag is false until its screen stores it.
 */
@Singleton
class AppDataStore @Inject constructor(@ApplicationContext private val context: Context) {

    private val data: Flow<Preferences> get() = context.appPreferences.data

    private fun flag(key: Preferences.Key<Boolean>): Flow<Boolean> = data.map { it[key] ?: false }

    private suspend fun setFlag(key: Preferences.Key<Boolean>) {
        context.appPreferences.edit { it[key] = true }
    }

    // First-run screens.
    val questionScreenCompleted: Flow<Boolean> get() = flag(QUESTION_SCREEN_COMPLETED)
    suspend fun writeQuestionScreenCompleted() = setFlag(QUESTION_SCREEN_COMPLETED)

    val introComplete: Flow<Boolean> get() = flag(INTRO_COMPLETE)
    suspend fun writeIntroComplete() = setFlag(INTRO_COMPLETE)

    val surveyComplete: Flow<Boolean> get() = flag(SURVEY_COMPLETE)
    suspend fun writeSurveyComplete() = setFlag(SURVEY_COMPLETE)

    val blendObGuideCompleted: Flow<Boolean> get() = flag(BLEND_OB_GUIDE_COMPLETED)
    suspend fun writeBlendObGuideCompleted() = setFlag(BLEND_OB_GUIDE_COMPLETED)

    /** The intro page to open with; 0 until the intro stores how far it got. */
    val introCounter: Flow<Int> get() = data.map { it[INTRO_COUNTER] ?: 0 }

    suspend fun writeIntroCounter(counter: Int) {
        context.appPreferences.edit { it[INTRO_COUNTER] = counter }
    }

    /** The language chosen on the language screen, or "" before one is chosen. */
    val languageCode: Flow<String> get() = data.map { it[LANGUAGE_CODE] ?: "" }

    suspend fun writeLanguageCode(code: String) {
        context.appPreferences.edit { it[LANGUAGE_CODE] = code }
    }

    /** How many times the app was started; the first start counts as 1. */
    val appSessions: Flow<Int> get() = data.map { it[APP_SESSIONS] ?: 0 }

    suspend fun incrementAppSessions(): Int {
        var sessions = 0
        context.appPreferences.edit {
            sessions = (it[APP_SESSIONS] ?: 0) + 1
            it[APP_SESSIONS] = sessions
        }
        return sessions
    }

    /**
     * True when the questions may show now: on the first check, or when the last time they were
     * allowed is at least a day ago. Allowing them stores the current time, so they show at most
     * once a day until the questions are completed.
     */
    suspend fun readCurrentTime(nowMillis: Long = System.currentTimeMillis()): Boolean {
        val last = data.first()[QUESTION_SCREEN_TIME]
        if (last != null && nowMillis - last in 0 until DAY_MILLIS) return false
        context.appPreferences.edit { it[QUESTION_SCREEN_TIME] = nowMillis }
        return true
    }

    // Feature pop-ups on the save screen and the main screen, shown once each.
    val valentinePopShown: Flow<Boolean> get() = flag(VALENTINE_POP_SHOWN)
    suspend fun writeValentinePopShown() = setFlag(VALENTINE_POP_SHOWN)

    val blendPopShown: Flow<Boolean> get() = flag(BLEND_POP_SHOWN)
    suspend fun writeBlendPopShown() = setFlag(BLEND_POP_SHOWN)

    val collagePopShown: Flow<Boolean> get() = flag(COLLAGE_POP_SHOWN)
    suspend fun writeCollagePopShown() = setFlag(COLLAGE_POP_SHOWN)

    val enhancerPopShown: Flow<Boolean> get() = flag(ENHANCER_POP_SHOWN)
    suspend fun writeEnhancerPopShown() = setFlag(ENHANCER_POP_SHOWN)

    val framePopShown: Flow<Boolean> get() = flag(FRAME_POP_SHOWN)
    suspend fun writeFramePopShown() = setFlag(FRAME_POP_SHOWN)

    val photoPopShown: Flow<Boolean> get() = flag(PHOTO_POP_SHOWN)
    suspend fun writePhotoPopShown() = setFlag(PHOTO_POP_SHOWN)

    /** The AI enhancer's key from its token call; "" until one is stored. */
    suspend fun writeAuthKey(authKey: String) {
        context.appPreferences.edit { it[AUTH_KEY] = authKey }
    }

    /** Reads the key on the caller's thread (the enhancer calls it from a worker coroutine). */
    fun readAuthKeyCompleteRunBlock(context: Context): String = runBlocking {
        context.applicationContext.appPreferences.data.first()[AUTH_KEY] ?: ""
    }

    private companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
        val QUESTION_SCREEN_COMPLETED = booleanPreferencesKey("question_screen_completed")
        val INTRO_COMPLETE = booleanPreferencesKey("intro_complete")
        val SURVEY_COMPLETE = booleanPreferencesKey("survey_complete")
        val BLEND_OB_GUIDE_COMPLETED = booleanPreferencesKey("blend_ob_guide_completed")
        val INTRO_COUNTER = intPreferencesKey("intro_counter")
        val LANGUAGE_CODE = stringPreferencesKey("language_code")
        val APP_SESSIONS = intPreferencesKey("app_sessions")
        val QUESTION_SCREEN_TIME = longPreferencesKey("question_screen_time")
        val VALENTINE_POP_SHOWN = booleanPreferencesKey("valentine_pop_shown")
        val BLEND_POP_SHOWN = booleanPreferencesKey("blend_pop_shown")
        val COLLAGE_POP_SHOWN = booleanPreferencesKey("collage_pop_shown")
        val ENHANCER_POP_SHOWN = booleanPreferencesKey("enhancer_pop_shown")
        val FRAME_POP_SHOWN = booleanPreferencesKey("frame_pop_shown")
        val PHOTO_POP_SHOWN = booleanPreferencesKey("photo_pop_shown")
        val AUTH_KEY = stringPreferencesKey("auth_key")
    }
}
