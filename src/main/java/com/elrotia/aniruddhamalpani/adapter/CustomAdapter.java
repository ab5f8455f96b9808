/*
 * Backs a grid or list of FilePicture rows, each with an image, a shortened name button and a
 * selection checkmark, and takes over the host screen's Select and Delete buttons. The text on
 * selectButton doubles as the mode flag: "Select" with "Delete ALL" is normal mode, and "Cancel"
 * with "Delete" is selection mode, where tapping an image toggles that row's position in
 * selectedPositions. Delete turns those positions into numeric ids and, after a confirm dialog,
 * posts them through Retrofit. On a "success" reply it drops the local rows, resets the mode,
 * swaps a fragment into mainframe1 and calls the RefreshListener. Delete ALL posts only the user
 * id; on success it wipes the local table, clears the shared list and shows uploadFragment.
 */
package com.elrotia.aniruddhamalpani.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrotia.aniruddhamalpani.Activity.TalkingPhotoActivity;
import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Fragments.DeleteFragment;
import com.elrotia.aniruddhamalpani.Fragments.uploadFragment;
import com.elrotia.aniruddhamalpani.Modals.DeleteAllCredentials;
import com.elrotia.aniruddhamalpani.Modals.DeleteAllModal;
import com.elrotia.aniruddhamalpani.Modals.DeleteSelectedCredentials;
import com.elrotia.aniruddhamalpani.Modals.DeleteSelectedModal;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;
import com.elrotia.aniruddhamalpani.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomAdapter extends BaseAdapter {
    Context context;
    private String[] name;
    DatabaseHelper dbHelper;
    RelativeLayout backgroundLayout;
    Button selectButton;
    Button deleteButton;
    LayoutInflater inflater;
    Activity activity;
    /**
     * Holds list positions, not picture ids, so an entry only means something while pictures keeps
     * its current order; unselect empties it.
     */
    List<Integer> selectedPositions = new ArrayList<>();
    /**
     * The list passed in by the caller is kept as is, so deleteAll's clear() also empties the
     * caller's list.
     */
    List<FilePicture> pictures;
    /**
     * Only getView reads this, to decide whether checkmarks are forced hidden.
     */
    boolean selectionMode = false;
    public RefreshListener refreshListener;
    SessionManager sessionManager;
    /**
     * Rebuilt on every "Delete" press from selectedPositions and handed to the confirm dialog.
     */
    List<Integer> selectedIds;

    /**
     * The buttons and background belong to the hosting screen; getView replaces their click
     * listeners, so the host should not set its own.
     */
    public CustomAdapter(final List<FilePicture> pictures, Activity activity, Button selectButton, Button deleteButton, RelativeLayout backgroundLayout, RefreshListener refreshListener) {
        this.pictures = pictures;
        this.context = activity;
        this.activity = activity;
        this.selectButton = selectButton;
        this.deleteButton = deleteButton;
        this.backgroundLayout = backgroundLayout;
        sessionManager = new SessionManager(activity);
        dbHelper = new DatabaseHelper(activity);
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.refreshListener = refreshListener;
    }

    /**
     * Sends the bulk delete request asynchronously; the result is only acted on in the callback,
     * and a network failure is just logged.
     */
    private void deleteAll(String op, int userid) {
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        DeleteAllCredentials deleteAllCredentials = new DeleteAllCredentials();
        deleteAllCredentials.op = op;
        deleteAllCredentials.userid = String.valueOf(userid);
        Call<DeleteAllModal> call = apiService.deleteAll(deleteAllCredentials);
        // Logs the target URL, built by Retrofit before the call is queued.
        Log.d("Tag", call.request().url().toString());
        call.enqueue(new Callback<DeleteAllModal>() {
            @Override
            public void onFailure(Call<DeleteAllModal> call, Throwable t) {
                Log.d("Response", "" + t.getMessage());
            }

            @Override
            public void onResponse(Call<DeleteAllModal> call, Response<DeleteAllModal> response) {
                if (response.body() != null) {
                    DeleteAllModal deleteAllModal = response.body();
                    Log.d("Response", response.body().toString());
                    // Only the exact message "files deleted success" (any letter case) counts as
                    // success; "files Not found" goes to a Snackbar, and any other message is
                    // ignored.
                    if (deleteAllModal.getMessage().equalsIgnoreCase("files deleted success")) {

                        // The local table is cleared only after the server confirms, so a failed
                        // request leaves the local copies in place.
                        dbHelper.deleteALL();
                        pictures.clear();
                        FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = manager.beginTransaction();
                        ft.replace(R.id.mainframe1, new uploadFragment());
                        // The reply can arrive after the activity has saved its state;
                        // commitAllowingStateLoss skips the IllegalStateException a plain commit
                        // would throw then.
                        ft.commitAllowingStateLoss();
                    } else if (deleteAllModal.getMessage().equalsIgnoreCase("files Not found")) {
                        showMessage(deleteAllModal.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Deletes the given server ids. holder is only used to hide one row's checkmark once the reply
     * arrives.
     */
    private void deleteSelected(String op, int userid, final List<Integer> ids, final ViewHolder holder) {
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        DeleteSelectedCredentials deleteSelectedCredentials = new DeleteSelectedCredentials();
        deleteSelectedCredentials.op = op;
        deleteSelectedCredentials.userid = String.valueOf(userid);
        deleteSelectedCredentials.ids = ids;
        Call<DeleteSelectedModal> call = apiService.deleteSelected(deleteSelectedCredentials);
        Log.d("Tag", call.request().url().toString());
        call.enqueue(new Callback<DeleteSelectedModal>() {
            @Override
            public void onFailure(Call<DeleteSelectedModal> call, Throwable t) {
                Log.d("Response", "" + t.getMessage());
            }

            @Override
            public void onResponse(Call<DeleteSelectedModal> call, Response<DeleteSelectedModal> response) {
                if (response.body() != null) {
                    DeleteSelectedModal deleteSelectedModal = response.body();
                    Log.d("Response", response.body().toString());
                    if (deleteSelectedModal.getMessage().equalsIgnoreCase("success")) {

                        // Each id the server removed is dropped from the local table, but only if
                        // a row for it exists. For ids [17, 5] where only 17 is stored locally,
                        // just 17 is deleted.
                        for (int i = 0; i < ids.size(); i++) {
                            boolean bol = dbHelper.CheckIsDataAlreadyInDBorNot(String.valueOf(ids.get(i)));

                            if (bol) {
                                dbHelper.deleteData(String.valueOf(ids.get(i)));
                            }
                        }

                        // The mode is normally "Cancel" at this point, so this returns to normal
                        // mode: "Select" and "Delete ALL", with selections cleared through
                        // unselect(false).
                        if (selectButton.getText().toString().equalsIgnoreCase("Select")) {
                            selectButton.setText("Cancel");
                            deleteButton.setText("Delete");
                        } else if (selectButton.getText().toString().equalsIgnoreCase("Cancel")) {
                            selectButton.setText("Select");
                            deleteButton.setText("Delete ALL");
                            holder.checkmark.setVisibility(View.GONE);
                            unselect(false);
                        }
                        // Kept visible in both branches.
                        deleteButton.setVisibility(View.VISIBLE);

                        FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = manager.beginTransaction();
                        // The reply can arrive after the activity has saved its state, as in deleteAll.
                        ft.replace(R.id.mainframe1, new DeleteFragment());
                        ft.commitAllowingStateLoss();

                        notifyDataSetChanged();
                        // If no pictures remain in the list, the splash background is shown and
                        // uploadFragment replaces the DeleteFragment committed just above.
                        if (pictures.size() <= 0) {

                            backgroundLayout.setBackgroundResource(R.drawable.splash_image);


                            FragmentManager manager1 = ((AppCompatActivity) context).getSupportFragmentManager();
                            FragmentTransaction ft1 = manager1.beginTransaction();
                            ft1.replace(R.id.mainframe1, new uploadFragment());
                            ft1.commitAllowingStateLoss();

                        }

                        // Lets the host reload its data after a successful selected delete; it is
                        // not called for a failure or a "file not found" reply.
                        refreshListener.refresh();

                    } else if (deleteSelectedModal.getMessage().equalsIgnoreCase("file not found")) {
                        showMessage(deleteSelectedModal.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Anchored to deleteButton, so the Snackbar appears in that button's screen.
     */
    private void showMessage(String message) {
        Snackbar.make(deleteButton, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int i) {
        return pictures.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when rows are added or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {


        final ViewHolder holder;
        // The view passed in is never reused: every call inflates a fresh row and holder. Per-row
        // state therefore has to live in selectedPositions and selectionMode, not in the views.
        holder = new ViewHolder();
        view = inflater.inflate(R.layout.dashboard_row_layout, viewGroup, false);

        holder.rootLayout = view.findViewById(R.id.rootLayout);
        holder.image = view.findViewById(R.id.dImage);
        holder.button = view.findViewById(R.id.dBtn);
        holder.secondButton = view.findViewById(R.id.dBtn2);
        holder.checkmark = view.findViewById(R.id.checkmark);

// Check if an audio is attached to image or not

        if (pictures.get(i).getAudioname().toString().equalsIgnoreCase("")) {
            // A row without audio gets a colorPrimary background on its name button; the second
            // button is hidden in both branches.
            holder.secondButton.setVisibility(View.GONE);
            holder.button.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {

            holder.secondButton.setVisibility(View.GONE);
        }

        Log.d("Tag", pictures.get(i).getId() + "\t" + pictures.get(i).getFilename());

        // In normal mode every checkmark is hidden. In selection mode a selected row shows it.
        if (!selectionMode) {

            holder.checkmark.setVisibility(View.GONE);
        } else if (selectedPositions.contains(i)) {
            holder.checkmark.setVisibility(View.VISIBLE);
        }
        // getImagename holds the image location, and Glide loads it asynchronously into the row's
        // image view.
        Glide.with(context).load(pictures.get(i).getImagename()).into(holder.image);
        Log.d("Tag", pictures.get(i).getImagename());

        String fileName = pictures.get(i).getFilename();
        String displayName = LogHelper.getNameWithoutTimestamp(fileName.toString());

        // Names of six or more characters are cut to six plus "...". "holiday" (7) shows as
        // "holida...", and even "abcdef" (6) becomes "abcdef...". "photo" (5) shows unchanged.
        if (displayName.length() >= 6) {
            holder.button.setText(displayName.substring(0, 6) + "...");
        } else {
            holder.button.setText(displayName);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("Tag", selectButton.getText().toString());
                // The button text is the mode check here, not selectionMode, so taps only toggle
                // selection after Select has been pressed.
                if (selectButton.getText().toString().equalsIgnoreCase("Cancel")) {


                    if (holder.checkmark.getVisibility() == View.VISIBLE) {
                        holder.checkmark.setVisibility(View.GONE);
                        // indexOf finds where i sits in the list, and remove(int) deletes at that
                        // index. With selectedPositions [4, 2], unticking row 2 removes index 1,
                        // leaving [4].
                        int indexof = selectedPositions.indexOf(i);

                        selectedPositions.remove(indexof);
                        Log.d("Tag", i + "remove" + indexof);
                    } else {
                        holder.checkmark.setVisibility(View.VISIBLE);
                        selectedPositions.add(i);
                        Log.d("Tag", i + "added");
                    }
                }

            }
        });

        selectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (selectButton.getText().toString().equalsIgnoreCase("Select")) {
                    selectButton.setText("Cancel");
                    deleteButton.setText("Delete");
                    // Entering selection mode keeps any earlier selectedPositions; leaving it
                    // clears them through unselect(false).
                    selectionMode = true;
                } else if (selectButton.getText().toString().equalsIgnoreCase("Cancel")) {
                    selectButton.setText("Select");
                    deleteButton.setText("Delete ALL");
                    holder.checkmark.setVisibility(View.GONE);
                    unselect(false);
                }
            }
        });


        // Like selectButton, this listener is replaced on every getView call, and the last row's
        // holder is the one passed on to deleteSelected.
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (deleteButton.getText().toString().equalsIgnoreCase("Delete")) {

                    selectedIds = new ArrayList<Integer>();
                    for (int i = 0; i < selectedPositions.size(); i++) {

                        Log.d("Tag", pictures.get(selectedPositions.get(i)).getId().toString());
                        // Maps each selected position to its picture's id, parsed as an int.
                        // Positions [2, 0] with ids "17" and "5" give [17, 5], and a non-numeric
                        // id throws NumberFormatException.
                        selectedIds.add(Integer.parseInt(pictures.get(selectedPositions.get(i)).getId()));
                    }

                    int userId = Integer.parseInt(sessionManager.getUserDetails().get("userId"));

                    promptDialog2("Do u want to delete this picture?", selectedIds, holder);


                } else if (deleteButton.getText().toString().equalsIgnoreCase("Delete ALL")) {
                    // Delete ALL only sends a request after the user confirms in promptDialog.
                    promptDialog("Are you sure you want to delete all pictures?");
                }
            }
        });

        //edit btn

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit menu fills the window, sits at the bottom, drops the dimmed backdrop
                // and uses a transparent background, so only the layout's own panel shows, sliding
                // in with DialogAnimation.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_edit);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                LinearLayout editLayout = dialog.findViewById(R.id.editDialog);
                TextView titleText = dialog.findViewById(R.id.textTitleShare);
                TextView cancelText = dialog.findViewById(R.id.textCancel);
                TextView editText = dialog.findViewById(R.id.textFacebook);
                titleText.setText("Edit photo Details");
                editText.setText("Edit");
                // Any touch on the outer layout closes the dialog, and returning true consumes
                // that touch.
                editLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        dialog.dismiss();
                        return true;
                    }
                });
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        // Opens the editor for this row. The extra keys, spaces included, and the
                        // "EditModeDashBoard" value must match what TalkingPhotoActivity reads.
                        Intent intent = new Intent(context, TalkingPhotoActivity.class);
                        intent.putExtra("image path", pictures.get(i).getImagename());
                        intent.putExtra("audio path", pictures.get(i).getAudioname());
                        intent.putExtra("file name", pictures.get(i).getFilename());
                        intent.putExtra("fileid", pictures.get(i).getId());
                        intent.putExtra("Activity", "EditModeDashBoard");


                        context.startActivity(intent);

                    }
                });

                dialog.show();

            }
        });

        return view;
    }


    /**
     * Groups one row's views. A new instance is made per getView call and never stored as a view
     * tag.
     */
    private class ViewHolder {

        CardView rootLayout;
        ImageView image;
        TextView button;
        TextView secondButton;
        ImageView checkmark;
    }

    /**
     * A confirm dialog that cannot be dismissed with Back. Yes parses the session's "userId" as an
     * int and calls deleteAll with op "multifiledelete", and a non-numeric value throws
     * NumberFormatException.
     */
    public void promptDialog(String message) {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle("Message")
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with delete

                        int userId = Integer.parseInt(sessionManager.getUserDetails().get("userId"));

                        deleteAll("multifiledelete", userId);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })

                .setCancelable(false)
                .show();
    }

    /**
     * Same dialog for a selected delete: Yes calls deleteSelected with op "selectedFileSdelete"
     * and the ids built in the Delete listener.
     */
    public void promptDialog2(String message, final List<Integer> ids, final ViewHolder holder) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle("Message")
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with delete

                        int userId = Integer.parseInt(sessionManager.getUserDetails().get("userId"));
                        deleteSelected("selectedFileSdelete", userId, ids, holder);
                        // Redraws right away, before the asynchronous reply; the callback redraws
                        // again after updating the buttons.
                        notifyDataSetChanged();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })

                .setCancelable(false)
                .show();
    }

    /**
     * Implemented by the host and called at the end of a successful selected delete.
     */
    public interface RefreshListener {
        public void refresh();
    }

    /**
     * Sets the mode, forgets the selected rows and redraws. With false, getView hides every
     * checkmark.
     */
    public void unselect(boolean isSelectionMode) {

        selectionMode = isSelectionMode;
        selectedPositions.clear();
        notifyDataSetChanged();

    }
}
