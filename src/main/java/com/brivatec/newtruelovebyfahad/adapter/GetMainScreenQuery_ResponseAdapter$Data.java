package com.brivatec.newtruelovebyfahad.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery$ChildCategory;
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery$Data;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Root adapter of the main-screen query. Its only field is "childCategories".
 */
public final class GetMainScreenQuery_ResponseAdapter$Data implements Adapter {
  public static final GetMainScreenQuery_ResponseAdapter$Data INSTANCE = new GetMainScreenQuery_ResponseAdapter$Data();


  public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("childCategories");
  @Override public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters)  {
    List<GetMainScreenQuery$ChildCategory> childCategories = null;
    while (true) {
      int selectName = reader.selectName(RESPONSE_NAMES);
      switch (selectName) {
        // The list and each element may be null. A repeated key keeps only the last value read.
        case 0: childCategories = (List<GetMainScreenQuery$ChildCategory>) Adapters._nullable(new ListAdapter(Adapters._nullable(new ObjectAdapter(GetMainScreenQuery_ResponseAdapter$ChildCategory.INSTANCE, false)))).fromJson(reader, customScalarAdapters); break;
        // No field is checked, so a response lacking "childCategories" yields Data holding null.
        default: {
          return new GetMainScreenQuery$Data(
            childCategories
          );
        }
      }
    }
  }
}
