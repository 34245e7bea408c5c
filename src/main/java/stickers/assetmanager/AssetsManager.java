/*
 * Builds sticker header and pack lists from images bundled in the app's assets, so stickers can be
 * shown without the network. Both methods list an asset folder only to count its files, then make
 * one item per position, where position n means the file n.webp. getHeaderDataFromAssets also uses
 * n to pick entry n-1 of headerNames and packsPath, which ties each header to the folder that
 * getPacksDataFromAssets later reads. A single shared instance is created lazily on first request.
 */
package stickers.assetmanager;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stickers.models.HeaderResponse;
import stickers.models.PacksResponse;

public class AssetsManager {
    private static AssetsManager assetsManager = null;
    /**
     * Parallel to packsPath: header n takes the name at n-1 and the pack folder at the same index,
     * so both arrays must keep the same order and length.
     */
    public static String[] headerNames = {"Tattoo","Emoji","Text"};
    private final String[] headersPath = {"stickers/headers"};
    public static final String[] packsPath = {"stickers/tattoo","stickers/emoji","stickers/text"};

    public static AssetsManager getInstance(){
        if (assetsManager == null){
            assetsManager = new AssetsManager();
        }
        return assetsManager;
    }
    public List<HeaderResponse> getHeaderDataFromAssets(Activity adsActivity){
        List<HeaderResponse> headerResponse = new ArrayList<>();
        List<String> headerFiles = new ArrayList<>();
        try {
            String[] files = adsActivity.getAssets().list(headersPath[0]);
            // The listed names are ignored and only their count is used. Three files give "1", "2"
            // and "3", so the assets must be named 1.webp, 2.webp and so on.
            for (int i = 1; i<=files.length;i++){
                headerFiles.add(""+i);
            }
            for (String entries  : headerFiles){
                HeaderResponse headerResponseTemp = new HeaderResponse();
                headerResponseTemp.setAccess("**");
                headerResponseTemp.setType("sticker");
                headerResponseTemp.setCategType("Sticker Packs");
                headerResponseTemp.setId("1");
                headerResponseTemp.setOfflinePackStatus(true);
                // For entry "2", getIndex gives 2, and 2-1 = 1 selects "stickers/emoji" here and
                // "Emoji" on the next line. A fourth header file would index past the three
                // entries and throw, and the catch below then returns the three headers already
                // added.
                headerResponseTemp.setOfflinePackPath(packsPath[getIndex(entries)-1]);
                headerResponseTemp.setName(headerNames[getIndex(entries)-1]);
                headerResponseTemp.setCover("file:///android_asset/"+headersPath[0]+ File.separator+entries+".webp");
                headerResponse.add(headerResponseTemp);
            }
        }catch (Exception e){
        }
        // If listing the folder fails, this is an empty list.
        return headerResponse;
    }
    public List<PacksResponse> getPacksDataFromAssets(Activity adsActivity, String path){
        List<PacksResponse> packsResponse = new ArrayList<>();
        List<String> packsFiles = new ArrayList();
        try {
            String[] files = adsActivity.getAssets().list(path);
            for (int i = 1; i<=files.length;i++){
                packsFiles.add(""+i);
            }
            for (String entries  : packsFiles){
                PacksResponse packsResponseTemp = new PacksResponse();
                packsResponseTemp.setPackFile("file:///android_asset/"+path+ File.separator+entries+".webp");
                packsResponse.add(packsResponseTemp);
            }
        }catch (Exception e){

        }
        return packsResponse;
    }
    /**
     * Parses the 1-based position string, and returns 0 for text that is not a number.
     */
    private int getIndex(String number){
        try {
            return Integer.parseInt(number);
        }catch (Exception e){
            return 0;
        }
    }
}
