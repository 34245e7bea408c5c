/*
 * Draws a fixed 44dp bar as one row: a back icon button, a bold title and a Save text button. The
 * bar keeps no state of its own and passes both taps straight to the caller's lambdas. The title
 * box takes whatever width the two buttons leave.
 */
package com.project.common.compose_views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * The top bar of the multi-fit and stitch editors: back on the left, the editor's [title] in the
 * middle and Save on the right. Taps go to [backPress] and [saveClick].
 */
@Composable
fun ToolbarCompose(title: String, backPress: () -> Unit, saveClick: () -> Unit) {
    // Start arrangement is enough here because the weighted middle Box soaks up all free width,
    // which pushes Save to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(colorResource(id = R.color.toolbar_common_bg)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = backPress) {
            // Tinted with toolbar_common_content, like the title and the Save label, so all three
            // contrast alike with toolbar_common_bg.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = colorResource(id = R.color.toolbar_common_content)
            )
        }
        // weight(1f) gives this box the width left after both buttons. The title is centred within
        // that gap, so it sits at the bar's true centre only when the two buttons are equally
        // wide.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(3.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = colorResource(id = R.color.toolbar_common_content),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The label comes from a string resource, so it follows the app's locale, unlike the title
        // passed in by the caller.
        TextButton(onClick = saveClick) {
            Text(
                text = stringResource(id = R.string.toolbar_save),
                color = colorResource(id = R.color.toolbar_common_content)
            )
        }
    }
}
