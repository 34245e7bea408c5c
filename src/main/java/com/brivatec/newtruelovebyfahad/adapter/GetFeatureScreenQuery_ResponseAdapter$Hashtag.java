package com.brivatec.newtruelovebyfahad.adapter;

import androidx.work.Operation$1;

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
        Operation$1.checkNotNullParameter(reader, "reader");
        Operation$1.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String title = null;
        // Repeated title keys keep the last value. If none was read, title stays null and the
        // check below rejects it.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        Operation$1.checkNotNull(title);
        return new GetFeatureScreenQuery$Hashtag(title);
    }
}
