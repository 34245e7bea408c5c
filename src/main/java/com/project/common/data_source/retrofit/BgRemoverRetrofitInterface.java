/*
 * Declares two multipart Retrofit POST calls for background removal: one sends the package name
 * and returns a TokenResponse, the other uploads an image and returns an ImageResponseModel.
 */
package com.project.common.data_source.retrofit;

import com.project.common.model.ImageResponseModel;
import com.project.common.model.TokenResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface BgRemoverRetrofitInterface {
    @Multipart
    @POST("generate-token")
    Call<TokenResponse> getTokenForBgRemover(@Part("package_name") RequestBody packageName);

    /**
     * The apiKey string goes verbatim into the Authorization header, so any scheme prefix must
     * already be part of it.
     */
    @Multipart
    @POST("api/remove-bg/")
    Call<ImageResponseModel> uploadImageAndGetRemoveBgImage(@Header("Authorization") String apiKey,
                                                            @Part MultipartBody.Part image
    );
}
