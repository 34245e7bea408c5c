package com.brivatec.newtruelovebyfahad.adapter;

import androidx.work.Operation$1;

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
        Operation$1.checkNotNullParameter(reader, "reader");
        Operation$1.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        // A repeated title keeps the last value. A missing one leaves title null for the check
        // below.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        Operation$1.checkNotNull(title);
        return new GetFeatureScreenQuery$Tag1(title);
    }
}
