/*
 * Retrofit service whose methods each declare one POST endpoint returning the body as a String.
 * getslider sends no body; the others send form-encoded fields. @Keep stops code shrinking from
 * removing or renaming an interface that Retrofit reads by reflection.
 */
package com.tornetor.ApiCalling;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Keep
public interface CallUrls {

    @POST("/JsonData/popularvideoplayer.json")
    @FormUrlEncoded
    Call<String> getad(

            @Field(value = "packageName") String package_name

    );

    @POST("/api.php")
    @FormUrlEncoded
    Call<String> getdata(
            @Field(value = "app_package") String packageName,
            @Field(value = "request_for") String value

    );

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path.
     */
    @POST("reward_data/appinstall_count.php")
    @FormUrlEncoded
    Call<String> postdwn(
            @Field(value = "packagename") String Package


    );

    @POST("/nativeapi.php")
    Call<String> getslider();

}
