package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery$Frame;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one frame of the home/template query. It has the same nine fields as the main-screen
 * query's frame adapter but builds this query's own Frame type.
 */
public final class GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Frame implements Adapter {
  public static final GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Frame INSTANCE = new GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Frame();


  /**
   * Case numbers follow this order. For example, "masks" is at position 4, so case 4 reads it as
   * an Int.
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
        // tags, and baseUrl in case 8, are the only fields read with a nullable adapter, so a JSON
        // null there stays null.
        case 5: tags = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 6: assettype = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 7: rembg = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 8: baseUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        default: {
          // Seven fields are required. If a frame lacks any of them, checkNotNull throws out of
          // this method instead of skipping that frame. Fields never seen keep their initial null,
          // so only this check catches an absent key.
          Intrinsics.checkNotNull(id);
          Intrinsics.checkNotNull(title);
          Intrinsics.checkNotNull(thumb);
          Intrinsics.checkNotNull(thumbtype);
          Intrinsics.checkNotNull(masks);
          Intrinsics.checkNotNull(assettype);
          Intrinsics.checkNotNull(rembg);
          return new GetHomeAndTemplateScreenDataQuery$Frame(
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
