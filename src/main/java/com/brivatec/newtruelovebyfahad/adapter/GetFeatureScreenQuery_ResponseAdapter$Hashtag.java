package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery$Hashtag;

import java.util.List;

/**
 * Parses one hashtag of a feature frame. Its only field is title, which is required.
 */
public final class GetFeatureScreenQuery_ResponseAdapter$Hashtag implements Adapter {

    public static final GetFeatureScreenQuery_ResponseAdapter$Hashtag INSTANCE = new GetFeatureScreenQuery_ResponseAdapter$Hashtag();
    public static final List RESPONSE_NAMES = w1.listOf("title");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        // Repeated title keys keep the last value. If none was read, title stays null and the
        // check below rejects it.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        Intrinsics.checkNotNull(title);
        return new GetFeatureScreenQuery$Hashtag(title);
    }
}
