/*
 * Retrofit service with one GET whose relative path is only the given package name, returning a
 * ResponseAds body.
 */
package com.oblano.securefolder.safefolder.vaultapp.ads;

import com.oblano.securefolder.safefolder.vaultapp.model.ResponseAds;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DigiOceanApiServiceAds {
    @GET("{packageName}")
    Call<ResponseAds> getAds(@Path("packageName") String packageName);
}
