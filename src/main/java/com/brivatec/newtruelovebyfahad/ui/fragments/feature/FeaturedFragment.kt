/*
 * Builds the featured tab by inflating fragment_featured by hand into a
 * PhotoEditorFragmentBinding, then joins a three-page ViewPager2 to a TabLayout and sets the click
 * listeners. The selected page is kept in the fragment-scoped FeaturedViewModel, so it survives
 * the view being rebuilt. The ApiViewModel shared with the activity is asked for the feature
 * screen each time the view is created, with a flag for whether the network is available. The
 * binding exists only between onCreateView and onDestroyView. The companion's downloadDialog is a
 * single value shared by every instance.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.ForYouFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.MostUsedFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs.TodaySpecialFragment
import com.brivatec.newtruelovebyfahad.utils.isNetworkAvailable
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.viewmodels.ApiViewModel
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import com.example.inapp.helpers.Constants as InAppConstants

/**
 * The featured tab: a collapsing bar (title, the pro/offer image, the pro strip, the search field)
 * over three lists of the backend's feature screen (getFeatureScreen): for you, today special and
 * most used, each with its tag chips. Its binding is PhotoEditorFragmentBinding's variant 1.
 */
@AndroidEntryPoint(Fragment::class)
class FeaturedFragment : Hilt_FeaturedFragment() {

    /**
     * Null outside the view's lifetime, so code that can run after onDestroyView reads it through
     * a null check, as onViewCreated and enableToolBarScrolling do.
     */
    var _binding: PhotoEditorFragmentBinding? = null

    /**
     * Both are set in onAttach; mActivity stays null when the host is not an AppCompatActivity,
     * because the as? cast yields null instead of throwing.
     */
    var mContext: Context? = null
    var mActivity: AppCompatActivity? = null

    val apiViewModel: ApiViewModel by activityViewModels()
    private val featuredViewModel: FeaturedViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as? AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the listener follows the fragment's lifecycle rather than the
        // view's; each result sent under "show_home_screen_feature" is handed with its key and
        // bundle to FeaturedFragmentOnCreate1.
        val showHome = FeaturedFragmentOnCreate1(this)
        setFragmentResultListener("show_home_screen_feature") { key, result -> showHome(key, result) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! cannot fail, because _binding was assigned on the line before.
        _binding = inflateBinding(inflater, container)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pager, listeners and pro observer all need this view's binding, so nothing is wired if
        // it is already gone.
        val binding = _binding ?: return
        initViewPager(binding)
        initListeners(binding)
        val hideProViews = FeaturedFragmentOnViewCreated1(this)
        // Observing on viewLifecycleOwner ends the callbacks with this view; a recreated view
        // registers a fresh observer.
        InAppConstants.isProVersion.observe(viewLifecycleOwner) { hideProViews(it) }
        // The lists of the three tabs come from the feature screen's answer (or the bundled copy
        // without a connection).
        apiViewModel.getFeatureScreen(mContext?.isNetworkAvailable() == true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initViewPager(binding: PhotoEditorFragmentBinding) {
        // In this layout's constructor order, textTick holds the ViewPager2 and
        // beforeAfterContainer the TabLayout; the as casts throw ClassCastException if that order
        // shifts.
        val pager = binding.textTick as ViewPager2
        pager.adapter = object : FragmentStateAdapter(this) {
            // getItemCount and createFragment must agree: position 1 is TodaySpecialFragment, 2 is
            // MostUsedFragment, and 0 or any other value is ForYouFragment.
            override fun getItemCount() = 3
            override fun createFragment(position: Int): Fragment = when (position) {
                1 -> TodaySpecialFragment()
                2 -> MostUsedFragment()
                else -> ForYouFragment()
            }
        }
        // attach() builds one tab per adapter page and lets FeaturedFragmentCallbacks set up each
        // tab. It must come after the adapter is set, because the mediator throws when the pager
        // has no adapter.
        TabLayoutMediator(binding.beforeAfterContainer as TabLayout, pager, FeaturedFragmentCallbacks(this)).attach()
        // The saved page is restored without animation before the page-change callback is
        // registered, so this jump does not write itself back. After that, every selected page is
        // stored in the view model, which outlives the view.
        pager.setCurrentItem(featuredViewModel.currentPagerPosition, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                featuredViewModel.currentPagerPosition = position
            }
        })
    }

    private fun initListeners(binding: PhotoEditorFragmentBinding) {
        binding.adImg.setSingleClickListener(FeaturedFragmentInitListener1(binding, this))
        (binding.pro as View).setSingleClickListener(FeaturedFragmentInitListener2(this))
        (binding.stickerView as View).setSingleClickListener(FeaturedFragmentInitListener3(binding))
        binding.textCross.setSingleClickListener(FeaturedFragmentInitListener4(binding, this))
        binding.backImg.setSingleClickListener(FeaturedFragmentInitListener5(binding, this))
        // The search button opens the search screen.
        binding.bottomComposeView.setSingleClickListener {
            // navigate throws when the current destination has no route to searchFragment;
            // runCatching drops that failure so a tap never crashes the tab.
            runCatching { findNavController().navigate(R.id.searchFragment) }
        }
    }

    /** Lets the collapsing bar scroll away with the lists again (after the search field closes). */
    fun enableToolBarScrolling() {
        // Returns without change when the view is gone or moveBack is not a
        // CollapsingToolbarLayout.
        val toolbar = _binding?.moveBack as? CollapsingToolbarLayout ?: return
        (toolbar.layoutParams as? AppBarLayout.LayoutParams)?.let {
            // SCROLL lets the bar scroll off with the lists, and EXIT_UNTIL_COLLAPSED stops it at
            // its collapsed height instead of hiding it completely.
            it.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            // The params are assigned back, which requests a new layout so the new flags take
            // effect.
            toolbar.layoutParams = it
        }
    }

    /** fragment_featured as the binding's variant 1 (its constructor order). */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoEditorFragmentBinding {
        // The root must be a CoordinatorLayout or the cast throws. Each findViewById fills a
        // constructor argument by position, so this list must keep the order of
        // PhotoEditorFragmentBinding's parameters, and an id missing from the layout gives null
        // for that argument.
        val root = inflater.inflate(R.layout.fragment_featured, container, false) as CoordinatorLayout
        return PhotoEditorFragmentBinding(
            root,
            root.findViewById<LottieAnimationView>(R.id.featured_pro_animation),
            root.findViewById<MaterialTextView>(R.id.featured_pro_desc),
            root.findViewById<CollapsingToolbarLayout>(R.id.featured_collapsing_toolbar),
            root.findViewById<CoordinatorLayout>(R.id.featured_content),
            root.findViewById<AppCompatImageView>(R.id.featured_close_img),
            root.findViewById<ViewPager2>(R.id.featured_pager),
            root.findViewById<TabLayout>(R.id.featured_tabs),
            root.findViewById<ImageView>(R.id.featured_ad_img),
            root.findViewById<TextView>(R.id.featured_heading_txt),
            root.findViewById<ShimmerFrameLayout>(R.id.featured_shimmer),
            root.findViewById<MaterialTextView>(R.id.featured_pro_title),
            root.findViewById<ConstraintLayout>(R.id.featured_pro_strip),
            root.findViewById<ConstraintLayout>(R.id.featured_toolbar),
            root.findViewById<AppCompatImageButton>(R.id.featured_search_btn),
            root.findViewById<ConstraintLayout>(R.id.featured_edit_text_layout),
            root.findViewById<ConstraintLayout>(R.id.featured_pro_layout),
            root.findViewById<AppCompatEditText>(R.id.featured_edit_text),
            root.findViewById<RecyclerView>(R.id.featured_search_rv),
            root.findViewById<View>(R.id.featured_toolbar_view),
            root.findViewById<View>(R.id.featured_frame_container),
            root.findViewById<View>(R.id.featured_reward_txt),
            root.findViewById<View>(R.id.featured_save_txt),
            root.findViewById<View>(R.id.featured_motion_layout),
            root.findViewById<MaterialTextView>(R.id.featured_pro_btn),
            root.findViewById<ImageView>(R.id.featured_back_img),
            root.findViewById<AppCompatImageView>(R.id.featured_clear_img)
        )
    }

    /**
     * The companion holds one downloadDialog for all instances; it keeps its dialog after any
     * fragment or view is destroyed, until it is set back to null.
     */
    companion object {
        /** The download dialog of the frame being opened from one of the lists, if any. */
        var downloadDialog: BottomSheetDialog? = null
    }
}
