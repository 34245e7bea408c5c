/*
 * Main editing screen. It loads the incoming image as a bitmap, then lets the user switch between
 * tools, effects, stickers, text and picking another photo. onCreate picks the image source from
 * featureName: collage work arrives as a Uri extra, and editor or sticker work arrives as a file
 * path extra. The loaded bitmap goes into the static bitmaps inherited from BaseActivity.
 * onFeatureClick then shows or hides the containers and adds the matching fragment or starts
 * another activity.
 */
package base.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import base.TextSticker.Fragment.MainTextFragment;
import base.TextSticker.Helper.ConstantsText;
import base.classes.AppConstants;
import base.fragments.StickerFragment;
import base.fragments.editor.tools.ToolsFragment;
import base.utils.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xiaopo.flying.sticker.TextSticker;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public class EditorActivity extends EditorBaseActivity {

    /**
     * Holds the most recent sticker made by addSticker. Each call replaces this reference, while
     * earlier stickers stay on stickerView.
     */
    protected TextSticker textSticker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (featureName.equals(AppConstants.featureCollage)) {
            mImageUri = (Uri) getIntent().getParcelableExtra("editedImageUri");
            if (mImageUri != null) {
                ((RequestBuilder<Bitmap>) Glide.with(context).asBitmap().override(600)).load(mImageUri).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Both statics now point at the same Bitmap object, so a change made in
                        // place to that bitmap shows through either one until one of them is
                        // reassigned.
                        processedBitmap = resource;
                        originalBitmap = processedBitmap;
                        processedImage.setImageBitmap(processedBitmap);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        } else if (featureName.equals(AppConstants.featureEditor)) {
            path = getIntent().getExtras().getString("mainImagePath");
            ((RequestBuilder<Bitmap>) Glide.with(context).asBitmap().override(600)).load(path).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    processedBitmap = resource;
                    originalBitmap = processedBitmap;
                    processedImage.setImageBitmap(processedBitmap);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else if (featureName.equals(AppConstants.featureSticker)) {
            path = getIntent().getExtras().getString("mainImagePath");
            ((RequestBuilder<Bitmap>) Glide.with(context).asBitmap().override(600)).load(path).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    processedBitmap = resource;
                    originalBitmap = processedBitmap;
                    processedImage.setImageBitmap(processedBitmap);
                    // The sticker panel opens only after the bitmap is ready, so it appears over
                    // the loaded image.
                    EditorActivity activity = EditorActivity.this;
                    activity.hide(editorBottomContainer);
                    activity.show(allFeatureRecycler);
                    activity.show(bgStickerContainer);
                    AppUtils.addFragment(R.id.bgStickerContainer, AppUtils.stickerFragment, activity, new StickerFragment(stickerView, interstitialAdCounter));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Maps a feature position to an action. 0 opens tools, 1 starts effects for a result, 2
     * toggles stickers, 3 opens text and adds a sticker, and 4 picks one photo. Any other index
     * does nothing.
     */
    @Override
    public void onFeatureClick(View view, int i) {
        if (i == 0) {
            allFeatureAdapter.unselectView();
            hide(allFeatureRecycler);
            hide(bgStickerContainer);
            show(editorBottomContainer);
            AppUtils.addFragment(R.id.editorBottomContainer, AppUtils.toolsFragment, this, new ToolsFragment());
        } else if (i == 1) {
            allFeatureAdapter.unselectView();
            hide(editorBottomContainer);
            hide(bgStickerContainer);
            intent = new Intent(EditorActivity.this,
                    EffectsActivity.class);
            Bundle bundle = new Bundle();
            // Tells EffectsActivity it was opened from the editor and passes the effect name
            // "All". The result returns under Req_Code_Effects.
            bundle.putString(AppConstants.effectsExtra, AppConstants.openEffectsFromEditor);
            bundle.putString(AppConstants.effectNameExtra, "All");
            intent.putExtras(bundle);
            startActivityForResult(intent, Req_Code_Effects);
        } else if (i == 2) {
            // The fragment is added only when none with this tag exists yet. For example: tap with
            // the panel hidden and the fragment is added and shown; tap again and it hides; tap a
            // third time and the existing fragment is shown without adding another.
            if (getSupportFragmentManager().findFragmentByTag(AppUtils.stickerFragment) == null) {
                if (bgStickerContainer.isShown()) {
                    allFeatureAdapter.unselectView();
                    hide(editorBottomContainer);
                    hide(bgStickerContainer);
                    show(allFeatureRecycler);
                } else {
                    hide(editorBottomContainer);
                    show(allFeatureRecycler);
                    show(bgStickerContainer);
                    AppUtils.addFragment(R.id.bgStickerContainer, AppUtils.stickerFragment, this, new StickerFragment(stickerView, interstitialAdCounter));
                }
            } else if (bgStickerContainer.isShown()) {
                allFeatureAdapter.unselectView();
                hide(editorBottomContainer);
                hide(bgStickerContainer);
                show(allFeatureRecycler);
            } else {
                hide(editorBottomContainer);
                show(allFeatureRecycler);
                show(bgStickerContainer);
            }
        } else if (i == 3) {
            allFeatureAdapter.unselectView();
            hide(allFeatureRecycler);
            hide(bgStickerContainer);
            hide(editorBottomContainer);
            show(textContainer);
            // Opens text editing on the first entry of mMainSelectionCategory and at once places a
            // new default text sticker on stickerView.
            AppUtils.addFragment(R.id.textContainer, AppUtils.textsFragment, this, new MainTextFragment(this, stickerView, ConstantsText.mMainSelectionCategory[0]));
            addSticker();
        } else if (i == 4) {
            hide(bgStickerContainer);
            allFeatureAdapter.unselectView();
            // Asks for one photo with checkPhoto set to true. The pick comes back in
            // onActivityResult under request code 100.
            pickImages(this, 1, 100, true);
        }
    }

    public void showRecycler() {
        hide(editorBottomContainer);
        show(allFeatureRecycler);
    }

    public void addSticker() {
        textSticker = new TextSticker(this);
        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background_text));
        textSticker.setText("Text Sticker");
        textSticker.setTextColor(getResources().getColor(R.color.text_sticker_initial_color));
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // resizeText runs after the text, color and alignment are set, so the sticker is sized for
        // its final content before it is added.
        textSticker.resizeText();

        stickerView.addSticker(textSticker, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
