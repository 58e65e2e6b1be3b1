/*
 * Fetches the applist endpoint through Retrofit and turns its data array into AppList objects. The
 * privacy-policy string is stored in Globals before the listener is called. Each load builds a new
 * Retrofit client, so the current APIClient.BASE_URL applies.
 */
package app.photo.video.editor.villagephotoeditor.splashexit.parser;

import app.photo.video.editor.villagephotoeditor.Api.APIClient;
import app.photo.video.editor.villagephotoeditor.Api.APIInterface;
import app.photo.video.editor.villagephotoeditor.splashexit.global.Globals;
import app.photo.video.editor.villagephotoeditor.splashexit.model.AppList;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the exit app list with the privacy-policy link and hands the apps to the listener on the
 * main thread: (list, false), or (null, true) when the load fails.
 */
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> exitAppList, boolean error);
    }

    private AppListListener listener;

    public AppListJSONParser(AppListListener listener) {
        this.listener = listener;
    }

    public void load() {
        APIClient.APIRequest().create(APIInterface.class).applist().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // A non-2xx reply has a null body, so all three checks lead to the same error
                // report. A reply without data counts as failed even if it carries a privacy link.
                if (!response.isSuccessful() || body == null || !body.has("data")) {
                    listener.OnAppListReceived(null, true);
                    return;
                }
                // When the key is absent, the earlier link stays in place.
                if (body.has("privacy_policy")) {
                    Globals.privacyPolicy = body.get("privacy_policy").getAsString();
                }
                // The TypeToken keeps the element type that erasure would lose, so Gson builds
                // AppList objects rather than maps.
                ArrayList<AppList> appList = new Gson().fromJson(body.get("data"), new TypeToken<ArrayList<AppList>>() {
                }.getType());
                listener.OnAppListReceived(appList, false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.OnAppListReceived(null, true);
            }
        });
    }
}
