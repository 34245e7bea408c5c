package com.brivatec.newtruelovebyfahad.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.Toast
import com.project.common.utils.OnSingleClickListener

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

/** True while the device has a network that reaches the internet. */
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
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
