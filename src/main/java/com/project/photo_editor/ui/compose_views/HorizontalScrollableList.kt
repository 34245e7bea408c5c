/*
 * Draws a horizontal strip of editor tabs, each an icon above a label, and reports which tab was
 * tapped. The outer Column paints the bar background and holds a LazyRow. The row's scroll
 * position lives in the caller's LazyListState, so the caller can keep it or move it across
 * recompositions. Each item makes its own interaction source, which both its ripple and its click
 * handler use. A tap passes that item's type to myCallback.
 */
package com.project.photo_editor.ui.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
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
 * Each TabsModel supplies an icon resource, a label and a type. No tab is marked as selected here;
 * the caller decides what a tap means through myCallback. An empty list still draws the colored
 * bar, with an empty row inside it.
 */
@Composable
fun HorizontalScrollableList(
    items: List<TabsModel>,
    scrollState: LazyListState,
    myCallback: (EditorBottomTypes) -> Unit
) {
    // With wrapContentHeight(unbounded = true), the content is measured without the parent's
    // maximum height, so the bar can grow to the height its tabs need.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .background(colorResource(R.color.editor_bar_clr)),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    )
    {

        // Gaps add up: 15dp from spacedBy plus 8dp of horizontal padding on each side of an item
        // leaves 8 + 15 + 8 = 31dp between neighboring icons and labels.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true)
                .padding(
                    vertical = 0.dp,
                    horizontal = 0.dp,
                ),
            state = scrollState,
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            content = {
                items(items.size) { index ->
                    if (index < items.size && index >= 0) {
                        // Remembering inside the item keeps one interaction source per item across
                        // recompositions. Both the indication modifier and clickable use it, so
                        // the ripple responds to this item's presses only.
                        val interactionSource = remember { MutableInteractionSource() }
                        // clickable gets indication = null because the ripple is already drawn by
                        // the indication modifier above; without the null it would be drawn twice.
                        // onClick reads items[index] when tapped, so it uses the list from the
                        // latest composition.
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth()
                                .padding(vertical = 0.dp, horizontal = 8.dp)
                                .weight(1f)
                                .indication(
                                    indication = ripple(
                                        color = colorResource(id = R.color.selected_color)
                                    ),
                                    interactionSource = interactionSource
                                )
                                .clickable(
                                    onClick = { myCallback(items[index].type) },
                                    interactionSource = interactionSource,
                                    indication = null,
                                    enabled = true
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The icon is tinted with the same color as the label, so the two
                            // always match. ContentScale.Inside shrinks a large drawable to fit
                            // but never enlarges a small one.
                            Image(
                                painter = painterResource(id = items[index].icon),
                                contentDescription = "logo",
                                modifier = Modifier
                                    .padding(
                                        vertical = 4.dp,
                                        horizontal = 0.dp,
                                    )
                                    .wrapContentHeight()
                                    .wrapContentWidth(),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Inside,
                                colorFilter = ColorFilter.tint(colorResource(R.color.tab_txt_clr)),
                            )
                            // The label uses a bundled font resource at 10sp bold, centered
                            // beneath the icon by the column's horizontal alignment.
                            Text(
                                text = items[index].text,
                                modifier = Modifier,
                                color = colorResource(id = R.color.tab_txt_clr),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.robotom)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            })

    }
}
