/*
 * Builds the app-wide API service as a singleton for Hilt. An OkHttp client with a disk cache,
 * 60-second timeouts and the interceptors held by RetrofitClientFilter is handed to Retrofit with
 * a Gson converter. Retrofit then generates the APIUserInterFaceFilters implementation from that
 * interface.
 */
package com.project.filter.di;

import android.content.Context;

import com.project.filter.data.api.APIUserInterFaceFilters;
import com.project.filter.data.api.RetrofitClientFilter;

import java.io.File;
import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Singleton;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
@InstallIn(SingletonComponent.class)
public final class HiltProvider {
    
    public HiltProvider() {
        super();
    }
    
    @Provides
    @Singleton
    public final APIUserInterFaceFilters provideApiService(@ApplicationContext Context appContext) {
        // RetrofitClientFilter serves only as a holder here: its context locates the cache
        // directory, and its interceptors are wired into the client below.
        RetrofitClientFilter filter = new RetrofitClientFilter(appContext);
        // 50 MB HTTP cache in the app's cache directory
        File file = new File(filter.context.getCacheDir(), "dp_maker_cache");
        Cache cache = new Cache(file, 52428800L);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        builder.cache(cache);
        builder.addInterceptor(filter.headerInterceptor);
        builder.addInterceptor(filter.rewriteRequestInterceptor);
        okhttp3.Interceptor responseCacheInterceptor = filter.REWRITE_RESPONSE_CACHE_CONTROL_INTERCEPTOR;
        // Unlike the two above, this is added as a network interceptor, so it sees responses
        // coming from the server before OkHttp's cache stores them.
        builder.addNetworkInterceptor(responseCacheInterceptor);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.photoapp.example/")
                .addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build();
        Object apiService = retrofit.create(APIUserInterFaceFilters.class);
        return (APIUserInterFaceFilters) apiService;
    }
}
