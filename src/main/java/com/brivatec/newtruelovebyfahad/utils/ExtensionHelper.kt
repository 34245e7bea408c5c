package com.brivatec.newtruelovebyfahad.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.widget.Toast
import com.example.ads.model.AdConfigModel
import com.project.common.utils.OnSingleClickListener
import com.example.ads.admobs.utils.fullNativeOne as fullNativeOneConfig
import com.example.ads.admobs.utils.fullNativeTwo as fullNativeTwoConfig
import com.example.ads.admobs.utils.onBoardNativeThree as onBoardNativeThreeConfig
import com.example.ads.admobs.utils.onBoardNativeTwo as onBoardNativeTwoConfig

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Runs block on a tap, ignoring taps that follow an accepted one within 300 ms. */
fun View.setSingleClickListener(block: () -> Unit) {
    setOnClickListener(OnSingleClickListener(block))
}

/** True while the device is connected to a network. */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}

/** Logs message under the name of the screen it comes from. */
fun printLog(context: Any?, message: String) {
    Log.d(context?.javaClass?.simpleName ?: "printLog", message)
}

/** Offers the app's store page to the apps that share text, under appName. */
fun shareApp(activity: Activity, appName: String) {
    val text = "$appName\nhttps://play.google.com/store/apps/details?id=${activity.packageName}"
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, appName)
        putExtra(Intent.EXTRA_TEXT, text)
    }
    try {
        activity.startActivity(Intent.createChooser(intent, appName))
    } catch (e: ActivityNotFoundException) {
        Log.e("error", "shareApp: ", e)
    }
}

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

// The native ad placements the splash screen preloads for the first-run screens (questions,
// language, on-boarding pages). Those the ads module names come from it; the others have no
// placement in the ads module, so none is configured and nothing is preloaded for them.
val Activity.question: AdConfigModel? get() = null
val Activity.nativeLanguageOne: AdConfigModel? get() = null
val Activity.nativeLanguageTwo: AdConfigModel? get() = null
val Activity.onBoardNativeOne: AdConfigModel? get() = null
val Activity.onBoardNativeTwo: AdConfigModel? get() = onBoardNativeTwoConfig()
val Activity.onBoardNativeThree: AdConfigModel? get() = onBoardNativeThreeConfig()
val Activity.fullNativeOne: AdConfigModel? get() = fullNativeOneConfig()
val Activity.fullNativeTwo: AdConfigModel? get() = fullNativeTwoConfig()
