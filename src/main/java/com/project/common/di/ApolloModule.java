package com.project.common.di;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.CustomScalarAdapters$Builder;
import com.apollographql.apollo3.api.EmptyExecutionContext;
import com.apollographql.apollo3.internal.DispatchersKt;
import com.apollographql.apollo3.network.http.DefaultHttpEngine;
import com.apollographql.apollo3.network.http.HttpNetworkTransport;
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine;
import com.apollographql.apollo3.network.ws.SubscriptionWsProtocol$Factory;
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport;
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport$Builder;
import com.project.common.repo.api.apollo.ApiService;
import com.project.common.repo.api.apollo.NetworkCallRepo;
import com.singular.sdk.internal.SingularLog;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;

@InstallIn({SingletonComponent.class})
public final class ApolloModule {

    public static final ApolloModule INSTANCE = new ApolloModule();

    private ApolloModule() {
    }

    public final ApiService provideCountryClient(ApolloClient apolloClient) {
        Intrinsics.checkNotNullParameter(apolloClient, "apolloClient");
        return new NetworkCallRepo(apolloClient);
    }

    public final ApolloClient provideApolloClient() {
        CustomScalarAdapters$Builder builder = new CustomScalarAdapters$Builder();
        ArrayList interceptors = new ArrayList();
        ArrayList httpInterceptors = new ArrayList();
        EmptyExecutionContext emptyExecutionContext = EmptyExecutionContext.INSTANCE;
        DefaultIoScheduler defaultDispatcher = DispatchersKt.defaultDispatcher;
        ArrayList httpInterceptorsCopy = new ArrayList();
        httpInterceptorsCopy.clear();
        httpInterceptorsCopy.addAll(httpInterceptors);
        // Both transports use this same endpoint, so a change of address must be made here and at
        // the web socket builder below. The copied HTTP interceptor list is empty, so no HTTP
        // interceptors run.
        HttpNetworkTransport httpTransport = new HttpNetworkTransport(new SingularLog("https://photo-app.example/api"), new DefaultHttpEngine(), httpInterceptorsCopy, false);
        WebSocketNetworkTransport$Builder webSocketBuilder = new WebSocketNetworkTransport$Builder();
        webSocketBuilder.serverUrl("https://photo-app.example/api");
        // The web socket transport cannot be built without a server URL.
        Function1 serverUrl = webSocketBuilder.serverUrl;
        // serverUrl was set just above, so this check only fails if that call is removed.
        if (serverUrl == null) {
            throw new IllegalStateException("No serverUrl specified");
        }
        // The socket speaks the SubscriptionWsProtocol, so the server must accept it for
        // subscriptions to work. 60000 ms is one minute of idle time. The null means no reopen
        // rule is given.
        WebSocketNetworkTransport webSocketTransport = new WebSocketNetworkTransport(serverUrl, webSocketBuilder.headers, new DefaultWebSocketEngine(), 60000L, new SubscriptionWsProtocol$Factory(), null);
        // No custom scalar adapters or client interceptors are registered, so both are empty. Any
        // custom scalar in the schema needs an adapter added to the builder first.
        return new ApolloClient(httpTransport, builder.build(), webSocketTransport, CollectionsKt___CollectionsKt.plus(EmptyList.INSTANCE, interceptors), emptyExecutionContext);
    }
}
