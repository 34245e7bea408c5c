// Stand-in for the ads module's request body for cross-promotion requests, which the Hilt graph
// provides to the repository. The stand-in sends no request, so it holds nothing.
package com.example.ads.crosspromo.api.retrofit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MultiPartRequestBody @Inject constructor()
