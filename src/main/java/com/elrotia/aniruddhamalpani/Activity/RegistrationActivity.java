/*
 * Registers a new account from the sign-up form, or signs the user in through Facebook or Google
 * and sends the returned name and email to the backend's social login call. Form input goes
 * through RegistrationValidations and then to checkUserExists. On success the server's user id
 * goes into SessionManager and the user moves on to DashboardActivity or HelpActivity. Social
 * results come back through onActivityResult: it hands every result to the Facebook
 * CallbackManager first and then handles the Google sign-in request code. The fields
 * progressDialog, sessionManager, loginType and is_from are shared by the asynchronous callbacks.
 * Two multipart upload helpers post a stored photo, with optional audio and video, and then open
 * the dashboard.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.ConnectionManager;
import com.elrotia.aniruddhamalpani.Modals.CreateFileModal;
import com.elrotia.aniruddhamalpani.Modals.LoginModal2;
import com.elrotia.aniruddhamalpani.Modals.RegistrationCredentials;
import com.elrotia.aniruddhamalpani.Modals.RegistrationModal;
import com.elrotia.aniruddhamalpani.Modals.fb_login_details.userDetails;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.RegistrationValidations;
import com.elrotia.aniruddhamalpani.SessionManager;
import com.elrotia.aniruddhamalpani.utils.VolleyMultipartRequest;
import com.elrotia.aniruddhamalpani.utils.VolleySingleton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {

    /**
     * Facebook read-permission names given to the hidden LoginButton in onCreate.
     */
    private static final String PUBLIC_PROFILE = "public_profile";
    private static final String EMAIL = "email";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated in this activity pass through its
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Sign-up inputs, handed as views to RegistrationValidations and read as raw text when the
     * registration request is built.
     */
    private EditText etMobile, etUsername, etEmail, etPassword;

    /**
     * Reads the window token of the currently focused view directly, so a focused view must exist
     * when this is called.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    private Button btnSignUp;
    private ImageButton btnFBLogin, btnGPlusLogin;
    private LoginButton loginButtonFB;
    /**
     * Caller marker from the "is_from" intent extra; only the value "in photo take" changes where
     * a successful registration leads.
     */
    private String is_from;
    private Button btnBack;
    SignInButton googleSignInButton;
    private ProgressDialog progressDialog;
    SessionManager sessionManager;
    CreateFileModal createFileModal;
    /**
     * Results of the two validation stages, overwritten on every sign-up tap by checkValidations.
     */
    Boolean validationsPassed = false, validations2Passed = false;

    //Social logins
    GoogleSignInClient googleSignInClient;
    /**
     * Request code used to start the Google sign-in intent and to pick its result out in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 5;
    /**
     * Receives activity results forwarded from onActivityResult so the Facebook LoginButton
     * callback registered in onCreate can fire.
     */
    CallbackManager callbackManager;
    ConnectionManager connectionManager;
    /**
     * Stays 0 until a social login gets an HTTP 200 reply, which sets it to 1 for every later
     * createLoginSession call in this activity instance.
     */
    int loginType = 0; // 0 for normal, 1 for social login

    private ImageButton btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);


        // One dialog shared by all network calls; each call shows it and its callbacks dismiss it.
        progressDialog = new ProgressDialog(RegistrationActivity.this);

        sessionManager = new SessionManager(getApplicationContext());

        connectionManager = new ConnectionManager(RegistrationActivity.this);

        //social
        callbackManager = CallbackManager.Factory.create();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()

                .build();
        // Google client asking for the account email; signIn builds its intent from it and signOut
        // clears it.
        googleSignInClient = GoogleSignIn.getClient(RegistrationActivity.this, gso);
        googleSignInButton = findViewById(R.id.sign_in_button);

        // Facebook SDK button that runs the real login; the custom btnFBLogin forwards its taps
        // here through performClick.
        loginButtonFB = findViewById(R.id.login_button);


        // Extras are null when the activity starts without any, leaving is_from null so
        // registration ends on HelpActivity.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            is_from = extras.getString("is_from");
        }

        etMobile = findViewById(R.id.etMobileNo);
        etUsername = findViewById(R.id.etUsername);
        etEmail = findViewById(R.id.etEmailId);
        etPassword = findViewById(R.id.etPassword);
        btnFBLogin = findViewById(R.id.loginFB);
        btnGPlusLogin = findViewById(R.id.loginGPlus);
        // The sign-up button (bound to the btnSignIn view id) that starts the validation and
        // registration chain.
        btnSignUp = findViewById(R.id.btnSignIn);
        btnBack = findViewById(R.id.back);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every tap re-runs both validation stages before any network request is made.
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        });


        loginButtonFB.setReadPermissions(Arrays.asList(EMAIL));
        // The later call sets the list, so the button asks for both public_profile and email.
        loginButtonFB.setReadPermissions(Arrays.asList(PUBLIC_PROFILE, EMAIL));


        // Checks connectivity first so the Facebook flow is never started offline; otherwise the
        // tap is forwarded to the SDK button.
        btnFBLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connectionManager.isNetworkAvailable()) {
                    showMessage("Sorry No Internet Connection!");
                } else {
                    loginButtonFB.performClick();
                }
            }
        });

        // Starts Google sign-in when online; the account arrives later in onActivityResult under
        // RC_SIGN_IN.
        btnGPlusLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connectionManager.isNetworkAvailable()) {
                    showMessage("Sorry No Internet Connection!");
                } else {
                    signIn();
                }
            }
        });

        // Callback registration
        loginButtonFB.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // After Facebook login succeeds, a Graph "me" request for the token's user runs
                // asynchronously, and only its callback continues the login.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                String userJSON = object.toString();
                                JsonElement userElement = new JsonParser().parse(userJSON);
                                // Converts the Graph JSON to a userDetails object with Gson by
                                // first serialising the JSONObject to a string.
                                userDetails fbUser = new Gson().fromJson(userElement, userDetails.class);
                                // If any permission (for example email) was declined, the Facebook
                                // session is logged out and a dialog offers to retry, so a login
                                // without all permissions never reaches the backend.
                                if (loginResult.getAccessToken().getDeclinedPermissions().size() > 0) {
                                    if (isLoggedIn()) {
                                        LoginManager.getInstance().logOut();
                                    }

                                    ShowPermissionDialog("fb");
                                } else {

                                    Log.v("LoginActivity", response.toString());
                                    // Only name and email are used; the password is empty and the
                                    // type tag is "fblogin".
                                    callSocialLogin(fbUser.getName(), fbUser.getEmail(), "", "fblogin");


                                }


                            }
                        });
                Bundle parameters = new Bundle();
                // Graph fields requested; id, picture and cover are fetched but not read here.
                parameters.putString("fields", "id,name,email,picture,cover");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login is only logged, and the user stays on the form.
                Log.v("LoginActivity", "cancel");


            }

            @Override
            public void onError(FacebookException exception) {
                Log.v("LoginActivity", exception.getLocalizedMessage());
            }
        });

    }


    /**
     * Sends a social login with Retrofit and acts on the reply's message text. Both Facebook and
     * Google use it with type "fblogin". An HTTP 200 reply with "loged in" stores the session and
     * opens the dashboard. A failure, a non-200 code or a session error signs out of Facebook and
     * Google and shows a retry toast, but only while a Facebook token exists.
     */
    public void callSocialLogin(final String userName, final String email, final String password, final String type) {
        progressDialog.show();
        progressDialog.setMessage("Please wait...");
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        // ApiService.fbLogin takes its arguments in the order type, email, userName, password,
        // which differs from this method's order.
        Call<LoginModal2> call = apiService.fbLogin(type, email, userName, password);

        // Builds the request early only to log its URL; the actual send happens in enqueue.
        Log.d("Tag", call.request().url().toString());

        call.enqueue(new Callback<LoginModal2>() {
            @Override
            public void onFailure(Call<LoginModal2> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("Response", "" + t.getMessage());
                // Cleanup depends on isLoggedIn, which looks only at the Facebook token, so a
                // Google-only failure dismisses the dialog with no toast.
                if (isLoggedIn()) {
                    LoginManager.getInstance().logOut();
                    signOut(RegistrationActivity.this);
                    Toast.makeText(RegistrationActivity.this, "Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<LoginModal2> call, Response<LoginModal2> response) {
                LoginModal2 loginModal = response.body();
                if (response.code() == 200) {
                    // Set before the message is checked, so any 200 reply marks this instance as a
                    // social login.
                    loginType = 1;
                    progressDialog.dismiss();

                    // Messages are compared case-insensitively; any message other than these two
                    // leaves the form on screen with nothing shown.
                    if (loginModal.getMessage().toString().equalsIgnoreCase("Invalid user password")) {

                        showMessage("Invalid user password");
                        etPassword.setText("");
                    } else if (loginModal.getMessage().toString().equalsIgnoreCase("loged in")) {

                        try {
                            // The string user id is parsed to int before the session is created
                            // with loginType 1.
                            sessionManager.createLoginSession(loginModal.getUsername(), loginModal.getEmail(), Integer.parseInt(loginModal.getUserId()), loginType);
                        } catch (NullPointerException e) {

                            // On a NullPointerException the user is signed out and told to retry,
                            // yet execution still continues to the dashboard below.
                            if (isLoggedIn()) {
                                LoginManager.getInstance().logOut();
                                signOut(RegistrationActivity.this);
                                Toast.makeText(RegistrationActivity.this, "Please try again.", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Google sign-out runs after every successful login, so the stored
                        // SessionManager session is what keeps the user logged in.
                        signOut(RegistrationActivity.this);
                        Intent finish_activity = new Intent(RegistrationActivity.this, DashboardActivity.class);
                        startActivity(finish_activity);
                        finish();

                    }
                } else {
                    // A non-200 reply is treated like a network failure.
                    progressDialog.dismiss();
                    if (isLoggedIn()) {
                        LoginManager.getInstance().logOut();
                        signOut(RegistrationActivity.this);
                        Toast.makeText(RegistrationActivity.this, "Please try again.", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });


    }


    /**
     * Posts the form as RegistrationCredentials with op "registration" and lets the server's
     * message decide the result. Duplicate email, username, both, or mobile each show their own
     * dialog. "Register successfully" creates the session from the returned user id and leaves the
     * screen. Any other message only dismisses the progress dialog.
     */
    private void checkUserExists(final String op, final String email, final String password, final String username, final String mobile) {
        progressDialog.show();
        progressDialog.setMessage("Please wait...");
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        RegistrationCredentials registrationCredentials = new RegistrationCredentials();
        registrationCredentials.op = op;
        registrationCredentials.email = email;
        registrationCredentials.username = username;
        registrationCredentials.password = password;
        registrationCredentials.mobile = mobile;
        Call<RegistrationModal> call = apiService.checkUser(registrationCredentials);


        Log.d("Tag", call.request().url().toString());

        call.enqueue(new Callback<RegistrationModal>() {
            @Override
            public void onFailure(Call<RegistrationModal> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("Response", "" + t.getMessage());

            }

            @Override
            public void onResponse(Call<RegistrationModal> call, Response<RegistrationModal> response) {
                RegistrationModal registerModal = response.body();
                // A null body (error status or unparsable reply) shows a generic retry message
                // instead of reading getMessage.
                if (registerModal == null) {
                    progressDialog.dismiss();
                    showMessage("Please try again after some time.");
                    return;
                }

                Log.d("Tag", registerModal.getMessage());

                progressDialog.dismiss();

                // Each duplicate case shows the same text the server sent, matched regardless of
                // case.
                if (registerModal.getMessage().toString().equalsIgnoreCase("Email already exists")) {
                    showMessage("Email already exists");
                } else if (registerModal.getMessage().toString().equalsIgnoreCase("Username already exists")) {
                    showMessage("Username already exists");
                } else if (registerModal.getMessage().toString().equalsIgnoreCase("Username and Email already exists")) {
                    showMessage("Username and Email already exists");
                } else if (registerModal.getMessage().toString().equalsIgnoreCase("Mobile Number already exists")) {
                    showMessage("Mobile Number already exists");
                } else if (registerModal.getMessage().toString().equalsIgnoreCase("Register successfully")) {

                    // The session uses the form's username and email with the server-issued id;
                    // loginType is 0 unless a social login already ran in this instance.
                    sessionManager.createLoginSession(username, email, registerModal.getUser_id(), loginType);
                    Toast.makeText(RegistrationActivity.this, "Your account is successfully created", Toast.LENGTH_LONG).show();
                    Intent finish_activity = null;

                    // The constant is the receiver of equals, so a null is_from takes the
                    // HelpActivity branch without an exception.
                    if ("in photo take".equals(is_from)) {
                        finish_activity = new Intent(
                                getApplicationContext(),
                                DashboardActivity.class);
                    } else {
                        finish_activity = new Intent(
                                getApplicationContext(),
                                HelpActivity.class);

                        // HelpActivity gets "is_first_time" as the string "true", not a boolean
                        // extra.
                        finish_activity.putExtra("is_first_time", "true");
                    }
                    startActivity(finish_activity);
                    finish();
                }
            }
        });

    }

    /**
     * The second validation stage runs only after the first passes; a failure in either stage
     * shows the same dialog. Only after both pass is connectivity checked and the registration
     * request sent.
     */
    private void checkValidations() {

        RegistrationValidations validations = new RegistrationValidations(etUsername, etPassword, etEmail, etMobile);
        validationsPassed = validations.performValidations();
        if (validationsPassed) {
            validations2Passed = validations.performValidations2();
            if (validations2Passed) {

                // A fresh local ConnectionManager shadows the field for this check.
                ConnectionManager connectionManager = new ConnectionManager(RegistrationActivity.this);

                if (connectionManager.isNetworkAvailable()) {
                    if (connectionManager.isNetworkAvailable()) {
                        // Text is sent exactly as typed, without trimming.
                        checkUserExists("registration", etEmail.getText().toString(), etPassword.getText().toString(), etUsername.getText().toString(), etMobile.getText().toString());
                    }
                } else {
                    showMessage("Sorry No Internet Connection!");
                }
            } else {
                showMessage("Please insert proper details");
            }
        } else {
            showMessage("Please insert proper details");
        }

    }

    /**
     * Posts the image bytes and optional audio bytes as a Volley multipart request. Volley calls
     * getParams and getDataParts when it builds the body. A JSON reply whose "status" is "1" opens
     * the dashboard; when is_create_new is true, the stored talking-photo data is cleared first.
     */
    private void createFile(final String op,
                            final String filename,
                            final int userid,
                            final byte[] create_file,
                            final byte[] audioData,
                            int onlyone,
                            String path,
                            String audiopath,
                            final boolean is_create_new,
                            final SessionManager sessionManager) {

        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        progressDialog.show();
        progressDialog.setMessage("Please wait...");

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://api.backend.example/webservice_new/",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Response bytes are decoded with the platform default charset.
                        String resultResponse = new String(response.data);
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            Log.e("updateuserdetail", resultResponse);
                            // optString returns "" for a missing status, so such a reply counts as
                            // failure and only dismisses the dialog.
                            if (jsonObject.optString("status").equalsIgnoreCase("1")) {

                                if (!is_create_new) {
                                    Intent finish_activity = new Intent(RegistrationActivity.this, DashboardActivity.class);
                                    startActivity(finish_activity);
                                    RegistrationActivity.this.finish();
                                } else {
                                    sessionManager.clearTalkingPhotoData();
                                    Intent finish_activity = new Intent(RegistrationActivity.this, DashboardActivity.class);
                                    startActivity(finish_activity);
                                    RegistrationActivity.this.finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("op", op);
                params.put("filename", filename);
                params.put("userid", userid + "");
                params.put("albumid", "");
                // Without audio bytes an empty text field named "audio" is sent; with audio, the
                // file part below uses that name instead.
                if (audioData == null) {
                    params.put("audio", "");
                }
                return params;
            }

            /*
             * Files are sent under names made unique by the current time
             * */


            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getDataParts() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                // Names come from the current time in milliseconds, for example 123_image.jpg; the
                // image and audio may share a timestamp, but the _image.jpg and _audio.mp3
                // suffixes keep their names distinct.
                long imagename = System.currentTimeMillis();
                params.put("createfile", new VolleyMultipartRequest.DataPart(imagename + "_image.jpg", create_file, "image/jpeg"));

                if (audioData != null) {
                    long audio_file_name = System.currentTimeMillis();
                    // DataPart needs no qualifier because this anonymous class extends
                    // VolleyMultipartRequest.
                    params.put("audio", new DataPart(audio_file_name + "_audio.mp3", audioData, "audio/mpeg"));
                }

                return params;
            }
        };

        // Initial timeout 0 ms with Volley's default retry count and backoff multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //adding the request to volley
        VolleySingleton.getInstance(RegistrationActivity.this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Uploads the talking photo with Retrofit and OkHttp multipart parts built from file paths,
     * not from the byte arrays. The image file is re-encoded in place first. An empty audiopath
     * selects the image-only createFile2 endpoint. Otherwise createFile is called with the image
     * part plus any audio and video parts found on disk. A reply with status 1 opens the
     * dashboard.
     */
    private void createFile2(final String op,
                             final String filename,
                             final int userid,
                             final byte[] create_file,
                             final byte[] audioData,
                             int onlyone,
                             String path,
                             String audiopath,
                             final boolean is_create_new,
                             final SessionManager sessionManager) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        File f = new File(path);
        // Overwrites the image at path with a JPEG re-encode at quality 80, so every call
        // re-compresses the stored file again.
        if (f.exists()) {

            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeFile(f.getPath());
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(f));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        // "createfile" is the form-field name the image is sent under on both endpoints.
        MultipartBody.Part fInimg1 = prepareFilePart("createfile", "" + f.getAbsolutePath());

        MultipartBody.Part fInaudio = null;

        // The audio part is built only when a path is given and the file exists; otherwise
        // fInaudio stays null.
        if (!TextUtils.isEmpty(audiopath)) {

            MultipartBody.Builder builder2 = new MultipartBody.Builder();

            File f2 = new File(audiopath);
            if (f2.exists()) {
                fInaudio = prepareFilePart("audio", "" + f2.getAbsolutePath());

            }
        }

        MultipartBody.Part fInvideo = null;

        if (!TextUtils.isEmpty(audiopath)) {

            MultipartBody.Builder builder3 = new MultipartBody.Builder();

            // Video is read from the fixed path convert/out.mp4 under external storage, and only
            // when an audio path was given.
            File f3 = new File(Environment.getExternalStorageDirectory() + "/convert/out.mp4");
            if (f3.exists()) {
                fInvideo = prepareFilePart("video", "" + f3.getAbsolutePath());

            }
        }


        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);

        Call<CreateFileModal> call = null;
        // Example: audiopath "" calls createFile2 with op, filename, userid as a string, an empty
        // album id and the image only.
        if (TextUtils.isEmpty(audiopath)) {
            call = apiService.createFile2(op,
                    filename,
                    userid + "",
                    "",
                    fInimg1);

        } else {
            call = apiService.createFile(op,
                    filename,
                    userid + "",
                    "",
                    fInimg1,
                    fInaudio, fInvideo);
        }

        Log.d("Tag", call.request().url().toString());

        call.enqueue(new Callback<CreateFileModal>() {
            @Override
            public void onFailure(Call<CreateFileModal> call, Throwable t) {
                // Any exception from showing the retry dialog is swallowed.
                try {
                    Log.d("Response", "" + t.getMessage());
                    showMessage("Please try again after some time.");
                } catch (Exception e) {

                }


            }

            @Override
            public void onResponse(Call<CreateFileModal> call, Response<CreateFileModal> response) {
                // Kept in the field; a status other than 1 leaves the user on this screen with no
                // message.
                createFileModal = response.body();
                if (createFileModal == null) {
                    showMessage("Please try again after some time.");
                } else if (createFileModal.getStatus() == 1) {

                    if (!is_create_new) {
                        Intent finish_activity = new Intent(RegistrationActivity.this, DashboardActivity.class);
                        startActivity(finish_activity);
                        RegistrationActivity.this.finish();
                    } else {
                        sessionManager.clearTalkingPhotoData();
                        Intent finish_activity = new Intent(RegistrationActivity.this, DashboardActivity.class);
                        startActivity(finish_activity);
                        RegistrationActivity.this.finish();
                    }
                }
            }
        });

    }

    /**
     * Looks in SessionManager for pending talking-photo data. If any exists, it decodes the Base64
     * image and audio and uploads them with createFile2 for the given user, with is_create_new
     * false. Otherwise it goes straight to the dashboard.
     */
    private void createFileSession(int userid) {

        SessionManager sessionManager = new SessionManager(getApplicationContext(), getApplicationContext());
        if (sessionManager.isTalkingPhoto()) {

            HashMap<String, String> talkingPhotoDetails = sessionManager.getTalkingPhotoDetails();

            // Keys bytes1 and bytes2 hold Base64 image and audio data, path1 and path2 their file
            // paths, and fname the file name.
            String image = talkingPhotoDetails.get("bytes1");
            String audio = talkingPhotoDetails.get("bytes2");
            String image_path = talkingPhotoDetails.get("path1");
            String audio_path = talkingPhotoDetails.get("path2");
            String file_name = talkingPhotoDetails.get("fname");

            byte imagebytes[] = null;
            byte audiobytes[] = null;

            // Starts at 2 and becomes 1 only when audio data is present; the value is passed as
            // createFile2's onlyone.
            int mode = 2;

            if (image != null) {
                imagebytes = Base64.decode(image, Base64.DEFAULT);
            }


            if (!TextUtils.isEmpty(audio)) {
                audiobytes = Base64.decode(audio, Base64.DEFAULT);
                mode = 1;
            } else {
                // Blanking the audio path makes createFile2 choose the image-only endpoint even if
                // path2 was stored.
                audio_path = "";
            }

            createFile2("createFile", file_name, userid, imagebytes, audiobytes, mode, image_path, audio_path, false, sessionManager);

        } else if (!sessionManager.isTalkingPhoto()) {

            Intent finish_activity = new Intent(RegistrationActivity.this, DashboardActivity.class);
            startActivity(finish_activity);
            RegistrationActivity.this.finish();
        }
    }

    /**
     * Shows a non-cancelable dialog with an empty title, so the user must press OK; both SDK
     * branches build the same dialog.
     */
    private void showMessage(String message) {
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(RegistrationActivity.this);
        } else {
            alertDialog = new AlertDialog.Builder(RegistrationActivity.this);
        }
        alertDialog.setTitle("")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * On every touch-down while the keyboard accepts text, hides it, then dispatches normally so
     * the touch still reaches the touched view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                hideSoftKeyboard(RegistrationActivity.this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    //fb signIn

    public boolean isLoggedIn() {
        // Reports only whether a Facebook access token exists; Google sign-in state is not
        // considered.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook CallbackManager first, because the LoginButton's
        // callback fires only through this forwarding.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // A failed or cancelled Google task shows the permission dialog with an empty type,
            // whose OK button restarts Google sign-in.
            if (!task.isSuccessful()) {
               ShowPermissionDialog("");
            }else {
            handleSignInResult(task);
        }
        }
    }

    /**
     * Offers to retry a social login: type "fb" (any case) re-clicks the Facebook button and any
     * other value restarts Google sign-in. The network is checked first; Cancel just closes the
     * dialog.
     */
    private void ShowPermissionDialog(final String type) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RegistrationActivity.this);
        alertDialog.setMessage(getResources().getString(R.string.please_grant_perm));
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (!connectionManager.isNetworkAvailable()) {
                            showMessage("Sorry No Internet Connection!");
                        } else {
                            if (type.equalsIgnoreCase("fb")) {
                                loginButtonFB.performClick();
                            }else {
                                signIn();
                            }
                        }
                    }
                });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.create().show();
    }



    //fb singIn ends

    //gPlus signIn
    private void signIn() {
        // The result returns through onActivityResult with RC_SIGN_IN.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * getResult throws ApiException when sign-in failed, which is only logged. A signed-in Google
     * account goes to the backend with the same "fblogin" type as Facebook.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            try {
                callSocialLogin(account.getDisplayName(), account.getEmail(), "", "fblogin");
            } catch (NullPointerException e) {
                // If the first call throws a NullPointerException, it is retried with the email
                // also used as the name.
                callSocialLogin(account.getEmail(), account.getEmail(), "", "fblogin");
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("Tag", "signInResult:failed code=" + e.getLocalizedMessage());
        }
    }

    /**
     * Google sign-out is started only when a Google account is cached. The one-element array lets
     * the anonymous completion listener write the flag.
     */
    public Boolean signOut(Context context) {
        Boolean flag[] = {false};
        final GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(context);
        if (acc != null) {
            googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        flag[0] = true;
                    }

                }
            });
        }
        return flag[0];
    }
    //google gplus login ends


    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        // Builds a form-data part from a file path, taking the MIME type from the path's
        // extension. Example: ".../photo.jpg" gives extension jpg, type image/jpeg, and a part
        // named partName with filename photo.jpg.
        File file = new File(fileUri);


        // Here we can put any file . PDF / .doc / .xls / etc
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri);
        String mimeType = null;
        if (fileExtension != null)
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

        // The part streams the file from disk when OkHttp writes the request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    /**
     * For each signing certificate in the package, computes a SHA digest, Base64-encodes it with
     * flags 0 (DEFAULT, which ends with a newline) and writes it to both Logcat and standard
     * output. Any exception is logged, not thrown.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.i("fdafd", "printHashKey() Hash Key: " + hashKey);
                System.out.println("printHashKey() Hash Key: " + hashKey);
            }
        } catch (Exception e) {
            Log.e("fdafd", "printHashKey()", e);
        }
    }
}
