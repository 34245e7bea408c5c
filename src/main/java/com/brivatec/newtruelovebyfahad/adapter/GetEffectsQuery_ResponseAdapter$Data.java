package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetEffectsQuery$Data;
import com.ironsource.a0$$ExternalSyntheticOutline0;

import java.util.List;

/**
 * Parses the top-level data of the effects query. The adapter holds no state, so the single
 * INSTANCE is shared by every call.
 */
public final class GetEffectsQuery_ResponseAdapter$Data implements Adapter {

    public static final GetEffectsQuery_ResponseAdapter$Data INSTANCE = new GetEffectsQuery_ResponseAdapter$Data();
    public static final List RESPONSE_NAMES = w1.listOf("parentCategories");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List parentCategories = null;
        // Index 0 is parentCategories and any other result ends the loop. A repeated key
        // overwrites the earlier list, and a missing key leaves the list null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter(GetEffectsQuery_ResponseAdapter$ParentCategory.INSTANCE, false);
            parentCategories = (List) a0$$ExternalSyntheticOutline0.m(Adapters._nullable(objectAdapter), reader, customScalarAdapters);
        }
        return new GetEffectsQuery$Data(parentCategories);
    }
}
