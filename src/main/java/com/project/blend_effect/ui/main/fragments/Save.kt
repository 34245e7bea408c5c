/*
 * Shows a picker with three save qualities: low, medium and high. The choice is kept in the
 * activity-scoped BlendEffectViewModel. On save, that choice and the original image's aspect ratio
 * are turned into savingWidth and savingHeight, and then SaveIntent.SaveClick is sent. Row clicks
 * move the checked icon and outline between rows through lastChecked and lastLayout, then set the
 * save button's tag to "pro" or "free". That tag gates saving, because "pro" only shows a
 * snackbar. Medium and high are marked premium when readAndShowResolutions is true and the user
 * isn't pro, and picking one opens a bottom sheet that reverts to low, clears the lock after a
 * rewarded ad, or opens the pro screen.
 */
package com.project.blend_effect.ui.main.fragments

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.ads.admobs.utils.showRewarded
import com.example.inapp.helpers.Constants
import com.example.inapp.repo.datastore.BillingDataStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.blend_effect.databinding.FragmentSaveBinding
import com.project.blend_effect.ui.main.intent.SaveIntent
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.blend_effect.utils.Utils
import com.project.common.databinding.DownloadDialogBinding
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.setOnSingleClickListener
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import com.project.common.utils.getProScreen
import com.project.common.utils.isLowEndDevice

@AndroidEntryPoint(Fragment::class)
class Save : Hilt_Save() {
    /**
     * Check icon of the currently selected row; the next selection sets it back to unchecked
     * before replacing it.
     */
    private var lastChecked: ImageView? = null
    /**
     * Row of the current selection; its background is reset to rounded_5dp_with_color when another
     * row is chosen.
     */
    private var lastLayout: LinearLayout? = null
    /**
     * Back handler, created anew on each onCreateView and removed in onDestroyView and onDestroy;
     * isInitialized guards those calls when no view was ever created.
     */
    private lateinit var callback: OnBackPressedCallback
    private var _binding: FragmentSaveBinding? = null
    /**
     * Throws NullPointerException when _binding is null, so it may only be read between
     * onCreateView and onDestroy; callbacks that can run later check _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the activity, so currentQuality, originalWidth/originalHeight and the computed
     * saving sizes outlive this fragment and are read by whoever consumes saveIntent.
     */
    val photoEditorViewModel: BlendEffectViewModel by activityViewModels()

    @Inject
    lateinit var billingDataStore: BillingDataStore

    /**
     * True when medium and high are locked; decides whether choosing them opens the watermark
     * dialog and tags the save button "pro".
     */
    private var showPremiumIcons = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Skips all setup when the binding survives from an earlier view, so listeners, labels and
        // the initial highlight are set once per fragment instance and a returning view shows the
        // state it was left in.
        if (_binding == null) {
            val layoutInflater = inflater.inflate(R.layout.fragment_save, container, false)
            _binding = FragmentSaveBinding.bind(layoutInflater)

            // The initial highlight follows the stored quality; any value other than MEDIUM or
            // LOW, including HIGH, maps to the high row.
            lastChecked = when (photoEditorViewModel.currentQuality) {
                SaveQuality.MEDIUM -> binding.checkMedium
                SaveQuality.LOW -> binding.checkLow
                else -> binding.checkHigh
            }
            lastLayout = when (photoEditorViewModel.currentQuality) {
                SaveQuality.MEDIUM -> binding.medium
                SaveQuality.LOW -> binding.low
                else -> binding.high
            }
            // Reads the data store off the main thread and returns to it with
            // withContext(Dispatchers.Main) for UI work. Until this finishes, showPremiumIcons
            // stays false, so an early tap on medium or high is treated as free.
            lifecycleScope.launch(Dispatchers.IO) {
                if (billingDataStore.readAndShowResolutions() && !Constants.isProVersion()) {
                    showPremiumIcons = true
                    withContext(Dispatchers.Main) {
                        binding.premiumIconMedium.visibility = View.VISIBLE
                        binding.premiumIconHigh.visibility = View.VISIBLE
                        // When a premium quality is already stored, the button is tagged "pro", so
                        // save is refused until the user switches to low or unlocks it through the
                        // dialog.
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                            context?.let {
                                val drawable = Utils.setDrawable(R.drawable.save_icon, it as ContextWrapper)
                                binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    drawable, null, null, null
                                )
                            }
                            binding.saveAndContinue.tag = "pro"
                        } else {
                            binding.saveAndContinue.tag = "free"

                        }
                    }
                } else {
                    // Not locked: both premium icons are hidden and every quality is tagged
                    // "free".
                    withContext(Dispatchers.Main) {
                        showPremiumIcons = false
                        binding.premiumIconMedium.visibility = View.INVISIBLE
                        binding.premiumIconHigh.visibility = View.INVISIBLE
                        if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                            context?.let {
                                val drawable = Utils.setDrawable(R.drawable.save_icon, it as ContextWrapper)
                                binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    drawable, null, null, null
                                )
                            }
                            binding.saveAndContinue.tag = "free"
                        } else {
                            binding.saveAndContinue.tag = "free"

                        }
                    }
                }
            }
            // Evaluated once for the labels; the save handler calls isLowEndDevice again, so
            // both use the same check.
            val isLowDevice =
                context?.let { isLowEndDevice(it) } == true

            // Row labels match the short side used in the size labels below: 480/720/1080 when
            // isLowDevice, otherwise 720/1080/1440.
            if (isLowDevice) {
                binding.lowResolutionTxt.text = "480"
                binding.mediumResolutionTxt.text = "720"
                binding.highResolutionTxt.text = "1080"
            } else {
                binding.lowResolutionTxt.text = "720"
                binding.mediumResolutionTxt.text = "1080"
                binding.highResolutionTxt.text = "1440"
            }


            // Marks the initial row; stroke_5dp outlines the selected row and
            // rounded_5dp_with_color is the background of unselected ones.
            lastChecked?.setImageResource(com.project.common.R.drawable.checked_icon)
            lastLayout?.background = context?.let {
                Utils.setDrawable(com.project.common.R.drawable.stroke_5dp, it as ContextWrapper)
            }

            // Re-tapping the current quality does nothing; otherwise the old row is unchecked and
            // loses its outline before the refs move to the new one, so exactly one row shows as
            // selected.
            binding.high.setOnSingleClickListener {
                if (photoEditorViewModel.currentQuality != SaveQuality.HIGH) {
                    binding.checkHigh.setImageResource(com.project.common.R.drawable.checked_icon)
                    lastChecked?.setImageResource(com.project.common.R.drawable.unchecked_icon)
                    lastLayout?.background = context?.let {
                        Utils.setDrawable(R.drawable.rounded_5dp_with_color, it as ContextWrapper)
                    }
                    lastChecked = binding.checkHigh
                    lastLayout = binding.high
                    binding.high.background = context?.let {
                        Utils.setDrawable(R.drawable.stroke_5dp, it as ContextWrapper)
                    }
                    photoEditorViewModel.currentQuality = SaveQuality.HIGH

                    // When locked, the quality is still stored as HIGH, but the button is tagged
                    // "pro" and the unlock dialog opens.
                    if (showPremiumIcons) {
                        createWaterMarkDialog()
                        binding.saveAndContinue.tag = "pro"
                    } else {
                        binding.saveAndContinue.tag = "free"
                    }
                }
            }

            // Same swap as the high row, for MEDIUM.
            binding.medium.setOnSingleClickListener {
                if (photoEditorViewModel.currentQuality != SaveQuality.MEDIUM) {
                    binding.checkMedium.setImageResource(com.project.common.R.drawable.checked_icon)
                    lastChecked?.setImageResource(com.project.common.R.drawable.unchecked_icon)
                    lastLayout?.background = context?.let {
                        Utils.setDrawable(R.drawable.rounded_5dp_with_color, it as ContextWrapper)
                    }
                    lastChecked = binding.checkMedium
                    lastLayout = binding.medium
                    binding.medium.background = context?.let {
                        Utils.setDrawable(R.drawable.stroke_5dp, it as ContextWrapper)
                    }
                    photoEditorViewModel.currentQuality = SaveQuality.MEDIUM

                    if (showPremiumIcons) {
                        createWaterMarkDialog()
                        binding.saveAndContinue.tag = "pro"
                    } else {
                        binding.saveAndContinue.tag = "free"
                    }
                }
            }

            // Low is never locked, so it reuses performClickLow.
            binding.low.setOnSingleClickListener {
                performClickLow()
            }
            // The close icon selects LOW exactly as performClickLow does, tagging the button
            // "free".
            binding.crossImg.setOnSingleClickListener {
                if (photoEditorViewModel.currentQuality != SaveQuality.LOW) {
                    binding.checkLow.setImageResource(com.project.common.R.drawable.checked_icon)
                    lastChecked?.setImageResource(com.project.common.R.drawable.unchecked_icon)
                    lastLayout?.background = context?.let {
                        Utils.setDrawable(R.drawable.rounded_5dp_with_color, it as ContextWrapper)
                    }
                    lastChecked = binding.checkLow
                    lastLayout = binding.low
                    binding.low.background = context?.let {
                        Utils.setDrawable(R.drawable.stroke_5dp, it as ContextWrapper)
                    }
                    photoEditorViewModel.currentQuality = SaveQuality.LOW
                    binding.saveAndContinue.tag = "free"

                }
            }
            // Saving first needs ConstantsCommon.isOpenCVSuccess; otherwise only "Saving
            // Failed!" appears.
            binding.saveAndContinue.setOnSingleClickListener {
                if (ConstantsCommon.isOpenCVSuccess) {
                    // A "free" or empty tag proceeds, and any other tag goes to the snackbar
                    // branch. Sizing and sending run on Dispatchers.IO in lifecycleScope, so they
                    // are cancelled if the fragment is destroyed first.
                    if (binding.saveAndContinue.tag == "free" || binding.saveAndContinue.tag.toString().isEmpty()) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Low-end devices pin the width to 1920 (high), 1280 (medium) or 854
                            // (low); other devices use 2560, 1920 or 1280.
                            if (context?.let { isLowEndDevice(it) } == true) {
                                when (photoEditorViewModel.currentQuality) {
                                    SaveQuality.HIGH -> {
                                        // aspectRatio is width over height; exactly 1f gives a
                                        // square output of 1080x1080.
                                        val aspectRatio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()

                                        if (aspectRatio == 1f) {
                                            photoEditorViewModel.savingWidth = 1080
                                            photoEditorViewModel.savingHeight = 1080
                                        } else {
                                            // The width stays at 1920 and the height follows the
                                            // ratio. A 3000x4000 original gives ratio 0.75,
                                            // targetHeight 2560 and targetWidth 1920, so
                                            // 1920x2560; a 4000x3000 original gives 1920x1440.
                                            val targetHeight = 1920f / aspectRatio
                                            val targetWidth = aspectRatio * targetHeight
                                            try {
                                                // A zero original dimension makes the ratio NaN,
                                                // Infinity or 0. Each case ends with a NaN target
                                                // (0/0, Infinity*0, 0*Infinity), so the previous
                                                // savingWidth and savingHeight are kept.
                                                if (!targetWidth.isNaN() && !targetHeight.isNaN()) {
                                                    photoEditorViewModel.savingWidth =
                                                        targetWidth.roundToInt()
                                                    photoEditorViewModel.savingHeight =
                                                        targetHeight.roundToInt()
                                                }
                                            } catch (e: Exception) {

                                                // Only logs; the saving size stays as it was.
                                                Log.e("error", "gettingQuality: ", e)
                                            }
                                        }
                                    }


                                    // Medium on a low-end device: a square gives 720x720,
                                    // otherwise the width is 1280, e.g. a 16:9 ratio of about
                                    // 1.778 gives 1280x720.
                                    SaveQuality.MEDIUM -> {

                                        val aspectRatio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()

                                        if (aspectRatio == 1f) {
                                            photoEditorViewModel.savingWidth = 720
                                            photoEditorViewModel.savingHeight = 720
                                        } else {
                                            val targetHeight =
                                                1280f / aspectRatio
                                            val targetWidth = aspectRatio * targetHeight

                                            if (!targetHeight.isNaN() && !targetWidth.isNaN()) {
                                                photoEditorViewModel.savingWidth =
                                                    targetWidth.roundToInt()
                                                photoEditorViewModel.savingHeight =
                                                    targetHeight.roundToInt()
                                            }
                                        }
                                    }

                                    else -> {
                                        // Low on a low-end device: a square gives 480x480,
                                        // otherwise the width is 854 and the height follows the
                                        // ratio, e.g. 3:4 gives 854 / 0.75 = 1138.67, rounded to
                                        // 854x1139.
                                        val aspectRatio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()

                                        if (aspectRatio == 1f) {
                                            photoEditorViewModel.savingWidth = 480
                                            photoEditorViewModel.savingHeight = 480
                                        } else {
                                            val targetHeight = 854f / aspectRatio
                                            val targetWidth = aspectRatio * targetHeight

                                            if (!targetHeight.isNaN() && !targetWidth.isNaN()) {
                                                photoEditorViewModel.savingWidth =
                                                    targetWidth.roundToInt()
                                                photoEditorViewModel.savingHeight =
                                                    targetHeight.roundToInt()
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Other devices: high gives 1440x1440 for a square, otherwise
                                // width 2560, e.g. ratio 0.5 gives 2560x5120.
                                when (photoEditorViewModel.currentQuality) {
                                    SaveQuality.HIGH -> {
                                        val aspectRatio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()

                                        if (aspectRatio == 1f) {
                                            photoEditorViewModel.savingWidth = 1440
                                            photoEditorViewModel.savingHeight = 1440
                                        } else {
                                            val targetHeight = 2560f / aspectRatio
                                            val targetWidth = aspectRatio * targetHeight

                                            if (!targetHeight.isNaN() && !targetWidth.isNaN()) {
                                                photoEditorViewModel.savingWidth =
                                                    targetWidth.roundToInt()
                                                photoEditorViewModel.savingHeight =
                                                    targetHeight.roundToInt()
                                            }
                                        }
                                    }


                                    // Medium here gives 1080x1080 for a square, otherwise width
                                    // 1920.
                                    SaveQuality.MEDIUM -> {

                                        val aspectRatio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()

                                        if (aspectRatio == 1f) {
                                            photoEditorViewModel.savingWidth = 1080
                                            photoEditorViewModel.savingHeight = 1080
                                        } else {
                                            val targetHeight =
                                                1920f / aspectRatio
                                            val targetWidth = aspectRatio * targetHeight

                                            if (!targetHeight.isNaN() && !targetWidth.isNaN()) {
                                                photoEditorViewModel.savingWidth =
                                                    targetWidth.roundToInt()
                                                photoEditorViewModel.savingHeight =
                                                    targetHeight.roundToInt()
                                            }
                                        }
                                    }

                                    else -> {
                                        // Low here gives 720x720 for a square, otherwise width
                                        // 1280.
                                        val aspectRatio =
                                            photoEditorViewModel.originalWidth.toFloat() / photoEditorViewModel.originalHeight.toFloat()

                                        if (aspectRatio == 1f) {
                                            photoEditorViewModel.savingWidth = 720
                                            photoEditorViewModel.savingHeight = 720
                                        } else {
                                            val targetHeight = 1280f / aspectRatio
                                            val targetWidth = aspectRatio * targetHeight

                                            if (!targetHeight.isNaN() && !targetWidth.isNaN()) {
                                                photoEditorViewModel.savingWidth =
                                                    targetWidth.roundToInt()
                                                photoEditorViewModel.savingHeight =
                                                    targetHeight.roundToInt()
                                            }
                                        }
                                    }
                                }
                            }
                            // Sent on the same IO coroutine after the sizes are written, so the
                            // consumer sees the updated savingWidth and savingHeight; nothing is
                            // sent when saveIntent is null.
                            photoEditorViewModel.saveIntent?.send(
                                SaveIntent.SaveClick(
                                    photoEditorViewModel.currentQuality
                                )
                            )

                        }

                    } else {
                        // Reached with a tag other than "free", such as "pro"; the snackbar tells
                        // the user the quality is locked.
                        if (binding.saveAndContinue.tag.toString().isNotEmpty()) {
                            activity?.let { it1 ->
                                Utils.createOrShowSnackBar(
                                    it1, "Premium quality"
                                )
                            }
                        }
                    }
                } else {
                    activity?.let { it1 -> Utils.createOrShowSnackBar(it1, "Saving Failed!") }
                }
            }
            // Size labels assume a fixed frame per quality: square originals use the short side
            // for both dimensions, others a long x short pair. At 2 bytes per pixel, 1920x1080
            // reads 3.96MB, 1280x720 reads 1.76MB and 480x480 reads 0.44MB.
            if (isLowDevice) {
                binding.apply {
                    val highSize =
                        if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 1080f to 1080f else 1920f to 1080f
                    highSizeTxt.text = calculateImageSize(highSize.first, highSize.second)
                    val mediumSize =
                        if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 720f to 720f else 1280f to 720f
                    mediumSizeTxt.text = calculateImageSize(mediumSize.first, mediumSize.second)

                    val lowSize =
                        if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 480f to 480f else 854f to 480f
                    lowSizeTxt.text = calculateImageSize(lowSize.first, lowSize.second)

                }
            } else {

                // Other devices: 2560x1440 reads 7.03MB, 1920x1080 reads 3.96MB and 1280x720 reads
                // 1.76MB; squares of 1440, 1080 and 720 read 3.96MB, 2.22MB and 0.99MB.
                binding.apply {

                    val highSize =
                        if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 1440f to 1440f else 2560f to 1440f
                    highSizeTxt.text = calculateImageSize(highSize.first, highSize.second)
                    val mediumSize =
                        if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 1080f to 1080f else 1920f to 1080f
                    mediumSizeTxt.text = calculateImageSize(mediumSize.first, mediumSize.second)

                    val lowSize =
                        if (photoEditorViewModel.originalHeight == photoEditorViewModel.originalWidth) 720f to 720f else 1280f to 720f
                    lowSizeTxt.text = calculateImageSize(lowSize.first, lowSize.second)
                }
            }
        }
        // Back pops this destination from the navigation back stack; the callback is enabled from
        // the start.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }

        // Bound to viewLifecycleOwner, so the dispatcher also drops it when the view is destroyed;
        // each onCreateView adds a fresh callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        return binding.root
    }

    /**
     * The binding is cleared only here, not in onDestroyView, so the inflated view outlives view
     * destruction and is reused by the next onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::callback.isInitialized) {
            callback.remove()
        }
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::callback.isInitialized) {
            callback.remove()
        }
    }

    /**
     * A non-pro user with locked qualities gets LOW reselected whenever the fragment resumes, e.g.
     * after returning from another activity, so a locked selection does not carry over; failures
     * are only logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!Constants.isProVersion() && showPremiumIcons && _binding != null) {
                performClickLow()
            }
        } catch (e: Exception) {
            Log.e("error", "onResume: ", e)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Constants.isProVersion is observed as LiveData scoped to the view, so it delivers the
        // current value, if one is set, and each later change while the view is active.
        Constants.isProVersion.observe(viewLifecycleOwner) {
            // Becoming pro unlocks everything: the icons are hidden and a medium or high selection
            // is tagged "free" so save goes through.
            if (it == true) {
                showPremiumIcons = false
                binding.premiumIconMedium.visibility = View.INVISIBLE
                binding.premiumIconHigh.visibility = View.INVISIBLE
                showPremiumIcons = false

                if (photoEditorViewModel.currentQuality == SaveQuality.MEDIUM || photoEditorViewModel.currentQuality == SaveQuality.HIGH) {
                    context?.let { ctx ->
                        val drawable = Utils.setDrawable(R.drawable.save_icon, ctx as ContextWrapper)
                        binding.saveAndContinue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawable, null, null, null
                        )
                    }
                    binding.saveAndContinue.tag = "free"
                }
            } else {
                // Any value that is not true, including null, reselects LOW.
                performClickLow()
            }
        }
    }

    /**
     * Bottom sheet offered when a locked quality is picked. setCancelable(false) stops back
     * presses and outside taps from closing it, so the user must pick one of its three actions.
     */
    private fun createWaterMarkDialog() {
        context?.let {
            var dia = BottomSheetDialog(it, R.style.BottomSheetDialogNew)
            var binding =
                DownloadDialogBinding.inflate(layoutInflater)
            dia.setContentView(binding.root)
            dia.setCancelable(false)
            dia.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            }

            // Closing reverts to LOW so the locked quality isn't kept, then dismisses the sheet if
            // the fragment is still visible.
            (binding.thumbIv as View).setOnSingleClickListener {
                performClickLow()
                if (isVisible && !isDetached) {
                    if (dia.isShowing) {
                        dia.dismiss()
                    }
                }
            }
            binding.loadingView.setOnSingleClickListener {
                if (isVisible && !isDetached) {
                    if (dia.isShowing) {
                        dia.dismiss()
                    }
                }
                // The first lambda passed to showRewarded writes the current time through
                // writeResolutions and clears the lock for this fragment, keeping the chosen
                // quality; the second lambda is empty. _binding is checked because the callback
                // can run after the view is gone.
                activity?.showRewarded({
                    if (!isDetached && _binding != null) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            billingDataStore.writeResolutions(System.currentTimeMillis())
                        }
                        showPremiumIcons = false
                        this@Save.binding.premiumIconMedium.visibility = View.INVISIBLE
                        this@Save.binding.premiumIconHigh.visibility = View.INVISIBLE
                        this@Save.binding.saveAndContinue.tag = "free"

                    }
                }, {
                })
            }
            binding.animView.setOnSingleClickListener {
                if (isVisible && !isDetached) {
                    if (dia.isShowing) {
                        dia.dismiss()
                    }
                }
                // runCatching swallows any failure to start the activity named by
                // getProScreen(); the dialog is already dismissed either way.
                runCatching {
                    this.activity?.let { activity ->
                        activity.startActivity(
                            Intent().apply {
                                setClassName(
                                    activity.applicationContext, getProScreen()
                                )
                            }
                        )
                    }
                }

            }


            // Shown only while the fragment is visible and attached, and never twice at once.
            if (isVisible && !isDetached){
                if (!dia.isShowing) {
                    dia.show()
                }

            }
        }
    }

    /**
     * Selects LOW with the same swap as the row listeners and tags the button "free", because low
     * is never locked; it does nothing if LOW is already current. It reads binding, so it needs a
     * live _binding, which onResume checks before calling.
     */
    fun performClickLow() {
        if (photoEditorViewModel.currentQuality != SaveQuality.LOW) {
            binding.checkLow.setImageResource(com.project.common.R.drawable.checked_icon)
            lastChecked?.setImageResource(com.project.common.R.drawable.unchecked_icon)
            lastLayout?.background = context?.let {
                Utils.setDrawable(R.drawable.rounded_5dp_with_color, it as ContextWrapper)
            }
            lastChecked = binding.checkLow
            lastLayout = binding.low
            binding.low.background = context?.let {
                Utils.setDrawable(R.drawable.stroke_5dp, it as ContextWrapper)
            }
            photoEditorViewModel.currentQuality = SaveQuality.LOW
            binding.saveAndContinue.tag = "free"

        }
    }

    // Estimated size in megabytes at 2 bytes per pixel
    fun calculateImageSize(width: Float, height: Float): String {
        // For example, 2560x1440 gives 7,372,800 bytes, which divided by 1024 twice is 7.03MB.
        // String.format uses the default locale, so the decimal separator can be a comma.
        val res = (width * height * 2) / 1024f / 1024f
        return String.format("%.2f", res) + "MB"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
