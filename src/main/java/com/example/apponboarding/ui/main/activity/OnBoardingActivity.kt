package com.example.apponboarding.ui.main.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.ads.Constants
import com.example.apponboarding.databinding.ActivityOnBoardingBinding
import com.example.apponboarding.ui.main.fragmet.FragmentOnBoardingFullNativeOne
import com.example.apponboarding.ui.main.fragmet.FragmentOnBoardingTwo
import com.example.questions_intro.ui.activity.finishOnBoarding
import com.project.common.repo.datastore.AppDataStore
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.example.inapp.helpers.Constants as InAppConstants

/**
 * The on-boarding pages after the language screen, in a pager: the full-screen native ad page
 * (only when that ad may show) and the page with Next. Going past the last page stores the intro
 * as complete and opens the next first-run screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class OnBoardingActivity : Hilt_OnBoardingActivity() {

    @Inject
    lateinit var appDataStore: AppDataStore

    var _binding: ActivityOnBoardingBinding? = null

    private var finishing = false

    fun logEvent(name: String) {
        Constants.firebaseAnalytics?.logEvent(name, null)
        Log.i("TAG", "firebase_event: $name")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        _binding = binding
        setContentView(binding.root)

        val showFullNative = !InAppConstants.isProVersion() && Constants.loadNativeFullOne
        val pages: List<() -> Fragment> = listOfNotNull(
            if (showFullNative) ({ FragmentOnBoardingFullNativeOne() }) else null,
            { FragmentOnBoardingTwo() }
        )
        binding.selectedOverlay.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]()
        }
    }

    /**
     * Moves to the next page, or past the last one out of the on-boarding. A page left because of
     * its native ad ([fromNative]: closed, timed out or failed) is left without the slide.
     */
    fun navigateToNextPage(fromNative: Boolean) {
        val pager = _binding?.selectedOverlay ?: return
        val next = pager.currentItem + 1
        if (next < (pager.adapter?.itemCount ?: 0)) {
            pager.setCurrentItem(next, !fromNative)
        } else if (!finishing) {
            finishing = true
            logEvent("event_onboarding_complete")
            lifecycleScope.launch { finishOnBoarding(appDataStore) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
