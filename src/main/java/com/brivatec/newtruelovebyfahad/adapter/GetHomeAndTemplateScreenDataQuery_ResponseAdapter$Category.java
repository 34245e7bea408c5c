package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery$Category;
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery$Frame;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one category object of the home/template query. The Screen adapter uses this shared
 * INSTANCE for each element of its categories list.
 */
public final class GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Category implements Adapter {
  public static final GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Category INSTANCE = new GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Category();


  /**
   * The position in this list is the case number below: selectName returns the index of the field
   * it found. Reordering or inserting names needs the same change in the switch.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "id",
      "title",
      "apioption",
      "frames"
  });
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    String id = null;
    String title = null;
    String apioption = null;
    List<GetHomeAndTemplateScreenDataQuery$Frame> frames = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        case 0: id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 2: apioption = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // Both the list and each entry may be JSON null. Each entry is read by this query's Frame
        // adapter.
        case 3: frames = (List<GetHomeAndTemplateScreenDataQuery$Frame>) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Frame.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
        default: {
          // id and title are required. If either never appeared, checkNotNull throws instead of
          // returning a Category.
          Intrinsics.checkNotNull(id);
          Intrinsics.checkNotNull(title);
          return new GetHomeAndTemplateScreenDataQuery$Category(
            id,
            title,
            apioption,
            frames
          );
        }
      }
    }
  }
}
