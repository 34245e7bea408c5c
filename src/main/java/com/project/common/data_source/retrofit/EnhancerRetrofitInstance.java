/*
 * Declares two multipart Retrofit POST calls for image enhancement: one sends the package name and
 * returns a TokenResponse, the other uploads an image and returns an ImageResponseModel.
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

public interface EnhancerRetrofitInstance {
    @Multipart
    @POST("generate-token")
    Call<TokenResponse> getTokenForEnhancer(@Part("package_name") RequestBody packageName);

    /**
     * Because the image is a bare MultipartBody.Part with no name in the annotation, the part
     * itself must carry its form-data name and filename.
     */
    @Multipart
    @POST("AI-Enhancer")
    Call<ImageResponseModel> uploadImageAndGetEnhanceImage(@Header("Authorization") String apiKey,
                                                            @Part MultipartBody.Part image
    );
}
