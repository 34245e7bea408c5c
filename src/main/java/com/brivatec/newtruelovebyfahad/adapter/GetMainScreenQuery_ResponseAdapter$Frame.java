package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery$Frame;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one frame of the main-screen query. Its fields and rules are the same as the home/template
 * query's frame adapter, but it builds GetMainScreenQuery's Frame.
 */
public final class GetMainScreenQuery_ResponseAdapter$Frame implements Adapter {
  public static final GetMainScreenQuery_ResponseAdapter$Frame INSTANCE = new GetMainScreenQuery_ResponseAdapter$Frame();


  /**
   * Case numbers follow this order. For example, "rembg" is at position 7 and is read as a
   * Boolean.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "id",
      "title",
      "thumb",
      "thumbtype",
      "masks",
      "tags",
      "assettype",
      "rembg",
      "baseUrl"
  });
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    Integer id = null;
    String title = null;
    String thumb = null;
    String thumbtype = null;
    Integer masks = null;
    String tags = null;
    String assettype = null;
    Boolean rembg = null;
    String baseUrl = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        case 0: id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 2: thumb = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 3: thumbtype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 4: masks = Adapters.IntAdapter.fromJson(reader, customScalarAdapters); break;
        // tags and baseUrl are the two optional fields, read with the nullable adapter so a JSON
        // null stays null.
        case 5: tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 6: assettype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 7: rembg = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 8: baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // The other seven fields are required. Any one missing makes checkNotNull throw and no
          // Frame is built.
          Intrinsics.checkNotNull(id);
          Intrinsics.checkNotNull(title);
          Intrinsics.checkNotNull(thumb);
          Intrinsics.checkNotNull(thumbtype);
          Intrinsics.checkNotNull(masks);
          Intrinsics.checkNotNull(assettype);
          Intrinsics.checkNotNull(rembg);
          return new GetMainScreenQuery$Frame(
            id,
            title,
            thumb,
            thumbtype,
            masks,
            tags,
            assettype,
            rembg,
            baseUrl
          );
        }
      }
    }
  }
}
