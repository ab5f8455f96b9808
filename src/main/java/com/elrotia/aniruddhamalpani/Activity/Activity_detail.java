/*
 * Plays one recorded item passed in as a FilePicture and lets the user share it from a bottom
 * sheet. onCreate reads the dashboard, notupload and filePicture extras, sets up the player and
 * listens for a local broadcast that can swap the item's video and image names. Choosing Share
 * runs a chain of steps: the video is downloaded or taken from local storage, re-encoded to 30 fps
 * by ConvertVideo or ConvertVideo1, stamped with a logo by ConvertVideo2 and handed to the system
 * chooser by Sharevideo, with a progress dialog while it works. The other choices load the
 * thumbnail with Picasso and share it with a link through shareImage, but only once notupload is
 * empty.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.elrotia.aniruddhamalpani.CommonUtils.Utils;
import com.elrotia.aniruddhamalpani.Exoplayer.ui.ActionBottomDialogDetailActvityFragment;
import com.elrotia.aniruddhamalpani.Modals.CreateFileModal;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;
import com.elrotia.aniruddhamalpani.newVideo.JzvdStd;
import com.elrotia.aniruddhamalpani.utils.LogHelper;
import com.robertsimoes.shareable.Shareable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * The bottom sheet opened by showBottomSHeet reports the user's choice back through onItemClick.
 */
public class Activity_detail extends AppCompatActivity implements ActionBottomDialogDetailActvityFragment.ItemClickListener {
    private JzvdStd jzvdStd;
    /**
     * Non-empty while the item is still uploading; the broadcast receiver clears it, and image
     * shares are refused until it is empty.
     */
    private String notupload;
    private FilePicture filePicture;
    private TextView txtusername1, tv1;
    private Button btnBack123;
    private String videopath;
    private HashMap<String, String> user;
    /**
     * Taken from the launching intent; whether it is empty decides where Share takes the video
     * from and whether leaving the screen sets result code 5.
     */
    private String dashboard;
    /**
     * Argument list for the next ffmpeg run, shared by the three conversion steps; each step
     * overwrites it before loading the binary, so the steps must run one after another, as their
     * success callbacks chain them.
     */
    private String[] inputcode;
    private ImageView dotsshh1;
    /**
     * Set by setProgress and cleared by dismisDialog; each setProgress call replaces the field, so
     * only the latest dialog can be dismissed through it.
     */
    ProgressDialog progressDialog;
    private Target shareTarget;

    /**
     * Registered in onCreate for the FileModalEvent action. notupload is cleared before the extra
     * is read, so it stays cleared even when a missing or mistyped CreateFileModal throws and the
     * error is only logged.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                notupload = "";
                CreateFileModal createFileModal = (CreateFileModal) intent.getSerializableExtra("createFileModal");
                filePicture.setVideoname(createFileModal.getVideourl1());
                filePicture.setImagename(createFileModal.getImagename());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * First step after a download: re-encodes sampletest.mp4 to 30 fps into sampletest1.mp4, with
     * -y letting ffmpeg overwrite an earlier result, then starts ConvertVideo2; the dialog was
     * already shown by downloadandsharevideo.
     */
    private void ConvertVideo() {
        inputcode = new String[]{"-y", "-i", Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/sampletest.mp4", "-vf", "fps=30", Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/sampletest1.mp4"};
        // getInstance returns a shared FFmpeg object; the command is only sent from the load's
        // success callback, so nothing runs until the binary is ready.
        final FFmpeg ffmpeg = FFmpeg.getInstance(Activity_detail.this);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    try {
                        ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                            @Override
                            public void onFailure(String s) {
                                dismisDialog();
                                Log.e("Kaka", ">>>>>" + s);
                            }

                            @Override
                            public void onSuccess(final String s) {
                                Log.e("Kaka", ">>>>>" + s);
                                // The dialog closes here, before ConvertVideo2 starts, and
                                // ConvertVideo2 does not show one of its own.
                                dismisDialog();
                                ConvertVideo2();
                            }
                        });
                    } catch (FFmpegCommandAlreadyRunningException e) {
                        dismisDialog();
                    }

                }

                @Override
                public void onFailure() {
                    cantShareVideo();
                }
            });
        } catch (FFmpegNotSupportedException e) {
            cantShareVideo();
        }
    }

    /**
     * Same 30 fps re-encode as ConvertVideo, but the source is the local video in the videos
     * folder rather than a download, so this step shows the progress dialog itself before
     * starting.
     */
    private void ConvertVideo1() {
        inputcode = new String[]{"-y", "-i", Environment.getExternalStorageDirectory() + "/Make My Photo Talk/videos/video.mp4", "-vf", "fps=30", Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/sampletest1.mp4"};
        final FFmpeg ffmpeg = FFmpeg.getInstance(Activity_detail.this);
        setProgress();
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    try {
                        ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                            @Override
                            public void onFailure(String s) {
                                dismisDialog();
                                Log.e("Kaka", ">>>>>" + s);
                            }

                            @Override
                            public void onSuccess(final String s) {
                                Log.e("Kaka", ">>>>>" + s);
                                dismisDialog();
                                ConvertVideo2();
                            }
                        });
                    } catch (FFmpegCommandAlreadyRunningException e) {
                        dismisDialog();
                    }

                }

                @Override
                public void onFailure() {
                    cantShareVideo();
                }
            });
        } catch (FFmpegNotSupportedException e) {
            cantShareVideo();
        }
    }

    /**
     * Final step: overlays logo.png from the storage root onto sampletest1.mp4 with the logo's
     * bottom-right corner 5 px in from the frame's; for a 1280x720 frame and a 100x50 logo that is
     * x = 1280-100-5 = 1175, y = 720-50-5 = 665. The result is encoded with libx264 into
     * sampletest2.mp4, the file held in videopath, and then shared.
     */
    private void ConvertVideo2() {
        inputcode = new String[]{"-y", "-i", Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/sampletest1.mp4", "-i", Environment.getExternalStorageDirectory() + "/logo.png", "-filter_complex", "overlay=main_w-overlay_w-5:main_h-overlay_h-5", "-c:v", "libx264", Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/sampletest2.mp4"};
        final FFmpeg ffmpeg = FFmpeg.getInstance(Activity_detail.this);
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onSuccess() {
                    try {
                        ffmpeg.execute(inputcode, new ExecuteBinaryResponseHandler() {
                            @Override
                            public void onFailure(String s) {
                                dismisDialog();
                                Log.e("Kaka", ">>>>>" + s);
                            }

                            @Override
                            public void onSuccess(final String s) {
                                Log.e("Kaka", ">>>>>" + s);
                                dismisDialog();
                                Sharevideo(LogHelper.getNameWithoutTimestamp(filePicture.getFilename()));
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
     * Sends the file at videopath as video/mp4 with a link in the text through the system chooser;
     * if an earlier step failed and the file is absent, nothing is shown.
     */
    private void Sharevideo(String text1) {
        Intent share = new Intent(Intent.ACTION_SEND);
        File file = new File(videopath);
        if (file.exists()) {
            share.setType("video/mp4");
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + videopath));
            share.putExtra(Intent.EXTRA_TEXT, "https://www.talkingpics.example/app");
            startActivity(Intent.createChooser(share, "Share File"));
        }
    }

    /** ffmpeg is unsupported here or could not be made ready: the dialog goes and the user is told. */
    private void cantShareVideo() {
        dismisDialog();
        Toast.makeText(Activity_detail.this, "Sorry, the video can't be shared on this device", Toast.LENGTH_SHORT).show();
    }

    /**
     * Guarded so any step's callback can call it, even when no dialog was shown or it is already
     * closed.
     */
    private void dismisDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void downloadandshareimage(String imageurl, String Path, String filename, String text1) {
        PRDownloader.download(imageurl, Path, filename)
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

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                    }
                });
    }

    /**
     * Downloads the remote video to Path/filename with the dialog showing; on completion
     * ConvertVideo reads the file as share/sampletest.mp4, so callers must pass that folder and
     * name. A download error only closes the dialog.
     */
    private void downloadandsharevideo(String imageurl, String Path, String filename, String text1) {
        setProgress();
        PRDownloader.download(imageurl, Path, filename)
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
                        ConvertVideo();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        dismisDialog();
                    }
                });
    }

    /**
     * Writes bmp as a PNG into the app's external pictures folder under a name stamped with the
     * current milliseconds, so each call makes a new file, and returns its file URI; on an
     * IOException the error is logged and null is returned.
     */
    public static Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Writes the makelogoe drawable as logo.png at the root of external storage, the file name
     * ConvertVideo2 overlays; an existing file is overwritten the same way a new one is written,
     * and any error is only logged.
     */
    private void saveImage() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.makelogoe);
        String root = Environment.getExternalStorageDirectory().toString();
        File file = new File(root, "logo.png");
        if (file.exists()) {
            try {
                FileOutputStream out = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                FileOutputStream out = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new non-cancelable dialog on each call, so the user cannot close it and must wait
     * for dismisDialog; a failure to show it is only logged.
     */
    private void setProgress() {
        try {
            progressDialog = new ProgressDialog(Activity_detail.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareimagewithiintent(String text1) {
        Intent text = new Intent(Intent.ACTION_SEND);
        Uri imageUri = Uri.parse(filePicture.getImagename());
        text.setType("*/*");
        text.putExtra(Intent.EXTRA_TEXT, text1);
        text.putExtra(Intent.EXTRA_STREAM, String.valueOf(imageUri));
        startActivity(text);
    }

    /**
     * Passes true to the sheet's newInstance; tapping outside can close the sheet, and a chosen
     * row comes back through onItemClick.
     */
    private void showBottomSHeet() {

        ActionBottomDialogDetailActvityFragment  bottomSheetDialogFragment = ActionBottomDialogDetailActvityFragment.newInstance(true);
        bottomSheetDialogFragment.setCancelable(true);

        bottomSheetDialogFragment.show(getSupportFragmentManager(), "ActionBottomDialogDetailActvityFragment");
    }
    /**
     * With a dashboard extra, result code 5 carrying result=1 is set and finish is called before
     * the normal back handling runs; without it, back simply closes.
     */
    @Override
    public void onBackPressed() {
        if (!Utils.isEmpty(dashboard)) {
            Intent intent = new Intent();
            intent.putExtra("result", "1");
            setResult(5, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("FileModalEvent"));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The share folder must exist before the download and the ffmpeg steps write their
        // sampletest files into it.
        Utils.createDirIfNotExists("/Make My Photo Talk/share");
        Utils.saveImage(Activity_detail.this);
        txtusername1 = findViewById(R.id.txtusername1);
        tv1 = findViewById(R.id.tv1);
        dotsshh1 = findViewById(R.id.dotsshh1);
        btnBack123 = findViewById(R.id.btnBack123);
        // Remove a previously shared image, if any
        File file = new File(Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/images/" + "share.jpeg");
        if (file.exists()) {
            boolean success = file.delete();
        }
        // Output of ConvertVideo2 and the file Sharevideo sends.
        videopath = Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/sampletest2.mp4";
        Intent intent = getIntent();
        // The launching intent must carry a filePicture extra, since the player setup below reads
        // it without a null check.
        if (intent != null) {
            dashboard = intent.getStringExtra("dashboard");
            notupload = intent.getStringExtra("notupload");
            filePicture = (FilePicture) intent.getSerializableExtra("filePicture");
        }
        jzvdStd = findViewById(R.id.jz_video);
        // The video name is the player's source with an empty title, and the image name becomes
        // the thumbnail loaded by Glide.
        jzvdStd.setUp(filePicture.getVideoname(), "");
        Glide.with(this)
                .load(filePicture.getImagename())
                .into(jzvdStd.thumbImageView);
        SessionManager sessionManager = new SessionManager(this);
        // The session supplies the name shown here and the userId that share links are built from.
        user = sessionManager.getUserDetails();
        String username = user.get("name");
        txtusername1.setText(username);
        tv1.setText(LogHelper.getNameWithoutTimestamp(filePicture.getFilename()));
        dotsshh1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showBottomSHeet();
            }
        });
        // Sets the same result as onBackPressed when a dashboard extra is present, then closes.
        btnBack123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isEmpty(dashboard)) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "1");
                    setResult(5, intent);
                }
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Without this the local broadcast manager would keep holding the receiver and, through
        // it, this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
    @Override
    public void onItemClick(String value) {
        try {
            String videoUrl = filePicture.getVideoname();
            String videoName = videoUrl.substring(videoUrl.lastIndexOf('/') + 1, videoUrl.lastIndexOf('.'));
            if (value.equals("Share")) {
                String displayName = LogHelper.getNameWithoutTimestamp(filePicture.getFilename());

                // An empty dashboard means the video is first downloaded from its URL into the
                // share folder; otherwise ConvertVideo1 starts from the local file.
                if (Utils.isEmpty(dashboard)) {
                    downloadandsharevideo(filePicture.getVideoname(), Environment.getExternalStorageDirectory() + "/Make My Photo Talk/share/", "sampletest.mp4", displayName);
                } else {
                    ConvertVideo1();
                }
            } else if (value.equals("Share in twitter")) {
                if (Utils.isEmpty(notupload)) {
                    shareImage(filePicture.getImagename(), Activity_detail.this, "https://www.talkingpics.example/video/" + user.get("userId") + "/" + videoName + ".mp4", "1");
                } else {
                    Toast.makeText(Activity_detail.this, "Video is still uploading", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (Utils.isEmpty(notupload)) {
                    shareImage(filePicture.getImagename(), Activity_detail.this, "https://www.talkingpics.example/video/" + user.get("userId") + "/" + videoName + ".mp4", "2");
                } else {
                    Toast.makeText(Activity_detail.this, "Video is still uploading", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    /**
     * Loads imageUrl with Picasso and, once the bitmap arrives, shares it through Shareable with
     * the store link and the message placed before the fixed promotional text. Channel "1" selects
     * social channel 2, any other value 4. A failed load does nothing.
     */
    public void shareImage(String imageUrl, final Context context, final String message, final String channel) {
        // Picasso holds a target only weakly, so the field keeps it until the image has loaded.
        Picasso.with(context).load(imageUrl).into(shareTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // compose intent for sharing the content
                Shareable.Builder builder;
                int socialChannel = 0;
                if (channel.equals("1")) {
                    builder = new Shareable.Builder(Activity_detail.this)
                            .url("https://play.google.com/store/apps/details?id=com.example.talkingpics")
                            .message(message+"\nBring your photos to life by adding your voice to them ! And you can share your talking photos with your friends ")
                            .image(Utils.getImageUri(Activity_detail.this, bitmap));
                    socialChannel = 2;
                } else {
                    builder = new Shareable.Builder(Activity_detail.this)
                            .url("https://play.google.com/store/apps/details?id=com.example.talkingpics")
                            .message(message+"\nBring your photos to life by adding your voice to them ! And you can share your talking photos with your friends ")
                            .image(Utils.getImageUri(Activity_detail.this, bitmap));
                    socialChannel = 4;
                }
                builder.socialChannel(socialChannel).build().share();
            }
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }
        });
    }
    /**
     * Loads url and sends the text s with the bitmap as a stream extra to one fixed app package;
     * if that app is not installed, startActivity throws ActivityNotFoundException and a toast is
     * shown instead.
     */
    public void shareItem(String url, final String s) {
        Picasso.with(getApplicationContext()).load(url).into(new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setType("image/*");
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, s);
                shareIntent.putExtra(Intent.EXTRA_STREAM, bitmap);
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Activity_detail.this, "Twitter not installed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBitmapFailed(final Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(final Drawable placeHolderDrawable) {
            }
        });
    }
}
