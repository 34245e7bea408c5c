/*
 * Persists string-to-boolean maps in a private preferences file. Each map is serialised to a JSON
 * string stored under a caller-chosen key such as backgroundHmapKey or stickerHmapKey. A map only
 * round-trips when saveBooleanMap and loadBooleanMap use the same key. The two public static
 * collections are process-wide state that these methods do not touch.
 */
package base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import base.appcontroller.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class HashmapUtils {
    public static final String backgroundHmapKey = "HmapBackgrounds";
    public static final String stickerHmapKey = "HmapStickers";
    private static final String Hmap_PREFS_FILE_NAME = "my_app_hmaps";
    public static HashMap<String, Boolean> stickerLockHmap = new HashMap<>();
    public static ArrayList<String> stickerKeysList = new ArrayList<>();

    public static void saveBooleanMap(HashMap<String, Boolean> map, String HmapName) {
        SharedPreferences sp = AppController.getAppContext().getSharedPreferences(Hmap_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            JSONObject jsonObject = new JSONObject(map);
            String jsonString = jsonObject.toString();
            SharedPreferences.Editor editor = sp.edit();
            // The old entry is removed and committed before the new string is put and committed,
            // so each save performs two synchronous writes.
            editor.remove(HmapName).commit();
            editor.putString(HmapName, jsonString);
            editor.commit();
        }
    }

    public static HashMap<String, Boolean> loadBooleanMap(String HmapName) {
        HashMap<String, Boolean> outputMap = new HashMap<>();
        SharedPreferences pSharedPref = AppController.getAppContext().getSharedPreferences(Hmap_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        if (pSharedPref != null) {
            try {
                // A missing key falls back to an empty JSON object, which gives an empty map; a
                // stored {"a":true} yields a mapped to true.
                String jsonString = pSharedPref.getString(HmapName, (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    Boolean value = (Boolean) jsonObject.get(key);
                    outputMap.put(key, value);
                }
            } catch (Exception e) {
                // A malformed string or a non-boolean value stops parsing here, and the entries
                // read up to that point are still returned.
                e.printStackTrace();
            }
        }
        return outputMap;
    }
}
