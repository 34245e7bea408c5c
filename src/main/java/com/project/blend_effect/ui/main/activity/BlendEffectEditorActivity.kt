package com.project.blend_effect.ui.main.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.nativeProcessingConfig
import com.example.ads.admobs.utils.onResumeBanner
import com.example.inapp.helpers.Constants.isProVersion
import androidx.navigation.findNavController
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.setLocale
import dagger.hilt.android.AndroidEntryPoint
import org.opencv.android.OpenCVLoader

/**
 * Host of the blend flow (res/xml/blend_navigation.xml): base, which reads the frame chosen on the
 * main screen (ConstantsCommon), then the gallery and the blend editor.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class BlendEffectEditorActivity : Hilt_BlendEffectEditorActivity() {

    /** Whether the editor may show its ad on the way to saving. */
    var showAd = false

    /** Top inset the save screen keeps clear of. */
    var marginTop = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runCatching {
            setLocale(this, Constants.languageCode)
        }
        setContentView(R.layout.activity_blend_effect_editor)
        // Saving needs OpenCV (the save panel and the editor check this flag).
        ConstantsCommon.isOpenCVSuccess = runCatching { OpenCVLoader.initDebug() }.getOrDefault(false)
    }

    /** Follows action id of the blend graph with args; failures are logged. */
    fun navigate(id: Int, args: Bundle?) {
        try {
            findNavController(R.id.nav_host_fragment).navigate(id, args)
        } catch (e: Exception) {
            Log.e("error", "navigate: ", e)
        }
    }

    /**
     * The native ad under the gallery: shown for free users when one loads, hidden when none does.
     */
    fun loadAndShowNativeAd(show: Boolean) {
        val slot = findViewById<View>(R.id.banner_container) ?: return
        if (!show || isProVersion()) {
            slot.visibility = View.GONE
            return
        }
        loadAndShowNativeOnBoarding(
            { slot.visibility = View.VISIBLE },
            { slot.visibility = View.GONE },
            nativeProcessingConfig()
        )
    }

    /**
     * The banner under the editor: hidden for pro users and while an app-open ad shows; otherwise
     * shown and loaded.
     */
    fun loadBannerAd(isRefresh: Boolean) {
        val slot = findViewById<View>(R.id.banner_container) ?: return
        if (Constants.showAppOpen || isProVersion()) {
            slot.visibility = if (isProVersion()) View.GONE else View.INVISIBLE
            return
        }
        slot.visibility = View.VISIBLE
        onResumeBanner(slot, null, null, null, false, isRefresh)
    }

    fun hideBannerForNow() {
        findViewById<View>(R.id.banner_container)?.visibility = View.GONE
    }

    fun showBannerForNow() {
        findViewById<View>(R.id.banner_container)?.visibility = View.VISIBLE
    }
}
