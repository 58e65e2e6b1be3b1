package app.photo.video.editor.villagephotoeditor.Request;

import com.google.gson.annotations.SerializedName;

/**
 * One ad entry of the ad-id service: which ad (Banner, Interstitial, Native), which network
 * (account type 1 Facebook, 2 Google, 3 StartApp), its id and its banner size.
 */
public class Adsid {

    @SerializedName("ads_type")
    private String adsType;
    @SerializedName("account_type")
    private String accountType;
    @SerializedName("ads_id")
    private String adsId;
    @SerializedName("ads_size")
    private String adsSize;

    public String getAdsType() {
        return adsType;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getAdsSize() {
        return adsSize;
    }
}
