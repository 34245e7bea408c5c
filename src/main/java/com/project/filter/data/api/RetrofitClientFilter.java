package com.project.filter.data.api;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.vungle.ads.internal.network.VungleApiClient$$ExternalSyntheticLambda0;

import java.util.Arrays;
import java.util.Locale;

import kotlin.UInt$Companion;

import okhttp3.Headers$Builder;
import okhttp3.Interceptor;
import okhttp3.Interceptor$Chain;
import okhttp3.Request;
import okhttp3.Request$Builder;
import okhttp3.Response;
import okhttp3.Response$Builder;
import okhttp3.internal.http.RealInterceptorChain;

public final class RetrofitClientFilter {
    public final Context context;
    public final Interceptor headerInterceptor;
    public final Interceptor REWRITE_RESPONSE_CACHE_CONTROL_INTERCEPTOR;
    public final VungleApiClient$$ExternalSyntheticLambda0 rewriteRequestInterceptor;

    public RetrofitClientFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.rewriteRequestInterceptor = new VungleApiClient$$ExternalSyntheticLambda0(this, 1);
        // Every request passing through gets bearer Authorization and JSON Accept headers. OkHttp
        // requests are immutable, so a rebuilt copy is sent on.
        this.headerInterceptor = new Interceptor() {
            public final Response intercept(Interceptor$Chain chain) {
                Request request = ((RealInterceptorChain) chain).request;
                request.getClass();
                Request$Builder builder = new Request$Builder(request);
                builder.addHeader("Authorization", "Bearer <API_TOKEN>");
                builder.addHeader("Accept", "application/json");
                return ((RealInterceptorChain) chain).proceed(builder.build());
            }
        };
        this.REWRITE_RESPONSE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
            public final Response intercept(Interceptor$Chain chain) {
                Response proceed = ((RealInterceptorChain) chain).proceed(((RealInterceptorChain) chain).request);
                Log.i("retroReq", "my Request or Response: " + proceed.headers);
                // A positive max-age passes through untouched. OkHttp reports a missing max-age as
                // -1, so that case and zero both get rewritten.
                if (proceed.cacheControl().maxAgeSeconds > 0) {
                    return proceed;
                }
                Response$Builder builder = new Response$Builder(proceed);
                builder.headers.removeAll("Pragma");
                builder.headers.removeAll("Expires");
                builder.headers.removeAll("Cache-Control");
                // This yields "max-age=600, only-if-cached, max-stale=0", which lets the response
                // be cached for ten minutes. Locale.ENGLISH keeps the digits ASCII.
                String format = String.format(Locale.ENGLISH, "max-age=%d, only-if-cached, max-stale=%d", Arrays.copyOf(new Object[]{600L, 0}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                Headers$Builder builder2 = builder.headers;
                builder2.getClass();
                UInt$Companion.checkName("Cache-Control");
                UInt$Companion.checkValue(format, "Cache-Control");
                // The value is replaced rather than appended, so exactly one Cache-Control header
                // remains.
                builder2.removeAll("Cache-Control");
                builder2.addLenient$okhttp("Cache-Control", format);
                return builder.build();
            }
        };
    }
}
