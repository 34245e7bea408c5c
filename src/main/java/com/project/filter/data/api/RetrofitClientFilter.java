/*
 * Builds three OkHttp interceptors and keeps the given context. One interceptor passes requests on
 * unchanged, and one adds authorization and JSON accept headers. The third rewrites response
 * caching headers when the server gives no positive max-age. Each interceptor only builds a
 * changed copy of the request or response and calls chain.proceed, so they can be stacked in any
 * order.
 */
package com.project.filter.data.api;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetrofitClientFilter {
    public final Context context;
    public final Interceptor headerInterceptor;
    public final Interceptor REWRITE_RESPONSE_CACHE_CONTROL_INTERCEPTOR;
    public final Interceptor rewriteRequestInterceptor;

    public RetrofitClientFilter(Context context) {
        this.context = context;
        // Requests go on as they are; the response interceptor below decides how long answers are
        // cached.
        this.rewriteRequestInterceptor = chain -> chain.proceed(chain.request());
        // addHeader appends rather than replaces, so a request that already carries Authorization
        // or Accept ends up with two values for that header.
        this.headerInterceptor = new Interceptor() {
            public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("Authorization", "Bearer <API_TOKEN>");
                builder.addHeader("Accept", "application/json");
                return chain.proceed(builder.build());
            }
        };
        this.REWRITE_RESPONSE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
            public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Response proceed = chain.proceed(chain.request());
                // Logs every response's headers before any rewriting.
                Log.i("retroReq", "my Request or Response: " + proceed.headers());
                // maxAgeSeconds is -1 when the header has no max-age, so both a missing and a zero
                // max-age fall through to the rewrite below.
                if (proceed.cacheControl().maxAgeSeconds() > 0) {
                    return proceed;
                }
                Response.Builder builder = proceed.newBuilder();
                builder.removeHeader("Pragma");
                builder.removeHeader("Expires");
                // Gives "max-age=600, only-if-cached, max-stale=0", that is 600 seconds or ten
                // minutes; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                String format = String.format(Locale.ENGLISH, "max-age=%d, only-if-cached, max-stale=%d", 600L, 0);
                builder.header("Cache-Control", format);
                return builder.build();
            }
        };
    }
}
