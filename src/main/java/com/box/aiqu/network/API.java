/*
 * Declares a Retrofit service of multipart POST endpoints and keeps one lazily built instance of
 * it. The endpoints cover trade listings, complaints, file and image uploads, comments and game
 * feedback. Every call returns the raw response body as a String through the scalars converter, so
 * callers parse it themselves. The base URL is read from HttpUrl.getMode only when the instance is
 * first built. Later changes to it are not seen.
 */
package com.box.aiqu.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class API {

    /**
     * Cached proxy; it stays null until the first call to Retrofit().
     */
    private static RetrofitAPI retrofitAPI;

    public interface RetrofitAPI {

        /**
         * Posts a trade listing to transaction/SubmitCash with its text fields and any attached
         * file parts.
         */
        @Multipart
        @POST("transaction/SubmitCash")
        Call<String> dealSell(@Part("gid") String gid,
                              @Part("xiaohao_id") String xiaohao_id,
                              @Part("uid") String uid,
                              @Part("deviceType") String deviceType,
                              @Part("prices") String prices,
                              @Part("gathering") String gathering,
                              @Part("title") String title,
                              @Part("describe") String describe,
                              @Part("secondary_code") String secondary_code,
                              @Part("server") String server,
                              @Part("type") String type,
                              @Part("yzm") String yzm,
                              @Part("bid") String bid,
                              @Part MultipartBody.Part[] files
        );

        /**
         * Sends a complaint about an object and contact, with optional files, to
         * Report/ReportComplaint.
         */
        @Multipart
        @POST("Report/ReportComplaint")
        Call<String> reportComplaint(@Part("objectname") String objectname,
                                     @Part("objectcontact") String objectcontact,
                                     @Part("operation") String operation,
                                     @Part("op_contact") String op_contact,
                                     @Part("content") String content,
                                     @Part("uid") String uid,
                                     @Part MultipartBody.Part[] files);

        /**
         * Same endpoint and fields as dealSell, with an extra id part sent before bid.
         */
        @Multipart
        @POST("transaction/SubmitCash")
        Call<String> dealSellModify(@Part("gid") String gid,
                                    @Part("xiaohao_id") String xiaohao_id,
                                    @Part("uid") String uid,
                                    @Part("deviceType") String deviceType,
                                    @Part("prices") String prices,
                                    @Part("gathering") String gathering,
                                    @Part("title") String title,
                                    @Part("describe") String describe,
                                    @Part("secondary_code") String secondary_code,
                                    @Part("server") String server,
                                    @Part("type") String type,
                                    @Part("yzm") String yzm,
                                    @Part("id") String id,
                                    @Part("bid") String bid,
                                    @Part MultipartBody.Part[] files
        );


        /**
         * uploadFile and uploadImage below share one path and one signature. Either sends a single
         * prepared part.
         */
        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadFile(@Part MultipartBody.Part file);

        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadImage(@Part MultipartBody.Part file);

        /**
         * uid is a RequestBody rather than a String, so the caller chooses its media type.
         */
        @Multipart
        @POST("file/uploadavart")
        Call<String> uploadImage3(@Part("uid") RequestBody uid, @Part MultipartBody.Part file);


        /**
         * Each map key becomes the name of a part, and its RequestBody is sent as that part's
         * content.
         */
        @Multipart
        @POST("Fileupload/uploadfiles")
        Call<String> uploadFiles(@PartMap Map<String, RequestBody> partMap);


        //上传图片，视频
        @Multipart
        @POST("GoldBox/transaction/submit")
        Call<String> uploadFile(@Part() MultipartBody.Part[] parts);


        //上传评论
        @Multipart
        @POST("Comments/commits")
        Call<String> commitComment(@Part("gid") String gid,
                                   @Part("uid") String uid,
                                   @Part("pid") String pid,
                                   @Part("content") String content,
                                   @Part("appid") String appid,
                                   @Part("username") String username,
                                   @Part("gametype") String gametype,
                                   @Part("score") String score,
                                   @Part MultipartBody.Part[] files);

        //游戏问题反馈
        @Multipart
        @POST("Report/GameFeedback")
        Call<String> gameFeedback(@Part("gamename") String gamename,
                                  @Part("model") String model,
                                  @Part("type") String type,
                                  @Part("describe") String describe,
                                  @Part("information") String information,
                                  @Part("uid") String uid,
                                  @Part MultipartBody.Part[] files);
    }


    /**
     * Builds the service on first use and returns the same instance afterwards. Retrofit requires
     * the base URL to end in "/"; otherwise build() throws IllegalArgumentException.
     */
    public static RetrofitAPI Retrofit() {

        if (retrofitAPI == null) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.getMode())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();

            // create returns a dynamic proxy that turns each interface call into a Call for that
            // endpoint.
            retrofitAPI = retrofit.create(RetrofitAPI.class);
        }
        return retrofitAPI;
    }

}
