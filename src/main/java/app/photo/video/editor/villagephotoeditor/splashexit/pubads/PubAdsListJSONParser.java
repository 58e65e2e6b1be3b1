/*
 * Fetches the pubads endpoint through a Retrofit client built at call time from
 * APIClient.BASE_URL, and turns its data array into PubAdsList objects. Unlike the app-list loader
 * it passes no error flag, so the listener can detect a failure only by the null list.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.pubads;

import app.photo.video.editor.villagephotoeditor.Api.APIClient;
import app.photo.video.editor.villagephotoeditor.Api.APIInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the publisher ads list and hands it to the listener on the main thread, or null when the
 * load fails.
 */
public class PubAdsListJSONParser {

    public interface PubAdsListListener {
        void OnPubAdsListReceived(ArrayList<PubAdsList> pubAdsLists);
    }

    private PubAdsListListener listener;

    public PubAdsListJSONParser(PubAdsListListener listener) {
        this.listener = listener;
    }

    public void load() {
        APIClient.APIRequest().create(APIInterface.class).pubads().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // An HTTP error, an empty body or a missing data key all end as null, the same
                // signal as a network failure.
                if (!response.isSuccessful() || body == null || !body.has("data")) {
                    listener.OnPubAdsListReceived(null);
                    return;
                }
                // The TypeToken carries the generic element type, so the entries come back as
                // PubAdsList objects.
                ArrayList<PubAdsList> pubAdsLists = new Gson().fromJson(body.get("data"), new TypeToken<ArrayList<PubAdsList>>() {
                }.getType());
                listener.OnPubAdsListReceived(pubAdsLists);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.OnPubAdsListReceived(null);
            }
        });
    }
}
