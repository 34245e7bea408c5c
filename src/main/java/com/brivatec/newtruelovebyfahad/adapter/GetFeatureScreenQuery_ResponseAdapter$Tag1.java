package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery$Tag1;

import java.util.List;

/**
 * Parses a sub-tag listed under a tag. Unlike the Tag adapter, it holds only a required title and
 * nests nothing further.
 */
public final class GetFeatureScreenQuery_ResponseAdapter$Tag1 implements Adapter {

    public static final GetFeatureScreenQuery_ResponseAdapter$Tag1 INSTANCE = new GetFeatureScreenQuery_ResponseAdapter$Tag1();
    public static final List RESPONSE_NAMES = w1.listOf("title");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        // A repeated title keeps the last value. A missing one leaves title null for the check
        // below.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        Intrinsics.checkNotNull(title);
        return new GetFeatureScreenQuery$Tag1(title);
    }
}
