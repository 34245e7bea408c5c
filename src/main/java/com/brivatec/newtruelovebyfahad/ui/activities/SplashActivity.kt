package com.brivatec.newtruelovebyfahad.ui.activities

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.brivatec.gallerypicker.databinding.ActivityMatisseBinding
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.brivatec.newtruelovebyfahad.utils.ShortcutsManager
import com.example.ads.databinding.BannerLayoutBinding
import com.example.apponboarding.ui.main.viewModels.LanguageViewModel
import com.example.inapp.helpers.Constants
import com.google.firebase.installations.FirebaseInstallations
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.ApiViewModel
import com.project.common.viewmodels.DataStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher screen. Consent (there is no consent form here, so it is settled at once) starts
 * the startup work (ConsentFormCompletion, InitConsentStepThree); the backend token
 * (InitDataObserver) leads to initData, whose timer (InitTimerTask) decides which screen comes
 * next: a first-run screen (SurveyFlowLauncher), the pro screen or the main screen
 * (AppSessionsObserver).
 */
@AndroidEntryPoint(Permissions::class)
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    @JvmField
    var shortcutHelper: ShortcutsManager? = null

    var _binding: ActivityMatisseBinding? = null

    /** Set by ConsentFormCompletion, so its work runs once. */
    var isConsentFormCompleted = false

    /** Set by InitDataObserver, so initData runs once whether the token arrives or fails. */
    var initDataInit = false

    val apiViewModel: ApiViewModel by viewModels()
    val dataStoreViewModel: DataStoreViewModel by viewModels()
    private val languageViewModel: LanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher shortcut passes the screen to open; the main screen reads it on the way.
        ConstantsCommon.receivedData = intent?.getStringExtra("shortcut_extra_key")

        val view = layoutInflater.inflate(R.layout.activity_splash, null) as ConstraintLayout
        _binding = ActivityMatisseBinding(
            view,
            view.findViewById(R.id.banner_container),
            view.findViewById<LottieAnimationView>(R.id.splash_animation),
            view.findViewById<LottieAnimationView>(R.id.loading_animation),
            view.findViewById(R.id.bottom_toolbar),
            BannerLayoutBinding.bind(view.findViewById(R.id.banner_layout)),
            view.findViewById<ImageView>(R.id.cross_banner_iv)
        )
        // getRoot(), not the field "root" (the loading animation of this layout variant).
        setContentView(_binding!!.getRoot())

        // The language chosen on the language screen applies from the start.
        val languageListener = LanguageSelectionListener(this)
        languageViewModel.selectedLanguage.observe(this) { languageListener(it) }

        // Pro users see no banner toolbar.
        Constants.isProVersion.observe(this) { BottomToolbarVisibilityHandler(this)(it) }

        initConsentForum()
    }

    /** No consent form is shown in this build, so consent is settled at once. */
    private fun initConsentForum() {
        ConsentFormCompletion(this)()
        InitConsentStepThree(this)()
    }

    /** Waits for the backend token (or its failure) before the splash moves on. */
    fun initObserver() {
        val tokenObserver = InitDataObserver(this)
        apiViewModel.token.observe(this) { tokenObserver(it) }
    }

    /** Starts the splash timer; when it ends, the next screen is chosen. */
    fun initData() {
        lifecycleScope.launch {
            InitTimerTask(SPLASH_TIME, this@SplashActivity)()
        }
    }

    /** Reports that the splash hands over to the pro screen. */
    fun sendEvent() {
        com.project.common.utils.firebaseAnalytics?.logEvent("splash_pro_screen", null)
    }

    /** Applies the chosen language to this screen. */
    fun setLocale(languageCode: String) {
        com.project.common.utils.setLocale(this, languageCode)
    }

    /** Delivers the first value liveData emits to observer, then stops observing. */
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
        liveData.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                liveData.removeObserver(this)
                observer(value)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        private const val SPLASH_TIME = 3000L

        /** Asks Firebase for this installation's token once Singular is set up. */
        fun fetchFirebaseToken() {
            runCatching {
                FirebaseInstallations.getInstance().getToken(false)
                    .addOnSuccessListener { Log.d("SplashActivity", "fetchFirebaseToken: received") }
                    .addOnFailureListener { Log.d("SplashActivity", "fetchFirebaseToken: ${it.message}") }
            }
        }
    }
}
