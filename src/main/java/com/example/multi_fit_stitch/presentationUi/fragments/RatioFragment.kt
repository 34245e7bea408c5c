/*
 * Shows a horizontal strip of aspect ratios and keeps the chosen one in a RatioViewModel shared
 * with the host activity. Tapping an item first copies the current ratio into previousRatio and
 * then writes the new label to ratiosValueFlow, so the ratio can be taken back. A Compose bar
 * above the list has two buttons. The cross puts previousRatio back and emits Back, and the tick
 * keeps the current ratio and emits Tick on ratiosStateUpdatesFlow.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.project.common.adapter.RatioAdapter
import com.project.common.databinding.FragmentRatioBinding
import com.project.common.model.RatioItem
import com.project.common.states.MultiFitStitchViewState
import com.project.common.viewmodels.RatioViewModel
import com.project.common.baseFragment.BaseFragment
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class RatioFragment : Hilt_RatioFragment<FragmentRatioBinding>(FragmentRatioBinding::inflate) {

    /**
     * Scoped to the activity, so the host and other fragments of the same activity read the same
     * ratio and state flows that this fragment writes.
     */
    private val ratioViewModel: RatioViewModel by activityViewModels()

    /**
     * Passed to the adapter when it is built, and the selection callback sets isSelected on these
     * same items.
     */
    var ratioList=ArrayList<RatioItem>()
    lateinit var ratioAdapter:RatioAdapter


   override fun onViewCreated(binding: FragmentRatioBinding) {
        val layoutManagerHorizontal = LinearLayoutManager(
            _activity!!, LinearLayoutManager.HORIZONTAL,
            false
        );
        binding.recyclerView.layoutManager = layoutManagerHorizontal;

        // List order is display order, and each label is the value written to ratiosValueFlow and
        // later matched against it.
        ratioList = arrayListOf<RatioItem>(
            RatioItem(R.drawable.square_icon,"1:1"),
            RatioItem(R.drawable.ratio_4_5_icon,"4:5"),
            RatioItem(R.drawable.ratio_4_3_icon,"4:3"),
            RatioItem(R.drawable.ratio_2_3_icon,"2:3"),
            RatioItem(R.drawable.ratio_3_2_icon,"3:2"),
            RatioItem(R.drawable.ratio_3_4_icon,"3:4"),
            RatioItem(R.drawable.ratio_5_4_icon,"5:4"),
            RatioItem(R.drawable.ratio_9_16_icon,"9:16"),
            RatioItem(R.drawable.ratio_16_9_icon,"16:9"),
            RatioItem(R.drawable.ratio_27_10_icon,"27:10"),
            RatioItem(R.drawable.ratio_2_1_icon,"2:1")
        )


        // Each tap overwrites previousRatio. For example, picking 4:3 and then 9:16 leaves
        // previousRatio at 4:3, so the cross only steps back one pick.
        ratioAdapter = RatioAdapter(ratioList, onItemSelectedListener = { selectedRatio ->
            Log.d("RatioFragment", "initRecyclerView: selectedRatio $selectedRatio")
             ratioViewModel.previousRatio=ratioViewModel.ratiosValueFlow.value
            ratioViewModel.ratiosValueFlow.value=selectedRatio

            for (backgroundItem in ratioList) {
                // Only items whose label equals the selected string end up marked. No match clears
                // every mark, and after the loop all rows are redrawn with notifyDataSetChanged.
                backgroundItem.isSelected = backgroundItem.ratioText == selectedRatio
            }
            ratioAdapter.notifyDataSetChanged()
        })

        // Horizontal and not reversed, so the ratios read left to right in list order.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerView.adapter = ratioAdapter

        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed even if the fragment lives on.
        binding.tickCloseComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        binding.tickCloseComposeView.setContent {
            val config = LocalConfiguration.current
            val theme = LocalConfiguration.current.uiMode
            // Passes the activity-scoped model in, so the viewModel() default is never used here.
            MyDialogContent(model = ratioViewModel)
        }
    }


    /**
     * Draws a 44dp bar with the cross on the left, the title in the middle and the tick on the
     * right, and writes to the model only from the button clicks.
     */
    @Composable
    private fun MyDialogContent(model: RatioViewModel = viewModel()) {

        val fontFamily = FontFamily(
            Font(
                resId = R.font.poppins_medium
            )
        )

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
                // Restores the ratio before it emits Back, so anything that reacts to Back already
                // sees the earlier value in ratiosValueFlow.
                IconButton(modifier = Modifier, onClick = {
                    model.ratiosValueFlow.value=model.previousRatio
                    model.ratiosStateUpdatesFlow.value= MultiFitStitchViewState.Back
                }) {
                    val icon: Painter = painterResource(id = R.drawable.cross_icon)
                    Icon(
                        contentDescription = null,
                        painter = icon,
                        tint = colorResource(id = R.color.white),
                        modifier = Modifier.wrapContentSize()
                    )
                }

                // weight(1f) gives the title all the width left between the two buttons, which
                // centres it between them.
                Box(modifier = Modifier
                    .weight(1f)
                    .padding(3.dp), contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(id = R.string.ratio),
                        fontFamily = fontFamily,
                        color = colorResource(id = R.color.tab_txt_clr),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                // Leaves ratiosValueFlow as the user last set it and only signals Tick, so the
                // latest pick is kept.
                IconButton(modifier = Modifier, onClick = {

                    val updatedRatioValue = model.ratiosValueFlow.value
                    model.ratiosStateUpdatesFlow.value= MultiFitStitchViewState.Tick
                }) {
                    val icon: Painter = painterResource(id = R.drawable.tick_icon2)
                    Icon(
                        painter = icon,
                        tint = colorResource(id = R.color.white),
                        contentDescription = null,
                        modifier = Modifier.wrapContentSize()
                    )
                }
            }
        }

    }

}
