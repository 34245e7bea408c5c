/*
 * Previews filters on the shared EffectsBaseActivity.effectBitmap and commits the chosen result
 * back to it. When the view is created, it copies that bitmap reference into filteredBmp and
 * bitmapTemp, lists local filter thumbnails, then requests more filters from the server and
 * appends them to the same list. Each tap renders the filter's rule string and intensity through
 * the CGE image handler onto a copy of filteredBmp, so filters replace each other rather than
 * stack, and keeps the output in bitmapTemp. Proceed stores bitmapTemp as the new effect bitmap,
 * and back restores the preview from the effect bitmap; both pop the back stack. onDestroyView
 * then hands the bottom bar back to the "Effects" mode.
 */
package base.fragments.effects.filters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activities.EffectsBaseActivity;
import base.appcontroller.AppController;
import base.classes.AppConstants;
import base.fetch_assets.FetchFilterAssets;
import base.fragments.effects.BaseEffectFragment;
import base.interfaces.BottomActionsListener;
import base.models.CollageMakerModel;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.common.SharedContext;
import org.wysaid.nativePort.CGEImageHandler;

public class FiltersFragment extends BaseEffectFragment implements FiltersClickListener {
    ArrayList<CollageMakerModel> arrayList = new ArrayList<>();
    RecyclerView recyclerView;
    FiltersAdapter filtersAdapter;
    /**
     * Latest rendered preview; it equals the entry bitmap until a filter succeeds, so proceeding
     * without a tap commits the image unchanged.
     */
    Bitmap bitmapTemp;
    /**
     * Source for every filter render; set when the view is created and changed only by proceed.
     */
    Bitmap filteredBmp;
    BottomActionsListener bottomActionsListener;

    /**
     * Discards the preview by showing the effect bitmap, which taps never modify.
     */
    private final View.OnClickListener backClickListener = view -> {
        updateImage(EffectsBaseActivity.effectBitmap);

        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
    };

    private final View.OnClickListener proceedClickListener = view -> {
        filteredBmp = bitmapTemp;
        EffectsBaseActivity.effectBitmap = filteredBmp;
        updateImage(EffectsBaseActivity.effectBitmap);

        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
    };

    public FiltersFragment(BottomActionsListener bottomActionsListener) {
        this.bottomActionsListener = bottomActionsListener;

    }

    public FiltersFragment() {

    }


    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bottomActionsListener != null)
            bottomActionsListener.onBottomActionClick("Filters", proceedClickListener, backClickListener);

        filteredBmp = EffectsBaseActivity.effectBitmap;
        bitmapTemp = EffectsBaseActivity.effectBitmap;

        recyclerView = view.findViewById(R.id.filtersRecyclerView);
        showEffectImageView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));


        // Local thumbnails come first, so remote filters fetched in runApi take positions after
        // them.
        FetchFilterAssets loadingHelper = new FetchFilterAssets(context, AppConstants.filter_Thumbs_path, ".webp");
        arrayList = loadingHelper.fetchFilters();

        filtersAdapter = new FiltersAdapter(context, arrayList, this);
        recyclerView.setAdapter(filtersAdapter);

        runApi();

    }

    // Requests the remote filter list and appends it to the local filters
    public void runApi() {
        // Asks for up to 100 items of the "Filter" category starting at index 0, with every value
        // sent as a string.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("categ", "Filter");
            jsonObject.put("index", "0");
            jsonObject.put("limit", "100");
            Log.d("jsonObject ", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fbEvent("fltr_rqst");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.effectsUrl, jsonObject,
                response -> {
                    fbEvent("fltr_rspns");
                    try {
                        // Every element needs all six string fields; a missing one throws
                        // JSONException, which ends the loop but keeps the items already added.
                        JSONArray jsonArray = response.getJSONArray("elements");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            CollageMakerModel collageMakerModel = new CollageMakerModel();
                            String tag = jsonObject1.getString("tag");
                            String tag_image = jsonObject1.getString("tag_image");
                            String key = jsonObject1.getString("key");
                            String thumb = jsonObject1.getString("thumb");
                            String rule = jsonObject1.getString("rule");
                            String intensity = jsonObject1.getString("intensity");

                            collageMakerModel.setTag(tag);
                            collageMakerModel.setTagImage(tag_image);
                            collageMakerModel.setUniqueID(key);
                            collageMakerModel.setThumbImage(thumb);
                            collageMakerModel.setRuleString(rule);
                            collageMakerModel.setIntensity(getFloatFromString(intensity));
                            arrayList.add(collageMakerModel);

                            // Each item is announced as inserted at the end of the list, matching
                            // the add just before it.
                            if (filtersAdapter != null) {
                                filtersAdapter.notifyItemInserted(arrayList.size() - 1);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Log.d("Error.Response", error.toString());
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Every request carries the App-Id header taken from the api_app_id string
                // resource.
                headers.put("App-Id", context.getResources().getString(R.string.api_app_id));
                return headers;
            }

        };
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Returns 0 for text that does not parse; for example, "0.75" gives 0.75f and "high" gives 0.
     */
    private float getFloatFromString(String intensity) {
        float value = 0;
        try {
            value = Float.parseFloat(intensity);
        } catch (Exception e) {

        }
        return value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filters;
    }

    @Override
    public void onfiltersItemClick(int position) {

        // The position indexes the same list the adapter shows, with local entries first and
        // remote ones after.
        applyCustomFilter(arrayList.get(position).getRuleString(), arrayList.get(position).getIntensity());


    }

    public void applyCustomFilter(String filterString, float intensity) {

        Bitmap workbitmap = filterBitmap(filteredBmp);
        Bitmap bitmap;
        try {

            // The CGE handler needs a current GL context, so one is created and made current for
            // this render and released after it.
            SharedContext sharedContext = SharedContext.create();
            sharedContext.makeCurrent();

            final CGEImageHandler cgeImageHandler = new CGEImageHandler();
            cgeImageHandler.initWithBitmap(workbitmap);
            cgeImageHandler.setFilterWithConfig(filterString);
            cgeImageHandler.setFilterIntensity(intensity);

            cgeImageHandler.processFilters();


            try {
                bitmap = cgeImageHandler.getResultBitmap();
            } catch (Exception | OutOfMemoryError e) {
                // If reading the result throws or runs out of memory, the unfiltered source is
                // kept as the preview.
                bitmap = filteredBmp;
            }
            bitmapTemp = bitmap;
            updateImage(bitmap);

            cgeImageHandler.release();
            sharedContext.release();

        } catch (IllegalArgumentException e) {

        }

    }

    private Bitmap filterBitmap(Bitmap imageBitmap) {
        Bitmap new_bitmap = null;

        try {
            // Makes a mutable RGB_565 copy so the render never touches filteredBmp; any failure,
            // including a null source, yields null.
            new_bitmap = Bitmap.createBitmap(imageBitmap.copy(Bitmap.Config.RGB_565, true));
        } catch (Exception e) {
        }
        return new_bitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When this filter screen goes away, restores the category bar, whose actions finish the
        // activity.
        if (bottomActionsListener != null)
            bottomActionsListener.onBottomActionClick("Effects", finishActivityListener, finishActivityListener);

    }
}
