package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery$Search;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one search result. Unlike the frame adapters, id here is a String and there are only six
 * fields.
 */
public final class GetSearchFramesQuery_ResponseAdapter$Search implements Adapter {
  public static final GetSearchFramesQuery_ResponseAdapter$Search INSTANCE = new GetSearchFramesQuery_ResponseAdapter$Search();


  /**
   * Index order here drives the switch. "baseUrl" is at position 3, before "thumbtype" at 4, which
   * differs from the frame adapters.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "id",
      "title",
      "thumb",
      "baseUrl",
      "thumbtype",
      "tags"
  });
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    String id = null;
    String title = null;
    String thumb = null;
    String baseUrl = null;
    String thumbtype = null;
    String tags = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        case 0: id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        // From here on, thumb, baseUrl, thumbtype and tags all use the nullable adapter, so each
        // may be null or absent.
        case 2: thumb = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 3: baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 4: thumbtype = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 5: tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // Only id and title are required. Either missing makes checkNotNull throw.
          Intrinsics.checkNotNull(id);
          Intrinsics.checkNotNull(title);
          return new GetSearchFramesQuery$Search(
            id,
            title,
            thumb,
            baseUrl,
            thumbtype,
            tags
          );
        }
      }
    }
  }
}
