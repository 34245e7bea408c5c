package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery$AllTag;
import com.ironsource.a0$$ExternalSyntheticOutline0;

import java.util.List;

/**
 * Parses one entry of allTags: a required title plus an optional list of tags.
 */
public final class GetFeatureScreenQuery_ResponseAdapter$AllTag implements Adapter {

    public static final GetFeatureScreenQuery_ResponseAdapter$AllTag INSTANCE = new GetFeatureScreenQuery_ResponseAdapter$AllTag();
    public static final List RESPONSE_NAMES = w1.listOf(new String[]{"title", "tags"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        List tags = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 1) {
                Intrinsics.checkNotNull(title);
                return new GetFeatureScreenQuery$AllTag(title, tags);
            } else {
                // Elements use this query's Tag adapter, which itself holds Tag1 lists and Frame
                // lists, so a single entry can carry a deep tree.
                ObjectAdapter objectAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter$Tag.INSTANCE, false);
                tags = (List) a0$$ExternalSyntheticOutline0.m(Adapters._nullable(objectAdapter), reader, customScalarAdapters);
            }
        }
    }
}
