/*
 * Shows the language screen from LanguageViewModel's list in a RecyclerView through
 * LanguageAdapter, and reads the adapter's ticked entry when the check icon is pressed.
 * applyLanguage then saves the choice through the view model, copies its code into the shared
 * Constants, applies the locale, and replaces this activity with OnBoardingActivity. Alongside, a
 * native ad loads, unless the user is pro or neither of the two language ad flags is set.
 */
package com.example.apponboarding.ui.main.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.utils.nativeLanguageOne
import com.brivatec.newtruelovebyfahad.utils.nativeLanguageTwo
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.apponboarding.databinding.ActivityLanguageBinding
import com.example.apponboarding.domain.Language
import com.example.apponboarding.ui.main.adapter.LanguageAdapter
import com.example.apponboarding.ui.main.viewModels.LanguageViewModel
import com.project.common.databinding.MediumNativeLayoutBinding
import com.project.common.utils.setLocale
import com.project.common.utils.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import com.example.inapp.helpers.Constants as InAppConstants

/**
 * The first screen of a new user: the language list. A tap ticks a language; the tick at the top
 * stores it, switches the app to it and opens the on-boarding pages.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LanguageActivity : Hilt_LanguageActivity() {

    /**
     * Kept only so that onDestroy can clear it; onCreate works with its local binding.
     */
    private var _binding: ActivityLanguageBinding? = null

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes of this
     * activity.
     */
    private val languageViewModel: LanguageViewModel by viewModels()

    private var adapter: LanguageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLanguageBinding.inflate(layoutInflater)
        _binding = binding
        setContentView(binding.root)
        Constants.firebaseAnalytics?.logEvent("language_screen_view", null)

        // languages is a getter that maps fresh copies on each read, so the adapter gets one
        // snapshot whose isSelected flags it flips itself; the click callback only logs.
        val languageAdapter = LanguageAdapter(languageViewModel.languages) { language ->
            Log.i("TAG", "onLanguageClick: ${language.languageCode}")
        }
        adapter = languageAdapter
        (binding.rvLanguages as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@LanguageActivity)
            this.adapter = languageAdapter
        }

        // When no entry is ticked, for example because the stored code matches none in the list,
        // selectedLanguage is null and the tap does nothing.
        binding.checkIcon.setOnSingleClickListener {
            languageAdapter.selectedLanguage?.let { applyLanguage(it) }
        }
        loadNativeAd(binding)
    }

    /** Stores [language], switches the app to it and goes on to the on-boarding pages. */
    fun applyLanguage(language: Language) {
        // The choice is stored before the locale changes and the next screen opens; finish after
        // startActivity takes the language screen off the back stack.
        languageViewModel.selectLanguage(language)
        Constants.languageCode = language.languageCode
        setLocale(this, language.languageCode)
        startActivity(Intent(this, OnBoardingActivity::class.java))
        // Zero for both animations means the switch to on-boarding has no transition.
        overridePendingTransition(0, 0)
        finish()
    }

    /** The language screen's native ad, for users who are not pro; its slot hides when none loads. */
    private fun loadNativeAd(binding: ActivityLanguageBinding) {
        val nativeContainer = binding.nativeContainer
        // Hidden for pro users, and when loadNativeLfOne and loadNativeLfTwo are both false. With
        // One false and Two true the ad still loads, using nativeLanguageTwo.
        if (InAppConstants.isProVersion() || !(Constants.loadNativeLfOne || Constants.loadNativeLfTwo)) {
            nativeContainer.hide()
            return
        }
        val native = binding.mediumNativeLayout as MediumNativeLayoutBinding
        nativeContainer.show()
        // The shimmer shows until onLoaded hides it; on failure the whole container hides instead.
        native.shimmerViewContainer.show()
        // onLoaded first detaches the ad view from any former parent, since Android refuses to add
        // a View that already has a parent.
        loadAndShowNativeOnBoarding(
            onLoaded = { adView ->
                native.shimmerViewContainer.hide()
                native.adContainer.removeAllViews()
                (adView?.parent as? ViewGroup)?.removeView(adView)
                adView?.let { native.adContainer.addView(it) }
            },
            onFailed = { nativeContainer.hide() },
            adConfigModel = if (Constants.loadNativeLfOne) nativeLanguageOne else nativeLanguageTwo
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
