/*
 * Base screen for photo-effect activities: a subclass supplies the layout, and this class wires up
 * the toolbar, the bottom action bar, a plain effect image view and a masked sticker preview built
 * from two maskable frames. Subclasses call onBottomActionClick to switch the done and proceed
 * buttons between applying a sub-tool and finishing the whole effect. They leave the finished
 * image in the static effectBitmap. Finishing runs doneEffects, which saves that bitmap off the UI
 * thread, may show an interstitial, and then either opens the share screen or returns the file to
 * the editor, depending on the effectsExtra intent extra.
 */
package base.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.appcontroller.AppController;
import base.classes.AppConstants;
import base.interfaces.BottomActionsListener;
import base.multitouch_listener.MultiTouchListener;
import base.utils.SaveImageUtils;
import base.views.BottomActions;
import base.views.CollageMakerToolbar;
import base.views.CustomImageView;
import base.views.MaskableFrameLayout;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.xiaopo.flying.sticker.StickerView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.io.File;

public abstract class EffectsBaseActivity extends BaseActivity implements BottomActionsListener {

    protected CustomImageView effectImageview;
    protected BottomActions bottomActions;

    BottomActionsListener bottomActionsListener;
    StickerView maskLayout;

    protected MaskableFrameLayout maskDST_IN;
    protected MaskableFrameLayout maskBlendable;
    protected CustomImageView maskedImageView;
    protected FrameLayout adContainerView;

    private KProgressHUD waitDialogue;
    String fragmentName;
    private InterstitialAd interstitialAd;
    /**
     * Static, so it outlives this activity. doneEffects saves whatever it holds when done is
     * pressed, and startIntentNow hands it to EditorActivity, so subclasses must set it before the
     * done action.
     */
    public static Bitmap effectBitmap;
    public static Bitmap originalEffectBitmap;
    Animation pulse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // A method reference to this activity's own onBottomActionClick, so components given this
        // listener route their clicks back here.
        bottomActionsListener = this::onBottomActionClick;
        fragmentName = getCustomStringExtras(AppConstants.effectNameExtra);
        hideActionBar();
        setupToolbar();
        effectImageview = findViewById(R.id.effectImageView);
        bottomActions = findViewById(R.id.bottomActions);
        maskLayout = findViewById(R.id.maskLayout);
        maskDST_IN = findViewById(R.id.maskDST_IN);
        maskBlendable = findViewById(R.id.maskBlendable);
        maskedImageView = findViewById(R.id.maskedImageView);

        // Loaded once and reused: the Effects state with a direct open starts it on the done
        // button, and every other state cancels it.
        pulse = AnimationUtils.loadAnimation(this, R.anim.pulse);

        // Ads load only for non-pro users; otherwise adContainerView and interstitialAd stay null,
        // and the done flow navigates straight away.
        if (!AppController.isProVersion) {
            adContainerView = findViewById(R.id.ad_view_container);
            loadBanner(adContainerView);
            loadInterstitialAd();
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * The back button goes through onBackPressed, which only finishes. In the editor flow the
     * caller therefore gets the platform default RESULT_CANCELED.
     */
    protected void setupToolbar() {
        toolbar = findViewById(R.id.toolbarCollage);
        toolbar.setTitle(getString(R.string.Effects));
        toolbar.showDoneButton(true);
        toolbar.setOnBackClickListener(activityfinishClickListener);
    }

    /**
     * "Effects" is the top-level state, where done and proceed both start the save flow through
     * doneEffectsListener. Any other name is a sub-tool whose own proceed listener applies it,
     * with the done text set to Apply. For example, a direct open shows a pulsing Save, and an
     * open from the editor shows Done with no pulse. The cross listener is always the one passed
     * in.
     */
    @Override
    public void onBottomActionClick(String actionName, View.OnClickListener proceedClickListener, View.OnClickListener crossClickListener) {
        bottomActions.setTitle(actionName);
        bottomActions.showCrossButton(true);
        bottomActions.showProceedButton(true);
        bottomActions.setCrossClickListener(crossClickListener);
        if (actionName.equals("Effects")) {
            // The effectsExtra extra must be present, because equals is called on the returned
            // string. If it matches neither constant, the done text is left unchanged, but the
            // listeners are still set.
            if (getCustomStringExtras(AppConstants.effectsExtra).equals(AppConstants.openDirectEffects)) {
                toolbar.setDoneText(getString(R.string.Save));
                toolbar.getDoneButton().startAnimation(pulse);

            } else if (getCustomStringExtras(AppConstants.effectsExtra).equals(AppConstants.openEffectsFromEditor)) {
                toolbar.setDoneText(getString(R.string.Done));
                pulse.cancel();
            }
            toolbar.setOnDoneClickListener(doneEffectsListener);
            bottomActions.setOnProceedClickListener(doneEffectsListener);

        } else {

            pulse.cancel();
            toolbar.setDoneText(getString(R.string.Apply));
            toolbar.setOnDoneClickListener(proceedClickListener);
            bottomActions.setOnProceedClickListener(proceedClickListener);
        }

    }

    /**
     * The touch listener is attached only while the caller wants the masked image to take
     * gestures. cancelMaskImageTouch detaches it by setting the listener to null.
     */
    public void activeMaskImageTouch() {
        maskedImageView.setOnTouchListener(new MultiTouchListener(getApplicationContext(), maskedImageView));
    }

    public void cancelMaskImageTouch() {
        maskedImageView.setOnTouchListener(null);
    }

    protected final View.OnClickListener activityfinishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    protected final View.OnClickListener doneEffectsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new doneEffects().execute();
        }
    };

    public void updateImageView(Bitmap bitmap) {
        effectImageview.setImageBitmap(bitmap);
    }

    /**
     * Inner, non-static task, so it reads effectBitmap and the activity's intent, and it drives
     * navigation on completion.
     */
    class doneEffects extends AsyncTask<Void, String, File> {


        String rootPath;

        public doneEffects() {
        }

        /**
         * Runs on the UI thread before the save. It creates waitDialogue, which onPostExecute
         * dismisses, and picks the save subfolder: index 0 for a direct open, index 2 for an open
         * from the editor.
         */
        public void onPreExecute() {
            showWaitDialogue("Processing...");
            if (getCustomStringExtras(AppConstants.effectsExtra).equals(AppConstants.openDirectEffects)) {
                rootPath = AppConstants.subFolder[0];

            } else if (getCustomStringExtras(AppConstants.effectsExtra).equals(AppConstants.openEffectsFromEditor)) {
                rootPath = AppConstants.subFolder[2];
            }
        }

        /**
         * Returns null when there is no effectBitmap or when the save utility returns no path.
         * onPostExecute treats null as failure.
         */
        public File doInBackground(Void[] voids) {

            File imageFile = null;
            if (effectBitmap != null) {
                String filePath = SaveImageUtils.saveImageToGallery(EffectsBaseActivity.this, effectBitmap, rootPath);
                imageFile = filePath != null ? new File(filePath) : null;
            }
            return imageFile;
        }


        /**
         * After a successful save with a loaded interstitial, navigation waits for the ad
         * callback. Both dismissal and failure-to-show drop the used ad, preload the next one and
         * then continue. An exception while showing continues at once, so the user always moves
         * on.
         */
        public void onPostExecute(final File result) {

            waitDialogue.dismiss();
            if (result == null) {
                showErrorToast("Oop! Something went wrong");
                return;
            }

            try {
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            loadInterstitialAd();
                            startIntentNow(result);
                        }
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the ad reference to null so you don't show the ad a second time.
                            interstitialAd = null;
                            loadInterstitialAd();
                            startIntentNow(result);
                            Log.d(TAG, "The ad was dismissed.");
                        }

                    });
                    interstitialAd.show(EffectsBaseActivity.this);
                } else startIntentNow(result);
            } catch (Exception e) {
                startIntentNow(result);
            }
        }
    }

    /**
     * A direct open keeps this activity and opens SaveAndShareActivity with the saved path and
     * shareFromEditor true. An open from the editor puts the bitmap in
     * EditorActivity.processedBitmap, returns the file URI and path with RESULT_OK, and finishes
     * with a fade transition.
     */
    private void startIntentNow(final File result) {
        if (getCustomStringExtras(AppConstants.effectsExtra).equals(AppConstants.openDirectEffects)) {
            Intent i = new Intent(EffectsBaseActivity.this, SaveAndShareActivity.class);
            i.putExtra("savedImagePath", result.getAbsolutePath());
            i.putExtra("shareFromEditor", true);
            startActivity(i);
        } else if (getCustomStringExtras(AppConstants.effectsExtra).equals(AppConstants.openEffectsFromEditor)) {


            EditorActivity.processedBitmap = effectBitmap;
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(result));
            intent.putExtra("effectImagePath", result.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
            Animatoo.animateFade(EffectsBaseActivity.this);

        }
    }

    /**
     * The spinner cannot be cancelled and dims the background by half. The instance is kept so
     * that onPostExecute can dismiss it.
     */
    private void showWaitDialogue(String meggage) {
        waitDialogue = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(meggage)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * A null image leaves the preview untouched. The shape is loaded into the DST_IN frame, and
     * the overlay into the blendable frame with the given Porter-Duff mode. Masks arrive
     * asynchronously through Glide, so they may appear after this returns. Exceptions are caught
     * and ignored.
     */
    public void setMaskEffect(Bitmap image, Drawable maskShape, Drawable overlay, PorterDuff.Mode porterduffMode) {
        try {
            if (image != null) {
                maskedImageView.setImageBitmap(image);
                setMask(maskShape, maskDST_IN);
                setMask(overlay, maskBlendable);
                maskBlendable.setPorterDuffXferMode(porterduffMode);

            }
        } catch (Exception e) {

        }

    }

    /**
     * The ratio uses the ConstraintLayout dimensionRatio format, such as "4:5", and null falls
     * back to "1:1". The cast requires maskLayout's parent to be a ConstraintLayout. A non-null
     * ratio with a null maskLayout does nothing.
     */
    public void setMaskRatio(String ratio) {
        if (ratio != null && maskLayout != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) maskLayout.getLayoutParams();
            params.dimensionRatio = ratio;
            maskLayout.setLayoutParams(params);
        } else if (ratio == null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) maskLayout.getLayoutParams();
            params.dimensionRatio = "1:1";
            maskLayout.setLayoutParams(params);
        }
    }

    public void updateMaskedImageView(Bitmap bitmap) {
        maskedImageView.setImageBitmap(bitmap);
    }

    /**
     * Glide delivers the loaded drawable on the main thread to the frame's setMask. onLoadCleared
     * does nothing, so the frame keeps its last mask.
     */
    private void setMask(Drawable drawable, final MaskableFrameLayout maskableFrame) {
        Glide.with(context)
                .asDrawable()
                .load(drawable)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        maskableFrame.setMask(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }


    /**
     * Only one of the two previews is visible at a time; showMaskedImageView does the reverse.
     */
    public void showEffectImageView() {
        hide(maskLayout);
        show(effectImageview);
    }

    public void showMaskedImageView() {
        hide(effectImageview);
        show(maskLayout);
    }

    /**
     * The string must be a format that Color.parseColor accepts, such as "#FFFFFF", or it throws
     * IllegalArgumentException.
     */
    public void setMaskBG(String color) {
        maskLayout.setBackgroundColor(Color.parseColor(color));
    }

    public Bitmap getMaskedBitmap() {
        return maskLayout.createBitmap();
    }

    /**
     * getExtras returns null when the intent carries no extras. Every caller here therefore needs
     * the launching intent to include an extras bundle.
     */
    public String getCustomStringExtras(String name) {
        return getIntent().getExtras().getString(name);
    }

    /**
     * The load is asynchronous, and interstitialAd is set only on success. A failed load leaves it
     * null, so the next done action navigates without an ad.
     */
    public void loadInterstitialAd() {

        if (!AppController.isProVersion) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(EffectsBaseActivity.this, getResources().getString(R.string.Interstitial_ID), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    Log.i(TAG, "onAdLoaded");
                }
            });

        }

    }

}
