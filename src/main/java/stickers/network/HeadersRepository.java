/*
 * Supplies the list of sticker headers as LiveData. It fills the list first from bundled assets
 * and then replaces it with the server's list when a request succeeds. getHeader sets the asset
 * list synchronously, logs an analytics event, and enqueues a Retrofit POST whose callback
 * overwrites the value. A failed or unsuccessful call leaves the asset list in place. One shared
 * instance is created lazily and keeps the service built from the Context of the first call.
 */
package stickers.network;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import base.classes.FirebaseEvents;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import stickers.assetmanager.AssetsManager;
import stickers.models.HeaderBody;
import stickers.models.HeaderResponse;

public class HeadersRepository {
    //Making this class singleton

    private static HeadersRepository HeadersRepository;

    public static HeadersRepository getInstance(Context context) {
        // Not synchronized, and the Context passed on later calls is ignored once the instance
        // exists.
        if (HeadersRepository == null) {
            HeadersRepository = new HeadersRepository(context);
        }
        return HeadersRepository;
    }

    //retrofit api
    private RetrofitApi retrofitApi;
    private AssetsManager assetsManager = AssetsManager.getInstance();

    public HeadersRepository(Context context) {
        retrofitApi = RetrofitService.createService(RetrofitApi.class, RetrofitService.URL_Stickers,context);
    }

    public MutableLiveData<List<HeaderResponse>> getHeader(HeaderBody headerBody, Activity activity) {
        MutableLiveData<List<HeaderResponse>> headerData = new MutableLiveData<>();
        // Set before the request so that observers see the bundled headers at once. setValue must
        // run on the main thread.
        headerData.setValue(assetsManager.getHeaderDataFromAssets(activity));
        FirebaseEvents.firebase_events("req_ctg");
        retrofitApi.getHeaderData(headerBody).enqueue(new Callback<List<HeaderResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<HeaderResponse>> call, @NonNull Response<List<HeaderResponse>> response) {
                if (response.isSuccessful()) {
                    FirebaseEvents.firebase_events("rspns_ctg");
                    // Replaces the asset list as a whole rather than merging with it. Retrofit on
                    // Android runs this callback on the main thread, which setValue requires.
                    headerData.setValue(response.body());
                }
            }
            @Override
            public void onFailure(@NonNull Call<List<HeaderResponse>> call, @NonNull Throwable t) {
            }
        });
        return headerData;
    }

}
