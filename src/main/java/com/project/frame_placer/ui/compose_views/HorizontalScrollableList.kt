/*
 * Two composable bottom bars that turn a list of TabsModel entries into tappable icon-and-label
 * tabs and report the tapped entry's EditorBottomTypes through myCallback.
 * HorizontalScrollableList draws a scrollable row whose scroll position lives in a LazyListState
 * owned by the caller, so the caller can read or move it. HorizontalScrollableListImageEditor puts
 * a fixed Close button and a thin divider ahead of its own scrollable row and tints every icon
 * white. Neither function changes state on a tap; what a tap does is up to the callback.
 */
package com.project.frame_placer.ui.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Tapping a tab sends that item's type to myCallback. An empty items list leaves only the colored
 * background strip.
 */
@Composable
fun HorizontalScrollableList(
    items: List<TabsModel>, scrollState: LazyListState, myCallback: (EditorBottomTypes) -> Unit
) {
    // With unbounded height the bar is measured at its content's full height, even if the parent
    // offers less space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .background(colorResource(R.color.editor_bar_clr)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer 16dp padding plus the 4dp content padding and each tab's 8dp side padding put
        // the first icon 28dp from the left edge. SpaceBetween spreads tabs only when they all
        // fit; wider content stays packed and scrolls.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            state = scrollState,
            contentPadding = PaddingValues(4.dp, 4.dp, 4.dp, 4.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Items have no keys, so remembered state such as the interaction source follows the
            // list position, not the TabsModel entry.
            items(items.size) { index ->
                if (index < items.size && index >= 0) {
                    // Each tab remembers its own source, so a press on one tab ripples only that
                    // tab.
                    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
                    // The click handler gets no indication of its own. The ripple comes from the
                    // indication modifier, which shares the click's interaction source.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            .indication(
                                interactionSource,
                                ripple(color = colorResource(R.color.selected_color))
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = true
                            ) { myCallback.invoke(items[index].type) },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon field is used as a drawable resource id. painterResource fails
                        // at runtime if the id does not name a drawable.
                        Image(painter = painterResource(items[index].icon),
                            contentDescription = "logo",
                            modifier = Modifier.padding(4.dp))
                        Text(
                            text = items[index].text,
                            color = colorResource(R.color.tab_txt_clr),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.robotom))
                        )
                    }
                }
            }
        }
    }
}


/**
 * The fixed Close button always sends EditorBottomTypes.CLOSE, whatever items holds. Tapping a tab
 * sends that item's type.
 */
@Composable
fun HorizontalScrollableListImageEditor(
    items: List<TabsModel>, showEditor: MutableState<Boolean>, myCallback: (EditorBottomTypes) -> Unit
) {
    // Only the LazyRow scrolls. The Close button and the divider stay pinned at the left.
    Row(
        modifier = Modifier
            .background(colorResource(R.color.selected_color))
            .padding(8.dp)
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This source serves only the Close button. Each tab below remembers its own.
        val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
        // SrcIn keeps each icon's alpha shape and replaces its colors with white, so any drawable
        // shows as a white silhouette. The same filter is applied to the Close icon and to every
        // tab icon.
        val filter32 = ColorFilter.tint(Color.White, BlendMode.SrcIn)
        Column(modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth()
            .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
            .indication(
                interactionSource,
                ripple(color = colorResource(R.color.selected_color))
            )
            .clickable(
                interactionSource = interactionSource, indication = null, enabled = true
            ) { myCallback.invoke(EditorBottomTypes.CLOSE) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(R.drawable.close),
                contentDescription = "logo",
                modifier = Modifier.padding(4.dp),
                colorFilter = filter32)
            // The label comes from a string resource, not from items, so it stays the same
            // whatever list is passed.
            Text(text = stringResource(R.string.close), color = Color.White, fontSize = 10.sp)
        }
        // The background is set before the padding, so the white fill covers the full height,
        // including the 20dp vertical padding.
        Divider(
            modifier = Modifier
                .wrapContentHeight(unbounded = true)
                .width(0.5.dp)
                .background(Color.White)
                .padding(horizontal = 0.dp, vertical = 20.dp),
            color = Color.White
        )
        // No state is passed, so the LazyRow keeps its own scroll position and the caller can
        // neither read nor reset it.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(4.dp, 4.dp, 4.dp, 4.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            items(items.size) { index ->
                if (index < items.size && index >= 0) {
                    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
                    // The 16dp side padding spaces these tabs twice as far apart as the 8dp in
                    // HorizontalScrollableList.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .indication(
                                interactionSource,
                                ripple(color = colorResource(R.color.selected_color))
                            )
                            .clickable(
                                interactionSource = interactionSource, indication = null, enabled = true
                            ) { myCallback.invoke(items[index].type) },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // ContentScale.Inside only shrinks icons that are larger than their slot.
                        // It never enlarges smaller ones.
                        Image(painter = painterResource(items[index].icon),
                            contentDescription = "logo",
                            modifier = Modifier.padding(4.dp),
                            contentScale = ContentScale.Inside, colorFilter = filter32)
                        Text(
                            text = items[index].text, color = Color.White, fontSize = 10.sp
                        )
                    }
                }
            }
        }
    }
}
