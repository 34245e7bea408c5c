/*
 * Shows a collage background picker: a horizontal row of pack headers and a six-column grid of the
 * selected pack's images. The images come from bundled asset folders plus images fetched from a
 * remote JSON list, and one pack is a solid-color palette. Tapping a header swaps the grid by
 * loading the matching asset folder and, for most packs, requesting the remote list again. Tapping
 * a grid item applies it to the collage container held by GridPhotoActivity. Per-pack lock flags
 * are saved as a boolean map under "HmapBackgrounds" and reread on every bind, so a purchase or
 * rewarded video takes effect after a refresh. The lock lookup and the remote lookup both key on
 * header titles, so headerTitles, backgroundPath and the remote pack names must match by position
 * and by exact text.
 */
package base.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.appcontroller.AppController;
import base.classes.AppConstants;
import base.classes.InAppPurchases;
import base.classes.InternetConnection;
import base.models.CollageMakerModel;
import base.utils.AppUtils;
import base.utils.BaseImageUtils;
import base.utils.HashmapUtils;

import collage.ui.GridPhotoActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own header click listener, set in onCreate, so taps in HeaderAdapter come back to
 * onRecyclerItemClickListner.
 */
public class BackgroundFragment extends BaseFragment implements onHeaderClickListener {
    /**
     * Counts background taps between interstitial ads; the second constructor lets a caller start
     * from an existing count, and loadInterstitialAd only fetches an ad while this is zero.
     */
    public int interstitialAdCounter = 0;

    public BackgroundFragment(){

    }
    public BackgroundFragment(int interstitialCounter){
        this.interstitialAdCounter = interstitialCounter;
    }

    /**
     * Holds at most one loaded rewarded ad; it is cleared after it is dismissed or fails to show,
     * and loadRewardedAd only fetches when it is null.
     */
    private RewardedAd rewardedAd;
    boolean isLoading;
    /**
     * Asset folder for the first grid load; later header taps pass their folder directly to
     * loadBackgrounds.
     */
    String currentBackgroundsPack;
    /**
     * Header title matched against remote pack names in backgroundListHmap to choose which remote
     * images join the grid.
     */
    String currentPack;
    /**
     * Header title of the selected pack, used as the key into the lock map by every bind and by
     * the reward handler.
     */
    String lockKey;
    /**
     * Incremented for each remote request; a response or error whose captured token no longer
     * matches is ignored, so only the newest request changes the grid.
     */
    int apiRequestToken;
    /**
     * Remote image URLs received for the current pack since the last header tap, kept so a later
     * asset load can append them after the local images.
     */
    ArrayList<Object> remoteBackgrounds = new ArrayList<>();
    /**
     * Asset folders indexed by header position, parallel to headerTitles; index 2 is never loaded
     * from assets because the Solid Color tap uses getColorList instead.
     */
    private final String[] backgroundPath = {
            "backgrounds/trending",
            "backgrounds/gradient",
            "backgrounds/colors",
            "backgrounds/emoji",
            "backgrounds/dot",
            "backgrounds/abstract",
            "backgrounds/cloud",
            "backgrounds/fireworks",
            "backgrounds/flower",
            "backgrounds/heart",
            "backgrounds/love",
            "backgrounds/pattern",
            "backgrounds/summer",
            "backgrounds/texture",
    };
    private final String[] headersPath = {
            "backgrounds/headers",
    };


    /**
     * Contents of the grid for image packs: local asset paths first, then remote URLs.
     */
    ArrayList<Object> backgroundFinalList = new ArrayList<>();
    ArrayList<String> headersFinalList = new ArrayList<>();
    /**
     * Maps each remote pack name to its index in the model list parsed from the latest response.
     */
    HashMap<String,Integer> backgroundListHmap = new HashMap<>();
    /**
     * Lock flag per header title; true means only the first four items of that pack are free.
     */
    HashMap<String, Boolean> backgroundLocksHmap = new HashMap<>();
    /**
     * One title per backgroundPath entry in the same order; these are also the lock map keys and
     * the names the remote pack lookup expects.
     */
    private String[] headerTitles = {"Trending", "Gradient","Solid Color", "Emoji", "Dot", "Abstract", "Cloud", "Firework", "Flower", "Heart", "Love", "Pattern", "Summer", "Texture"};
    /**
     * Filled from headerTitles by loadHeadersAsync and handed to HeaderAdapter as its title list.
     */
    private ArrayList<String> headerTitlesFinal = new ArrayList<>();
    private RecyclerView headerRecycler;
    private HeaderAdapter headerAdapter;
    onHeaderClickListener headerListener;
    private TextView loadMore;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView loadingText;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so loadHeadersAsync can pass this fragment to HeaderAdapter as the click listener.
        headerListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_background, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler);
        loadMore = view.findViewById(R.id.loadMore);
        loadingText = view.findViewById(R.id.loadingText);
        // Six thumbnails per grid row.
        mLayoutManager = new GridLayoutManager(context, 6);
        mRecyclerView.setLayoutManager((GridLayoutManager) mLayoutManager);

        headerRecycler = view.findViewById(R.id.header_recycler);
        headerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Header images are listed from assets on a background thread, and the adapter is attached
        // in onPostExecute.
        loadHeadersAsync loadHeadersAsync = new loadHeadersAsync();
        loadHeadersAsync.execute(headersPath[0]);


        // Ads are preloaded only for non-pro users; loadInterstitialAd also returns early unless
        // the tap counter is zero.
        if(!AppController.isProVersion) {
            loadRewardedAd();
            loadInterstitialAd();
        }
        // Start on the first pack for the asset folder, the remote lookup and the lock lookup
        // alike.
        currentBackgroundsPack = backgroundPath[0];
        currentPack = headerTitles[0]; //default value
        lockKey = headerTitles[0];

        // Load more retries the remote request only when a connection is present; otherwise it
        // shows a toast and the button stays visible.
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!InternetConnection.checkConnection(context))showInfoToast("Turn on your internet to load more");
                else {
                    getBackgroundListFromApi();
                    hide(loadMore);
                    show(loadingText);
                }

            }
        });

        // Initial indicator state: offline shows the Load more button, online shows the loading
        // text while the request below runs.
        if(!InternetConnection.checkConnection(context)){
            hide(loadingText);
            show(loadMore);
        }else {
            hide(loadMore);
            show(loadingText);
        }


        // The API request and the asset load run at the same time. The asset load replaces
        // backgroundFinalList when it finishes and keeps the remote images already received,
        // while the API response appends to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBackgroundListFromApi();
                loadBackgrounds(currentBackgroundsPack);
                // An empty saved map is treated as the first run.
                int savedSize = HashmapUtils.loadBooleanMap("HmapBackgrounds").size();
                if(savedSize==0){
                    // First run: the first four packs are free, the rest are locked
                    for(int i = 0; i<headerTitles.length; i++){
                        if(i<4)backgroundLocksHmap.put(headerTitles[i],false);
                        else backgroundLocksHmap.put(headerTitles[i],true);
                    }
                    HashmapUtils.saveBooleanMap(backgroundLocksHmap,"HmapBackgrounds");
                }
                else {

                    // For pro users every pack is unlocked and saved before the map is reread, so
                    // the reread copy reflects pro status.
                    if (AppController.isProVersion){
                        for(int i = 0; i<headerTitles.length; i++){
                            backgroundLocksHmap.put(headerTitles[i], false);
                        }
                        HashmapUtils.saveBooleanMap(backgroundLocksHmap,"HmapBackgrounds");

                    }
                    // The in-memory map is replaced by the stored one, which also carries packs
                    // unlocked earlier by rewarded videos.
                    backgroundLocksHmap=HashmapUtils.loadBooleanMap("HmapBackgrounds");

                }


            }
        },100);
    }

    /**
     * Each call starts a new task whose onPostExecute replaces backgroundFinalList and the grid
     * adapter.
     */
    private void loadBackgrounds(String backgroundPath) {
        loadBackgroundsAsync loadBackgroundsAsync = new loadBackgroundsAsync();
        loadBackgroundsAsync.execute(backgroundPath);
    }

    @Override
    public void onRecyclerItemClickListner(View view, int position,String pack) {


        // Set before any adapter is built, since every bind reads the lock flag through lockKey.
        lockKey = pack;
        // Cleared first so that the asset load does not append the previous pack's remote images
        // to the new pack.
        remoteBackgrounds.clear();
        // Position 2 is Solid Color: the grid shows color ints from resources, with no asset load
        // or remote request, and currentPack keeps its previous value.
        if(position==2){
            mAdapter = new MyAdapter(getColorList(), context);
            mRecyclerView.setAdapter(mAdapter);}
        else {
            // Trending sends no request from here; it only shows the loading text when online or
            // Load more when offline, and a request follows a Load more tap.
            if(position==0){
                currentPack = pack;
                if(!InternetConnection.checkConnection(context)){
                    hide(loadingText);
                    show(loadMore);
                }else {
                    hide(loadMore);
                    show(loadingText);
                }
            }else {

                currentPack = pack;

                // Other packs request at once with both indicators hidden.
                hide(loadMore);
                hide(loadingText);
                getBackgroundListFromApi();
            }
            // The asset folder shares the header's index, so backgroundPath and headerTitles must
            // stay in the same order.
            loadBackgrounds(backgroundPath[position]);

        }
    }

    /* Fetch remote background packs and append the current pack's images to the list */
    private void getBackgroundListFromApi() {
        ArrayList<CollageMakerModel> modelList = new ArrayList<>();
        // Captured per request and compared in both callbacks; see apiRequestToken.
        final int requestToken = ++apiRequestToken;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://assets.example/api/user_api/7", response -> {
            if (requestToken != apiRequestToken) return;
            Log.e("onResponse", response);
            Integer packIndex;
            try {
                // Strip anything around the JSON object
                String json = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                JSONArray appsArray = new JSONObject(json).getJSONArray("apps");

                // Collect the distinct background categories
                HashSet<String> categories = new HashSet<>();
                for (int i = 0; i < appsArray.length(); i++) {
                    String category = appsArray.getJSONObject(i).getString("asset_category");
                    // Only categories whose first word equals AppUtils.backgroundApi, ignoring
                    // case, count as background packs; the set drops duplicates.
                    if (getFirstWord(category).equalsIgnoreCase(AppUtils.backgroundApi)) {
                        categories.add(category);
                    }
                }
                Log.e("nameLog", "hashSet size: " + categories.size());

                // For each category, collects the asset_featured URL of every matching asset; the
                // pack name ends as the asset_name of the last match. For example, two assets in
                // one category both named "Love" give one model titled "Love" with two URLs. A
                // category that fails to parse is skipped alone.
                for (String category : categories) {
                    try {
                        ArrayList<String> featuredList = new ArrayList<>();
                        String packName = category;
                        for (int i = 0; i < appsArray.length(); i++) {
                            JSONObject asset = appsArray.getJSONObject(i);
                            String assetCategory = asset.getString("asset_category");
                            if (assetCategory.equals(category) && getFirstWord(assetCategory).equalsIgnoreCase(AppUtils.backgroundApi)) {
                                packName = asset.getString("asset_name");
                                featuredList.add(asset.getString("asset_featured"));
                            }
                        }
                        CollageMakerModel model = new CollageMakerModel();
                        model.setBackgroundsList(featuredList);
                        model.setImageTitle(packName);
                        modelList.add(model);
                    } catch (JSONException e) {
                        Log.e("Json Exception", "Json parsing error: " + e.getMessage());
                    }
                }

                // Rebuilt from this response only; if two categories share a pack name, the later
                // index wins.
                backgroundListHmap.clear();
                for (int i = 0; i < modelList.size(); i++) {
                    backgroundListHmap.put(modelList.get(i).getImageTitle(), i);
                }
                // When no remote pack is named like currentPack, the index is null and the lookup
                // below throws, which the second catch absorbs.
                packIndex = backgroundListHmap.get(currentPack);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // The pack's URLs are appended after what the grid already holds and recorded in
                // remoteBackgrounds, then the grid gets a fresh adapter over backgroundFinalList.
                int size = modelList.get(packIndex).getBackgroundsList().size();
                for (int i = 0; i < size; i++) {
                    backgroundFinalList.add(modelList.get(packIndex).getBackgroundsList().get(i));
                    remoteBackgrounds.add(modelList.get(packIndex).getBackgroundsList().get(i));
                }
                hide(loadingText);
                mAdapter = new MyAdapter(backgroundFinalList, context);
                mRecyclerView.setAdapter(mAdapter);
            } catch (Exception e) {
                // The current pack has no remote images
            }
        }, error -> {
            if (requestToken != apiRequestToken) return;
            hide(loadingText);
            show(loadMore);
        });
        // A failed request hides the loading text and offers Load more again.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Returns the text before the first space, trimmed: "Backgrounds Love" gives "Backgrounds";
     * text with no space is returned unchanged.
     */
    private String getFirstWord(String text) {
        int index = text.indexOf(' ');
        return index > -1 ? text.substring(0, index).trim() : text;
    }


    /**
     * Shows one header cell per title and highlights the selected one; a tap forwards its position
     * and title to the listener and moves the highlight.
     */
    public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.ViewHolder> {
        private ArrayList<String> imageList;
        private ArrayList<String> titleList;
        Context context;
        /**
         * Starts at 0, matching the first pack that the fragment loads on creation.
         */
        int selected_position = 0;
        private onHeaderClickListener mClickListener;

        public HeaderAdapter(ArrayList<String> imageList, ArrayList<String> titleList, Context context, onHeaderClickListener headerListener) {
            this.titleList = titleList;
            this.imageList = imageList;
            mClickListener = headerListener;
            this.context = context;
        }

        @Override
        public HeaderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater v = LayoutInflater.from(parent.getContext());
            View view = v.inflate(R.layout.item_background_header, parent, false);
            return new HeaderAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The image is read from the fragment's headersFinalList at the same position as the
            // title, so header images pair with titles by order.
            String fullPath = headersFinalList.get(position);
            BaseImageUtils.loadPathAsDrawable(context, fullPath, holder.headerImage);
            holder.headerTitle.setText(titleList.get(position));

            // The selected header gets half alpha and the theme blue, the others full alpha and
            // the normal text color; both branches set a color because holders are reused.
            holder.headerTitle.setAlpha(selected_position == position ? .5f : 1.0f);
            if (selected_position == position)
                holder.headerTitle.setTextColor(context.getResources().getColor(R.color.app_theme_color_blue));

            else
                holder.headerTitle.setTextColor(context.getResources().getColor(R.color.app_text_color));

        }



        @Override
        public int getItemCount() {
            // The item count follows the titles, so there is one cell per entry in headerTitles.
            return titleList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView headerImage;
            public TextView headerTitle;

            public ViewHolder(View view) {
                super(view);
                headerImage = view.findViewById(R.id.background_head_img);
                headerTitle = view.findViewById(R.id.background_head_txt);
                view.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // Ignores taps on a holder that is being removed or is not yet laid out.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (mClickListener != null)
                    mClickListener.onRecyclerItemClickListner(v, getAdapterPosition(),titleList.get(getAdapterPosition()));
                // The old position is refreshed before selected_position moves and the new one
                // after, so both cells rebind with the right style.
                notifyItemChanged(selected_position);
                selected_position = getAdapterPosition();
                notifyItemChanged(selected_position);
            }
        }

    }

    /* Async tasks for loading asset lists */
    private class loadBackgroundsAsync extends AsyncTask<String, ArrayList<Object>, ArrayList<Object>> {
        ArrayList<Object> tempArr = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(String... strings) {
            // Runs off the main thread: lists the asset folder and builds its paths.
            tempArr = populateBackgroundsList(strings[0]);
            return tempArr;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> arrayList) {
            super.onPostExecute(arrayList);
            // Remote images already received for the current pack stay after the local assets.
            arrayList.addAll(remoteBackgrounds);

            // Replaced rather than appended, so each asset load starts the grid over with the new
            // pack's local images.
            backgroundFinalList.clear();
            backgroundFinalList.addAll(arrayList);

            Log.e("arraySize", "doInBackground: " + arrayList.size());

            // The adapter wraps arrayList, a separate list with the same contents; remote images
            // appended later reach the screen only when getBackgroundListFromApi sets its own
            // adapter.
            mAdapter = new MyAdapter(arrayList, context);
            mRecyclerView.setAdapter(mAdapter);

        }
    }


    private class loadHeadersAsync extends AsyncTask<String, ArrayList<String>, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            // The titles are copied on the background thread; onPostExecute, on the main thread,
            // hands them to the adapter afterwards.
            for(int i=0;i<headerTitles.length;i++) {
                headerTitlesFinal.add(headerTitles[i]);
            }

            headersFinalList = populateHeadersList(strings[0]);
            return headersFinalList;
        }

        @Override
        protected void onPostExecute(ArrayList<String> arrayList) {
            super.onPostExecute(arrayList);

            // The fragment is passed as the listener, so header taps reach
            // onRecyclerItemClickListner.
            headerAdapter = new HeaderAdapter(headersFinalList, headerTitlesFinal , context, headerListener);
            headerRecycler.setAdapter(headerAdapter);

        }
    }

    /* Load headers images from assets*/
    private ArrayList<String> populateHeadersList(String headersPath) {
        // Lists the folder and, for each entry whose extension from its first dot equals
        // AppConstants.WEBP, adds a name built from the entry's position: index 0 becomes "1" plus
        // that extension, index 1 becomes "2". Files are therefore expected to be numbered from 1
        // in listing order. Exceptions are swallowed and the list is returned as filled so far.
        ArrayList<String> headersList = new ArrayList<>();
        List<String> backgroundsFileList = new ArrayList<>();
        try {
            String[] assetFiles = activity.getAssets().list(headersPath);
            // Loading files in sorted order
            for (int index = 0; index < assetFiles.length; index++) {
                String closetFileList = assetFiles[index];
                if ((closetFileList.substring(closetFileList.indexOf("."))).equals(AppConstants.WEBP)) {
                    backgroundsFileList.add((index + 1) + AppConstants.WEBP);
                }
            }
            for (String filePath : backgroundsFileList) {
                headersList.add("file:///" + "android_asset" + "/" + headersPath + File.separator + filePath);
            }
        } catch (Exception e) {
        }
        return headersList;
    }

    /* Load backgrounds images from assets*/
    private ArrayList<Object> populateBackgroundsList(String backgroundsPath) {
        // Same numbering scheme as populateHeadersList; the list is typed Object so it can sit
        // beside color ints and remote URL strings in the grid.
        ArrayList<Object> backgroundsList = new ArrayList<>();


        List<String> backgroundsFileList = new ArrayList<>();
        try {
            String[] assetFiles = activity.getAssets().list(backgroundsPath);

            // Loading files in sorted order
            for (int index = 0; index < assetFiles.length; index++) {
                String closetFileList = assetFiles[index];
                if ((closetFileList.substring(closetFileList.indexOf("."))).equals(AppConstants.WEBP)) {
                    backgroundsFileList.add((index + 1) + AppConstants.WEBP);
                }
            }



            for (String filePath : backgroundsFileList) {
                backgroundsList.add("file:///" + "android_asset" + "/" + backgroundsPath + File.separator + filePath);
            }
        } catch (Exception e) {
        }
        return backgroundsList;
    }

    /**
     * Grid adapter whose items are either Integer colors, from the Solid Color pack, or String
     * asset paths and remote URLs.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private final ArrayList<Object> backgroundList;
        Context context;


        public MyAdapter(ArrayList<Object> arrayList, Context context) {
            backgroundList = arrayList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater v = LayoutInflater.from(parent.getContext());
            View view = v.inflate(R.layout.item_background, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // The lock map is reread from storage on every bind, so unlocks saved elsewhere show
            // up after notifyDataSetChanged.
            backgroundLocksHmap=HashmapUtils.loadBooleanMap("HmapBackgrounds");
            Boolean lockStatus = backgroundLocksHmap.get(lockKey);
            Log.e("testCheck","lockStatus: "+lockStatus+" and pack is"+lockKey);

            // In a locked pack only the first four items are free
            if(!lockStatus) hide(holder.lockImage);
            else if(lockStatus){
                if(position>3)show(holder.lockImage);
                else hide(holder.lockImage);
            }


            // Color items are applied to the collage container directly, with no lock check or ad.
            if (backgroundList.get(position) instanceof Integer) {
                int color = (int) backgroundList.get(position);
                holder.mBackgroundItems.setBackgroundColor(color);
                holder.mBackgroundItems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GridPhotoActivity.mContainerLayout.setBackgroundColor(color);
                    }
                });
            } else {
                String fullPath = (String) backgroundList.get(position);
                // Loads the thumbnail; a tap loads the same path again as a full drawable.
                BaseImageUtils.loadPathAsDrawable(context, fullPath, holder.mBackgroundItems);
                holder.mBackgroundItems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // After the drawable loads, the lock decides: a locked pack past its
                        // fourth item opens the premium dialog for non-pro users and is applied at
                        // once for pro users; every other item goes through showInterstitialAd.
                        Glide.with(context)
                                .load(fullPath)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                                        // lockStatus and position are captured when the cell is
                                        // bound, so the decision uses the lock state read at that
                                        // bind.
                                        if(lockStatus&&(position>=4 || AppController.isProVersion)){
                                            if(!AppController.isProVersion)

                                                showPremiumDialogue();
                                            else
                                                GridPhotoActivity.mContainerLayout.setBackground(resource);


                                        }
                                        else {
                                            showInterstitialAd(resource);

                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return backgroundList.size();
        }

        /**
         * Offers two ways past a lock: Go pro opens the purchase flow for the pro item, and Watch
         * video plays a rewarded ad that unlocks the pack named by lockKey; both dismiss the
         * dialog first.
         */
        public void showPremiumDialogue() {

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View alertLayout = inflater.inflate(R.layout.premium_dialogue, null);


            alertDialogBuilder.setView(alertLayout);
            final androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            // A transparent window background lets the dialog layout show its own shape.
            alertDialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent_drawable));
            TextView testFont = alertLayout.findViewById(R.id.go_pro);
            TextView watchVideo = alertLayout.findViewById(R.id.watchVideo);
            TextView top_text = alertLayout.findViewById(R.id.text_top);
            // The same dialog layout is reused, with this heading set for backgrounds.
            top_text.setText("Get All Backgrounds");

            LottieAnimationView lottieAnimationView = alertLayout.findViewById(R.id.lockAnim);
            lottieAnimationView.playAnimation();



            testFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    inAppPurchases.showinAppPurchaseRealdialog(activity, InAppPurchases.SKU_ITEM_ProVersion);
                }
            });

            watchVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    showRewardedVideo();

                }
            });

            alertDialog.show();

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView mBackgroundItems;
            public ImageView lockImage;

            public ViewHolder(View view) {
                super(view);
                mBackgroundItems = view.findViewById(R.id.packImage);
                lockImage = view.findViewById(R.id.lock_img);
            }
        }

        /**
         * Example with the count at 0 and an ad loaded when the view was created: tap 1 raises the
         * count to 1 and shows the ad; tap 2 raises it to 2 and applies the background directly;
         * tap 3 resets it to 0, requests a new ad and raises it to 1; tap 4 shows that ad if it
         * has loaded. The background is applied after the ad closes, or at once when no ad is
         * held.
         */
        private void showInterstitialAd(Drawable resource) {

            if(interstitialAdCounter== 2 && !AppController.isProVersion){
                interstitialAdCounter = 0;
                loadInterstitialAd();
            }
            interstitialAdCounter++;

            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // A failure to show takes the dismissal path, so the chosen background is
                        // still applied.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad was dismissed. Load the next ad and apply the background.
                        interstitialAd = null;
                        loadInterstitialAd();
                        GridPhotoActivity.mContainerLayout.setBackground(resource);

                        Log.d(TAG, "The ad was dismissed.");
                    }
                });
                // The background is applied in the dismissal callback rather than here, so it
                // changes only after the ad closes.
                interstitialAd.show(activity);
            }
            else {
                GridPhotoActivity.mContainerLayout.setBackground(resource);

            }
        }

    }


    /**
     * Skips when an ad is already held; isLoading is true while a load is in flight.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(
                    context,
                    getResources().getString(R.string.RewardedVideo_ID),
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            rewardedAd = null;
                            isLoading = false;
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");

                            isLoading = false;
                        }
                    }
            );

        }
    }

    /**
     * Returns silently when no ad is ready, so tapping Watch video then only closes the dialog.
     */
    private void showRewardedVideo() {
        if (rewardedAd == null) {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            return;
        }

        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.d(TAG, "onAdFailedToShowFullScreenContent");
                        // Don't forget to set the ad reference to null so you
                        // don't show the ad a second time.
                        rewardedAd = null;
                        Toast.makeText(
                                context, "Ad not loaded yet! try again", Toast.LENGTH_SHORT)
                                .show();
                        // A fresh ad is requested after a show failure and after dismissal, so the
                        // next lock can be offered a video.
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                        Log.d(TAG, "onAdDismissedFullScreenContent");
                        loadRewardedAd();
                    }
                });
        AppCompatActivity activityContext = activity;
        rewardedAd.show(
                activityContext,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d(TAG, "The user earned the reward.");

                        // The reward unlocks the selected pack and saves the map;
                        // notifyDataSetChanged then makes every bind reread it and hide the lock
                        // icons.
                        backgroundLocksHmap.put(lockKey,false);
                        HashmapUtils.saveBooleanMap(backgroundLocksHmap,"HmapBackgrounds");


                        showSuccessToast(lockKey+" Unlocked Successfully");

                        mAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * Loads only while the tap counter is 0 and the user is not pro; the ad stays in
     * interstitialAd until it is shown. Only the success callback is overridden, so after a failed
     * load the field stays null and taps apply backgrounds directly.
     */
    public void loadInterstitialAd() {

        if(interstitialAdCounter!= 0 || AppController.isProVersion) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, getResources().getString(R.string.Interstitial_ID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                BackgroundFragment.this.interstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }
        });
    }

    /**
     * Reads the color ints from R.array.colors and boxes each one as an Integer, so MyAdapter's
     * instanceof check treats them as colors.
     */
    private ArrayList<Object> getColorList(){
        ArrayList<Object> backgroundsList = new ArrayList<>();
        int[] theColors = context.getResources().getIntArray(R.array.colors);
        for (int i = 0; i < theColors.length; i++) {
            backgroundsList.add(theColors[i]);
        }
        return backgroundsList;
    }
}
