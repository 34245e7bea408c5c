/*
 * Activity that lets the user browse albums, pick media items and return their Uris and path
 * strings to the caller. onCreate reads the shared SelectionSpec, wires the views and the album
 * popup, restores any saved selection and starts album loader 1. Picking an album in the popup
 * leads to onItemSelected, which builds an Album from the adapter cursor and passes it to
 * onAlbumSelected, which swaps in a MediaSelectionFragment. The selection lives in
 * mSelectedCollection.mDataSamples, and every change to it ends in updateBottomToolbar. Results
 * leave through the apply button, a preview screen that asks to apply, or a capture; banner and
 * interstitial ads follow the lifecycle and the back press.
 */
package com.brivatec.gallerypicker.ui;

import _COROUTINE._BOUNDARY;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.VelocityTracker1D;

import com.bumptech.glide.manager.RequestTracker;
import com.bykv.vk.openvk.YFl.YFl.Sg.Sg.tN;
import com.example.ads.admobs.utils.AdsExtensionsKt;
import com.example.inapp.helpers.Constants;
import com.brivatec.gallerypicker.databinding.ActivityMatisseBinding;
import com.brivatec.gallerypicker.internal.entity.Album;
import com.brivatec.gallerypicker.internal.entity.Item;
import com.brivatec.gallerypicker.internal.entity.SelectionSpec;
import com.brivatec.gallerypicker.internal.model.AlbumCollection;
import com.brivatec.gallerypicker.internal.model.AlbumCollection$AlbumCallbacks;
import com.brivatec.gallerypicker.internal.ui.AlbumPreviewActivity;
import com.brivatec.gallerypicker.internal.ui.MediaSelectionFragment;
import com.brivatec.gallerypicker.internal.ui.MediaSelectionFragment$SelectionProvider;
import com.brivatec.gallerypicker.internal.ui.SelectedPreviewActivity;
import com.brivatec.gallerypicker.internal.ui.adapter.AlbumMediaAdapter$CheckStateListener;
import com.brivatec.gallerypicker.internal.ui.adapter.AlbumMediaAdapter$OnMediaClickListener;
import com.brivatec.gallerypicker.internal.ui.adapter.AlbumMediaAdapter$OnPhotoCapture;
import com.brivatec.gallerypicker.internal.ui.adapter.AlbumsAdapter;
import com.brivatec.gallerypicker.internal.ui.adapter.SelectedImagesAdapter;
import com.brivatec.gallerypicker.internal.ui.widget.CheckRadioView;
import com.brivatec.gallerypicker.internal.ui.widget.IncapableDialog;
import com.brivatec.gallerypicker.internal.utils.SingleMediaScanner;
import com.farimarwat.grizzly.ReportActivity$$ExternalSyntheticLambda0;
import com.project.common.utils.FirebaseKt;
import com.inmobi.media.O6$$ExternalSyntheticLambda0;
import com.ironsource.fn$$ExternalSyntheticLambda0;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http.HttpMethod;

/**
 * Main activity to display albums and media content (images/videos) in each album.
 */
public class MatisseActivity extends AppCompatActivity implements AlbumCollection$AlbumCallbacks,
        AdapterView.OnItemSelectedListener, MediaSelectionFragment$SelectionProvider,
        View.OnClickListener, AlbumMediaAdapter$CheckStateListener, AlbumMediaAdapter$OnMediaClickListener,
        AlbumMediaAdapter$OnPhotoCapture {

    /**
     * These are the result extras: a Uri list, a path list at matching indexes, and the
     * original-size flag. The preview screens receive and return the flag under the same key.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    /**
     * Both preview screens use request code 23, so onActivityResult handles their replies the same
     * way. Results for code 24 are read from mMediaStoreCompat as a capture.
     */
    private static final int REQUEST_CODE_PREVIEW = 23;
    private static final int REQUEST_CODE_CAPTURE = 24;
    /**
     * Bundle key that keeps mOriginalEnable when the activity is recreated.
     */
    private static final String CHECK_STATE = "checkState";
    /**
     * Loads albums through the loader manager with loader id 1 and keeps the selected album index,
     * which onSaveInstanceState saves and onCreate restores.
     */
    public final AlbumCollection mAlbumCollection = new AlbumCollection();
    /**
     * The selected Items sit in mDataSamples, which is used as an ArrayList, and a collection type
     * sits in mIndex. Both are saved with the instance state and overwritten from preview results.
     */
    public final VelocityTracker1D mSelectedCollection = new VelocityTracker1D(this);
    public SelectedImagesAdapter selectedImagesAdapter = null;
    public RecyclerView bottomImagesRecyclerView;
    public ActivityMatisseBinding binding = null;
    /**
     * While this is true, loadBannerAd does not request a banner; for non-pro users it only makes
     * the container invisible.
     */
    public Boolean showAppOpen = false;
    /**
     * Holds the albums popup. onCreate stores this activity, the album title view and the albums
     * adapter in it, and reads its ListPopupWindow from mRootNode.
     */
    public MetadataRepo mAlbumsSpinner;
    public TextView mButtonPreview;
    public TextView mButtonImageCounterAndDelete;
    public TextView mButtonApply;
    public View mContainer;
    public View mEmptyView;
    public LinearLayout mOriginalLayout;
    public CheckRadioView mOriginal;
    /**
     * Whether the user wants original-size images. It is sent to and read back from the preview
     * screens and saved under CHECK_STATE. updateBottomToolbar switches it off when a selected
     * image is over the size limit.
     */
    public boolean mOriginalEnable;
    /**
     * The most recent fragment made by onAlbumSelected. Other methods find the current fragment by
     * its tag instead.
     */
    public MediaSelectionFragment fragment=null;

    /**
     * The empty view appears only for the all-media album with a count of zero. Any other album,
     * even an empty one, gets a new MediaSelectionFragment with the album as extra_album. That
     * fragment replaces the container's content under a tag equal to the class's simple name,
     * which onClick and onActivityResult use to find it. commitAllowingStateLoss keeps the swap
     * from throwing if state has already been saved.
     */
    public final void onAlbumSelected(final Album album) {
        if (album.isAll() && album.mCount == 0L) {
            mContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            fragment = new MediaSelectionFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("extra_album", album);
            fragment.setArguments(arguments);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment, MediaSelectionFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onUpdate() {
        // update bottom toolbar
        updateBottomToolbar();

        if (mSpec.onSelectedListener != null) {
            mSelectedCollection.asListOfUri();
            Log.d("onSelected", "onSelected: pathList=" + mSelectedCollection.asListOfString());
        }
    }

    @Override
    public void onClick(View v) {
        // The preview receives the whole selection as a bundle together with the original flag.
        // Its reply comes back to onActivityResult under REQUEST_CODE_PREVIEW.
        if (v.getId() == R.id.button_preview) {
            Intent intent = new Intent(MatisseActivity.this, SelectedPreviewActivity.class);
            Bundle bundle = mSelectedCollection.getDataWithBundle();
            intent.putExtra("extra_default_bundle", bundle);
            intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, mOriginalEnable);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else if (v.getId() == R.id.button_image_counter_and_delete) {
            mSelectedCollection.clear();
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragment = manager.findFragmentByTag(
                    MediaSelectionFragment.class.getSimpleName());
            if (fragment instanceof MediaSelectionFragment) {
                ((MediaSelectionFragment) fragment).mAdapter.notifyDataSetChanged();
            }
            updateBottomToolbar();
        } else if (v.getId() == R.id.button_apply) {
            Intent result = new Intent();
            ArrayList<Uri> selectedUris = (ArrayList<Uri>) mSelectedCollection.asListOfUri();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
            ArrayList<String> selectedPaths = (ArrayList<String>) mSelectedCollection.asListOfString();
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
            result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, mOriginalEnable);
            setResult(RESULT_OK, result);
            finish();
            if (FirebaseKt.firebaseAnalytics != null) {
                FirebaseKt.eventForGalleryAndEditor("gallery_collage", "next", false);
           }

        } else if (v.getId() == R.id.originalLayout) {
            // Switching on original is refused while any selected image is over originalMaxSize. A
            // dialog shows that count and the limit, and the flag stays unchanged. For example,
            // with a 10 MB limit and images of 12 MB and 15 MB selected, the count is 2.
            int count = countOverMaxSize();
            if (count > 0) {

                IncapableDialog incapableDialog = IncapableDialog.newInstance("",
                        getString(R.string.error_over_original_count, count, mSpec.originalMaxSize));
                incapableDialog.show(getSupportFragmentManager(),
                        IncapableDialog.class.getName());
                return;
            }

            mOriginalEnable = !mOriginalEnable;
            mOriginal.setChecked(mOriginalEnable);
            if (mSpec.onCheckedListener != null) {
                Log.d("isChecked", "onCheck: isChecked=" + mOriginalEnable);
            }
        }
    }

    /**
     * Counts the selected items that are images whose size, converted to MB by
     * HttpMethod.getSizeInMB, is strictly above mSpec.originalMaxSize. Non-images are never
     * counted, an image exactly at the limit is not counted, and an empty selection gives 0.
     */
    public final int countOverMaxSize() {
        int count = 0;
        int selectedCount = ((ArrayList) mSelectedCollection.mDataSamples).size();
        for (int i = 0; i < selectedCount; i++) {
            Item item = (Item) ((ArrayList) mSelectedCollection.mDataSamples).get(i);
            if (item.isImage()) {
                float size = HttpMethod.getSizeInMB(item.size);
                if (size > mSpec.originalMaxSize) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public final void onMediaClick(Album album, Item item, int adapterPosition) {
        // Opens the album preview at the tapped item and sends the current selection and original
        // flag with it.
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra("extra_album", album);
        intent.putExtra("extra_item", item);
        intent.putExtra("extra_default_bundle", mSelectedCollection.getDataWithBundle());
        intent.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, mOriginalEnable);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }
    /**
     * Created in onCreate only when capture is on. onActivityResult reads the captured Uri from
     * nonStandardFields and the path from message.
     */
    public com.apollographql.apollo3.api.Error mMediaStoreCompat;
    /**
     * Selection settings taken from _BOUNDARY.INSTANCE in onCreate. onDestroy clears its
     * listeners.
     */
    public SelectionSpec mSpec;
    public AlbumsAdapter mAlbumsAdapter;


    @Override
    public final void onBackPressed() {
        try {
            // Unless the spec is in replace mode, back waits on an interstitial, and the shared
            // constant is passed as its last argument. Both callbacks end the same way: they
            // cancel the result, log a back event and run the normal back handling.
            if (!mSpec.isReplace){
                AdsExtensionsKt.showInterstitial(MatisseActivity.this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        setResult(RESULT_CANCELED);

                        if (FirebaseKt.firebaseAnalytics != null) {

                            FirebaseKt.eventForGalleryAndEditor("gallery_collage", "back", false);

                        }
                        // MatisseActivity.super reaches AppCompatActivity's back handling from
                        // inside the anonymous class. Calling this override instead would go to
                        // showInterstitial again.
                        MatisseActivity.super.onBackPressed();
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        setResult(RESULT_CANCELED);

                        if (FirebaseKt.firebaseAnalytics != null) {

                            FirebaseKt.eventForGalleryAndEditor("gallery_collage", "back", false);

                        }
                        MatisseActivity.super.onBackPressed();
                        return null;
                    }
                }, com.example.ads.Constants.showImageSelectionBackAd);            }
            else {
                setResult(RESULT_CANCELED);

                if (FirebaseKt.firebaseAnalytics != null) {

                    FirebaseKt.eventForGalleryAndEditor("gallery_collage", "back", false);

                }
                MatisseActivity.super.onBackPressed();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if (FirebaseKt.firebaseAnalytics != null) {

            FirebaseKt.eventForGalleryAndEditor("gallery_collage", "", false);


        }
        // The spec's theme must be applied before super.onCreate so that the views inflated
        // afterwards use it.
        mSpec = _BOUNDARY.INSTANCE;
        setTheme(mSpec.themeId);
        super.onCreate(savedInstanceState);
        // If the spec has not been initialised, the activity ends at once with RESULT_CANCELED.
        if (!mSpec.hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        binding = ActivityMatisseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A value of -1 keeps the default orientation.
        if (mSpec.orientation != -1) {
            setRequestedOrientation(mSpec.orientation);
        }

        // Capture needs a capture strategy; if none is set, a RuntimeException stops the activity
        // from starting.
        if (mSpec.capture) {
            mMediaStoreCompat = new com.apollographql.apollo3.api.Error(this);
            RequestTracker captureStrategy = mSpec.captureStrategy;
            if (captureStrategy == null)
                throw new RuntimeException("Don't forget to set CaptureStrategy.");
            mMediaStoreCompat.extensions = captureStrategy;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Passing 0 here reverts the up indicator to the default that the theme specifies.
        actionBar.setHomeAsUpIndicator(0);



        Drawable navigationIcon = toolbar.getNavigationIcon();
        // Tints the up arrow with the theme's album_element_color, which falls back to 0 if the
        // attribute is missing. The TypedArray is recycled right after it is read.
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.album_element_color});
        int color = ta.getColor(0, 0);
        ta.recycle();
        navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        mButtonPreview = (TextView) findViewById(R.id.button_preview);
        mButtonImageCounterAndDelete=(TextView )findViewById(R.id.button_image_counter_and_delete);
        mButtonApply = (TextView) findViewById(R.id.button_apply);
        mButtonPreview.setOnClickListener(this);
        mButtonImageCounterAndDelete.setOnClickListener(this);
        mButtonApply.setOnClickListener(this);
        mContainer = findViewById(R.id.container);
        mEmptyView = findViewById(R.id.empty_view);
        mOriginalLayout = findViewById(R.id.originalLayout);
        mOriginal = findViewById(R.id.original);
        mOriginalLayout.setOnClickListener(this);
        bottomImagesRecyclerView = findViewById(R.id.selected_images_rv);
        // Strip of selected thumbnails. It starts empty and is refilled from the selection on
        // every updateBottomToolbar.
        selectedImagesAdapter = new SelectedImagesAdapter(new ArrayList<>(), new fn$$ExternalSyntheticLambda0(this, 17));
        bottomImagesRecyclerView.setAdapter(selectedImagesAdapter);



        // The selection is restored before updateBottomToolbar so that the buttons and the strip
        // match the saved items.
        mSelectedCollection.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOriginalEnable = savedInstanceState.getBoolean(CHECK_STATE);
        }
        updateBottomToolbar();

        mAlbumsAdapter = new AlbumsAdapter(this);
        // album spinner: hidden album title that opens a popup list anchored to the toolbar
        mAlbumsSpinner = new MetadataRepo(this, 4);
        mAlbumsSpinner.mTypeface = this;
        TextView selectedAlbum = (TextView) findViewById(R.id.selected_album);
        mAlbumsSpinner.mEmojiCharArray = selectedAlbum;
        selectedAlbum.setVisibility(View.GONE);
        selectedAlbum.setOnClickListener(new O6$$ExternalSyntheticLambda0(mAlbumsSpinner, 6));
        // Dragging from the title opens the popup, which anchors to the toolbar and lists the rows
        // from mAlbumsAdapter.
        ListPopupWindow albumsPopup = (ListPopupWindow) mAlbumsSpinner.mRootNode;
        selectedAlbum.setOnTouchListener(albumsPopup.createDragToOpenListener(selectedAlbum));
        albumsPopup.setAnchorView(findViewById(R.id.toolbar));
        albumsPopup.setAdapter(mAlbumsAdapter);
        mAlbumsSpinner.mMetadataList = mAlbumsAdapter;

        // The collection holds the activity only through a weak reference. Its callbacks reach
        // this activity until onDestroy clears them.
        mAlbumCollection.mContext = new WeakReference<>(this);
        mAlbumCollection.mLoaderManager = getSupportLoaderManager();
        mAlbumCollection.mCallbacks = this;
        if (savedInstanceState != null) {
            // The saved album index is set before initLoader starts loading.
            mAlbumCollection.mCurrentSelection = savedInstanceState.getInt("state_current_selection");
        }
        mAlbumCollection.mLoaderManager.initLoader(1, null, mAlbumCollection);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves a copy of the selected items, the collection type, the album index and the
        // original flag. The first two use the same keys as the preview result bundle read in
        // onActivityResult.
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("state_selection", new ArrayList<>((ArrayList) mSelectedCollection.mDataSamples));
        outState.putInt("state_collection_type", mSelectedCollection.mIndex);
        outState.putInt("state_current_selection", mAlbumCollection.mCurrentSelection);
        outState.putBoolean(CHECK_STATE, mOriginalEnable);
    }

    @Override
    public final void onDestroy() {
        // Destroys loader 1 and drops the callbacks and the spec's listeners, so the loader and
        // the shared spec no longer refer to this activity.
        super.onDestroy();
        LoaderManager loaderManager = mAlbumCollection.mLoaderManager;
        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        mAlbumCollection.mCallbacks = null;
        mSpec.onCheckedListener = null;
        mSpec.onSelectedListener = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as back, including the interstitial.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled preview, leaves all state unchanged.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQUEST_CODE_PREVIEW) {
            Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
            ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");
            mOriginalEnable = data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
            int collectionType = resultBundle.getInt("state_collection_type", 0);
            // If the preview asked to apply, the returned selection becomes the activity result at
            // once. Each Item adds its uri to one list and a path string to the other, at the same
            // index.
            if (data.getBooleanExtra("extra_result_apply", false)) {
                Intent result = new Intent();
                ArrayList<Uri> selectedUris = new ArrayList<>();
                ArrayList<String> selectedPaths = new ArrayList<>();
                if (selected != null) {
                    for (Item item : selected) {
                        selectedUris.add(item.uri);
                        String path = tN.getPath(this, item.uri);
                        selectedPaths.add(path);
                    }
                }
                result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
                result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
                result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, mOriginalEnable);
                setResult(RESULT_OK, result);
                finish();
            } else {
                // overwrite the current selection with the one returned from the preview
                if (selected.size() == 0) {
                    // An empty returned selection also resets the collection type to 0; otherwise
                    // the preview's type is kept. The list is then refilled in place, and the
                    // fragment's adapter and the bottom bar are refreshed.
                    mSelectedCollection.mIndex = 0;
                } else {
                    mSelectedCollection.mIndex = collectionType;
                }
                ((ArrayList) mSelectedCollection.mDataSamples).clear();
                ((ArrayList) mSelectedCollection.mDataSamples).addAll(selected);
                Fragment mediaSelectionFragment = getSupportFragmentManager().findFragmentByTag(
                        MediaSelectionFragment.class.getSimpleName());
                if (mediaSelectionFragment instanceof MediaSelectionFragment) {

                    ((MediaSelectionFragment) mediaSelectionFragment).mAdapter.notifyDataSetChanged();
                }
                updateBottomToolbar();
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            // Just pass the data back to previous calling Activity.
            Uri uri = (Uri) mMediaStoreCompat.nonStandardFields;
            String path = (String) mMediaStoreCompat.message;
            ArrayList<Uri> selected = new ArrayList<>();
            selected.add(uri);
            ArrayList<String> selectedPath = new ArrayList<>();
            selectedPath.add(path);
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selected);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPath);
            // The result is set, but the activity stays open. The captured path goes to
            // SingleMediaScanner, and the first album (index 0) is selected again.
            setResult(RESULT_OK, result);


            new SingleMediaScanner(getApplicationContext(), path, new ReportActivity$$ExternalSyntheticLambda0(15));
            mAlbumCollection.mCurrentSelection = 0;
            mAlbumsAdapter.getCursor().moveToPosition(0);
            Album album = Album.valueOf(mAlbumsAdapter.getCursor());
            // As in onItemSelected, the all-media count is raised by one when capture is on.
            if (album.isAll() && _BOUNDARY.INSTANCE.capture) {
                album.mCount += 1L;
            }
            onAlbumSelected(album);

        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
           // Moves the adapter's cursor to the chosen row and builds the Album from it. The index
           // is kept in mAlbumCollection so it can be saved.
           mAlbumCollection.mCurrentSelection = position;
           mAlbumsAdapter.getCursor().moveToPosition(position);
           Album album = Album.valueOf(mAlbumsAdapter.getCursor());
           // When capture is on, the all-media count grows by one. An album with a count of 0
           // becomes 1, so it still gets a MediaSelectionFragment instead of the empty view.
           if (album.isAll() && _BOUNDARY.INSTANCE.capture) {
               album.mCount += 1L;
           }
           onAlbumSelected(album);

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Single mode means not countable and maxSelectable 1. Outside single mode, one selected item
     * is not enough. For example, with maxSelectable 9, one item leaves all three buttons disabled
     * with the default texts, while two items enable them and show the count. In single mode, one
     * item already enables them.
     */
    public final void updateBottomToolbar() {

        int selectedCount = ((ArrayList) mSelectedCollection.mDataSamples).size();
        if (selectedCount == 0 || (selectedCount == 1 && !(mSpec.countable == false && mSpec.maxSelectable == 1))) {
            mButtonPreview.setEnabled(false);
            mButtonImageCounterAndDelete.setEnabled(false);
            mButtonApply.setEnabled(false);
            mButtonApply.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.preview_bottom_size)));

            mButtonApply.setText(getString(R.string.button_apply_default));
            if (mSpec.countable == false && mSpec.maxSelectable == 1) {
                mButtonImageCounterAndDelete.setText(getString(R.string.image_selection_limit_1));

            } else {
                mButtonImageCounterAndDelete.setText(getString(R.string.image_selection_limit_default));
            }
        } else if (selectedCount == 1 && (mSpec.countable == false && mSpec.maxSelectable == 1)) {
            mButtonPreview.setEnabled(true);
            mButtonImageCounterAndDelete.setEnabled(true);
            if (mSpec.countable == false && mSpec.maxSelectable == 1) {

                mButtonImageCounterAndDelete.setText(getString(R.string.image_selection_limit_1));
            } else {
                mButtonImageCounterAndDelete.setText(getString(R.string.image_selection_limit, selectedCount));

            }
            mButtonApply.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.zhihu_primary)));
            mButtonApply.setEnabled(true);
        } else {
            mButtonPreview.setEnabled(true);
            mButtonImageCounterAndDelete.setEnabled(true);
            mButtonImageCounterAndDelete.setText(getString(R.string.image_selection_limit, selectedCount));
            mButtonApply.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.zhihu_primary)));

            mButtonApply.setEnabled(true);
            mButtonApply.setText(getString(R.string.button_apply));
        }



        // When original is offered, the flag is checked again on every refresh. If it is on and
        // any selected image is over the limit, a dialog explains this and the flag is switched
        // off.
        if (mSpec.originalable) {
            mOriginalLayout.setVisibility(View.VISIBLE);
            mOriginal.setChecked(mOriginalEnable);

            int count = countOverMaxSize();
            if (count > 0 && mOriginalEnable) {

                IncapableDialog incapableDialog = IncapableDialog.newInstance("",
                        getString(R.string.error_over_original_size, mSpec.originalMaxSize));
                incapableDialog.show(getSupportFragmentManager(),
                        IncapableDialog.class.getName());

                mOriginal.setChecked(false);
                mOriginalEnable = false;
            }
        } else {
            // INVISIBLE hides the layout but keeps its space, unlike GONE.
            mOriginalLayout.setVisibility(View.INVISIBLE);
        }

        // The strip receives a copy of the selection, not the list itself, and then scrolls toward
        // the newest item.
        selectedImagesAdapter.dataList = new ArrayList<>((ArrayList) mSelectedCollection.mDataSamples);
        selectedImagesAdapter.notifyDataSetChanged();
        bottomImagesRecyclerView.smoothScrollToPosition(bottomImagesRecyclerView.getAdapter().getItemCount());
    }

    /**
     * There are three outcomes. Pro users get the bottom toolbar pinned to the parent's bottom and
     * the banner container removed. Non-pro users with showAppOpen set get the container made
     * invisible, which keeps its space. In every other case, the banner is requested with the
     * banner views, provided the binding exists.
     */
    public final void loadBannerAd() {
        Boolean isProVersion = (Boolean) Constants.isProVersion.getValue();
        if (showAppOpen || (isProVersion != null ? isProVersion : false)) {
            Boolean proVersion = (Boolean) Constants.isProVersion.getValue();
            if (proVersion != null ? proVersion : false) {
                try {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomToolbar.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ABOVE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    binding.bottomToolbar.setLayoutParams(layoutParams);
                    binding.bannerContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            } else {
                binding.bannerContainer.setVisibility(View.INVISIBLE);
            }
        } else if (binding != null) {
            AdsExtensionsKt.onResumeBanner(this, binding.adBannerContainer, binding.crossBannerIv, binding.bannerLayout.adContainer, binding.bannerLayout.shimmerViewContainer, false, false, false);
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the banner, which matches the loadBannerAd call in onResume; that call also
        // repeats the pro check on every resume.
        AdsExtensionsKt.onPauseBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadBannerAd();
    }


}
