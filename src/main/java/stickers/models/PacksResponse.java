/*
 * One sticker item, either decoded by Gson from the pack endpoint's JSON array or built by hand
 * for bundled stickers. @SerializedName maps each snake_case JSON key onto a camelCase field. All
 * values but the last two are kept as strings, so numeric-looking data such as hits or index
 * arrives unparsed. apiHit and pages are boxed Integers, so a key missing from the JSON leaves
 * them null rather than 0. Every getter and setter only reads or writes its field, with no checks.
 */
package stickers.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PacksResponse {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("pack_title")
    private String packTitle;
    @Expose
    @SerializedName("event")
    private String event;
    @Expose
    @SerializedName("pack_category")
    private String packCategory;
    @Expose
    @SerializedName("pack_type")
    private String packType;
    @Expose
    @SerializedName("pack_cover")
    private String packCover;
    @Expose
    @SerializedName("pack_file")
    private String packFile;
    @Expose
    @SerializedName("pack_frame")
    private String packFrame;
    @Expose
    @SerializedName("pack_frame_second")
    private String packFrameSecond;
    @Expose
    @SerializedName("pack_access")
    private String packAccess;
    /**
     * Stored as text, so comparing two values orders them as strings: "10" sorts before "2" unless
     * the caller parses them first.
     */
    @Expose
    @SerializedName("pack_index")
    private String packIndex;
    @Expose
    @SerializedName("pack_hits")
    private String packHits;
    @Expose
    @SerializedName("app_id")
    private String appId;
    @Expose
    @SerializedName("pack_added_on")
    private String packAddedOn;
    @Expose
    @SerializedName("pack_status")
    private String packStatus;
    /**
     * Boxed, so an absent key stays null, and unboxing it into an int without a check throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("api_hit")
    private Integer apiHit;
    /**
     * Same null rule as apiHit when the key is missing from the response.
     */
    @Expose
    @SerializedName("pages")
    private Integer pages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackTitle() {
        return packTitle;
    }

    public void setPackTitle(String packTitle) {
        this.packTitle = packTitle;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getPackCategory() {
        return packCategory;
    }

    public void setPackCategory(String packCategory) {
        this.packCategory = packCategory;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getPackCover() {
        return packCover;
    }

    public void setPackCover(String packCover) {
        this.packCover = packCover;
    }

    public String getPackFile() {
        return packFile;
    }

    public void setPackFile(String packFile) {
        this.packFile = packFile;
    }

    public String getPackFrame() {
        return packFrame;
    }

    public void setPackFrame(String packFrame) {
        this.packFrame = packFrame;
    }

    public String getPackFrameSecond() {
        return packFrameSecond;
    }

    public void setPackFrameSecond(String packFrameSecond) {
        this.packFrameSecond = packFrameSecond;
    }

    public String getPackAccess() {
        return packAccess;
    }

    public void setPackAccess(String packAccess) {
        this.packAccess = packAccess;
    }

    public String getPackIndex() {
        return packIndex;
    }

    public void setPackIndex(String packIndex) {
        this.packIndex = packIndex;
    }

    public String getPackHits() {
        return packHits;
    }

    public void setPackHits(String packHits) {
        this.packHits = packHits;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackAddedOn() {
        return packAddedOn;
    }

    public void setPackAddedOn(String packAddedOn) {
        this.packAddedOn = packAddedOn;
    }

    public String getPackStatus() {
        return packStatus;
    }

    public void setPackStatus(String packStatus) {
        this.packStatus = packStatus;
    }

    public Integer getApiHit() {
        return apiHit;
    }

    public void setApiHit(Integer apiHit) {
        this.apiHit = apiHit;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

}
