package com.project.common.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.project.common.repo.datastore.AppDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The stored app flags for the screens: the splash screen reads the first-run flags to decide
 * which screen opens next, and the first-run, save and main screens store what they have shown.
 */
@HiltViewModel
class DataStoreViewModel @Inject constructor(
    private val appDataStore: AppDataStore
) : ViewModel() {

    val questionScreenCompleted: LiveData<Boolean> = appDataStore.questionScreenCompleted.asLiveData()
    val introComplete: LiveData<Boolean> = appDataStore.introComplete.asLiveData()
    val surveyComplete: LiveData<Boolean> = appDataStore.surveyComplete.asLiveData()
    val blendObGuideCompleted: LiveData<Boolean> = appDataStore.blendObGuideCompleted.asLiveData()
    val introCounter: LiveData<Int> = appDataStore.introCounter.asLiveData()
    val languageCode: LiveData<String> = appDataStore.languageCode.asLiveData()

    /** Counts this start (once per view model) and gives the new total. */
    val appSessions: LiveData<Int> = liveData { emit(appDataStore.incrementAppSessions()) }

    val valentinePopShown: LiveData<Boolean> = appDataStore.valentinePopShown.asLiveData()
    val blendPopShown: LiveData<Boolean> = appDataStore.blendPopShown.asLiveData()
    val collagePopShown: LiveData<Boolean> = appDataStore.collagePopShown.asLiveData()
    val enhancerPopShown: LiveData<Boolean> = appDataStore.enhancerPopShown.asLiveData()
    val framePopShown: LiveData<Boolean> = appDataStore.framePopShown.asLiveData()
    val photoPopShown: LiveData<Boolean> = appDataStore.photoPopShown.asLiveData()

    /**
     * Whether the questions may show on this start. The store's check records the time it allows
     * them, so it is asked once per start and its answer kept for the splash's later reads.
     */
    private var questionTimeCheck: Boolean? = null

    suspend fun readCurrentTime(): Boolean =
        questionTimeCheck ?: appDataStore.readCurrentTime().also { questionTimeCheck = it }

    fun updateQuestionScreenCompleted() = write { appDataStore.writeQuestionScreenCompleted() }
    fun updateIntroComplete() = write { appDataStore.writeIntroComplete() }
    fun updateSurveyComplete() = write { appDataStore.writeSurveyComplete() }
    fun updateBlendObGuideCompleted() = write { appDataStore.writeBlendObGuideCompleted() }
    fun updateIntroCounter(counter: Int) = write { appDataStore.writeIntroCounter(counter) }
    fun updateLanguageCode(code: String) = write { appDataStore.writeLanguageCode(code) }

    fun updateValentinePopShown() = write { appDataStore.writeValentinePopShown() }
    fun updateBlendPopShown() = write { appDataStore.writeBlendPopShown() }
    fun updateCollagePopShown() = write { appDataStore.writeCollagePopShown() }
    fun updateEnhancerPopShown() = write { appDataStore.writeEnhancerPopShown() }
    fun updateFramePopShown() = write { appDataStore.writeFramePopShown() }
    fun updatePhotoPopShown() = write { appDataStore.writePhotoPopShown() }

    // Writes go to the store off the main thread; the flows above report them when done.
    private fun write(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block() }
    }
}
