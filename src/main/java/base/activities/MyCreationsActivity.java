/*
 * Gallery screen that lists the images in the app's first save subfolder as a two-column grid. An
 * AsyncTask scans the folder off the UI thread into galleryImagesList. It then either shows an
 * empty state, whose button opens TemplateActivity, or builds the adapter and prepares the shared
 * intent to SaveAndShareActivity. Tapping an item puts the image path on that intent and starts
 * it, after an interstitial when one has loaded. Item clicks depend on the non-empty branch having
 * created the intent first.
 */
package base.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.adapters.MyCreationsAdapter;
import base.appcontroller.AppController;
import base.classes.AppConstants;
import base.interfaces.CreationItemClickListener;
import base.models.CollageMakerModel;
import base.utils.SaveImageUtils;
import base.views.CollageMakerToolbar;

import collage.ui.TemplateActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class MyCreationsActivity extends BaseActivity implements base.interfaces.CreationItemClickListener {


    RecyclerView myCreationsRecycler;
    /**
     * Filled on the background thread by getFromSdcardNew, and read on the UI thread only after
     * onPostExecute.
     */
    ArrayList<CollageMakerModel> galleryImagesList = new ArrayList<>();
    MyCreationsAdapter creationsAdapter;
    CreationItemClickListener itemClickListener;
    TextView createNow;
    ImageView noImage;
    /**
     * One shared intent: the empty branch replaces it with a TemplateActivity intent on click, and
     * the list branch creates the SaveAndShareActivity intent. Each item click overwrites its
     * extras.
     */
    Intent intent;
    File[] listFile;

    private FrameLayout adContainerView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_mycreations);
        setupToolbar();
        itemClickListener = this::onCreationItemClick;
        myCreationsRecycler = findViewById(R.id.recycler_myCreations);
        createNow = findViewById(R.id.createNow);
        noImage = findViewById(R.id.noImage);

        findViewById(R.id.backActionbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Two columns; the adapter is attached later, once the scan finishes.
        myCreationsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        new loadImagesByAsyncTask().execute();
        if (!AppController.isProVersion) {
            adContainerView = findViewById(R.id.ad_view_container);
            loadInterstitialAd();
            loadBanner(adContainerView);
        }
    }


    /**
     * Lists every entry of the directory, with no filter on file type, relative to the external
     * storage root. It appends to galleryImagesList without clearing it.
     */
    public void getFromSdcard(String Directory_Name) {
        File file = new File(Environment.getExternalStorageDirectory(), Directory_Name);
        if (file.isDirectory()) {
            listFile = file.listFiles();
            if (listFile != null)
                for (int i = 0; i < listFile.length; i++) {
                    galleryImagesList.add(new CollageMakerModel(listFile[i].getAbsolutePath()));
                }
        }
    }

    /**
     * On Android 10 (Q) and above the folder sits under SaveImageUtils.ImagesDirectory, and below
     * that under a fixed folder name. Both use subFolder[0], the same index that
     * EffectsBaseActivity saves with when opened directly. File order is whatever listFiles
     * returns, which Java does not guarantee.
     */
    public void getFromSdcardNew() {
        String currentLocation;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String imagesLocation =
                    SaveImageUtils.ImagesDirectory + "/" + AppConstants.subFolder[0];
            currentLocation = imagesLocation;
        } else {
            currentLocation = "Effects Photo Editor/" + AppConstants.subFolder[0];
        }

        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "/" + currentLocation);
        if (file.isDirectory()) {
            listFile = file.listFiles();
            if (listFile != null)
                for (int i = 0; i < listFile.length; i++) {
                    galleryImagesList.add(new CollageMakerModel(listFile[i].getAbsolutePath()));
                    Log.e("images", "" + galleryImagesList.get(i));
                }
        }
    }

    /**
     * The position is captured as final, so the deferred ad callbacks open the image that was
     * tapped. All three paths set the same extras, with shareFromEditor false, unlike the true
     * that the effects flow sends. Each ad path drops the used ad and preloads another.
     */
    @Override
    public void onCreationItemClick(View view, final int position) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    interstitialAd = null;
                    loadInterstitialAd();
                    intent.putExtra("savedImagePath", "" + galleryImagesList.get(position).getImagePath());
                    intent.putExtra("shareFromEditor", false);
                    startActivity(intent);
                    Log.d(TAG, "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    interstitialAd = null;
                    loadInterstitialAd();
                    intent.putExtra("savedImagePath", "" + galleryImagesList.get(position).getImagePath());
                    intent.putExtra("shareFromEditor", false);
                    startActivity(intent);
                }
            });
            interstitialAd.show(MyCreationsActivity.this);
        } else {
            intent.putExtra("savedImagePath", "" + galleryImagesList.get(position).getImagePath());
            intent.putExtra("shareFromEditor", false);
            startActivity(intent);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class loadImagesByAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            getFromSdcardNew();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // An empty list hides the grid and offers the create button; the intent is built only
            // when that button is clicked.
            if (galleryImagesList.size() == 0) {
                hide(myCreationsRecycler);
                show(createNow);
                show(noImage);
                createNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        intent = new Intent(MyCreationsActivity.this, TemplateActivity.class);
                        intent.putExtra("frameImage", true);
                        startActivity(intent);
                    }
                });
            } else {
                hide(createNow);
                hide(noImage);
                show(myCreationsRecycler);
                // Created before the adapter is attached, so the intent exists before any item can
                // be tapped.
                intent = new Intent(MyCreationsActivity.this, SaveAndShareActivity.class);
                creationsAdapter = new MyCreationsAdapter(MyCreationsActivity.this, galleryImagesList, itemClickListener);
                myCreationsRecycler.setAdapter(creationsAdapter);
            }

        }
    }

    /**
     * Back uses the activityBackClickListener inherited from BaseActivity, and the title is a
     * fixed literal rather than a string resource.
     */
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbarCollage);
        toolbar.setTitle("My Work");
        toolbar.setOnBackClickListener(activityBackClickListener);
    }


    /**
     * Loads asynchronously and is skipped for pro users. interstitialAd stays null until a load
     * succeeds, so clicks before then open the image directly.
     */
    public void loadInterstitialAd() {

        if (!AppController.isProVersion) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(MyCreationsActivity.this, getResources().getString(R.string.Interstitial_ID), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    Log.i(TAG, "onAdLoaded");
                }
            });

        }

    }

}
