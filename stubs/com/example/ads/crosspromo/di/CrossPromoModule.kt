// Stand-in for the ads module's Hilt module for cross-promotion (com.example.ads.crosspromo.di),
// written from the Hilt graph that uses it: an HTTP cache and client, a Retrofit instance and the
// service. The stand-in's repository never calls the service; the base address is this machine.
package com.example.ads.crosspromo.di

import android.content.Context
import com.example.ads.crosspromo.api.retrofit.CrossPromoService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CrossPromoModule {

    @Provides
    fun getCache(@ApplicationContext context: Context): Cache =
        Cache(File(context.cacheDir, "cross_promo"), 5L * 1024 * 1024)

    @Provides
    @Singleton
    fun getCrossPromoOkHttpClient(@ApplicationContext context: Context, cache: Cache): OkHttpClient =
        OkHttpClient.Builder().cache(cache).build()

    @Provides
    @Singleton
    fun getCrossPromoRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder().baseUrl("http://localhost/").client(client).build()

    @Provides
    @Singleton
    fun provideCrossPromoApiInterface(retrofit: Retrofit): CrossPromoService =
        retrofit.create(CrossPromoService::class.java)
}
