// Stand-in for the ads module's dialog in front of a locked frame or feature (createProFramesDialog),
// written from its callers: the user either watches a rewarded ad ([onYesClick], the free unlock),
// goes to the pro screen ([onYesProClick]) or cancels ([onNoClick]). A frame tagged paid ([isPaid])
// offers no ad. [key] is the rewarded placement's remote switch and [path] the frame's thumbnail
// address; the stand-in shows [placeHolder] only.
package com.example.ads.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.Drawable

fun Activity.createProFramesDialog(
    key: Boolean,
    path: String,
    placeHolder: Drawable? = null,
    onYesClick: () -> Unit,
    onYesProClick: () -> Unit,
    onNoClick: () -> Unit,
    isPaid: Boolean = false,
) {
    if (isFinishing || isDestroyed) return
    val builder = AlertDialog.Builder(this)
        .setIcon(placeHolder)
        .setTitle("Premium")
        .setMessage(if (isPaid) "Get pro to use this." else "Watch an ad to unlock this, or get pro.")
        .setPositiveButton("Get pro") { _, _ -> onYesProClick() }
        .setOnCancelListener { onNoClick() }
        .setNegativeButton("Cancel") { _, _ -> onNoClick() }
    if (!isPaid) {
        builder.setNeutralButton("Watch ad") { _, _ -> onYesClick() }
    }
    builder.show()
}
