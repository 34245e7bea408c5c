/*
 * Web view that shows HTML content plus a tappable info icon placed in one corner of a given
 * layout. The constructor adds the container and fires the added and ready callbacks. addInfoIcon
 * sizes and places an ImageView from the InfoIcon's dp values, keeps it hidden while a coroutine
 * on the supplied dispatcher tries to fetch a remote bitmap, then shows it. It also registers the
 * icon with the open measurement ad session when one exists. cleanup cancels a pending download
 * before the base cleanup runs.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chartboost.sdk.R
import com.chartboost.sdk.impl.WebViewController.WebViewCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class InfoIconWebView(
    context: Context?,
    baseUrl: String,
    html: String,
    private val infoIcon: InfoIcon,
    eventTracker: EventTracker,
    private val callback: WebViewCallback,
    private val impressionInterface: ImpressionInterface,
    private val dispatcher: CoroutineDispatcher,
    cbWebViewFactory: (Context) -> CBWebView,
) : WebViewBase(
    context,
    html,
    callback,
    baseUrl,
    eventTracker,
    cbWebViewFactory,
    clickTrackingClientFactory = { cb: WebViewCallback, et: TrackingEventSink ->
        ClickTrackingClient(
            impressionInterface,
            TouchForwarder(context),
            cb, et
        )
    }
) {

    private val imageFetcher = ImageFetcher()

    // Non-null only while the icon download runs; the completion handler clears it.
    var infoIconDownloadJob: Job? = null

    // The callbacks fire during construction, so the callback sees added and ready before the
    // constructor returns.
    init {
        addView(webViewContainer)
        callback.onWebViewAdded()
        callback.onWebViewReady()
    }

    fun addInfoIcon(layout: RelativeLayout) {
        val width = infoIcon.size.width
        val height = infoIcon.size.height
        // Sizes are in dp and converted with the display density; for example, 20.0 dp at density
        // 1.5 gives 30 px, and with no context the density falls back to 1.
        val iconLayout = RelativeLayout.LayoutParams(width.toPx, height.toPx)
        when (infoIcon.position) {
            InfoIcon.Position.TOP_LEFT -> {
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }

            InfoIcon.Position.TOP_RIGHT -> {
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }

            InfoIcon.Position.BOTTOM_LEFT -> {
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            }

            InfoIcon.Position.BOTTOM_RIGHT -> {
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                iconLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }
        // The x margin is used for both left and right and the y margin for both top and bottom,
        // so the same inset applies whichever corner is chosen.
        iconLayout.setMargins(infoIcon.margin.x.toPx, infoIcon.margin.y.toPx,infoIcon.margin.x.toPx,infoIcon.margin.y.toPx)

        val icon = ImageView(context).apply {
            setImageResource(R.drawable.ic_info)
            setOnClickListener(InfoIconClickListener(this@InfoIconWebView))
            visibility = View.GONE
        }

        val job = CoroutineScope(dispatcher).launch {
            // If the fetch returns null, the bundled drawable stays in place; the icon is made
            // visible in either case.
            imageFetcher.loadBitmap(infoIcon.url)?.let {
                icon.setImageBitmap(it)
            }
            icon.visibility = View.VISIBLE
        }.also { job ->
            job.invokeOnCompletion { infoIconDownloadJob = null }
        }
        infoIconDownloadJob = job
        layout.addView(icon, iconLayout)

        // Register the icon as a friendly obstruction of the open measurement ad session
        val omSession = callback.openMeasurementSession
        val sessionTracker = omSession.sessionTracker
        // If the tracker, the ad session or the condition on g is missing, registration is skipped
        // and no exception is thrown.
        if (sessionTracker != null) {
            val adSession = sessionTracker.sessionHolder.adSession
            if (adSession != null) {
                val session = adSession as qd
                if (!session.g) {
                    // The fixed reason text is checked against the pattern in qd.k, and a mismatch
                    // throws IllegalArgumentException.
                    if (!qd.k.matcher("Industry Icon").matches()) {
                        throw IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space")
                    }
                    val obstructions = session.c
                    // Compares by reference, so an entry is added only when no existing one
                    // already holds this icon view.
                    if (obstructions.none { it.a.get() === icon }) {
                        obstructions.add(we(icon))
                    }
                }
            }
        }
    }

    override fun cleanup() {
        // Stops a running download so it cannot show the icon after cleanup.
        infoIconDownloadJob?.cancel()
        infoIconDownloadJob = null
        super.cleanup()
    }

    // Converts a dp value to pixels using the display density, if available
    val Double.toPx: Int
        get() = (this * (context?.resources?.displayMetrics?.density ?: 1f)).roundToInt()
}
