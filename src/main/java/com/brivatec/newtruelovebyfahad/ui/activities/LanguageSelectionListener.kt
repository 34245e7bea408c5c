/*
 * Applies a language choice. For a non-null language, it logs the language and its code, stores
 * the code in the shared Constants.languageCode and then applies it as the activity's locale. A
 * null choice changes nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.util.Log
import com.example.ads.Constants
import com.example.apponboarding.domain.Language
import com.project.common.utils.setLocale

class LanguageSelectionListener(private val activity: SplashActivity) : (Language?) -> Unit {
    override fun invoke(selectedLanguage: Language?) {
        selectedLanguage?.let { language ->
            Log.d("SplashActivity", "onCreate: selectedLanguage $language")
            Log.d("SplashActivity", "onCreate: selectedLanguage.languageCode ${language.languageCode}")
            Constants.languageCode = language.languageCode
            setLocale(activity, language.languageCode)
        }
    }
}
