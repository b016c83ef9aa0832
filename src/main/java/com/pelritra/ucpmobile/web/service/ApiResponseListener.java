package com.pelritra.ucpmobile.web.service;

/**
 * Receives the outcome of a call made through CustomRetrofitCallback. onStart runs first, when the
 * call returns; onError gets the error body parsed into the same class, or null.
 */
public interface ApiResponseListener<T> {
    default void onStart() {
    }

    void onSuccess(T body);

    void onError(T errorBody);

    /**
     * Retrofit also ends up here when a successful body cannot be converted, not only when the
     * device is offline.
     */
    void onNetworkError();
}
