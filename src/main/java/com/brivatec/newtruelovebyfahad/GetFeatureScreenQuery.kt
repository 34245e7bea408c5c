/*
 * Defines a GraphQL query, run through Apollo, that takes no variables and fetches a tree of tag
 * groups, their sub-tags and each sub-tag's frames. Apollo sends the operation text or id, then
 * the generated response adapter parses the JSON into the nested data classes below.
 */
package com.brivatec.newtruelovebyfahad

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.brivatec.newtruelovebyfahad.adapter.GetFeatureScreenQuery_ResponseAdapter

class GetFeatureScreenQuery : Query<GetFeatureScreenQuery.Data> {
  // The query has no state, so all instances are equal.
  override fun equals(other: Any?): Boolean {
    return other != null && other.javaClass == GetFeatureScreenQuery::class.java
  }

  override fun hashCode(): Int {
    // Hashing the class object gives every instance the same hash, which matches equals.
    return GetFeatureScreenQuery::class.hashCode()
  }

  /**
   * Apollo can send this fixed id instead of the full document for persisted queries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // The query takes no variables.
  // Apollo reads the root field only for its normalized cache, which this app does not use.
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Passing false leaves the response unbuffered, so the wrapped adapter reads fields in stream
   * order.
   */
  override fun adapter(): ObjectAdapter<Data> =
      ObjectAdapter(GetFeatureScreenQuery_ResponseAdapter.Data.INSTANCE, false)

  data class Data(
    val allTags: List<AllTag>?
  ) : Query.Data

  data class AllTag(
    val title: String,
    val tags: List<Tag>?
  )

  data class Tag(
    val title: String,
    val tags: List<Tag1>?,
    val frames: List<Frame>?
  )

  /**
   * Only tags, hashtag and baseUrl may be null; the other fields are required.
   */
  data class Frame(
    val id: Int,
    val title: String,
    val thumb: String,
    val thumbtype: String,
    val assettype: String,
    val rembg: Boolean,
    val masks: Int,
    val tags: String?,
    val hashtag: List<com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery.Hashtag>?,
    val baseUrl: String?
  )

  data class Hashtag(
    val title: String
  )

  /**
   * Nested tags select only a title, so they need a separate class from Tag.
   */
  data class Tag1(
    val title: String
  )

  companion object {
    const val OPERATION_ID: String =
        "f567b04001652b3dc5b8879453306eeaf03e7fb20f9832bd461849e99e1aec73"

    const val OPERATION_NAME: String = "getFeatureScreen"

    /**
     * Changing the selection here also requires matching changes to the data classes and the
     * response adapter.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getFeatureScreen { allTags { title tags { title tags { title } frames { id title thumb thumbtype assettype rembg masks tags hashtag { title } baseUrl } } } }"
  }
}
