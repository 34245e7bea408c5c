package com.brivatec.newtruelovebyfahad

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.brivatec.newtruelovebyfahad.adapter.GetHomeAndTemplateScreenDataQuery_ResponseAdapter
import com.google.firebase.perf.util.Clock

class GetHomeAndTemplateScreenDataQuery : Query<GetHomeAndTemplateScreenDataQuery.Data> {

    data class Category(
        val id: String,
        val title: String,
        val apioption: String?,
        val frames: List<Frame>?,
    )

    data class Data(
        val screens: List<Screen>?,
    ) : Operation.Data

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

    override fun adapter(): Adapter<Data> =
        ObjectAdapter(GetHomeAndTemplateScreenDataQuery_ResponseAdapter.Data, false)

    override fun document(): String = Companion.OPERATION_DOCUMENT

    /**
     * Equality and hashing go by class alone: the query takes no variables, so every instance
     * sends the same request and all instances are interchangeable as cache keys.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Identifies the operation document; it must be regenerated whenever the document text
     * changes.
     */
    override fun id(): String = "95555a4c9d4642f1e590cab0a0e684971903ff9a89b311fc2fe6d4b5e65c06e2"

    override fun name(): String = "getHomeAndTemplateScreenData"

    /**
     * There are no variables, so nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Do nothing.
    }

    companion object Holder {
        // Holds the operation document for this query.
        @JvmField
        val Companion = Clock(3, 0)
    }
}
