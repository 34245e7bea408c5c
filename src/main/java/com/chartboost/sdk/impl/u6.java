/*
 * Handles the end of playback for one ad unit. a sets a new parse source on the shared m3 and
 * builds a video-complete request. That request carries the location, reward, currency, ad id and
 * cgn, plus both play times in seconds when both are known, and a then hands it to the m3's q2 to
 * send. c$1 only logs for type u$b.g. For type u$c.g it posts the ad, impression id and reward
 * amount to the app's AdCallback through the listener's e.a().
 */
package com.chartboost.sdk.impl;

import androidx.work.Operation$1;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.ironsource.a0$$ExternalSyntheticLambda2;

import kotlin.io.CloseableKt;

public final class u6 implements t6 {
    public final v adUnit;
    public final u adType;
    public final m3 completeRequest;
    public final k0 adUnitRendererImpressionCallback;

    public u6(v adUnit, u adType, m3 completeRequest, k0 adUnitRendererImpressionCallback) {
        Operation$1.checkNotNullParameter(adUnit, "adUnit");
        Operation$1.checkNotNullParameter(adType, "adType");
        Operation$1.checkNotNullParameter(completeRequest, "completeRequest");
        Operation$1.checkNotNullParameter(adUnitRendererImpressionCallback, "adUnitRendererImpressionCallback");
        this.adUnit = adUnit;
        this.adType = adType;
        this.completeRequest = completeRequest;
        this.adUnitRendererImpressionCallback = adUnitRendererImpressionCallback;
    }

    @Override
    public final void a(String location, Float playbackTime, Float totalDuration) {
        Operation$1.checkNotNullParameter(location, "location");
        v unit = this.adUnit;
        String adId = unit.b;
        String cgn = unit.f;
        int rewardAmount = unit.o;
        String rewardCurrency = unit.p;
        Operation$1.checkNotNullParameter(adId, "adId");
        Operation$1.checkNotNullParameter(cgn, "cgn");
        Operation$1.checkNotNullParameter(rewardCurrency, "rewardCurrency");
        be adUnitParseSource = new be(19);
        m3 request = this.completeRequest;
        request.getClass();
        // Each call replaces the m3's d with a new be(19) before the request is built. The t2 then
        // gets the m3 itself and its b and c collaborators.
        request.d = adUnitParseSource;
        t2 videoCompleteRequest = new t2("https://live.chartboost.com", "/api/video-complete", ((da) (ca) request.b).a(), i9.NORMAL, request, (z4) request.c);
        videoCompleteRequest.a("location", location);
        videoCompleteRequest.a("reward", Integer.valueOf(rewardAmount));
        videoCompleteRequest.a("currency-name", rewardCurrency);
        videoCompleteRequest.a("ad_id", adId);
        // This path always sends force_close as false.
        videoCompleteRequest.a("force_close", Boolean.FALSE);
        videoCompleteRequest.a("cgn", cgn);
        // Both values must be present; if either is missing, total_time and playback_time are left
        // out of the request completely.
        if (playbackTime != null && totalDuration != null) {
            // Durations are reported in seconds
            videoCompleteRequest.a("total_time", Float.valueOf(totalDuration.floatValue() / 1000.0f));
            // For example, a playbackTime of 7500 is sent as 7.5.
            videoCompleteRequest.a("playback_time", Float.valueOf(playbackTime.floatValue() / 1000.0f));
            String message = "TotalDuration: " + totalDuration + " PlaybackTime: " + playbackTime;
            // The log shows the raw values from before the division.
            CloseableKt.a("m3", message);
        }
        ((q2) request.a).a(videoCompleteRequest);
    }

    @Override
    public final void c$1() {
        u type = this.adType;
        // Compares the type by identity. Any type other than u$b.g or u$c.g does nothing.
        if (type == u$b.g) {
            CloseableKt.c("u6", "didCompleteInterstitial delegate used to be sent here");
        } else if (type == u$c.g) {
            v unit = this.adUnit;
            String impressionId = unit.d;
            int rewardAmount = unit.o;
            // The impression callback must be an h0 at runtime for this cast to work. When its
            // listener o is null, the completion is dropped and the app gets no callback.
            j0 listener = ((h0) this.adUnitRendererImpressionCallback).o;
            if (listener != null) {
                c callbackHandler = (c) listener;
                Ad ad = callbackHandler.j_3;
                AdCallback adCallback = callbackHandler.k;
                // The lambda is posted through e.a(), so the AdCallback runs there instead of on
                // the calling thread, with the ad, impression id and reward amount taken from the
                // ad unit.
                callbackHandler.e.a().post(new a0$$ExternalSyntheticLambda2(adCallback, ad, impressionId, rewardAmount));
            }
        }
    }
}
