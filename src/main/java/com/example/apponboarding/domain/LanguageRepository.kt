package com.example.apponboarding.domain

/** The languages the app offers and the one the user chose (kept in the app's preferences). */
interface LanguageRepository {
    fun getLanguages(): List<Language>

    fun getSelectedLanguage(): Language

    fun saveSelectedLanguage(languageCode: String)
}
