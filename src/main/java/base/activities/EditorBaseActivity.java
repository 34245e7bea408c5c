/*
 * Hosts the shared editing screen. onCreate reads the mode from the "mainFeatureName" extra,
 * builds the toolbar and the horizontal feature list, binds the image, cropper, sticker and panel
 * views, and starts banner and interstitial ads outside the pro version. Collage and editor modes
 * differ at three points: the toolbar labels, the done action and back handling. The done action
 * renders stickerView to a bitmap on a background task. It then either returns the saved file to
 * the caller or opens the share screen, showing a loaded interstitial first. onActivityResult puts
 * images from the picker, blender and effects screens back on the main image view, and subclasses
 * supply the layout through getLayoutId.
 */
package base.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.adapters.EditorAllFeatureAdapter;
import base.appcontroller.AppController;
import base.classes.AppAssets;
import base.classes.AppConstants;
import base.dialouges.ExitDialogue;
import base.models.CollageMakerModel;
import base.utils.SaveImageUtils;
import base.views.CustomImageView;

import collage.interfaces.AllFeaturesClickListener;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

public abstract class EditorBaseActivity extends BaseActivity implements AllFeaturesClickListener {

    /**
     * Request code for BlenderActivity launches; onActivityResult matches it to load the blended
     * image back into the editor.
     */
    private static int BlenderToThis_ID = 2454;
    /**
     * Request code matched by the effects branch of onActivityResult, which loads the returned
     * URI's path into processedImage.
     */
    public static int Req_Code_Effects = 1;

    private FrameLayout adContainerView;

    protected CropImageView cropImageView;
    protected CustomImageView processedImage;
    protected FrameLayout editorBottomContainer, textContainer,bgStickerContainer;
    private InterstitialAd mInterstitialAd;
    /**
     * Feature list shown under the image; the panel methods at the end of the class swap it with
     * the text, background and bottom panels.
     */
    public static RecyclerView allFeatureRecycler;
    EditorAllFeatureAdapter allFeatureAdapter;
    /**
     * Advanced by setAdCounter after each successful save and each picker result;
     * loadInterstitialAd only starts a load while it is 0.
     */
    public int interstitialAdCounter = 0;
    /**
     * featureName selects collage or editor behaviour and is set once in onCreate from the intent
     * extra.
     */
    protected String path, featureName;
    protected Uri mImageUri;
    /**
     * Shared between the done click and the save task: the click creates it before the task
     * starts, and onPostExecute adds extras and starts it. onActivityResult also reassigns it when
     * launching BlenderActivity.
     */
    protected Intent intent;

    KProgressHUD waitDialogue;
    protected StickerView stickerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        hideActionBar();
        // Read before setupToolbar and setBottomFeatures because both branch on featureName; with
        // no extra it falls back to the editor mode.
        featureName = getCustomStringExtras("mainFeatureName");
        setupToolbar();
        setBottomFeatures();
        stickerView = findViewById(R.id.overlay_img);
        processedImage = findViewById(R.id.editImage);
        cropImageView = findViewById(R.id.cropImageView);
        editorBottomContainer = findViewById(R.id.editorBottomContainer);
        bgStickerContainer = findViewById(R.id.bgStickerContainer);
        textContainer = findViewById(R.id.textContainer);
        // ad and ad loading
        if (!AppController.isProVersion) {
            // adContainerView is only assigned in this non-pro branch.
            adContainerView = findViewById(R.id.ad_view_container);
            loadBanner(adContainerView);
            loadInterstitialAd();
        }
        // Tapping the image closes any open panel and clears the highlighted feature in the list.
        processedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTextRecycler();
                if (allFeatureAdapter != null) {
                    allFeatureAdapter.unselectView();
                }
            }
        });

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Only text stickers open the text panel; other sticker kinds leave the panels as
                // they are.
                if (sticker instanceof TextSticker){
                    showTextRecycler();
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Deleting a text sticker closes its panel and brings the feature list back.
                if (sticker instanceof TextSticker){
                    hideTextRecycler();
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerReplaced(@NonNull Sticker sticker) {

            }
        });

    }

    public void hideAdContainer(){
        hide(adContainerView);
    }
    public void showAdContainer(){
        show(adContainerView);
    }


    protected abstract int getLayoutId();

    /**
     * Collage mode labels the done button Apply because done hands the image back to the caller;
     * other modes label it Save because done writes to the gallery and opens the share screen.
     */
    protected void setupToolbar() {
        toolbar = findViewById(R.id.toolbarCollage);
        if (featureName.equals(AppConstants.featureCollage)) {
            toolbar.setDoneText(getString(R.string.Apply));
            toolbar.setTitle(getString(R.string.Collage));
        } else {
            toolbar.setDoneText(getString(R.string.Save));
            toolbar.setTitle(getString(R.string.Editor));
        }
        toolbar.showDoneButton(true);
        toolbar.setOnBackClickListener(activityfinishClickListener);
        toolbar.setOnDoneClickListener(doneClickListener);
    }

    /**
     * Backing list for the feature adapter; setBottomFeatures appends to it and runs once per
     * onCreate.
     */
    ArrayList<CollageMakerModel> arrayList = new ArrayList<>();

    /**
     * Builds one model per icon, pairing editor_features_texts[i] with editor_features_icons[i];
     * the loop runs over the icons' length, so the text array needs at least as many entries.
     */
    private void setBottomFeatures() {
        allFeatureRecycler = findViewById(R.id.editorFeaturesRecycler);
        allFeatureRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        for (int i = 0; i < AppAssets.editor_features_icons.length; i++) {
            CollageMakerModel collageMakerModel = new CollageMakerModel();
            collageMakerModel.setImageTitle(AppAssets.editor_features_texts[i]);
            collageMakerModel.setImageDrawable(AppAssets.editor_features_icons[i]);
            arrayList.add(collageMakerModel);
        }
        // The activity is passed as the click listener, and featureName lets the adapter vary by
        // mode.
        allFeatureAdapter = new EditorAllFeatureAdapter(this, arrayList, this, featureName);
        allFeatureRecycler.setAdapter(allFeatureAdapter);
    }


    protected final View.OnClickListener activityfinishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    /**
     * While the cropper is visible, done only shows a warning toast; the saved image is always
     * rendered from stickerView.
     */
    protected final View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (cropImageView.isShown()) {
                showWarningToast("Please close cropper to proceed");
            } else {
                if (featureName.equals(AppConstants.featureCollage)) {
                    new doneEditingCollage().execute();
                } else {
                    // The target intent is built here, before the task runs, because onPostExecute
                    // only adds the saved path and starts it.
                    intent = new Intent(EditorBaseActivity.this, SaveAndShareActivity.class);
                    new SaveBitmapAsFile().execute();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Collage mode finishes without setting a result, so the caller receives RESULT_CANCELED;
        // editor mode asks through ExitDialogue instead.
        if (featureName.equals(AppConstants.featureCollage)) {
            finish();
            Animatoo.animateFade(this);
        } else {
            ExitDialogue.getInstance(this).showDialogue();
        }
    }

    /**
     * Non-cancellable spinner stored in waitDialogue; each save task shows one in onPreExecute and
     * dismisses it in onPostExecute.
     */
    private void showWaitDialogue(String message) {
        waitDialogue = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(message)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Renders stickerView to a bitmap off the main thread and saves it to the gallery folder
     * subFolder[0], returning the saved path or null when rendering or saving fails.
     */
    class SaveBitmapAsFile extends AsyncTask<Void, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialogue("Saving");
        }

        @Override
        protected String doInBackground(Void... voids) {
            Bitmap processedBitmap = stickerView.createBitmap();
            if (processedBitmap != null) {
                return SaveImageUtils.saveImageToGallery(EditorBaseActivity.this, processedBitmap, AppConstants.subFolder[0]);
            } else return null;
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            waitDialogue.dismiss();
            // Every non-null outcome below starts SaveAndShareActivity with savedImagePath and
            // shareFromEditor. Only the timing differs: after the ad closes or fails to show,
            // immediately when no ad is loaded, or in the catch if ad handling throws.
            if (path == null) showErrorToast("Oop! Something went wrong");
            else {
                try {
                    // Counted before the ad check. Starting at 0, the first save makes it 1 and
                    // the second 2; the third resets it to 0, starts a new load and ends at 1.
                    setAdCounter();
                    if (mInterstitialAd != null) {
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A shown interstitial cannot be shown again, so the reference is
                                // cleared and a reload requested; the reload only starts if the
                                // counter is 0.
                                mInterstitialAd = null;
                                loadInterstitialAd();
                                intent.putExtra("savedImagePath", path);
                                intent.putExtra("shareFromEditor", true);
                                startActivity(intent);
                                Log.d(TAG, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                mInterstitialAd = null;
                                loadInterstitialAd();
                                intent.putExtra("savedImagePath", path);
                                intent.putExtra("shareFromEditor", true);
                                startActivity(intent);
                            }
                        });
                        mInterstitialAd.show(EditorBaseActivity.this);
                    } else {
                        intent.putExtra("savedImagePath", path);
                        intent.putExtra("shareFromEditor", true);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    intent.putExtra("savedImagePath", path);
                    intent.putExtra("shareFromEditor", true);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Renders stickerView and saves it to subFolder[2], returning the file or null. On success the
     * file URI and its absolute path (editedImagePath) go back to the caller with RESULT_OK, and
     * the activity closes.
     */
    class doneEditingCollage extends AsyncTask<Void, String, File> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitDialogue("Applying");
        }

        @Override
        protected File doInBackground(Void... voids) {
            processedBitmap = stickerView.createBitmap();
            String filePath = SaveImageUtils.saveImageToGallery(EditorBaseActivity.this, processedBitmap, AppConstants.subFolder[2]);
            return filePath != null ? new File(filePath) : null;
        }

        @Override
        protected void onPostExecute(File newFile) {
            super.onPostExecute(newFile);
            waitDialogue.dismiss();
            if (newFile == null) showErrorToast("Oop! Something went wrong");
            else if (newFile != null) {
                Intent intent = new Intent();
                intent.setData(Uri.fromFile(newFile));
                intent.putExtra("editedImagePath", newFile.getAbsolutePath());
                setResult(Activity.RESULT_OK, intent);
                finish();
                Animatoo.animateFade(EditorBaseActivity.this);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results flagged fromBlender are taken. The image is decoded at a 600 pixel target
        // size, stored in EditorActivity.processedBitmap and shown.
        if (requestCode == BlenderToThis_ID && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean result = data.getBooleanExtra("fromBlender", false);
                if (result) {
                    Uri uri = data.getData();
                    String path = uri.getPath();
                    try {
                        // The view stays empty until Glide delivers the new bitmap in
                        // onResourceReady.
                        processedImage.setImageBitmap(null);
                        Glide.with(context)
                                .asBitmap()
                                .load(path)
                                .override(600)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        EditorActivity.processedBitmap = resource;
                                        processedImage.setImageBitmap(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //for ad
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Request code 100 carries the picked images under imagePath. The first image's path
            // is sent to BlenderActivity, after an interstitial when one is loaded.
            if (data != null) {
                setAdCounter();
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // A failed show takes the same route as a dismissal, so the blender
                            // still opens.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            mInterstitialAd = null;
                            loadInterstitialAd();
                            ArrayList<Image> images = data.getParcelableArrayListExtra("imagePath");
                            String pathBlender = images.get(0).getPath();
                            intent = new Intent(EditorBaseActivity.this, BlenderActivity.class);
                            intent.putExtra("blenderAddedImagePath", pathBlender);
                            startActivityForResult(intent, BlenderToThis_ID);
                            Animatoo.animateFade(EditorBaseActivity.this);
                            Log.d(TAG, "The ad was dismissed.");
                        }
                    });
                    mInterstitialAd.show(EditorBaseActivity.this);
                } else {
                    String pathBlender = null;
                    // Without an ad, a missing list or an empty selection lands in the catch and
                    // shows an error toast instead of opening the blender.
                    try {
                        ArrayList<Image> images = data.getParcelableArrayListExtra("imagePath");
                        pathBlender = images.get(0).getPath();
                    } catch (Exception e) {
                        showErrorToast("Something went wrong.Try Again!");
                    }
                    if (pathBlender != null) {
                        intent = new Intent(this, BlenderActivity.class);
                        intent.putExtra("blenderAddedImagePath", pathBlender);
                        startActivityForResult(intent, BlenderToThis_ID);
                        Animatoo.animateFade(this);
                    }
                }
            }
        }
        //for effects
        if (requestCode == Req_Code_Effects && resultCode == Activity.RESULT_OK) {
            // Effects results are loaded without a size override into processedBitmap and then
            // shown.
            if (data != null) {
                Uri uriBitmap = data.getData();
                Log.e("effectInfo", "onActivityResult: "+uriBitmap.getPath());
                Glide.with(context)
                        .asBitmap()
                        .load(uriBitmap.getPath())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                processedBitmap = resource;
                                processedImage.setImageBitmap(processedBitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
    }

    public void updateImage(Bitmap bitmap) {
        processedImage.setImageBitmap(bitmap);
    }

    public void showProcessedImage() {
        hide(cropImageView);
        // Switches from the cropper to the plain image; doneClickListener refuses to save until
        // the cropper is hidden.
        show(processedImage);
    }

    public void showCropperImage() {
        hide(processedImage);
        show(cropImageView);
    }

    /**
     * Returns the crop of cropImageView, shaped by the ratio and mode set through setCropperRatio
     * and setCropMode.
     */
    public Bitmap getCroppedBitmap() {
        return cropImageView.getCroppedBitmap();
    }

    public void setCropperRatio(int ratioX, int ratioY) {
        cropImageView.setCustomRatio(ratioX, ratioY);
    }

    public void setCropMode(CropImageView.CropMode cropMode) {
        cropImageView.setCropMode(cropMode);
    }

    public void updateCropperImage(Bitmap bitmap) {
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Returns the extra as a string, or AppConstants.featureEditor when the intent has no extras
     * or the key is missing or not a string.
     */
    public String getCustomStringExtras(String extra) {
        String featureName = AppConstants.featureEditor;
        if (getIntent().getExtras() != null) {
            String extraFeatureName = getIntent().getExtras().getString(extra);
            if (extraFeatureName != null) {
                featureName = extraFeatureName;
            }
        }
        return featureName;
    }

    /**
     * Loads only when the counter is 0 and the app is not pro. onAdLoaded stores the ad; a failed
     * load leaves mInterstitialAd unchanged, so callers that find it null open the next screen
     * directly.
     */
    public void loadInterstitialAd() {
        if (interstitialAdCounter == 0) {
            if (!AppController.isProVersion) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, getResources().getString(R.string.Interstitial_ID), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }
                });
            }
        }
    }

    /**
     * Resets and reloads once the counter has reached 2, then increments, so after the first call
     * the counter cycles 1, 2, 1, 2. In the pro version it only increments.
     */
    private void setAdCounter() {
        if (interstitialAdCounter == 2) {
            if (!AppController.isProVersion) {
                interstitialAdCounter = 0;
                loadInterstitialAd();
            }
        }
        interstitialAdCounter = interstitialAdCounter + 1;
    }

    /**
     * Returns to the feature list with all three panels hidden.
     */
    public void hideTextRecycler() {
        hide(editorBottomContainer);
        hide(textContainer);
        hide(bgStickerContainer);
        show(allFeatureRecycler);
    }
    /**
     * Hides the panels and the feature list together.
     */
    public void hideAll() {
        hide(editorBottomContainer);
        hide(textContainer);
        hide(bgStickerContainer);
        hide(allFeatureRecycler);
    }
    /**
     * Clears the adapter's selection before showing the text panel, so no feature stays
     * highlighted while text is edited.
     */
    public void showTextRecycler() {
        allFeatureAdapter.unselectView();
        show(textContainer);
        hide(allFeatureRecycler);
        hide(bgStickerContainer);
        hide(editorBottomContainer);

    }


}
