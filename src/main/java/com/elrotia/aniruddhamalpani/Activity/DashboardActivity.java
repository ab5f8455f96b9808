/*
 * Runs the main dashboard screen. It reads the login state from SessionManager and shows one of
 * two layouts: an upload fragment with sign-up and login actions, or the fill-dashboard list with
 * account actions. Two bottom sheets, account and help, are closed by a shared overlay, cancel
 * buttons, back press and outside touches. Photos arrive from the camera (request code 2, written
 * to the imageFile field) or the gallery (request code 1); onActivityResult resamples and rotates
 * them through CameraUtils and hands the resulting path to EditMode. A pending talking photo held
 * in the session is uploaded by createFileSession through createFile2, whose ProgressRequestBody
 * callbacks drive the progress bar before a FileModalEvent broadcast and a list reload. Sharing a
 * video from the item sheet runs a fixed chain: PRDownloader saves it, ConvertVideo resamples it,
 * ConvertVideo2 overlays a logo and Sharevideo opens the chooser, with the inputcode field
 * carrying each FFmpeg command into its callback.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.CommonUtils.CameraUtils;
import com.elrotia.aniruddhamalpani.CommonUtils.Utils;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.ConnectionManager;
import com.elrotia.aniruddhamalpani.Exoplayer.ui.ActionBottomDialogFragmentDash;
import com.elrotia.aniruddhamalpani.Fragments.fillDashboardFragment;
import com.elrotia.aniruddhamalpani.Fragments.uploadFragment;
import com.elrotia.aniruddhamalpani.Modals.CreateFileModal;
import com.elrotia.aniruddhamalpani.Modals.DeleteSelectedCredentials;
import com.elrotia.aniruddhamalpani.Modals.DeleteSelectedModal;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.Modals.LogoutCredentials;
import com.elrotia.aniruddhamalpani.Modals.LogoutModal;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;
import com.elrotia.aniruddhamalpani.adapter.DatabaseHelper;
import com.elrotia.aniruddhamalpani.tasks.ProgressRequestBody;
import com.elrotia.aniruddhamalpani.utils.LogHelper;
import com.elrotia.aniruddhamalpani.utils.VolleyMultipartRequest;
import com.elrotia.aniruddhamalpani.utils.VolleySingleton;
import com.robertsimoes.shareable.Shareable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides click handling, receives item choices from the ActionBottomDialogFragmentDash sheet
 * through onItemClick. Upload progress from ProgressRequestBody arrives through uploadStart,
 * onProgressUpdate, onError and onFinish; createFile2 passes this activity as that callback when
 * it wraps the audio and video files.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener, ActionBottomDialogFragmentDash
        .ItemClickListener, ProgressRequestBody.UploadCallbacks{
    /**
     * ViewPump wraps the base context before the activity uses it, so every layout inflated here
     * passes through the interceptors ViewPump was configured with.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    SessionManager sessionManager;

    Context context;
    TextView nameText;
    /**
     * Request code shared by both requestPermissions calls in checkPermission;
     * onRequestPermissionsResult acts only on results that carry this code.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    Button uploadButton, refreshButton, accountButton, helpButton, selectButton, deleteButton,
            cancelButton, cancelButton2, signUpButton, loginButton, logoutButton, logoutButton2,
            helpButton2, rateButton, shareButton, aboutButton, changePasswordButton;
    ImageView cameraButton;
    Toolbar toolbar;
    LinearLayout mainFrame;
    RelativeLayout dashboardLayout;

    View overlayView;
    View logoutOverlayView;
    View accountSheet;
    View helpSheet;

    BottomSheetBehavior accountSheetBehavior, helpSheetBehavior;
    ProgressDialog progressDialog, uploadDialog;
    CreateFileModal createFileModal;

    /**
     * Path of the prepared image handed to EditMode; onActivityResult overwrites it for every
     * gallery or camera result it processes.
     */
    String imagePath;
    /**
     * Target file for the camera's full-size output. It is assigned just before the capture intent
     * is launched and read back in onActivityResult under request code 2, so it has to hold the
     * same file across the round trip to the camera app; each new launch replaces it.
     */
    File imageFile;
    /**
     * FileProvider content URI for imageFile, set only on API 24 and above, where the camera is
     * given a content URI instead of a file URI.
     */
    public Uri uriFinale;
    /**
     * Parsed from the session's userId string in onCreate and left at 0 for logged-out users;
     * deleteSelected, LogoutUser and createFileSession send or use it.
     */
    int userId;
    /**
     * A value of 1 marks a social login: onCreate then hides password change and swaps the logout
     * button for logoutButton2. Any absent or non-numeric session value becomes 0.
     */
    int socialLogin;

    boolean isBusy = false;

    /**
     * Holds the most recently created dashboard instance so other classes can reach it; each
     * onCreate overwrites it.
     */
    public static DashboardActivity dashboardActivity;
    /**
     * Progress views shown while createFile2 uploads: pb is the bar, pbtv its percentage text,
     * pbtext a label and linearpb their container. onProgressUpdate fills them, and onError or the
     * upload callbacks hide them.
     */
    private LinearLayout linearpb;
    private TextView pbtv, pbtext;
    private ProgressBar pb;
    private int progressStatus = 0;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Request code for the crop intent in performCrop; onActivityResult expects the cropped
     * bitmap, or its URI, under this code.
     */
    private final int RESULT_CROP = 400;

    /**
     * Plays two roles: it is the request code when Activity_detail is started, and in
     * onActivityResult it is compared with the result code, where a returning activity that
     * reports 5 causes recreate().
     */
    private int LAUNCH_SECOND_ACTIVITY = 5;
    DatabaseHelper databaseHelper;


    private PowerManager.WakeLock wl;
    private fillDashboardFragment fillFragment;
    /**
     * Circular drawable loaded once in onCreate and set on the bar again at every progress update.
     */
    private Drawable progressDrawable;

    public DashboardActivity() {
    }

    /**
     * Runs after onCreate and on every return to the screen. For logged-in users it shows the
     * delete button again, because the non-success path of createFile hides it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sessionManager != null)
            if (sessionManager.isLoggedIn()) {
                deleteButton.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Builds the screen in a fixed order. Views and sheet behaviors come first, then the branch on
     * login state that picks the fragment and button set, then the shared click listeners, and
     * last the permission check and the automatic camera launch. Logged-in users may also see a
     * one-time intro dialog and trigger createFileSession, which can start Activity_detail and an
     * upload during this same call.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The measured height and width are only logged; nothing below reads them.
        Log.e("displayMetrics", ">>>>>>>>>" + height + " " + width);



        Resources res = getResources();
        setContentView(R.layout.activity_dashboard);

        pb = findViewById(R.id.pb);
        linearpb = findViewById(R.id.linearpb);
        pbtv = findViewById(R.id.pbtv);
        pbtext = findViewById(R.id.pbtext);

        // Loaded once here so onProgressUpdate can reapply the same drawable instance on every
        // callback instead of loading it each time.
        progressDrawable = res.getDrawable(R.drawable.circular);

        StrictMode.VmPolicy.Builder policyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(policyBuilder.build());

        // Published before the setup below, so code reached from the fragments created later in
        // onCreate already finds this instance.
        dashboardActivity = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(DashboardActivity.this);
        sessionManager = new SessionManager(getApplicationContext());

        Intent intent = getIntent();
        intent.getSerializableExtra("MyLogin");

        // The context field starts as this activity. checkPermission later reassigns it to
        // whatever context it is given, and openSettings builds its dialog from that field.
        context = DashboardActivity.this;
        progressDialog = new ProgressDialog(this);

        databaseHelper = new DatabaseHelper(this);

        toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar; the empty string replaces the default title.
        getSupportActionBar().setTitle("");
        uploadButton = findViewById(R.id.btnUpload);
        refreshButton = findViewById(R.id.btnRefresh);
        accountButton = findViewById(R.id.btnAccount);
        helpButton = findViewById(R.id.btnHelp);
        cameraButton = findViewById(R.id.btnCamera);
        mainFrame = findViewById(R.id.mainframe);
        selectButton = findViewById(R.id.btnSelect);
        deleteButton = findViewById(R.id.btnDelete);
        dashboardLayout = findViewById(R.id.dashboardLayout);

        overlayView = findViewById(R.id.v1);
        logoutOverlayView = findViewById(R.id.v1Logout);

        accountSheet = findViewById(R.id.bottom_sheet);
        helpSheet = findViewById(R.id.bottom_sheet2);

        signUpButton = findViewById(R.id.btnSignUp2);
        loginButton = findViewById(R.id.btnLogin);
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton2 = findViewById(R.id.btnCancel2);

        aboutButton = findViewById(R.id.btnAbout);
        helpButton2 = findViewById(R.id.btnHelp2);
        rateButton = findViewById(R.id.btnrate);
        shareButton = findViewById(R.id.btnShare);
        logoutButton = findViewById(R.id.btnLogout);
        logoutButton2 = findViewById(R.id.btnLogout2);
        changePasswordButton = findViewById(R.id.btncp);

        nameText = findViewById(R.id.tvName);

        // Both sheets start hidden. They are expanded only from the account and help buttons, and
        // return to hidden or collapsed through the overlay, cancel buttons, back press and
        // outside touches.
        accountSheetBehavior = BottomSheetBehavior.from(accountSheet);
        helpSheetBehavior = BottomSheetBehavior.from(helpSheet);

        accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        helpSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // Focus is read right after setContentView; the keyboard is hidden below only if some view
        // already holds focus at this point.
        View view = this.getCurrentFocus();

        // Any touch on the overlay, not only a tap, hides it and collapses whichever sheet is
        // expanded. Returning true consumes the event, so it never reaches the views underneath
        // the overlay.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                overlayView.setVisibility(View.GONE);
                if (accountSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    accountSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                if (helpSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    helpSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return true;
            }
        });

        if (view != null) {
            // hide virtual keyboard
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Logged-out layout: only sign-up and login are offered, the name label reads Account, and
        // the main frame shows uploadFragment.
        if (!sessionManager.isLoggedIn()) {
            signUpButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
            changePasswordButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            selectButton.setVisibility(View.GONE);
            nameText.setText("Account");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mainframe, new uploadFragment());
            transaction.commit();
        } else if (sessionManager.isLoggedIn()) {
            deleteButton.setVisibility(View.VISIBLE);
            // The intro dialog shows at most once per install. It needs the first_login preference
            // to be absent and the session's intro flag to be set. The preference is written
            // before the dialog is shown, so even an intro the user abandons is not repeated.
            SharedPreferences prefs = getSharedPreferences("first_time_intro", Context.MODE_PRIVATE);
            String first = prefs.getString("first_login", null);
            if (first == null) {

                if (sessionManager.isIntroShownDashboard()) {
                    SharedPreferences.Editor editor = getSharedPreferences("first_time_intro", MODE_PRIVATE).edit();
                    editor.putString("first_login", "first_login");
                    editor.apply();
                    deleteButton.setVisibility(View.VISIBLE);

                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View introView = getLayoutInflater().inflate(R.layout.dialog_dashboard_intro, null);
                    final ImageView intro1 = introView.findViewById(R.id.intro1);
                    final ImageView intro2 = introView.findViewById(R.id.intro2);
                    builder.setView(introView);
                    final Dialog dialog = builder.create();
                    intro2.setEnabled(true);
                    // The intro steps through two images: touching the first hides it and reveals
                    // the second, and touching the second dismisses the dialog and clears the
                    // session's intro flag.
                    intro1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            intro1.setVisibility(View.GONE);
                            intro2.setEnabled(true);
                            intro2.setVisibility(View.VISIBLE);
                            return true;
                        }
                    });
                    intro2.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            dialog.dismiss();
                            sessionManager.editIntroShownDashboard(false);
                            return true;
                        }
                    });
                    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            }


            // userId must hold a numeric string for a logged-in session, because the
            // Integer.parseInt below has no guard. The social flag is guarded: null, or text such
            // as "yes", makes parseInt throw NumberFormatException, and the catch turns it into 0.
            HashMap<String, String> userDets = sessionManager.getUserDetails();
            String name = userDets.get("name");
            String userId1 = userDets.get("userId");
            userId = Integer.parseInt(userId1);
            String social = userDets.get("social");
            try {
                socialLogin = Integer.parseInt(social);
            } catch (NumberFormatException e) {
                socialLogin = 0;
            }
            // Runs before the fragment is chosen below. If a talking photo is pending in the
            // session, it starts Activity_detail and the upload right away.
            createFileSession(userId);
            Log.d("Tag", String.valueOf(userId));
            // Appends to the label text from the layout, placing the user name two lines under it.
            nameText.append("\n\n" + name);
            signUpButton.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
            changePasswordButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.VISIBLE);

                // Social accounts get no password change and use logoutButton2; the logout overlay
                // is hidden along with the normal logout button.
                if (socialLogin == 1) {
                    changePasswordButton.setVisibility(View.GONE);
                    logoutOverlayView.setVisibility(View.GONE);
                    logoutButton.setVisibility(View.GONE);
                    logoutButton2.setVisibility(View.VISIBLE);
                }


            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mainframe, new fillDashboardFragment());
            transaction.commit();

            // The delete button gets its listener only in this branch, so logged-out users, for
            // whom it is also hidden, have no handler on it.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent deleteIntent = new Intent(DashboardActivity.this, DeleteActivity.class);
                    startActivity(deleteIntent);
                }
            });

            Intent intent1 = getIntent();
            if (intent1 != null) {
                intent1.hasExtra("local");
            }

        }

        // The remaining buttons share onClick, which tells them apart by view id; selectButton and
        // deleteButton are not registered here.
        uploadButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cancelButton2.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        changePasswordButton.setOnClickListener(this);
        helpButton2.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        logoutButton2.setOnClickListener(this);

        // On API 23 and above, the permissions are requested at startup, so the prompt can appear
        // before the user touches anything.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermission(context);
        }

        // For logged-out users this opens the camera as soon as the dashboard starts; for
        // logged-in users the call returns without doing anything.
        opencamera();
    }

    private void opencamera() {
        if (!sessionManager.isLoggedIn()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File pictureFolder = new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/pictures");
            // mkdirs creates the nested folders in one call. Its result is not checked, so a
            // failure only shows up later, when the camera cannot write the file.
            if (!pictureFolder.exists()) {
                pictureFolder.mkdirs();
            }
            imageFile = new File(pictureFolder, "image_" + timeStamp + ".jpg");
            if (Build.VERSION.SDK_INT == 23) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    // Grants the camera app access to the output URI.
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT == 24) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // getUriForFile throws IllegalArgumentException when imageFile lies outside
                    // the provider's configured paths; the catch below then prints it and no
                    // camera opens.
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT == 25) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT >= 26) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Below API 23 there are no runtime permissions, so the capture starts without a
                // check and with a plain file URI.
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Repeats opencamera step for step: the same folder, timestamped name, API-level branches,
     * request code 2 and restriction to logged-out users.
     */
    private void opencamera1() {
        if (!sessionManager.isLoggedIn()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File pictureFolder = new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/pictures");
            if (!pictureFolder.exists()) {
                pictureFolder.mkdirs();
            }
            imageFile = new File(pictureFolder, "image_" + timeStamp + ".jpg");
            if (Build.VERSION.SDK_INT == 23) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT == 24) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT == 25) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT >= 26) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Routes every shared button by view id. The upload and camera branches first set the
     * session's dashboard mode to "false" and then start an activity whose result onActivityResult
     * handles. The sheet buttons toggle or hide their sheet and keep the overlay in step. The rest
     * close their sheet and open another screen.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnUpload) {

            sessionManager.editModeDashBoard("false");

            // Gallery pick with request code 1. From API 23 on it needs all three permissions
            // checked by checkPermission; otherwise it returns, and the user has to press the
            // button again once the request is answered.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pickImageIntent = new Intent();
                    pickImageIntent.setType("image/*");
                    pickImageIntent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(pickImageIntent, "Choose Photo"), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Intent pickImageIntent = new Intent();
                    pickImageIntent.setType("image/*");
                    pickImageIntent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(pickImageIntent, "Choose Photo"), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (v.getId() == R.id.btnCamera) {

            // Same capture steps as opencamera but without its login check, so logged-in users can
            // take photos from this button too.
            sessionManager.editModeDashBoard("false");

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File pictureFolder = new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/pictures");
            if (!pictureFolder.exists()) {
                pictureFolder.mkdirs();
            }
            imageFile = new File(pictureFolder, "image_" + timeStamp + ".jpg");
            if (Build.VERSION.SDK_INT == 23) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT == 24) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT == 25) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT >= 26) {
                if (!checkPermission(context)) {
                    return;
                }
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", imageFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                    pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                    startActivityForResult(pictureIntent, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (v.getId() == R.id.btnRefresh) {
            // Replacing the frame with a new fillDashboardFragment is how the list gets reloaded;
            // for logged-out users this button does nothing.
            if (sessionManager.isLoggedIn()) {
                deleteButton.setVisibility(View.VISIBLE);
                dashboardLayout.setBackgroundResource(R.drawable.detailpage_bg);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.mainframe, new fillDashboardFragment());
                transaction.commit();
            }

        } else if (v.getId() == R.id.btnAccount) {

            // Toggles between expanded and collapsed. Only the expand path shows the overlay; the
            // overlay's own touch handler and the cancel buttons are what hide it.
            if (accountSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                accountSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                accountSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                overlayView.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.btnHelp) {
            if (helpSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                helpSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                helpSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                overlayView.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.btnCancel || v.getId() == R.id.btnCancel2) {
            // Cancel buttons hide rather than collapse, so the sheet leaves the screen entirely.
            // btnCancel belongs to the account sheet and btnCancel2 to the help sheet.
            if (v.getId() == R.id.btnCancel) {
                accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                helpSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            overlayView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btnLogin) {
            accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlayView.setVisibility(View.GONE);
            Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btnSignUp2) {
            accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlayView.setVisibility(View.GONE);
            Intent intent = new Intent(DashboardActivity.this, RegistrationActivity.class);
            intent.putExtra("is_from", "not in photo take");
            startActivity(intent);
        } else if (v.getId() == R.id.btncp) {
            accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlayView.setVisibility(View.GONE);
            Intent intent = new Intent(DashboardActivity.this, ChangePasswordActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btnLogout2 || v.getId() == R.id.btnLogout) {

            // Both logout buttons share one path; checkValidations chooses between a server logout
            // and just closing the sheet when offline.
            checkValidations();

        } else if (v.getId() == R.id.btnHelp2) {
            overlayView.setVisibility(View.GONE);
            helpSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            Intent intent = new Intent(DashboardActivity.this, HelpActivity.class);
            // is_first_time is put as the string "false", not as a boolean extra, so it can only
            // be read back with getStringExtra.
            intent.putExtra("is_first_time", "false");
            startActivity(intent);
        } else if (v.getId() == R.id.btnrate) {
            helpSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlayView.setVisibility(View.GONE);
            // Opens the store listing through a market URI, which needs an installed app that
            // handles that scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.talkingapp"));
            startActivity(intent);

        } else if (v.getId() == R.id.btnShare) {
            helpSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlayView.setVisibility(View.GONE);
            // The share text starts with a blank line and ends with two line breaks after the
            // store link; any failure to start the chooser is swallowed.
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Make My Photo Talk");
                String sAux = "\nLet me recommend you this application\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.example.talkingapp" + " \n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
            }

        } else if (v.getId() == R.id.btnAbout) {
            helpSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlayView.setVisibility(View.GONE);
            Intent intent = new Intent(DashboardActivity.this, AboutActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows a full-screen transparent dialog in the Theme_Dialog style over the activity. Touching
     * its v1 view dismisses it and collapses the account sheet if it is expanded. Touches outside
     * the dialog do not cancel it, so that view and the back key are the ways out.
     */
    private void showBlurBackground() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_blur_background);
        View bgView = dialog.findViewById(R.id.v1);
        bgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.dismiss();
                if (accountSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    accountSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return true;
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Checks write-storage, camera and record-audio together by adding the three
     * checkSelfPermission results. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum
     * is 0 only when all three are granted: one denied gives -1, all denied give -3. When any is
     * denied it requests all three, behind a non-cancelable rationale dialog if the system says a
     * rationale should be shown, and returns false at once. The answer arrives later in
     * onRequestPermissionsResult. The context must be an AppCompatActivity because it is cast for
     * the rationale calls, and it replaces the context field.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean checkPermission(final Context context) {

        this.context = context;

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA)
                + ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity)
                    context, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale((AppCompatActivity)
                    context, Manifest.permission.RECORD_AUDIO)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setMessage(getResources().getString(R.string.please_grant_perm));
                alertBuilder.setCancelable(true);
                alertBuilder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                                requestPermissions(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.RECORD_AUDIO},
                                        PERMISSIONS_MULTIPLE_REQUEST);
                            }
                        });
                AlertDialog alert11 = alertBuilder.create();
                alert11.setCanceledOnTouchOutside(false);
                alert11.setCancelable(false);
                alert11.show();
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO},
                        PERMISSIONS_MULTIPLE_REQUEST);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles the answer to the three-permission request. An empty result, as when the request is
     * interrupted, or any refused permission leads to a second decision. If the system would no
     * longer show a rationale, the user is sent to app settings; otherwise checkPermission asks
     * again. The result array is read at indexes 0 to 2, matching the three permissions requested.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED
                        || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("permission", "permision denied");
                    boolean showRationale = true;
                    // Each pass overwrites showRationale, so only the last permission in the
                    // array, record-audio as requested, decides between settings and a new
                    // request.
                    for (String perm : permissions) {
                        showRationale = shouldShowRequestPermissionRationale(perm);
                    }
                    if (!showRationale) {
                        openSettings();
                    } else {
                        checkPermission(context);
                    }
                }
                break;
        }
    }


    public static String getPath(Uri uri, Activity activity) {

        if (uri == null) {
            return null;
        }
        Cursor cursor;
        cursor = activity.managedQuery(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return uri.getPath();
    }

    /**
     * Same lookup as getPath without its guards: the URI must be non-null and the query must
     * return a cursor with at least one row.
     */
    public static String getPath1(Uri uri, Activity activity) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Builds a file URI for profile.png in the external cache directory, or returns null when that
     * directory is not available, for example when storage is unmounted.
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), "profile.png"));
        }
        return outputFileUri;
    }

    /**
     * A null intent, or one whose action is the image-capture action, counts as a camera result
     * and yields the cache file URI; any other intent yields its data URI. isCamera stays true
     * when data is null, so data.getData() is never reached on a null intent.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    /**
     * Reports the Facebook SDK login, not the app session: it is true whenever a current access
     * token exists. LogoutUser uses it to decide whether to log out of the SDK as well.
     */
    public boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Processes requests 1, 2 and RESULT_CROP only with RESULT_OK; of the other result codes, only
     * LAUNCH_SECOND_ACTIVITY is acted on. Both photo sources go through the same chain.
     * CameraUtils.getPath resolves the source to a path, and handleSamplingAndRotationBitmap loads
     * it downsampled and upright. getImageUri stores that bitmap, and getPath turns the stored URI
     * into the path sent to EditMode, with Activity set to Dashboard.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // Gallery result: the picked URI comes from the intent's data. trimCache then
                    // empties the altered cache folder before EditMode opens, and a null path only
                    // shows a toast.
                    Uri fileuri = data.getData();
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                        imagePath = CameraUtils.getPath(CameraUtils.getImageUri(this, CameraUtils.handleSamplingAndRotationBitmap(this, Uri.fromFile(new File(CameraUtils.getPath(fileuri, this))))), this);
                    } else {
                        imagePath = CameraUtils.getPath(CameraUtils.getImageUri(this, CameraUtils.handleSamplingAndRotationBitmap(this, Uri.fromFile(new File(CameraUtils.getPath(fileuri, this))))), this);
                    }
                    trimCache(this);
                    if (imagePath != null) {
                        Intent intent = new Intent(this, EditMode.class);
                        intent.putExtra("image path", imagePath);
                        intent.putExtra("Activity", "Dashboard");
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "Image Not Found.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                try {
                    // Camera result: the output was written to imageFile through EXTRA_OUTPUT, and
                    // camera apps given that extra may return no data, so the path comes from the
                    // field rather than from the intent.
                    Uri file = Uri.fromFile(new File(imageFile.getPath()));
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
                        imagePath = CameraUtils.getPath(CameraUtils.getImageUri(this, CameraUtils.handleSamplingAndRotationBitmap(this, Uri.fromFile(new File(CameraUtils.getPath(file, this))))), this);
                    } else {
                        imagePath = CameraUtils.getPath(CameraUtils.getImageUri(this, CameraUtils.handleSamplingAndRotationBitmap(this, Uri.fromFile(new File(CameraUtils.getPath(file, this))))), this);
                    }

                    // This branch has no null check like the gallery branch. A null imagePath
                    // makes new File throw; the catch below prints it and EditMode does not open.
                    File f = new File(imagePath);
                    trimCache(this);
                    Intent intent = new Intent(this, EditMode.class);
                    intent.putExtra("image path", f.getAbsolutePath());
                    intent.putExtra("Activity", "Dashboard");
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == RESULT_CROP) {
                try {
                    // Crop result: with return-data set, the cropped bitmap comes back in the data
                    // extra. When the extras bundle is null, the resulting NullPointerException
                    // switches to loading the bitmap from the URI in the intent's data.
                    Bitmap mBitmap = (Bitmap) data.getExtras().get("data");
                    saveImage(mBitmap);
                } catch (NullPointerException e) {
                    Uri imageUri = data.getData();
                    Bitmap mBitmap = null;
                    try {
                        mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                        saveImage(mBitmap);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else if (resultCode == LAUNCH_SECOND_ACTIVITY) {
            // Activity_detail is started with LAUNCH_SECOND_ACTIVITY as its request code. A result
            // code of 5 rebuilds the dashboard, which runs onCreate again, including
            // createFileSession and the fragment choice.
            recreate();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes any expanded sheet together with the overlay. Otherwise it sends the
        // user to the home screen instead of finishing, so the dashboard stays alive in its task.
        if (helpSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || accountSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            helpSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlayView.setVisibility(View.GONE);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Shows a non-cancelable dialog whose only button opens this app's details page in system
     * settings. It builds the dialog from the context field, so it depends on onCreate or
     * checkPermission having set that field to an activity.
     */
    public void openSettings() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage(getResources().getString(R.string.please_grant_perm));
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton(
                "Go to Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 1);
                    }
                });
        AlertDialog alert11 = alertBuilder.create();
        alert11.setCanceledOnTouchOutside(false);
        alert11.setCancelable(false);
        alert11.show();
    }

    private void performCrop(String picUri) {
        Log.d("System out", "performCrop " + picUri);
        try {

            //Start Crop Activity
            Intent cropIntent = new Intent("com.android.camera.action.CROP");

            File f = new File(picUri);
            Uri contentUri = Uri.fromFile(f);

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            cropIntent.setDataAndType(contentUri, "image/*");
            cropIntent.putExtra("crop", "true");

            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);

            cropIntent.putExtra("outputX", 1000);
            cropIntent.putExtra("outputY", 1000);

            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("return-data", true);

            startActivityForResult(cropIntent, RESULT_CROP);

        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the hidden .temp folder under the app folder on
     * external storage, then opens EditMode on it. The name uses the current second in the pattern
     * yyyyMMdd'T'HHmmss, so a literal T sits between date and time. If opening or writing the file
     * fails, the error is printed and EditMode is not started.
     */
    private void saveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory() + "/Make My Photo Talk/.temp/";
        File myDir = new File(root);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());
        String fname = "picture_" + timeStamp + ".jpg";
        File file = new File(myDir, fname);
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            Intent intent = new Intent(this, EditMode.class);
            intent.putExtra("image path", file.getAbsolutePath());
            intent.putExtra("Activity", "Dashboard");
            startActivity(intent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a rotated copy and recycles the input, so callers must use only the returned bitmap
     * afterwards. Rotating a 400 by 300 bitmap by 90 degrees yields 300 by 400.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Reads the EXIF orientation from the URI's path, so the URI has to point at a local file.
     * Only the three pure rotations are undone; an absent tag reads as normal, and mirrored
     * orientations also return the bitmap unchanged.
     */
    private static Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {
        ExifInterface ei = new ExifInterface(selectedImage.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }


    private Target shareTarget;

    /**
     * Loads the image with Picasso and, once it has loaded, shares the bitmap through Shareable
     * with the store link and a message made of the given text plus a fixed invitation line. A
     * channel of "1" selects social channel 2, and any other value selects 4. A load failure does
     * nothing, so the user sees no result.
     */
    public void shareImage(String image, Context context, final String text, final String channel) {
        // Picasso holds a target only weakly, so the field keeps it until the image has loaded.
        Picasso.with(context).load(image).into(shareTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (channel.equals("1")) {
                    new Shareable.Builder(DashboardActivity.this)
                            .url("https://play.google.com/store/apps/details?id=com.example.talkingapp")
                            .message(text + "\nBring your photos to life by adding your voice to them ! And you can share your talking photos with your friends ")
                            .image(Utils.getImageUri(DashboardActivity.this, bitmap))
                            .socialChannel(2)
                            .build()
                            .share();
                } else
                    new Shareable.Builder(DashboardActivity.this)
                            .url("https://play.google.com/store/apps/details?id=com.example.talkingapp")
                            .message(text + "\nBring your photos to life by adding your voice to them ! And you can share your talking photos with your friends ")
                            .image(Utils.getImageUri(DashboardActivity.this, bitmap))
                            .socialChannel(4)
                            .build()
                            .share();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false and
     * leaving the rest in place. It returns true only when every descendant and dir itself are
     * gone; a plain file is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Unlike deleteDir, it ignores every failure and keeps going, removing whatever it can and
     * reporting nothing.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Empties the altered folder in the app's internal cache. A folder that is not there, or any
     * exception, leaves things as they are, and only a full deletion is logged. onActivityResult
     * calls it after each processed photo.
     */
    public static void trimCache(Context context) {
        try {
            File altered = new File(context.getCacheDir(), "altered");
            Log.d("Test2", altered.getAbsolutePath());
            if (altered.isDirectory()) {
                Boolean deleted = deleteDir(altered);
                if (deleted == true) {
                    Log.d("Test3", altered.getAbsolutePath());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the choice made in the item bottom sheet for one FilePicture. speechname is the part
     * of the video name between its last slash and its last dot, so a name ending in /abc_12.mp4
     * gives abc_12. The video name therefore needs a dot after its last slash, or substring
     * throws. Delete calls the server, Share downloads and converts the video, and the two
     * remaining labels share the image with a video link built from the user id and speechname.
     */
    @Override
    public void onItemClick(String item, FilePicture filePicture) {
        String speechname;
        // A local SessionManager shadows the field; here it only supplies the userId used in the
        // video links.
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDets = sessionManager.getUserDetails();
        String videoname;
        String tempName;
        videoname = filePicture.getVideoname();
        int lastSlash = videoname.lastIndexOf('/');
        int lastDot = videoname.lastIndexOf('.');
        speechname = videoname.substring(lastSlash + 1, lastDot);

        // The chosen label is echoed as a toast before the action runs.
        Toast.makeText(this, "" + item, Toast.LENGTH_SHORT).show();
        if (item.equals("Delete")) {
            deleteSelected(filePicture);
        } else if (item.equals("Share")) {

            // Both branches of the exists check below make the same call, so the download always
            // targets the share folder with the fixed name sampletest.mp4, the name ConvertVideo
            // reads back.
            File f = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share");
            tempName = LogHelper.getNameWithoutTimestamp(filePicture.getFilename());
            String videoName = LogHelper.getNameWithoutTimestamp(filePicture.getFilename()) + ".mp4";
            Utils.saveImage(this);
            f.mkdirs();
            if (f.exists()) {
                downloadandsharevideo(filePicture.getVideoname(), Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/", "sampletest" + ".mp4", tempName);

            } else {

                downloadandsharevideo(filePicture.getVideoname(), Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/", "sampletest" + ".mp4", tempName);
            }
        } else if (item.equals("Share in twitter")) {
            String image = filePicture.getImagename();
            String videolink = "https://www.talkingapp.example/video/" + userDets.get("userId") + "/" + speechname + ".mp4";
            shareImage(image, this, videolink, "1");
        } else if (item.equals("Share in linkedin")) {
            String image = filePicture.getImagename();
            String videolink = "https://www.talkingapp.example/video/" + userDets.get("userId") + "/" + speechname + ".mp4";
            shareImage(image, this, videolink, "2");
        }
    }

    /**
     * Downloads a file and then opens a share chooser. The chooser always points at share.mp4 in
     * the share folder, so the download has to use that path and name for the downloaded file to
     * be the one shared. Errors, pauses and progress are not reported to the user.
     */
    private void downloadandshare(String url, String path, String filename) {

        PRDownloader.download(url, path, filename)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        createInstagramIntent();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                    }
                });
    }

    /**
     * Downloads the selected video and, on completion, starts the chain ConvertVideo, then
     * ConvertVideo2, then Sharevideo. ConvertVideo reads sampletest.mp4 from the share folder, so
     * path and filename must name that file. A failed download ends the chain without any message.
     */
    private void downloadandsharevideo(String url, String path, String filename, String albumname) {

        PRDownloader.download(url, path, filename)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Utils.createDirIfNotExists("/Make My Photo Talk/share");
                        ConvertVideo();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                    }
                });
    }

    private void createInstagramIntent() {
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/Make My Photo Talk/share/share.mp4")));
        startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * Asks the server to delete one file by sending the selectedFileSdelete operation, the user id
     * and a one-item id list; getId must be numeric for parseInt. Any response with a body reloads
     * the list fragment, whatever it contains, while a failure is only logged.
     */
    public void deleteSelected(final FilePicture filePicture) {
        ApiService service = RetrofitClient.getClient().create(ApiService.class);
        DeleteSelectedCredentials credentials = new DeleteSelectedCredentials();
        credentials.op = "selectedFileSdelete";
        credentials.userid = String.valueOf(userId);
        List<Integer> list = new ArrayList<>();
        list.add(Integer.parseInt(filePicture.getId()));
        credentials.ids = list;
        Call<DeleteSelectedModal> call = service.deleteSelected(credentials);
        Log.d("Tag", call.request().url().toString());
        call.enqueue(new Callback<DeleteSelectedModal>() {
            @Override
            public void onResponse(Call<DeleteSelectedModal> call, Response<DeleteSelectedModal> response) {
                if (response.body() != null) {
                    DeleteSelectedModal myModal = response.body();
                    Log.d("Response", response.body().toString());
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mainframe, new fillDashboardFragment());
                    transaction.commit();
                }
            }

            @Override
            public void onFailure(Call<DeleteSelectedModal> call, Throwable t) {
                Log.d("Response", t.getMessage().toString());
            }
        });
    }


    /**
     * On each finger-down, an expanded sheet is hidden when the touch falls outside its global
     * visible rectangle, compared against the raw touch coordinates. The event is still dispatched
     * normally afterwards, so the touched view receives it too. The overlay's visibility is not
     * changed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (accountSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                Rect outRect = new Rect();
                accountSheet.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

            if (helpSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                Rect outRect = new Rect();
                helpSheet.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    helpSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        }

        return super.dispatchTouchEvent( event );
    }

    /**
     * Reloads the list fragment two seconds after the call, through a Handler on the calling
     * thread's looper. An exception from the transaction, such as committing after state was
     * saved, is swallowed.
     */
    public void timer() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mainframe, new fillDashboardFragment());
                    transaction.commit();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        }, 2000);
    }

    /**
     * Upload start needs no UI change; createFile2 has already shown the progress views.
     */
    @Override
    public void uploadStart() {

    }

    /**
     * Hides the progress views when ProgressRequestBody reports a failure while streaming a file.
     */
    @Override
    public void onError() {
        try {
            pb.setVisibility(View.GONE);
            linearpb.setVisibility(View.GONE);
            pbtext.setVisibility(View.GONE);
            Log.e("percentage", "Error");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; the Retrofit callbacks in createFile2 hide the views once the server answers.
     */
    @Override
    public void onFinish() {
        Log.e("percentage", "Finish");
    }

    /**
     * Fed a percentage by ProgressRequestBody. The secondary progress is pinned at 100, so the
     * track stays full behind the primary value, and the label shows the number with a percent
     * sign: 42 gives 42%.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        try {
            pb.setSecondaryProgress(100);
            pb.setProgress(percentage);
            pbtv.setText(percentage + "%");
            pb.setProgressDrawable(progressDrawable);
            Log.e("percentage", ">>>>>>>" + percentage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback contract that hands a FilePicture to its implementer; this activity does not
     * implement it.
     */
    public interface local {
        public void localdata(FilePicture filePicture);
    }

    /**
     * Looks up the MediaStore id of a video by its file path and returns the external video
     * collection URI with that id appended; id 42, for example, gives the collection URI followed
     * by /42. LIKE gets the path as its whole pattern, so it matches the exact path unless the
     * path itself contains the % or _ wildcards.
     */
    public static String getVideoContentUriFromFilePath(Context context, String videoPath) {
        ContentResolver contentResolver = context.getContentResolver();

        Log.d("first log", "Loading file " + videoPath);

        Uri videosUri = MediaStore.Video.Media.getContentUri("external");
        Log.d("second log", "videosUri = " + videosUri.toString());
        String[] projection = {MediaStore.Video.VideoColumns._ID};

        // TODO This will break if we have no matching item in the MediaStore.
        Cursor cursor = contentResolver.query(videosUri, projection, MediaStore.Video.VideoColumns.DATA + " LIKE ?", new String[]{videoPath}, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(projection[0]);
        long videoId = cursor.getLong(columnIndex);
        Log.d("third log", "Video ID is " + videoId);
        cursor.close();
        return videoId != -1 ? videosUri.toString() + "/" + videoId : null;
    }

    /**
     * Posts the share through a Handler on the calling thread's looper, then looks up share.mp4 in
     * MediaStore and shares its content URI as video/mp4. Any lookup failure is printed and no
     * chooser appears; a missing chooser target is ignored.
     */
    public void shareVideo() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                try {
                    String filePath = Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/share.mp4";
                    String videoUriPath = getVideoContentUriFromFilePath(DashboardActivity.this, filePath);
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, "Title");
                    i.setType("video/mp4");
                    i.putExtra(Intent.EXTRA_STREAM, Uri.parse(videoUriPath));
                    try {
                        startActivity(Intent.createChooser(i, "Upload video via:"));
                    } catch (android.content.ActivityNotFoundException ex) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logout needs a network. Offline it only closes the account sheet and the overlay, leaving
     * the session as it is; online it asks the server to log out the current user.
     */
    private void checkValidations() {
        ConnectionManager cm = new ConnectionManager(this);
        if (!cm.isNetworkAvailable()) {
            accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlayView.setVisibility(View.GONE);
        } else {
            if (cm.isNetworkAvailable()) {
                LogoutUser("logout", userId);
            }
        }
    }

    /**
     * Posts the logout operation with the user id. Only an HTTP 200 whose message equals success,
     * ignoring case, ends the session locally. In that case the Facebook SDK is logged out when it
     * holds a token, the account sheet is hidden and sessionManager.logoutUser runs. A response
     * without a body returns quietly, and a failure is only logged.
     */
    private void LogoutUser(String op, int userid) {
        try {
            ApiService service = RetrofitClient.getClient().create(ApiService.class);
            LogoutCredentials credentials = new LogoutCredentials();
            credentials.op = op;
            credentials.userid = userid;
            Call<LogoutModal> call = service.logoutUser(credentials);
            Log.d("Tag", call.request().url().toString());
            call.enqueue(new Callback<LogoutModal>() {
                @Override
                public void onResponse(Call<LogoutModal> call, Response<LogoutModal> response) {
                    LogoutModal myModal = response.body();
                    if (myModal == null) {
                        return;
                    }
                    Log.d("Response", myModal.getMessage());
                    if (response.code() == 200 && myModal.getMessage().toString().equalsIgnoreCase("success")) {
                        if (isLoggedIn()) {
                            LoginManager.getInstance().logOut();

                        }
                        accountSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        sessionManager.logoutUser();
                    }
                }

                @Override
                public void onFailure(Call<LogoutModal> call, Throwable t) {
                    Log.d("Response", "" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Restores a pending talking photo saved in the session and uploads it. The Base64 image and
     * audio strings are decoded; when the audio string is absent or empty, path2 is cleared and
     * page becomes 2, otherwise page is 1. A FilePicture built from path3 as video, fname and
     * path1 as image goes to Activity_detail, started for a LAUNCH_SECOND_ACTIVITY result, and
     * createFile2 starts the upload at the same time. Without pending data nothing happens, so the
     * retry in showMessage2 works only while the session still holds the data.
     */
    private void createFileSession(int userId) {
        SessionManager sessionManager1=new SessionManager(getApplicationContext(),getApplicationContext());
        if(sessionManager1.isTalkingPhoto())
        {
            HashMap<String,String> data = sessionManager1.getTalkingPhotoDetails();

            String bytes1Base64 = data.get("bytes1");
            String bytes2Base64 = data.get("bytes2");

            byte[] bytes1 = null;
            byte[] bytes2 = null;
            String path1 = data.get("path1");
            String path2 = data.get("path2");
            String path3 = data.get("path3");
            String filename = data.get("fname");
            int page=0;

            if(bytes1Base64!=null) {
                bytes1 = Base64.decode(bytes1Base64, Base64.DEFAULT);
            }

            if (!TextUtils.isEmpty(bytes2Base64)) {
                bytes2 = Base64.decode(bytes2Base64, Base64.DEFAULT);
                page=1;
            }
            else
            {
                path2 = "";
                page=2;
            }

            FilePicture filePicture = new FilePicture();
            filePicture.setVideoname(path3);
            filePicture.setFilename(filename);
            filePicture.setImagename(path1);
            Intent intent = new Intent(DashboardActivity.this,Activity_detail.class);
            intent.putExtra("notupload","0");
            intent.putExtra("filePicture", filePicture);
            intent.putExtra("dashboard", "1");
            startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY);

            createFile2("createFile", filename, userId, bytes1, bytes2, page, path1, path2, false, sessionManager1, path3);

        }else
        {
            sessionManager1.isTalkingPhoto();
        }
    }

    /**
     * Volley variant of the upload. The text fields carry op, filename, userid and an empty
     * albumid, plus an empty audio field when there are no audio bytes. The byte parts carry the
     * image as createfile and, when present, the audio, each named with the current time in
     * milliseconds. A status of "1" clears the pending data and reloads the list; any other status
     * does the same and also hides the delete button. A reply that is not JSON is printed and
     * nothing else happens.
     */
    private void createFile(final String op, final String filename, final int userId, final byte[] imageBytes,
                            final byte[] audioBytes, int page, String imagePath, String audioPath,
                            boolean completeLocal, final SessionManager sessionManager) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                "https://www.talkingapp.example/webservice_new/",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            if (result.optString("status").equalsIgnoreCase("1")) {
                                sessionManager.clearTalkingPhotoData();
                                dashboardLayout.setBackgroundResource(R.drawable.detailpage_bg);
                                try {
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.mainframe, new fillDashboardFragment());
                                    transaction.commit();
                                } catch (Exception e) {
                                    e.getLocalizedMessage();
                                }
                            } else {
                                sessionManager.clearTalkingPhotoData();
                                deleteButton.setVisibility(View.GONE);
                                dashboardLayout.setBackgroundResource(R.drawable.detailpage_bg);
                                try {
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.mainframe, new fillDashboardFragment());
                                    transaction.commit();
                                } catch (Exception e) {
                                    e.getLocalizedMessage();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("op", op);
                params.put("filename", filename);
                params.put("userid", "" + userId);
                params.put("albumid", "");
                if (audioBytes == null) {
                    params.put("audio", "");
                }
                return params;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                params.put("createfile", new VolleyMultipartRequest.DataPart(
                        System.currentTimeMillis() + "_image.jpg", imageBytes, "image/jpeg"));
                if (audioBytes != null) {
                    params.put("audio", new VolleyMultipartRequest.DataPart(
                            System.currentTimeMillis() + "_audio.mp3", audioBytes, "audio/mpeg"));
                }
                return params;
            }
        };
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    /**
     * Uploads the pending talking photo through Retrofit while the progress views are shown.
     * Before upload, the image is decoded and re-encoded in place as JPEG at quality 80, so each
     * call recompresses the same file. prepareFilePart builds the image part under createfile.
     * When its file exists, the video part is wrapped in ProgressRequestBody, so the progress
     * callbacks follow the video stream. A successful reply is announced by a FileModalEvent local
     * broadcast and, for most statuses, followed by a list reload.
     */
    private void createFile2(String op, final String filename, int userId, byte[] imageBytes,
                             byte[] audioBytes ,final int  page, String imagepath,
                             String audioPath,final boolean completelocal, final SessionManager sessionManager,String videoPath) {

        pb.setVisibility(View.VISIBLE);
        linearpb.setVisibility(View.VISIBLE);
        pbtext.setVisibility(View.VISIBLE);

        try {
            Toast.makeText(this, "Please wait video is being uploaded", Toast.LENGTH_LONG).show();
            MultipartBody.Part  imagesparts, videoParts = null;
            final MultipartBody.Builder builder = new MultipartBody.Builder();
            final File file = new File(imagepath);
            // An image that cannot be decoded leaves bmpImage null; the resulting exception is not
            // an IOException, so it reaches the outer handler, which hides the progress and offers
            // a retry.
            if (file.exists()) try {
                Bitmap bmpImage = BitmapFactory.decodeFile(file.getPath());
                FileOutputStream out =new FileOutputStream(file);
                bmpImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            RequestBody fileBody = new ProgressRequestBody(file, this);

            imagesparts = prepareFilePart("createfile", file.getAbsolutePath());



            if (!TextUtils.isEmpty(audioPath)) {

                final MultipartBody.Builder builder1 = new MultipartBody.Builder();
                final File file1 = new File(audioPath);
                RequestBody fileBody1 = new ProgressRequestBody(file1, this);
                if (file1.exists()) {
                    MultipartBody.Part.createFormData("audio", file1.getAbsolutePath(), fileBody1);
                }
            }

            if (!TextUtils.isEmpty(videoPath)) {
                    final MultipartBody.Builder builder2 = new MultipartBody.Builder();
                    final File file2 = new File(videoPath);
                    RequestBody fileBody2 = new ProgressRequestBody(file2, this);
                    if (file2.exists()) {
                        videoParts = MultipartBody.Part.createFormData("video", file2.getPath(), fileBody2);
                    }
            }

            ApiService service = RetrofitClient.getClient().create(ApiService.class);
            Call<CreateFileModal> call;
            // With no audio path, only the image part is sent with an empty audio value. Otherwise
            // the image and video parts go through createFileWithoutAudio; videoParts stays null when the
            // video path is empty or the file is missing.
            if (TextUtils.isEmpty(audioPath))
                call = service.createFile2(op, filename, String.valueOf(userId), "", imagesparts);
            else {
                // The bar is reset to 0 only for uploads that include audio, before the video
                // starts streaming.
                pb.setProgress(0);
                call = service.createFileWithoutAudio(op, filename, String.valueOf(userId), imagesparts, videoParts);
            }
            Log.d("Tag", call.request().url().toString());
            call.enqueue(new Callback<CreateFileModal>() {
                @Override
                public void onResponse(Call<CreateFileModal> call, final Response<CreateFileModal> response) {
                    Log.e("responceupload", ">>>>>>>>" + new Gson().toJson(response.body()));
                    // A 200 response hides the progress, stores the body in the createFileModal
                    // field and broadcasts it locally as FileModalEvent, then removes seconds.png
                    // from the temp folder if it exists.
                    if (response.code() == 200) {

                        pb.setVisibility(View.GONE);
                        linearpb.setVisibility(View.GONE);
                        pbtext.setVisibility(View.GONE);

                        createFileModal = response.body();
                        CreateFileModal createFileModal = response.body();
                        Intent intent = new Intent("FileModalEvent");
                        intent.putExtra("createFileModal", createFileModal);
                        LocalBroadcastManager.getInstance(DashboardActivity.this).sendBroadcast(intent);

                        File file = new File(Environment.getExternalStorageDirectory()
                                + "/Make My Photo Talk/temp/seconds.png");
                        if (file.exists()) {
                            Log.e("delete", ".....");
                            file.delete();
                        }

                        // The status picks one of three outcomes. Null shows the returned message
                        // after "Photo name is ", clears the pending data and reloads the list. 1
                        // records the returned id with the audio path in the local database when
                        // there is audio, then clears the data and reloads. 0 clears the data and
                        // switches the background without a reload.
                        String res = "Photo name is ";
                        try {
                            if (createFileModal.getStatus() == null) {
                                showMessage3(res + createFileModal.getMessage());
                                sessionManager.clearTalkingPhotoData();
                                dashboardLayout.setBackgroundResource(R.drawable.detailpage_bg);

                                try {
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.mainframe, new fillDashboardFragment());
                                    transaction.commit();
                                } catch (Exception e) {
                                    e.getLocalizedMessage();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (createFileModal.getStatus() != null) {
                                try {
                                    if (createFileModal.getStatus() == 1) {
                                        if (!TextUtils.isEmpty(audioPath)) {
                                            databaseHelper.insertData(createFileModal.getId(), audioPath);
                                        }

                                        sessionManager.clearTalkingPhotoData();
                                        dashboardLayout.setBackgroundResource(R.drawable.detailpage_bg);

                                        try {
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.replace(R.id.mainframe, new fillDashboardFragment());
                                            transaction.commit();
                                        } catch (Exception e) {
                                            e.getLocalizedMessage();
                                        }
                                    } else if (createFileModal.getStatus() == 0) {
                                        sessionManager.clearTalkingPhotoData();
                                        dashboardLayout.setBackgroundResource(R.drawable.detailpage_bg);


                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For a non-200 response, the error body is parsed as JSON, and its error
                        // entry is shown with a Retry action that reruns createFileSession.
                        try {
                            String jsonError = response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(jsonError);
                            if (jsonObject.has("error")) {
                                showMessage2(jsonObject.get("error").toString());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateFileModal> call, Throwable t) {

                    // Network failure: the progress views go away and the retry snackbar is
                    // offered; exceptions raised here, such as from a null failure message, are
                    // printed.
                    try {
                        pb.setVisibility(View.GONE);
                        linearpb.setVisibility(View.GONE);
                        pbtext.setVisibility(View.GONE);
                        Log.d("Response", t.getMessage().toString());
                        showMessage2("Please try again after some time.");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            // Any exception while building the request ends the same way as a network failure.
            pb.setVisibility(View.GONE);
            linearpb.setVisibility(View.GONE);
            pbtext.setVisibility(View.GONE);
            showMessage2("Please try again after some time.");
        }


    }

    /**
     * Snackbars are anchored to logoutButton; the Retry action of this one reruns the logout
     * check.
     */
    private void showMessage(String s) {
        Snackbar.make(logoutButton, s, Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
            }
        }).show();
    }

    /**
     * Retry reruns createFileSession, so it uploads again only while the session still holds the
     * pending talking photo.
     */
    private void showMessage2(String s) {
        Snackbar.make(logoutButton, s, Snackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFileSession(userId);
            }
        }).show();
    }

    /**
     * Plain message without an action, used to show the name returned by the server.
     */
    private void showMessage3(String s) {
        Snackbar.make(logoutButton, s, Snackbar.LENGTH_LONG).show();
    }

    /**
     * First FFmpeg pass: re-encodes sampletest.mp4 in the share folder at a constant 30 frames per
     * second into sampletest1.mp4, and -y overwrites any earlier output. The command is stored in
     * the inputcode field before the asynchronous binary load, and the success callback reads it
     * from there. A waiting dialog covers the run. Success moves on to ConvertVideo2, while a
     * failure, a command already running or an unsupported device ends the chain without a
     * message.
     */
    private void ConvertVideo() {
        inputcode = new String[]
                {
                    "-y", "-i", Environment.getExternalStorageDirectory()+ "/Make My Photo Talk/share/sampletest.mp4","-vf", "fps=30",
                        Environment.getExternalStorageDirectory()+ "/Make My Photo Talk/share/sampletest1.mp4"
                };
        // The handler below captures this local instance, which Java allows because it is never
        // reassigned.
        FFmpeg ffmpeg = FFmpeg.getInstance(this);

        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    try {
                        setProgress();
                        ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                            @Override
                            public void onFailure(String s) {
                                dismisDialog();
                                Log.e("Kaka", ">>>>>" + s);
                            }

                            @Override
                            public void onSuccess(String s) {
                                Log.e("Kaka", ">>>>>" + s);
                                dismisDialog();
                                ConvertVideo2();


                            }
                        });
                    } catch (FFmpegCommandAlreadyRunningException e) {
                        dismisDialog();
                    }
                }
            });
        } catch (FFmpegNotSupportedException e) {

        }
    }

    /**
     * Second pass: overlays logo.png from the root of external storage onto the first pass's
     * output, 5 pixels in from the right and bottom edges, and re-encodes with libx264 into
     * sampletest2.mp4. With a 720-pixel-wide frame and a 100-pixel-wide logo, the overlay's x is
     * 720 - 100 - 5 = 615. Success hands over to Sharevideo; if the logo file is not there, FFmpeg
     * fails and the chain stops.
     */
    private void ConvertVideo2() {
        inputcode = new String[]
                {
                        "-y", "-i", Environment.getExternalStorageDirectory()+ "/Make My Photo Talk/share/sampletest1.mp4","-i",Environment.getExternalStorageDirectory()+ "/logo.png","-filter_complex", "overlay=main_w-overlay_w-5:main_h-overlay_h-5", "-c:v",
                        "libx264",
                        Environment.getExternalStorageDirectory()+ "/Make My Photo Talk/share/sampletest2.mp4"
                };
        FFmpeg ffmpeg = FFmpeg.getInstance(this);

        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    try {
                        setProgress();
                        ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                            @Override
                            public void onFailure(String s) {
                                dismisDialog();
                                Log.e("Kaka", ">>>>>" + s);
                            }

                            @Override
                            public void onSuccess(String s) {
                                Log.e("Kaka", ">>>>>" + s);
                                dismisDialog();
                                Sharevideo();


                            }
                        });
                    } catch (FFmpegCommandAlreadyRunningException e) {
                        dismisDialog();
                    }
                }
            });
        } catch (FFmpegNotSupportedException e) {

        }
    }

    /**
     * Opens the URI read-only through the content resolver, decodes it from its file descriptor
     * and then closes the descriptor; when the URI cannot be opened, the IOException is printed.
     */
    private void uriToBitmap(Uri selectedFileUri) {

        try {
            ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);

            parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    String videoMimeType ="video/*";
    String videoFileSuffix  = "/myVideo.mp4";
    String videoPath = Environment.getExternalStorageDirectory() + videoFileSuffix;
    /**
     * Each call creates a new non-cancelable waiting dialog and keeps only the latest in
     * uploadDialog, so dismisDialog can close only that one. ConvertVideo and ConvertVideo2
     * dismiss it before the next pass starts.
     */
    private void setProgress() {
        try {
            uploadDialog = new ProgressDialog(this);
            uploadDialog.setMessage("Please wait...");
            uploadDialog.setCancelable(false);
            uploadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Dismisses only when a dialog exists and is showing, so a second call does nothing.
     */
    private void dismisDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }
    /**
     * Builds a multipart part named s from the file, with the MIME type taken from the extension
     * after the last dot: photo.jpg gives jpg and then image/jpeg. The part's file name is the
     * bare name, not the full path. Any exception while building it makes the method return null.
     */
    private MultipartBody.Part prepareFilePart(String s, String absolutePath) {
        try {
            File file = new File(absolutePath);
                // create RequestBody instance from file
                String extension = "";

                int i = absolutePath.lastIndexOf('.');
                if (i > 0) {
                    extension = absolutePath.substring(i+1);
                }
            String mimeType = extension==null? null:
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                RequestBody requestFile =RequestBody.create(MediaType.parse(mimeType), file);

            // MultipartBody.Part is used to send also the actual file name
            return MultipartBody.Part.createFormData(s, file.getName(), requestFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Argument array shared between each ConvertVideo method and its asynchronous callback. It is
     * reassigned before every run, so two overlapping conversions would both execute the later
     * command.
     */
    private String[] inputcode;
    private void Sharevideo() {
        String filePath = Environment.getExternalStorageDirectory()+  "/Make My Photo Talk/share/sampletest2.mp4";
        Intent i = new Intent(Intent.ACTION_SEND);
        File file = new File(filePath);
        if (file.exists()) {
            i.setType("video/mp4");
            i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
            i.putExtra(Intent.EXTRA_TEXT, "link.example/talkingapp");
            startActivity(Intent.createChooser(i, "Share File"));
        }

    }

    /**
     * Shares image.jpg from the share folder the same way, with a fixed subject and text, and only
     * when that file exists.
     */
    private void Shareimage(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(Environment.getExternalStorageDirectory()+  "/Make My Photo Talk/share/image.jpg");
        if (file.exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Environment.getExternalStorageDirectory()+  "/Make My Photo Talk/share/image.jpg"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            startActivity(Intent.createChooser(intent, "Share File"));
        }
    }
}
