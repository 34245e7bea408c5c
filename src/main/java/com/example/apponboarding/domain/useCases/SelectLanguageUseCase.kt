package com.example.apponboarding.domain.useCases

import com.example.apponboarding.domain.Language
import com.example.apponboarding.domain.LanguageRepository
import javax.inject.Inject

/** Choosing a language: the list to choose from, the current choice, and storing a new one. */
class SelectLanguageUseCase @Inject constructor(private val repository: LanguageRepository) {

    fun getLanguages(): List<Language> = repository.getLanguages()

    fun getSelectedLanguage(): Language = repository.getSelectedLanguage()

    operator fun invoke(language: Language) {
        repository.saveSelectedLanguage(language.languageCode)
    }
}
