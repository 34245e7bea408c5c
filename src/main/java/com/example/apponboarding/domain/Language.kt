package com.example.apponboarding.domain

/**
 * One entry of the language list: its flag icon, its name in that language, the code the locale is
 * set from, and whether it is the one ticked in the list.
 */
data class Language(
    @JvmField val languageImage: Int,
    @JvmField val languageName: String,
    @JvmField val languageCode: String,
    @JvmField var isSelected: Boolean
)
