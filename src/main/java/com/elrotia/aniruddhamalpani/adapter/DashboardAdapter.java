/*
 * Shows a list of FilePicture rows as cards in a RecyclerView. Each card has an image, a file-name
 * button cut to six characters, an optional second button and a selection checkmark. The adapter
 * also drives the host's select and delete buttons, and their label text doubles as the mode
 * state. Tapping cards in selection mode fills selectedPositions. Delete turns those positions
 * into server ids, while "Delete ALL" asks for confirmation first. Both post to the server through
 * Retrofit; on a success reply the matching rows are removed from the local DatabaseHelper table
 * and the main frame's fragment is replaced.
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
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrotia.aniruddhamalpani.Activity.ImageShareActivity;
import com.elrotia.aniruddhamalpani.Activity.TalkingPhotoActivity;
import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Fragments.fillDashboardFragment;
import com.elrotia.aniruddhamalpani.Fragments.uploadFragment;
import com.elrotia.aniruddhamalpani.Modals.DeleteAllCredentials;
import com.elrotia.aniruddhamalpani.Modals.DeleteAllModal;
import com.elrotia.aniruddhamalpani.Modals.DeleteSelectedCredentials;
import com.elrotia.aniruddhamalpani.Modals.DeleteSelectedModal;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

    /**
     * The backing list read by getItemCount and every bind. deleteAll clears this same object, so
     * the list held by the caller is emptied too.
     */
    List<FilePicture> filePictures;
    Activity activity;
    /**
     * Adapter positions, not server ids, of the rows ticked in selection mode. They are turned
     * into ids only when Delete is pressed.
     */
    List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Read by onBindViewHolder to decide whether checkmarks may show. The Select button sets it
     * true, and unselect resets it.
     */
    boolean selectionmode = false;
    /**
     * Rebuilt from selectedPositions on every Delete press, then handed to deleteSelected.
     */
    List<Integer> selectedIds;
    /**
     * Buttons owned by the host screen. Their labels are the mode state: "Select"/"Cancel" and
     * "Delete"/"Delete ALL" are compared with equalsIgnoreCase to pick the action.
     */
    Button selectButton, deleteButton;
    /**
     * Its background is switched to the splash image once all files are gone.
     */
    RelativeLayout relativeLayout;
    SessionManager sessionManager;
    /**
     * Local table keyed by audio_id. Rows are removed only after the server reports success.
     */
    DatabaseHelper myDB;
    private String[] name;
    Context context;

    /**
     * context and activity hold the same object. The server callbacks cast context to
     * AppCompatActivity, so the activity passed here must be one or those casts throw
     * ClassCastException.
     */
    public DashboardAdapter(List<FilePicture> filePictures, Activity activity, Button selectButton, Button deletButton, RelativeLayout relativeLayout) {
        this.filePictures = filePictures;
        this.context = activity;
        this.activity = activity;
        this.selectButton = selectButton;
        this.deleteButton = deletButton;
        this.relativeLayout = relativeLayout;
        sessionManager = new SessionManager(activity);
        myDB = new DatabaseHelper(activity);
    }


    /**
     * Posts the op and user id asynchronously. A reply of "files deleted success" (any case) wipes
     * the local table, empties the list, refreshes the rows, shows the splash background and swaps
     * the main frame to uploadFragment. "files Not found" shows the server text in a snackbar. Any
     * other message, and a failed call, is only logged.
     */
    private void deleteAll(String op, int userid) {
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        DeleteAllCredentials credentials = new DeleteAllCredentials();

        credentials.op = op;
        credentials.userid = String.valueOf(userid);

        Call<DeleteAllModal> call = apiService.deleteAll(credentials);
        Log.d("Tag", call.request().url().toString());
        call.enqueue(new Callback<DeleteAllModal>() {
            @Override
            public void onFailure(Call<DeleteAllModal> call, Throwable t) {

                Log.d("Response", "" + t.getMessage());
            }

            @Override
            public void onResponse(Call<DeleteAllModal> call, Response<DeleteAllModal> response) {
                // Retrofit gives a null body for non-success HTTP replies, so those are ignored
                // here apart from nothing being logged.
                if (response.body() != null) {
                    DeleteAllModal deleteAllModal = response.body();
                    Log.d("Response", response.body().toString());
                    String msg = deleteAllModal.getMessage();
                    if (msg.equalsIgnoreCase("files deleted success")) {
                        myDB.deleteALL();
                        // The list is cleared before notifyDataSetChanged so the RecyclerView
                        // rebinds against zero rows.
                        filePictures.clear();
                        notifyDataSetChanged();
                        relativeLayout.setBackgroundResource(R.drawable.splash_image);
                        FragmentTransaction transaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                        // The reply can arrive after the activity has saved its state.
                        transaction.replace(R.id.mainframe, new uploadFragment());
                        transaction.commitAllowingStateLoss();
                    }else if(msg.equalsIgnoreCase("files Not found")){
                        showMessage(deleteAllModal.getMessage());
                    }
                }

            }
        });




    }


    /**
     * Posts the op, user id and selected server ids. On "success" each id's local row is deleted
     * if present, the dashboard fragment is reloaded, and when the list is empty the upload
     * fragment replaces it. "file not found" shows the server text in a snackbar.
     */
    private void deleteSelected(String op, int userid, List<Integer> selectedfiles) {
        ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
        DeleteSelectedCredentials credentials = new DeleteSelectedCredentials();

        credentials.op = op;
        credentials.userid = String.valueOf(userid);
        credentials.ids = selectedfiles;

        Call<DeleteSelectedModal> call = apiService.deleteSelected(credentials);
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
                    String msg = deleteSelectedModal.getMessage();
                    if (msg.equalsIgnoreCase("success")) {
                        for(int i=0;i<selectedfiles.size();i++) {
                                // The check only skips the delete call; deleteData on an absent
                                // audio_id would just report zero rows.
                                Boolean ch = myDB.CheckIsDataAlreadyInDBorNot(String.valueOf(selectedfiles.get(i)));
                                if (ch == true) {
                                    myDB.deleteData(String.valueOf(selectedfiles.get(i)));
                                }
                        }

                        deleteButton.setVisibility(View.VISIBLE);
                        FragmentTransaction transaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.mainframe, new fillDashboardFragment());
                        transaction.commitAllowingStateLoss();
                        notifyDataSetChanged();

                        // filePictures is not changed in this method, so this tests the list as it
                        // stood before the request. When it holds, a second transaction replaces
                        // the dashboard fragment that was just committed.
                        if(filePictures.size()<=0){
                            relativeLayout.setBackgroundResource(R.drawable.splash_image);
                            FragmentTransaction transaction2 = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                            transaction2.replace(R.id.mainframe, new uploadFragment());
                            transaction2.commitAllowingStateLoss();
                        }



                    }else if(msg.equalsIgnoreCase("file not found")){
                        showMessage(deleteSelectedModal.getMessage());
                    }
                }

            }
        });

    }

    /**
     * The snackbar is anchored to deleteButton, so it appears in the layout that holds that
     * button.
     */
    private void showMessage(String msg) {
        Snackbar.make(deleteButton, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public int getItemCount() {
        return filePictures.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d("GETO",String.valueOf(position));
        // A row with an audio name shows the second button and the layout's orange first button. A
        // row without one hides it and colours the first button with colorPrimary.
        String getaudioname = filePictures.get(position).getAudioname().toString();
        if(!getaudioname.equalsIgnoreCase("")){
            holder.dBtn2.setVisibility(View.VISIBLE);
            holder.dBtn.setBackgroundColor(context.getResources().getColor(R.color.orange));
        }else{
            holder.dBtn2.setVisibility(View.GONE);
            holder.dBtn.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        Log.d("Tag", filePictures.get(position).getId() + "\t" + filePictures.get(position).getFilename());

        // Outside selection mode the checkmark is always hidden. In selection mode it shows whether
        // the row is selected.
        if (!selectionmode) {
            holder.checkmark.setVisibility(View.GONE);
        } else {
            // contains boxes position and compares by equals, so a row shows as ticked whenever
            // its index is in the list.
            holder.checkmark.setVisibility(selectedPositions.contains(position) ? View.VISIBLE : View.GONE);
        }
        Glide.with(context).load(filePictures.get(position).getImagename()).into(holder.dImage);
        Log.d("Tag", filePictures.get(position).getImagename());
        // Names of six or more characters show the first six plus "...". For example "holiday"
        // gives "holida..." and "sunset" gives "sunset...", while "beach" is shown unchanged.
        if (filePictures.get(position).getFilename().toString().length()>= 6) {
            holder.dBtn.setText(filePictures.get(position).getFilename().substring(0, 6) + "...");
        } else {
            holder.dBtn.setText(filePictures.get(position).getFilename());
        }
        // The toggle decides selection mode from the select button's label, not from
        // selectionmode. Outside that mode the tap opens ImageShareActivity with the row's id,
        // paths and name.
        holder.dImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Tag", selectButton.getText().toString());
                if (selectButton.getText().toString().equalsIgnoreCase("Cancel")) {
                    if (holder.checkmark.getVisibility() == View.VISIBLE) {
                        holder.checkmark.setVisibility(View.GONE);
                        // indexOf finds where this position sits in the list, and remove(int) then
                        // removes by that index. Passing position directly would remove by index
                        // rather than by value.
                        int pos = selectedPositions.indexOf(position);
                        selectedPositions.remove(pos);
                        Log.d("Tag", position + "remove" + pos);
                    } else {
                        holder.checkmark.setVisibility(View.VISIBLE);
                        selectedPositions.add(position);
                        Log.d("Tag", position + "added");
                    }
                }else{
                    Intent intent = new Intent(activity, ImageShareActivity.class);
                    intent.putExtra("fileId",filePictures.get(position).getId());
                    // Concatenating with "" turns a null getter result into the text "null" rather
                    // than a null extra.
                    intent.putExtra("path", "" + filePictures.get(position).getImagename());
                    intent.putExtra("audiopath", "" + filePictures.get(position).getAudioname());
                    intent.putExtra("imagename", "" + filePictures.get(position).getFilename());
                    activity.startActivity(intent);
                }
            }
        });

        // Each bind replaces this listener, so the holder captured here is the one from the most
        // recent bind. unselect then rebinds all rows, which resets every checkmark.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectButton.getText().toString().equalsIgnoreCase("Select")) {
                    selectButton.setText("Cancel");
                    deleteButton.setText("Delete");
                    // Entering selection mode shows no checkmarks yet; rows become ticked only as
                    // they are tapped.
                    selectionmode = true;
                } else if (selectButton.getText().toString().equalsIgnoreCase("Cancel")) {
                    selectButton.setText("Select");
                    deleteButton.setText("Delete ALL");
                    holder.checkmark.setVisibility(View.GONE);
                    unselect(false);
                }
            }
        });

        // With the "Delete" label the selected positions become ids and are sent for deletion.
        // With "Delete ALL" a confirmation dialog opens instead.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteButton.getText().toString().equalsIgnoreCase("Delete")) {
                    selectedIds = new ArrayList<>();
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        Log.d("Tag", filePictures.get(selectedPositions.get(i)).getId().toString());
                        // Ids keep tap order: selectedPositions [2, 0] sends row 2's id, then row
                        // 0's. An id that is not numeric makes parseInt throw
                        // NumberFormatException.
                        selectedIds.add(Integer.parseInt(filePictures.get(selectedPositions.get(i)).getId()));
                    }
                    HashMap<String, String> user = sessionManager.getUserDetails();
                    // The session must hold a numeric "userId"; a missing value makes parseInt
                    // throw NumberFormatException.
                    int uid = Integer.parseInt(user.get("userId"));

                    deleteSelected("selectedFileSdelete", uid, selectedIds);

                } else if (deleteButton.getText().toString().equalsIgnoreCase("Delete ALL")) {
                    promptDialog("Are you sure you want to delete all pictures?");
                }
            }
        });

        // The file-name button opens a bottom-anchored dialog. Its only action opens
        // TalkingPhotoActivity with this row's paths, name and id.
        holder.dBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog1 = new Dialog(context);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.dialog_edit);

                // The dialog window fills the screen. That lets the touch listener on the
                // editDialog layout dismiss the dialog for touches its child views do not consume.
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // layout at Gravity is BOTTOM.
                Window window = dialog1.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);

                // The animation style is set before show() so it applies when the window appears.
                dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LinearLayout editDialogLayout = (LinearLayout) dialog1.findViewById(R.id.editDialog);
                TextView text = (TextView) dialog1.findViewById(R.id.textTitleShare);
                TextView cancel = (TextView) dialog1.findViewById(R.id.textCancel);
                TextView editText = (TextView) dialog1.findViewById(R.id.textFacebook);


                text.setText("Edit photo Details");
                editText.setText("Edit");

                editDialogLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        dialog1.dismiss();
                        // Returning true consumes the touch, so nothing reacts to it after the
                        // dismissal.
                        return true;
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });

                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        Intent intent = new Intent(context, TalkingPhotoActivity.class);
                        intent.putExtra("image path", filePictures.get(position).getImagename());
                        intent.putExtra("audio path", filePictures.get(position).getAudioname());
                        intent.putExtra("file name", filePictures.get(position).getFilename());
                        intent.putExtra("fileid", filePictures.get(position).getId());
                        // This extra marks the launch as coming from dashboard edit mode with the
                        // value "EditModeDashBoard".
                        intent.putExtra("Activity", "EditModeDashBoard");
                        context.startActivity(intent);

                    }
                });

                dialog1.show();
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_row_layout, parent, false);
        return new ViewHolder(v);
    }


    /**
     * The dialog cannot be cancelled, so only Yes or No closes it. Both branches of the SDK check
     * build the same builder. Yes reads the session user id and calls deleteAll with
     * "multifiledelete".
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
                    // An AlertDialog button dismisses the dialog on its own, so this branch does
                    // not call dismiss.
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> user = sessionManager.getUserDetails();
                        int uid = Integer.parseInt(user.get("userId"));
                        deleteAll("multifiledelete", uid);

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
     * Stores the flag, forgets the selected rows and rebinds every row so the checkmarks follow it.
     */
    public void unselect(boolean selectionmode) {
        this.selectionmode = selectionmode;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * checkmark is the overlay that marks a row as selected.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView rootLayout;


        ImageView checkmark;
        ImageView dImage;
        TextView dBtn,dBtn2;



        /**
         * The views are looked up once per holder and reused every time the holder is bound.
         */
        ViewHolder(View v) {
            super(v);
            rootLayout = v.findViewById(R.id.rootLayout);

            dImage = v.findViewById(R.id.dImage);
            dBtn = v.findViewById(R.id.dBtn);
            dBtn2 = v.findViewById(R.id.dBtn2);

            checkmark = v.findViewById(R.id.checkmark);


        }
    }
}
