/*
 * Builds Retrofit services backed by an OkHttp client with a 10 MiB disk cache in the app's cache
 * directory and one interceptor that rewrites cache headers. While online, every response is
 * marked cacheable for 60 seconds. While offline, requests are forced to be served only from the
 * cache, accepting entries up to 28 days stale. Each createService call builds a fresh client,
 * cache and Retrofit instance, which is why the repositories call it once per singleton.
 */
package stickers.network;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {

    public static final String URL_Stickers = "https://stickers.example/api-base/";

    /**
     * Rewrites the Cache-Control header of each server response before it reaches the cache, and
     * of each request made while offline so that it is answered from the cache.
     */
    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @NotNull
        @Override
        public Response intercept(@NotNull Chain chain) throws IOException {
            Request request = chain.request();
            // The interceptor is registered twice for two jobs. As a network interceptor, it
            // rewrites server responses before OkHttp stores them. As an application interceptor,
            // it adds only-if-cached to offline requests, because network interceptors are never
            // reached without a connection.
            if (NetworkUtils.isConnected()) {
                Response originalResponse = chain.proceed(request);
                int maxAge = 60;
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                // 60*60*24*28 = 2,419,200 seconds, which is 28 days. With no cached entry, OkHttp
                // answers with an unsuccessful 504 response, which both repositories ignore.
                int maxStale = 60 * 60 * 24 * 28;
                return chain.proceed(request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build());
            }
        }
    };


    private static Retrofit getRetrofit(String URL, Context context) {
        File httpCacheDirectory = new File(context.getCacheDir(), "responses");
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .cache(cache)
                .build();
        // Lenient mode lets Gson accept slightly malformed JSON instead of failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit;
    }


    //This method call inside the repository
    public static <S> S createService(Class<S> serviceClass, String URL, Context context) {
        // The base URL must end with "/" for Retrofit to accept it, so the relative paths in
        // RetrofitApi resolve under it.
        Retrofit retrofit = getRetrofit(URL, context);
        return retrofit.create(serviceClass);
    }

}
