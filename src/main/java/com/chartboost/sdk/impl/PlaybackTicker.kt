package com.chartboost.sdk.impl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Reports playback position of a video ad at a fixed interval while subscribed. A null ad keeps
 * the ticker running without reporting anything.
 */
internal class PlaybackTicker constructor(
    private val playableAd: PlayableAd?,
    private val videoProgress: VideoProgressListener,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : PlaybackListener {
    private var job: Job? = null

    /**
     * Schedules a task that reports the playback time periodically.
     * Only one subscription at a time is allowed.
     */
    override fun subscribe(interval: Long) {
        // Do not start another ticker if the current one is still running
        if (job != null) return

        job =
            GlobalScope.launch(context = coroutineDispatcher) {
                // The first report comes after one interval
                delay(interval)
                // Runs until unSubscribe cancels the job; each delay is where cancellation takes
                // effect.
                do {
                    val ad = playableAd
                    if (ad != null) {
                        val position = videoProgress.currentPosition()
                        // A non-null ad must be a VideoPlayableAd here; any other type fails the
                        // cast.
                        val videoAd = ad as VideoPlayableAd
                        // Milliseconds to seconds, e.g. 2500 ms gives 2.5.
                        val currentSeconds = position / 1000.0f
                        val durationSeconds = videoAd.videoDuration / 1000.0f
                        val eventSender = videoAd.eventSender
                        if (eventSender != null) {
                            val webView = videoAd.webViewHost?.webView
                            val json = JSONObject()
                            json.put("seconds", currentSeconds)
                            eventSender.sendEvent(
                                "playbackTime",
                                json.toString(),
                                webView,
                                videoAd.location,
                                videoAd.adTypeName,
                            )
                        }
                        // Progress is updated even when there is no event sender.
                        videoAd.updateVideoProgress(durationSeconds, currentSeconds)
                    }
                    delay(interval)
                } while (true)
            }
    }

    /**
     * Cancels the subscribed periodic task if any.
     */
    override fun unSubscribe() {
        job?.cancel()
        // Clearing the job lets a later subscribe start a new ticker.
        job = null
    }
}
