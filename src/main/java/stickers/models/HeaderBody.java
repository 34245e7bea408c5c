/*
 * Request body for the header endpoint. Gson writes its three string fields under the keys
 * trending, common and app. @Expose marks each field for inclusion when Gson is built to honour
 * that annotation, and a field left null is omitted under Gson's default settings.
 */
package stickers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeaderBody {

    @Expose
    @SerializedName("trending")
    private String trending;
    @Expose
    @SerializedName("common")
    private String common;
    @Expose
    @SerializedName("app")
    private String app;


    public String getTrending() {
        return trending;
    }

    public void setTrending(String trending) {
        this.trending = trending;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

}
