// Stand-in for the ads module's cross-promotion repository (com.example.ads.crosspromo.api), written
// from its callers and the Hilt graph that builds it. It asks no server: every request is answered
// with no promotions.
package com.example.ads.crosspromo.api

import androidx.lifecycle.MutableLiveData
import com.example.ads.crosspromo.api.retrofit.CrossPromoService
import com.example.ads.crosspromo.api.retrofit.MultiPartRequestBody
import com.example.ads.crosspromo.api.retrofit.helper.Response
import com.example.ads.crosspromo.api.retrofit.model.CrossPromoItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CrossPromoCallRepo @Inject constructor(
    private val crossPromoService: CrossPromoService,
    private val multiPartRequestBody: MultiPartRequestBody,
) {
    /** The last answer; null until the first request. */
    @JvmField
    val _crossPromoBody = MutableLiveData<Response<List<CrossPromoItem>>>()

    fun getCrossPromoAds(packageName: String) {
        _crossPromoBody.postValue(Response(emptyList()))
    }
}
