/*
 * Builds LanguageViewModel on real shared preferences, through the same AppModule providers, and
 * checks which language is ticked before and after a choice. A choice is read back from the
 * "app_preferences" file under "selected_language_code". A second view model built on the same
 * context stands for the next app start.
 */
package com.example.apponboarding.ui.main.viewModels

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.apponboarding.data.AppModule
import com.example.apponboarding.domain.useCases.SelectLanguageUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    // Built the way Hilt builds it: the repository from AppModule, the use case around it.
    private fun newViewModel() = LanguageViewModel(
        SelectLanguageUseCase(
            AppModule.provideLanguageRepository(AppModule.provideSharedPreferences(context), context)
        )
    )

    @Test
    fun withNothingStoredEnglishIsTheTickedLanguage() {
        val viewModel = newViewModel()

        // With no stored code, both the selected value and the single ticked entry in the list are
        // English.
        assertEquals("en", viewModel.selectedLanguage.value?.languageCode)
        assertEquals(listOf("en"), viewModel.languages.filter { it.isSelected }.map { it.languageCode })
        // 13 is the number of languages the repository offers.
        assertEquals(13, viewModel.languages.size)
    }

    @Test
    fun choosingALanguageStoresItsCodeForTheNextStart() {
        val viewModel = newViewModel()
        val french = viewModel.languages.first { it.languageCode == "fr" }

        // Selecting both updates selectedLanguage and writes the code to preferences, as the
        // checks below show.
        viewModel.selectLanguage(french)

        assertEquals("fr", viewModel.selectedLanguage.value?.languageCode)
        assertEquals(
            "fr",
            context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .getString("selected_language_code", null)
        )
        // The next start (a new view model) reads it back and ticks it.
        val next = newViewModel()
        assertEquals("fr", next.selectedLanguage.value?.languageCode)
        // Exactly one entry is ticked after the reload, so the stored code replaces the English
        // default rather than joining it.
        assertEquals(listOf("fr"), next.languages.filter { it.isSelected }.map { it.languageCode })
    }
}
