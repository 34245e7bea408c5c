package com.example.questions_intro.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.brivatec.newtruelovebyfahad.utils.question
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants
import com.project.common.databinding.MediumNativeLayoutBinding
import com.project.common.repo.datastore.AppDataStore
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The four question pages (nav_questions) above a native ad. Answering the last one stores the
 * questions as done; skipping stores nothing. Either way the introduction opens next.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class QuestionsActivity : Hilt_QuestionsActivity() {

    @Inject
    lateinit var appDataStore: AppDataStore

    private var navController: NavController? = null

    // The native ad is loaded once, on the first pick.
    private var nativeAdRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_questions) as NavHostFragment).navController
        onBackPressedDispatcher.addCallback(this) { navigateBack() }
    }

    /** Follows [directions] only from [currentDestination], so a double tap cannot navigate twice. */
    fun navigate(directions: NavDirections, currentDestination: Int) {
        navController?.takeIf { it.currentDestination?.id == currentDestination }?.navigate(directions)
    }

    /** Back to the previous question; from the first one, leaves the app. */
    fun navigateBack() {
        if (navController?.popBackStack() != true) finish()
    }

    fun skipToIntroActivity() {
        openIntroduction()
    }

    fun navigateToIntroActivity() {
        lifecycleScope.launch { finishQuestions(appDataStore) }
    }

    /** Shows the questions' native ad under the pages; the slot is hidden when none loads. */
    fun loadAndShowNativeAd() {
        if (nativeAdRequested || Constants.isProVersion()) return
        nativeAdRequested = true
        val container = findViewById<View>(R.id.native_container)
        val native = MediumNativeLayoutBinding.bindVariant1(findViewById(R.id.medium_native_layout))
        container.show()
        native.shimmerViewContainer.show()
        loadAndShowNativeOnBoarding(
            onLoaded = { adView ->
                native.shimmerViewContainer.hide()
                native.adContainer.removeAllViews()
                (adView?.parent as? ViewGroup)?.removeView(adView)
                adView?.let { native.adContainer.addView(it) }
            },
            onFailed = { container.hide() },
            adConfigModel = question
        )
    }
}
