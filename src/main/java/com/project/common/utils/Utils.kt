package com.project.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.SaveQuality
import java.util.Locale
import kotlin.math.roundToInt
import com.example.inapp.helpers.Constants as InAppConstants

/** The class name of the screen that sells the pro version, opened by class name. */
fun getProScreen(): String = "com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivity"

/** The string resource this id names, e.g. R.string.replace.setString(context). */
fun @receiver:StringRes Int.setString(context: Context): String = context.getString(this)

/** The colour, or 0 (transparent) when the resource can't be read. */
fun getColorWithSafetyCheck(@ColorRes color: Int, context: Context): Int {
    return try {
        ContextCompat.getColor(context, color)
    } catch (e: Exception) {
        Log.e("error", "getColorWithSafetyCheck: ", e)
        0
    }
}

/** Colours the tab's title; a tab not laid out yet keeps its colour. */
fun TabLayout.Tab.setColor(@ColorRes color: Int, context: Context) {
    try {
        (view.getChildAt(1) as? TextView)?.setTextColor(ContextCompat.getColor(context, color))
    } catch (e: Throwable) {
        Log.e("error", "setColor: ", e)
    }
}

/**
 * Loads path (a url, file, uri or resource id) as a bitmap through Glide's caches, at size when
 * given or at its own size, and hands it to function; a failed load hands null.
 */
fun getBitmapWithGlideCache(
    context: Context,
    path: Any?,
    size: Pair<Int, Int>? = null,
    function: (Bitmap?) -> Unit
) {
    Glide.with(context).asBitmap().load(path)
        .override(size?.first ?: Target.SIZE_ORIGINAL, size?.second ?: Target.SIZE_ORIGINAL)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                function(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                function(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

/** Grows the view a little and back, to draw the eye to it. */
fun View.zoomInAnimation() {
    animate().scaleX(1.1f).scaleY(1.1f).setDuration(300L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
    }.start()
}

/** Shows the (watermark) view growing from nothing, then runs onSuccess. */
fun View.animateWaterMarkNew(onSuccess: () -> Unit) {
    scaleX = 0f
    scaleY = 0f
    visibility = View.VISIBLE
    animate().scaleX(1f).scaleY(1f).setDuration(500L).withEndAction { onSuccess() }.start()
}

/**
 * A short message at the bottom of view's screen, above anchorView when one is given; isWarning
 * shows it in the warning colour. Failures are logged.
 */
fun Context.createOrShowSnackBar(
    view: View?,
    anchorView: View? = null,
    message: String,
    isWarning: Boolean = false
) {
    view ?: return
    try {
        val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        anchorView?.let { snackBar.setAnchorView(it) }
        if (isWarning) {
            snackBar.setBackgroundTint(getColorWithSafetyCheck(R.color.snack_bar_warning_clr, this))
        }
        snackBar.show()
    } catch (e: Exception) {
        Log.e("error", "createOrShowSnackBar: ", e)
    }
}

/** The "saved" message at the top of the screen, marginTop below the status bar. */
fun createOrShowSnackBarSaved(marginTop: Int, activity: Activity, view: View?) {
    view ?: return
    try {
        val snackBar = Snackbar.make(view, activity.getString(R.string.saved_to_gallery), Snackbar.LENGTH_SHORT)
        (snackBar.view.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            params.topMargin = marginTop
            snackBar.view.layoutParams = params
        } ?: (snackBar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = marginTop
            snackBar.view.layoutParams = params
        }
        snackBar.show()
    } catch (e: Exception) {
        Log.e("error", "createOrShowSnackBarSaved: ", e)
    }
}

/**
 * The output size of a save and the watermark drawn on it. The width goes to the quality's size
 * (2560, 1920, 1280 px; 1920, 1280, 854 px on a low-end device) and the height keeps the
 * original's proportions (4000 x 3000 on HIGH gives 2560 x 1920); a square original gets a square
 * of 1440, 1080, 720 (1080, 720, 480). Free users get the watermark, pro users none (0). A size
 * that can't be worked out (a side of 0) is (0, 0).
 */
data class QualityWithWaterMark(val pair: Pair<Int, Int>, val drawable: Int)

fun gettingQuality(
    context: ContextWrapper,
    currentQuality: SaveQuality,
    originalWidth: Int,
    originalHeight: Int
): QualityWithWaterMark {
    val (longSide, squareSide) = qualitySides(context, currentQuality)
    val pair = if (originalWidth <= 0 || originalHeight <= 0) {
        Pair(0, 0)
    } else if (originalWidth == originalHeight) {
        Pair(squareSide, squareSide)
    } else {
        val ratio = originalWidth.toFloat() / originalHeight.toFloat()
        Pair(longSide, (longSide / ratio).roundToInt())
    }
    return QualityWithWaterMark(pair, waterMark())
}

/** As gettingQuality, for one page of a multi-fit (its width and height). */
fun gettingQualityMultiFit(
    context: ContextWrapper,
    currentQuality: SaveQuality,
    itemWidth: Int,
    itemHeight: Int
): QualityWithWaterMark = gettingQuality(context, currentQuality, itemWidth, itemHeight)

/** For a stitch, whose length is open: the quality's long and short side (e.g. 2560 x 1440). */
fun gettingQualityStitch(context: ContextWrapper, currentQuality: SaveQuality): QualityWithWaterMark {
    val (longSide, squareSide) = qualitySides(context, currentQuality)
    return QualityWithWaterMark(Pair(longSide, squareSide), waterMark())
}

private fun qualitySides(context: Context, quality: SaveQuality): Pair<Int, Int> {
    val lowEnd = isLowEndDevice(context)
    return when (quality) {
        SaveQuality.HIGH -> if (lowEnd) Pair(1920, 1080) else Pair(2560, 1440)
        SaveQuality.MEDIUM -> if (lowEnd) Pair(1280, 720) else Pair(1920, 1080)
        SaveQuality.LOW -> if (lowEnd) Pair(854, 480) else Pair(1280, 720)
    }
}

private fun waterMark(): Int = if (InAppConstants.isProVersion()) 0 else R.drawable.water_mark

/**
 * True on a device with at most 1 GiB of memory free, a screen of at most 240 dpi or Android
 * before 8.0; also when that can't be read.
 */
fun isLowEndDevice(context: Context): Boolean {
    return try {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
            memoryInfo
        )
        // This counts currently available memory in MiB, not total memory.
        val availableMemoryInMegas = memoryInfo.availMem / 0x100000L
        val isOldDevice = availableMemoryInMegas <= 1024
        val isOldDensity: Boolean = context.getResources().getDisplayMetrics().densityDpi <= 240
        val isOldApi: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
        if (isOldDevice || isOldDensity || isOldApi) {
            return true
        }
        false
    } catch (t: Exception) {
        // Any failure is reported as a low-end device.
        true
    }
}

/** Opens the privacy policy in the browser; nothing happens when no browser is there. */
fun privacyPolicy(activity: Activity) {
    try {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url)))
        )
    } catch (e: ActivityNotFoundException) {
        Log.e("error", "privacyPolicy: ", e)
    }
}

/** Hides the navigation bar until the user swipes it back in. */
fun hideNavigation(activity: Activity) {
    val window = activity.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.navigationBars())
    }
}

/** Gives the status and navigation bars the screens' surface colour (after a theme change). */
fun setStatusBarNavBarColor(activity: Activity) {
    val window = activity.window ?: return
    val color = getColorWithSafetyCheck(R.color.surface_clr, activity)
    window.statusBarColor = color
    window.navigationBarColor = color
}

/** light true: dark icons on light status and navigation bars (day); false: light icons (night). */
fun setStatusAndNavigationLight(activity: Activity, light: Boolean) {
    val window = activity.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).apply {
        isAppearanceLightStatusBars = light
        isAppearanceLightNavigationBars = light
    }
}

/** Shows the activity's texts in the language of languageCode ("en", "ur", ...). */
fun setLocale(activity: Activity, languageCode: String) {
    if (languageCode.isBlank()) return
    val locale = Locale(languageCode)
    Locale.setDefault(locale)
    val resources = activity.resources
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    @Suppress("DEPRECATION")
    resources.updateConfiguration(configuration, resources.displayMetrics)
}

fun View.hideKeyboard(activity: Activity?) {
    val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Follows navDirections in the activity's navigation host, only while the host shows
 * destinationId, so a second tap during the move does not navigate twice. Failures are logged.
 */
fun Activity.navigateFragment(navDirections: NavDirections, destinationId: Int) {
    try {
        val host = (this as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<NavHostFragment>()?.firstOrNull() ?: return
        val navController = host.navController
        if (navController.currentDestination?.id == destinationId) {
            navController.navigate(navDirections)
        }
    } catch (e: Exception) {
        Log.e("error", "navigateFragment: ", e)
    }
}

/** The result of the search screen's lookups; Success carries the texts found. */
sealed class NetworkState {
    data class Success(val data: List<String>) : NetworkState()
}

/** The colour for the resource, or 0 (transparent) when it can't be read. */
fun setColor(@ColorRes color: Int, context: Context): Int = getColorWithSafetyCheck(color, context)

/** The colour for the resource, or 0 (transparent) when it can't be read. */
fun Context.setColor(@ColorRes color: Int, context: Context): Int = getColorWithSafetyCheck(color, context)

/** The drawable for the resource, or null when it can't be read. */
fun Context.setDrawable(@DrawableRes drawable: Int): Drawable? = try {
    ContextCompat.getDrawable(this, drawable)
} catch (e: Exception) {
    Log.e("error", "setDrawable: ", e)
    null
}
