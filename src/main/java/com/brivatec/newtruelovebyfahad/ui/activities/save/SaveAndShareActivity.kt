package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.bumptech.glide.Glide
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.nativeDialogsConfig
import com.facebook.shimmer.ShimmerFrameLayout
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.databinding.DownloadDialogBinding
import com.project.common.databinding.MediumNativeLayoutBinding
import com.project.common.databinding.SaveUpdatedUiBinding
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.createOrShowSnackBarSaved
import com.project.common.utils.getProScreen
import com.project.common.utils.setOnSingleClickListener
import com.project.common.viewmodels.DataStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.example.ads.Constants as AdsConstants
import com.example.inapp.helpers.Constants as InAppConstants

/**
 * The screen every editor opens after a save (extras "image_path" and "from_editor"): the saved
 * picture, sharing to an app or through the chooser, the way back to the main screen with "where"
 * (home, make another, an editor), remove-ads to the pro screen, the native ad and the once-only
 * pop-up that suggests another feature.
 */
@AndroidEntryPoint(Permissions::class)
class SaveAndShareActivity : Hilt_SaveAndShareActivity() {

    var _binding: SaveUpdatedUiBinding? = null

    val dataStoreViewModel: DataStoreViewModel by viewModels()

    /** The saved picture's path, as the editor hands it over. */
    var imagePath = ""

    /** The editor the picture comes from: blend, frame, photo, collage or enhancer. */
    var fromEditor = ""

    /** The analytics event every button of this screen reports under. */
    val eventScreenName = "save_share_screen"

    /** Opened on a picture saved before ("from_saved"): the "saved" message is not shown. */
    var fromSaved = false

    /** The "saved" message is shown once per screen. */
    var alreadyShownSaved = false

    /** The pro screen opened after a save; the "saved" message follows its return. */
    private val proLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SaveAndShareActivityResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding()
        setContentView(_binding!!.rootView)

        // Multi-fit hands over one picture per page ("imagePathsMultiFit"); the first is shown.
        imagePath = intent?.getStringExtra("image_path")
            ?: intent?.getStringArrayListExtra("imagePathsMultiFit")?.firstOrNull() ?: ""
        fromEditor = intent?.getStringExtra("from_editor") ?: ""
        fromSaved = intent?.getBooleanExtra("from_saved", false) ?: false

        _binding?.let { Glide.with(this).load(imagePath).into(it.savedImage) }
        initClick()

        val removeAds = RemoveAdsVisibility(this)
        val nativeVisibility = NativeContainerVisibility(this)
        InAppConstants.isProVersion.observe(this) {
            removeAds(it)
            nativeVisibility(it == true)
        }
        if (!InAppConstants.isProVersion()) SaveAndShareActivityRunnable(this, 1).run()

        showSavedOrPro()
        observeFeaturePopUp()

        onBackPressedDispatcher.addCallback(this) { backPress("back") }
    }

    /** The editor's "try another feature" pop-up, once per editor (handlePopUpDisplay). */
    private fun observeFeaturePopUp() {
        val popUpShown = Ref.BooleanRef()
        when (fromEditor) {
            "blend" -> dataStoreViewModel.blendPopShown.observe(this) { BlendPopUpResult(popUpShown, this, fromEditor)(it) }
            "frame" -> dataStoreViewModel.framePopShown.observe(this) { FramePopUpResult(popUpShown, this, fromEditor)(it) }
            "collage" -> dataStoreViewModel.collagePopShown.observe(this) { CollagePopUpResult(popUpShown, this, fromEditor)(it) }
            "enhancer" -> dataStoreViewModel.enhancerPopShown.observe(this) { EnhancerPopUpResult(popUpShown, this, fromEditor)(it) }
            "photo" -> dataStoreViewModel.photoPopShown.observe(this) { PhotoPopUpResult(popUpShown, this, fromEditor)(it) }
        }
    }

    /**
     * The pop-up that suggests the next feature after a save from [type]'s editor: the enhancer
     * after blend, frame and collage, the photo editor after the enhancer, collage after the photo
     * editor. Its apply goes back to the main screen with that feature (FeaturePopUpBackPress); its
     * close button appears after a while (FeaturePopUpReveal).
     */
    fun showFeaturePopUp(type: String) {
        if (isDestroyed || isFinishing) return
        val popUp = Dialog(this, R.style.PopUp)
        popUp.requestWindowFeature(Window.FEATURE_NO_TITLE)
        popUp.setCancelable(false)
        val binding = DownloadDialogBinding.inflateValentinePopUp(layoutInflater)
        popUp.setContentView(binding.root)
        val (art, text) = when (type) {
            "enhancer" -> R.drawable.question_editor_icon to R.string.feature_pop_up_edit_photo
            "photo" -> R.drawable.question_collage_icon to R.string.feature_pop_up_collage
            else -> R.drawable.question_enhancer_icon to R.string.feature_pop_up_enhancer
        }
        (binding.loadingView as ImageView).setImageResource(art)
        (binding.downloadingTv as TextView).setText(text)
        val close = binding.thumbIv as View
        close.visibility = View.INVISIBLE
        lifecycleScope.launch(Dispatchers.Default) { FeaturePopUpReveal(this@SaveAndShareActivity, popUp, binding)() }
        close.setOnSingleClickListener(FeaturePopUpDismiss(this, popUp))
        binding.downloadingTv.setOnSingleClickListener(FeaturePopUpBackPress(this, popUp, type))
        popUp.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun inflateBinding(): SaveUpdatedUiBinding {
        val root = layoutInflater.inflate(R.layout.save_updated_ui, null) as ConstraintLayout
        return SaveUpdatedUiBinding(
            root,
            root.findViewById<AppCompatTextView>(R.id.collage_text_view),
            root.findViewById(R.id.divider),
            root.findViewById<AppCompatTextView>(R.id.edit_photo_text_view),
            root.findViewById<AppCompatTextView>(R.id.enhancer_text_view),
            root.findViewById<ImageView>(R.id.fb_btn),
            root.findViewById<ImageButton>(R.id.home_button),
            root.findViewById<ImageView>(R.id.insta_btn),
            root.findViewById<AppCompatTextView>(R.id.make_another_button),
            MediumNativeLayoutBinding.bindVariant1(root.findViewById(R.id.medium_native_layout)),
            root.findViewById<ImageView>(R.id.more_btn),
            root.findViewById<ConstraintLayout>(R.id.native_container),
            root.findViewById<AppCompatTextView>(R.id.overlay_text_view),
            root.findViewById<AppCompatTextView>(R.id.remove_ads_button),
            root.findViewById<ImageView>(R.id.saved_image),
            root.findViewById<ShimmerFrameLayout>(R.id.shimmer_view),
            root.findViewById<AppCompatTextView>(R.id.template_text_view),
            root.findViewById<ImageView>(R.id.tiktok_btn),
            root.findViewById<ViewPager2>(R.id.view_pager),
            root.findViewById<ImageView>(R.id.wa_btn)
        )
    }

    private fun initClick() {
        val binding = _binding ?: return
        binding.tiktokBtn.setOnSingleClickListener(SaveAndShareActivityInitClick1(this))
        binding.fbBtn.setOnSingleClickListener(SaveAndShareActivityInitClick2(this))
        binding.instaBtn.setOnSingleClickListener(SaveAndShareActivityInitClick3(this))
        binding.waBtn.setOnSingleClickListener(SaveAndShareActivityInitClick4(this))
        binding.removeAdsButton.setOnSingleClickListener(SaveAndShareActivityInitClick5(this))
        binding.makeAnotherButton.setOnSingleClickListener(SaveAndShareActivityInitClick6(this))
        binding.homeButton.setOnSingleClickListener(SaveAndShareActivityInitClick7(this))
        binding.moreBtn.setOnSingleClickListener(SaveAndShareActivityInitClick8(this))
        binding.collageTextView.setOnSingleClickListener(SaveAndShareActivityInitClick9(this))
        binding.templateTextView.setOnSingleClickListener(SaveAndShareActivityInitClick10(this))
        binding.editPhotoTextView.setOnSingleClickListener(SaveAndShareActivityInitClick11(this))
        binding.enhancerTextView.setOnSingleClickListener(SaveAndShareActivityInitClick12(this))
        binding.overlayTextView.setOnSingleClickListener(SaveAndShareActivityInitClick13(this))
    }

    /**
     * A free user is offered the pro screen after a save (when showProSave is on and this is not
     * the second save of the session); the "saved" message then follows its return. Otherwise the
     * message shows at once, unless the picture was saved before.
     */
    private fun showSavedOrPro() {
        if (!InAppConstants.isProVersion() && AdsConstants.showProSave && ConstantsCommon.saveSession != 2) {
            runCatching {
                proLauncher.launch(Intent().apply {
                    setClassName(applicationContext, getProScreen())
                    putExtra("from_frames", false)
                    putExtra("image_path", imagePath)
                })
            }
            return
        }
        if (!fromSaved && !alreadyShownSaved) {
            alreadyShownSaved = true
            createOrShowSnackBarSaved(0, this, _binding?.rootView)
        }
    }

    /**
     * Back to the editor that opened this screen, which routes on "where": "back" stays in the
     * editor, "home" and "makeAnOther" close it, any other value (an editor or frame list) goes on
     * to the main screen.
     */
    fun backPress(where: String) {
        try {
            setResult(Activity.RESULT_OK, Intent().putExtra("where", where))
            finish()
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /** The native ad under the share buttons; without an ad its container is hidden. */
    fun loadAndShowNative() {
        if (InAppConstants.isProVersion()) {
            SaveAndShareActivityLoadAndShowNativeHide(this)()
            return
        }
        loadAndShowNativeOnBoarding(
            SaveAndShareActivityLoadAndShowNativeAdLoaded(this),
            SaveAndShareActivityLoadAndShowNativeHide(this),
            nativeDialogsConfig()
        )
    }

    /** The app-open ad, when its flag is on. */
    fun showAppOpen() {
        if (AdsConstants.showAppOpen && !InAppConstants.isProVersion()) SaveAndShareActivityRunnable(this, 0).run()
    }

    /** Shares the picture to one app (by package); a missing app gets a message. */
    fun shareImageToApp(activity: Activity, path: String, packageName: String) {
        val intent = shareIntent(activity, path).setPackage(packageName)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.save_app_not_installed, Toast.LENGTH_SHORT).show()
        }
    }
}

/** The picture and the app's store link, for any app that takes an image. */
private fun shareIntent(context: Context, path: String): Intent =
    Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_STREAM, shareUri(context, path))
        putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + context.packageName
        )
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

/**
 * The picture as a content URI that other apps may read: a saved file through the app's
 * FileProvider (res/xml/share_paths.xml), a MediaStore picture by its own URI.
 */
private fun shareUri(context: Context, path: String): Uri =
    if (path.startsWith(ContentResolver.SCHEME_CONTENT)) Uri.parse(path)
    else FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))

/** Shares the picture through the system chooser. */
fun shareImage(context: Context, path: String, activity: Activity) {
    try {
        activity.startActivity(Intent.createChooser(shareIntent(context, path), "Share via"))
    } catch (e: Exception) {
        Log.e("error", "shareImage: ", e)
    }
}
