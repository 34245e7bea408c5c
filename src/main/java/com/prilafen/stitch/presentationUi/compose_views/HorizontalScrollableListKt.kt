/*
 * Builds the editor's Compose controls: a horizontally scrolling tab bar that reports the type of
 * the tapped tab, and two spacing sliders that differ only in the adapter type they drive. Each
 * slider writes a spacing value into its RecyclerView adapter on every drag step and redraws the
 * rows currently on screen, then redraws the whole list once the drag ends. The caller's callback
 * receives true on each drag step and false on release. One shared alpha state both dims the
 * slider and enables it only at full opacity. The slider position starts at 0 on each new
 * composition and is not read back from the adapter's spacing.
 */
package com.prilafen.stitch.presentationUi.compose_views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.prilafen.stitch.presentationUi.adapters.StitchImageHorizontalAdapter
import com.prilafen.stitch.presentationUi.adapters.StitchImageVerticalAdapter
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Draws one tab per TabsModel, by index, in a LazyRow whose scroll state the caller owns, so the
 * scroll position lasts beyond this composable. A tap passes that tab's type to myCallback.
 */
@Composable
fun HorizontalScrollableList(items:List<TabsModel>,scrollState:LazyListState,myCallback:(EditorBottomTypes)->Unit){
    // With wrapContentHeight(unbounded = true), the bar can measure taller than the incoming max
    // height instead of being clipped to it.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(unbounded = true)
        .background(colorResource(id = R.color.editor_bar_clr))) {
        // SpaceBetween spreads the tabs only when they are narrower than the row in total. Once
        // they overflow, the row scrolls instead.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true)
                .padding(horizontal = 16.dp, vertical = 0.dp), state = scrollState,
            contentPadding = PaddingValues(4.dp),
            horizontalArrangement = Arrangement.SpaceBetween

        ){
            // The items have no keys, so each slot, and the interaction source remembered in it,
            // is tied to a position rather than to a TabsModel.
            items(items.size){index->
                if (index < items.size && index >= 0) {
                    // Shared by the ripple indication and the click handler
                    val interactionSource = remember { MutableInteractionSource() }
                    // Padding comes first, so both the ripple and the click area cover the content
                    // inside the 8dp margins. The ripple is drawn by the indication modifier, and
                    // clickable passes indication = null so the same press is not drawn twice.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp, vertical = 0.dp).indication(
                                interactionSource = interactionSource,
                                indication = ripple(color = colorResource(id = R.color.selected_color))
                            ).clickable (
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = true,
                                onClick = { myCallback(items[index].type)}),
                        horizontalAlignment = Alignment.CenterHorizontally,


                    ){
                        // TabsModel.icon is used as a drawable resource id, and every tab gets the
                        // same content description.
                        Image(
                            painter = painterResource(id = items[index].icon),
                            contentDescription = "logo", modifier = Modifier.padding(4.dp)
                        )
                        // The font family holds only a weight-400 font, so the Bold request is
                        // matched against that single font.
                        Text(text = items[index].text,
                            color = colorResource(id = R.color.tab_txt_clr),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.robotom, weight = FontWeight(400)))
                        )
                    }
                }
            }
        }
    }
}
/**
 * This spacing slider works with the horizontal stitch adapter. It mutates
 * stitchImageAdapter.spacing directly and asks the adapter's RecyclerView to rebind, so the
 * adapter must already be attached for the live redraw to happen.
 */
@Composable
fun SeekBarCompose(stitchImageAdapter: StitchImageHorizontalAdapter, alpha: MutableState<Float>, myCallback:(Boolean)->Unit){
    // State to hold the slider position (value)
    var sliderPosition by remember { mutableFloatStateOf(0f) }

    Column(modifier= Modifier
        .background(colorResource(id = R.color.container_clr_activity))
    ){
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ){
            androidx.compose.material.Text(
                text = "Spacing",
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(id = R.color.tab_txt_clr),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.robotom, weight = FontWeight(400)))
            )

            // Because alpha.value is read here, this composable recomposes when the caller changes
            // it. Any alpha other than exactly 1f leaves the slider drawn but disabled.
            Slider(
                value = sliderPosition,
                onValueChange = {new->
                    myCallback(true) // UI callback
                    sliderPosition = new // Update slider position
                    val newSpacing = (new * 10).toInt() // Update spacing based on slider value
                    val oldSpacing = stitchImageAdapter.spacing
                    stitchImageAdapter.spacing = newSpacing // Set new spacing value in adapter

                    // Smartly calculate and notify adapter with a range
                    if (newSpacing != oldSpacing) {
                        // If the adapter has no RecyclerView, or its layout manager is not a
                        // LinearLayoutManager, the spacing is still stored but nothing is redrawn
                        // until release.
                        val layoutManager = stitchImageAdapter.recyclerView?.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val first = layoutManager.findFirstVisibleItemPosition()
                            val lastVisible = layoutManager.findLastVisibleItemPosition()
                            // For example, if rows 2 through 5 are visible, count is 5 - 2 + 1 =
                            // 4. If either end is NO_POSITION, as with an empty list, count is 0
                            // and nothing is notified.
                            val count = if (first != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) lastVisible - first + 1 else 0
                            // RecyclerView throws if it is notified while it is computing a
                            // layout. Skipping the notify in that case, or while detached, only
                            // drops this frame's refresh; the stored spacing is kept.
                            if (count > 0 && !stitchImageAdapter.recyclerView!!.isComputingLayout && stitchImageAdapter.recyclerView!!.isAttachedToWindow) {
                                // Only the visible rows are rebound while dragging, which keeps
                                // each step cheap. Off-screen rows are refreshed on release.
                                stitchImageAdapter.notifyItemRangeChanged(first, count)
                            }
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .alpha(alpha = alpha.value),
                enabled = alpha.value == 1f,
                valueRange = 0f..100f,
                onValueChangeFinished = {
                    myCallback(false)
                    if (stitchImageAdapter.spacing >= 0) {
                        // A full refresh on release makes rows that were off-screen during the
                        // drag bind with the final spacing. The count is the adapter list's
                        // current size.
                        stitchImageAdapter.notifyItemRangeChanged(0, stitchImageAdapter.list.size)
                    }
                },
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(id = R.color.selected_color),
                    activeTrackColor = colorResource(id = R.color.selected_color),
                    inactiveTrackColor = colorResource(id = R.color.slider)
                )
            )
        }
    }
}
/**
 * This is the same slider for the vertical stitch adapter. Kotlin picks this overload or the
 * horizontal one by the adapter's declared type, and the two bodies must be kept in step by hand.
 */
@Composable
fun SeekBarCompose(stitchImageAdapter: StitchImageVerticalAdapter, alpha: MutableState<Float>, myCallback:(Boolean)->Unit){
    // State to hold the slider position (value)
    var sliderPosition by remember { mutableFloatStateOf(0f) }

    Column(modifier= Modifier
        .background(colorResource(id = R.color.container_clr_activity))
    ){
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ){
            androidx.compose.material.Text(
                text = "Spacing",
                modifier = Modifier.padding(start = 16.dp),
                color = colorResource(id = R.color.tab_txt_clr),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.robotom, weight = FontWeight(400)))
            )

            // The value range of 0 to 100 is scaled by 10 and truncated, giving a spacing of 0 to
            // 1000. For example, 37.46 gives 374.6, which becomes 374.
            Slider(
                value = sliderPosition,
                onValueChange = {new->
                    myCallback(true)
                    sliderPosition = new
                    val newSpacing = (new * 10).toInt()
                    val oldSpacing = stitchImageAdapter.spacing
                    stitchImageAdapter.spacing = newSpacing
                    if (newSpacing != oldSpacing) {
                        // A missing RecyclerView or a non-linear layout manager skips the live
                        // redraw here as well.
                        val layoutManager = stitchImageAdapter.recyclerView?.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val first = layoutManager.findFirstVisibleItemPosition()
                            val lastVisible = layoutManager.findLastVisibleItemPosition()
                            val count = if (first != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) lastVisible - first + 1 else 0
                            // The visible range is counted the same way as in the horizontal
                            // slider, and the notify is skipped during layout or while detached.
                            if (count > 0 && !stitchImageAdapter.recyclerView!!.isComputingLayout && stitchImageAdapter.recyclerView!!.isAttachedToWindow) {
                                stitchImageAdapter.notifyItemRangeChanged(first, count)
                            }
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .alpha(alpha = alpha.value),
                enabled = alpha.value == 1f,
                valueRange = 0f..100f,
                onValueChangeFinished = {
                    myCallback(false)
                    if (stitchImageAdapter.spacing >= 0) {
                        // Rebinding every row once the drag ends applies the final spacing to
                        // items that were not visible during the drag.
                        stitchImageAdapter.notifyItemRangeChanged(0, stitchImageAdapter.list.size)
                    }
                },
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(id = R.color.selected_color),
                    activeTrackColor = colorResource(id = R.color.selected_color),
                    inactiveTrackColor = colorResource(id = R.color.slider)
                )
            )
        }
    }
}
