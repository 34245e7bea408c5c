/*
 * Screen that shows promoted apps from a marketing API and a banner ad, with buttons to close,
 * exit the app or open a privacy page. For users without the pro version, onCreate first fills the
 * list from the copy cached in AdsSharedPreference, collects launcher packages, and then posts a
 * request whose response replaces the list, rewrites the cache and rebinds the adapter. Once ads
 * are parsed, a second request reports the first ad's api_hit back to the server.
 * call_custom_api_ads creates adsGson and adsSharedPreference, which the cache helpers and the
 * response handler use, so it must run before them.
 */
package base.moreapps_api;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activities.BaseActivity;
import base.appcontroller.AppController;
import base.classes.AppConstants;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Moreapps_activity extends BaseActivity implements onAdItemClickListener , View.OnClickListener {


    /**
     * The cache read replaces this list with a new object, and the API response clears and refills
     * it in place. onAdClick indexes into it, so it must be the same list the bound adapter shows.
     */
    ArrayList<AdsDataModelApi> AdsDataArrayList = new ArrayList<>();
    ArrayList<String> installed_apps = new ArrayList<>();
    private String Appname;
    RecyclerView recyclerviewAds;
    AdsSharedPreference adsSharedPreference;
    Gson adsGson;
    private static final String JSON_URL = AppConstants.promo_api_ads_link;
    AdView mAdView;
    ImageView feature_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps_activity);

        findViewById(R.id.close_panel).setOnClickListener(this);
        findViewById(R.id.exit_app).setOnClickListener(this);
        findViewById(R.id.privacyLayout).setOnClickListener(this);
        feature_exit = findViewById(R.id.feature_exit);


        Appname = getResources().getString(R.string.app_name);

        recyclerviewAds = findViewById(R.id.recyclerviewAds);
        recyclerviewAds.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Pro users get neither the promoted list nor the banner, and no adapter is set.
        if (!AppController.isProVersion) {

                call_custom_api_ads();
                InitializeAds();
        }
    }

    private void call_custom_api_ads() {




        adsGson = new Gson();
        adsSharedPreference = new AdsSharedPreference(this);
        // A non-empty cached string is deserialized and shown at once, so the list appears before
        // the network answers; an empty cache goes straight to the request.
        if (!adsSharedPreference.getAppsList().isEmpty()) {
            getAppsListFromSharedPreference();
             if (AdsDataArrayList.size() != 0) {
                 Ads_Adapter adapter = new Ads_Adapter(this, AdsDataArrayList,this);
                 recyclerviewAds.setAdapter(adapter);
             }
        }

            // Runs whether or not the cache had data, so the list is fetched from the server each
            // time this method runs.
            getinstalledapp();
    }


    private void getinstalledapp() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Queries every activity that can start as a launcher entry, so a package with several
        // such activities is added more than once.
        List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);
        for (ResolveInfo app : pkgAppsList) {
            String ad_app_package = app.activityInfo.applicationInfo.packageName;
            installed_apps.add(ad_app_package);
    }
        runMarketingApi();
    }

    public void runMarketingApi(){

        // Body values are sent as strings, and the response handler reads its array under the key
        // "2" inside "ads".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("index", "1");
            jsonObject.put("limit", "10");
            jsonObject.put("apps","2");

            Log.d("jsonObject ", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                AppConstants.MARKETING_API_URL,
                jsonObject,
                response -> {
                    Log.d("responseMarketing ", response.toString());

                    // The list and the cache are both emptied before parsing. A response missing
                    // "ads" or its "2" array leaves both empty, and one that fails partway leaves
                    // the list holding only the ads read so far, with nothing cached.
                    AdsDataArrayList.clear();
                    adsSharedPreference.clearshared();
                    try {

                        JSONObject jo = response.getJSONObject("ads");
                        JSONArray jsonArray = jo.getJSONArray("2");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // getString throws for a missing key, so one incomplete entry stops
                            // the loop and drops that entry and every later one.
                            AdsDataModelApi data_set_one = new AdsDataModelApi(
                                    jsonArray.getJSONObject(i).getString("app_name"),
                                    jsonArray.getJSONObject(i).getString("app_icon"),
                                    jsonArray.getJSONObject(i).getString("app_url"),
                                    jsonArray.getJSONObject(i).getString("app_video"),
                                    jsonArray.getJSONObject(i).getString("api_hit")
                            );
                            AdsDataArrayList.add(data_set_one);

                            Log.d("adsData ", jsonArray.getJSONObject(i).getString("api_hit"));

                        }
                        // One response is posted and the cache is written once, after all ads are read.
                        if (!AdsDataArrayList.isEmpty()) {
                            runMarketingApiRequestResponse();

                            saveAppsListToSharedpreference(AdsDataArrayList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block, so an adapter is set even when parsing failed or
                    // found nothing.
                    recyclerviewAds.setAdapter(new Ads_Adapter(this, AdsDataArrayList, this));
                }, error -> Log.d("Error.Response", error.toString())) {

            // Both requests in this class send the same App-Id header, read from the
            // marketing_api_app_id string resource.
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("App-Id",context.getResources().getString(R.string.marketing_api_app_id));
                return headers;
            }
        };

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Reports only the first ad's api_hit, with a fixed version field, to MARKETING_API_RSPNS, and
     * only logs the response. With an empty list the body would be an empty JSON object, but the
     * one caller here runs it only after ads were parsed.
     */
    public void runMarketingApiRequestResponse(){

        JSONObject jsonObject = new JSONObject();
        try {

            if (AdsDataArrayList != null && AdsDataArrayList.size() != 0) {
                Log.d("adsData ", AdsDataArrayList.get(0).getApiHit());
                jsonObject.put("api_hit", AdsDataArrayList.get(0).getApiHit());
                jsonObject.put("version", 39);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                AppConstants.MARKETING_API_RSPNS,
                jsonObject,
                response -> Log.d("adsData ", response.toString()),
                error -> Log.d("Error.Response", error.toString())) {

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("App-Id",context.getResources().getString(R.string.marketing_api_app_id));
                return headers;
            }
        };

        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Stores the whole list as one Gson JSON string; the reader below uses a TypeToken so the
     * elements come back as AdsDataModelApi objects rather than generic maps.
     */
    private void saveAppsListToSharedpreference(ArrayList<AdsDataModelApi> MoregamesArrayList) {
        String json = adsGson.toJson(MoregamesArrayList);
        adsSharedPreference.saveAppsList(json);
    }

    private void getAppsListFromSharedPreference() {
        String json = adsSharedPreference.getAppsList();
        Type type = new TypeToken<List<AdsDataModelApi>>() {
        }.getType();
        // The null fallback keeps later size checks and click lookups from dereferencing null.
        AdsDataArrayList = adsGson.fromJson(json, type);
        if(AdsDataArrayList==null)
        {
            AdsDataArrayList = new ArrayList<AdsDataModelApi>();
        }
    }


    /**
     * Parses the entry's getApp_package value as a URI and opens it with ACTION_VIEW. A bad
     * position, or no app to handle the URI, throws an exception that is swallowed, so the tap
     * does nothing.
     */
    @Override
    public void onAdClick(View view, int position) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsDataArrayList.get(position).getApp_package())));
        }catch (Exception ignore) {}
    }

    /**
     * Close finishes only this screen. Exit calls finishAffinity, which also finishes the
     * activities below it in the task that share its affinity. The privacy row finishes this
     * screen and then opens the policy page in a viewer.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id != R.id.close_panel){
            if (id != R.id.exit_app){
                if (id == R.id.privacyLayout) {

                    try {
                        finish();
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("http://studio.example/privacy-policy.html")));
                    }catch (Exception ignore) {}

                }
            }else {
                finishAffinity();
            }
        }else {finish();}
    }

    private void InitializeAds(){


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // When a banner loads, it is made visible and feature_exit is hidden; a failed load
        // changes nothing, since only onAdLoaded is overridden.
        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
                feature_exit.setVisibility(View.INVISIBLE);

            }
        });
    }

}
