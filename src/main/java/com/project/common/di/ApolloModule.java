/*
 * Hilt module in the singleton component that builds one ApolloClient for the GraphQL endpoint and
 * one ApiService backed by NetworkCallRepo. Dagger passes the provided client into
 * provideCountryClient, so the service and its client live for the whole app.
 */
package com.project.common.di;

import com.apollographql.apollo3.ApolloClient;
import com.project.common.repo.api.apollo.ApiService;
import com.project.common.repo.api.apollo.NetworkCallRepo;
import com.project.common.repo.api.apollo.helper.ApiConstants;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import kotlin.jvm.internal.Intrinsics;

@Module
@InstallIn({SingletonComponent.class})
public final class ApolloModule {

    private ApolloModule() {
    }

    @Provides
    @Singleton
    public static ApiService provideCountryClient(ApolloClient apolloClient) {
        // Throws before the repository is built if Dagger passes a null client.
        Intrinsics.checkNotNullParameter(apolloClient, "apolloClient");
        return new NetworkCallRepo(apolloClient);
    }

    @Provides
    @Singleton
    public static ApolloClient provideApolloClient() {
        // The endpoint comes from the one backend setting (ApiConstants). No custom scalar
        // adapters, interceptors or subscriptions are used.
        return new ApolloClient.Builder().serverUrl(ApiConstants.getGraphqlUrl()).build();
    }
}
