package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery$Data;
import com.ironsource.a0$$ExternalSyntheticOutline0;

import java.util.List;

/**
 * Parses the top-level data of the feature screen query, which holds only the allTags list. The
 * adapter keeps no state, so INSTANCE is shared.
 */
public final class GetFeatureScreenQuery_ResponseAdapter$Data implements Adapter {

    public static final GetFeatureScreenQuery_ResponseAdapter$Data INSTANCE = new GetFeatureScreenQuery_ResponseAdapter$Data();
    public static final List RESPONSE_NAMES = w1.listOf("allTags");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List allTags = null;
        // Index 0 is allTags and any other result ends the loop. A repeated key keeps the last
        // list, and a missing key yields Data with a null list.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter objectAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter$AllTag.INSTANCE, false);
            allTags = (List) a0$$ExternalSyntheticOutline0.m(Adapters._nullable(objectAdapter), reader, customScalarAdapters);
        }
        return new GetFeatureScreenQuery$Data(allTags);
    }
}
