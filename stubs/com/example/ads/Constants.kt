// Stand-in for the ads module's settings (com.example.ads.Constants), written from its callers: the
// ad on/off flags and the few values the app reads and writes. Nothing here is fetched; every ad flag
// keeps its plain default (false), so no ad placement is switched on.
package com.example.ads

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics

object Constants {
    @JvmField var appIsForeground: Boolean = false
    @JvmField var enableHomeInterAd: Boolean = false
    @JvmField var enhancerShowAd: Boolean = false
    @JvmField var featureMenuShowAd: Boolean = false
    @JvmField var flowBackGallery: Boolean = false
    @JvmField var homeMenuShowAd: Boolean = false
    @JvmField var homeNewInterStrategy: Boolean = false
    @JvmField var interstitialStrategyOld: Boolean = false
    @JvmField var loadBannerAfterFailed: Boolean = false
    @JvmField var loadBannerSplash: Boolean = false
    @JvmField var loadInterstitialSave: Boolean = false
    @JvmField var loadInterstitialSplash: Boolean = false
    @JvmField var loadNativeFullOne: Boolean = false
    @JvmField var loadNativeFullTwo: Boolean = false
    @JvmField var loadNativeLfOne: Boolean = false
    @JvmField var loadNativeLfTwo: Boolean = false
    @JvmField var loadNativeObOne: Boolean = false
    @JvmField var loadNativeObThree: Boolean = false
    @JvmField var loadNativeObTwo: Boolean = false
    @JvmField var myWorkMenuShowAd: Boolean = false
    @JvmField var nativeProcessBlend: Boolean = false
    @JvmField var nativeReasonUninstall: Boolean = false
    @JvmField var openTutorial: Boolean = false
    @JvmField var OTHER_AD_ON_DISPLAY: Boolean = false
    @JvmField var photoEditorShowAd: Boolean = false
    @JvmField var popupEventValentine: Boolean = false
    @JvmField var rewardedShown: Boolean = false
    @JvmField var showAppOpen: Boolean = false
    @JvmField var showBlendGuideScreen: Boolean = false
    @JvmField var showCategoriesFrameClickAd: Boolean = false
    @JvmField var showCollageClickAd: Boolean = false
    @JvmField var showDiscardClickAd: Boolean = false
    @JvmField var showDraftClickAd: Boolean = false
    @JvmField var showDraftFrameClickAd: Boolean = false
    @JvmField var showEditorTextClickAd: Boolean = false
    @JvmField var showForYouFrameClickAd: Boolean = false
    @JvmField var showImageSelectionBackAd: Boolean = false
    @JvmField var showImageSelectionNextAd: Boolean = false
    @JvmField var showProSave: Boolean = false
    @JvmField var showReplaceAd: Boolean = false
    @JvmField var showRewardAdAiBlendFramesHome: Boolean = false
    @JvmField var showRewardAdAiEffectFramesHome: Boolean = false
    @JvmField var showRewardAdBgArtFramesHome: Boolean = false
    @JvmField var showRewardAdDoubleExposureFramesHome: Boolean = false
    @JvmField var showRewardAdDripArtFramesHome: Boolean = false
    @JvmField var showRewardAdDualFramesHome: Boolean = false
    @JvmField var showRewardAdFeatureForYou: Boolean = false
    @JvmField var showRewardAdFrameEditorFrames: Boolean = false
    @JvmField var showRewardAdMultiplexFramesHome: Boolean = false
    @JvmField var showRewardAdNeonFramesHome: Boolean = false
    @JvmField var showRewardAdOverlayFramesHome: Boolean = false
    @JvmField var showRewardAdPhotoEditorEffects: Boolean = false
    @JvmField var showRewardAdPipEditorFrames: Boolean = false
    @JvmField var showRewardAdPipFramesHome: Boolean = false
    @JvmField var showRewardAdProfileFramesHome: Boolean = false
    @JvmField var showRewardAdSearch: Boolean = false
    @JvmField var showRewardAdSoloFramesHome: Boolean = false
    @JvmField var showRewardAdSpiralFramesHome: Boolean = false
    @JvmField var showRewardCollageFramesHome: Boolean = false
    @JvmField var showRoboPro: Boolean = false
    @JvmField var showSearchFrameClickAd: Boolean = false
    @JvmField var styleMenuShowAd: Boolean = false
    @JvmField var templatesMenuShowAd: Boolean = false

    // The first-run screens (language, survey, questions, introduction, blend guide) are on, as the
    // app offers them to a new user; each one stores its own "done" flag. The remote switch that
    // opens the introduction on every start stays off: a later run goes straight to the main
    // screen, and the introduction still follows the questions.
    @JvmField var introScreen: Boolean = true
    @JvmField var surveyScreenEnable: Boolean = true
    @JvmField var questionScreenEnable: Boolean = true
    @JvmField var openScreenIntroduction: Boolean = false
    @JvmField var tutorialScr: Boolean = true

    /** "native" puts a native ad on the photo selection screens; anything else keeps the banner. */
    @JvmField var adSelectPhoto: String = "banner"

    /** "new" selects the newer photo selection flow; anything else keeps the older one. */
    @JvmField var flowSelectPhotoScr: String = "old"

    /** The language the user picked, applied by the screens with setLocale. */
    @JvmField var languageCode: String = "en"

    @JvmField var splashInterAdId: String = ""

    /** Milliseconds before the full-screen native on-boarding page moves on; 0 turns it off. */
    @JvmField var autoScrollFullNative: Long = 0L

    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null

    /** The banner currently shown, if any (never one here). */
    object banner {
        @JvmField var bannerView: AdView? = null
    }

    /** The native ad loaded ahead of the screen that shows it (never one here). */
    object native_ {
        @JvmField var nativeAd: NativeAd? = null
    }
}
