/*
 * Declares a multipart upload to uploads of one description part and up to ten file parts. It is
 * built by HttpUtilsS rather than HttpUtils, although it uses the same Pubout/ prefix as
 * PuboutService.
 */
package com.callalia.yuandiyoupin.core.http.server;

import com.callalia.yuandiyoupin.base.httpbean.BaseObjResult;
import com.callalia.yuandiyoupin.core.http.HttpUtilsS;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Retrofit skips a null MultipartBody.Part, so to send three images a caller passes file1 to file3
 * and null for file4 to file10.
 */
public interface Pubout {
    /**
     * 上传图片
     */
    @Multipart
    @POST("uploads")
    Observable<BaseObjResult<String>> uploadImage(@Part MultipartBody.Part description
            , @Part MultipartBody.Part file1
            , @Part MultipartBody.Part file2
            , @Part MultipartBody.Part file3
            , @Part MultipartBody.Part file4
            , @Part MultipartBody.Part file5
            , @Part MultipartBody.Part file6
            , @Part MultipartBody.Part file7
            , @Part MultipartBody.Part file8
            , @Part MultipartBody.Part file9
            , @Part MultipartBody.Part file10
    );



    static class Builder {
        public static Pubout getServer() {
            return HttpUtilsS.getInstance().getServer(Pubout.class, "Pubout/");
        }
    }
}
