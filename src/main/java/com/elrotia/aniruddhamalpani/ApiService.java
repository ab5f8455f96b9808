/*
 * Declares the Retrofit endpoints the app uses to reach its backend. Retrofit builds an
 * implementation from these annotations, and each method returns a Call that the caller runs with
 * execute or enqueue. Every endpoint posts to the relative path "./", so all requests hit the base
 * URL itself and differ only in the parameters or body sent. Form and multipart methods take the
 * operation name explicitly as op. @Body methods send an object converted by the converter
 * registered on the Retrofit instance.
 */
package com.elrotia.aniruddhamalpani;

import com.elrotia.aniruddhamalpani.Modals.CPCredentials;
import com.elrotia.aniruddhamalpani.Modals.ChangePasswordModal;
import com.elrotia.aniruddhamalpani.Modals.CheckFileNameModal;
import com.elrotia.aniruddhamalpani.Modals.CreateAlbumModal;
import com.elrotia.aniruddhamalpani.Modals.CreateFileModal;
import com.elrotia.aniruddhamalpani.Modals.CreateLink;
import com.elrotia.aniruddhamalpani.Modals.DeleteAllCredentials;
import com.elrotia.aniruddhamalpani.Modals.DeleteAllModal;
import com.elrotia.aniruddhamalpani.Modals.DeleteSelectedCredentials;
import com.elrotia.aniruddhamalpani.Modals.DeleteSelectedModal;
import com.elrotia.aniruddhamalpani.Modals.FPCredentials;
import com.elrotia.aniruddhamalpani.Modals.FPModal;
import com.elrotia.aniruddhamalpani.Modals.GetPicture;
import com.elrotia.aniruddhamalpani.Modals.LoginCredentials;
import com.elrotia.aniruddhamalpani.Modals.LoginModal;
import com.elrotia.aniruddhamalpani.Modals.LoginModal2;
import com.elrotia.aniruddhamalpani.Modals.LogoutCredentials;
import com.elrotia.aniruddhamalpani.Modals.LogoutModal;
import com.elrotia.aniruddhamalpani.Modals.RegistrationCredentials;
import com.elrotia.aniruddhamalpani.Modals.RegistrationModal;
import com.elrotia.aniruddhamalpani.Modals.SendEmail;
import com.elrotia.aniruddhamalpani.Modals.UPCredentials;
import com.elrotia.aniruddhamalpani.Modals.UpdatePasswordModal;
import com.elrotia.aniruddhamalpani.Modals.checkFileNameCredentials;
import com.elrotia.aniruddhamalpani.models.AllPictures;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Form-encoded registration: each argument becomes a url-encoded field, and Retrofit leaves
     * out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("./")
    Call<RegistrationModal> checkUser(@Field("op") String op,
                                      @Field("email") String  email,
                                      @Field("password") String password,
                                      @Field("username") String username,
                                      @Field("mobileNumber") String mobileNumber);

    /**
     * Like the form checkUser but with no password field; the reply is parsed as LoginModal2
     * rather than RegistrationModal.
     */
    @FormUrlEncoded
    @POST("./")
    Call<LoginModal2> fbLogin(@Field("op") String op,
                             @Field("email") String  email,
                             @Field("username") String username,
                             @Field("mobileNumber") String mobileNumber);
    /**
     * Overload of checkUser that sends one credentials object as the request body instead of
     * separate form fields, with the same reply type.
     */
    @POST("./")
    Call<RegistrationModal> checkUser(@Body RegistrationCredentials credentials);


    @POST("./")
    Call<LoginModal> loginUser(@Body LoginCredentials credentials);

    @POST("./")
    Call<LogoutModal> logoutUser(@Body LogoutCredentials credentials);

    @POST("./")
    Call<FPModal> getOTP(@Body FPCredentials credentials);

    @POST("./")
    Call<DeleteSelectedModal> deleteSelected(@Body DeleteSelectedCredentials credentials);

    @POST("./")
    Call<DeleteAllModal> deleteAll(@Body DeleteAllCredentials credentials);

    @POST("./")
    Call<UpdatePasswordModal> updatePassword(@Body UPCredentials credentials);

    @POST("./")
    Call<ChangePasswordModal> changePassword(@Body CPCredentials credentials);

    @POST("./")
    Call<CheckFileNameModal> checkName(@Body checkFileNameCredentials credentials);

    /**
     * Multipart upload where op, name and userid go into the URL query string, not the multipart
     * body. The int userid is written as decimal text, so 17 becomes userid=17. The Part must
     * already carry its own form-data name, because the annotation gives none.
     */
    @Multipart
    @POST("./")
    Call<CreateAlbumModal> createAlbum(@Query("op") String op,
                                       @Query("name") String name,
                                       @Query("userid") int userid,
                                       @Part MultipartBody.Part file);

    /**
     * Sends up to three media parts in one request; Retrofit omits a part whose argument is null,
     * so a caller can pass null for media it lacks.
     */
    @Multipart
    @POST("./")
    Call<CreateFileModal> createFile(@Query("op") String op,
                                     @Query("filename") String fileName,
                                     @Query("userid") String userid,
                                     @Query("albumid") String albumId,
                                     @Part MultipartBody.Part image,
                                     @Part MultipartBody.Part audio,
                                     @Part MultipartBody.Part video);

    /**
     * Same as createFile but with no albumid and no audio part.
     */
    @Multipart
    @POST("./")
    Call<CreateFileModal> createFileWithoutAudio(@Query("op") String op,
                                     @Query("filename") String fileName,
                                     @Query("userid") String userid,
                                     @Part MultipartBody.Part image,
                                     @Part MultipartBody.Part video);

    /**
     * Image-only variant of createFile that keeps the albumid query.
     */
    @Multipart
    @POST("./")
    Call<CreateFileModal> createFile2(@Query("op") String op,
                                    @Query("filename") String fileName,
                                    @Query("userid") String userid,
                                    @Query("albumid") String albumId,
                                    @Part MultipartBody.Part image);

    /**
     * Targets an existing file through the extra fileid query; otherwise shaped like createFile,
     * with image and audio parts but no video part.
     */
    @Multipart
    @POST("./")
    Call<CreateFileModal> editFile(@Query("op") String op,
                                     @Query("filename") String fileName,
                                     @Query("userid") String userid,
                                     @Query("fileid") String fileId,
                                     @Query("albumid") String albumId,
                                     @Part MultipartBody.Part image,
                                     @Part MultipartBody.Part audio);

    /**
     * Same request as editFile without the audio part.
     */
    @Multipart
    @POST("./")
    Call<CreateFileModal> editFile2(@Query("op") String op,
                                  @Query("filename") String fileName,
                                  @Query("userid") String userid,
                                  @Query("fileid") String fileId,
                                  @Query("albumid") String albumId,
                                  @Part MultipartBody.Part image);

    @POST("./")
    Call<GetPicture> getallPicture(@Body AllPictures request);

    /**
     * Sends a CreateLink object and parses the reply into the same type, so one class serves as
     * both request and response.
     */
    @POST("./")
    Call<CreateLink> createLink(@Body CreateLink request);

    /**
     * Uses SendEmail for both the request body and the parsed reply, as createLink does with its
     * type.
     */
    @POST("./")
    Call<SendEmail> sendemail(@Body SendEmail request);
}
