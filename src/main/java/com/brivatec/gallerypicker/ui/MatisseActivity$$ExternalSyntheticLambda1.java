/*
 * Runnable whose work depends on classId. Mode 0 shows the app-open ad and passes a callback that
 * later reschedules this Runnable in mode 1. Any other value reveals the banner container, clears
 * the activity's showAppOpen flag, reloads the banner and preloads the next app-open ad.
 */
package com.brivatec.gallerypicker.ui;

import com.example.ads.admobs.utils.AdsExtensionsKt;

public final class MatisseActivity$$ExternalSyntheticLambda1 implements Runnable {
    public final int classId;
    public final MatisseActivity activity;

    public MatisseActivity$$ExternalSyntheticLambda1(MatisseActivity matisseActivity, int i) {
        this.classId = i;
        this.activity = matisseActivity;
    }

    @Override
    public final void run() {
        MatisseActivity matisseActivity = this.activity;
        switch (this.classId) {
            case 0:
                AdsExtensionsKt.showAppOpen(matisseActivity, new MatisseActivity$$ExternalSyntheticLambda0(matisseActivity, 2));
                return;
            default:
                matisseActivity.binding.bannerContainer.setVisibility(0);
                // showAppOpen is cleared before loadBannerAd so that it requests a banner instead
                // of only hiding the container, unless the user is pro.
                matisseActivity.showAppOpen = Boolean.FALSE;
                matisseActivity.loadBannerAd();
                AdsExtensionsKt.loadAppOpen(matisseActivity, false);
                return;
        }
    }
}
