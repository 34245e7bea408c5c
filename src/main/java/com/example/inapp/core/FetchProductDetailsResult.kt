package com.example.inapp.core

import _COROUTINE._BOUNDARY
import com.android.billingclient.api.zzcd
import com.bumptech.glide.`GlideBuilder$1`

/**
 * Params go to queryProductDetails unchecked; its result is returned as is.
 */
suspend fun GoogleBilling.fetchProductDetailsResult(params: zzcd) =
    _BOUNDARY.queryProductDetails(billingClient, `GlideBuilder$1`(params))
