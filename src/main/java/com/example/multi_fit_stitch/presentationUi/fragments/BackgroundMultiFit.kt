package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding
import com.example.multi_fit_stitch.presentationUi.adapter.ApiDataAdapter
import com.example.multi_fit_stitch.presentationUi.adapter.BackgroundAdapter
import com.example.multi_fit_stitch.presentationUi.adapter.GradientAdapter
import com.example.multi_fit_stitch.presentationUi.viewModels.BackgroundViewModel
import androidx.navigation.fragment.findNavController
import com.brivatec.collage.ui.CollageViewModel
import com.project.common.baseFragment.BaseFragment
import com.project.common.enum_classes.BgResultEnum
import com.project.common.sealed_classes.BackgroundItem
import com.project.common.states.BackgroundState
import com.project.common.viewmodels.ApiViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.project.common.states.MultiFitStitchViewState

/**
 * The multi-fit editor's Background panel: transparent, the eye dropper, a photo from the gallery,
 * colours, gradients and the backend's backgrounds, with opacity and brightness bars for a picked
 * colour. Each background set goes to the activity's BackgroundViewModel, and is handed to
 * [onBackgroundChange] (the editor applies it to its pages; a panel the system re-creates gets the
 * default, and the editor's own collector of that view model applies it).
 */
@AndroidEntryPoint(BaseFragment::class)
class BackgroundMultiFit(val onBackgroundChange: (BackgroundState) -> Unit = {}) :
    Hilt_BackgroundMultiFit<FragmentBackgroundMultiFitBinding>(FragmentBackgroundMultiFitBinding::inflate) {

    private val apiViewModel by activityViewModels<ApiViewModel>()
    val collageViewModel by activityViewModels<CollageViewModel>()
    val backgroundViewModel by activityViewModels<BackgroundViewModel>()
    var backgroundAdapter: BackgroundAdapter? = null
    var gradientAdapter: GradientAdapter? = null
    var recyclerAdapter: ApiDataAdapter? = null

    /** The colour list's adapter (a ColorAdapter once the colours arrive), kept across restarts. */
    val colorAdapter = Ref.ObjectRef<Any>()

    /** The Gallery item: the editor opens the gallery to pick the background photo. */
    fun onGalleryClick() {
        runCatching {
            // The panel is a child of the editor; the editor's destination holds the action.
            findNavController().navigate(
                MultiFitEditorDirections.actionMultiFitEditorToNewMultiFitGallery(
                    true, BgResultEnum.BACKGROUND_GALLERY.value
                )
            )
        }
    }

    /** The panel's own collections: the eye dropper's colour, the colours, the background state. */
    suspend fun observeDataFlow(binding: FragmentBackgroundMultiFitBinding) = coroutineScope {
        launch { EyeDropperProgressObserver(this@BackgroundMultiFit, binding).observe() }
        launch { ColorsCollector(this@BackgroundMultiFit, binding, colorAdapter)(this) }
        launch { observeBackgroundsLifecycle(binding) }
    }

    /** Hands each background state to the editor. */
    suspend fun observeBackgroundsState(binding: FragmentBackgroundMultiFitBinding) {
        backgroundViewModel.backgroundState.collect { onBackgroundChange(it) }
    }

    suspend fun gradientRecyclerFlow() = coroutineScope { GradientsCollector(this@BackgroundMultiFit)(this) }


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
            apiViewModel.backgrounds.observe(viewLifecycleOwner, Observer(BackgroundsResponseHandler(this@BackgroundMultiFit)))
        }
        // Both bars range 0..100 and start at 100; the shared listener class receives 0 here and 1
        // for the brightness bar.
        alphaSlideBar.apply {
            setAsOpacityBar(null)
            max = 100
            progress = 100
            setOnColorChangeListener(RecyclerViewColorChangeListener(this@BackgroundMultiFit, binding, 0))
        }
        brightnessSlide.apply {
            setAsBrightnessBar(null)
            max = 100
            progress = 100
            setOnColorChangeListener(RecyclerViewColorChangeListener(this@BackgroundMultiFit, binding, 1))
        }
        runCatching {
            backgroundAdapter = BackgroundAdapter(ApiItemClickListener(binding, this@BackgroundMultiFit), StaticItemClickListener(binding, this@BackgroundMultiFit))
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
                    BackgroundDialogContent(this@BackgroundMultiFit).invoke()
                }
            }
        }
    }
}

/*
 * Draws the confirm/cancel header bar of the background editor and applies those two actions to a
 * BackgroundViewModel. The composable reads the view model's background state as Compose state,
 * and each button passes control to a top-level helper. updateCancel and updateTick share
 * initialBackgroundState as a snapshot: tick stores the current state there, and a later cancel
 * copies it back into _backgroundState. Both helpers post a navigation-style
 * MultiFitStitchViewState to _backgroundStateUpdatesFlow, then leave editing mode and turn colour
 * picking off.
 */
@Composable
internal fun MyDialogContent(backgroundViewModel: BackgroundViewModel = viewModel()) {

    val customFont = FontFamily(
        Font(
            R.font.poppins_medium,
        )
    )
    // Collected as Compose state, so the tick handler reads value.value when it is clicked and
    // gets the newest background state, not the one from the first composition.
    val value = backgroundViewModel.backgroundState.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(colorResource(id = R.color.editor_bar_clr)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    updateCancel(backgroundViewModel)
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.cross_icon),
                    contentDescription = null,
                    tint = colorResource(id = R.color.tab_txt_clr)
                )
            }
            // weight(1f) gives this box all the row width the two icon buttons leave free, so the
            // title is centred between them.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(3.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.background),
                    color = colorResource(id = R.color.tab_txt_clr),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFont
                )
            }

            IconButton(
                onClick = {
                    updateTick(backgroundViewModel, value.value)
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.tick_icon2),
                    contentDescription = null,
                    tint = colorResource(id = R.color.tab_txt_clr)
                )
            }
        }
    }
}

/**
 * Throws away unconfirmed edits. For example, if tick saved state A and the user then changed it
 * to B, cancel writes A back into _backgroundState.
 */
fun updateCancel(backgroundViewModel: BackgroundViewModel) {
    Log.d("BackgroundViewModel", "updateCancel: BackgroundViewModel")
    backgroundViewModel._backgroundStateUpdatesFlow.apply {
        value = MultiFitStitchViewState.Back
    }
    // When no tick has set a snapshot yet, this block is skipped and the edited state is kept as
    // it is.
    backgroundViewModel.initialBackgroundState?.let {
        Log.d("BackgroundViewModel", "updateCancel: initialBackgroundState "+it)
        backgroundViewModel._backgroundState.value =  it
    }
    backgroundViewModel.isEditing=false
    backgroundViewModel.updatePickColorEnabledOrDisabled(false)
}

fun updateTick(backgroundViewModel: BackgroundViewModel, backgroundState: BackgroundState)
{
    Log.d("BackgroundViewModel", "updateTick: BackgroundViewModel")
    // The tick event carries the confirmed state, so whatever observes the flow gets it without
    // reading the view model again.
    backgroundViewModel._backgroundStateUpdatesFlow.apply {
        this.value =  MultiFitStitchViewState.BackgroundTick(
            backgroundState
        )
    }
    // This becomes the snapshot that a later cancel restores, so confirmed changes stay in place
    // after later edits are cancelled.
    backgroundViewModel.initialBackgroundState = backgroundState
    backgroundViewModel.isEditing=false
    backgroundViewModel.updatePickColorEnabledOrDisabled(false)
}
