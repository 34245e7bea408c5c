// Stand-in for the ads module's dialog that shows an interstitial over a finished save
// (com.example.ads.dialogs.CustomInterAdDialog), written from its caller. No ad is shown: showing it
// runs [onAdFailed] once and adds nothing to the screen. [type] is the feature that saved.
package com.example.ads.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class CustomInterAdDialog(
    private val type: Enum<*>? = null,
    private val onAdShown: () -> Unit = {},
    private val onAdFailed: () -> Unit = {},
) : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        onAdFailed()
    }
}
