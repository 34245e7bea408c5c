package com.project.filter.ui.main.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.example.ads.crosspromo.helper.isNetworkAvailable
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.slider.Slider
import com.project.common.viewmodels.ApiViewModel
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.databinding.FragmentAdjustBinding
import com.project.filter.datastore.FilterDataStore
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.viewmodel.FilterAndAdjustmentViewModel
import com.project.filter.ui.main.viewmodel.FilterViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.project.common.utils.setOnSingleClickListener

// Delivers only the first value, then stops observing
private fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, block: (T) -> Unit) {
    // The observer removes itself before running block, so a value posted from inside block is not
    // delivered to it again.
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            block(value)
        }
    })
}

@AndroidEntryPoint(Fragment::class)
class Filter : Hilt_Filter() {
    var _binding: FragmentAdjustBinding? = null
    /**
     * Throws once onDestroy has set _binding to null, so callbacks that may run after that must
     * not use binding.
     */
    val binding get() = _binding!!
    var sliderChangeListener: SliderChangeListener? = null
    var onTouchListener: FilterOpacityTouchListener? = null
    var lastSelectedPack: EffectsSpecificCategoryDataModel? = null
    var recyclerAdapter: EffectsPacksAdapter? = null
    @Inject
    lateinit var filterDataStore: FilterDataStore
    var callback: OnBackPressedCallback? = null
    /**
     * Holds the image load started in onCreateView so onDestroyView can cancel it.
     */
    var job: Deferred<*>? = null
    /**
     * When this equals allImagesCount, changes apply to every image rather than one.
     */
    var imagesIndexOrLimit = 0
    var allImagesCount = 0
    var forAllImages = false
    var mActivity: Activity? = null
    var from: String = ""

    var filterUpdateJob: Job? = null
    var opacityUpdateJob: Job? = null

    companion object {
        val rewardedAssetList = arrayListOf<Any>()
    }

    val filterViewModel: FilterViewModel by activityViewModels()
    private val apiViewModel: ApiViewModel by activityViewModels()
    val filterAndAdjustmentViewModel: FilterAndAdjustmentViewModel by activityViewModels()

    var fromChecked = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated and wired only once per fragment instance. When the view is
        // recreated, the kept binding's root is returned, and the arguments are not read again and
        // the image is not reloaded.
        if (_binding == null) {
            val view = inflater.inflate(R.layout.fragment_filter, container, false)

            // The message names the missing resource, in the same form as generated binding
            // classes.
            fun missingView(id: Int): NullPointerException =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.check_box)
                ?: throw missingView(R.id.check_box)
            val crossImg = ViewBindings.findChildViewById<ImageView>(view, R.id.cross_img)
                ?: throw missingView(R.id.cross_img)
            val filerBackV = ViewBindings.findChildViewById<View>(view, R.id.filer_back_V)
                ?: throw missingView(R.id.filer_back_V)
            val rootLayout = view as ConstraintLayout
            val percentageTxt = ViewBindings.findChildViewById<TextView>(view, R.id.percentage_txt)
                ?: throw missingView(R.id.percentage_txt)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                ?: throw missingView(R.id.recyclerView)
            val seekBar = ViewBindings.findChildViewById<Slider>(view, R.id.seek_bar)
                ?: throw missingView(R.id.seek_bar)
            val seekBarLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.seek_bar_layout)
                ?: throw missingView(R.id.seek_bar_layout)
            val shimmerView = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer_view)
                ?: throw missingView(R.id.shimmer_view)
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
                ?: throw missingView(R.id.textView)
            val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.textView2)
                ?: throw missingView(R.id.textView2)
            val tickImg = ViewBindings.findChildViewById<ImageView>(view, R.id.tick_img)
                ?: throw missingView(R.id.tick_img)

            _binding = FragmentAdjustBinding(
                rootLayout, checkBox, crossImg, filerBackV, rootLayout, percentageTxt,
                recyclerView, seekBar, seekBarLayout, shimmerView, textView, textView2, tickImg
            )

            // These listeners are kept in fields so that onDestroy can remove the same instances.
            sliderChangeListener = SliderChangeListener(this)
            onTouchListener = FilterOpacityTouchListener(this)

            seekBar.addOnSliderTouchListener(onTouchListener!!)
            sliderChangeListener?.let { seekBar.addOnChangeListener(it) }

            // Checking re-applies the last selected pack to all images. Unchecking cancels over
            // all images or over the single index, depending on forAllImages.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    forAllImages = true
                    fromChecked = true
                    lastSelectedPack?.let { selectedPack ->
                        setFilter(selectedPack.positionInList, selectedPack.colorList)
                    }
                } else {
                    filterAndAdjustmentViewModel.updateCancelFilter(
                        forAllImages,
                        if (forAllImages) allImagesCount else imagesIndexOrLimit,
                        false,
                        CancelFilterCallback(this@Filter)
                    )
                }
            }

            binding.crossImg.setOnSingleClickListener {
                (mActivity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }
            binding.resetImg.setOnSingleClickListener {
                FilterResetClickAction(this).invoke()
                fromChecked = true
            }
            binding.rootView.setOnSingleClickListener {}
            recyclerView.adapter = null

            // Missing arguments default to 0. If both counts are 0, forAllImages becomes true and
            // divL is hidden.
            allImagesCount = arguments?.getInt("allImagesCount", 0) ?: 0
            from = arguments?.getString("from").orEmpty()
            imagesIndexOrLimit = arguments?.getInt("imagesIndexOrLimit", 0) ?: 0

            if (imagesIndexOrLimit == allImagesCount) forAllImages = true

            // The toggle is hidden for zero or one image, or when editing already covers all
            // images. For example, 3 images at index 1 shows it.
            binding.divL.visibility =
                if (allImagesCount in 0..1 || imagesIndexOrLimit == allImagesCount) View.GONE else View.VISIBLE

            val imagePath = arguments?.getString("imagePath", "").orEmpty()
            Log.d(Filter::class.java.name, "init: imagePath $imagePath")

            // Runs on IO so that image loading stays off the main thread.
            job = lifecycleScope.async(Dispatchers.IO) {
                initImage(imagePath)
            }
        }

        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("onDestroy", "onDestroy: destroy")
        // The listeners are detached before the binding is dropped.
        _binding?.let {
            sliderChangeListener?.let { listener -> (binding.tickImg as Slider).removeOnChangeListener(listener) }
            onTouchListener?.let { listener -> (binding.tickImg as Slider).removeOnSliderTouchListener(listener) }

            _binding = null
        }
        System.gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerAdapter = null
        callback?.remove()
        // The binding survives until onDestroy, but the image load must stop with the view.
        job?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Stays null when not attached, which counts as offline below.
            val isInternet = mActivity?.isNetworkAvailable()
            apiViewModel.getFilters(isInternet ?: false)
            // Only the first emission is used, so a later refresh does not reload the list for
            // this view.
            if (isInternet == true) apiViewModel.filters.observeOnce(viewLifecycleOwner, FilterPrimaryResponseHandler(this))
            else apiViewModel.offlineFilters.observeOnce(
                viewLifecycleOwner,
                FilterSecondaryResponseHandler(this)
            )

        } catch (e: Exception) {
            Log.d("ROBIN", "initObservers: crash")
        }

        filterViewModel.filtersLiveData.observe(
            viewLifecycleOwner,
            Observer(FilterStateObserver(this))
        )

        filterAndAdjustmentViewModel.updateStateLiveData.observe(
            viewLifecycleOwner,
            Observer(FilterUpdateStateObserver(this))
        )

        // Registered with viewLifecycleOwner, so it is removed automatically when the view is
        // destroyed. It is also kept in callback for explicit removal.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPress()
            }
        }
        callback = backCallback
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }

    private fun backPress() {
        // fromChecked starts true and is reset to true, so back cancels over all images unless
        // something else cleared it.
        filterAndAdjustmentViewModel.updateCancelFilter(
            fromChecked,
            if (fromChecked) allImagesCount else imagesIndexOrLimit,
            true
        ) {}
    }

    /**
     * Restores the image's last filter state: the pack list, the selection and the opacity.
     */
    private suspend fun initImage(imagePath: String) {
        val lastState = filterAndAdjustmentViewModel.addAllPreviousState(imagesIndexOrLimit)
        withContext(Dispatchers.Main) {
            FilterLastStateRestorer(lastState, this@Filter, imagePath).restore(this)
        }
    }

    fun setFilter(position: Int, array: FloatArray) {
        // Cancelling the previous job means only the latest selection is applied when packs are
        // tapped quickly.
        filterUpdateJob?.cancel()
        filterUpdateJob = lifecycleScope.launch(Dispatchers.IO) {
            setFilterForImages(this@Filter, array, position)
        }
    }
}
