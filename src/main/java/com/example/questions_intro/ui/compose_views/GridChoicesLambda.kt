/*
 * Fills a lazy grid with one square tile per choice, each showing the choice's icon and title.
 * Selection lives in the shared selectedItems map keyed by list index, where a missing key counts
 * as unselected. A tap toggles that entry and recomputes showSelectedNext from whether any entry
 * is still true. It then reports the index and new value to onItemClick. Selected tiles get a
 * thicker coloured border and a top-end badge.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
 * All tiles share one interaction source, and selectedItems and showSelectedNext come from the
 * caller and are changed in place here, so every toggle is visible outside this grid.
 */
internal class GridChoicesLambda(
    private val choicesList: List<QuestionsChoices>,
    private val selectedItems: SnapshotStateMap<Int, Boolean>,
    private val interactionSource: MutableInteractionSource,
    private val onItemClick: (Int, Boolean) -> Unit,
    private val showSelectedNext: MutableState<Boolean>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(input: LazyGridScope) {
        val selectedItemsValue = selectedItems
        val interactionSourceValue = interactionSource
        val onItemClickValue = onItemClick
        val showSelectedNextValue = showSelectedNext
        val choicesListValue = choicesList
        // Tiles follow list positions: the index, not the choice object, is the key into
        // selectedItems, so reordering choicesList moves selections onto other choices.
        input.itemsIndexed(choicesListValue) { index, item ->
            val isSelected = selectedItemsValue[index] == true

            // Border width and colour follow isSelected, and aspectRatio(1f) makes the height
            // equal the cell width. The click handler is remembered per map, index, callback and
            // state, so it is rebuilt only when one of those changes. It is then passed through
            // singleClick.
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.drawer_card_clr), RoundedCornerShape(10.dp))
                    .border(
                        if (isSelected) 2.dp else 1.dp,
                        if (isSelected) colorResource(R.color.selected_color) else Color.Black.copy(
                            alpha = 0.2f
                        ),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .aspectRatio(1f)
                    .clickable(
                        interactionSourceValue,
                        indication = null,
                        true,
                        onClick = singleClick(
                            remember(selectedItemsValue, index, onItemClickValue, showSelectedNextValue) {
                                {
                                    // Toggle this choice and report the new state
                                    val newValue = selectedItemsValue[index] != true
                                    // A missing or false entry becomes true and a true one becomes
                                    // false, and writing the snapshot map makes tiles that read
                                    // this index recompose.
                                    selectedItemsValue[index] = newValue
                                    // Checked after the write so it sees the new state: with
                                    // {0=true, 2=false}, tapping tile 0 stores false, no entry is
                                    // true, and Next is hidden.
                                    showSelectedNextValue.value = selectedItemsValue.containsValue(true)
                                    // Called last, once the map and the Next flag already reflect
                                    // the toggle.
                                    onItemClickValue(index, newValue)
                                }
                            }
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Centered icon and title
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = item.icon),
                        contentDescription = "icon",
                        modifier = Modifier.size(28.dp)
                    )
                    // Takes the rest of the row after the 28dp icon and 12.5dp gap, and titles
                    // longer than three lines end in an ellipsis.
                    Text(
                        item.title,
                        modifier = Modifier.padding(start = 12.5.dp).fillMaxWidth(),
                        style = MaterialTheme.typography.body1,
                        lineHeight = 20.sp,
                        color = colorResource(R.color.tab_txt_clr_question),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
                // The badge overlays the tile's top-end corner at 24dp height, with its width
                // scaled by FillHeight, and language codes "ar" and "ur" use a separate drawable.
                if (isSelected)
                    Image(
                        painterResource(
                            if (Constants.languageCode == "ar" || Constants.languageCode == "ur") R.drawable.selected_icon_new_ur_ar else R.drawable.selected_icon_new
                        ), contentDescription = "icon",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .height(24.dp),
                        contentScale = ContentScale.FillHeight
                    )
            }
        }
    }
}
