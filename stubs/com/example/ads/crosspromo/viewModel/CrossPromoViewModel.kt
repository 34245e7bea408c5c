// Stand-in for the ads module's cross-promotion view-model, written from its callers and the Hilt graph
// that builds it (application and repository).
package com.example.ads.crosspromo.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.example.ads.crosspromo.api.CrossPromoCallRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CrossPromoViewModel @Inject constructor(
    application: Application,
    @JvmField val crossPromoCallRepo: CrossPromoCallRepo,
) : AndroidViewModel(application) {

    /** Asks for the promotions shown to users of [packageName]; the answer lands in the repository. */
    fun getCrossPromoAds(packageName: String) {
        crossPromoCallRepo.getCrossPromoAds(packageName)
    }
}
