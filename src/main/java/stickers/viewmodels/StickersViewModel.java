/*
 * Holds header and pack lists fetched through repositories. Each call method gets the repository
 * for the activity and stores the LiveData that repository returns. The matching getter returns
 * whatever was stored last, so it returns null until its call method has run.
 */
package stickers.viewmodels;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import stickers.models.HeaderBody;
import stickers.models.HeaderResponse;
import stickers.models.PacksBody;
import stickers.models.PacksResponse;
import stickers.network.HeadersRepository;
import stickers.network.PacksRepository;

public class StickersViewModel extends ViewModel {
    private HeadersRepository headerRepository;
    private MutableLiveData<List<HeaderResponse>> headerMutableLiveData;

    public void callHeaderApi(HeaderBody headerBody, Activity activity) {
        headerRepository = HeadersRepository.getInstance(activity);
        // This replaces the stored LiveData on each call, so an observer attached to an earlier
        // result keeps watching the old object.
        headerMutableLiveData = headerRepository.getHeader(headerBody, activity);
    }

    public LiveData<List<HeaderResponse>> getHeaderRepository() {
        return headerMutableLiveData;
    }

    private PacksRepository packsRepository;
    private MutableLiveData<List<PacksResponse>> packsMutableLiveData;

    public void callPacksApi(PacksBody packsBody, Activity activity) {
        packsRepository = PacksRepository.getInstance(activity);
        packsMutableLiveData = packsRepository.getPacks(packsBody, activity);
    }

    /**
     * Returns null before callPacksApi has run, just as getHeaderRepository does before
     * callHeaderApi.
     */
    public LiveData<List<PacksResponse>> getPacksRepository() {
        return packsMutableLiveData;
    }
}
