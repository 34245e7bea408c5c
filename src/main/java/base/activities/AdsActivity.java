/*
 * Loads an adaptive AdMob banner into a FrameLayout supplied by the caller, sized to that
 * container's width in density-independent pixels. A subclass calls loadBanner, which creates the
 * AdView, puts it in the container, gets an anchored adaptive size for the current orientation
 * from getAdSize, and then requests an ad.
 */
package base.activities;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public class AdsActivity  extends AppCompatActivity {
    protected String TAG = "AdmobStatus";
    protected AdView adView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    protected void loadBanner(FrameLayout container) {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.Adaptive_Banner_ID));
        // Clearing the container first means a repeated call replaces the earlier banner instead
        // of adding a second one. After that, adView refers only to the newest view.
        container.removeAllViews();
        container.addView(adView);
        AdSize adSize = getAdSize(container);
        // The size is set before loadAd because an AdView needs its size before it can request an
        // ad.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize(FrameLayout container) {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = container.getWidth();
        // Fall back to the screen width when the container is not laid out yet
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive size API works in dp, so pixels are divided by density. For example, a
        // container 1080 px wide at density 2.75 gives 392.7, and the int cast drops the fraction
        // to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
