/*
 * Persists login state, intro-shown flags and an in-progress talking photo in two private
 * SharedPreferences files, one for the user and one for the talking photo. Each constructor opens
 * only one of the files, so which methods a caller may use depends on the constructor that built
 * the instance. Every write goes through the matching Editor and ends in commit, which saves
 * synchronously before returning. createLoginSession fills the user file, logoutUser clears it,
 * and the talking-photo methods save, read and clear the second file.
 */
package com.elrotia.aniruddhamalpani;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.elrotia.aniruddhamalpani.Activity.DashboardActivity;
import com.elrotia.aniruddhamalpani.Activity.LoginActivity;

import java.util.HashMap;

public class SessionManager {

    /**
     * Only one of each pair is set, depending on the constructor; the other stays null.
     */
    SharedPreferences userPrefs, talkingPhotoPrefs;
    SharedPreferences.Editor userEditor, talkingPhotoEditor;
    Context context;
    int privateMode = Context.MODE_PRIVATE;
    private static final String PREF_NAME = "ElroTiaPref";
    private static final String PREF_NAME2 = "MakeMyPhotoTalkPref2";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_TALKING_PHOTO = "IsTalkingPhoto";

    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ID = "userId";
    public static final String Dashboard_INTRO = "dashboard";
    public static final String TALKING_PHOTO_INTRO = "talkingphoto";
    public static final String TALKING_PHOTO_INTRO2 = "talkingphoto2";
    public static final String IMAGE_SHARE_INTRO1 = "imageShare";
    public static final String IMAGE_SHARE_INTRO2 = "imageShare2";
    public static final String EditName = "EditName";
    public static final String FILE_NAME = "fname";
    public static final String fileID = "fileID";
    public static final String EditDashBoard = "EditDashBoard";
    public static final String SOCIAL_SIGN_IN = "social";

    public static final String IMAGE_PATH = "path1";
    public static final String AUDIO_PATH = "path2";
    public static final String VIDEO_PATH = "path3";
    public static final String IMAGE_BYTE_ARRAY = "bytes1";
    public static final String AUDIO_BYTE_ARRAY = "bytes2";
    public static final String VIDEO_BYTE_ARRAY = "bytes3";

    /**
     * Opens the user file only; talking-photo methods on this instance throw NullPointerException
     * because talkingPhotoPrefs stays null.
     */
    public SessionManager(Context context) {
        this.context = context;

        userPrefs = this.context.getSharedPreferences(PREF_NAME, privateMode);
        userEditor = userPrefs.edit();
    }

    /**
     * Opens the talking-photo file only, so user-session methods such as isLoggedIn must not be
     * called on this instance.
     */
    public SessionManager(Context context, Context context2) {
        this.context = context;

        talkingPhotoPrefs = this.context.getSharedPreferences(PREF_NAME2, privateMode);
        talkingPhotoEditor = talkingPhotoPrefs.edit();
    }

    /**
     * Marks the user logged in and stores the id and social flag as text, so userId 42 and social
     * 1 become "42" and "1". All five intro flags are set to true, and the dashboard edit mode is
     * reset to empty so a fresh login never keeps an earlier mode.
     */
    public void createLoginSession(String name, String email, int userId, int social) {

        userEditor.putBoolean(IS_LOGIN, true);
        userEditor.putString(KEY_NAME, name);
        userEditor.putString(KEY_EMAIL, email);
        userEditor.putString(KEY_ID, String.valueOf(userId));
        userEditor.putString(SOCIAL_SIGN_IN, String.valueOf(social));
        userEditor.putBoolean(Dashboard_INTRO, true);
        userEditor.putBoolean(TALKING_PHOTO_INTRO, true);
        userEditor.putBoolean(TALKING_PHOTO_INTRO2, true);
        userEditor.putBoolean(IMAGE_SHARE_INTRO1, true);
        userEditor.putBoolean(IMAGE_SHARE_INTRO2, true);
        userEditor.putString(EditDashBoard, "");
        userEditor.commit();
    }

    public void editModeDashBoard(String mode) {
        userEditor.putString(EditDashBoard, mode);
        userEditor.commit();
    }

    public String isEditDashBoard() {
        return userPrefs.getString(EditDashBoard, "");
    }

    /**
     * Starts LoginActivity when the flag is absent or false. The calling screen is not finished,
     * and NEW_TASK lets this work from a non-Activity Context.
     */
    public void checkLogin() {
        if (!this.isLoggedIn()) {
            Intent i = new Intent(context, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * Values are the stored strings, or null for any key never written, for example after
     * logoutUser.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_NAME, userPrefs.getString(KEY_NAME, null));
        user.put(KEY_EMAIL, userPrefs.getString(KEY_EMAIL, null));
        user.put(KEY_ID, userPrefs.getString(KEY_ID, null));
        user.put(SOCIAL_SIGN_IN, userPrefs.getString(SOCIAL_SIGN_IN, null));
        return user;
    }

    /**
     * Clears every key in the user file, including intro flags, edit mode, EditName and fileID,
     * then opens DashboardActivity; the talking-photo file is left as it was.
     */
    public void logoutUser() {

        userEditor.clear();
        userEditor.commit();

        Intent i = new Intent(context, DashboardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public void editIntroShownDashboard(boolean dashboard) {
        userEditor.putBoolean(Dashboard_INTRO, dashboard);
        userEditor.commit();
    }

    public void editIntroShownTalkingPhoto(boolean talkingPhoto) {
        userEditor.putBoolean(TALKING_PHOTO_INTRO, talkingPhoto);
        userEditor.commit();
    }

    /**
     * After logout the cleared flags read as false until the next createLoginSession sets them to
     * true.
     */
    public boolean isIntroShownDashboard() {
        return userPrefs.getBoolean(Dashboard_INTRO, false);
    }

    public boolean isIntroShownTalkingPhoto() {
        return userPrefs.getBoolean(TALKING_PHOTO_INTRO, false);
    }

    public boolean isIntroShownTalkingPhoto2() {
        return userPrefs.getBoolean(TALKING_PHOTO_INTRO2, false);
    }

    public void editIntroShownTalkingPhoto2(boolean talkingPhoto2) {
        userEditor.putBoolean(TALKING_PHOTO_INTRO2, talkingPhoto2);
        userEditor.commit();
    }

    public boolean isIntroShownImageShare2() {
        return userPrefs.getBoolean(IMAGE_SHARE_INTRO2, false);
    }

    public void editIntroShownImageShare2(boolean imageShare2) {
        userEditor.putBoolean(IMAGE_SHARE_INTRO2, imageShare2);
        userEditor.commit();
    }

    public boolean isIntroShownImageShare1() {
        return userPrefs.getBoolean(IMAGE_SHARE_INTRO1, false);
    }

    public void editIntroShownImageShare1(boolean imageShare) {
        userEditor.putBoolean(IMAGE_SHARE_INTRO1, imageShare);
        userEditor.commit();
    }

    public boolean isLoggedIn() {
        return userPrefs.getBoolean(IS_LOGIN, false);
    }

    public boolean isTalkingPhoto() {
        return talkingPhotoPrefs.getBoolean(IS_TALKING_PHOTO, false);
    }

    /**
     * A null Boolean would throw when unboxed for putBoolean.
     */
    public void editTalkingPhoto(Boolean isTalkingPhoto) {
        talkingPhotoEditor.putBoolean(IS_TALKING_PHOTO, isTalkingPhoto);
        talkingPhotoEditor.commit();
    }

    /**
     * The "" + name concatenation stores a null name as the text "null".
     */
    public void editName(String name) {
        userEditor.putString(EditName, "" + name);
        userEditor.commit();
    }

    public String geteditname() {
        return userPrefs.getString(EditName, "");
    }

    /**
     * Same conversion as editName: a null id is stored as "null".
     */
    public void editId(String id) {
        userEditor.putString(fileID, "" + id);
        userEditor.commit();
    }

    public String getfileId() {
        return userPrefs.getString(fileID, "");
    }

    /**
     * Image and audio bytes are stored as Base64 text with DEFAULT flags, which wrap lines; only
     * bytes2 may be null, and it is then stored as an empty string. Argument order differs from
     * key order: path1 is the image, path2 the audio, fname the file name and path3 the video
     * path.
     */
    public void createTalkingPhotoSession(byte[] bytes1, byte[] bytes2, String path1,  String path2 ,String fname, String path3) {
        talkingPhotoEditor.putBoolean(IS_TALKING_PHOTO, true);
        talkingPhotoEditor.putString(IMAGE_BYTE_ARRAY, Base64.encodeToString(bytes1,Base64.DEFAULT));
        if(bytes2 == null) {
            talkingPhotoEditor.putString(AUDIO_BYTE_ARRAY, "");
        } else {
            talkingPhotoEditor.putString(AUDIO_BYTE_ARRAY, Base64.encodeToString(bytes2, Base64.DEFAULT));
        }
        talkingPhotoEditor.putString(IMAGE_PATH, path1);
        talkingPhotoEditor.putString(AUDIO_PATH, path2);
        talkingPhotoEditor.putString(FILE_NAME, fname);
        talkingPhotoEditor.putString(VIDEO_PATH, path3);
        talkingPhotoEditor.commit();
    }

    /**
     * Byte arrays come back as Base64 strings that the caller must decode; audio reads "" when the
     * session had no audio bytes and null when no session was saved.
     */
    public HashMap<String, String> getTalkingPhotoDetails() {
        HashMap<String, String> tpd = new HashMap<>();
        tpd.put(IMAGE_BYTE_ARRAY ,talkingPhotoPrefs.getString(IMAGE_BYTE_ARRAY, null));
        tpd.put(AUDIO_BYTE_ARRAY, talkingPhotoPrefs.getString(AUDIO_BYTE_ARRAY, null));
        tpd.put(IMAGE_PATH , talkingPhotoPrefs.getString(IMAGE_PATH, null));
        tpd.put(AUDIO_PATH, talkingPhotoPrefs.getString(AUDIO_PATH, null));
        tpd.put(VIDEO_PATH, talkingPhotoPrefs.getString(VIDEO_PATH, null));
        tpd.put(FILE_NAME, talkingPhotoPrefs.getString(FILE_NAME, null));
        return tpd;
    }

    /**
     * Clears the whole talking-photo file, so isTalkingPhoto returns false afterwards.
     */
    public void clearTalkingPhotoData() {
        talkingPhotoEditor.clear();
        talkingPhotoEditor.commit();
    }

}
