/*
 * Runs the one-time work that follows the consent form. It starts Singular, and for non-pro users
 * it shows the splash banner and preloads a splash interstitial. It then starts a Remote Config
 * fetch and grants Firebase Analytics consent. The activity's isConsentFormCompleted flag guards
 * all of it, so repeat calls do nothing. The Singular and Remote Config steps are wrapped in
 * runCatching, so their failures are swallowed and the later steps still run.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.util.Log
import androidx.core.content.ContextCompat
import com.example.ads.admobs.utils.loadInterstitial
import com.example.ads.admobs.utils.onResumeSplashBanner
import com.example.ads.crosspromo.helper.hide
import com.example.ads.crosspromo.helper.show
import com.example.ads.model.AdConfigModel
import com.example.ads.model.AdsClassification
import com.example.inapp.helpers.Constants
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.project.common.utils.firebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.singular.sdk.SingularLinkHandler
import com.normelia.collagemaker.photoeffects.photoeditor.R
import java.util.EnumMap
import com.example.ads.Constants as AdsConstants

class ConsentFormCompletion(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        // The flag is set before any other work, so a later call returns at once even if a step
        // below throws.
        if (!activity.isConsentFormCompleted) {
            activity.isConsentFormCompleted = true

            runCatching {
                val singularConfig = SingularConfig(Constants.SINGULAR_API_KEY, Constants.SINGULAR_SECRET).apply {
                    val intent = activity.intent
                    // The launching intent is passed so Singular can read a link it carries. The
                    // handler is empty, so any resolved link data is ignored here.
                    withSingularLink(intent, SingularLinkHandler { }, 10)
                    withLoggingEnabled()
                    withLogLevel(1)
                    withFacebookAppId(activity.getString(R.string.facebook_id))
                }

                // The Firebase token is fetched only when Singular.init reports success.
                Singular.init(activity, singularConfig).let {
                    if (it) {
                        SplashActivity.fetchFirebaseToken()
                    }
                }
                Log.d("Singular: ", "Singular Initialized")
            }
            Log.i("SplashActivity", "initConsentForum: firstCall")

            if (!Constants.isProVersion()){
                // When _binding is null, the toolbar and banner setup are skipped silently.
                activity._binding?.let{
                    it.bottomToolbar.show()


                    activity.onResumeSplashBanner(
                        it.bannerContainer,
                        it.crossBannerIv,
                        it.bannerLayout.adContainer,
                        it.bannerLayout.shimmerViewContainer)
                }


                if (AdsConstants.loadInterstitialSplash) {
                    // Building the config reads string resources. Any exception yields null, and
                    // then the preload is skipped.
                    val adConfigModel = try {
                        AdConfigModel(
                            adUnitId = AdsConstants.splashInterAdId,
                            mediumAdUnitId = ContextCompat.getString(activity, R.string.splash_inter_medium),
                            backUpAdUnitId = ContextCompat.getString(activity, R.string.splash_inter_backup),
                            admobEnable = AdsConstants.loadInterstitialSplash,
                            adsClassification = AdsClassification.INTERSTITIAL
                        )
                    } catch (e: Exception) {
                        null
                    }
                    adConfigModel?.let {
                        activity.loadInterstitial(
                            {},
                            {},
                            true,adConfigModel = it)
                    }
                }
            }else{
                // Pro users get the bottom toolbar hidden, and no banner or interstitial is
                // loaded.
                activity._binding?.bottomToolbar?.hide()
            }

            // Invoked once remote config finished, was cancelled or failed
            val onRemoteConfigDone: () -> Unit = {
            }

            // Both the outer and inner runCatching send failures to the same empty callback.
            // Completion, cancellation or failure of the fetch therefore has no further effect
            // here.
            runCatching {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                runCatching {
                    Log.i("TAG", "remoteConfig:")
                    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                    // The settings block is empty, so the library's default fetch settings apply.
                    val configSettings = remoteConfigSettings { }
                    remoteConfig.setConfigSettingsAsync(configSettings)
                    remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(activity) { onRemoteConfigDone() }
                        .addOnCanceledListener { onRemoteConfigDone() }
                        .addOnFailureListener { onRemoteConfigDone() }
                }.onFailure { onRemoteConfigDone() }
            }.onFailure { onRemoteConfigDone() }

            // An EnumMap keyed by ConsentType is filled with GRANTED for all four consent types,
            // whatever the form's outcome was.
            val consentOptions: MutableMap<ConsentType, ConsentStatus> =
                EnumMap<ConsentType, ConsentStatus>(
                    ConsentType::class.java)


            consentOptions.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.GRANTED)

            consentOptions.put(ConsentType.AD_STORAGE, ConsentStatus.GRANTED)

            consentOptions.put(ConsentType.AD_USER_DATA, ConsentStatus.GRANTED)

            consentOptions.put(ConsentType.AD_PERSONALIZATION, ConsentStatus.GRANTED)

            // If firebaseAnalytics is null, no consent is set.
            firebaseAnalytics?.let {
                it.setConsent(consentOptions)
            }
        }
    }
}
