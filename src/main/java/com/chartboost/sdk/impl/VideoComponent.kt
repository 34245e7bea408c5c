/*
 * Builds and wires the objects used for video download, prefetch, playback surfaces and request
 * bodies from four injected components, each held in a Kotlin lazy so it is created on first read
 * of value and then reused. The lazies refer to one another, and some refer to properties declared
 * further down. This works because no lambda runs until its value is read, which should not happen
 * before the constructor finishes. Many builders share one AtomicReference to the config result,
 * one VideoManager and one network-state checker. The player type read from that config decides
 * which repository getActiveRepository hands out.
 */
package com.chartboost.sdk.impl

import android.content.Context
import android.util.Log
import android.view.SurfaceView
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each builder casts a component to its Impl class, so passing any other implementation throws
 * ClassCastException when that dependency is first read, not at construction.
 */
internal class VideoComponent(androidComponent: AndroidComponent, executorComponent: ExecutorComponent, privacyComponent: PrivacyComponent, trackerComponent: TrackerComponent):
    OptionalSignal {

    private val sdkConfigFactory = configReader

    /**
     * The prefetcher gets the same downloader, player factory, manager and config reference as the
     * rest of this class, so state changed through one is seen by the others.
     */
    val prefetcher = lazy {
        Prefetcher(
            downloader.value,
            getVideoPlayerFactory(),
            getVideoManager(),
            videoRepository(),
            getPlayerRef(),
            (trackerComponent as TrackerComponentImpl).eventTracker(),
        )
    }

    val privacyApi = lazy {
        (privacyComponent as PrivacyComponentImpl).privacyApi
    }

    /**
     * Reading this also creates the VideoManager, player factory, network-state checker and config
     * reference if they do not exist yet.
     */
    val downloader = lazy {
        Downloader(
            (executorComponent as ExecutorComponentImpl).scheduledExecutor(),
            getVideoPlayerFactory(),
            getVideoManager(),
            getEventManager(),
            getPlayerRef(),
            clock.value,
            (trackerComponent as TrackerComponentImpl).eventTracker(),
        )
    }

    /**
     * The network-state checker is passed as the networkStateChecker argument and is the same
     * instance that getEventManager returns.
     */
    private val videoManager = lazy {
        VideoManager(
            scheduledExecutorService = (executorComponent as ExecutorComponentImpl).scheduledExecutor(),
            reportFactory = reportFactory.value,
            networkStateChecker = getEventManager(),
            clock = clock.value,
            mainHandler = (androidComponent as AndroidComponentImpl).mainHandler(),
            networkExecutor = executorComponent.networkExecutor,
            eventTracker = (trackerComponent as TrackerComponentImpl).eventTracker(),
        )
    }

    private val videoTracker = lazy {
        val componentAndroid = androidComponent as AndroidComponentImpl
        VideoPlayerFactory(
            context = componentAndroid.context,
            configResultRef = getPlayerRef(),
        )
    }

    /**
     * Every caller gets the same AtomicReference, so a set on it is visible to every object built
     * from it.
     */
    fun getPlayerRef() = playerRef.value

    fun getVideoManager() = videoManager.value

    fun getVideoPlayerFactory() = videoTracker.value

    fun getEventManager() = eventManager.value

    /**
     * The stored config reference and the network-state checker are passed in under the names
     * configResultRef and clock. No activity tracker is given.
     */
    private val videoRepository = lazy {
        val componentAndroid = androidComponent as AndroidComponentImpl
        RequestBodyFactory(
            context = componentAndroid.context,
            deviceIdentity = androidComponentCache.value,
            clock = getEventManager(),
            configResultRef = getPlayerRef(),
            sharedPreferences = componentAndroid.sharedPreferences(),
            dateUtil = clock.value,
            endpointRepository = contentStore.value,
            sessionStorage = eventTracker.value,
            privacyApi = (privacyComponent as PrivacyComponentImpl).privacyApi,
            currentActivityTracker = null,
            deviceBodyFields = requestQueue.value,
        )
    }

    private val requestQueue =
        lazy {
            val componentAndroid = androidComponent as AndroidComponentImpl
            DeviceBodyFieldsFactory(
                context = componentAndroid.context,
                displayInfo = componentAndroid.displayInfo,
                deviceInfoTracker = componentAndroid.deviceInfo,
            )
        }

    private val reportFactory = lazy { ReportFactory() }

    private val eventManager =
        lazy {
            val componentAndroid = androidComponent as AndroidComponentImpl
            NetworkStateChecker(context = componentAndroid.context)
        }

    private val clock = lazy { EmptyStub() }

    /**
     * Reading this builds the advertising-id chain below, which in turn creates its own two
     * sources.
     */
    private val androidComponentCache =
        lazy {
            val componentAndroid = androidComponent as AndroidComponentImpl
            DeviceIdentity(
                context = componentAndroid.context,
                android = componentAndroid.android,
                advertisingIdProvider = videoSurfaceStore.value,
                appInfoProvider = componentAndroid.appInfo,
            )
        }

    private val contentStore =
        lazy {
            EmptyHolder()
        }

    private val eventTracker =
        lazy {
            SessionStorage(sharedPreferences = (androidComponent as AndroidComponentImpl).sharedPreferences())
        }

    private val playerRef =
        lazy {
            // The config reader runs only once, on first access. Later updates must go through the
            // AtomicReference, not through this lambda.
            val configResult = sdkConfigFactory(androidComponent)
            AtomicReference<ConfigResult?>(configResult)
        }

    internal fun httpCache() =
        httpCache.value

    private val httpCache =
        lazy {
            // Minimum and maximum are equal for both the file count and the last-modified time, so
            // each of these limits has one fixed value rather than a range.
            VideoCachePolicy(
                // 50 MiB
                maxMemoryCacheCapacity = 52428800L,
                minFileCount = 10,
                maxFileCount = 10,
                minLastModifiedTime = 18000L,
                maxLastModifiedTime = 18000L,
                minLastCacheExpireDays = 604800L,
                network = getEventManager(),
            )
        }

    fun videoRepository(): RequestBodyFactory = videoRepository.value

    private val videoSurfaceStore =
        lazy {
            AdvertisingIdProvider(
                adStore = adStore(),
                contentResolverStore = contentResolverStore(),
            )
        }

    private fun adStore() = adStore.value

    private val adStore =
        lazy {
            val componentAndroid = androidComponent as AndroidComponentImpl
            GoogleAdvertisingSource(context = componentAndroid.context)
        }

    private fun contentResolverStore() = contentResolverStore.value

    private val contentResolverStore =
        lazy {
            val componentAndroid = androidComponent as AndroidComponentImpl
            ContentResolverContext(
                context = componentAndroid.context,
                contentResolver = componentAndroid.contentResolver,
            )
        }

    val packageManagerWrapper =
        lazy {
            // The package manager is read from the context only when this wrapper is first
            // requested.
            val context = (androidComponent as AndroidComponentImpl).context

            val packageManager = context.packageManager

            PackageManagerWrapper(packageManager = packageManager)
        }

    /**
     * It shares the HTTP cache policy with the fullscreen repository and runs its work on the
     * shared scheduled executor.
     */
    private val activeRepository = lazy {
        ActiveVideoRepository(
            videoManager = getVideoManager(),
            httpCache = httpCache(),
            eventManager = getEventManager(),
            videoTracker = getVideoPlayerFactory(),
            videoCache = videoCache(),
            videoExecutor = (executorComponent as ExecutorComponentImpl).scheduledExecutor(),
        )
    }

    private val fullscreenRepository = lazy {
        FullscreenVideoRepository(
            videoCache = httpCache(),
            dateUtil = timeProvider.value,
        )
    }

    /**
     * Both branches return lazily built singletons, so repeated calls return the same repository.
     * The when has no else branch, so it compiles only while it covers every constant of the enum.
     */
    fun getActiveRepository(): PlayerRepository {
        val repository = when (activePlayerType.value) {
            VideoPreCachingModel.VideoPlayerType.EXO_PLAYER -> activeRepository()
            VideoPreCachingModel.VideoPlayerType.OLD_EXO_PLAYER -> fullscreenRepository()
        }

        return repository
    }

    private val activePlayerType =
        lazy {
            // A null config result, a missing videoPreCaching or a null videoPlayer all fall back
            // to EXO_PLAYER. For example, an empty reference yields activeRepository.
            val configResult = getPlayerRef().get()
            val preCaching = configResult?.videoPreCaching
            // The choice is cached by the lazy. Setting a new config in the reference later does
            // not change which repository is returned.
            val videoPlayer = preCaching?.videoPlayer ?: VideoPreCachingModel.VideoPlayerType.EXO_PLAYER

            Log.d("e1", "Video player type: $videoPlayer")
            videoPlayer
        }

    internal fun fullscreenRepository() = fullscreenRepository.value

    internal fun activeRepository() = activeRepository.value

    private val videoEventHandler =
        lazy {
            VideoEventHandler(timeProvider.value)
        }

    private val fullscreenSurfaceFactory =
        lazy {
            { _: Context, s: SurfaceView, ad: PlayableAd?, h: MainThreadDispatcher, fc: VideoPlayerFactory ->
                FullscreenSurface(
                    surfaceView = s,
                    ad = ad,
                    activityProvider = h,
                    playbackTickerFactory = sessionFactory.value,
                    videoPlayerFactory = listenerFactory.value,
                    playerFactory = fc,
                )
            }
        }

    private val sessionFactory =
        lazy {
            { ad: PlayableAd?, vp: VideoProgressListener, _: MainThreadDispatcher ->
                PlaybackTicker(
                    ad = ad,
                    videoProgressListener = vp,
                )
            }
        }

    private val videoSurfaceFactory =
        lazy {
            { cxt: Context, s: SurfaceView, ad: PlayableAd?, h: MainThreadDispatcher, _: VideoPlayerFactory ->
                VideoSurface(
                    context = cxt,
                    videoEventHandler = videoEventHandler.value,
                    playerView = s,
                    ad = ad,
                    activityProvider = h,
                    sessionFactory = sessionFactory.value,
                )
            }
        }

    fun videoSurfaceFactory() = videoSurfaceFactory.value

    fun fullscreenSurfaceFactory() = fullscreenSurfaceFactory.value

    private val listenerFactory =
        lazy {
            { va: VideoAsset, l: VideoPlayerListener, d: CoroutineDispatcher, v: VideoPlayerFactory? ->
                VideoPlayer(
                    index = va,
                    listener = l,
                    playerFactory = v,
                    dispatcher = d,
                )
            }
        }

    internal fun videoCache() = videoCache.value

    private val videoCache = lazy { TempFileNames() }

    /**
     * One time provider is shared by the fullscreen repository and the video event handler.
     */
    private val timeProvider = lazy {
        SystemTimeProvider()
    }
}
