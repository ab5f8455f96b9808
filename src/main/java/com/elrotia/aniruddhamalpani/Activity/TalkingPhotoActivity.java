/*
 * Lets a user pick or shoot a photo, record up to a minute of audio over it, and then either
 * upload the pair to the server or turn both into an MP4 with FFmpeg before saving. onCreate reads
 * the intent's "Activity" extra and a session flag to choose between new-photo mode and
 * dashboard-edit mode. It then wires the record, pause, stop, undo, play and submit controls,
 * which share a set of string state fields. Submit runs through checkValidations, checkName and
 * callEditFile to promptDialog. In edit mode promptDialog sends the change over Retrofit;
 * otherwise it runs FFmpeg and hands a FilePicture to the dashboard. Picking or shooting a photo
 * opens EditMode and finishes this screen, which is later started again with the edited path.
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
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.ankushgrover.hourglass.Hourglass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.gson.Gson;
import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.CommonUtils.Utils;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.ConnectionManager;
import com.elrotia.aniruddhamalpani.Exoplayer.ui.ActionBottomDialogFragment;
import com.elrotia.aniruddhamalpani.Modals.CheckFileNameModal;
import com.elrotia.aniruddhamalpani.Modals.CreateFileModal;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.Modals.checkFileNameCredentials;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;
import com.elrotia.aniruddhamalpani.adapter.DatabaseHelper;
import com.elrotia.aniruddhamalpani.ui.activities.PreviewActivity;
import com.elrotia.aniruddhamalpani.utils.CommonUtils;
import com.elrotia.aniruddhamalpani.utils.LogHelper;
import com.elrotia.aniruddhamalpani.utils.VolleyMultipartRequest;
import com.elrotia.aniruddhamalpani.utils.VolleySingleton;
import com.elrotia.aniruddhamalpani.utils.record.PauseResumeAudioRecorder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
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

/**
 * Implements ItemClickListener so the bottom sheet shown after a recording stops can call back
 * into onItemClick with "Save" or "Save and Share". Implements OnAmplitudeRunning because onCreate
 * registers this activity with the recorder as its amplitude listener.
 */
public class TalkingPhotoActivity extends AppCompatActivity implements ActionBottomDialogFragment.ItemClickListener, PauseResumeAudioRecorder.OnAmplitudeRunning {
    /**
     * A new player is created on each play press. It is released when playback completes, when
     * stop is pressed, or in onDestroy if playState is still "Stop".
     */
    MediaPlayer mediaPlayer;
    /**
     * The recording countdown. tick() builds a new one on each record press, and pause, resume,
     * stop and submit act on it, so it is null until the first recording starts.
     */
    Hourglass countdownTimer;
    CountDownTimer countDownTimer;
    /**
     * Path of the current photo: a local file in new-photo mode, the server address in
     * dashboard-edit mode (RetrieveFeedTask opens it as a URL), or the temp PNG after an in-place
     * edit comes back.
     */
    public String imagePath = "";
    Button backButton;
    TextView changeImageView, takePictureView, statusView, messageView, submitButton;
    EditText picNameEdit;
    /**
     * recordFileName is fixed once in onCreate and shared by the recorder, getOutputFile and every
     * FFmpeg command, so all three refer to the same .wav file. selectedPath holds the picked or
     * captured photo path passed on to EditMode.
     */
    String recordFileName, selectedPath;
    /**
     * These state strings are compared with equalsIgnoreCase, so "start" and "Start" match.
     * recordState moves between Start and Stop, playState between play and Stop, and pauseState
     * between pause and resume.
     */
    String recordState = "start", playState = "play", pauseState = "pause", startState = "start", timerValue = "0";
    /**
     * imageFile is the local photo whose bytes are stored or uploaded. In dashboard-edit mode it
     * stays null until an edited image comes back, and that null is what sends callEditFile to
     * RetrieveFeedTask. captureFile is the file the camera intent writes to.
     */
    File imageFile, captureFile;
    int userId;
    TextView remTimeView, remTimeIconView, audioPlayText, audioPlayView, recordingTextView, recordingStartView, timeRemView, resumePauseView, recordingPauseView, toolbarTitle, editImageView;
    private long mStartTime = 0;
    private int[] amplitudes = new int[100];
    private int counter = 0;
    RelativeLayout rootLayout;
    private RelativeLayout disPic;
    LinearLayout undoLayout, recordingButtonLayout, playLayout, pauseLayout, stopLayout, recordLayout, recordButtonLayout, openImageLayout;
    /**
     * Written only by setNavigationBarVisibility. Passing true hides the bars and stores false
     * here; passing false only stores true.
     */
    boolean navigationBarVisible = true;
    private ImageView imgPic, imgrecord;
    private File mOutputFile, videofile1;
    SessionManager session;
    ConnectionManager connectionManager;
    DatabaseHelper dbHelper;
    ProgressDialog progressDialog;
    /**
     * Mode string from the "Activity" extra, compared case-insensitively. "EditMode" means the
     * screen came back from EditMode and "EditModeDashBoard" means a saved file is being edited;
     * any other value runs the new-photo flow. onCreate may rewrite it.
     */
    public String activit = "";
    /**
     * JPEG bytes of the downloaded server image, filled by RetrieveFeedTask. promptDialog uses
     * them as the image when imageFile is null.
     */
    public byte[] byteArray;
    CreateFileModal createFileResult;
    /**
     * Server audio path from the "audio path" extra. In createFile's edit branch it is sent as the
     * audio field when no new audio bytes are given.
     */
    public String audioPathEdit = "";
    /**
     * Server id of the file being edited, taken from the intent or the session. It is replaced by
     * the id in the server reply after a create.
     */
    public String fileId = "";
    /**
     * The session's edit-dashboard flag read at startup as text. "true" also selects the edit
     * intro and the edit title.
     */
    public String checkEdit = "";
    /**
     * Local file that editFile re-encodes and uploads. It is either the current imagePath, when
     * imageFile is set, or the temp JPEG that RetrieveFeedTask writes after downloading.
     */
    public String imagePath2 = "";
    /**
     * Set true when a recording is stopped by the stop button or by submit, and false after undo.
     */
    public boolean flagRecording = false;
    /**
     * Marks that something worth sending has changed. In dashboard-edit mode, callEditFile returns
     * to the dashboard without uploading while this is still false.
     */
    public boolean flagcheckApi = false;
    /**
     * Created once in onCreate with its output file already set, so start, pause, resume and stop
     * all act on that same .wav file.
     */
    private PauseResumeAudioRecorder mediaRecorder;
    /**
     * Request code used by both permission requests in checkPermission and matched in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    /**
     * Size given to FFmpeg's scale filter. updateImage sets 864 by 1080 only when activit is not
     * EditModeDashBoard at the time it runs; otherwise both keep their default of 0.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * FileProvider content Uri handed to the camera on API 24 and above.
     */
    public Uri uriFinale;
    /**
     * FFmpeg argument array, rebuilt before each run so it picks up the current imagePath,
     * recording name and size. execute reads this field when loadBinary succeeds, not when the
     * array is built.
     */
    private String[] inputcode;
    /**
     * Both icons mirror the recorder: the start image while recording, pause1 while paused, and
     * cleared on stop.
     */
    private ImageView recordingicons;
    private ImageView recordingicons1;
    /**
     * Request code for the crop intent in performCrop. onActivityResult checks it outside the
     * RESULT_OK block, so it is handled apart from codes 1 and 2.
     */
    private final int RESULT_CROP = 400;


    /**
     * Fixed output path, so every render writes over the previous video.mp4; the -y flag in each
     * FFmpeg command lets it do so.
     */
    private String videopath;

    /**
     * nameChecked means the server accepted the current name. nameValidated means submit passed
     * validation and is waiting on that check, so a successful checkName can go on to
     * callEditFile. callEditFile clears both, and so do a rejected name and a failed request.
     */
    Boolean nameChecked = false,nameValidated = false;

    /**
     * The order in this method matters. The recorder's output file is set before any control can
     * start it, the session and mode are read before the intro and title are chosen, and every
     * view is looked up before the listeners below use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.elrotia.aniruddhamalpani.R.layout.activity_talking_photo);
        recordingicons=findViewById(R.id.recordingicons);
        recordingicons1=findViewById(R.id.recordingicons1);
        editImageView = findViewById(com.elrotia.aniruddhamalpani.R.id.txteditimg);

        imgrecord = findViewById(com.elrotia.aniruddhamalpani.R.id.imgrecord);
        disPic = findViewById(R.id.disPic);
        // Every FFmpeg run in this screen writes to this one file, including Save, Save and Share,
        // and the guest Login or Signup paths.
        videopath = Environment.getExternalStorageDirectory() + "/Make My Photo Talk/videos/" + "video" + ".mp4";
        recordLayout = findViewById(com.elrotia.aniruddhamalpani.R.id.recordlayout);
        recordingButtonLayout = findViewById(com.elrotia.aniruddhamalpani.R.id.btnRecording);
        messageView = findViewById(com.elrotia.aniruddhamalpani.R.id.txtmessage);
        mediaRecorder = new PauseResumeAudioRecorder();
        mediaRecorder.setOnAmplitudeRunning(this);
        // Named once per screen from the pattern "record" + yyyyMMdd'T'HHmmss + ".wav". Undo and
        // record again therefore reuse the same file name until the activity is recreated.
        recordFileName = "record" + new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date()) + ".wav";
        String audioFilePath = Environment.getExternalStorageDirectory() + "/Make My Photo Talk/recordings/" + recordFileName;
        // The recorder writes here. getOutputFile rebuilds this same path from recordFileName,
        // which is how mOutputFile and the FFmpeg audio input both refer to this file.
        mediaRecorder.setAudioFile(audioFilePath);

        //Initialize SessionManager
        session = new SessionManager(getApplicationContext());
        connectionManager = new ConnectionManager(this);
        dbHelper = new DatabaseHelper(TalkingPhotoActivity.this);
        // Final because the edit-image listener below sends this original path to PreviewActivity,
        // not whatever imagePath has become by then.
        final String imagePathExtra = getIntent().getStringExtra("image path");
        activit = getIntent().getStringExtra("Activity");
        toolbarTitle = findViewById(R.id.toolbar_title);

        openImageLayout= findViewById(R.id.openImage);
        checkEdit = session.isEditDashBoard();
        // equalsIgnoreCase lets "EditModeDashboard" here match "EditModeDashBoard" elsewhere.
        // Either the intent's mode or the stored session flag selects the edit intro and the edit
        // title.
        if(activit.equalsIgnoreCase("EditModeDashboard") || checkEdit.equalsIgnoreCase("true")){
            loadIntro2();
            toolbarTitle.setText("Edit Photo and Audio");
        }else {
            loadIntro();
            toolbarTitle.setText("Choose Photo and Audio");
            // Only edit mode shows the open-image row, so a new photo hides it.
            openImageLayout.setVisibility(View.GONE);
        }

        rootLayout = findViewById(com.elrotia.aniruddhamalpani.R.id.rv);
        recordButtonLayout = findViewById(com.elrotia.aniruddhamalpani.R.id.btnRecording);
        pauseLayout = findViewById(com.elrotia.aniruddhamalpani.R.id.btnpause);

        stopLayout = findViewById(com.elrotia.aniruddhamalpani.R.id.btnstop);
        undoLayout = findViewById(R.id.btnUndo);
        audioPlayView = findViewById(com.elrotia.aniruddhamalpani.R.id.audioPlay);
        audioPlayText = findViewById(R.id.audioPlayText);
        resumePauseView = findViewById(com.elrotia.aniruddhamalpani.R.id.resumepause);
        recordingPauseView=findViewById(R.id.recordingpause);
        recordingStartView = findViewById(R.id.recordingStart);
        recordingTextView = findViewById(R.id.recordingText);
        remTimeIconView = findViewById(R.id.remTimeIcon);
        playLayout = findViewById(com.elrotia.aniruddhamalpani.R.id.btnPlay);
        remTimeView = findViewById(com.elrotia.aniruddhamalpani.R.id.remTime);
        imgPic = findViewById(R.id.imgPic);
        backButton = findViewById(com.elrotia.aniruddhamalpani.R.id.btnBack4);
        changeImageView = findViewById(com.elrotia.aniruddhamalpani.R.id.btnChangeImage);
        takePictureView = findViewById(com.elrotia.aniruddhamalpani.R.id.btnTakePicture);
        picNameEdit = findViewById(R.id.etPicName);
        picNameEdit.setText("Image");
        statusView = findViewById(R.id.tvStatus);
        submitButton = findViewById(R.id.btnSubmit);
        timeRemView = findViewById(R.id.timeRem);

        // These two blocks cancel out, and all six controls end up enabled. The first name watcher
        // below then disables or enables them as the name empties or fills.
        recordButtonLayout.setEnabled(false);
        recordingStartView.setEnabled(false);
        pauseLayout.setEnabled(false);
        resumePauseView.setEnabled(false);
        undoLayout.setEnabled(false);
        stopLayout.setEnabled(false);
        recordButtonLayout.setEnabled(true);
        recordingStartView.setEnabled(true);
        pauseLayout.setEnabled(true);
        resumePauseView.setEnabled(true);
        undoLayout.setEnabled(true);
        stopLayout.setEnabled(true);

        // Caps the typed name at 25 characters. checkName and the save paths later append "@" and
        // a time stamp to it.
        picNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        picNameEdit.setSelection(picNameEdit.getText().length());
        // Registered before the prefilled names below are set, so those setText calls already run
        // this watcher and enable the controls.
        picNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasName;

                // The text is trimmed, so a name made only of spaces counts as empty. For example,
                // "  " disables record, pause, undo and stop, while " a" enables them.
                if (CommonUtils.isEmpty(picNameEdit.getText().toString().trim())) {
                    recordingStartView.setEnabled(false);
                    hasName = false;
                    recordButtonLayout.setEnabled(false);
                } else {
                    hasName = true;
                    recordButtonLayout.setEnabled(true);
                    recordingStartView.setEnabled(true);
                }
                pauseLayout.setEnabled(hasName);
                resumePauseView.setEnabled(hasName);
                undoLayout.setEnabled(hasName);
                stopLayout.setEnabled(hasName);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Keeps the display on for the whole activity while the user records, plays back or waits
        // for a render.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.d("System out","flag is "+session.isEditDashBoard());
// Coming back from EditMode. When the session flag says a dashboard edit is in progress, the mode
// switches to dashboard-edit with the stored file id and name, and the local image is shown.
if(activit.equalsIgnoreCase("EditMode")) {
    if (!imagePathExtra.equalsIgnoreCase("")) {
        if (session.isEditDashBoard().equalsIgnoreCase("true")) {
            flagcheckApi = true;
            // The case written here does not matter, because every later check uses
            // equalsIgnoreCase.
            activit = "EditModeDashBoard";
            fileId = session.getfileId();
            openImageLayout.setVisibility(View.VISIBLE);
            picNameEdit.setText(LogHelper.getNameWithoutTimestamp(session.geteditname()));
        }
        imagePath = imagePathExtra;
        imageFile = new File(imagePath);
        updateImage(imageFile);
    }
}else if(activit.equalsIgnoreCase("EditModeDashBoard") ) {
    audioPathEdit = getIntent().getStringExtra("audio path");
    openImageLayout.setVisibility(View.VISIBLE);
    if (!imagePathExtra.equalsIgnoreCase("")) {
        fileId = getIntent().getStringExtra("fileid");
        session.editName(getIntent().getStringExtra("file name"));
        session.editId(getIntent().getStringExtra("fileid"));
        picNameEdit.setText(LogHelper.getNameWithoutTimestamp(getIntent().getStringExtra("file name")));
        imagePath = imagePathExtra;
        picNameEdit.setSelection(picNameEdit.getText().length());
        if (TextUtils.isEmpty(audioPathEdit)) {
            audioPathEdit = "";
        }
        // In this mode updateImage loads imagePath with Glide and never reads its argument, so the
        // null imageFile is not touched.
        updateImage(imageFile);
    }

}
        // Only a warning: the screen still opens without a connection, and each send path checks
        // the network again.
        if(!connectionManager.isNetworkAvailable()) {
            showMessage("Sorry No Internet Connection!");
        }
        // On the keyboard's Done key, the name is checked with the server unless it is unchanged
        // in dashboard-edit mode, which counts as already checked. Returning true consumes the
        // action either way, even when offline.
        picNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId  == EditorInfo.IME_ACTION_DONE) {
                    if(connectionManager.isNetworkAvailable()) {
                        if (activit.equalsIgnoreCase("EditModeDashBoard") && picNameEdit.getText().toString().equalsIgnoreCase(LogHelper.getNameWithoutTimestamp(session.geteditname()))) {
                            nameChecked = true;
                        }
                        if (!nameChecked) {
                            // The candidate name has "@" and a time stamp appended, the same form
                            // the save paths use.
                            checkName("checkFile", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp());
                        }
                        hideSoftKeyboard(TalkingPhotoActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });

        // Added after the prefilled names above, so only the user's own edits reach
        // afterTextChanged.
        picNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change after onCreate marks the file as edited, so a dashboard edit is
                // sent to the server, and the new name has to pass the server check again.
                flagcheckApi = true;
                nameChecked = false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same confirmation as onBackPressed. Only its Yes button leaves for the
                // dashboard.
                showMessage2("Do you really want to exit? The changes made will not get saved.");
            }
        });

        recordButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only in the Start state. It starts the recorder and the countdown, then
                // swaps the record control for pause and stop.
                if (recordState.equalsIgnoreCase("Start")) {
                    startRecording();
                    pauseLayout.setVisibility(View.VISIBLE);
                    // tick must run before the startTimer call below, because it creates
                    // countdownTimer; on the first press the field is null until then.
                    tick();
                    remTimeView.setVisibility(View.VISIBLE);
                    countdownTimer.startTimer();
                    undoLayout.setVisibility(View.GONE);
                    timeRemView.setVisibility(View.VISIBLE);
                    pauseState = "pause";
                    recordingPauseView.setText("Pause");
                    recordingPauseView.setTextColor(getResources().getColor(R.color.green));
                    remTimeIconView.setVisibility(View.VISIBLE);
                    recordState = "Stop";
                    recordState = "Stop";
                    stopLayout.setVisibility(View.VISIBLE);
                    recordButtonLayout.setVisibility(View.GONE);
                    imgrecord.setImageResource(R.drawable.start);
                    recordingicons.setImageResource(R.drawable.start);
                    recordingicons1.setVisibility(View.VISIBLE);
                    recordingicons1.setImageResource(R.drawable.start);
                }
            }
        });

        stopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown and the recorder and marks the recording and the change for
                // upload. It then opens the save sheet, whose choice comes back through
                // onItemClick.
                if (mediaRecorder != null) {
                countdownTimer.stopTimer();
                    flagRecording = true;
                    flagcheckApi = true;
                    timeRemView.setVisibility(View.GONE);
                    undoLayout.setVisibility(View.VISIBLE);
                    pauseLayout.setVisibility(View.GONE);
                    stopRecording(true);
                    recordState = "Start";
                    stopLayout.setVisibility(View.GONE);
                    showBottomSheet();
                    recordButtonLayout.setVisibility(View.VISIBLE);
                    imgrecord.setImageDrawable(null);
                    recordingicons.setImageDrawable(null);
                    recordingicons.setVisibility(View.GONE);
                    recordingicons1.setVisibility(View.GONE);
                }
            }
        });

        pauseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Pausing freezes both the recorder and the countdown, so the remaining time stays
               // in step with what was recorded. Resuming restarts both and restores the start
               // icons.
               if (pauseState.equalsIgnoreCase("pause")) {
                    recordingTextView.setText("Recording Pause");
                    mediaRecorder.pauseRecording();
                    countdownTimer.pauseTimer();
                    pauseState = "resume";
                    recordingPauseView.setText("Resume");
                    recordingPauseView.setTextColor(getResources().getColor(R.color.orange));
                    remTimeIconView.setVisibility(View.GONE);
                   imgrecord.setImageResource(R.drawable.pause1);
                   recordingicons.setImageResource(R.drawable.pause1);
                    recordingicons1.setImageResource(R.drawable.pause1);
                } else if (pauseState.equalsIgnoreCase("resume")) {
                   countdownTimer.resumeTimer();
                    recordingTextView.setText("Recording Started!");
                    mediaRecorder.resumeRecording();
                   pauseState = "pause";
                    recordingPauseView.setText("Pause");
                    recordingPauseView.setTextColor(getResources().getColor(R.color.green));
                    remTimeIconView.setVisibility(View.VISIBLE);
                    imgrecord.setImageResource(R.drawable.start);
                    recordingicons.setImageResource(R.drawable.start);
                    recordingicons1.setImageResource(R.drawable.start);
                }

            }
        });
        undoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Works only after recording has stopped, when the state is Start. It deletes the
               // recorded file and clears mOutputFile, so play reports no audio and promptDialog
               // takes its no-audio branch. The next recording reuses recordFileName and writes
               // the same path again.
               if (recordState.equalsIgnoreCase("start")) {
                    recordingTextView.setText("Start Recording");
                    recordState = "Stop";
                    if (mOutputFile != null) {
                        if (mOutputFile.delete()) {
                            Log.d("Tag", "File Deleted Successfully");
                        }
                        mOutputFile = null;
                    }
                    flagRecording = false;
                    remTimeIconView.setVisibility(View.VISIBLE);
                    statusView.setText("");
                    recordButtonLayout.setEnabled(true);
                    recordState = "Start";
                    playLayout.setVisibility(View.GONE);
                    Toast.makeText(TalkingPhotoActivity.this, "Previous recording has been removed record file from the start", Toast.LENGTH_SHORT).show();
                    recordingPauseView.setText("pause ");
                    pauseState = "pause";
                    timeRemView.setVisibility(View.GONE);
                    recordingTextView.setText("Start Recording");
                    remTimeIconView.setVisibility(View.GONE);
                    remTimeView.setVisibility(View.GONE);
                }
            }
        });
        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the original intent image to PreviewActivity with request code 3.
                // onActivityResult then looks for the edited temp PNG.
                Intent intent = new Intent(TalkingPhotoActivity.this, PreviewActivity.class);
                intent.putExtra("image path", imagePathExtra);
                intent.putExtra("Activity", "EditMode");
                startActivityForResult(intent,3);
            }
        });

        // Listen for clicks on the play button
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In play state a new MediaPlayer is prepared synchronously from the recorded file
                // and started. In Stop state it is stopped and released. The completion listener
                // also releases it and returns to play, so a finished clip needs no second press.
                if (playState.equalsIgnoreCase("play")) {
                    if (mOutputFile != null) {
                        // If mOutputFile is set but the file is gone, nothing happens here and no
                        // message is shown.
                        if(mOutputFile.exists()) {
                            mediaPlayer = new MediaPlayer();
                            Uri uri = Uri.fromFile(mOutputFile);
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            try {
                                mediaPlayer.setDataSource(getApplicationContext(), uri);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                                audioPlayText.setText("Audio Playing!");
                                audioPlayView.setBackgroundResource(com.elrotia.aniruddhamalpani.R.drawable.stop);
                                mediaPlayer.setOnCompletionListener(onCompletionListener);
                                playState = "Stop";
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(TalkingPhotoActivity.this, "There is no recorded audio", Toast.LENGTH_LONG).show();
                    }
                } else if (playState.equalsIgnoreCase("Stop")) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        audioPlayText.setText("Audio Stops Playing!");
                        audioPlayView.setBackgroundResource(com.elrotia.aniruddhamalpani.R.drawable.play);
                        playState = "play";
                    }
                }
            }
        });

        changeImageView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {

                // Opens a gallery chooser with request code 2. On API 23 and above this happens
                // only once checkPermission reports all three permissions granted; otherwise that
                // call has already asked for them and the user taps again.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkPermission()) {
                        // Permissions already granted
                        Intent i = new Intent();
                        i.setType("image/*");
                        i.setAction(Intent.ACTION_PICK);
                        Intent chooserIntent = Intent.createChooser(i, "Choose Photo");
                        startActivityForResult(chooserIntent, 2);
                    } else {
                        return;
                    }
                } else {
                    // Code for Below 23 API Oriented Device
                    Intent i = new Intent();
                    i.setType("image/*");
                    i.setAction(Intent.ACTION_PICK);
                    Intent chooserIntent = Intent.createChooser(i, "Choose Photo");
                    startActivityForResult(chooserIntent, 2);
                }

            }
        });

        takePictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Builds a time-stamped JPEG path in the pictures folder, creating the pictures
                // and videos folders first. The camera is launched with request code 1 so
                // onActivityResult can read captureFile.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File storageDir = new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/pictures");
                File storageDir2 = new File(Environment.getExternalStorageDirectory(), "Make My Photo Talk/videos");
                if(!storageDir.exists()) {
                    storageDir.mkdirs();
                }
                if(!storageDir2.exists()){
                    storageDir2.mkdir();
                }
                captureFile = new File(storageDir, "image_" + timeStamp + ".jpg");
                Intent i;
                if (Build.VERSION.SDK_INT == 23) {
                    if (checkPermission()) {
                        i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(i, 1);
                    } else {
                        return;
                    }


                } else  {

                    if (Build.VERSION.SDK_INT == 24) {
                        if (checkPermission()) {
                            i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", captureFile);
                            i.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(i, 1);
                        } else {
                            return;
                        }

                    } else if (Build.VERSION.SDK_INT == 25) {
                        if (checkPermission()) {
                            i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", captureFile);
                            i.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(i, 1);
                        } else {
                            return;
                        }

                    }
                    else if (Build.VERSION.SDK_INT >= 26) {
                        if(checkPermission()) {
                            i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            uriFinale = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName()+".provider", captureFile);
                            i.putExtra(MediaStore.EXTRA_OUTPUT, uriFinale);
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivityForResult(i, 1);
                        }else {
                            return;
                        }

                    }
                    else {
                        // Below API 23 runtime permissions do not apply, so no check is made
                        // before launching the camera.
                        i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                        startActivityForResult(i, 1);
                    }

                }

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int input_text_len = picNameEdit.getText().length();

                // A recording that is still running is stopped first, as the stop button would do,
                // so validation and upload see a finished file.
                if (!recordState.equalsIgnoreCase("Start")) {
                    if (mediaRecorder != null) {
                        flagRecording = true;
                        flagcheckApi = true;
                        stopRecording(true);
                        countdownTimer.stopTimer();
                        timeRemView.setVisibility(View.GONE);
                        remTimeView.setVisibility(View.GONE);
                        recordState = "Start";
                          }
                }
                // Everything else about the submit, from the name check to the upload, is decided
                // by checkValidations.
                checkValidations();

            }
        });
    }

/**
 * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the three results is 0 only
 * when all are granted. For example, granted, denied, granted sums to -1 and the request path
 * runs. Both request paths return false and the answer arrives later in
 * onRequestPermissionsResult, so callers stop and wait for the user's next tap.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
private boolean checkPermission() {
    int result1 = ContextCompat.checkSelfPermission(TalkingPhotoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
    int result2 = ContextCompat.checkSelfPermission(TalkingPhotoActivity.this, Manifest.permission.CAMERA);
    int result3=ContextCompat.checkSelfPermission(TalkingPhotoActivity.this, Manifest.permission.RECORD_AUDIO);
    if (result1 + result2+result3 != PackageManager.PERMISSION_GRANTED) {
        // When no rationale is pending for any of the three permissions, they are requested
        // directly. Otherwise an indefinite Snackbar is shown, and its action makes the request.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(TalkingPhotoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(TalkingPhotoActivity.this, Manifest.permission.CAMERA)
                && !ActivityCompat.shouldShowRequestPermissionRationale(TalkingPhotoActivity.this, Manifest.permission.RECORD_AUDIO)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO}, PERMISSIONS_MULTIPLE_REQUEST);
        } else {
            Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.please_grant_perm),
                    Snackbar.LENGTH_INDEFINITE).setAction(
                    getResources().getString(R.string.enable_cap), new View.OnClickListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        public void onClick(View v) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO}, PERMISSIONS_MULTIPLE_REQUEST);
                        }
                    }).show();

        }
        // Reached after either request path, so the caller does not go on with its action this
        // time.
        return false;
    } else {
        return true;
    }
}

    /**
     * Final step of submit. An empty name shows messageView for five seconds, offline shows a
     * Snackbar, and a guest gets the login or signup dialog. For a logged-in user it sets
     * nameValidated, then either asks the server about the name, where a success continues to
     * callEditFile, or calls callEditFile at once when the name is already accepted.
     */
    private void checkValidations() {
        if (!picNameEdit.getText().toString().isEmpty()) {
           if(!connectionManager.isNetworkAvailable()) {
                showMessage("Sorry No Internet Connection!");
            }else if (connectionManager.isNetworkAvailable()) {
                if (session.isLoggedIn()) {
                    nameValidated = true;
                    // An unchanged name in dashboard-edit mode is the file's own name, so it is
                    // treated as accepted instead of clashing with itself on the server.
                    if(activit.equalsIgnoreCase("EditModeDashBoard") && picNameEdit.getText().toString().equalsIgnoreCase(LogHelper.getNameWithoutTimestamp(session.geteditname()))){
                        nameChecked = true;
                    }
                    if (!nameChecked) {
                        checkName("checkFile", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp());
                    } else {
                        callEditFile();
                    }
                } else if (!session.isLoggedIn()) {
                    promptDialog2();
                }
            }

        } else {
            messageView.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    messageView.setVisibility(View.GONE);
                }
            };
            // After 5000 ms the hint hides again. A second empty submit posts another runnable, so
            // the hint hides five seconds after the first one.
            handler.postDelayed(r, 5000);
        }
    }

    /**
     * Stop any running recording when the Activity is destroyed
     */
    @Override
    protected void onDestroy()
    {
        // Stops the recorder and the countdown so nothing keeps running once the screen is gone.
        // playState "Stop" means a player was started and not yet released by completion or by the
        // stop press, so only then is it released here.
        super.onDestroy();
        if (mediaRecorder != null)
            stopRecording(false);
        if (countdownTimer != null)
            countdownTimer.stopTimer();
        if (playState.equalsIgnoreCase("Stop"))
            mediaPlayer.release();
    }

    /**
     * Releases the finished player and sets playState back to play, so onDestroy does not release
     * it a second time.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener=new MediaPlayer.OnCompletionListener(){
        @Override
        public void onCompletion(MediaPlayer mp){
            mp.release();
            audioPlayText.setText("Audio Stops Playing!");
            audioPlayView.setBackgroundResource(com.elrotia.aniruddhamalpani.R.drawable.play);
            playState = "play";
        }
    };

    /**
     * Start recording sound and update the UI
     */
    private void startRecording()
    {
        // From here on mOutputFile points at the recorder's file, because getOutputFile rebuilds
        // the same recordFileName path; play, undo and upload all read it.
        mediaRecorder.startRecording();
        playLayout.setVisibility(View.GONE);
        mOutputFile = getOutputFile();
    }

    /**
     * Stop recording sound and update the UI
     */
    public void stopRecording(boolean saveFile) {
        // Any RuntimeException from the recorder is caught and dropped, so onDestroy and submit
        // can call this without checking the state first. When it is thrown, the UI updates after
        // the failing call do not run.
        try {
            mediaRecorder.stopRecording();
            playLayout.setVisibility(View.VISIBLE);
            remTimeView.setText("");
            statusView.setText("Stopped");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            recordButtonLayout.setEnabled(true);
            remTimeIconView.setVisibility(View.GONE);
            recordingTextView.setText("Recording Stopped");
        }
        catch (RuntimeException stopException){
                    }
    }

    /**
     * Start the one minute recording countdown and stop the recording when it runs out
     */
    private void tick() {
        // 60000 ms in total, ticking every 1000 ms. Below ten seconds a zero is padded in: 7400 ms
        // gives 7 and shows "0:07 Sec", while 45000 ms shows "0:45 Sec".
        countdownTimer = new Hourglass(60000, 1000) {
            @Override
            public void onTimerTick(long timeRemaining) {
                if (timeRemaining < 10000) {
                    remTimeView.setText("0:0" + String.valueOf(timeRemaining / 1000) + " Sec");
                } else {
                    timeRemView.setText("Time Remaining: ");
                    remTimeView.setText("0:" + String.valueOf(timeRemaining / 1000) + " Sec");
                }
            }

            @Override
            public void onTimerFinish() {
                if (mediaRecorder != null) {
                    stopRecording(true);
                    timeRemView.setVisibility(View.GONE);
                    undoLayout.setVisibility(View.VISIBLE);
                    pauseLayout.setVisibility(View.GONE);
                    stopLayout.setVisibility(View.GONE);
                    recordButtonLayout.setVisibility(View.VISIBLE);
                    flagcheckApi = true;
                    showMessage("Recording Timer is Completed!");
                    recordState = "Start";
                }
            }
        };
        countdownTimer.startTimer();
    }

    /**
     * Create the file that will be used to record sound
     *
     * @return file
     */
    private File getOutputFile(){
        // When the recordings folder is missing, it first calls mkdir on the videos folder; mkdirs
        // then creates the recordings folder with any missing parents. The returned File is the
        // recorder's path set in onCreate, not a new file.
        File fDir=new File(Environment.getExternalStorageDirectory()+"/Make My Photo Talk/recordings/");
        File vDir=new File(Environment.getExternalStorageDirectory()+"/Make My Photo Talk/videos/");
        if (!fDir.exists()) {
            vDir.mkdir();
        }
        fDir.mkdirs();
        String timeStamp=new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());

        return new File(fDir, recordFileName);
    }

    /**
     * Called by the bottom sheet. Save goes to promptDialog when logged in and to the login or
     * signup dialog otherwise. Save and Share first renders the photo and recording into
     * video.mp4, then stores them in the session and opens the dashboard with saveandshare set.
     */
    @Override
    public void onItemClick(String item) {

        // Echoes the chosen item as a short toast before acting on it.
        Toast.makeText(TalkingPhotoActivity.this, "" + item, Toast.LENGTH_SHORT).show();
        if (item.equals("Save")) {
            if (session.isLoggedIn()) {
                promptDialog(picNameEdit.getText().toString());
            }else {
                promptDialog2();
            }
        } else if (item.equals("Save and Share")) {

            File fDir=new File(Environment.getExternalStorageDirectory()+"/Make My Photo Talk/videos/");
            if (!fDir.exists()) {
                fDir.mkdir();
            }

            imgPic.getHeight();
            imgPic.getWidth();

            // Reads the still image at 15 frames per second and adds the recording as the second
            // input. It scales to videoWidth:videoHeight (864:1080 after updateImage in new-photo
            // mode), encodes H.264 with the fast preset and AAC audio, and overwrites videopath
            // because of -y.
            inputcode = new String[]{"-y", "-r", "15", "-i", "" + imagePath, "-i",
                    Environment.getExternalStorageDirectory() + "/Make My Photo Talk/recordings/" + recordFileName,  "-vf", "scale=" + videoWidth + ":" + videoHeight, "-c:v", "libx264", "-preset",
                    "fast","-c:a", "aac",  videopath};

            // loadBinary must succeed before execute, so the command runs inside its onSuccess.
            // setProgress shows the wait dialog, and both outcomes dismiss it.
            final FFmpeg ffmpeg = FFmpeg.getInstance(TalkingPhotoActivity.this);
            try {
                ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                    @Override
                    public void onSuccess() {
                        try {
                            setProgress();

                            ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                                @Override
                                public void onFailure(String output) {
                                    dismisDialog();
                                    Log.e("Kaka", ">>>>>" + output);

                                }

                                @Override
                                public void onSuccess(String output) {
                                    dismisDialog();
                                    Log.e("Kaka", ">>>>>" + output);
                                    Log.d("Tag", "3 create");

                                    FileInputStream inputStream, inputStream2 = null, inputStream3 = null;
                                    // This local SessionManager, built with two contexts, holds
                                    // the talking-photo data and shadows the activity's field
                                    // inside the handler.
                                    SessionManager session = new SessionManager(getApplicationContext(), getApplicationContext());
                                    try {
                                        inputStream = new FileInputStream(imageFile);
                                        if (mOutputFile != null) {

                                            videofile1 = new File(videopath);
                                            inputStream2 = new FileInputStream(videofile1);
                                            inputStream3 = new FileInputStream(mOutputFile);
                                            byte[] bytes2 = getBytes(inputStream2);
                                            byte[] bytes3 = getBytes(inputStream3);

                                            // Stores the image bytes, audio bytes, both paths, the
                                            // time-stamped name and the video path. Without a
                                            // recording, the audio bytes are null and the audio
                                            // and video paths are empty.
                                            session.createTalkingPhotoSession(getBytes(inputStream), bytes3, imagePath, mOutputFile.getAbsolutePath(), picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), videofile1.getAbsolutePath());
                                        } else {
                                            session.createTalkingPhotoSession(getBytes(inputStream), null, imagePath, "", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), "");
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // The activity's own session is named explicitly because the
                                    // local one shadows it. The user id is parsed as an int, and
                                    // createFileSession then reads back what was just stored.
                                    HashMap<String, String> user = TalkingPhotoActivity.this.session.getUserDetails();
                                    String name = user.get("name");
                                    userId = Integer.parseInt(user.get("userId"));
                                    createFileSession(userId);
                                    // The dashboard receives a FilePicture marked local ("1")
                                    // whose id is the text of Utils.getRandomNumberInRange(3, 5),
                                    // along with the time-stamped name and the three file paths.
                                    String id = String.valueOf(Utils.getRandomNumberInRange(3, 5));
                                    FilePicture filePicture = new FilePicture();
                                    filePicture.setFilename(picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp());
                                    filePicture.setImagename(imagePath);
                                    filePicture.setId(id);
                                    filePicture.setVideoname(videofile1.getAbsolutePath());
                                    filePicture.setIslocal("1");
                                    filePicture.setAudioname(mOutputFile.getAbsolutePath());
                                    Intent intent = new Intent(TalkingPhotoActivity.this, DashboardActivity.class);
                                    intent.putExtra("filepicture", filePicture);
                                    intent.putExtra("saveandshare", "1");
                                    startActivity(intent);
                                }

                            });
                        } catch (FFmpegCommandAlreadyRunningException e) {
                            // If another FFmpeg command is already running, the dialog closes and
                            // the user is asked to retry.
                            dismisDialog();
                            showMessage("Please try again after some time.");
                        }
                    }
                });
            } catch (FFmpegNotSupportedException e) {
                // Thrown by loadBinary on devices without a usable binary, in which case no video
                // is made.
                showMessage("Sorry, your device can't make the video.");
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * The log line calls getOutputFile, which also creates the recordings folder on every start,
     * before any recording begins.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Log the output file path
        Log.d("Voice Recorder", "output: " + getOutputFile());
    }

    @Override
    public void getAmplitude(double amplitude, int time) {
    }

    /**
     * Looks the file up in the external video MediaStore by its DATA path and builds a content Uri
     * from the row id. shareVideo parses the result as the stream to share.
     */
    public static String getVideoContentUriFromFilePath(Context context, String videoPath) {
        ContentResolver contentResolver = context.getContentResolver();
        Log.d("first log", "Loading file " + videoPath);
        Uri videosUri = MediaStore.Video.Media.getContentUri("external");
        Log.d("second log", "videosUri = "+ videosUri.toString() );

        String[] projection = { MediaStore.Video.VideoColumns._ID };

        // Fails if the MediaStore has no matching item
        Cursor cursor = contentResolver.query(videosUri, projection, MediaStore.Video.VideoColumns.DATA + " LIKE ?", new String[] { videoPath }, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(projection[0]);
        long videoId = cursor.getLong(columnIndex);

        Log.d("third log", "Video ID is "+videoId);

        cursor.close();

        return videoId != -1 ? videosUri.toString() + "/" + videoId : null;
    }

    /**
     * Posted to a Handler on the calling thread's looper, so the lookup and the chooser run after
     * the current work. A device with no share target throws ActivityNotFoundException, which is
     * caught, and nothing is shown.
     */
    public void shareVideo(){
        Handler m_handler = new Handler();
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                String videoContentUriFrom = getVideoContentUriFromFilePath(TalkingPhotoActivity.this, videopath);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, "Title");
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(videoContentUriFrom));
                try {
                    startActivity(Intent.createChooser(share, "Upload video via:"));
                } catch (ActivityNotFoundException ex) {
                }
            }
        });

    }

    /**
     * Shown to guests. Login and Signup both render the video first and then, on FFmpeg success or
     * failure alike, store the photo and recording in the session before moving on. Login then
     * opens LoginActivity; Signup opens RegistrationActivity with a local FilePicture.
     */
    public void promptDialog2(){
        final SessionManager session = new SessionManager(getApplicationContext(), getApplicationContext());
        AlertDialog.Builder builder;
        // Both branches build the same dialog with the activity as context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(TalkingPhotoActivity.this);
        } else {
            builder = new AlertDialog.Builder(TalkingPhotoActivity.this);
        }
        builder.setTitle("Alert")
                .setMessage("You have to login to save the photo")
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        File fDir = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/videos/");
                        if (!fDir.exists()) {
                            fDir.mkdir();
                        }
                        // Same command as in onItemClick, using whatever size updateImage last
                        // set.
                        inputcode = new String[]{"-y", "-r", "15", "-i", "" + imagePath, "-i",
                                Environment.getExternalStorageDirectory() + "/Make My Photo Talk/recordings/" + recordFileName, "-vf", "scale=" + videoWidth + ":" + videoHeight, "-c:v", "libx264",
                                "-preset",
                                "fast", "-c:a", "aac", videopath};
                        final FFmpeg ffmpeg = FFmpeg.getInstance(TalkingPhotoActivity.this);
                        try {
                            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                                @Override
                                public void onSuccess() {
                                    try {
                                        setProgress();
                                        ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                                            @Override
                                            public void onFailure(String output) {
                                                dismisDialog();
                                                Log.e("Kaka", ">>>>>" + output);

                                                // On failure the same session data is stored, so the
                                                // login flow still has the photo and the recording.
                                                FileInputStream inputStream, inputStream3 = null;

                                                try {
                                                    inputStream = new FileInputStream(imageFile);
                                                    if (mOutputFile != null) {
                                                        inputStream3 = new FileInputStream(mOutputFile);
                                                        byte[] bytes3 = getBytes(inputStream3);
                                                        byte[] bytes = getBytes(inputStream);
                                                        videofile1 = new File(videopath);
                                                        session.createTalkingPhotoSession(bytes, bytes3, imagePath, mOutputFile.getAbsolutePath(), picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), videofile1.getAbsolutePath());
                                                    } else {
                                                        byte[] bytes = getBytes(inputStream);
                                                        session.createTalkingPhotoSession(bytes, null, imagePath, "", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), "");
                                                    }
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                // Login goes on to LoginActivity with no extras. The
                                                // data it needs is what was just written to the
                                                // session.
                                                Intent intent = new Intent(TalkingPhotoActivity.this, LoginActivity.class);
                                                startActivity(intent);

                                            }

                                            @Override
                                            public void onSuccess(String output) {
                                                FileInputStream inputStream, inputStream3 = null;
                                                dismisDialog();
                                                Log.e("Kaka", ">>>>>" + output);

                                                try {
                                                    inputStream = new FileInputStream(imageFile);
                                                    if (mOutputFile != null) {
                                                        inputStream3 = new FileInputStream(mOutputFile);
                                                        byte[] bytes3 = getBytes(inputStream3);
                                                        byte[] bytes = getBytes(inputStream);
                                                        videofile1 = new File(videopath);
                                                        session.createTalkingPhotoSession(bytes, bytes3, imagePath, mOutputFile.getAbsolutePath(), picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), videofile1.getAbsolutePath());
                                                    } else {
                                                        byte[] bytes = getBytes(inputStream);
                                                        session.createTalkingPhotoSession(bytes, null, imagePath, "", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), "");
                                                    }
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                Intent intent = new Intent(TalkingPhotoActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            }

                                        });
                                    } catch (FFmpegCommandAlreadyRunningException e) {
                                        // Handle if FFmpeg is already running
                                    }
                                }
                            });
                        } catch (FFmpegNotSupportedException e) {
                            // Handle if Device doesn't support ffmpeg
                        }
                    }
                })
                .setNegativeButton("Signup", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        File fDir = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/videos/");
                        if (!fDir.exists()) {
                            fDir.mkdir();
                        }
                        inputcode = new String[]{"-y", "-r", "15", "-i", "" + imagePath, "-i",
                                Environment.getExternalStorageDirectory() + "/Make My Photo Talk/recordings/" + recordFileName, "-vf", "scale=" + videoWidth + ":" + videoHeight, "-c:v", "libx264",
                                "-preset",
                                "fast", "-c:a", "aac", videopath};
                        final FFmpeg ffmpeg = FFmpeg.getInstance(TalkingPhotoActivity.this);
                        try {
                            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                                @Override
                                public void onSuccess() {
                                    try {
                                        setProgress();
                                        ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                                            @Override
                                            public void onFailure(String output) {
                                                // Signup records the same session data on failure
                                                // and still opens registration with a FilePicture.
                                                dismisDialog();
                                                Log.e("Kaka", ">>>>>" + output);
                                                Log.e("Kaka", ">>>>>" + output);

                                                FileInputStream inputStream, inputStream3 = null;

                                                try {
                                                    inputStream = new FileInputStream(imageFile);
                                                    if (mOutputFile != null) {
                                                        inputStream3 = new FileInputStream(mOutputFile);
                                                        byte[] bytes3 = getBytes(inputStream3);
                                                        byte[] bytes = getBytes(inputStream);
                                                        videofile1 = new File(videopath);
                                                        session.createTalkingPhotoSession(bytes, bytes3, imagePath, mOutputFile.getAbsolutePath(), picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), videofile1.getAbsolutePath());
                                                    } else {
                                                        byte[] bytes = getBytes(inputStream);
                                                        session.createTalkingPhotoSession(bytes, null, imagePath, "", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), "");
                                                    }
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                // The FilePicture carries the time-stamped name,
                                                // image, video and audio paths and the local flag,
                                                // and is sent with is_from so RegistrationActivity
                                                // receives the capture context.
                                                String id = String.valueOf(Utils.getRandomNumberInRange(3, 5));
                                                FilePicture filePicture = new FilePicture();
                                                filePicture.setFilename(picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp());
                                                filePicture.setImagename(imagePath);
                                                filePicture.setId(id);
                                                filePicture.setVideoname(videofile1.getAbsolutePath());
                                                filePicture.setAudioname(mOutputFile.getAbsolutePath());
                                                filePicture.setIslocal("1");
                                                Intent intent = new Intent(TalkingPhotoActivity.this, RegistrationActivity.class);
                                                intent.putExtra("filepicture", filePicture);
                                                intent.putExtra("is_from", "in photo take");
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onSuccess(String output) {

                                                FileInputStream inputStream, inputStream3 = null;
                                                dismisDialog();
                                                Log.e("Kaka", ">>>>>" + output);
                                                try {
                                                    inputStream = new FileInputStream(imageFile);
                                                    if (mOutputFile != null) {
                                                        inputStream3 = new FileInputStream(mOutputFile);
                                                        byte[] bytes3 = getBytes(inputStream3);
                                                        byte[] bytes = getBytes(inputStream);
                                                        videofile1 = new File(videopath);
                                                        session.createTalkingPhotoSession(bytes, bytes3, imagePath, mOutputFile.getAbsolutePath(), picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), videofile1.getAbsolutePath());
                                                    } else {
                                                        byte[] bytes = getBytes(inputStream);
                                                        session.createTalkingPhotoSession(bytes, null, imagePath, "", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), "");
                                                    }
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }

                                                String id = String.valueOf(Utils.getRandomNumberInRange(3, 5));
                                                FilePicture filePicture = new FilePicture();
                                                filePicture.setFilename(picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp());
                                                filePicture.setImagename(imagePath);
                                                filePicture.setId(id);
                                                filePicture.setVideoname(videofile1.getAbsolutePath());
                                                filePicture.setAudioname(mOutputFile.getAbsolutePath());
                                                filePicture.setIslocal("1");
                                                Intent intent = new Intent(TalkingPhotoActivity.this, RegistrationActivity.class);
                                                intent.putExtra("filepicture", filePicture);
                                                intent.putExtra("is_from", "in photo take");
                                                startActivity(intent);
                                            }
                                        });
                                    } catch (FFmpegCommandAlreadyRunningException e) {
                                        // Handle if FFmpeg is already running
                                    }
                                }
                            });
                        } catch (FFmpegNotSupportedException e) {
                            // Handle if Device doesn't support ffmpeg
                        }
                    }
                }).show();
    }

    /**
     * Final save step. In dashboard-edit mode it reads the image, from the local file or the
     * downloaded byteArray, plus the recording if there is one, and calls editFile with isFinish
     * false. Otherwise it asks whether to make another video. Both answers render with FFmpeg,
     * store everything in the session, call createFileSession and open the dashboard with a local
     * FilePicture.
     */
    public void promptDialog(String predictedImgName) {
        String apiName = "";
        String logTag = "";
        // The op name chosen here is what the server sees: editFile for a dashboard edit,
        // createFile otherwise.
        if (activit.equalsIgnoreCase("EditModeDashBoard")) {
            apiName = "editFile";
            logTag = "8 Edit";
        } else {
            apiName = "createFile";
            logTag = "2 create";
        }

        Log.d("Tag", logTag);
        if (activit.equalsIgnoreCase("EditModeDashBoard")) {
            Log.d("Tag", "9 Edit");
            int userId = Integer.parseInt(session.getUserDetails().get("userId"));
            byte[] byteArray1 = null;
            try {
                // With no local image, the bytes downloaded by RetrieveFeedTask are used. The file
                // editFile actually uploads is imagePath2, which that task also set.
                byteArray1 = (imageFile == null) ? byteArray : getBytes(new FileInputStream(imageFile));
                if (mOutputFile != null) {
                    byte[] bytes2 = getBytes(new FileInputStream(mOutputFile));
                    // The album number is 1 with a recording and 2 without. The non-empty audio
                    // path is what decides which Retrofit call editFile makes.
                    editFile(fileId, apiName, predictedImgName, userId, byteArray1, bytes2, 1, imagePath, mOutputFile.getAbsolutePath(), false);
                } else {
                    editFile(fileId, apiName, predictedImgName, userId, byteArray1, null, 2, imagePath, "", false);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.d("Tag", "10 Edit");
        } else {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(TalkingPhotoActivity.this);
            } else {
                builder = new AlertDialog.Builder(TalkingPhotoActivity.this);
            }
            builder.setTitle("Message")
                    .setMessage("Video will be uploaded shortly Do you want to create another video?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            File fDir = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/videos/");
                            if (!fDir.exists()) {
                                fDir.mkdir();
                            }
                            inputcode = new String[]{"-y", "-r", "15", "-i", "" + imagePath, "-i",
                                    Environment.getExternalStorageDirectory() + "/Make My Photo Talk/recordings/" + recordFileName, "-vf", "scale=" + videoWidth + ":" + videoHeight, "-c:v", "libx264",
                                    "-preset",
                                    "fast","-c:a", "aac",  videopath};
                            final FFmpeg ffmpeg = FFmpeg.getInstance(TalkingPhotoActivity.this);
                            try {
                                ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                                    @Override
                                    public void onSuccess() {
                                        try {
                                            setProgress();
                                            ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                                                @Override
                                                public void onFailure(String output) {
                                                    dismisDialog();
                                                    Log.e("Kaka", ">>>>>" + output);
                                                }

                                                @Override
                                                public void onSuccess(String output) {

                                                    FileInputStream inputStream, inputStream2 = null, inputStream3 = null;
                                                    dismisDialog();
                                                    Log.e("Kaka", ">>>>>" + output);
                                                    Log.d("Tag", "3 create");

                                                    SessionManager session = new SessionManager(getApplicationContext(), getApplicationContext());
                                                    try {
                                                        inputStream = new FileInputStream(imageFile);
                                                        if (mOutputFile != null) {
                                                            videofile1 = new File(videopath);
                                                            inputStream2 = new FileInputStream(videofile1);
                                                            inputStream3 = new FileInputStream(mOutputFile);
                                                            byte[] bytes2 = getBytes(inputStream2);
                                                            byte[] bytes3 = getBytes(inputStream3);
                                                            session.createTalkingPhotoSession(getBytes(inputStream), bytes3, imagePath, mOutputFile.getAbsolutePath(), picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), videofile1.getAbsolutePath());

                                                        } else {
                                                            session.createTalkingPhotoSession(getBytes(inputStream), null, imagePath, "", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), "");
                                                        }
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }

                                                    // The activity's session is named explicitly because
                                                    // a local SessionManager of the same name shadows it
                                                    // in this handler.
                                                    HashMap<String, String> user = TalkingPhotoActivity.this.session.getUserDetails();
                                                    String name = user.get("name");
                                                    userId = Integer.parseInt(user.get("userId"));
                                                    createFileSession(userId);
                                                    String id = String.valueOf(Utils.getRandomNumberInRange(3, 5));
                                                    FilePicture filePicture = new FilePicture();
                                                    filePicture.setFilename(picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp());
                                                    filePicture.setImagename(imagePath);
                                                    filePicture.setId(id);
                                                    filePicture.setVideoname(videofile1.getAbsolutePath());
                                                    filePicture.setAudioname(mOutputFile.getAbsolutePath());
                                                    filePicture.setIslocal("1");
                                                    Intent intent = new Intent(TalkingPhotoActivity.this, DashboardActivity.class);
                                                    intent.putExtra("filepicture", filePicture);
                                                    // Only the Yes answer adds local = 1; the No answer
                                                    // below opens the dashboard without it.
                                                    intent.putExtra("local", "1");
                                                    startActivity(intent);

                                                }

                                            });
                                        } catch (FFmpegCommandAlreadyRunningException e) {
                                            // Handle if FFmpeg is already running
                                        }
                                    }
                                });
                            } catch (FFmpegNotSupportedException e) {
                                // Handle if Device doesn't support ffmpeg
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // No renders and stores exactly as Yes does. The only difference is
                            // the missing local extra on the dashboard intent.
                            Log.d("Tag", "3 create");
                            File fDir = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/videos/");
                            if (!fDir.exists()) {
                                fDir.mkdir();
                            }
                            inputcode = new String[]{"-y", "-r", "15", "-i", "" + imagePath, "-i",
                                    Environment.getExternalStorageDirectory() + "/Make My Photo Talk/recordings/" + recordFileName, "-vf", "scale=" + videoWidth + ":" + videoHeight, "-c:v", "libx264",
                                    "-preset",
                                    "fast","-c:a", "aac",  videopath};
                            final FFmpeg ffmpeg = FFmpeg.getInstance(TalkingPhotoActivity.this);
                            try {
                                ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                                    @Override
                                    public void onSuccess() {
                                        try {
                                            setProgress();
                                            ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                                                @Override
                                                public void onFailure(String output) {
                                                    dismisDialog();
                                                    Log.e("Kaka", ">>>>>" + output);
                                                }

                                                @Override
                                                public void onSuccess(String output) {

                                                    FileInputStream inputStream, inputStream2 = null, inputStream3 = null;
                                                    dismisDialog();
                                                    Log.e("Kaka", ">>>>>" + output);
                                                    Log.d("Tag", "3 create");

                                                    SessionManager session = new SessionManager(getApplicationContext(), getApplicationContext());
                                                    try {
                                                        inputStream = new FileInputStream(imageFile);
                                                        if (mOutputFile != null) {
                                                            videofile1 = new File(videopath);
                                                            inputStream2 = new FileInputStream(videofile1);
                                                            inputStream3 = new FileInputStream(mOutputFile);
                                                            byte[] bytes2 = getBytes(inputStream2);
                                                            byte[] bytes3 = getBytes(inputStream3);
                                                            session.createTalkingPhotoSession(getBytes(inputStream), bytes3, imagePath, mOutputFile.getAbsolutePath(), picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), videofile1.getAbsolutePath());

                                                        } else {
                                                            session.createTalkingPhotoSession(getBytes(inputStream), null, imagePath, "", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp(), "");
                                                        }
                                                    } catch (FileNotFoundException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }

                                                    HashMap<String, String> user = TalkingPhotoActivity.this.session.getUserDetails();
                                                    String name = user.get("name");
                                                    userId = Integer.parseInt(user.get("userId"));
                                                    createFileSession(userId);
                                                    String id = String.valueOf(Utils.getRandomNumberInRange(3, 5));
                                                    FilePicture filePicture = new FilePicture();
                                                    filePicture.setFilename(picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp());
                                                    filePicture.setImagename(imagePath);
                                                    filePicture.setId(id);
                                                    filePicture.setVideoname(videofile1.getAbsolutePath());
                                                    filePicture.setAudioname(mOutputFile.getAbsolutePath());
                                                    filePicture.setIslocal("1");
                                                    Intent intent = new Intent(TalkingPhotoActivity.this, DashboardActivity.class);
                                                    intent.putExtra("filepicture", filePicture);
                                                    startActivity(intent);
                                                }

                                            });
                                        } catch (FFmpegCommandAlreadyRunningException e) {
                                            // Handle if FFmpeg is already running
                                        }
                                    }
                                });
                            } catch (FFmpegNotSupportedException e) {
                                // Handle if Device doesn't support ffmpeg
                            }
                        }
                    }).show();
        }
    }

    /**
     * Clears both name flags first, so the next submit must validate and check the name again.
     */
    private void callEditFile() {
        nameValidated = false;nameChecked = false;
        if (activit.equalsIgnoreCase("EditModeDashBoard")) {
            // flagcheckApi is set by any name edit after onCreate, by stopping a recording, by the
            // timer finishing, by submit and by an edited image. If none of these happened in
            // dashboard edit mode, nothing is uploaded and the user goes straight back to the
            // dashboard.
            if(!flagcheckApi) {
                startActivity(new Intent(TalkingPhotoActivity.this, DashboardActivity.class));
                finish();
                return;
            }
            // A null imageFile means no local copy exists yet. RetrieveFeedTask downloads the
            // image and continues to promptDialog from onPostExecute. Otherwise imagePath becomes
            // imagePath2 and promptDialog runs now.
            if (imageFile == null) {
                Log.d("Tag", "1 Edit");
                new RetrieveFeedTask().execute(imagePath);
                Log.d("Tag", "6 Edit");
                return;
            } else {
                Log.d("Tag", "7 Edit");
                imagePath2 = imagePath;
            }
        } else {
            Log.d("Tag", "1 create");
        }
        // New-photo mode, and dashboard edits with a local image, reach promptDialog directly.
        promptDialog(picNameEdit.getText().toString());
    }

    private void showMessage(String message) {
        // playLayout serves as the Snackbar anchor, so messages appear in this screen's view
        // hierarchy.
        Snackbar.make(playLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Exit confirmation. Yes opens the dashboard and finishes, dropping any recording; No only
     * closes the dialog.
     */
    private void showMessage2(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(TalkingPhotoActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        builder.setTitle("Alert");
        builder.setMessage(message);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(TalkingPhotoActivity.this, DashboardActivity.class);
               startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Not cancelable, so back and outside taps cannot close it; only Yes or No do.
        Dialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Codes 1 (camera) and 2 (gallery) need RESULT_OK, lead to EditMode and finish this screen.
     * RESULT_CROP and 3 are checked on their own afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Code", ">>>>" + resultCode);
        Log.e("Code", ">>>>" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // Sets the session edit flag to "true". onCreate reads it on the next start,
                    // and the create and edit replies set it back to "false".
                    session.editModeDashBoard("true");
                     selectedPath = Uri.fromFile(captureFile).getPath();
                    Intent intent = new Intent(this, EditMode.class);
                    intent.putExtra("image path", selectedPath);
                    intent.putExtra("Activity", "Dashboard");
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            else {
                if(requestCode == 2){
                    session.editModeDashBoard("true");
                    // data carries the picked content Uri. Its file path is looked up in
                    // MediaStore's DATA column by getPath, or by getPath1 before API 19.
                    Uri selectedImageUri = data.getData();
                    if (Build.VERSION.SDK_INT >= 19) {
                        selectedPath = getPath(selectedImageUri, TalkingPhotoActivity.this);
                    } else {
                        selectedPath = TalkingPhotoActivity.getPath1(selectedImageUri, TalkingPhotoActivity.this);
                    }

                    Intent intent = new Intent(this, EditMode.class);
                    intent.putExtra("image path", selectedPath);
                    intent.putExtra("Activity", "Dashboard");
                    startActivity(intent);
                    finish();
                }
            }
        }
        if (requestCode == RESULT_CROP) {
            if (resultCode == RESULT_OK) {
                try {
                    // A NullPointerException here, such as from missing extras or a missing "data"
                    // bitmap, falls back to loading the bitmap from the returned Uri.
                    Bundle extras = data.getExtras();
                    Bitmap selectedBitmap = (Bitmap) extras.get("data");
                    saveImage(selectedBitmap);
                } catch (NullPointerException e) {
                    Uri imageUri = data.getData();
                    try {
                        Bitmap selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        saveImage(selectedBitmap);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }


        // Runs for any result code. If PreviewActivity left temp/seconds.png, that file becomes
        // the current image and marks a change; otherwise the original imagePath is decoded and
        // shown again.
        if(requestCode == 3){
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(true);
            String path = Environment.getExternalStorageDirectory()+"/Make My Photo Talk/temp/seconds.png";
            File file1 = new File(path);
            Bitmap bimapPhoto;
            if (!file1.exists()){
                BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                bimapPhoto = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
            } else  {
                imagePath = path;
                imageFile = file1;
                flagcheckApi = true;
                BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                bimapPhoto = BitmapFactory.decodeFile(path, bmpFactoryOptions);
            }
            imgPic.setImageBitmap(bimapPhoto);
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the hidden .temp folder under a time-stamped
     * name, then opens EditMode on that file and finishes. On a write error it logs and stays on
     * this screen.
     */
    private void saveImage(Bitmap finalBitmap) {

        File myDir = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/.temp/");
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
            Intent intent = new Intent(TalkingPhotoActivity.this, EditMode.class);
            intent.putExtra("image path", file.getAbsolutePath());
            intent.putExtra("Activity", "Dashboard");
            startActivity(intent);
            finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for a null Uri. It returns the DATA column of the first row when the query
     * gives a cursor, and the Uri's own path when it gives null.
     */
    public static String getPath(Uri contentUrii, Activity context) {
        if (contentUrii == null) {
            return null;
        }
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.managedQuery(contentUrii, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow((MediaStore.Images.Media.DATA));
            cursor.moveToFirst();
            res = cursor.getString(column_index);
        } else {
            res = contentUrii.getPath();
        }
        return res;
    }


    /**
     * Same DATA lookup as getPath, for older API levels, but without the null checks.
     */
    public static String getPath1(Uri uri, Activity activity) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Reads the stored talking-photo entries back and decodes the image and audio text to bytes. A
     * null image entry, or an empty or null audio entry, is skipped. Without stored data it only
     * queries the flag.
     */
    private void createFileSession(int userId) {
        SessionManager session = new SessionManager(getApplicationContext(), getApplicationContext());
        boolean isTalkingPhoto = session.isTalkingPhoto();
        if (isTalkingPhoto) {
            HashMap<String, String> talkingPhoto = session.getTalkingPhotoDetails();
            String tImageBytes = talkingPhoto.get("bytes1");
            String tAudioBytes = talkingPhoto.get("bytes2");
            String tImagePath1 = talkingPhoto.get("path1");
            String tAudioPath = talkingPhoto.get("path2");
            String fname = talkingPhoto.get("fname");

            if (tImageBytes != null) {
                // The stored text has to be encoded with the same flag.
                byte[] imageBytes = Base64.decode(tImageBytes, Base64.DEFAULT);
            }

            if (!TextUtils.isEmpty(tAudioBytes)) {
                byte[] audioBytes = Base64.decode(tAudioBytes, Base64.DEFAULT);
            }
        } else {
            session.isTalkingPhoto();
        }
    }


    /**
     * Posts a multipart form with op, name and userid, plus the album image as a JPEG part named
     * after the current millis. The reply is parsed only to check that it is JSON and is then
     * shown as a toast.
     */
    private void createAlbum(String op, String albumName, int userId, final byte[] albumImage, String albumImagePath) {

        final ProgressDialog loadingDialog = new ProgressDialog(TalkingPhotoActivity.this);
        loadingDialog.show();
        loadingDialog.setMessage("Please wait. We are creating your talking photo!");

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://www.app-server.example/webservice_new/", new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                Log.e("createalbum", resultResponse);
                try {
                    loadingDialog.dismiss();
                    new JSONObject(resultResponse);
                    Log.e("createalbum", resultResponse);
                    Toast.makeText(TalkingPhotoActivity.this, "" + resultResponse, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Log.d("Tag", error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("op", op);
                params.put("name", albumName);
                params.put("userid", "" + userId);
                return params;
            }

            @Override
            protected Map<String, DataPart> getDataParts() {
                Map<String, DataPart> params = new HashMap<String, DataPart>();
                params.put("albumimage", new DataPart(System.currentTimeMillis() + "_image.jpg", albumImage, "image/jpeg"));
                return params;
            }
        };

        // The retry policy gets an initial timeout of 0 ms with Volley's default retry count and
        // backoff multiplier.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // add the request object to the queue to be executed
        VolleySingleton.getInstance(TalkingPhotoActivity.this).addToRequestQueue(multipartRequest);
    }


    /**
     * Same multipart post as createFile but without a progress dialog. The image goes as
     * createfile and the audio, when present, as an audio/mpeg part. Whatever the status, the
     * talking-photo data in the given session is cleared.
     */
    private void createFile_new(String op, String filename, int userId, final byte[] image1, final byte[] audio1, int AlbumNumber, String albumId, String albumName, boolean isFinish, final SessionManager session) {

        ApiService api = RetrofitClient.getClient().create(ApiService.class);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://www.app-server.example/webservice_new/", new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                String status = "";
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    Log.e("updateuserdetail", resultResponse);
                    status = result.optString("status");
                    if (status.equalsIgnoreCase("1")) {
                        session.clearTalkingPhotoData();

                    }else{
                        session.clearTalkingPhotoData();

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
                Map<String, String> params = new HashMap<String, String>();
                params.put("op", op);

                params.put("filename", filename);
                params.put("userid", "" + userId);
                params.put("albumid", "");
                // Without audio bytes an empty audio field is sent instead of a file part.
                if(audio1 == null){
                    params.put("audio", "");
                }

                return params;
            }

            @Override
            protected Map<String, DataPart> getDataParts() {
                Map<String, DataPart> params = new HashMap<String, DataPart>();
                long imagename = System.currentTimeMillis();
                long audioname = System.currentTimeMillis();
                params.put("createfile", new DataPart(imagename + "_image.jpg", image1, "image/jpeg"));
                if(audio1 != null) {
                    params.put("audio", new DataPart(audioname + "_audio.mp3", audio1, "audio/mpeg"));
                }
                return params;
            }
        };

        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // add the request object to the queue to be executed
        VolleySingleton.getInstance(TalkingPhotoActivity.this).addToRequestQueue(multipartRequest);


    }

    /**
     * Volley multipart upload that creates a file or, in dashboard-edit mode, updates one. On
     * status 1 with isFinish false it returns to the dashboard. With isFinish true it deletes the
     * cache "altered" folder and the local image, then opens ImageShareActivity with the id and
     * the image and audio addresses. Status 0 shows the server message.
     */
    private void createFile(String op, String filename, int userId, final byte[] image1, final byte[] audio1, int AlbumNumber, String albumId, String albumName, boolean isFinish) {

        ApiService api = RetrofitClient.getClient().create(ApiService.class);

        final ProgressDialog loadingDialog = new ProgressDialog(TalkingPhotoActivity.this);
        loadingDialog.show();
        // The message depends on the session flag or the mode: "Updating.." for edits, the
        // creation text otherwise.
        loadingDialog.setMessage(session.isEditDashBoard().equalsIgnoreCase("true") || activit.equalsIgnoreCase("EditModeDashboard") ? "Updating..":"Please wait. We are creating your talking photo!");

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://www.app-server.example/webservice_new/", new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                String status = "";
                try {


                    // Cleared before parsing, so even a reply that fails to parse ends edit mode
                    // in the session.
                    session.editModeDashBoard("false");
                    loadingDialog.dismiss();
                    JSONObject result = new JSONObject(resultResponse);
                    status = result.optString("status");
                    String message = result.optString("message");

                    if (status.equalsIgnoreCase("1")) {
                        String imgName = "";
                        String audioName = "";
                        if (!isFinish) {
                            Intent intent = new Intent(TalkingPhotoActivity.this, DashboardActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            deleteRecursive(new File(getApplicationContext().getCacheDir(), "altered"));
                            deleteRecursive(new File(imagePath));
                            // Worked trace of the extraction: the text
                            // {"status":"1","data":{"imagename":"p.jpg","audioname":"a.m4a"}} has
                            // its braces renamed and is split on "start" into "",
                            // "\"status\":\"1\",\"data\":" and the rest. Element 2 gets its braces
                            // back and a leading "{", giving
                            // {"imagename":"p.jpg","audioname":"a.m4a"}}.
                            if (op.equalsIgnoreCase("editFile")) {
                                // Take the second JSON object out of the response text
                                resultResponse = "{" + resultResponse.toString()
                                        .replace("{", "start")
                                        .replace("}", "end")
                                        .split("start")[2].replace("start", "{").replace("end", "}");

                                result = new JSONObject(resultResponse);
                                // Relative names get RetrofitClient's base addresses, so "p.jpg"
                                // becomes imageBaseUrl + "p.jpg". Names that already start with
                                // https are used as they are.
                                if (!result.optString("imagename").startsWith("https")) {
                                    imgName = RetrofitClient.imageBaseUrl + result.optString("imagename");
                                    audioName = RetrofitClient.audioBaseUrl + result.optString("audioname");
                                } else {
                                    imgName = result.optString("imagename");
                                    audioName = result.optString("audioname");
                                }
                            } else {
                                imgName = result.optString("imagename");
                                audioName = result.optString("audioname");
                                // For a create, the server's new id replaces fileId before it is
                                // passed on.
                                fileId = result.optString("id");
                            }
                            Intent intent = new Intent(TalkingPhotoActivity.this, ImageShareActivity.class);
                            intent.putExtra("fileId", "" + fileId);
                            intent.putExtra("path", "" + imgName);
                            intent.putExtra("audiopath", "" + audioName);
                            intent.putExtra("imagename", "" + picNameEdit.getText().toString());
                            startActivity(intent);
                            finish();
                        }

                    } else if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(TalkingPhotoActivity.this, "" + message, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                Log.d("System out", "createFile is " + op);
                params.put("op", op);

                // In dashboard-edit mode, missing bytes are replaced by the existing server paths.
                // When neither image nor audio bytes are given, update_nameonly=1 marks a
                // name-only update.
                if (activit.equalsIgnoreCase("EditModeDashBoard")) {
                    params.put("fileid", fileId);
                    if (image1 == null) {
                        params.put("createfile", imagePath);
                    }
                    if (audio1 == null) {
                        params.put("audio", audioPathEdit);
                    }
                    if (image1 == null && audio1 == null) {
                        params.put("update_nameonly", "1");
                    }
                } else {
                    params.put("albumid", "");
                    if (audio1 == null) {
                        params.put("audio", "");
                    }
                }


                params.put("filename", filename);
                params.put("userid", "" + userId);

                return params;
            }

            @Override
            protected Map<String, DataPart> getDataParts() {
                Map<String, DataPart> params = new HashMap<String, DataPart>();
                // Both part names come from the same current millis value, told apart by their
                // suffixes.
                long imagename = System.currentTimeMillis();
                long audioname = System.currentTimeMillis();
                if (image1 != null) {
                    params.put("createfile", new DataPart(imagename + "_image.jpg", image1, "image/jpeg"));
                }
                if (audio1 != null) {
                    params.put("audio", new DataPart(audioname + "_audio.m4a", audio1, "audio/m4a"));
                }
                return params;
            }
        };

        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // add the request object to the queue to be executed
        VolleySingleton.getInstance(TalkingPhotoActivity.this).addToRequestQueue(multipartRequest);


    }


    /**
     * Retrofit upload for dashboard edits. The image part comes from imagePath2 and the audio part
     * from audioPath, each only when the file exists. On status 1 the DatabaseHelper row for
     * fileId is updated or inserted with the audio path, and the user goes to the dashboard
     * (isFinish false) or to ImageShareActivity.
     */
    private void editFile(String fileId, String op, String filename, int userId, final byte[] image1, final byte[]  audio1, int AlbumNumber, String localImagePath, String audioPath, boolean isFinish) {

        final ProgressDialog loadingDialog = new ProgressDialog(TalkingPhotoActivity.this);
        loadingDialog.show();
        loadingDialog.setMessage(session.isEditDashBoard().equalsIgnoreCase("true") || activit.equalsIgnoreCase("EditModeDashboard") ? "Updating..":"Please wait. We are creating your talking photo!");

        MultipartBody.Part filePart = null;
        MultipartBody.Part audiofilePart = null;

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        // When imagePath2 is empty, File("") does not exist, so filePart stays null and the call
        // goes out without an image file.
        File file = new File(imagePath2);
        if (file.exists()) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                // The file is opened for writing only after it has been decoded, because opening
                // it empties it before the JPEG at quality 80 is written back.
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                filePart = prepareFilePart("createfile", file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(audioPath)) {
            multipartBodyBuilder = new MultipartBody.Builder();
            file = new File(audioPath);
            if (file.exists()) {
                audiofilePart = prepareFilePart("audio", file.getAbsolutePath());
            }
        }

        ApiService api = RetrofitClient.getClient().create(ApiService.class);

        Call<CreateFileModal> call = null;
        // An empty recording path selects editFile2 without an audio part; otherwise editFile
        // carries both parts.
        if(TextUtils.isEmpty(audioPath)){
            call = api.editFile2(op, filename, String.valueOf(userId) , fileId, "" , filePart);
        }else if(!TextUtils.isEmpty(audioPath)) {
            call = api.editFile(op, filename, String.valueOf(userId) , fileId, "" , filePart, audiofilePart);
        }

        // finally, execute the request
        Log.d("Tag", call.request().url().toString());
        call.enqueue(new Callback<CreateFileModal>() {

            @Override
            public void onResponse(Call<CreateFileModal> call, Response<CreateFileModal> response) {
                try {
                    if (response.code() == 200) {

                        createFileResult = response.body();
                        String jsonInString2 = response.body().toString();
                        Log.d("fdfd", jsonInString2);
                        response.body().toString();
                        session.editModeDashBoard("false");
                        loadingDialog.dismiss();
                        // A reply with no status is taken as a name message and shown behind
                        // "Photo name is ".
                        if (createFileResult.getStatus() == null) {
                            String message = createFileResult.getMessage();
                            showMessage("Photo name is " + message);
                        }
                        if (createFileResult.getStatus() != null) {
                            int status1 = createFileResult.getStatus();


                            if (status1 == 1) {
                                // Keeps one row per file id: an existing row gets the new audio
                                // path and a new id gets a row. Without audio nothing is written.
                                if(dbHelper.CheckIsDataAlreadyInDBorNot(fileId)) {
                                    if (!TextUtils.isEmpty(audioPath)) {
                                        dbHelper.updateData(fileId, audioPath);
                                    }
                                }else{
                                    if (!TextUtils.isEmpty(audioPath)){
                                        dbHelper.insertData(fileId, audioPath);
                                    }
                                }
                                String imgName = "";
                                String audioName = "";
                                if (!isFinish) {
                                    Intent intent = new Intent(TalkingPhotoActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    deleteRecursive(new File(getApplicationContext().getCacheDir(), "altered"));
                                    deleteRecursive(new File(imagePath));
                                    // Same extraction as in createFile, here applied to the
                                    // toString of the reply body.
                                    if (op.equalsIgnoreCase("editFile")) {
                                        // Take the second JSON object out of the response text
                                        jsonInString2 = "{" + jsonInString2.toString()
                                                .replace("{", "start")
                                                .replace("}", "end")
                                                .split("start")[2].replace("start", "{").replace("end", "}");

                                        JSONObject  result = new JSONObject(jsonInString2);
                                        if (!result.optString("imagename").startsWith("https")) {
                                            imgName = RetrofitClient.imageBaseUrl + result.optString("imagename");
                                            audioName = RetrofitClient.audioBaseUrl + result.optString("audioname");
                                        } else {
                                            imgName = result.optString("imagename");
                                            audioName = result.optString("audioname");
                                        }
                                    } else {
                                        imgName = createFileResult.getImagename();
                                        audioName = createFileResult.getAudioname();
                                        TalkingPhotoActivity.this.fileId = createFileResult.getId();
                                    }

                                    Intent intent = new Intent(TalkingPhotoActivity.this, ImageShareActivity.class);
                                    intent.putExtra("fileId", "" + TalkingPhotoActivity.this.fileId);
                                    intent.putExtra("path", "" + imgName);
                                    intent.putExtra("audiopath", "" + audioName);
                                    intent.putExtra("imagename", "" + picNameEdit.getText().toString());
                                    startActivity(intent);
                                    finish();
                                }

                            } else if (status1 == 0) {
                                Toast.makeText(TalkingPhotoActivity.this, "" + createFileResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // A non-200 reply closes the dialog and shows the error field of the JSON
                        // error body, if it has one.
                        loadingDialog.dismiss();
                        try {
                            String errorBody = response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(errorBody);
                            if (jsonObject.has("error")) {
                                showMessage(jsonObject.get("error").toString());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CreateFileModal> call, Throwable t) {
                try {

                    // A network failure closes the dialog and asks the user to retry later; name
                    // flags and session are left as they were.
                    loadingDialog.dismiss();
                    Log.d("Response", t.getMessage().toString());
                    showMessage("Please try again after some time.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Retrofit create. The image at imagePath is re-encoded in place as JPEG 80 and always
     * attached, while audio and video parts are added when their paths point at files. Without an
     * audio path createFile2 sends only the image. On status 1 the new id and audio path go into
     * DatabaseHelper before the same dashboard or ImageShareActivity routing as editFile.
     */
    private void createFile2(String op, String filename, int userId, final byte[] image1, final byte[]  audio1, int AlbumNumber, String albumName, String audioPath, boolean isFinish, String videoPath) {

        final ProgressDialog loadingDialog = new ProgressDialog(TalkingPhotoActivity.this);
        loadingDialog.show();
        loadingDialog.setMessage(session.isEditDashBoard().equalsIgnoreCase("true") || activit.equalsIgnoreCase("EditModeDashboard") ? "Updating..":"Please wait. We are creating your talking photo!");

        MultipartBody.Part audiofilePart = null;
        MultipartBody.Part filePart = null;
        MultipartBody.Part videoFilePart = null;

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        File file = new File(imagePath);
        if (file.exists()) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                // The stream is opened only after decodeFile has read the file, since opening it
                // empties the file before the JPEG is written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(file));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        filePart = prepareFilePart("createfile", file.getAbsolutePath());

        if(!TextUtils.isEmpty(audioPath)) {

            multipartBodyBuilder = new MultipartBody.Builder();
            file = new File(audioPath);
            if (file.exists()) {
                audiofilePart = prepareFilePart("audio", file.getAbsolutePath());
            }
        }
        if(!TextUtils.isEmpty(videoPath)) {

            multipartBodyBuilder = new MultipartBody.Builder();
            file = new File(videoPath);
            if (file.exists()) {
                videoFilePart = prepareFilePart("video", file.getPath());
            }
        }

        ApiService api = RetrofitClient.getClient().create(ApiService.class);

        Call<CreateFileModal> call = null;
        if(TextUtils.isEmpty(audioPath)){
            call = api.createFile2(op, filename, String.valueOf(userId) , "" , filePart);
        }else{
            call = api.createFile(op, filename, String.valueOf(userId) , "" , filePart, audiofilePart, videoFilePart);
        }
        // finally, execute the request
        Log.d("Tag", call.request().url().toString());
        call.enqueue(new Callback<CreateFileModal>() {

            @Override
            public void onResponse(Call<CreateFileModal> call, Response<CreateFileModal> response) {
                try {
                    // The edit flag is cleared and the dialog closed before the status code is
                    // checked, so error replies also end edit mode.
                    session.editModeDashBoard("false");
                    loadingDialog.dismiss();
                    if (response.code() == 200) {

                        createFileResult = response.body();
                        String jsonInString2 = response.body().toString();
                        if (createFileResult.getStatus() == null) {
                            String message = createFileResult.getMessage();
                            showMessage("Photo name is " + message);
                        }
                        if (createFileResult.getStatus() != null) {
                            int status1 = createFileResult.getStatus();


                            if (status1 == 1) {
                                if (!TextUtils.isEmpty(audioPath)) {
                                    dbHelper.insertData(createFileResult.getId(), audioPath);
                                }

                                String imgName = "";
                                String audioName = "";
                                if (!isFinish) {
                                    Intent intent = new Intent(TalkingPhotoActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    deleteRecursive(new File(getApplicationContext().getCacheDir(), "altered"));
                                    deleteRecursive(new File(imagePath));
                                    if (op.equalsIgnoreCase("editFile")) {
                                        // Take the second JSON object out of the response text
                                        jsonInString2 = "{" + jsonInString2.toString()
                                                .replace("{", "start")
                                                .replace("}", "end")
                                                .split("start")[2].replace("start", "{").replace("end", "}");

                                        JSONObject  result = new JSONObject(jsonInString2);
                                        if (!result.optString("imagename").startsWith("https")) {
                                            imgName = RetrofitClient.imageBaseUrl + result.optString("imagename");
                                            audioName = RetrofitClient.audioBaseUrl + result.optString("audioname");
                                        } else {
                                            imgName = result.optString("imagename");
                                            audioName = result.optString("audioname");
                                        }
                                    } else {
                                        imgName = createFileResult.getImagename();
                                        audioName = createFileResult.getAudioname();
                                        fileId = createFileResult.getId();
                                    }
                                    Intent intent = new Intent(TalkingPhotoActivity.this, ImageShareActivity.class);
                                    intent.putExtra("fileId", "" + fileId);
                                    intent.putExtra("path", "" + imgName);
                                    intent.putExtra("audiopath", "" + audioName);
                                    intent.putExtra("imagename", "" + picNameEdit.getText().toString());
                                    startActivity(intent);
                                    finish();
                                }

                            } else if (status1 == 0) {
                                Toast.makeText(TalkingPhotoActivity.this, "" + createFileResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        try {
                            String errorBody = response.errorBody().string();

                            JSONObject jsonObject = new JSONObject(errorBody);
                            if (jsonObject.has("error")) {
                                showMessage(jsonObject.get("error").toString());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CreateFileModal> call, Throwable t) {
                try {

                    loadingDialog.dismiss();
                    Log.d("Response", t.getMessage().toString());
                    showMessage("Please try again after some time.");
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Downloads the server image for a dashboard edit off the main thread and writes a local copy,
     * so editFile has a file to upload and promptDialog has bytes.
     */
    @SuppressLint("StaticFieldLeak")
    public class RetrieveFeedTask extends AsyncTask<String, Void, byte[]> {

        /**
         * Created together with the task, so it must be constructed on the main thread, where
         * callEditFile does create it.
         */
        ProgressDialog loadingDialog = new ProgressDialog(TalkingPhotoActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
            loadingDialog.setMessage("Loading...");
            Log.d("Tag", "2 Edit");
        }

        @Override
        protected byte[] doInBackground(String... urls) {
            Bitmap bitmap = null;

            try {
                Log.d("Tag", "3 Edit");
                // Opens the imagePath field rather than urls[0]. callEditFile passes that same
                // value, so the two agree.
                InputStream in = new URL(imagePath).openConnection().getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Re-encoded as JPEG at quality 80 whatever the server format was, and kept in
                // byteArray for promptDialog.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                byteArray = bos.toByteArray();

                File myDir = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/.temp/");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                String timeStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());

                String fname = "picture_" + timeStamp + ".jpg";
                // Time-stamped name in the hidden .temp folder; its path becomes imagePath2 once
                // the bytes are written.
                File tempFile = new File(myDir, fname);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(tempFile);
                    out.write(byteArray);
                    imagePath2 = tempFile.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // If the stream never opened, out is null and close throws. That is caught and
                    // the task returns null, so onPostExecute shows the retry message.
                    try {
                        out.close();
                        Log.d("Tag", "4 Edit");
                    } catch (Exception e) {

                        return null;
                    }

                }
            } catch (Exception e) {
                // A bad URL, a failed read, or an image that cannot be decoded (making bitmap
                // null) all end up here and return null.
                return null;
            }
            return byteArray;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            // Only a non-null result continues to promptDialog; a failed download is told.
            loadingDialog.dismiss();
            if (result == null) {
                showMessage("Please try again after some time.");
            } else {
                byteArray = result;
                Log.d("Tag", "5 Edit");
                promptDialog(picNameEdit.getText().toString());
            }
        }
    }

    /**
     * Hides the keyboard for the focused view's window, so the activity needs a focused view when
     * this is called.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * A touch that starts while the keyboard is taking text counts as leaving the name field. The
     * keyboard hides and, when online, the name is checked as with the Done key, or the empty-name
     * hint shows for five seconds. The event then goes on to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // check if its the MotionEvent.ACTION_DOWN
     if (ev.getAction() == MotionEvent.ACTION_DOWN && ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isAcceptingText()) {
           hideSoftKeyboard(this);
            if(connectionManager.isNetworkAvailable()) {
                if (picNameEdit.getText().toString().length() > 0 ) {
                    if (activit.equalsIgnoreCase("EditModeDashBoard") && picNameEdit.getText().toString().equalsIgnoreCase(LogHelper.getNameWithoutTimestamp(session.geteditname()))) {
                        nameChecked = true;
                    }
                    if (!nameChecked) {
                        checkName("checkFile", picNameEdit.getText().toString() + "@" + LogHelper.getCurrentTimeStamp());
                    }
                } else if (picNameEdit.getText().toString().length() <= 0) {
                    messageView.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            messageView.setVisibility(View.GONE);
                        }
                    };
                    handler.postDelayed(r, 5000);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Posts op, user id and the time-stamped name. "success" sets nameChecked and, if submit
     * already validated, continues to callEditFile. "already exists.." shows a message and clears
     * both flags, as a network failure does. Any other message leaves the flags as they were.
     */
    private void checkName(final String op, final String fileName) {
        try {

                // A missing or non-numeric id throws here, and the outer catch ends the check
                // without any message.
                int  userId = Integer.parseInt(session.getUserDetails().get("userId"));
            if (CommonUtils.isEmpty(String.valueOf(userId))) {
                Toast.makeText(TalkingPhotoActivity.this, "Please Login to upload", Toast.LENGTH_SHORT).show();

            } else {
                final ProgressDialog loadingDialog = new ProgressDialog(TalkingPhotoActivity.this);
                loadingDialog.show();
                loadingDialog.setMessage("Checking Name.");

                ApiService apiService = RetrofitClient.getClient().create(ApiService.class);

                checkFileNameCredentials checkFileNameCredentials = new checkFileNameCredentials();
                checkFileNameCredentials.op = op;
                checkFileNameCredentials.userid = userId;
                checkFileNameCredentials.filename = fileName.toString();


                 Call<CheckFileNameModal> call = apiService.checkName(checkFileNameCredentials);


                Log.d("Tag", call.request().url().toString());

                call.enqueue(new Callback<CheckFileNameModal>() {
                    @Override
                    public void onResponse(Call<CheckFileNameModal> call, Response<CheckFileNameModal> response) {
                        loadingDialog.dismiss();
                        int statusCode = response.code();
                        try {
                            if (statusCode == 200) {
                                CheckFileNameModal checkFileNameModal = response.body();

                                Log.e("responce", ">>>>>>>>>>>" + new Gson().toJson(response.body()));
                                // Both server messages are matched case-insensitively and must
                                // equal the whole text, including the two dots of "already
                                // exists..".
                                if (checkFileNameModal.getMessage().toString().equalsIgnoreCase("success")) {
                                    nameChecked = true;
                                    if(nameValidated){
                                        callEditFile();
                                    }
                                } else if (checkFileNameModal.getMessage().toString().equalsIgnoreCase("already exists..")) {
                                    TalkingPhotoActivity.this.showMessage("Photo name is already exist, please choose other name.");
                                    nameChecked = false;nameValidated = false;
                                }


                            } else {
                                String errorBody = response.errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorBody);
                                if (jsonObject.has("error")) {
                                    TalkingPhotoActivity.this.showMessage(jsonObject.get("error").toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckFileNameModal> call, Throwable t) {
                        loadingDialog.dismiss();
                        nameChecked = false;nameValidated = false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The MIME type comes from the extension: "/x/picture_1.jpg" gives "jpg" and then
     * "image/jpeg". The part keeps the file's own name.
     */
    private MultipartBody.Part prepareFilePart(String partName, String path) {
        File file = new File(path);

        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        // create RequestBody instance from file
        RequestBody requestBody = RequestBody.create(MediaType.parse(extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    /**
     * Only logs a denial; the action that asked is not retried, so the user taps again. Indexes 0
     * to 2 follow the order requested: storage, camera, audio.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if (requestCode==PERMISSIONS_MULTIPLE_REQUEST) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                Log.e("permission","permision denied");
            }
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, then closes the stream. Example: a
     * 2500-byte file is read as 1024, 1024 and 452 bytes, then -1.
     */
    private byte[] getBytes(InputStream inputStream) throws IOException {
        // Grows in memory to the full stream size, so a large video read through here is held
        // whole.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int len = inputStream.read(buffer);
            if (len == -1) {
                inputStream.close();
                return byteBuffer.toByteArray();
            }
            byteBuffer.write(buffer, 0, len);
        }
    }

    /**
     * Decodes the Uri's content and re-encodes it as JPEG at quality 80. An unopenable Uri gives
     * null.
     */
    public byte[] convertImageToByte(Uri uri){
        byte[] data = null;
        try {
            ContentResolver cr = this.getBaseContext().getContentResolver();
            InputStream inputStream = cr.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            data = baos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size and places the logo at the
     * bottom right, scaled to a tenth of the image height. For a 1000 by 800 source and a 400 by
     * 200 logo, scale is 80 / 200 = 0.4, the logo becomes 160 by 80, and it is drawn at (840,
     * 720).
     */
    public static Bitmap addWatermark(Resources resources, Bitmap source) {
        int w, h;
        Canvas c;
        Paint paint;
        Bitmap bmp, watermark;
        Matrix matrix;
        float scale;
        RectF r;

        w = source.getWidth();
        h = source.getHeight();

        // Create the new bitmap
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
// Copy the original bitmap into the new one
        c = new Canvas(bmp);
        c.drawBitmap(source, 0, 0, paint);
// Load the watermark
        watermark = BitmapFactory.decodeResource(resources, com.elrotia.aniruddhamalpani.R.drawable.tralogot);

// Scale the watermark to be approximately to 10% of the source image height
        scale = (float) (((float) h * 0.10) / (float) watermark.getHeight());

// Create the matrix
        matrix = new Matrix();
        matrix.postScale(scale, scale);

// Determine the post-scaled size of the watermark
        r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        // mapRect gives the logo's size after scaling, which is then used to line up its
        // bottom-right corner with the image's.
        matrix.mapRect(r);

// Move the watermark to the bottom right corner
        matrix.postTranslate(w - r.width(), h - r.height());

// Draw the watermark
        c.drawBitmap(watermark, matrix, paint);
// Free up the bitmap memory
        watermark.recycle();

        return bmp;
    }

    /**
     * The sheet is built for guest or logged-in use. setCancelable(false) blocks back and outside
     * taps, so the user must choose an item, which arrives in onItemClick.
     */
    public void showBottomSheet() {
        ActionBottomDialogFragment addPhotoBottomDialogFragment;
        if (session.isLoggedIn()) {
            addPhotoBottomDialogFragment =
                    ActionBottomDialogFragment.newInstance(true);
        }else{
            addPhotoBottomDialogFragment =
                    ActionBottomDialogFragment.newInstance(false);
        }
        addPhotoBottomDialogFragment.setCancelable(false);
        addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                "ActionBottomDialog");
    }
    //Full Screen Call
    public void FullScreencall() {
        // From API 12 to 18 the View.GONE constant is passed as the flag value. From API 19 sticky
        // immersive mode hides the navigation bar until the user swipes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    /**
     * Shown only to logged-in users while the session flag is set. Touching the intro image
     * dismisses it and clears the flag, so it appears once.
     */
    private void loadIntro2() {
        if(session.isLoggedIn()) {
            if (session.isIntroShownTalkingPhoto2()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TalkingPhotoActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View introView = inflater.inflate(R.layout.dialog_dashboard_intro, null);
                final ImageView imageViewIntro = introView.findViewById(R.id.intro1);
                final ImageView imageViewIntro2 = introView.findViewById(R.id.intro2);
                builder.setView(introView);
                final Dialog dialog = builder.create();
                imageViewIntro.setImageResource(R.drawable.intro5);
                imageViewIntro2.setVisibility(View.GONE);
                imageViewIntro.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        dialog.dismiss();
                        session.editIntroShownTalkingPhoto2(false);
                        return true;
                    }
                });
                // requestFeature has to come before the dialog is shown, because showing it
                // installs its content.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));

                dialog.show();
            }
        }
    }
    /**
     * New-photo counterpart of loadIntro2. It shows the coach screen in the second image view,
     * hides the first, and clears its own session flag on touch.
     */
    private void loadIntro() {

        if(session.isLoggedIn()) {
            if (session.isIntroShownTalkingPhoto()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TalkingPhotoActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View introView = inflater.inflate(R.layout.dialog_dashboard_intro, null);
                final ImageView imageViewIntro = introView.findViewById(R.id.intro1);
                final ImageView imageViewIntro2 = introView.findViewById(R.id.intro2);
                builder.setView(introView);
                final Dialog dialog = builder.create();
                imageViewIntro2.setImageResource(R.drawable.coachscreen);
                imageViewIntro.setVisibility(View.GONE);
                imageViewIntro2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        dialog.dismiss();
                        session.editIntroShownTalkingPhoto(false);
                        return true;
                    }
                });
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));

                dialog.show();
            }
        }
    }
    /**
     * Replaces the default back action with the exit confirmation, so leaving needs the Yes
     * button.
     */
    @Override
    public void onBackPressed() {
        showMessage2("Do you really want to exit? The changes made will not get saved.");
    }

    /**
     * Asks the system crop action for a square 1000 by 1000 bitmap returned in the result, handled
     * in onActivityResult under RESULT_CROP. Devices without that action get a toast.
     */
    private void performCrop(String picUri) {
        try {
            //Start Crop Activity

            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            // indicate image type and Uri
            File f = new File(picUri);
            Uri contentUri = Uri.fromFile(f);

            cropIntent.setDataAndType(contentUri, "image/*");
            // set crop properties
            cropIntent.putExtra("crop", "true");
            // indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            // indicate output X and Y
            cropIntent.putExtra("outputX", 1000);
            cropIntent.putExtra("outputY", 1000);

            cropIntent.putExtra("scale", false);
            // retrieve data on return
            cropIntent.putExtra("return-data", true);

            // start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, RESULT_CROP);
        }
        // respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            // display an error message
            String errorMessage = "your device doesn't support the crop action!";
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Depth first: children are deleted before their folder, since File.delete removes a folder
     * only when it is empty.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }
    /**
     * Looks up the platform dimension by name for the given orientation. getIdentifier returns 0
     * when the resource is missing, which gives 0 pixels.
     */
    private int getNavigationBarHeight(Context context, int orientation) {
        Resources resources = context.getResources();

        int id = resources.getIdentifier(
                orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    private void setNavigationBarVisibility(boolean visible) {
        // true hides both the navigation and status bars and records false; false changes no flags
        // and records true.
        if (visible) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

            navigationBarVisible = false;
        } else {
            navigationBarVisible = true;
        }

    }

    /**
     * Shows a toast naming itself, then hides the navigation and status bars.
     */
    private void hideNavigationBar() {
        Toast.makeText(getApplicationContext(), "hideNavigationBar()", Toast.LENGTH_SHORT).show();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Dashboard-edit mode loads imagePath, which may be a URL, through Glide and leaves the video
     * size alone. Otherwise an existing local file is decoded at full size, shown, and the video
     * size is fixed at 864 by 1080.
     */
    private void updateImage(File imgFile) {
        if (activit.equalsIgnoreCase("EditModeDashBoard")) {
            Glide.with(TalkingPhotoActivity.this)
                    .load(imagePath)
                    .into(imgPic);
        } else {
            Log.d("Tag", imgFile.getAbsolutePath());
            if (imgFile.exists()) {
                BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                Bitmap bimapPhoto = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bmpFactoryOptions);
                videoHeight = 1080;
                videoWidth = 864;
                Log.e("hw", ">>>>>>>" + videoWidth + " " + videoHeight);
                imgPic.setImageBitmap(bimapPhoto);
            }
        }
    }

    /**
     * Runs an FFmpeg command directly, without calling loadBinary first. Only progress lines are
     * logged, and an already-running command is ignored.
     */
    public void compile(final Context context,final String[] input){
        final FFmpeg ffmpeg = FFmpeg.getInstance(context);
        try {
            ffmpeg.execute(input, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {

                }

                @Override
                public void onProgress(String s) {
                    Log.e("progress", ">>>" + s);
                }

                @Override
                public void onSuccess(String s) {


                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }

    /**
     * Each call creates a new non-cancelable dialog in the shared field, so dismisDialog closes
     * only the most recent one.
     */
    private void setProgress(){
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Does nothing when no dialog exists or it is already hidden, so both FFmpeg outcomes can call
     * it.
     */
    private void dismisDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
