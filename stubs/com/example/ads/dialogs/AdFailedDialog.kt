// Stand-in for the ads module's message dialog (com.example.ads.dialogs.AdFailedDialog), written from
// its caller: it shows [errorMessage] and runs [onAdFailedClick] once when the user closes it.
package com.example.ads.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class AdFailedDialog(
    private val errorMessage: String = "",
    private val onAdFailedClick: () -> Unit = {},
) : DialogFragment() {

    private var closed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(errorMessage)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!closed) {
            closed = true
            onAdFailedClick()
        }
    }
}
