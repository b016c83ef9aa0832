package com.pelritra.ucpmobile.web.service;

import android.os.Handler;
import android.os.Looper;

import com.pelritra.ucpmobile.web.client.UcpApiService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. The server addresses are set here: the UCP server (which also serves
 * the CoralPay paths) and the Paystack REST API, both on this machine.
 */
public class ApiServiceGenerator {
    public static final String BASE_URL = "http://localhost:8080/";
    /**
     * Retrofit requires a base URL ending in "/", so both URLs keep the trailing slash; relative
     * paths in UcpApiService resolve under it.
     */
    public static final String PAYSTACK_BASE_URL = BASE_URL + "paystack/";

    private static UcpApiService defaultApiService;
    private static UcpApiService paystackApiService;

    /**
     * Built lazily, exactly once; the method is synchronized so two threads cannot each build a
     * separate instance.
     */
    public static synchronized UcpApiService getDefaultApiService() {
        if (defaultApiService == null) {
            defaultApiService = create(BASE_URL);
        }
        return defaultApiService;
    }

    /** CoralPay's paths are root-relative on the UCP host. */
    public static UcpApiService getCoralPayApiService() {
        // Returns the same instance as getDefaultApiService, so both share one client and its
        // callbacks.
        return getDefaultApiService();
    }

    public static synchronized UcpApiService getPaystackApiService() {
        if (paystackApiService == null) {
            paystackApiService = create(PAYSTACK_BASE_URL);
        }
        return paystackApiService;
    }

    private static UcpApiService create(String baseUrl) {
        // Callbacks are posted to the main looper, so listeners may update views. Scalars is added
        // before Gson, so String results are read as raw text; each service gets its own
        // OkHttpClient.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UcpApiService.class);
    }
}
