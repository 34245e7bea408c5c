// Stand-in for the ads module's cross-promotion web service (Retrofit interface), which the Hilt graph
// provides. The stand-in asks no server anything, so it declares no request.
package com.example.ads.crosspromo.api.retrofit

interface CrossPromoService
