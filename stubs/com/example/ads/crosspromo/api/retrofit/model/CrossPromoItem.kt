// Stand-in for one cross-promotion entry of the ads module
// (com.example.ads.crosspromo.api.retrofit.model.CrossPromoItem), with the fields its callers read.
package com.example.ads.crosspromo.api.retrofit.model

data class CrossPromoItem(
    val title: String? = null,
    val link: String? = null,
    val adType: String? = null,
)
