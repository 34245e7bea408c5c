/*
 * Supplies a pack's sticker items as LiveData, choosing bundled assets or the server according to
 * the request body's offline flag. For an offline pack, the list is read from the asset folder
 * named in the body and set before the method returns. Otherwise a Retrofit POST is enqueued, and
 * the value stays unset until a successful response arrives. On failure observers receive nothing,
 * and the failure is only logged. One shared instance is created lazily from the first Context
 * passed.
 */
package stickers.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import base.classes.FirebaseEvents;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import stickers.assetmanager.AssetsManager;
import stickers.models.PacksBody;
import stickers.models.PacksResponse;

public class PacksRepository {

    private static PacksRepository packsRepository;

    public static PacksRepository getInstance(Context context) {
        if (packsRepository == null) {
            packsRepository = new PacksRepository(context);
        }
        return packsRepository;
    }

    //retrofit api
    private RetrofitApi retrofitApi;
    private AssetsManager assetsManager = AssetsManager.getInstance();
    public PacksRepository(Context context) {
        retrofitApi = RetrofitService.createService(RetrofitApi.class, RetrofitService.URL_Stickers,context);
    }

    public MutableLiveData<List<PacksResponse>> getPacks(PacksBody packsBody, Activity activity) {
        MutableLiveData<List<PacksResponse>> packsData = new MutableLiveData<>();
        FirebaseEvents.firebase_events("req_pck");
        // Offline packs never reach the network, so the response analytics event below fires only
        // for server packs, while the request event above fires for both.
        if (packsBody.getOfflinePackStatus()){
            packsData.setValue(assetsManager.getPacksDataFromAssets(activity,packsBody.getOfflinePackPath()));
        }else {
            retrofitApi.getPacksData(packsBody).enqueue(new Callback<List<PacksResponse>>() {
                @Override
                public void onResponse(@NonNull Call<List<PacksResponse>> call, @NonNull Response<List<PacksResponse>> response) {
                    if (response.isSuccessful()) {
                        FirebaseEvents.firebase_events("rspns_pck");
                        // Runs on the main thread through Retrofit's Android callback executor, as
                        // setValue requires. An unsuccessful HTTP status leaves the value unset.
                        packsData.setValue(response.body());
                    }
                }
                @Override
                public void onFailure(@NonNull Call<List<PacksResponse>> call, @NonNull Throwable t) {
                    Log.d("StickerResponse", "onFailure: "+t.getMessage());
                }
            });
        }
        return packsData;
    }
}
