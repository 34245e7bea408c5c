/*
 * Sends the splash screen onward once the stored app-session count arrives. For non-pro users with
 * a count above zero, it opens either the pro screen or MainActivity and then finishes the splash
 * activity. It is a function object, so it can be passed straight in as an observer callback. The
 * scope argument is accepted but never stored or used.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.content.Intent
import android.util.Log
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.example.ads.Constants as AdsConstants
import com.project.common.utils.getProScreen
import com.project.common.utils.ConstantsCommon

class AppSessionsObserver(
    scope: CoroutineScope,
    private val activity: SplashActivity
) : (Int) -> Unit {

    override fun invoke(appSession: Int) {
        Log.d("SplashFlow", "onCreate: observeTwice $appSession")

        // With a count of zero, or for a pro user, nothing happens and the splash activity stays
        // open.
        if (appSession > 0 && !Constants.isProVersion()) {

            // If reading showRoboPro throws, the call returns without navigating. A false or null
            // value makes takeIf yield null, so the ?: branch opens MainActivity instead.
            runCatching { AdsConstants.showRoboPro }.getOrElse {
                return
            }.takeIf { it == true }?.let { _ ->
                runCatching {
                    activity.sendEvent()
                    val targetIntent = Intent().apply {
                        setClassName(activity.applicationContext, getProScreen())
                        putExtra("show_ad", true)
                    }
                    // A failure while setting the locale is swallowed, so the pro screen still
                    // opens.
                    runCatching { activity.setLocale(AdsConstants.languageCode) }
                    activity.startActivity(targetIntent)
                    activity.finish()
                }
            } ?: kotlin.run {
                runCatching {
                    activity.startActivity(
                        Intent(
                            activity.applicationContext, MainActivity::class.java
                        ).putExtra("shortcut_extra_key", ConstantsCommon.receivedData)
                    )
                    activity.finish()
                }
            }
        }
    }
}
