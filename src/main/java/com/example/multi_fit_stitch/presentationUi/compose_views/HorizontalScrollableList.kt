/*
 * Renders a horizontally scrolling bar of editor tabs, each drawn as an icon above a bold label on
 * a colored, full-width strip. The caller supplies the tab list and owns the LazyListState, so it
 * can read or drive the scroll position from outside. A tap reports the tab's EditorBottomTypes
 * value through the callback, and the bar keeps no selection state of its own. Each item shares
 * one interaction source between a ripple indication and a click handler, so presses show the
 * colored ripple instead of the default one.
 */
package com.example.multi_fit_stitch.presentationUi.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel

/**
 * Stateless apart from per-item interaction sources; the items, scroll position and tap handling
 * all come from the caller.
 */
@Composable
fun HorizontalScrollableList(items: List<TabsModel>, scrollState: LazyListState,myCallback: (type: EditorBottomTypes) -> Unit) {
        // wrapContentHeight with unbounded set lets the bar take its natural height even when the
        // parent offers less vertical space.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true)
                .background(colorResource(id = com.normelia.collagemaker.photoeffects.photoeditor.R.color.editor_bar_clr))) {
            // SpaceBetween spreads the items only when together they are narrower than the row;
            // wider content is laid end to end and scrolls.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(unbounded = true)
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                state = scrollState,
                contentPadding = PaddingValues(4.dp),
                reverseLayout = false,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // items(items.size) produces indices 0 until size, so the range check admits every
                // index, and an empty list composes nothing.
                items(items.size) {index ->
                    if (index < items.size && index >= 0) {
                        // Remembered per item slot so the same source survives recomposition; it
                        // must be the one passed to both indication and clickable, or presses
                        // would not trigger the ripple.
                        val interactionSource = remember { MutableInteractionSource() }

                        // clickable gets a null indication because the ripple is supplied by the
                        // separate indication modifier listening to the same source.
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth()
                                .padding(horizontal = 8.dp, vertical = 0.dp)

                                .indication(
                                    interactionSource = interactionSource,
                                    indication = ripple(
                                        color = colorResource(
                                            id = com.normelia.collagemaker.photoeffects.photoeditor.R.color.selected_color
                                        )
                                    )
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    enabled = true,
                                    onClick = {
                                        val type = items[index].type

                                         myCallback(type)


                                    })
                            ,


                            horizontalAlignment = Alignment.CenterHorizontally,


                            ) {
                            // The icon comes from the model's resource id, and every tab uses the
                            // same fixed content description.
                            Image(
                                painter = painterResource(id = items[index].icon),
                                contentDescription = "logo",
                                modifier = Modifier.padding(4.dp)
                            )
                            // Labels use a fixed 10sp bold size with a bundled font resource, so
                            // long labels widen their item rather than shrink.
                            Text(
                                text = items[index].text,
                                color = colorResource(id = com.normelia.collagemaker.photoeffects.photoeditor.R.color.tab_txt_clr),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(com.normelia.collagemaker.photoeffects.photoeditor.R.font.robotom))
                            )

                        }

                    }
                }
            }
        }


}
