/*
 * Edits a grid collage. It builds a frame layout from the selected template and sizes it to the
 * container according to the chosen ratio. Two seek bars set the gap between cells and the corner
 * rounding. Single or double touches on a cell open the photo editor or a picker that replaces the
 * photo; on return, currentImage and lastEditPosition tie the result back to the touched cell.
 * Feature tabs show background, sticker, text and ratio panels. Saving renders the sticker view to
 * the gallery and opens the share screen, and interstitial ads can run before a replacement or a
 * save finishes.
 */
package collage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import base.TextSticker.Fragment.MainTextFragment;
import base.TextSticker.Helper.ConstantsText;
import base.activities.EditorActivity;
import base.activities.SaveAndShareActivity;
import base.appcontroller.AppController;
import base.classes.AppAssets;
import base.classes.AppConstants;
import base.dialouges.ExitDialogue;
import base.fragments.BackgroundFragment;
import base.fragments.StickerFragment;
import base.utils.AppUtils;
import base.utils.SaveImageUtils;

import collage.fragments.RatioFragment;
import collage.frame.GridPhotoImageView;
import collage.frame.GridPhotoLayout;
import collage.model.TemplateItem;
import collage.utils.ImageUtils;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.xiaopo.flying.sticker.TextSticker;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class GridPhotoActivity extends CollageBaseActivity {


    Intent intent;
    KProgressHUD waitDialogue;
    /**
     * Seek bar scales: MAX_SPACE_PROGRESS and MAX_CORNER_PROGRESS map bar progress linearly onto
     * the pixel ranges MAX_SPACE and MAX_CORNER defined below.
     */
    private static final float MAX_SPACE_PROGRESS = 300f;
    private static final float MAX_CORNER_PROGRESS = 200f;
    private static final double GOLDEN_RATIO = 1.61803398875;

    /**
     * Pixel limits are computed once, when the class loads, from the application context's
     * density, so they follow the screen density rather than the activity.
     */
    private static final float MAX_SPACE = ImageUtils.pxFromDp(AppController.getAppContext(), 30f);
    private static final float MAX_CORNER = ImageUtils.pxFromDp(AppController.getAppContext(), 60f);
    private static final float DEFAULT_SPACE = ImageUtils.pxFromDp(AppController.getAppContext(), 2f);
    private SeekBar mSpaceBar;
    private SeekBar mCornerBar;
    private ViewGroup mSpaceLayout;
    private GridPhotoLayout mFramePhotoLayout;
    /**
     * Current cell gap and corner radius in pixels; both seek bar listeners and buildLayout read
     * them, and onSaveInstanceState saves them across recreation.
     */
    private float mSpace = DEFAULT_SPACE;
    private float mCorner = 0f;
    /**
     * Restored state is held here until the next buildLayout can apply it to the newly created
     * frame layout.
     */
    private Bundle mSavedInstanceState;
    private FrameLayout adContainerView;
    /**
     * Guards the template load triggered by the banner ad so later banner reloads do not rebuild
     * the collage again.
     */
    private Boolean isFirstTime=true;
    protected TextSticker textSticker;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage_editor;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setupToolbar();
        // A restored bundle overrides DEFAULT_SPACE and a zero corner, so the bars and layout come
        // back at the user's last values.
        if (savedInstanceState != null) {
            mSpace = savedInstanceState.getFloat("mSpace");
            mCorner = savedInstanceState.getFloat("mCorner");
            mSavedInstanceState = savedInstanceState;
        }
        waitDialogue();
        if (!AppController.isProVersion){
            adContainerView = findViewById(R.id_2.ad_view_container);
            loadBanner( adContainerView);
            loadInterstitialAd();
            // In the free version, the first template load waits for the banner to load,
            // presumably so the banner's space is already taken when the container size is
            // measured.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // onAdLoaded can fire again on each banner refresh; the flag limits
                            // this path to a single loadTemplate call.
                            if (isFirstTime){
                                loadTemplate(mSelectedTemplateItem);
                                isFirstTime=false;
                            }
                        }
                    },50);
                }
            });
        }
        findViewById(R.id_2.backActionbar).setOnClickListener(onBackPressed);
        mSpaceLayout = findViewById(R.id_2.adjustLayout);
        mSpaceBar = findViewById(R.id_2.spaceBar);
        mSpaceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Maps progress to pixels, e.g. progress 150 of 300 gives MAX_SPACE * 150 / 300,
                // half of the 30dp maximum, about 15dp in pixels. The null check covers moves made
                // before the first buildLayout.
                mSpace = MAX_SPACE * seekBar.getProgress() / MAX_SPACE_PROGRESS;
                if (mFramePhotoLayout != null) {
                    mFramePhotoLayout.setSpace(mSpace, mCorner);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mCornerBar = findViewById(R.id_2.cornerBar);
        mCornerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Same linear mapping for corners: progress 100 of 200 yields 30dp worth of
                // pixels. The current mSpace is passed along so the gap is kept.
                mCorner = MAX_CORNER * seekBar.getProgress() / MAX_CORNER_PROGRESS;
                if (mFramePhotoLayout != null) {
                    mFramePhotoLayout.setSpace(mSpace, mCorner);
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Starts with the template picker visible and the adjustment bars hidden, the same state
        // as collage item 0.
        hide(mSpaceLayout);
        show(mTemplateView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The frame layout adds its own per-cell state to the same bundle; it is read back by
        // restoreInstanceState in buildLayout.
        outState.putFloat("mSpace", mSpace);
        outState.putFloat("mCorner", mCorner);
        if (mFramePhotoLayout != null) mFramePhotoLayout.saveInstanceState(outState);
    }
    private final View.OnClickListener onBackPressed = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExitDialogue.getInstance(GridPhotoActivity.this).showDialogue();
        }
    };
    private final View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The intent must be created before the task starts, because onPostExecute fills in
            // and launches this same field.
            intent = new Intent(GridPhotoActivity.this, SaveAndShareActivity.class);
            new SaveBitmapAsFile().execute();
        }
    };
    private void setupToolbar() {
        toolbar = findViewById(R.id_2.toolbarCollage);
        toolbar.setTitle("Collage");
        toolbar.setDoneText("Save");
        toolbar.showDoneButton(true);
        toolbar.setOnBackClickListener(onBackPressed);
        toolbar.setOnDoneClickListener(saveClickListener);

    }
    /**
     * The hardware back key and both back buttons all go through the exit dialogue rather than
     * closing the activity straight away.
     */
    @Override
    public void onBackPressed() {
        ExitDialogue.getInstance(GridPhotoActivity.this).showDialogue();

    }
    @Override
    protected void buildLayout(final TemplateItem templateItem) {
        // Each build makes a new GridPhotoLayout from the template's photo items, which replaces
        // any earlier one in the container below.
        mFramePhotoLayout = new GridPhotoLayout(this, templateItem.getPhotoItemList());
        mFramePhotoLayout.setQuickActionClickListener(this);
        // Starts from the full container size. Mode 0 shrinks the longer side to match the shorter
        // one, e.g. 1080x1500 becomes 1080x1080. Mode 2 fits a golden rectangle, and any other
        // mode keeps the container size unchanged.
        int width = mContainerLayout.getWidth();
        int height = mContainerLayout.getHeight();
        // 0: square layout
        if (mLayoutRatio == 0) {
            if (width > height) width = height;
            else height = width;
        // 2: golden ratio layout
        } else if (mLayoutRatio == 2) {
            // Portrait or square: the height grows to width * 1.618 unless that overflows. For
            // example, 1000x2000 gives height 1618, while 1000x1200 overflows (1618 >= 1200), so
            // the width shrinks to 1200 / 1.618, about 741.
            if (width <= height) {
                double goldenHeight = width * GOLDEN_RATIO;
                if (goldenHeight >= height) {
                    width = (int) (height / GOLDEN_RATIO);
                } else {
                    height = (int) goldenHeight;
                }
            } else if (height <= width) {
                double goldenWidth = height * GOLDEN_RATIO;
                if (goldenWidth >= width) {
                    height = (int) (width / GOLDEN_RATIO);
                } else {
                    width = (int) goldenWidth;
                }
            }
        }
        // The output scale comes from the on-screen size and is passed to build together with the
        // current spacing and corners.
        mOutputScale = ImageUtils.calculateOutputScaleFactor(width, height);
        mFramePhotoLayout.build(width, height, mOutputScale, mSpace, mCorner);
        // The saved state is applied only once and then cleared, so later rebuilds, such as after
        // a ratio change, start from the template rather than from stale state.
        if (mSavedInstanceState != null) {
            mFramePhotoLayout.restoreInstanceState(mSavedInstanceState);
            mSavedInstanceState = null;
        }
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The old collage view is removed first, so only one frame layout is centred in the
        // container.
        mContainerLayout.removeAllViews();
        mContainerLayout.addView(mFramePhotoLayout, params);
        // Reverse mapping keeps the bars in step with restored values: the default 2dp gap gives 2
        // / 30 * 300 = 20 progress.
        mSpaceBar.setProgress((int) (mSpace * MAX_SPACE_PROGRESS / MAX_SPACE));
        mCornerBar.setProgress((int) (mCorner * MAX_CORNER_PROGRESS / MAX_CORNER));
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity clears the feature bar's highlight before the result is handled.
        if (allFeatureAdapter!=null)
        allFeatureAdapter.unselectView();
        // 105: replacement photo picked
        if (requestCode == 105 && resultCode == Activity.RESULT_OK && data != null) {
            // The photo is applied only after the interstitial closes. A failure to show goes
            // through the same dismiss path, so the replacement still happens and a new ad is
            // requested.
            setAdCounter();
            if (interstitialAd!=null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        loadInterstitialAd();
                        receiveImageResult(data);
                        Log.d(TAG, "The ad was dismissed.");
                    }
                });
                interstitialAd.show(this);
            }
            else {
                receiveImageResult(data);
            }
        }
        // 100: background image picked
        if (requestCode == 100 && resultCode == Activity.RESULT_OK  &&  data != null) {
            // A missing or empty picker list throws inside the try, shows a toast and leaves path
            // null, so the background stays as it was.
            String path=null;
            try {
                ArrayList<Image> image=data.getParcelableArrayListExtra("imagePath");
              path=image.get(0).getPath();
            }
            catch (Exception ex){
                showErrorToast("Something went wrong.Try Again!");
            }
            // Glide loads the file off the main thread and sets the drawable as the container's
            // background only once it is ready.
            if (path!=null) {
                Glide.with(getApplicationContext())
                        .load(path)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mContainerLayout.setBackground(resource);
                            }

                        });
            }
        }
        // 1: photo returned from the editor
        if (requestCode == 1) {
            // The editor returns a file URI, and its path replaces the touched cell's image and
            // its entry in the selected paths list.
            if (resultCode == Activity.RESULT_OK && data != null) {
               Uri uri= data.getData();

                String uriPath = uri.getPath();
                if (uriPath != null) {
                    if (currentImage != null) {
                        // The bounds check stops a stale or fallback lastEditPosition from
                        // throwing; the cell image is still updated even when the list is not.
                        if (lastEditPosition < mSelectedPhotoPaths.size()) {
                            mSelectedPhotoPaths.set(lastEditPosition, uriPath);
                        }
                        currentImage.setImagePath(uriPath);
                        Log.e(TAG_Paths, "Photo_Paths: " + mSelectedPhotoPaths);
                    }
                }
            }
        }
    }

    /**
     * Applies a picked replacement photo to the cell stored by onDoubleTouchListner.
     */
    private void receiveImageResult(Intent data) {
        String path = null;
        // Only the first picked image is used, since the picker is opened for a single image with
        // request code 105.
        try {
            ArrayList<Image> image =data.getParcelableArrayListExtra("imagePath");
            path = image.get(0).getPath();
        } catch (Exception ex) {
            showErrorToast("Something went wrong.Try Again!");
        }
        if (path != null) {
            if (currentImage != null) {
                // Keeps mSelectedPhotoPaths in step with the cell only when the index is in range.
                if (lastEditPosition < mSelectedPhotoPaths.size()) {
                    mSelectedPhotoPaths.set(lastEditPosition, path);
                }
                currentImage.setImagePath(path);
            }
        }
    }
    @Override
    public void onCollageItemClick(View v, int position) {
        // Collage item 0 shows the templates and item 1 shows the spacing and corner bars; other
        // positions change nothing.
        if (position == 0) {
            hide(mSpaceLayout);
            show(mTemplateView);
        }
        else if (position == 1) {
            hide(mTemplateView);
            show(mSpaceLayout);
        }
    }
    /**
     * Builds the saving spinner once; SaveBitmapAsFile shows it and dismisses it. It cannot be
     * cancelled, which blocks input while saving.
     */
    private void waitDialogue(){
        waitDialogue = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Saving")

                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }


    /**
     * Saves the rendered collage off the main thread and then opens the share screen with the
     * saved path.
     */
    class SaveBitmapAsFile extends AsyncTask< Void, String, String> {
        @Override
        public void onPreExecute() {
            waitDialogue.show();
        }
        @Override
        public String doInBackground(Void... voids) {
            // The bitmap is taken from the sticker view, so stickers and text on top of the grid
            // are included. A null return means the save failed.
            return SaveImageUtils.saveImageToGallery(GridPhotoActivity.this, stickerView.createBitmap(), AppConstants.subFolder[0]);
        }
        @Override
        public void onPostExecute( String savedPath) {
            waitDialogue.dismiss();
            if (savedPath!=null) {
                try {
                    setAdCounter();
                    // As with photo replacement, the share screen opens from the ad's dismiss
                    // callback, and a failed show is routed to that callback too.
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                loadInterstitialAd();
                                intent.putExtra("savedImagePath", savedPath);
                                intent.putExtra("shareFromEditor", true);
                                startActivity(intent);
                                Log.d(TAG, "The ad was dismissed.");
                            }
                        });
                        interstitialAd.show(GridPhotoActivity.this);
                    } else {
                        intent.putExtra("savedImagePath", savedPath);
                        intent.putExtra("shareFromEditor", true);
                        startActivity(intent);
                    }
                }
                catch (Exception ex){
                    // If anything in the ad path throws, the share screen is still opened with the
                    // saved path.
                    intent.putExtra("savedImagePath", savedPath);
                    intent.putExtra("shareFromEditor", true);
                    startActivity(intent);
                }
            }
            else
                showErrorToast("Oop! Something went wrong");
        }
    }

    @Override
    public void onImageTouchListner(GridPhotoImageView imageView) {
       if (allFeatureAdapter!=null) allFeatureAdapter.unselectView();
        hide(collageContainer);
        hide(ratioContainer);
        hide(textContainer);
        hide(stickerContainer);
        hide(bgContainer);
        // Editing is armed by feature 1 and used up by the first touch, so each selection opens
        // the editor for one cell only.
        if (isEditor) {
            isEditor = false;
            currentImage = imageView;
            if (currentImage.getImage() != null && currentImage.getPhotoItem().imagePath!=null
                    && currentImage.getPhotoItem().imagePath.length()>0) {
                // Only cells with a loaded image and a non-empty path can be edited. The path is
                // wrapped as a file URI so it can be matched against mSelectedPhotoPaths.
                Uri uri = Uri.fromFile(new File(currentImage.getPhotoItem().imagePath));
                lastEditPosition = getUriPosition(uri);
                requestEditingImage(uri);
            }
        }
        // Touching the grid while a text sticker is current hides the open panels.
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            hideAll();
        }
    }
    @Override
    public void onDoubleTouchListner(GridPhotoImageView imageView) {
        currentImage = imageView;
        replaceImageDialogue();
    }
    /**
     * Request code 1 ties the editor's result to the branch in onActivityResult that writes the
     * edited path back.
     */
    public void requestEditingImage( Uri imagePathUri) {
        Intent intent = new Intent(this, EditorActivity.class);
        intent.putExtra("editedImageUri", imagePathUri);
        intent.putExtra("mainFeatureName", AppConstants.featureCollage);
        startActivityForResult(intent, 1);
        Animatoo.animateFade(GridPhotoActivity.this);
    }
    /**
     * Finds the first list entry equal to the URI's path and returns its index. With no match it
     * returns 0.
     */
    private int getUriPosition( Uri imagePathUri) {
        for (int k = 0; k < mSelectedPhotoPaths.size(); k++) {
            if (mSelectedPhotoPaths.get(k).equals(imagePathUri.getPath())) {
                Log.e(TAG_Paths, "getUriPosition: " + imagePathUri.getPath());
                return k;
            }
        }
        return 0;
    }

    @Override
    public void onFeatureClick(View v, int position) {
        // Each feature tab hides the other panels before showing its own. Only tab 1 leaves
        // isEditor true, so the next cell touch opens the editor.
        if (position == 0) {
            isEditor=false;
            hide(stickerContainer);
            hide(bgContainer);
            hide(ratioContainer);
            hide(textContainer);
            show(collageContainer);

        } else if (position == 1) {
            hide(stickerContainer);
            hide(bgContainer);
            hide(collageContainer);
            hide(ratioContainer);
            hide(textContainer);
            showInfoToast("Select Any Image to Edit");
            isEditor = true;
        }
        else if (position == 2) {
            isEditor=false;
            hide(collageContainer);
            hide(ratioContainer);
            hide(textContainer);
            hide(stickerContainer);
            show(bgContainer);
            // Background and sticker fragments are added once, looked up by tag, and reused when
            // the tab is chosen again.
            if (getSupportFragmentManager().findFragmentByTag(AppUtils.backgroundFragment) == null) {
                AppUtils.addFragment(R.id_2.bgContainer,
                        AppUtils.backgroundFragment,
                        this,
                        new BackgroundFragment(interstitialAdCounter));
            }
        }
       else if (position == 3) {
           isEditor=false;
            hide(collageContainer);
            hide(ratioContainer);
            hide(textContainer);
            hide(bgContainer);
            show(stickerContainer);
            if (getSupportFragmentManager().findFragmentByTag(AppUtils.stickerFragment) == null) {
                AppUtils.addFragment(R.id_2.stickerContainer,
                        AppUtils.stickerFragment,
                        this,
                        new StickerFragment(stickerView,interstitialAdCounter));
            }
        }
       else if (position == 4) {
           isEditor=false;
            hide(collageContainer);
            hide(ratioContainer);
            hide(stickerContainer);
            hide(bgContainer);
            show(textContainer);

           // The text tab adds its fragment without a tag lookup and places a new default text
           // sticker on every tap.
           AppUtils.addFragment(R.id_2.textContainer,
                    AppUtils.textsFragment,
                    this,
                    new MainTextFragment(this,
                            stickerView,
                            ConstantsText.mMainSelectionCategory[1]));
            addSticker();

        }
       else if (position == 5) {
           isEditor=false;
            hide(collageContainer);
            hide(stickerContainer);
            hide(bgContainer);
            hide(textContainer);
           show(ratioContainer);
            // The ratio tab adds its fragment each time; RatioFragment calls back into
            // onRatioClick.
            AppUtils.addFragment(R.id_2.ratioContainer,
                    AppUtils.ratioFragment,
                    this,
                    new RatioFragment(this));
        }

    }
     /**
      * Toggle the banner slot that onCreate found in the free version.
      */
     public void hideAdContainer(){
        hide(adContainerView);
     }
    public void showAdContainer(){
        show(adContainerView);
    }

    @Override
    public void onRatioClick(View v, int position) {
        // Sets the sticker view's constraint ratio from the chosen entry of AppAssets.ratios.
        ConstraintLayout.LayoutParams ll = (ConstraintLayout.LayoutParams) stickerView.getLayoutParams();
        ll.dimensionRatio =AppAssets.ratios[position]; // rational width/height
        stickerView.setLayoutParams(ll);
        // Reloading is posted instead of run inline, so it happens in a later message rather than
        // inside the click that changed the layout params.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTemplate(mSelectedTemplateItem);
            }
        }, 0);
    }


    /**
     * Asks whether to replace the double-touched photo; yes opens the picker with request code
     * 105, and no just closes.
     */
    private void replaceImageDialogue() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.replace_image_dialogue, null);
        alertDialog.setView(dialogView);

        final AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_drawable));
        TextView yes_exit = dialogView.findViewById(R.id_2.yes_exit);
        TextView no_exit = dialogView.findViewById(R.id_2.no_exit);
        yes_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismissal is skipped while the activity is finishing, when the dialog's window
                // may already be going away.
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                pickImages(GridPhotoActivity.this,1,105,true);
            }
        });
        no_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
    /**
     * Creates a centred text sticker with placeholder text and the initial colour.
     */
    public void addSticker() {
        textSticker = new TextSticker(this);
        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background_text));
        textSticker.setText("Text Sticker");
        textSticker.setTextColor(getResources().getColor(R.color.text_sticker_initial_color));
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // Sizes the text to the sticker's drawable bounds before it is added, so it appears at its
        // final size.
        textSticker.resizeText();
        stickerView.addSticker(textSticker,null);
    }
}
