// Stand-in for the ads module's kinds of ad placement (com.example.ads.model.AdsClassification),
// with the kinds its callers name.
package com.example.ads.model

enum class AdsClassification {
    INTERSTITIAL,
    NATIVE,
}
