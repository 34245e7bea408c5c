package com.example.inapp.core

import _COROUTINE._BOUNDARY
import com.android.billingclient.api.zzcd
import com.bumptech.glide.`GlideBuilder$1`

/**
 * Same call as fetchProductDetailsResult; params are forwarded without validation.
 */
suspend fun GoogleBilling.fetchProductDetailsInAppResult(params: zzcd) =
    _BOUNDARY.queryProductDetails(billingClient, `GlideBuilder$1`(params))
