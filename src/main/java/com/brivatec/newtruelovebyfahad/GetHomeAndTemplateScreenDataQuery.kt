/*
 * Defines a GraphQL query without variables that fetches the home and template screens: Apollo
 * sends OPERATION_DOCUMENT, and the response adapter parses the JSON into Data, then Screen,
 * Category and Frame in nested lists. The query itself carries no state, so every instance behaves
 * the same.
 */
package com.brivatec.newtruelovebyfahad

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.brivatec.newtruelovebyfahad.adapter.GetHomeAndTemplateScreenDataQuery_ResponseAdapter

class GetHomeAndTemplateScreenDataQuery : Query<GetHomeAndTemplateScreenDataQuery.Data> {

    data class Category(
        val id: String,
        val title: String,
        val apioption: String?,
        val frames: List<Frame>?,
    )

    /**
     * The list is nullable at each level (screens, categories, frames), so callers must handle
     * null before iterating.
     */
    data class Data(
        val screens: List<Screen>?,
    ) : Query.Data

    data class Frame(
        val id: Int,
        val title: String,
        val thumb: String,
        val thumbtype: String,
        val masks: Int,
        val tags: String?,
        val assettype: String,
        val rembg: Boolean,
        val baseUrl: String?,
    )

    data class Screen(
        val id: String,
        val title: String,
        val categories: List<Category>?,
    )

    /**
     * The false argument leaves the response unbuffered, so the adapter reads fields in the order
     * they arrive.
     */
    override fun adapter(): Adapter<Data> =
        ObjectAdapter(GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Data.INSTANCE, false)

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * With no fields or variables, every instance equals every other, and hashCode agrees by
     * hashing only the class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = "95555a4c9d4642f1e590cab0a0e684971903ff9a89b311fc2fe6d4b5e65c06e2"

    override fun name(): String = "getHomeAndTemplateScreenData"

    /**
     * There are no variables, so nothing is written.
     */
    // Apollo reads the root field only for its normalized cache, which this app does not use.
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Do nothing.
    }

    companion object {
        // The operation document: the fields GetHomeAndTemplateScreenDataQuery_ResponseAdapter reads.
        const val OPERATION_DOCUMENT: String =
            "query getHomeAndTemplateScreenData { screens { id title categories { id title apioption frames { id title thumb thumbtype masks tags assettype rembg baseUrl } } } }"
    }
}
