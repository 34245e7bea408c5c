package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery$Tag;
import com.ironsource.a0$$ExternalSyntheticOutline0;

import java.util.List;

/**
 * Parses one tag: a required title, plus a list of Tag1 sub-tags and a list of frames, both of
 * which may be null.
 */
public final class GetFeatureScreenQuery_ResponseAdapter$Tag implements Adapter {

    public static final GetFeatureScreenQuery_ResponseAdapter$Tag INSTANCE = new GetFeatureScreenQuery_ResponseAdapter$Tag();
    public static final List RESPONSE_NAMES = w1.listOf(new String[]{"title", "tags", "frames"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        List tags = null;
        List frames = null;
        while (true) {
            int selectName = reader.selectName(RESPONSE_NAMES);
            if (selectName == 0) {
                title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName == 1) {
                ObjectAdapter objectAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter$Tag1.INSTANCE, false);
                tags = (List) a0$$ExternalSyntheticOutline0.m(Adapters._nullable(objectAdapter), reader, customScalarAdapters);
            } else if (selectName != 2) {
                Intrinsics.checkNotNull(title);
                return new GetFeatureScreenQuery$Tag(title, tags, frames);
            } else {
                // These frames use this query's Frame adapter, not the effects one, so they have
                // different required fields.
                ObjectAdapter objectAdapter2 = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter$Frame.INSTANCE, false);
                frames = (List) a0$$ExternalSyntheticOutline0.m(Adapters._nullable(objectAdapter2), reader, customScalarAdapters);
            }
        }
    }
}
