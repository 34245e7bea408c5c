package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.Lists;
import com.brivatec.newtruelovebyfahad.GetTokenMutation$AuthenticateApp;
import com.brivatec.newtruelovebyfahad.GetTokenMutation$Data;

import java.util.List;

public final class GetTokenMutation_ResponseAdapter$Data implements Adapter {
    public static final GetTokenMutation_ResponseAdapter$Data INSTANCE = new GetTokenMutation_ResponseAdapter$Data();
    public static final List<String> RESPONSE_NAMES = Lists.listOf("authenticateApp");

    @Override // com.apollographql.apollo3.api.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        GetTokenMutation$AuthenticateApp authenticateApp = null;
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // The object adapter is wrapped in _nullable, so a JSON null yields null here instead
            // of failing.
            authenticateApp = (GetTokenMutation$AuthenticateApp) Adapters._nullable(new ObjectAdapter(GetTokenMutation_ResponseAdapter$AuthenticateApp.INSTANCE, false)).fromJson(reader, customScalarAdapters);
        }
        // An absent and a null "authenticateApp" both give Data holding null, so callers must
        // check it before reading the token.
        return new GetTokenMutation$Data(authenticateApp);
    }
}
