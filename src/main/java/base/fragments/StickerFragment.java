/*
 * Lists sticker categories in a horizontal header row and their packs in a six-column grid, and
 * adds a tapped pack image to the shared StickerView. onViewCreated starts the header request
 * through StickersViewModel; each non-empty header list goes to InitHeaderData, which builds the
 * static lock map in HashmapUtils off the main thread and then fills the header row and requests
 * packs for one category. Header taps go through headerCallBack to initPacksApi, and pack taps go
 * through packsCallBack to either an interstitial and sticker load or the premium dialog.
 * isItemLocked and showAtPosition carry the current category between these callbacks and the
 * reward handler.
 */
package base.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.appcontroller.AppController;
import base.classes.InAppPurchases;
import base.utils.HashmapUtils;

import com.airbnb.lottie.LottieAnimationView;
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
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import stickers.adapter.HeaderAdapter;
import stickers.adapter.PackAdapter;
import stickers.assetmanager.AssetsManager;
import stickers.callbacks.HeaderCallBack;
import stickers.callbacks.PackCallBack;
import stickers.models.HeaderBody;
import stickers.models.HeaderResponse;
import stickers.models.PacksBody;
import stickers.models.PacksResponse;
import stickers.viewmodels.StickersViewModel;

/**
 * Passed as the callback to both HeaderAdapter and PackAdapter, so taps in either list come back
 * to headerCallBack or packsCallBack.
 */
public class StickerFragment extends BaseFragment implements HeaderCallBack, PackCallBack {


    ////////// Sticker Api Params //////////
    public static final String TAG = StickerFragment.class.getSimpleName() + "Log";
    /**
     * Starts at the bundled header count and becomes the server header count once the lock map is
     * built; onPostExecute treats a value above the bundled count as proof that server headers are
     * present.
     */
    public static int RESPONSE_SIZE = AssetsManager.headerNames.length;
    /**
     * Static, so the lock map is built at most once per process even when the fragment is
     * recreated; headerCallBack reads the map only while this is true.
     */
    public static Boolean isHashmapReady = false;

    private StickersViewModel stickersViewModel;
    /**
     * Sent as the app parameter of the header request, and parsed by getIndex both to choose the
     * category whose packs load first and to compare against each header's access value.
     */
    private String AppAccessType = "2";
    private ArrayList<HeaderResponse> headerResponses = new ArrayList<>();
    private ArrayList<PacksResponse> packsResponse = new ArrayList<>();
    /**
     * Lock state of the shown category; it stays false until a header tap reads the map, is passed
     * to PackAdapter, and decides in packsCallBack between adding a sticker and the premium
     * dialog.
     */
    private Boolean isItemLocked = false;

    private HeaderAdapter headerAdapter;
    private PackAdapter packAdapter;
    private RecyclerView headerRecycler, packRecycler;
    private LottieAnimationView packLoadingAnim;
    /**
     * Header position of the last tap; the reward handler unlocks the key stored at this position.
     */
    private int showAtPosition = 0;

    ////////// Ads Params//////////
    private RewardedAd rewardedAd;
    boolean isLoading;
    private InterstitialAd interstitialAd;
    /**
     * Given by the host, so the interstitial rhythm can continue across fragment instances;
     * loadInterstitialAd only requests an ad while this is 0.
     */
    private int interstitialAdCounter = 0;
    /**
     * Value the counter must reach before a pack tap resets it and starts a new interstitial load.
     */
    private int interstitialAdInterval = 2;


    public StickerFragment() {

    }

    public StickerFragment(StickerView mStickerView, int interstitialAdCounter) {
        this.interstitialAdCounter = interstitialAdCounter;
        this.mStickerView = mStickerView;
    }

    ////////// standard methods//////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system through the no-argument constructor, it has no sticker view to
        // work on, so it takes itself out; the host adds a new one on its next tap.
        if (mStickerView == null) {
            // commitAllowingStateLoss lets the removal go through even after state was saved, and
            // returning null means onViewCreated is not called.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return null;
        }
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        headerRecycler = view.findViewById(R.id.header_recycler);
        packRecycler = view.findViewById(R.id.packRecycler);
        packLoadingAnim = view.findViewById(R.id.packLoadingAnim);


        // Pro users never load ads, so both ad fields stay null and every pack tap adds its
        // sticker directly.
        if (!AppController.isProVersion) {
            loadRewardedAd();
            loadInterstitialAd();
        }

        // Runs last because the header observer writes into the recyclers and loader found above.
        initHeaderApi();
    }

    ////////// Sticker methods//////////
    private void initHeaderApi() {

        // Scoped to this fragment; initPacksApi later points the same field at an activity-scoped
        // instance.
        stickersViewModel = ViewModelProviders.of(this).get(StickersViewModel.class);
        HeaderBody headerBody = new HeaderBody();
        headerBody.setCommon("true");
        headerBody.setTrending("true");
        headerBody.setApp(AppAccessType);

        stickersViewModel.callHeaderApi(headerBody,activity);
        // The observer is tied to the fragment's view. A null or empty list is ignored, so nothing
        // is set up.
        stickersViewModel.getHeaderRepository().observe(getViewLifecycleOwner(), headerResponses -> {
            // Each non-empty emission starts its own InitHeaderData task.
            if (headerResponses != null && headerResponses.size() != 0) {
                new InitHeaderData().execute(headerResponses);
            }
        });

    }

    /**
     * Shows the loader and hides the grid until a non-empty packs list arrives; a null or empty
     * emission leaves the loader up. The lambda keeps the isItemLocked value passed to this call.
     */
    private void initPacksApi(PacksBody packsBody, Boolean isItemLocked) {
        packLoadingAnim.setVisibility(View.VISIBLE);
        packRecycler.setVisibility(View.GONE);
        // Activity scope lets the packs LiveData outlive this fragment; LiveData hands its latest
        // value to a new active observer, so a list from an earlier request can arrive before the
        // new response.
        stickersViewModel = ViewModelProviders.of(activity).get(StickersViewModel.class);
        stickersViewModel.callPacksApi(packsBody, activity);
        // Old observers are dropped first so repeated header taps do not stack observers that each
        // rebuild the grid.
        stickersViewModel.getPacksRepository().removeObservers(getViewLifecycleOwner());
        stickersViewModel.getPacksRepository().observe(getViewLifecycleOwner(), packsResponses -> {
            if (packsResponses != null && packsResponses.size() != 0) {
                // Clearing and refilling keeps the same list object the adapter was built with, so
                // the adapter sees the new packs.
                packsResponse.clear();
                packLoadingAnim.setVisibility(View.GONE);
                packRecycler.setVisibility(View.VISIBLE);
                packsResponse.addAll(packsResponses);
                setUpPackRecyclerview(isItemLocked);
            }
        });

    }

    /**
     * The first call builds the adapter over the fragment's own list, which onPostExecute refills
     * in place; later calls only notify it.
     */
    private void setUpHeaderRecyclerview(ArrayList<HeaderResponse> headerResponses) {

        if (headerAdapter == null) {
            headerAdapter = new HeaderAdapter(context, headerResponses, this);
            headerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            headerRecycler.setAdapter(headerAdapter);
            headerRecycler.setItemAnimator(new DefaultItemAnimator());
            headerRecycler.setNestedScrollingEnabled(true);
        } else {
            headerAdapter.notifyDataSetChanged();
        }


    }


    /**
     * Later calls pass the new lock state into the existing adapter instead of building another.
     */
    private void setUpPackRecyclerview(Boolean isItemLocked) {
        if (packAdapter == null) {
            packAdapter = new PackAdapter(context, packsResponse, this, isItemLocked);
            final GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
            packRecycler.setLayoutManager(layoutManager);
            packRecycler.setAdapter(packAdapter);
            packRecycler.setItemAnimator(new DefaultItemAnimator());
            packRecycler.setNestedScrollingEnabled(true);
        } else {
            packAdapter.customDataSetChanged(isItemLocked);
        }
    }


    /*

     * AsyncTask
     *
     * Fills the sticker lock hashmap from the header response, then initializes the views
     */

    private class InitHeaderData extends AsyncTask<List<HeaderResponse>, Void, ArrayList<HeaderResponse>> {

        @SafeVarargs
        @Override
        protected final ArrayList<HeaderResponse> doInBackground(List<HeaderResponse>... params) {


            // Works on a copy of this emission; the shown list is replaced on the main thread.
            ArrayList<HeaderResponse> headerResponses = new ArrayList<>(params[0]);


            // The map is built only once, only when the server returns more headers than are
            // bundled, and never for pro users, so for them isHashmapReady stays false.
            if (!isHashmapReady && headerResponses.size() > AssetsManager.headerNames.length) {
                if (!AppController.isProVersion) {

                    if (headerResponses.size() > AssetsManager.headerNames.length) {
                        RESPONSE_SIZE = headerResponses.size();
                        isHashmapReady = true;
                    }
                    // Keys are appended in header order, so position i of stickerKeysList matches
                    // header i; headerCallBack and the reward handler depend on this.
                    for (int i = 0; RESPONSE_SIZE > i; i++) {
                        HashmapUtils.stickerKeysList.add(headerResponses.get(i).getName());
                        // A header is locked when its access parses to the same number as
                        // AppAccessType or is "*". With AppAccessType "2": access "2" or "*" gives
                        // true, while "1" or any non-numeric value (parsed as 0) gives false.
                        if (getIndex(headerResponses.get(i).getAccess()) == getIndex(AppAccessType) || headerResponses.get(i).getAccess().equals("*")) {
                            HashmapUtils.stickerLockHmap.put(headerResponses.get(i).getName(), true);
                        } else {
                            HashmapUtils.stickerLockHmap.put(headerResponses.get(i).getName(), false);
                        }
                        Log.d("StickersActivityLog", headerResponses.get(i).getName() + " is: " + HashmapUtils.stickerLockHmap.get(headerResponses.get(i).getName()));
                    }

                }
            }

            return headerResponses;
        }

        @Override
        protected void onPostExecute(ArrayList<HeaderResponse> headerResponses) {
            if (headerResponses != null) {
                try {
                    StickerFragment.this.headerResponses.clear();
                    StickerFragment.this.headerResponses.addAll(headerResponses);
                    setUpHeaderRecyclerview(StickerFragment.this.headerResponses);
                    PacksBody packsBody = new PacksBody();

                    // True only after the map was built, so pro users send a body with just the
                    // offline fields. Example: 10 bundled names and 14 server headers make
                    // RESPONSE_SIZE 14, and the first packs request uses the header at index
                    // getIndex("2") = 2.
                    if (RESPONSE_SIZE > AssetsManager.headerNames.length) {
                        packsBody.setAccess(headerResponses.get(getIndex(AppAccessType)).getAccess());
                        packsBody.setType(headerResponses.get(getIndex(AppAccessType)).getType());
                        packsBody.setCategId(Integer.valueOf(headerResponses.get(getIndex(AppAccessType)).getId()));
                    }
                    // The first request always points at the first bundled pack path with offline
                    // status on, whatever the server returned.
                    packsBody.setOfflinePackPath(AssetsManager.packsPath[0]);
                    packsBody.setOfflinePackStatus(true);
                    initPacksApi(packsBody, isItemLocked);

                } catch (Exception e) {
                    showErrorToast("Something went wrong!");
                }

            }

        }
    }


    /*

     * Header Callback
     *
     * Call Packs API for selected category
     */

    @Override
    public void headerCallBack(int position, List<HeaderResponse> body) {

        // The adapter's list and stickerKeysList are indexed by the same position, matching
        // because keys were added in header order.
        try {
            showAtPosition = position;

            PacksBody packsBody = new PacksBody();
            packsBody.setAccess(body.get(position).getAccess());
            packsBody.setType(body.get(position).getType());
            packsBody.setCategId(Integer.valueOf(body.get(position).getId()));
            packsBody.setOfflinePackPath(body.get(position).getOfflinePackPath());
            packsBody.setOfflinePackStatus(body.get(position).getOfflinePackStatus());

            // Without a built map, or for pro users, isItemLocked keeps its previous value for the
            // new category.
            if (isHashmapReady) {
                if (!AppController.isProVersion) {
                    isItemLocked = HashmapUtils.stickerLockHmap.get(HashmapUtils.stickerKeysList.get(position));
                    Log.d("StickersActivityLog", HashmapUtils.stickerKeysList.get(position) + " headerCallBack: " + HashmapUtils.stickerKeysList.get(position));
                }
            }
            initPacksApi(packsBody, isItemLocked);
        } catch (Exception e) {
            showErrorToast("Something went wrong!");

        }
    }

    /*

     * Packs Callback
     *
     * Call interstitial Ad and on ad dismiss load the Png in the Drawable
     */

    @Override
    public void packsCallBack(int position, List<PacksResponse> body) {

        // Uses the lock state of the category as last set, not a per-pack value.
        if (!isItemLocked) {
            showInterstitialAd(body.get(position).getPackFile());
        } else {
            showPremiumDialogue();
        }

    }

    /**
     * Parses input as an int; null or non-numeric input gives 0, so "2" gives 2 and "*" gives 0.
     */
    private int getIndex(String input) {
        int res = 0;
        try {
            res = Integer.parseInt(input);
        } catch (Exception e) {
        }
        return res;
    }


    private void loadRewardedAd() {
        // Only requests when no rewarded ad is held; both show callbacks clear the field and call
        // this again to load the next one.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(context, getResources().getString(R.string.RewardedVideo_ID),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            rewardedAd = null;
                            StickerFragment.this.isLoading = false;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            StickerFragment.this.isLoading = false;
                        }
                    });
        }
    }

    /**
     * Go Pro dismisses and opens the purchase flow for the pro item; Watch Video dismisses and
     * tries the rewarded ad.
     */
    public void showPremiumDialogue() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.premium_dialogue, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent_drawable));

        TextView goPro = dialogView.findViewById(R.id.go_pro);
        TextView watchVideo = dialogView.findViewById(R.id.watchVideo);
        TextView textTop = dialogView.findViewById(R.id.text_top);
        LottieAnimationView lockAnim = dialogView.findViewById(R.id.lockAnim);
        String topText = "Get All Stickers";
        textTop.setText(topText);
        lockAnim.playAnimation();

        goPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                inAppPurchases.showinAppPurchaseRealdialog(activity, InAppPurchases.SKU_ITEM_ProVersion);
            }
        });

        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showRewardedVideo();
            }
        });

        alertDialog.show();
    }


    private void showRewardedVideo() {
        // The premium dialog is already dismissed, so with no ad loaded the tap only logs.
        if (rewardedAd == null) {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            return;
        }

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "onAdShowedFullScreenContent");

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedAd = null;
                Toast.makeText(context, "Ad not loaded yet! try again", Toast.LENGTH_SHORT).show();
                StickerFragment.this.loadRewardedAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");


                StickerFragment.this.loadRewardedAd();
            }
        });
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // Handle the reward.
                Log.d(TAG, "The user earned the reward.");
                // Dropping the interstitial and setting the counter to the interval means the next
                // pack tap starts a fresh load instead of showing an ad right after the reward.
                interstitialAd = null;
                interstitialAdCounter = interstitialAdInterval;
                // The unlock is written to the static map, so it lasts for the process; the
                // adapter is then redrawn with the new state.
                HashmapUtils.stickerLockHmap.put(HashmapUtils.stickerKeysList.get(showAtPosition), false);
                isItemLocked = HashmapUtils.stickerLockHmap.get(HashmapUtils.stickerKeysList.get(showAtPosition));
                packAdapter.customDataSetChanged(isItemLocked);
            }
        });
    }

    public void loadInterstitialAd() {
        // No failure callback is set, so a failed load leaves interstitialAd null and taps add
        // stickers directly.
        if (interstitialAdCounter == 0) {
            /**
             * AdRequest to get ads from admob
             */
            AdRequest adRequest = new AdRequest.Builder().build();

            /**
             * Callback to know whether Ad got loaded or not
             */
            InterstitialAd.load(context, getResources().getString(R.string.Interstitial_ID), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                    Log.i(TAG, "onAdLoaded");
                }
            });
        }
    }

    private void showInterstitialAd(final String fullPath) {

        // Example starting at 0 with an ad loaded at view creation: tap 1 makes the counter 1 and
        // shows the ad; tap 2 makes it 2 and adds directly; tap 3 resets to 0, starts a load and
        // makes it 1; tap 4 makes it 2 and shows the ad if the load finished.
        if (interstitialAdCounter == interstitialAdInterval && !AppController.isProVersion) {
            interstitialAdCounter = 0;
            loadInterstitialAd();
        }
        interstitialAdCounter = interstitialAdCounter + 1;
        /**
         * If Ad got loaded display it and add the sticker on dismiss, otherwise add the sticker directly
         */
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // A failed show is handled like a dismissal, so the sticker is still added.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Cleared so the same ad is not shown twice; the reload right after only runs
                    // if the counter is 0, which it is not after the increment above.
                    interstitialAd = null;
                    loadInterstitialAd();
                    Glide
                            .with(context)
                            .load(fullPath)
                            .into(new CustomTarget<Drawable>() {

                                @Override
                                public void onResourceReady(final Drawable resource, @NonNull final Transition<? super Drawable> transition) {
                                    // The sticker view may be null or the load may yield nothing;
                                    // both cases skip adding.
                                    if (mStickerView != null) {
                                        if (resource != null) {
                                            mStickerView.addSticker(new DrawableSticker(resource), 2, null);
                                        }
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                    Log.d(TAG, "The ad was dismissed.");

                }
            });
            interstitialAd.show(activity);
        } else {
            // With no ad ready the image is loaded and added right away.
            Glide
                    .with(context)
                    .load(fullPath)
                    .into(new CustomTarget<Drawable>() {

                        @Override
                        public void onResourceReady(final Drawable resource, @NonNull final Transition<? super Drawable> transition) {
                            if (mStickerView != null) {
                                if (resource != null) {
                                    mStickerView.addSticker(new DrawableSticker(resource), 2, null);
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }


}
