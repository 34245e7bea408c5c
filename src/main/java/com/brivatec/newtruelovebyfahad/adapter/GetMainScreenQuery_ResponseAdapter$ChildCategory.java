package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery$Child;
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery$ChildCategory;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one child category of the main-screen query, which nests a list of children.
 */
public final class GetMainScreenQuery_ResponseAdapter$ChildCategory implements Adapter {
  public static final GetMainScreenQuery_ResponseAdapter$ChildCategory INSTANCE = new GetMainScreenQuery_ResponseAdapter$ChildCategory();


  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[] {
      "title",
      "children"
  });
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    String title = null;
    List<GetMainScreenQuery$Child> children = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        case 0: title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters); break;
        // The list and each child may be null. Each child is parsed with the Child adapter.
        case 1: children = (List<GetMainScreenQuery$Child>) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(GetMainScreenQuery_ResponseAdapter$Child.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
        default: {
          // title is required and throws when absent. children may stay null.
          Intrinsics.checkNotNull(title);
          return new GetMainScreenQuery$ChildCategory(
            title,
            children
          );
        }
      }
    }
  }
}
