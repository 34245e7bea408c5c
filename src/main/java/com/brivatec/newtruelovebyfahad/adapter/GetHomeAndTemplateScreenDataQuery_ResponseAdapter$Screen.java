package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery$Category;
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery$Screen;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one screen of the home/template query. The Data adapter uses this INSTANCE for each entry
 * of "screens".
 */
public final class GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Screen implements Adapter {
  public static final GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Screen INSTANCE = new GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Screen();


  /**
   * Index order here must match the switch cases: "categories" is at position 2.
   */
  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "id",
      "title",
      "categories"
  });
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    String id = null;
    String title = null;
    List<GetHomeAndTemplateScreenDataQuery$Category> categories = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        case 0: id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        // The categories list and each category in it may be null. Each category is parsed by the
        // Category adapter of this query.
        case 2: categories = (List<GetHomeAndTemplateScreenDataQuery$Category>) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(GetHomeAndTemplateScreenDataQuery_ResponseAdapter$Category.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
        default: {
          // id and title must have been read. A missing one makes checkNotNull throw.
          Intrinsics.checkNotNull(id);
          Intrinsics.checkNotNull(title);
          return new GetHomeAndTemplateScreenDataQuery$Screen(
            id,
            title,
            categories
          );
        }
      }
    }
  }
}
