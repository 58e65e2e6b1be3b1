package app.photo.video.editor.villagephotoeditor.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // The ad-id service. Points at this machine by default; set it before the first request.
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static Retrofit APIRequest() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
