/*
 * Reacts to connectivity broadcasts by checking isNetworkAvailable and passing the result on to
 * the main activity and to shared status holders. When online, it reloads the banner ad and, for
 * non-pro users, fetches cross-promo ads if none are loaded yet. It then either relaunches data
 * loading with the existing auth token or asks for a new token. When offline, it switches the
 * activity to its offline data.
 */
package com.brivatec.newtruelovebyfahad.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.ads.crosspromo.api.retrofit.helper.Response;
import com.example.ads.crosspromo.viewModel.CrossPromoViewModel;
import com.example.inapp.helpers.Constants;
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity;
import com.brivatec.newtruelovebyfahad.utils.interfaces.InternetConnectivityListener;
import com.project.common.utils.ConstantsCommon;

@SuppressLint("UnsafeProtectedBroadcastReceiver")
public class InternetConnectivityReceiver extends BroadcastReceiver {

    /**
     * This must be assigned before broadcasts arrive, because onReceive ignores every broadcast
     * while it is null.
     */
    public InternetConnectivityListener connectivityListener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.connectivityListener != null) {
            boolean networkAvailable = ExtensionHelperKt.isNetworkAvailable(context);
            networkAvailable(networkAvailable);
        }
    }

    private void networkAvailable(boolean isNetworkAvailable){
        // The listener is always the main activity
        MainActivity ins = ((MainActivity) connectivityListener);
        // The state goes into the shared constant and is also posted to the frames LiveData;
        // postValue hands it to observers on the main thread.
        ConstantsCommon.INSTANCE.setNetworkAvailable(isNetworkAvailable);
        ConstantsCommon.INSTANCE.getUpdateInternetStatusFrames().postValue(isNetworkAvailable);

        // The search screen's offline state follows the connection both ways.
        ins.getSearchViewModel().get_networkState().setValue(isNetworkAvailable);
        if (isNetworkAvailable) {
            ins.loadBannerAd(false);
            if (!Constants.isProVersion()) {
                Response value = (Response) ins.getCrossPromoViewModel().crossPromoCallRepo._crossPromoBody.getValue();
                // Only fetch cross-promo ads when none have been loaded yet
                if (value == null || value.getData() == null) {
                    CrossPromoViewModel crossPromoViewModel = ins.getCrossPromoViewModel();
                    String packageName = ins.getPackageName();
                    crossPromoViewModel.getCrossPromoAds(packageName);
                }
            }

            // A Success token means authentication has already finished, so only live data is
            // relaunched; any other token state requests a fresh token instead.
            if (ins.getApiViewModel().getToken().getValue() instanceof com.project.common.repo.api.apollo.helper.Response.Success) {
                ins.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ins.launchLiveData();
                    }
                });
            } else {
                ins.getApiViewModel().getAuthToken(true);
            }
        } else {
            // When offline, the activity falls back to loading its offline data.
            Log.i("TAG", "onConnectivityChanged: initDataOffline");
            ins.initDataOffline();
        }
    }
}
