/*
 * Adapts a Retrofit Callback to an ApiResponseListener, and onStart is called first on every path.
 * A successful response goes to onSuccess with its body. A failed response has its error body
 * parsed by Gson into responseType and passed to onError. A transport failure is logged and goes
 * to onNetworkError.
 */
package com.pelritra.ucpmobile.web.service;

import com.google.gson.Gson;
import com.pelritra.ucpmobile.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomRetrofitCallback<T> implements Callback<T> {
    private final Class<T> responseType;
    private final ApiResponseListener<T> listener;

    public CustomRetrofitCallback(Class<T> responseType, ApiResponseListener<T> listener) {
        this.responseType = responseType;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        listener.onStart();
        if (response.isSuccessful()) {
            listener.onSuccess(response.body());
            return;
        }
        // Stays null when reading or parsing the error body throws, so onError must accept null.
        T errorBody = null;
        try {
            errorBody = new Gson().fromJson(response.errorBody().string(), responseType);
        } catch (Exception e) {
            AppUtil.error("Could not read the error body: " + e.getMessage());
        }
        listener.onError(errorBody);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        AppUtil.error("Request failed: " + t.getMessage());
        listener.onStart();
        listener.onNetworkError();
    }
}
