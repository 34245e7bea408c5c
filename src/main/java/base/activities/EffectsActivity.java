/*
 * Opens the effects screen with an image from one of two sources, chosen by the effectsExtra
 * intent extra, then adds EffectCategoriesFragment to effectsContainer. A direct open decodes the
 * path in mainImagePath asynchronously and adds the fragment through loadFragment. loadFragment
 * defers the add to onPostResume when the fragment manager has already saved state. An open from
 * the editor copies EditorActivity's static bitmaps and adds the fragment at once.
 */
package base.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.classes.AppConstants;
import base.fragments.effects.EffectCategoriesFragment;
import base.utils.AppUtils;
import base.utils.BaseImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public class EffectsActivity extends EffectsBaseActivity {

    private boolean fragmentPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getCustomStringExtras(AppConstants.effectsExtra).equals(AppConstants.openDirectEffects)) {
            Glide.with(context)
                    .asBitmap()
                    .override(600)
                    .load(getCustomStringExtras("mainImagePath"))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Both fields refer to the same decoded bitmap, so the working and
                            // original images start identical.
                            effectBitmap = resource;
                            originalEffectBitmap = resource;
                            effectImageview.setImageBitmap(resource);
                            loadFragment();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else if (getCustomStringExtras(AppConstants.effectsExtra).equals(AppConstants.openEffectsFromEditor)) {
            // The editor's current and original bitmaps arrive through EditorActivity's static
            // fields; this branch passes the activity itself as the fragment's listener.
            effectBitmap = EditorActivity.processedBitmap;
            originalEffectBitmap = EditorActivity.originalBitmap;
            AppUtils.addFragment(R.id.effectsContainer, AppUtils.effectsFragment, EffectsActivity.this,
                    new EffectCategoriesFragment(this, fragmentName));
            BaseImageUtils.loadBitmapAsBitmap(this, processedBitmap, effectImageview);
        }
    }

    /**
     * If the state is already saved, the fragment is added when the activity resumes.
     */
    private void loadFragment() {
        // The Glide callback can arrive after onSaveInstanceState, when the fragment manager
        // rejects a fragment commit; the flag records that case.
        fragmentPending = getSupportFragmentManager().isStateSaved();
        if (fragmentPending) return;
        try {
            AppUtils.addFragment(R.id.effectsContainer, AppUtils.effectsFragment, EffectsActivity.this,
                    new EffectCategoriesFragment(bottomActionsListener, fragmentName));
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // loadFragment checks isStateSaved again and resets the flag when the add goes ahead.
        if (fragmentPending) {
            loadFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_effects;
    }
}
