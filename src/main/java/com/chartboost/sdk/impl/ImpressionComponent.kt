/*
 * Builds an ImpressionView from one ImpressionDependency and a host ViewGroup. The view factory
 * hands the same dependency to four stateless mapper objects, and each picks out only the fields
 * its part needs: impression data, lifecycle listener, media progress listener and container.
 * completeRequest reaches all four parts. Each invoke builds fresh objects and keeps no state
 * between calls.
 */
package com.chartboost.sdk.impl

import android.view.ViewGroup

class ImpressionComponent : Cacheable {
    /**
     * Passes this so the factory can reach the private mappers below. It reads them only when
     * invoked, not when it is constructed, so a view built after the component exists sees all
     * four mapper fields set.
     */
    val viewFactory : ImpressionViewFactory = ViewImpressionFactory(this)
    /**
     * Each mapper field holds a singleton object typed as a plain function, so the factory calls
     * it like a lambda.
     */
    private val dataMapper: (ImpressionDependency) -> ImpressionData = ImpressionDataMapper
    private val stateMapper: (ImpressionDependency) -> ViewLifecycleListener = ImpressionStateMapper
    private val infoMapper: (ImpressionDependency) -> MediaProgressListener = ImpressionInfoMapper
    private val containerFactory: (ImpressionDependency, ViewGroup) -> ImpressionContainer = ViewContainerFactory

    /**
     * Implements the two-argument function type itself and looks up the mappers through parent on
     * every call.
     */
    private class ViewImpressionFactory(private val parent: ImpressionComponent) :
        (ImpressionDependency, ViewGroup) -> ImpressionView {
        override fun invoke(
            dep: ImpressionDependency,
            container: ViewGroup
        ) = ImpressionView(
            dependency = dep,
            impressionData = parent.dataMapper(dep),
            stateListener = parent.stateMapper(dep),
            progressListener = parent.infoMapper(dep),
            container = parent.containerFactory(dep, container)
        )
    }

    /**
     * Copies the descriptive fields into an ImpressionDataImpl, including the video URL and both
     * reward values, without checking any of them.
     */
    private object ImpressionDataMapper :
        (ImpressionDependency) -> ImpressionData {
        override fun invoke(dep: ImpressionDependency): ImpressionData {
            return ImpressionDataImpl(
                adUnit = dep.adUnit,
                impressionId = dep.impressionId,
                creative = dep.creative,
                mediaType = dep.mediaType,
                templateParams = dep.templateParams,
                videoUrl = dep.videoUrl,
                rewardCurrency = dep.rewardCurrency,
                rewardAmount = dep.rewardAmount,
                completeRequest = dep.completeRequest,
            )
        }
    }

    /**
     * Renames clickRecorder to cRecorder and impressionTracker to ownerTracker. It shares
     * containerState, containerStyle and stateTracker with the container built by
     * ViewContainerFactory.
     */
    private object ImpressionStateMapper :
        (ImpressionDependency) -> ViewLifecycleListener {
        override fun invoke(dep: ImpressionDependency): ViewLifecycleListener {
            return ImpressionStateImpl(
                adUnit = dep.adUnit,
                cRecorder = dep.clickRecorder,
                videoInfo = dep.videoInfo,
                completeRequest = dep.completeRequest,
                stateTracker = dep.stateTracker,
                container = dep.containerState,
                containerStyle = dep.containerStyle,
                rewardAmount = dep.rewardAmount,
                ownerTracker = dep.impressionTracker,
            )
        }
    }

    /**
     * Of the four mappers, only this video completion tracker receives adType.
     */
    private object ImpressionInfoMapper : (ImpressionDependency) -> MediaProgressListener {
        override fun invoke(dep: ImpressionDependency): MediaProgressListener {
            return VideoCompleteTracker(
                adUnit = dep.adUnit,
                videoInfo = dep.videoInfo,
                adType = dep.adType,
                completeRequest = dep.completeRequest
            )
        }
    }

    /**
     * Passes the caller's ViewGroup on as nativeContainer, next to the dependency's
     * containerLayout resource.
     */
    private object ViewContainerFactory : (ImpressionDependency, ViewGroup) -> ImpressionContainer {
        override fun invoke(
            dep: ImpressionDependency,
            container: ViewGroup
        ): ImpressionContainer {
            return ImpressionContainerImpl(
                container = dep.containerState,
                layoutResource = dep.containerLayout,
                containerStyle = dep.containerStyle,
                nativeContainer = container,
                completeRequest = dep.completeRequest,
                stateTracker = dep.stateTracker,
                rewardCurrency = dep.rewardCurrency
            )
        }
    }
}
