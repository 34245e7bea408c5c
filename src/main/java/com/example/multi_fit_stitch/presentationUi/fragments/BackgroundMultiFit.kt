package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding
import com.example.multi_fit_stitch.presentationUi.adapter.ApiDataAdapter
import com.example.multi_fit_stitch.presentationUi.adapter.BackgroundAdapter
import com.example.multi_fit_stitch.presentationUi.adapter.GradientAdapter
import com.example.multi_fit_stitch.presentationUi.viewModels.BackgroundViewModel
import com.brivatec.collage.ui.CollageViewModel
import com.project.common.sealed_classes.BackgroundItem
import com.project.common.viewmodels.ApiViewModel
import com.prilafen.stitch.presentationUi.fragments.StitchEditorFragment
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BackgroundMultiFit(val onGalleryClick: () -> Unit) :
    StitchEditorFragment<FragmentBackgroundMultiFitBinding>(FragmentBackgroundMultiFitBinding::inflate) {

    private val apiViewModel by activityViewModels<ApiViewModel>()
    private val collageViewModel by activityViewModels<CollageViewModel>()
    val backgroundViewModel by activityViewModels<BackgroundViewModel>()
    private var backgroundAdapter: BackgroundAdapter? = null
    private var gradientAdapter: GradientAdapter? = null
    private var recyclerAdapter: ApiDataAdapter? = null


    /**
     * Every step that can throw sits in its own runCatching, and each failure is dropped, so one
     * failing step does not stop the slider and list setup after it.
     */
    override fun onCreateView(binding: FragmentBackgroundMultiFitBinding): Unit = with(binding) {
        runCatching {
            // Launched in the view lifecycle scope, so collection stops when this fragment's view
            // is destroyed rather than the fragment itself.
            viewLifecycleOwner.lifecycleScope.launch {
                observeDataFlow(binding)
            }
            // Observed with the view lifecycle owner, so a recreated view does not add a second
            // observer.
            apiViewModel.backgrounds.observe(viewLifecycleOwner, ApiBackgroundsObserver(this@BackgroundMultiFit))
        }
        // Both bars range 0..100 and start at 100; the shared listener class receives 0 here and 1
        // for the brightness bar.
        alphaSlideBar.apply {
            setAsOpacityBar(null)
            max = 100
            progress = 100
            setOnColorChangeListener(SeekBarColorListener(this@BackgroundMultiFit, binding, 0))
        }
        brightnessSlide.apply {
            setAsBrightnessBar(null)
            max = 100
            progress = 100
            setOnColorChangeListener(SeekBarColorListener(this@BackgroundMultiFit, binding, 1))
        }
        runCatching {
            backgroundAdapter = BackgroundAdapter(BackgroundItemClickListener(binding, this@BackgroundMultiFit), BackgroundItemLongClickListener(binding, this@BackgroundMultiFit))
            // _binding!! and _activity!! throw if either is null; the enclosing runCatching
            // swallows that and leaves the list empty.
            _binding!!.recyclerView.layoutManager = LinearLayoutManager(_activity!!, LinearLayoutManager.HORIZONTAL, false)
            _binding!!.recyclerView.adapter = backgroundAdapter
            // Fixed entries with ids 1 to 5, shown before any API backgrounds.
            val list = listOf(
                BackgroundItem.StaticItem(1, "Transparent", R.drawable.transparent_image),
                BackgroundItem.StaticItem(2, "Select", R.drawable.eye_dropper_icon),
                BackgroundItem.StaticItem(3, "Gallery", R.drawable.gallery_image),
                BackgroundItem.StaticItem(4, "Colors", R.drawable.colors_image),
                BackgroundItem.StaticItem(5, "Gradient", R.drawable.gradient_image),
            )
            backgroundAdapter?.let { adapter ->
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
        runCatching {
            viewLifecycleOwner.lifecycleScope.launch {
                gradientRecyclerFlow()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            // Throws if _binding is null; the failure is logged, not rethrown.
            _binding!!.tickCloseComposeView.disposeComposition()
        }.onFailure {
            Log.e("BackgroundMultiFit", "onResume: $it")
        }
    }

    override fun onViewCreated(binding: FragmentBackgroundMultiFitBinding): Unit = with(binding) {
        runCatching {
            tickCloseComposeView.apply {
                // Disposal follows the view lifecycle, so a recreated view gets a fresh
                // composition.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent {
                    TickCloseContent(this@BackgroundMultiFit)
                }
            }
        }
    }
}
