/*
 * Shows a just-saved image and lets the user share it, delete it or go home. onCreate reads the
 * saved path and an editor flag from the launching intent, and that path then feeds both share
 * routines and the delete routine. Sharing goes through a chooser, either open or pinned to one
 * app package chosen by the tapped position in the media row. Deleting either removes the file
 * directly or, above Android Q, asks MediaStore for user consent and completes in
 * onActivityResult. For non-pro users a banner loads and a marketing request fills a second row,
 * after which the first item's api_hit value is posted back.
 */
package base.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.appcontroller.AppController;
import base.classes.AppAssets;
import base.classes.AppConstants;
import base.classes.InAppPurchases;
import base.models.CollageMakerModel;
import base.moreapps_api.AdsDataModelApi;
import base.moreapps_api.Ads_Adapter;
import base.moreapps_api.onAdItemClickListener;
import base.views.CollageMakerToolbar;

import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.normelia.collagemaker.photoeffects.photoeditor.MainActivity;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the buttons, the media row and the ad row, so all three call back
 * into this activity's shared fields.
 */
public class SaveAndShareActivity extends BaseActivity implements View.OnClickListener, SocialMediaClickListener, onAdItemClickListener {
    RecyclerView recyclerViewMedia;
    /**
     * Request code that ties the delete-consent launch in requestDeletePermission to its result in
     * onActivityResult; both places must use this same value.
     */
    private static final int REQUEST_PERM_DELETE = 4154;
    RelativeLayout shareDelete;
    /**
     * Read from the launching extras; after a delete, false reopens MyCreationsActivity and true
     * just closes the screen.
     */
    Boolean shareFromEditor;
    /**
     * Starts as a MainActivity intent for the home button; both delete paths overwrite it with a
     * MyCreationsActivity intent just before finishing.
     */
    Intent intent;
    private final String URLshare = "https://play.google.com/store/apps/details?id=";
    /**
     * Path of the saved image, read once in onCreate and used for display, both share paths and
     * deletion.
     */
    String imagePath;
    ImageView savedImage;
    MediaAdapter mediaAdapter;
    private FrameLayout adContainerView;

    /**
     * Opens the pro-version purchase dialog; setupToolbar attaches it only for non-pro users.
     */
    private final View.OnClickListener removeAdsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            inAppPurchases.showinAppPurchaseRealdialog(SaveAndShareActivity.this, InAppPurchases.SKU_ITEM_ProVersion);
        }
    };
    /**
     * Backs the media row with one model per AppAssets.mediaIcons entry, so a row position equals
     * the icon index that onMediaItemClick switches on.
     */
    ArrayList<CollageMakerModel> arrayList = new ArrayList<>();
    /**
     * Elapsed-realtime of the last accepted share tap. It is shared by the share button and all
     * four media targets, so one 1000 ms debounce window covers them all.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_save_and_share);
        setupToolbar();
        findViewById(R.id.shareImage).setOnClickListener(this::onClick);
        findViewById(R.id.shareHome).setOnClickListener(this::onClick);
        recyclerViewMedia = findViewById(R.id.recyclerviewMedia);

        shareDelete = findViewById(R.id.shareDelete);
        shareDelete.setOnClickListener(this::onClick);

        shareDelete.setVisibility(View.VISIBLE);
        // The path and the editor flag come from the launching intent's extras; a missing flag
        // reads as false.
        Bundle extras = getIntent().getExtras();
        imagePath = extras.getString("savedImagePath");
        shareFromEditor = extras.getBoolean("shareFromEditor");

        savedImage = findViewById(R.id.saved_image);
        intent = new Intent(this, MainActivity.class);

        // Glide loads the file asynchronously and the target only sets the drawable once it is
        // ready; onLoadCleared does nothing.
        Glide.with(this).load(imagePath).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                savedImage.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // The banner and the marketing row are loaded only for non-pro users.
        if (!AppController.isProVersion) {
            // Banner Ad
            adContainerView = findViewById(R.id.ad_view_container);
            loadBanner(adContainerView);
            runMarketingApi();
        }



        // Horizontal row of share targets; the adapter reports taps through onMediaItemClick.
        recyclerViewMedia.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        for (int i = 0; i < AppAssets.mediaIcons.length; i++) {

            CollageMakerModel collageModel = new CollageMakerModel();
            collageModel.setImageDrawable(AppAssets.mediaIcons[i]);
            arrayList.add(collageModel);

        }
        mediaAdapter = new MediaAdapter(context, arrayList, this::onMediaItemClick);
        recyclerViewMedia.setAdapter(mediaAdapter);
        // Logs a screen-view event named by the funnel key plus a fixed suffix.
        fbEvent(getFunnelKey() + "_sv_scrn");
    }

    private void setupToolbar() {
        toolbar = (CollageMakerToolbar) findViewById(R.id.toolbarCollage);
        toolbar.setTitle("Save & Share");
        toolbar.showDoneButton(false);
        if (!AppController.isProVersion) {
            toolbar.showRemoveAdsButton(true);
            toolbar.setRemoveAdsClickListener(removeAdsClickListener);
        }
        toolbar.setOnBackClickListener(activityBackClickListener);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.shareImage) {
            // Debounce: with the last accepted tap at 5000 ms elapsed, a tap at 5600 ms gives 600
            // < 1000 and is dropped. A tap at 6000 ms is accepted and resets the mark.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareCompat();
        } else if (id == R.id.shareHome) {
            // Uses the MainActivity intent built in onCreate and finishes, so back does not return
            // to this screen.
            startActivity(intent);
            finish();
        } else if (id == R.id.shareDelete) {
            delete_image(imagePath);
        }
    }

    /**
     * Positions 0 to 3 each map to a fixed app package and pass through the same 1000 ms debounce
     * as the share button. Any other position shows an error toast.
     */
    @Override
    public void onMediaItemClick(View view, int position) {
        if (position == 0) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareImage("com.facebook.katana");
        } else if (position == 1) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareImage("com.whatsapp");
        } else if (position == 2) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareImage("com.twitter.android");
        } else if (position == 3) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareImage("com.instagram.android");
        } else {
            showErrorToast("Something Went Wrong");
        }
    }

    private void shareImage(String string) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the path lies outside
        // the provider's configured roots; that case ends in the catch with no toast and no share.
        try {
            File f = new File(imagePath);
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "\uD83D\uDC8C WOW! I found a great Photo Effects App.\n" +
                    "Tap to edit your Photo❣️\n\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\nshorturl.at/knyQW");
            // Both branches below put photoURI under the same key, and a second putExtra with one
            // key replaces the first value.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
            Uri photoURI;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                photoURI = FileProvider.getUriForFile(this, "com.normelia.collagemaker.photoeffects.photoeditor.myfileprovider",
                        f);
            } else {
                photoURI = Uri.parse("file://" + imagePath);

            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                share.setType("image/*");
                share.setPackage("" + string);
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Choose Your choice"));

            } else {
                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                share.setType("image/*");
                share.setPackage("" + string);
                if (share.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(share, "Choose Your choice"));
                } else {
                    showWarningToast("Not Installed");
                }
            }
        } catch (IllegalArgumentException e) {
        }
    }

    public void shareCompat() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri photoURI = FileProvider.getUriForFile(this, "com.normelia.collagemaker.photoeffects.photoeditor.myfileprovider",
                        new File(imagePath));
                Intent intent = ShareCompat.IntentBuilder.from(this)
                        .setType("image/*")
                        .setText("\uD83D\uDC8C WOW! I found a great Photo Effects App.\n" +
                                "Tap to edit your Photo❣️\n\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47" +
                                "\uD83D\uDC47\nshorturl.at/knyQW")
                        .addStream(photoURI)
                        .createChooserIntent();
                // Grants read access so the receiving app can open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "\uD83D\uDC8C WOW! I found a great Photo Effects App.\n" +
                        "Tap to edit your Photo❣️\n\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n" +
                        "shorturl.at/knyQW");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
                share.setType("image/*");
                if (share.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(share, "Choose Your choice"));
                }
            }

        } catch (
                IllegalArgumentException e) {
        }
    }

    /**
     * Deletes the saved image, and does nothing when no file exists at the path. Above Q (Android
     * R and up) the file's MediaStore URI is looked up and passed to a system consent request, and
     * the rest happens in onActivityResult. At Q and below the file is deleted in place; only when
     * that succeeds does the screen route back and close.
     */
    public void delete_image(String deletedImage) {
        File fdelete = new File(deletedImage);
        if (fdelete.exists()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // Kept in a field so onActivityResult can tell that a delete request was really
                // made.
                deletefileuri = getImageContentUri(this, fdelete);
                if (deletefileuri == null) {
                    showErrorToast("Something Went Wrong");
                    return;
                }
                List<Uri> uriList = new ArrayList<>();
                Collections.addAll(uriList, deletefileuri);
                requestDeletePermission(uriList);
            } else {
                if (fdelete.delete()) {
                    // Asks the media scanner to rescan the removed path so galleries drop the
                    // entry.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(deletedImage))));
                    if (!shareFromEditor) {
                        // When not opened from the editor, CLEAR_TOP removes any activities above
                        // an existing MyCreationsActivity instead of stacking a second one.
                        intent = new Intent(this, MyCreationsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    showSuccessToast("Picture Deleted");
                    finish();
                }
            }

        }
    }

    /**
     * URI handed to the delete-consent request; it is non-null only after a lookup in delete_image
     * succeeded.
     */
    private Uri deletefileuri;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Launches the system delete-consent dialog for the given URIs, and the user's answer arrives
     * in onActivityResult under REQUEST_PERM_DELETE. The R check matches the caller's above-Q
     * condition, and any failure is only logged.
     */
    private void requestDeletePermission(List<Uri> uriList) {
        // only on Android R v30 and only for media store files
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            try {
                PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), uriList);
                startIntentSenderForResult(pi.getIntentSender(), REQUEST_PERM_DELETE, null, 0, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a file path to a MediaStore image URI by matching the DATA column, trying external
     * storage first and then internal. The first matching row's _ID is appended to that table's
     * base URI, so id 57 on external becomes ".../images/media/57". Returns null when neither
     * table holds the path or a query gives no cursor. Each cursor is closed in finally, even on
     * an early return.
     */
    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    Uri baseUri = Uri.parse("content://media/external/images/media");
                    return Uri.withAppendedPath(baseUri, "" + id);
                }
            } finally {
                cursor.close();
            }
        }
        cursor = context.getContentResolver().query(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    Uri baseUri = Uri.parse("content://media/internal/images/media");
                    return Uri.withAppendedPath(baseUri, "" + id);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the screen when the delete request is confirmed. It routes back the same way as the
        // direct delete path.
        if (requestCode == REQUEST_PERM_DELETE) {
            if (deletefileuri != null && resultCode == RESULT_OK) {
                if (!shareFromEditor) {
                    intent = new Intent(this, MyCreationsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                showSuccessToast("Picture Deleted");
                finish();
            }
        }
    }

    /**
     * Row for marketing items, bound only once a response yields at least one item.
     */
    private RecyclerView recyclerviewAds;
    /**
     * Parsed marketing items, in the same order as the ad row, which onAdClick relies on when it
     * indexes by position.
     */
    ArrayList<AdsDataModelApi> AdsDataArrayList = new ArrayList<>();

    /**
     * Posts a paging body (index, limit, apps) with an App-Id header to the marketing endpoint
     * through the app's shared Volley queue. The response handler reads the array under key "2"
     * inside "ads" into models. When any were read, it reports back through
     * runMarketingApiRequestResponse and binds the ad row.
     */
    public void runMarketingApi() {
        recyclerviewAds = findViewById(R.id.recyclerviewAds);
        recyclerviewAds.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("index", "1");
            jsonObject.put("limit", "10");
            jsonObject.put("apps", "2");

            Log.d("jsonObject ", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Initialise request using jsonObject
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, AppConstants.MARKETING_API_URL, jsonObject,
                response -> {
                    Log.d("responseMarketing ", response.toString());
                    // Clearing first keeps a repeated response from duplicating items.
                    AdsDataArrayList.clear();
                    try {
                        JSONObject ads = response.getJSONObject("ads");
                        JSONArray jsonArray = ads.getJSONArray("2");
                        // A missing key in any entry throws JSONException, which stops parsing.
                        // Items already added stay in the list, but the row is not bound.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AdsDataModelApi al = new AdsDataModelApi(jsonArray.getJSONObject(i).getString("app_name"),
                                    jsonArray.getJSONObject(i).getString("app_icon"),
                                    jsonArray.getJSONObject(i).getString("app_url"),
                                    jsonArray.getJSONObject(i).getString("app_video"),
                                    jsonArray.getJSONObject(i).getString("api_hit"));
                            AdsDataArrayList.add(al);
                            Log.d("jsonArrayV1 ", jsonArray.getJSONObject(i).getString("app_name"));
                            Log.d("jsonArrayV2 ", jsonArray.getJSONObject(i).getString("app_url"));
                            Log.d("jsonArrayV3 ", jsonArray.getJSONObject(i).getString("app_icon"));
                            Log.d("jsonArrayV3 ", jsonArray.getJSONObject(i).getString("app_video"));
                        }

                        if (AdsDataArrayList.size() != 0) {
                            runMarketingApiRequestResponse();
                            Ads_Adapter adapter = new Ads_Adapter(this, AdsDataArrayList, this);
                            recyclerviewAds.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Handle error
                    Log.d("Error.Response", error.toString());

                }) {
            // Volley calls getHeaders when it sends the request; the App-Id value comes from a
            // string resource.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("App-Id", context.getResources().getString(R.string.marketing_api_app_id));

                return params;
            }
        };

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts the first marketing item's api_hit value and a version number to the response
     * endpoint; the reply is only logged. It is called only after the list is non-empty, and an
     * empty list would send an empty JSON body.
     */
    public void runMarketingApiRequestResponse() {
        // Initialize a new JSONObject
        JSONObject jsonObject = new JSONObject();
        try {
            if (AdsDataArrayList != null && (AdsDataArrayList.size() != 0)) {
                Log.d("adsData ", AdsDataArrayList.get(0).getApiHit());
                // Populate the data to the JSONObject
                jsonObject.put("api_hit", AdsDataArrayList.get(0).getApiHit());
                jsonObject.put("version", 39);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Initialise request using jsonObject
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, AppConstants.MARKETING_API_RSPNS, jsonObject,
                response -> {
                    Log.d("adsData ", response.toString());

                },
                error -> {
                    // Handle error
                    Log.d("Error.Response", error.toString());

                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("App-Id", context.getResources().getString(R.string.marketing_api_app_id));

                return params;
            }
        };

        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Opens the item's app_package value as a VIEW URI. Any exception, such as no app able to
     * handle it, is ignored.
     */
    @Override
    public void onAdClick(View v, int position) {
        try {
            startActivity((new Intent(
                    Intent.ACTION_VIEW, Uri.parse(AdsDataArrayList.get(position).getApp_package()))));
        } catch (Exception ignored) {

        }
    }
}
