/*
 * Builds the settings screen by hand from its layout, wires each row to its action, and keeps the
 * save-quality radio group in step with the billing data store. initViews runs once per view. It
 * sets the click handlers and hides the pro card and HD's premium icon for pro users. Then, in a
 * coroutine, it reads the stored quality, checks that button, and only after that attaches
 * QualityChangeListener, so the initial check writes nothing. lastSelectedId is the button to fall
 * back to, and getRadio and handleHighQualitySelection are public for that listener.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.MyApp
import com.brivatec.newtruelovebyfahad.databinding.FragmentSettingsBinding
import com.example.inapp.helpers.Constants
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.getProScreen
import com.project.common.utils.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Settings (home → settings): the save quality (good, enhanced, or HD, which a free user unlocks
 * for a day with a rewarded ad or by going pro), the pro card, share, rate and privacy policy.
 */
@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    var _binding: FragmentSettingsBinding? = null

    /**
     * Null when no NavController can be found; the back button then does nothing.
     */
    var navController: NavController? = null

    /** The quality button last kept; a refused HD selection goes back to it. */
    var lastSelectedId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runCatching turns the IllegalStateException that findNavController throws outside a nav
        // host into null.
        navController = runCatching { findNavController() }.getOrNull()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflateBinding(inflater, container)
        _binding = binding
        initViews(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        // The cast assumes the layout's root is a ScrollView; any other root throws
        // ClassCastException.
        val root = inflater.inflate(R.layout.fragment_settings, container, false) as ScrollView
        // The arguments are positional, so their order must match FragmentSettingsBinding's
        // constructor; findViewById gives null for an id missing from the layout.
        return FragmentSettingsBinding(
            root,
            root.findViewById<MaterialTextView>(R.id.ads_tv),
            root.findViewById<AppCompatImageView>(R.id.arrow_iv),
            root.findViewById<ImageView>(R.id.back_btn),
            root.findViewById<ConstraintLayout>(R.id.cancel_subs_container),
            root.findViewById<LinearLayout>(R.id.continue_linear),
            root.findViewById<RadioButton>(R.id.enhanced_quality_btn),
            root.findViewById<TextView>(R.id.frame_me_txt),
            root.findViewById<RadioButton>(R.id.good_quality_btn),
            root.findViewById<RadioButton>(R.id.high_quality_btn),
            root.findViewById<ConstraintLayout>(R.id.img_quality_section),
            root.findViewById<ConstraintLayout>(R.id.language_container),
            root.findViewById<MaterialTextView>(R.id.more_apps_tv),
            root.findViewById<ImageView>(R.id.premium_icon_high),
            root.findViewById<ConstraintLayout>(R.id.privacy_policy_container),
            root.findViewById<MaterialCardView>(R.id.pro_btn),
            root.findViewById<MaterialCardView>(R.id.pro_card),
            root.findViewById<RadioGroup>(R.id.radio_group),
            root.findViewById<ConstraintLayout>(R.id.rate_us_container),
            root.findViewById<RecyclerView>(R.id.recommended_apps_rv),
            root.findViewById<ConstraintLayout>(R.id.share_container),
            root.findViewById<ImageView>(R.id.tick_circle2),
            root.findViewById<ImageView>(R.id.tick_circle3),
            root.findViewById<ImageView>(R.id.tick_circle_one),
            root.findViewById<ImageView>(R.id.top_card),
            root.findViewById<TextView>(R.id.txt1),
            root.findViewById<TextView>(R.id.txt2),
            root.findViewById<TextView>(R.id.txt3)
        )
    }

    private fun initViews(binding: FragmentSettingsBinding) {
        binding.backBtn.setOnSingleClickListener { navController?.navigateUp() }
        binding.proBtn.setOnSingleClickListener { openProScreen() }
        // ToggleQualitySectionAction, given the binding, owns showing and hiding the quality
        // section.
        binding.continueLinear.setOnSingleClickListener(ToggleQualitySectionAction(binding))
        binding.shareContainer.setOnSingleClickListener(ShareAppAction(this))
        binding.rateUsContainer.setOnSingleClickListener(RateUsAction(this))
        binding.privacyPolicyContainer.setOnSingleClickListener(PrivacyPolicyAction(this))

        // A null value counts as not pro: the pro card and HD's premium icon stay visible until
        // the value is true.
        Constants.isProVersion.observe(viewLifecycleOwner) { isPro ->
            val proViews = if (isPro == true) View.GONE else View.VISIBLE
            binding.proCard.visibility = proViews
            binding.premiumIconHigh.visibility = proViews
        }

        // The stored quality is shown first; only then do the buttons write.
        viewLifecycleOwner.lifecycleScope.launch {
            // Null if the activity is gone or its application is not MyApp; the read below then
            // gives null and good quality is checked.
            val store = (activity?.application as? MyApp)?.billingDataStore
            // Takes only the first value the flow emits; a read that throws becomes null.
            val quality = runCatching { store?.readSaveQuality()?.first() }.getOrNull()
            // "HIGH" checks HD, "MEDIUM" checks enhanced, and anything else, null included, checks
            // good.
            val checked = when (quality) {
                "HIGH" -> binding.highQualityBtn
                "MEDIUM" -> binding.enhancedQualityBtn
                else -> binding.goodQualityBtn
            }
            checked.isChecked = true
            // Saved before the listener exists, so a refused HD pick later has a button to go back
            // to.
            lastSelectedId = checked.id
            // With HD stored, the premium icon is hidden when readAndShowResolutions gives false;
            // a null store leaves the icon as the pro observer set it.
            if (quality == "HIGH" && store?.readAndShowResolutions() == false) binding.premiumIconHigh.visibility = View.GONE
            // Attached last, after the stored button is checked, so that programmatic check never
            // reaches the listener.
            binding.radioGroup.setOnCheckedChangeListener(QualityChangeListener(binding, this@SettingsFragment))
        }
    }

    private fun openProScreen() {
        // Does nothing when detached.
        val act = activity ?: return
        // Opens the screen by the class name from getProScreen; runCatching swallows a failure
        // such as no matching activity, so the tap then does nothing.
        runCatching {
            startActivity(Intent().setClassName(act, getProScreen()).putExtra("from_frames", false))
        }
    }

    /** The quality button for an id, so a refused HD choice can go back to it. */
    fun getRadio(id: Int, binding: FragmentSettingsBinding): RadioButton? = when (id) {
        // Matched against each button's own id; an id that belongs to none of the three gives
        // null.
        binding.goodQualityBtn.id -> binding.goodQualityBtn
        binding.enhancedQualityBtn.id -> binding.enhancedQualityBtn
        binding.highQualityBtn.id -> binding.highQualityBtn
        else -> null
    }

    /** HD is kept for pro users and during a rewarded day; otherwise the unlock sheet opens. */
    suspend fun handleHighQualitySelection(checkedId: Int) {
        // The whole keep-or-refuse decision is made by applyResolution, given the id the group
        // reported.
        applyResolution(checkedId)
    }
}
