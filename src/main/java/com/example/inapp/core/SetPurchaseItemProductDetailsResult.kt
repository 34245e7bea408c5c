package com.example.inapp.core

import _COROUTINE._BOUNDARY
import com.android.billingclient.api.zzcd
import com.bumptech.glide.`GlideBuilder$1`

/**
 * Identical query to fetchProductDetailsResult; the result is returned unchanged.
 */
suspend fun GoogleBilling.setPurchaseItemProductDetailsResult(params: zzcd) =
    _BOUNDARY.queryProductDetails(billingClient, `GlideBuilder$1`(params))
