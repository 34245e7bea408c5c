/*
 * Shared base for the app's screens, adding toast, visibility, image-picking, storage-permission
 * and analytics helpers to the banner support from AdsActivity. attachBaseContext captures the
 * context and the purchase handler, so both are set before onCreate runs in any subclass. Static
 * fields hold the funnel key and the original and processed bitmaps, so one screen can leave
 * values for the next to read.
 */
package base.activities;

import activities.PickerActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import base.appcontroller.AppController;
import base.classes.AppConstants;
import base.classes.FirebaseEvents;
import base.classes.InAppPurchases;
import base.views.BottomActions;
import base.views.CollageMakerToolbar;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

import es.dmoral.toasty.Toasty;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AdsActivity {

    public static String funnelKey = "";
    /**
     * These are static, so every activity sees the same two bitmaps, and a screen that assigns
     * them replaces what earlier screens stored.
     */
    public static Bitmap originalBitmap, processedBitmap;
    protected Context context;
    protected InAppPurchases inAppPurchases;
    protected CollageMakerToolbar toolbar;
    protected BottomActions bottomActions;
    protected final View.OnClickListener activityBackClickListener = view -> onBackPressed();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        context = newBase;
        // Copies whatever AppController.inAppPurchases holds at attach time, and this activity
        // keeps that reference from then on.
        inAppPurchases = AppController.inAppPurchases;
    }

    /**
     * Returns false for a null context, or for an AppCompatActivity that is destroyed or
     * finishing, so no image load starts on a dead screen. Any other kind of context counts as
     * usable.
     */
    protected static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    (activity.isDestroyed() || activity.isFinishing())) {
                return false;
            }
        }
        return true;
    }

    protected void showInfoToast(String message) {
        Toasty.info(context, message, Toast.LENGTH_SHORT, true).show();
    }

    protected void showErrorToast(String message) {
        Toasty.error(context, message, Toast.LENGTH_SHORT, true).show();
    }

    protected void showSuccessToast(String message) {
        Toasty.success(context, message, Toast.LENGTH_SHORT, true).show();
    }

    protected void showWarningToast(String message) {
        Toasty.warning(context, message, Toast.LENGTH_SHORT, true).show();
    }

    protected void hideActionBar() {
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The Activity argument is used only to build the intent. The launch goes through this
     * activity, so the picked result arrives in this activity's onActivityResult under request
     * code key.
     */
    public void pickImages(Activity context, int maxPhotos, int key, Boolean checkPhoto) {
        Intent intent = new Intent(context, PickerActivity.class);
        intent.putExtra("checkPhoto", checkPhoto);
        intent.putExtra("maxPhotos", maxPhotos);
        startActivityForResult(intent, key);
    }

    /**
     * The answer to this request comes back under request code 123.
     */
    public void request_permissions() {
        EasyPermissions.requestPermissions(
                this,
                getString(R.string.rationale_storage_permissions),
                123,
                AppConstants.STORAGE_PERMISSIONS);
    }

    protected void show(View view) {
        if (view != null && !view.isShown()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isShown is false when any ancestor is hidden, so a view under a hidden parent keeps its
     * current visibility instead of being set to GONE.
     */
    protected void hide(View view) {
        if (view != null && view.isShown()) {
            view.setVisibility(View.GONE);
        }
    }

    protected void invisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public String getFunnelKey() {
        return funnelKey;
    }

    public void setFunnelKey(String funnelKey) {
        // Writes the static field, so the new key is seen by every activity, not just this one.
        BaseActivity.funnelKey = funnelKey;
    }

    public void fbEvent(String fIDName) {
      FirebaseEvents.firebase_events(fIDName);
    }

}
