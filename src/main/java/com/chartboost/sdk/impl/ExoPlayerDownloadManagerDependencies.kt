/*
 * Bundles the defaults and factory lambdas that build a video precache pipeline: a SimpleCache
 * over the precache directory with an eviction policy taken from the video cache policy, a
 * DownloadManager that fills that cache, and a CacheDataSource factory that only reads from it.
 * Default values reach into SdkHolder and cast its platform and container, so building with
 * defaults needs an AndroidPlatform and a DependencyContainer already in place, or a
 * ClassCastException is thrown. Each lambda can be swapped through the constructor.
 */
package com.chartboost.sdk.impl

import android.content.Context
import com.google.android.exoplayer2.database.DefaultDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors

/**
 * Defaults are evaluated on each construction, so every instance without overrides gets its own
 * DefaultHttpDataSource.Factory and reads SdkHolder at that moment.
 */
internal data class ExoPlayerDownloadManagerDependencies(
    val context: Context = (SdkHolder.sdkCentralRef.platform as AndroidPlatform).context.applicationContext,
    val videoCachePolicy: VideoCachePolicy = (SdkHolder.sdkCentralRef.container as DependencyContainer).httpCache.value,
    val fileCachingFactory: (Context) -> FileCachingManager = { c -> FileCachingManager(c) },
    val cacheFactory: (FileCachingManager, VideoCachePolicy, DefaultDatabaseProvider, VideoCacheEvictor.Callback) -> SimpleCache = { fc, vcp, dp, c ->
        val f = VideoCacheEvictor(vcp.video, c)
        SimpleCache(fc.precacheDirectory, f, dp)
    },
    val cacheDataSourceFactoryFactory: (Cache, DefaultHttpDataSource.Factory) -> CacheDataSource.Factory = { cache, factory ->
        CacheDataSource.Factory().apply {
            // On a cache miss, data comes from the upstream HTTP factory and is not stored, so
            // filling the cache is left to the DownloadManager built over the same cache.
            setCache(cache)
            setUpstreamDataSourceFactory(factory)
            setCacheWriteDataSinkFactory(null) // do not write
            setCacheIsReadOnly(true) // do not write
        }
    },
    val httpDataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory(),
    val downloadManagerFactory: (Context, DefaultDatabaseProvider, Cache, DefaultHttpDataSource.Factory, DownloadManager.Listener) -> DownloadManager = { c, dp, ca, hf, l ->
        DownloadManager(c, dp, ca, hf, Executors.newFixedThreadPool(2)).apply {
            // Only one download runs at a time, even though the executor has two threads.
            maxParallelDownloads = 1
            // The listener is attached before the manager is returned, so the caller gets every
            // later download state change.
            addListener(l)
        }
    },
    val databaseProviderFactory: (Context) -> DefaultDatabaseProvider = { context: Context ->
        DefaultDatabaseProvider(VideoDatabaseHelper(context, 0))
    },
    val setCookieHandler: () -> Unit = { CookieHandler.setDefault(CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }) },
    val fakePrecacheFilesManagerFactory: (FileCachingManager) -> FileCachingHolder = { fc -> FileCachingHolder(fc) }
)
