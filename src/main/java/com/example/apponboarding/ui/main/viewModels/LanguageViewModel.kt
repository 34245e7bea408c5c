package com.example.apponboarding.ui.main.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.apponboarding.domain.Language
import com.example.apponboarding.domain.useCases.SelectLanguageUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The language list and the chosen language. selectedLanguage starts with the stored choice
 * (English when none is stored), so the splash can apply it before any screen shows.
 */
@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val selectLanguageUseCase: SelectLanguageUseCase
) : ViewModel() {

    private val _selectedLanguage = MutableLiveData<Language?>(selectLanguageUseCase.getSelectedLanguage())
    val selectedLanguage: LiveData<Language?> = _selectedLanguage

    /** The offered languages, the stored one ticked. */
    val languages: List<Language>
        get() {
            val code = _selectedLanguage.value?.languageCode
            return selectLanguageUseCase.getLanguages().map { it.copy(isSelected = it.languageCode == code) }
        }

    /** Stores [language] as the app's language. */
    fun selectLanguage(language: Language) {
        selectLanguageUseCase(language)
        _selectedLanguage.value = language
    }
}
