/*
 * Retrofit endpoints resolved against APIClient's base URL: the ad entries for one app id, and the
 * exit app list and publisher ads as raw JSON objects.
 */
package app.photo.video.editor.villagephotoeditor.Api;

import app.photo.video.editor.villagephotoeditor.Request.MainResponse;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {

    @GET("adsid")
    Call<MainResponse> adsid(@Query("app_id") String appId);

    @GET("applist")
    Call<JsonObject> applist();

    @GET("pubads")
    Call<JsonObject> pubads();
}
