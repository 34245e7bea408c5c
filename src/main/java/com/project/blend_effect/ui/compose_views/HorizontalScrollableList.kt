/*
 * Draws a horizontally scrolling bar of editor tabs from a list of TabsModel, each shown as a
 * tinted icon above a bold label. The caller owns the LazyListState, so it can read or set the
 * bar's scroll position from outside. Tapping a tab sends only that tab's EditorBottomTypes value
 * to the callback, and the caller decides what happens next. Tabs are looked up by their position
 * in the list.
 */
package com.project.blend_effect.ui.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Each entry of items becomes one tab, shown in list order. Duplicate entries appear as separate
 * tabs, and an empty list gives an empty bar.
 */
@Composable
fun HorizontalScrollableList(
    items: List<TabsModel>,
    scrollState: LazyListState,
    myCallback: (EditorBottomTypes) -> Unit
) {
    // Paints the bar's background colour across the full width. Setting unbounded = true lets the
    // bar take its content's height even when that is taller than the height the parent allows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .background(colorResource(R.color.editor_bar_clr)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8.dp content padding applies on all four sides around the row of tabs. SpaceEvenly
        // spreads the tabs evenly only when all of them fit; otherwise the row scrolls.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true)
                .padding(horizontal = 0.dp, vertical = 0.dp),
            state = scrollState,
            contentPadding = PaddingValues(8.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The lambda receives an index, not a TabsModel. The range check means a tab is drawn
            // only when that index is valid for the current list.
            items(items.size) { item ->
                if (item < items.size && item >= 0) {
                    // The remembered source belongs to this item's slot. It feeds both the ripple
                    // and the click handler, so a press recorded by clickable shows the
                    // selected_color ripple. Because clickable's own indication is null, only that
                    // one ripple is drawn.
                    val interactionSource = remember { MutableInteractionSource() }
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(horizontal = 8.dp, vertical = 0.dp)
                            .weight(1f)
                            .indication(
                                interactionSource = interactionSource,
                                indication = ripple(color = colorResource(R.color.selected_color))
                            ).clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true,
                            onClick =
                            {
                                myCallback(items[item].type)
                            }
                        ),

                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The tint replaces the drawable's colours with the label colour, so the
                        // icon and text always match. ContentScale.Inside shrinks a large icon to
                        // fit but never enlarges a small one.
                        Image(
                            painter = painterResource(items[item].icon),
                            contentDescription = "logo",
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 4.dp)
                                .wrapContentHeight()
                                .wrapContentWidth(),
                            contentScale = ContentScale.Inside,
                            colorFilter = ColorFilter.tint(colorResource(R.color.tab_txt_clr))
                        )
                        // The label uses the bundled robotom font at 10.sp, centred beneath the
                        // icon.
                        Text(
                            text = items[item].text,
                            color = colorResource(R.color.tab_txt_clr),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.robotom)),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
