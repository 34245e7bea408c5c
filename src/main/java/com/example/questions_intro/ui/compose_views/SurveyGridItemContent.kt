/*
 * Draws one survey choice as a rounded card with its icon and a one-line title, and toggles that
 * choice's selection when tapped. Selection lives in the shared selectedItems map, keyed by list
 * index. A tap flips the entry, sets showSelectedNext to whether any choice is selected, then
 * reports the new state through onItemClick. A selected card gets a thicker highlighted border and
 * a check image in its top-end corner.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ads.Constants
import com.example.questions_intro.ui.model.QuestionsChoices
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Holds only state shared across the grid, so one instance can draw any index passed to invoke.
 */
internal class SurveyGridItemContent(
    private val items: List<QuestionsChoices>,
    private val selectedItems: SnapshotStateMap<Int, Boolean>,
    private val interactionSource: MutableInteractionSource,
    private val onItemClick: (Int, Boolean) -> Unit,
    private val showSelectedNext: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int
    ) {
        // index must lie within items; SurveyGridContent supplies indices below choicesList.size.
        val item = items[index]
        // A missing key counts as unselected, so the map needs entries only for choices the user
        // has tapped.
        val isSelected = selectedItems[index] == true
        // The click handler is remembered against the map, index, callback and flag holder, so it
        // is rebuilt only when one of those changes before it is passed to singleClick.
        val boxModifier = Modifier
            .background(
                colorResource(id = R.color.drawer_card_clr),
                RoundedCornerShape(10.dp)
            )
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) colorResource(id = R.color.selected_color)
                else Color.Black.copy(alpha = 0.2f),
                shape = RoundedCornerShape(10.dp)
            )
            .wrapContentHeight()
            .clickable(
                interactionSource = interactionSource,
                indication = null, // Disable ripple indication
                onClick = singleClick(
                    remember(selectedItems, index, onItemClick, showSelectedNext) {
                        {
                            // Using != true turns a missing or false entry into true and a true
                            // entry into false. For example, the first tap on index 3 stores true
                            // and the second stores false. Entries are never removed, so the map
                            // can hold false values.
                            selectedItems[index] = selectedItems[index] != true
                            // Scans all values after the flip, so the flag stays true while any
                            // choice remains selected. For example, deselecting index 3 while
                            // index 5 is true keeps it true.
                            showSelectedNext.value = selectedItems.containsValue(true)
                            // Reads the stored value back, so the callback receives the state
                            // after the flip.
                            onItemClick(index, selectedItems[index] == true)
                        }
                    }
                )
            )

        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(6.dp)
            ) {
                // fillMaxSize(0.7f) gives the icon 70% of the space left after 12.5 dp padding on
                // the start, top and end sides.
                Image(
                    painter = painterResource(id = item.icon),
                    contentDescription = "icon",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .padding(start = 12.5.dp, top = 12.5.dp, end = 12.5.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .fillMaxSize(0.7f)
                )

                // The title is limited to one line and cut with an ellipsis, so every card's title
                // takes the same height whatever its length.
                Text(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 12.5.dp, end = 0.dp, bottom = 12.5.dp)
                        .fillMaxWidth(),

                    text = item.title,
                    color = colorResource(id = R.color.tab_txt_clr_question),

                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    minLines = 1,
                    maxLines = 1,

                    )
            }

            // Selection Indicator
            if (isSelected) {
                // The language codes "ar" and "ur" get a separate check image, and every other
                // code uses the default one.
                val selectedImage = if (Constants.languageCode != "ar" && Constants.languageCode != "ur") {
                    R.drawable.selected_icon_new
                } else {
                    R.drawable.selected_icon_new_ur_ar
                }

                // Aligned to the Box's top-end corner, the check is stacked over the card content
                // and takes no space in the Column.
                Image(
                    painter = painterResource(id = selectedImage),
                    contentDescription = "icon",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .height(24.dp),
                    contentScale = ContentScale.FillHeight,

                    )
            }
        }
    }
}
