/*
 * Lets the user pick LOW, MEDIUM or HIGH output quality and shows each option's pixel size and
 * estimated memory size. It turns the choice into savingWidth and savingHeight on the
 * activity-shared FrameEditorViewModel and then sends a SaveClick intent. Selection state lives in
 * two places that must move together: the view model's currentQuality, and the
 * lastChecked/lastLayout pair that marks the highlighted row. MEDIUM and HIGH can be locked, in
 * which case showPremiumIcons and the save button's tag ("pro" or "free") gate saving, and a
 * bottom sheet offers a rewarded ad or an upgrade screen. The billing read in onCreateView, the
 * pro-version observer in onViewCreated and onResume can each reset the choice to LOW through
 * performClickLow.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.ads.admobs.utils.showRewarded
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.firebaseAnalytics
import com.project.blend_effect.databinding.FragmentSaveBinding
import com.project.common.databinding.DownloadDialogBinding
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.intent.SaveIntent
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.project.common.utils.setOnSingleClickListener
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.getProScreen
import com.project.common.utils.isLowEndDevice

@AndroidEntryPoint(Fragment::class)
class Save : Hilt_Save() {
    /**
     * Check-mark icon of the selected row; switching quality sets it back to unchecked before
     * pointing it at the new row's icon.
     */
    private var lastChecked: ImageView? = null
    /**
     * Container of the selected row; it carries the stroke background while selected and gets the
     * rounded filled background once another row is chosen.
     */
    private var lastLayout: LinearLayout? = null
    /**
     * Scoped to the hosting activity, so currentQuality and the saving dimensions written here are
     * shared with whatever handles the save intent.
     */
    val frameEditorViewModel: FrameEditorViewModel by activityViewModels()

    private var _binding: FragmentSaveBinding? = null

    /**
     * True while MEDIUM and HIGH are locked for this user; set from the billing data store,
     * cleared by a rewarded unlock or a pro purchase.
     */
    private var showPremiumIcons = false

    /**
     * Kept so it can be removed in onDestroyView and onDestroy; a new one is registered each time
     * onCreateView runs.
     */
    private var callback: OnBackPressedCallback? = null

    /**
     * Holds the timestamp read and written here to decide whether the premium qualities are
     * locked.
     */
    @Inject
    lateinit var billingDataStore: BillingDataStore


    /**
     * Shared by the cross icon and the system back button. It only posts SaveViewState.Back to the
     * view model's _saveState, and leaving the screen is up to whatever observes that state.
     * Exceptions from logging or the state write are logged and swallowed.
     */
    private fun backPress() {
        try {
            firebaseAnalytics?.logEvent(
                "",
                bundleOf(
                    "sub_screen" to "save",
                    "action" to "clicked",
                    "button" to "back"
                )
            )
            frameEditorViewModel._saveState.value = SaveViewState.Back
        } catch (e: Exception) {
            Log.e("error", "backPress: ", e)
        }
    }

    /**
     * Unlock sheet opened when a locked quality is picked. It is not cancelable, so it closes only
     * through its three views: close reverts to LOW, unlock plays a rewarded ad, and the pro
     * button opens another activity. Nothing happens if the fragment has no context.
     */
    private fun createWaterMarkDialog() {
        context?.let { context ->
            firebaseAnalytics?.logEvent(
                "",
                bundleOf(
                    "sub_screen" to "save",
                    "dialog" to "rewarded_remove_watermark",
                    "action" to "displayed"
                )
            )
            val dialog = BottomSheetDialog(
                context, R.style.BottomSheetDialogNew
            )
            val dialogView = DownloadDialogBinding.inflate(layoutInflater)
            dialog.setContentView(dialogView.root)
            dialog.setCancelable(false)
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // Closing without unlocking must not leave a locked quality selected, so the selection
            // falls back to LOW before the sheet goes away.
            (dialogView.thumbIv as View).setOnSingleClickListener {
                firebaseAnalytics?.logEvent(
                    "",
                    bundleOf(
                        "sub_screen" to "save",
                        "dialog" to "rewarded_remove_watermark",
                        "action" to "clicked",
                        "button" to "close"
                    )
                )
                performClickLow()
                // The visibility, attachment and isShowing checks keep dismiss from running on a
                // sheet that is already gone or on a fragment that is no longer shown.
                if (isVisible && !isDetached && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            // The sheet is dismissed before the ad starts. showRewarded gets two callbacks: the
            // first grants the unlock and the second reverts to LOW.
            dialogView.loadingView.setOnSingleClickListener {
                if (isVisible && !isDetached && dialog.isShowing) {
                    dialog.dismiss()
                }
                activity?.let { context ->
                    context.showRewarded({
                        firebaseAnalytics?.logEvent(
                            "",
                            bundleOf(
                                "sub_screen" to "save",
                                "dialog" to "rewarded_remove_watermark",
                                "action" to "clicked",
                                "button" to "unlock"
                            )
                        )
                        // The ad callback can arrive after the view was torn down, so the binding
                        // is checked before any view is touched.
                        if (!isDetached && _binding != null) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                // Persists the unlock time in the billing data store on IO,
                                // keeping disk work off the main thread. The in-memory unlock
                                // follows immediately below.
                                billingDataStore.writeResolutions(System.currentTimeMillis())
                            }
                            showPremiumIcons = false
                            binding.premiumIconMedium.visibility = View.INVISIBLE
                            binding.premiumIconHigh.visibility = View.INVISIBLE
                            // Makes the already selected MEDIUM or HIGH saveable without the user
                            // re-selecting it.
                            binding.saveAndContinue.tag = "free"
                        }
                    }, {
                        // Second showRewarded callback: the locked choice drops back to LOW.
                        performClickLow()
                    })
                }
            }
            dialogView.animView.setOnSingleClickListener {
                firebaseAnalytics?.logEvent(
                    "",
                    bundleOf(
                        "sub_screen" to "save",
                        "dialog" to "rewarded_remove_watermark",
                        "action" to "clicked",
                        "button" to "pro"
                    )
                )
                if (isVisible && !isDetached && dialog.isShowing) {
                    dialog.dismiss()
                }
                // runCatching swallows any failure to start the activity, such as an
                // ActivityNotFoundException. The intent uses the application context and the class
                // name returned by getProScreen().
                runCatching {
                    activity?.let { context ->
                        Intent().apply {
                            setClassName(context.applicationContext, getProScreen())
                            context.startActivity(this)
                        }
                    }
                }
            }

            // Show
            if (isVisible && !isDetached && dialog.isShowing.not()) {
                // Shown only while the fragment is visible and attached.
                dialog.show()
            }
        }
    }

    /**
     * Estimates size at 2 bytes per pixel in MiB with two decimals. Example: 1920 x 1080 gives
     * 2,073,600 x 2 / 1,048,576 = 3.955..., shown as "3.96MB". String.format uses the default
     * locale, so the decimal separator follows the device language. Callers pass fixed preset
     * sizes, not savingWidth/savingHeight.
     */
    fun calculateImageSize(width: Float, height: Float): String {

        val sizeInMB = String.format("%.2f", width * height * 2 / (1024F * 1024F))
        return sizeInMB + "MB"
    }

    // This property is only valid between onCreateView and
    // onDestroy.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * All setup runs only while _binding is null. Because _binding is cleared in onDestroy and not
     * onDestroyView, a view recreated for the same fragment instance reuses the old binding and
     * its listeners; only the back callback is registered again.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        if (_binding == null) {
            _binding = FragmentSaveBinding.inflate(inflater, container, false)
            // The displayed event is logged only when the fragment was created with arguments.
            if (arguments != null) {
                firebaseAnalytics?.logEvent(
                    "",
                    bundleOf(
                        "sub_screen" to "save",
                        "action" to "displayed",
                    )
                )
            }

            // currentQuality must already be set on the shared view model, or the !! throws. This
            // chooses the row that starts highlighted.
            lastChecked = when (frameEditorViewModel.currentQuality!!) {
                SaveQuality.LOW -> binding.checkLow
                SaveQuality.MEDIUM -> binding.checkMedium
                SaveQuality.HIGH -> binding.checkHigh
            }


            lastLayout = when (frameEditorViewModel.currentQuality) {
                SaveQuality.LOW -> binding.low
                SaveQuality.MEDIUM -> binding.medium
                SaveQuality.HIGH -> binding.high
            }
            // The lock decision needs a data store read, so it runs on IO and switches to Main for
            // every view change. Until it finishes, showPremiumIcons keeps its previous value.
            lifecycleScope.launch(Dispatchers.IO) {
                // Locked only when the data store says so and the user is not pro. If MEDIUM or
                // HIGH is preselected under a lock, the button is tagged "pro" so saving is
                // refused until the user unlocks or switches to LOW.
                if (billingDataStore.readAndShowResolutions() && !Constants.isProVersion()) {
                    showPremiumIcons = true
                    withContext(Dispatchers.Main) {
                        binding.premiumIconMedium.visibility = View.VISIBLE
                        binding.premiumIconHigh.visibility = View.VISIBLE
                        if (frameEditorViewModel.currentQuality == SaveQuality.MEDIUM || frameEditorViewModel.currentQuality == SaveQuality.HIGH) {
                            context?.let { context ->
                                binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    Utils.setDrawable(R.drawable.save_icon, context as ContextWrapper), null, null, null
                                )
                            }
                            binding.saveAndContinue.tag = "pro"
                        } else {
                            binding.saveAndContinue.tag = "free"
                        }
                    }
                } else {
                    // Unlocked: icons are hidden and the tag is "free" for every quality; the
                    // MEDIUM/HIGH branch also puts the save icon on the button.
                    withContext(Dispatchers.Main) {
                        showPremiumIcons = false
                        binding.premiumIconMedium.visibility = View.INVISIBLE
                        binding.premiumIconHigh.visibility = View.INVISIBLE
                        if (frameEditorViewModel.currentQuality == SaveQuality.MEDIUM || frameEditorViewModel.currentQuality == SaveQuality.HIGH) {
                            context?.let { context ->
                                binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    Utils.setDrawable(R.drawable.save_icon, context as ContextWrapper), null, null, null
                                )
                            }
                            binding.saveAndContinue.tag = "free"
                        } else {
                            binding.saveAndContinue.tag = "free"
                        }
                    }
                }
            }

            // Low-end devices get presets one step lower: 480/720/1080 instead of 720/1080/1440.
            // These labels, the size labels below and the saving dimensions all follow the same
            // split.
            if (context?.let { isLowEndDevice(it) } == true) {
                binding.lowResolutionTxt.text = "480"
                binding.mediumResolutionTxt.text = "720"
                binding.highResolutionTxt.text = "1080"
            } else {
                binding.lowResolutionTxt.text = "720"
                binding.mediumResolutionTxt.text = "1080"
                binding.highResolutionTxt.text = "1440"
            }
            // Marks the starting row as selected. The stroke background is the selected style and
            // rounded_5dp_with_color is the unselected one.
            lastChecked?.setImageResource(R.drawable.checked_icon)
            lastLayout?.background = context?.let { Utils.setDrawable(R.drawable.stroke_5dp, it as ContextWrapper) }

            // The HIGH and MEDIUM handlers act only when the choice changes. They move the check
            // mark and stroke from the previous row and record the new quality in the view model.
            // If premium qualities are locked, they also open the unlock sheet and tag the button
            // "pro".
            binding.high.setOnSingleClickListener {
                if (frameEditorViewModel.currentQuality != SaveQuality.HIGH) {
                    firebaseAnalytics?.logEvent(
                        "",
                        bundleOf(
                            "sub_screen" to "save",
                            "action" to "clicked",
                            "button" to "high"
                        )
                    )
                    binding.checkHigh.setImageResource(R.drawable.checked_icon)
                    lastChecked?.setImageResource(R.drawable.unchecked_icon)
                    lastLayout?.background = context?.let { Utils.setDrawable(R.drawable.rounded_5dp_with_color, it as ContextWrapper) }
                    lastChecked = binding.checkHigh
                    lastLayout = binding.high
                    binding.high.background = context?.let { Utils.setDrawable(R.drawable.stroke_5dp, it as ContextWrapper) }
                    frameEditorViewModel.currentQuality = SaveQuality.HIGH
                    if (showPremiumIcons) createWaterMarkDialog()
                    binding.saveAndContinue.tag = if (showPremiumIcons) "pro" else "free"
                }
            }
            binding.medium.setOnSingleClickListener {
                if (frameEditorViewModel.currentQuality != SaveQuality.MEDIUM) {
                    firebaseAnalytics?.logEvent(
                        "",
                        bundleOf(
                            "sub_screen" to "save",
                            "action" to "clicked",
                            "button" to "medium"
                        )
                    )
                    binding.checkMedium.setImageResource(R.drawable.checked_icon)
                    lastChecked?.setImageResource(R.drawable.unchecked_icon)
                    lastLayout?.background = context?.let { Utils.setDrawable(R.drawable.rounded_5dp_with_color, it as ContextWrapper) }
                    lastChecked = binding.checkMedium
                    lastLayout = binding.medium
                    binding.medium.background = context?.let { Utils.setDrawable(R.drawable.stroke_5dp, it as ContextWrapper) }
                    frameEditorViewModel.currentQuality = SaveQuality.MEDIUM
                    if (showPremiumIcons) createWaterMarkDialog()
                    binding.saveAndContinue.tag = if (showPremiumIcons) "pro" else "free"
                }
            }
            // LOW is never locked. performClickLow ignores the tap when LOW is already selected,
            // but the click is logged either way.
            binding.low.setOnSingleClickListener {
                firebaseAnalytics?.logEvent(
                    "",
                    bundleOf(
                        "sub_screen" to "save",
                        "action" to "clicked",
                        "button" to "low"
                    )
                )
                performClickLow()
            }

            binding.crossImg.setOnSingleClickListener {
                backPress()
            }
            // Saving requires ConstantsCommon.isOpenCVSuccess to be true; otherwise only a
            // "Saving Failed!" snackbar appears.
            binding.saveAndContinue.setOnSingleClickListener {
                firebaseAnalytics?.logEvent(
                    "",
                    bundleOf(
                        "sub_screen" to "save",
                        "action" to "clicked",
                        "button" to "save_and_continue"
                    )
                )
                if (ConstantsCommon.isOpenCVSuccess) {
                    // Any non-empty tag other than "free" marks a premium quality
                    if (binding.saveAndContinue.tag != "free" && binding.saveAndContinue.tag.toString()
                            .isNotEmpty()
                    ) {
                        // A premium tag ends the click here, before any size is computed or the
                        // save intent is sent.
                        activity?.let { context ->
                            Utils.createOrShowSnackBar(context, binding.rootView, "Premium quality")
                        }
                        return@setOnSingleClickListener
                    }

                    // Dimensions are computed in this IO coroutine and SaveClick is sent from the
                    // same coroutine, so savingWidth and savingHeight are written before the
                    // intent goes out.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Each quality has a square size S and a length L. Low-end devices use
                        // 480/854, 720/1280 and 1080/1920; other devices use 720/1280, 1080/1920
                        // and 1440/2560.
                        if (context?.let { isLowEndDevice(it) } == true) {
                            when (frameEditorViewModel.currentQuality) {
                                SaveQuality.LOW -> {
                                    // ratio is original width over height, and only an exact 1f
                                    // counts as square, which gets S x S.
                                    val ratio =
                                        frameEditorViewModel.originalWidth.toFloat() / frameEditorViewModel.originalHeight.toFloat()
                                    when (ratio) {
                                        1f -> {
                                            frameEditorViewModel.savingWidth = 480
                                            frameEditorViewModel.savingHeight = 480
                                        }

                                        else -> {
                                            // height = L / ratio and width = height x ratio, so
                                            // width ends up at L and height follows the aspect
                                            // ratio. Example: 1000 x 500 gives ratio 2, height 427
                                            // and width 854; 500 x 1000 gives ratio 0.5, height
                                            // 1708 and width 854.
                                            val heightFloat = 854f / ratio
                                            val widthFloat = heightFloat * ratio
                                            // A zero original width or height makes ratio 0,
                                            // Infinity or NaN, and then one of the products is
                                            // NaN. roundToInt throws on NaN, so in that case the
                                            // previous saving size is kept.
                                            if (heightFloat.isNaN().not() && widthFloat.isNaN().not()) {

                                                frameEditorViewModel.savingWidth = widthFloat.roundToInt()
                                                frameEditorViewModel.savingHeight =
                                                    heightFloat.roundToInt()

                                            }
                                        }
                                    }
                                }

                                // Same scheme with S = 720 and L = 1280.
                                SaveQuality.MEDIUM -> {
                                    val ratio =
                                        frameEditorViewModel.originalWidth.toFloat() / frameEditorViewModel.originalHeight.toFloat()
                                    when (ratio) {
                                        1f -> {
                                            frameEditorViewModel.savingWidth = 720
                                            frameEditorViewModel.savingHeight = 720
                                        }

                                        else -> {
                                            val heightFloat = 1280f / ratio
                                            val widthFloat = heightFloat * ratio
                                            if (heightFloat.isNaN().not() && widthFloat.isNaN().not()) {
                                                frameEditorViewModel.savingWidth = widthFloat.roundToInt()
                                                frameEditorViewModel.savingHeight =
                                                    heightFloat.roundToInt()

                                            }
                                        }
                                    }
                                }

                                // Same scheme with S = 1080 and L = 1920; this branch also catches
                                // and logs any exception raised while rounding.
                                SaveQuality.HIGH -> {
                                    val ratio =
                                        frameEditorViewModel.originalWidth.toFloat() / frameEditorViewModel.originalHeight.toFloat()
                                    when (ratio) {
                                        1f -> {
                                            frameEditorViewModel.savingWidth = 1080
                                            frameEditorViewModel.savingHeight = 1080
                                        }

                                        else -> {
                                            val heightFloat = 1920f / ratio
                                            val widthFloat = heightFloat * ratio
                                            try {
                                                if (heightFloat.isNaN()
                                                        .not() && widthFloat.isNaN().not()
                                                ) {
                                                    frameEditorViewModel.savingWidth =
                                                        widthFloat.roundToInt()
                                                    frameEditorViewModel.savingHeight =
                                                        heightFloat.roundToInt()
                                                }
                                            } catch (e: Exception) {
                                                Log.e("error", "gettingQuality: ", e)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Regular devices follow the same rules with the larger presets.
                            when (frameEditorViewModel.currentQuality) {
                                SaveQuality.LOW -> {
                                    val ratio =
                                        frameEditorViewModel.originalWidth.toFloat() / frameEditorViewModel.originalHeight.toFloat()
                                    when (ratio) {
                                        1f -> {
                                            frameEditorViewModel.savingWidth = 720
                                            frameEditorViewModel.savingHeight = 720
                                        }

                                        else -> {
                                            // Example: 1000 x 500 gives ratio 2, height 1280 / 2 =
                                            // 640 and width 1280, saved as 1280 x 640.
                                            val heightFloat = 1280f / ratio
                                            val widthFloat = heightFloat * ratio
                                            if (heightFloat.isNaN().not() && widthFloat.isNaN().not()) {
                                                frameEditorViewModel.savingWidth = widthFloat.roundToInt()
                                                frameEditorViewModel.savingHeight =
                                                    heightFloat.roundToInt()

                                            }
                                        }
                                    }
                                }

                                SaveQuality.MEDIUM -> {
                                    val ratio =
                                        frameEditorViewModel.originalWidth.toFloat() / frameEditorViewModel.originalHeight.toFloat()
                                    when (ratio) {
                                        1f -> {
                                            frameEditorViewModel.savingWidth = 1080
                                            frameEditorViewModel.savingHeight = 1080
                                        }

                                        else -> {
                                            val heightFloat = 1920f / ratio
                                            val widthFloat = heightFloat * ratio
                                            if (heightFloat.isNaN().not() && widthFloat.isNaN().not()) {

                                                frameEditorViewModel.savingWidth = widthFloat.roundToInt()
                                                frameEditorViewModel.savingHeight =
                                                    heightFloat.roundToInt()

                                            }
                                        }
                                    }
                                }

                                SaveQuality.HIGH -> {
                                    val ratio =
                                        frameEditorViewModel.originalWidth.toFloat() / frameEditorViewModel.originalHeight.toFloat()
                                    when (ratio) {
                                        1f -> {
                                            frameEditorViewModel.savingWidth = 1440
                                            frameEditorViewModel.savingHeight = 1440
                                        }

                                        else -> {
                                            // Example: 1200 x 1600 gives ratio 0.75, height 2560 /
                                            // 0.75 ≈ 3413.3 and width ≈ 2560, saved as 2560 x
                                            // 3413.
                                            val heightFloat = 2560f / ratio
                                            val widthFloat = heightFloat * ratio
                                            if (heightFloat.isNaN().not() && widthFloat.isNaN().not()) {
                                                frameEditorViewModel.savingWidth = widthFloat.roundToInt()
                                                frameEditorViewModel.savingHeight =
                                                    heightFloat.roundToInt()

                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // saveIntent is nullable; if it is unset, the sizes are still written but
                        // no save is requested. The quality sent is the one current at send time.
                        frameEditorViewModel.saveIntent?.send(
                            SaveIntent.SaveClick(
                                frameEditorViewModel.currentQuality
                            )
                        )
                    }
                } else {
                    activity?.let { context ->
                        Utils.createOrShowSnackBar(context, binding.rootView, "Saving Failed!")
                    }

                }
            }

            // Size labels use fixed presets: S x S for square originals, otherwise L x the short
            // side, whatever the actual aspect ratio. Example: a non-square HIGH on a regular
            // device is 2560 x 1440 x 2 = 7,372,800 bytes, / 1,048,576 = 7.03125, shown as
            // "7.03MB".
            if (context?.let { isLowEndDevice(it) } == true) {
                val withHeightMax =
                    if (frameEditorViewModel.originalHeight == frameEditorViewModel.originalWidth) Pair(
                        1080f, 1080f
                    ) else Pair(1920f, 1080f)
                binding.highSizeTxt.setText(calculateImageSize(withHeightMax.first, withHeightMax.second))
                val withHeightMedium =
                    if (frameEditorViewModel.originalHeight == frameEditorViewModel.originalWidth) Pair(
                        720f, 720f
                    ) else Pair(1280f, 720f)
                binding.mediumSizeTxt.setText(calculateImageSize(withHeightMedium.first, withHeightMedium.second))
                // Example: a non-square LOW on a low-end device is 854 x 480 x 2 / 1,048,576 ≈
                // 0.782, shown as "0.78MB".
                val withHeight =
                    if (frameEditorViewModel.originalHeight == frameEditorViewModel.originalWidth) Pair(
                        480f, 480f
                    ) else Pair(854f, 480f)
                binding.lowSizeTxt.setText(calculateImageSize(withHeight.first, withHeight.second))
            } else {
                val withHeight =
                    if (frameEditorViewModel.originalHeight == frameEditorViewModel.originalWidth) Pair(
                        1440f, 1440f
                    ) else Pair(2560f, 1440f)
                binding.highSizeTxt.setText(calculateImageSize(withHeight.first, withHeight.second))
                val withHeightMedium =
                    if (frameEditorViewModel.originalHeight == frameEditorViewModel.originalWidth) Pair(
                        1080f, 1080f
                    ) else Pair(1920f, 1080f)
                binding.mediumSizeTxt.setText(
                    calculateImageSize(
                        withHeightMedium.first, withHeightMedium.second
                    )
                )
                val withHeightLow =
                    if (frameEditorViewModel.originalHeight == frameEditorViewModel.originalWidth) Pair(
                        720f, 720f
                    ) else Pair(1280f, 720f)
                binding.lowSizeTxt.setText(calculateImageSize(withHeightLow.first, withHeightLow.second))
            }
        }

        // Always enabled, so back presses go to backPress and do not pop the fragment directly.
        // Tied to viewLifecycleOwner, so the dispatcher drops it when the view is destroyed.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback!!)
        return binding.rootView
    }

    /**
     * The binding is released only here, so it survives view recreation and stays usable until the
     * fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
        _binding = null
    }

    /**
     * Removes the back callback together with the view; the next onCreateView registers a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callback?.remove()
    }

    /**
     * Each time the screen resumes, for example after the activity opened from the sheet closes, a
     * non-pro user with locked qualities is moved back to LOW. Errors are logged.
     */
    override fun onResume() {
        super.onResume()

        try {
            if (Constants.isProVersion().not() && showPremiumIcons && _binding != null) {
                performClickLow()
            }
        } catch (e: Exception) {
            Log.e("error", "onResume: ", e)
        }
    }

    /**
     * Observed for the view's lifetime. Null or false resets to LOW on every emission, even when
     * nothing is locked, and true removes the lock entirely.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Constants.isProVersion.observe(viewLifecycleOwner) { isProVersion ->
            when (isProVersion) {
                null -> {
                    performClickLow()
                }

                false -> {
                    performClickLow()
                }

                // Pro users: icons are hidden and MEDIUM or HIGH is tagged "free" so the save
                // check passes. A LOW selection already carries "free".
                true -> {
                    showPremiumIcons = false
                    binding.premiumIconMedium.visibility = View.INVISIBLE
                    binding.premiumIconHigh.visibility = View.INVISIBLE
                    showPremiumIcons = false
                    if (frameEditorViewModel.currentQuality == SaveQuality.MEDIUM || frameEditorViewModel.currentQuality == SaveQuality.HIGH) {
                        context?.let { context ->
                            binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                Utils.setDrawable(R.drawable.save_icon, context as ContextWrapper), null, null, null
                            )
                        }
                        binding.saveAndContinue.tag = "free"
                    }
                }
            }
        }
    }

    /**
     * The single path that moves the selection to LOW, and it is a no-op when LOW is already
     * selected. It dereferences binding, so it must only run between onCreateView and onDestroy.
     */
    fun performClickLow() {
        if (frameEditorViewModel.currentQuality != SaveQuality.LOW) {
            binding.checkLow.setImageResource(R.drawable.checked_icon)
            lastChecked?.setImageResource(R.drawable.unchecked_icon)
            lastLayout?.background = context?.let { Utils.setDrawable(R.drawable.rounded_5dp_with_color, it as ContextWrapper) }
            lastChecked = binding.checkLow
            lastLayout = binding.low
            binding.low.background = context?.let { Utils.setDrawable(R.drawable.stroke_5dp, it as ContextWrapper) }
            frameEditorViewModel.currentQuality = SaveQuality.LOW
            // LOW is never premium, so the button is always saveable after this.
            binding.saveAndContinue.tag = "free"
        }
    }
}
