/*
 * Shows the signed-in user's files as a vertical list of video items in an autoplaying
 * RecyclerView. Tapping an item's dots control opens a bottom sheet of actions for that item.
 * onCreateView configures the list, reads the user id, finds the host activity's views and starts
 * the fetch, and onResume fetches again on every resume after the first. A successful non-empty
 * response builds a new MyVideosAdapter, reconfigures the list for MP4 playback and
 * pre-downloading, and attaches the adapter. An empty list or a non-200 code puts the splash
 * background on the activity layout and replaces mainframe with uploadFragment.
 */
package com.elrotia.aniruddhamalpani.Fragments;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.allattentionhere.autoplayvideos.AAH_CustomRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.elrotia.aniruddhamalpani.Activity.DashboardActivity;
import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Exoplayer.MyVideosAdapter;
import com.elrotia.aniruddhamalpani.Exoplayer.ui.ActionBottomDialogFragmentDash;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.Modals.GetPicture;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;
import com.elrotia.aniruddhamalpani.models.AllPictures;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fillDashboardFragment extends Fragment {
    AAH_CustomRecyclerView recyclerView;
    /**
     * Holds the last item whose dots were tapped. It is set just before the bottom sheet opens for
     * that item.
     */
    private FilePicture allpic;
     GridView gridView;
    Button selectButton;
    Button deleteButton;
    RelativeLayout backgroundLayout;
    SessionManager sessionManager;
    ProgressDialog progressDialog;
    private MyVideosAdapter mAdapter;
    private  ArrayList<FilePicture> mediaObjectList = new ArrayList<>();
    private boolean firstTime = true;
    /**
     * Sent as userid. It stays 0 when the session id can't be parsed, which gives "0" in the
     * request.
     */
    public int userId=0;
    private DashboardActivity myContext;
    private int mCurCheckPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment,container,false);
        sessionManager = new SessionManager(getActivity());
        // initView must run before allPictureGet, because the response handler reconfigures the
        // same recyclerView and counts the divider initView adds.
        initView(view);
        initGlide();
            HashMap<String, String> user = sessionManager.getUserDetails();
            try {
                // A missing or non-numeric id throws here. The exception is swallowed and userId
                // keeps its current value.
                userId = Integer.parseInt(user.get("userId"));
            }catch (Exception e){e.getLocalizedMessage();}
            selectButton = getActivity().findViewById(R.id.btnSelect);
            deleteButton = getActivity().findViewById(R.id.btnDelete);
            gridView = view.findViewById(R.id.gridView);
            // These are activity-level views, so the host layout must hold btnSelect, btnDelete
            // and dashboardLayout. gridView alone comes from this fragment's own layout.
            backgroundLayout = getActivity().findViewById(R.id.dashboardLayout);
            // Because the first fetch runs here rather than in onResume, onResume skips its first
            // call; otherwise the first display would send two requests.
            allPictureGet();
            return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
     }

    public static fillDashboardFragment getInstance() {
        return new fillDashboardFragment();
    }

    private  RequestManager initGlide(){
        RequestOptions options = new RequestOptions();
        return Glide.with(getActivity()).setDefaultRequestOptions(options);
    }

    /**
     * Sets up the list before any data arrives: a vertical layout, the divider that sits at
     * decoration index 0, and the MP4 check off. allPictureGet later replaces the layout manager
     * and turns the MP4 check on.
     */
    private void  initView(View view){
        recyclerView  = (AAH_CustomRecyclerView) view.findViewById(R.id.rv_home);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration=new DividerItemDecoration(getActivity(), layoutManager.getOrientation());
        Drawable divider= ContextCompat.getDrawable(getActivity(), R.drawable.divider_drawable);
        decoration.setDrawable(divider);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setActivity(getActivity());
        recyclerView.setPlayOnlyFirstVideo(false);
        recyclerView.setCheckForMp4(false);
            }


    /**
     * Handed to each MyVideosAdapter. A tap on an item's dots stores that item in allpic and opens
     * the bottom sheet for it, and any exception is printed.
     */
    private MyVideosAdapter.Dots dots=new MyVideosAdapter.Dots() {
        @Override
        public void dotsclick(FilePicture allpictures) {
            try {
                allpic = allpictures;
                showBottomSheet(allpic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Creates a new non-cancelable dialog on every call, so each fetch, including each one from
     * onResume, shows its own dialog until dismisDialog or a lifecycle method closes it.
     */
    private void setProgress(){
            try {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }catch (Exception e){e.printStackTrace();}
        }
    /**
     * Requests op "allFiles" for the current userId. The reply comes on Retrofit's callback, which
     * may arrive after the fragment has left the screen.
     */
    public void allPictureGet(){
        setProgress();
        ApiService apiMService = RetrofitClient.getClient().create(ApiService.class);
        AllPictures request = new AllPictures();
        request.op = "allFiles";
        request.userid = ""+userId;
        Call<GetPicture> call = apiMService.getallPicture(request);
        Log.d("Tag",call.request().url().toString() + userId);
        call.enqueue(new Callback<GetPicture>() {
            @Override
            public void onResponse(Call<GetPicture> call, Response<GetPicture> response) {
                try {
                    dismisDialog();
                    // A null body makes getFiles throw on the next check. The outer catch prints
                    // that exception and nothing else changes.
                    GetPicture getPicture = response.body();
                    if(response.code() == 200){
                        if(getPicture.getFiles().size()>0){
                        try {
                            if(getActivity()!= null) {
                                Picasso picasso=Picasso.with(getActivity());
                                // A new adapter is built per response, so localdata refreshes only
                                // the newest one.
                                mAdapter = new MyVideosAdapter(getPicture.getFiles(), picasso,dots,getActivity());
                                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
                                // Together, reverseLayout and stackFromEnd show the files in
                                // reverse order, with the last file of the response at the top.
                                layoutManager1.setReverseLayout(true);
                                layoutManager1.setStackFromEnd(true);
                                DividerItemDecoration decoration1=new DividerItemDecoration(getActivity(), layoutManager1.getOrientation());
                                Drawable divider1= ContextCompat.getDrawable(getActivity(), R.drawable.divider_drawable);
                                decoration1.setDrawable(divider1);
                                // Each successful response replaces the divider an earlier one added
                                // next to initView's.
                                if (recyclerView.getItemDecorationCount() > 1)
                                    recyclerView.removeItemDecorationAt(1);
                                recyclerView.addItemDecoration(decoration1);
                                recyclerView.setLayoutManager(layoutManager1);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setActivity(getActivity());
                                recyclerView.setPlayOnlyFirstVideo(false);
                                // From here on, the list treats items as MP4 video.
                                // setPlayOnlyFirstVideo is set to false above and to true below,
                                // so the later true is what takes effect.
                                recyclerView.setCheckForMp4(true);
                                // Downloaded videos go to a MyVideo folder at the external storage
                                // root. The folder is created here when it does not exist.
                                File f = new File(Environment.getExternalStorageDirectory() + "/MyVideo");
                                if(!f.exists())
                                    f.mkdirs();
                                recyclerView.setDownloadPath(Environment.getExternalStorageDirectory() + "/MyVideo");
                                recyclerView.setDownloadVideos(true);
                                recyclerView.setVisiblePercent(50);
                                recyclerView.setPlayOnlyFirstVideo(true);
                                // Only video names that contain "https" are queued for
                                // pre-download. Null names, and names without it such as a bare
                                // file name, are skipped.
                                List<String> preDownload=new ArrayList<>();
                                for (FilePicture filePicture:getPicture.getFiles()) {
                                    String string=filePicture.getVideoname();
                                    if((string!= null) && (string.contains("https"))){
                                        preDownload.add(string);
                                    }
                                }
                                recyclerView.preDownload(preDownload);
                                recyclerView.setActivity(getActivity());
                                recyclerView.setAdapter(mAdapter);
                                // Scrolls the grid down one pixel and straight back, leaving its
                                // net offset at zero.
                                gridView.smoothScrollBy(0,1);
                                gridView.smoothScrollBy(0,-1);
                            }
                        } catch (NullPointerException e) { Toast.makeText(getActivity(), "Please Ty", Toast.LENGTH_SHORT).show(); }
                        }
                        else{
                            // The response may arrive after the fragment was detached. In that
                            // case nothing is changed and no transaction is attempted.
                            if (!isAdded()) {
                                return;
                            }
                            // backgroundLayout belongs to the activity, so the splash background
                            // stays after this fragment is replaced.
                            backgroundLayout.setBackgroundResource(R.drawable.splash_image);
                            FragmentTransaction tran = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                            tran.replace(R.id.mainframe,  new uploadFragment());
                            // commitAllowingStateLoss lets the replacement run even if the
                            // activity has already saved its state.
                            tran.commitAllowingStateLoss();
                        }
                    }
                    else{
                        if (!isAdded()) {
                            return;
                        }
                        backgroundLayout.setBackgroundResource(R.drawable.splash_image);
                        FragmentTransaction tran = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                        tran.replace(R.id.mainframe, new uploadFragment());
                        tran.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetPicture> call, Throwable t) {
                try {
                    dismisDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On network failure only the background changes. The list keeps whatever adapter
                // an earlier response set, if any.
                backgroundLayout.setBackgroundResource(R.drawable.splash_image);
                Log.d("Response",""+t.getLocalizedMessage());
            } });
    }

    /**
     * Refreshes the adapter that the last successful response built.
     */
    public void localdata(){
        // mAdapter is set only by a successful non-empty response. Calling this before such a
        // response throws NullPointerException.
        mAdapter.notifyDataSetChanged();
    }


    private void dismisDialog(){
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    @Override
    public void onPause() {
        try {
            // super.onPause runs inside the try, so an exception from it or from dismiss is
            // printed instead of propagating.
            super.onPause();
            if(progressDialog!=null){
                progressDialog.dismiss();
            }

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView's own fetch. Every later one starts a new fetch
        // and a new progress dialog. Responses arriving while the fragment is detached are
        // stopped by the getActivity and isAdded checks.
        if (!firstTime) {
            allPictureGet();
        }
        firstTime = false;
    }

    @Override
    public void onStop() {
            super.onStop();
        }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog if a fetch is still pending when the fragment is destroyed.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showBottomSheet(FilePicture files){
        boolean isLogged =false;
        // isLogged is passed into the dialog and also decides cancelability. A logged-out user
        // cannot dismiss the sheet with back press or an outside touch.
        if(sessionManager.isLoggedIn()){
            isLogged =true;
        }
        ActionBottomDialogFragmentDash mDialog = ActionBottomDialogFragmentDash.newInstance(isLogged,files);
        mDialog.setCancelable(isLogged);
        // Shown through getFragmentManager, the manager holding this fragment, under the tag
        // "ActionBottomDialog1".
        mDialog.show(getFragmentManager(),"ActionBottomDialog1");
    }




}
