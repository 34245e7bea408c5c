/*
 * Gson-mapped parameters naming a category id and an access code, with paging defaults of index 0
 * and limit 100.
 */
package com.project.text.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class HeaderResultModel(
    @SerializedName("cat_id")
    var cat_id: Int? = 0,

    @SerializedName("access")
    var access: String? = "21",

    @SerializedName("index")
    var index: String? = "0",

    @SerializedName("limit")
    var limit: String? = "100"
)
