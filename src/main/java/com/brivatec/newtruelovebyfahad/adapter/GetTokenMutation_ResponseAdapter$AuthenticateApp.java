package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetTokenMutation$AuthenticateApp;

import java.util.List;

public final class GetTokenMutation_ResponseAdapter$AuthenticateApp implements Adapter {
    public static final GetTokenMutation_ResponseAdapter$AuthenticateApp INSTANCE = new GetTokenMutation_ResponseAdapter$AuthenticateApp();
    public static final List<String> RESPONSE_NAMES = Lists.listOf("token");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String token = null;
        // Only "token" is read and the loop ends on any other result. A repeated key keeps the
        // last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            token = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // A response without a token fails here with NullPointerException instead of producing an
        // AuthenticateApp with a null token.
        Intrinsics.checkNotNull(token);
        return new GetTokenMutation$AuthenticateApp(token);
    }
}
