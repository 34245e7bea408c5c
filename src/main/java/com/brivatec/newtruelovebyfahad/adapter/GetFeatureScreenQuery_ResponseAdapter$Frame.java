package com.brivatec.newtruelovebyfahad.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.chartboost.sdk.impl.w1;
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery$Frame;
import com.ironsource.a0$$ExternalSyntheticOutline0;

import java.util.List;

/**
 * Parses one frame of the feature screen. Seven fields are required; tags, hashtag and baseUrl may
 * be null.
 */
public final class GetFeatureScreenQuery_ResponseAdapter$Frame implements Adapter {

    public static final GetFeatureScreenQuery_ResponseAdapter$Frame INSTANCE = new GetFeatureScreenQuery_ResponseAdapter$Frame();
    /**
     * Some keys differ from their local names. "rembg" fills removeBackground, "hashtag" fills
     * hashtags, and "assettype" sits at index 4 although its local is declared first. The switch
     * cases follow the order of this list, not the order of the locals.
     */
    public static final List RESPONSE_NAMES = w1.listOf(new String[]{"id", "title", "thumb", "thumbtype", "assettype", "rembg", "masks", "tags", "hashtag", "baseUrl"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String assetType = null;
        Integer id = null;
        String title = null;
        String thumb = null;
        String thumbType = null;
        Boolean removeBackground = null;
        Integer masks = null;
        String tags = null;
        List hashtags = null;
        String baseUrl = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    id = (Integer) Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    title = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    thumb = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    thumbType = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    assetType = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    removeBackground = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    masks = (Integer) Adapters.IntAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    // Unlike the tags list on a Tag, this tags value is a single nullable string.
                    tags = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 8:
                    ObjectAdapter objectAdapter = new ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter$Hashtag.INSTANCE, false);
                    hashtags = (List) a0$$ExternalSyntheticOutline0.m(Adapters._nullable(objectAdapter), reader, customScalarAdapters);
                    break;
                case 9:
                    baseUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                // id, removeBackground and masks are unboxed to primitives, so each one must be
                // checked non-null before intValue or booleanValue is called. For example, a frame
                // without "masks" stops at that check instead of building a Frame.
                default:
                    Intrinsics.checkNotNull(id);
                    int intValue = id.intValue();
                    Intrinsics.checkNotNull(title);
                    Intrinsics.checkNotNull(thumb);
                    Intrinsics.checkNotNull(thumbType);
                    Intrinsics.checkNotNull(assetType);
                    Intrinsics.checkNotNull(removeBackground);
                    boolean booleanValue = removeBackground.booleanValue();
                    Intrinsics.checkNotNull(masks);
                    return new GetFeatureScreenQuery$Frame(intValue, title, thumb, thumbType, assetType, booleanValue, masks.intValue(), tags, hashtags, baseUrl);
            }
        }
    }
}
