package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery$Data;
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery$Search;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Root adapter of the search query. It reads the single "search" field.
 */
public final class GetSearchFramesQuery_ResponseAdapter$Data implements Adapter {
  public static final GetSearchFramesQuery_ResponseAdapter$Data INSTANCE = new GetSearchFramesQuery_ResponseAdapter$Data();


  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("search");
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    List<GetSearchFramesQuery$Search> search = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        // The list and each result may be null. Each result is read by the Search adapter.
        case 0: search = (List<GetSearchFramesQuery$Search>) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(GetSearchFramesQuery_ResponseAdapter$Search.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
        // Nothing is checked, so a missing "search" field gives Data with a null list.
        default: {
          return new GetSearchFramesQuery$Data(
            search
          );
        }
      }
    }
  }
}
