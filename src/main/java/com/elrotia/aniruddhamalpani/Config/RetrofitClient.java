/*
 * Builds Retrofit instances for ApiService against BASE_URL. getClient lazily creates one shared
 * instance, using an OkHttp client with request-line logging and long timeouts plus a lenient Gson
 * converter, and returns it on every later call. getApiService instead builds a new Retrofit with
 * the default OkHttp client and Gson on each call.
 */
package com.elrotia.aniruddhamalpani.Config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elrotia.aniruddhamalpani.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    // The system property app.baseUrl points the app at another server, such as stubs/server.
    public static final String BASE_URL = System.getProperty("app.baseUrl", "https://www.service.example/webservice_new/");

    /**
     * These are derived from BASE_URL once, when the class loads. BASE_URL must end in a slash for
     * the paths to join correctly.
     */
    public static String imageBaseUrl = BASE_URL + "file_image/";
    public static String audioBaseUrl = BASE_URL + "audio/";
    private static Retrofit retrofit;


    public static Retrofit getClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // request and response bodies carry passwords, so only the request lines are logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        okClientBuilder.addInterceptor(httpLoggingInterceptor);
        okClientBuilder.connectTimeout(300, TimeUnit.SECONDS);
        okClientBuilder.readTimeout(80, TimeUnit.SECONDS);
        okClientBuilder.writeTimeout(90, TimeUnit.SECONDS);

        // Lenient mode lets Gson accept slightly malformed JSON replies instead of failing the
        // call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The interceptor and builder above are created on every call, but only the first call
        // uses them; later calls return the cached instance unchanged.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    /**
     * This client is rebuilt on every call and has no logging, no custom timeouts and no lenient
     * parsing.
     */
    private static Retrofit getRetroClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiService getApiService() {
        return getRetroClient().create(ApiService.class);
    }

}
