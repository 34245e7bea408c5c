/*
 * Builds the collaborators for one ad of the given ad type from shared Android, application,
 * render, open measurement, impression and tracker components. Every property in the class body is
 * created lazily on first access and then cached, so constructing the registry does no work, and
 * declaration order does not decide creation order. Some values feed others: the request body
 * factory and clock source go into the ad manager, the view state source into the view holder, and
 * one open measurement session into both the renderer and the loader handler. Mediation may be
 * null and is passed on unchanged.
 */
package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

class AdComponentRegistry(
    private val androidComponent: AndroidComponent,
    private val applicationComponent: ApplicationComponent,
    private val adType: AdType,
    private val renderComponent: RenderComponent,
    private val openMeasurementComponent: OpenMeasurementComponentApi,
    private val mediation: Mediation?,
    private val impressionComponent: ImpressionComponent,
    private val trackerComponent: TrackerComponent,
) {
    /**
     * Reads the application-level network request and clock holders through value only when the
     * asset loader is first needed, not when the registry is built.
     */
    private val assetLoader by lazy {
        AssetLoader(
            applicationComponent.networkRequest.value,
            applicationComponent.clock.value,
            applicationComponent.activeRepository,
            androidComponent.environment(),
            adType
        )
    }
    private val adEventTracker by lazy { AdEventTracker(trackerComponent.eventTracker()) }
    private val viewStateSource by lazy {  ViewStateSource() }

    /**
     * Wraps the single viewStateSource instance held by this registry.
     */
    private val adViewHolder by lazy { AdViewHolder(viewStateSource) }

    private val requestBodyFactory by lazy {
        RequestBodyFactory(
            androidComponent.context,
            applicationComponent.androidComponentCache.value,
            applicationComponent.eventManager,
            applicationComponent.playerRef,
            androidComponent.deviceSettings(),
            applicationComponent.clock.value,
            applicationComponent.contentStore.value,
            applicationComponent.eventTracker.value,
            applicationComponent.privacyConfig.value,
            mediation,
            applicationComponent.requestQueue.value
        )
    }

    private val adManager by lazy {
        // clockSource is declared further down; lazy delegation lets this block use it, because it
        // is initialized on first access here. With a plain initializer it would still be unset at
        // this point.
        AdManager(
            adType,
            applicationComponent.videoPlayerFactory,
            requestBodyFactory,
            applicationComponent.videoManager,
            SimInfo(androidComponent.deviceInfo.value),
            clockSource,
            openMeasurementComponent.contextLazy.value,
            trackerComponent.eventTracker()
        )
    }

    /**
     * Receives the same cached clockSource instance as adManager.
     */
    private val richMediaHandler by lazy { RichMediaHandler(adType,applicationComponent.networkRequest.value, clockSource,trackerComponent.eventTracker()) }

    private val clockSource by lazy { ClockSource(androidComponent.deviceInfo.value) }

    private val videoPlayerState by lazy { VideoPlayerState() }

    /**
     * openMeasurementSession and videoPlayerState are single cached values, so every consumer in
     * this registry gets the same objects.
     */
    private val adRenderer by lazy {
        AdRenderer(
            applicationComponent.videoPlayerFactory,
            applicationComponent.networkRequest.value,
            adViewHolder,
            applicationComponent.packageManagerWrapper.value,
            adType,
            applicationComponent.videoManager,
            applicationComponent.videoRepository,
            mediation,
            openMeasurementComponent.contextLazy.value,
            videoPlayerState,
            openMeasurementSession,
            impressionComponent.viewFactory,
            trackerComponent.eventTracker()
        )
    }

    private val adLoaderHandler by lazy {
        AdLoaderHandler(
            androidComponent.context,
            androidComponent.uiPoster.value,
            applicationComponent.videoPlayerFactory,
            adEventTracker,
            applicationComponent.activeRepository,
            mediation,
            applicationComponent.videoManager,
            openMeasurementSession,
            trackerComponent.eventTracker()
        )

    }

    private val bannerComponent by lazy { BannerComponent(applicationComponent.videoManager,applicationComponent.videoRepository,trackerComponent.eventTracker()) }

    /**
     * clickResultParser is declared after this property, which works only because both are lazy.
     */
    private val nativeBridgeCommand by lazy {
        NativeBridgeCommand(
            androidComponent.uiPoster.value,
            clickResultParser
        )
    }

    private val eventTrackerWrapper by lazy { EventTrackerWrapper(trackerComponent.eventTracker()) }

    private val clickResultParser by lazy {  ClickResultParser() }
    /**
     * Reads serviceLazy.value once and caches the result for the renderer and the loader handler.
     */
    private val openMeasurementSession by lazy { openMeasurementComponent.serviceLazy.value }
}
