/*
 * Loads the signed-in user's files from the server and shows them in a grid. The grid's adapter is
 * wired to the host activity's select and delete buttons and to its background layout.
 * onCreateView reads the user id and finds the views, and onActivityCreated then starts the fetch,
 * so the views exist before the response handler uses them. A progress dialog covers the request
 * and is dismissed on response, failure, pause or destroy. When the server returns no files or a
 * non-200 code, the fragment swaps itself for uploadFragment in mainframe1.
 */
package com.elrotia.aniruddhamalpani.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elrotia.aniruddhamalpani.ApiService;
import com.elrotia.aniruddhamalpani.Config.RetrofitClient;
import com.elrotia.aniruddhamalpani.Modals.GetPicture;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;
import com.elrotia.aniruddhamalpani.adapter.CustomAdapter;
import com.elrotia.aniruddhamalpani.models.AllPictures;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteFragment extends Fragment {
    CustomAdapter adapter;
    Button selectButton;
    Button deleteButton;
    GridView gridView;
    RelativeLayout backgroundLayout;
    SessionManager sessionManager;
    ProgressDialog progressDialog;
    /**
     * Sent as the request's userid. It stays 0 when the session holds no parseable id, so the
     * request then carries "0".
     */
    public int userId=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.delete_fragment,container,false);
            sessionManager = new SessionManager(getActivity());
            HashMap<String, String> user = sessionManager.getUserDetails();
            try {
                // A missing or non-numeric userId makes parseInt throw. The exception is swallowed
                // and userId keeps its previous value.
                userId = Integer.parseInt(user.get("userId"));
            }catch (Exception e){e.getLocalizedMessage();}
            // The buttons and background layout are looked up in the host activity, not in this
            // fragment's view. The activity's layout must therefore contain btnSelect, btnDelete
            // and dashboardLayout1.
            selectButton = getActivity().findViewById(R.id.btnSelect);
            deleteButton = getActivity().findViewById(R.id.btnDelete);
            gridView = view.findViewById(R.id.gridView);
            backgroundLayout = getActivity().findViewById(R.id.dashboardLayout1);
            return view;
        }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The fetch starts here, after onCreateView has set gridView and the activity views
            // that the response handler reads.
            allPictureGet();


     }

    /**
     * Passed to CustomAdapter so it can ask for a redraw. Any exception from notifyDataSetChanged,
     * including one raised while adapter is still unset, is printed rather than thrown.
     */
    private CustomAdapter.RefreshListener refreshListener = new CustomAdapter.RefreshListener() {
        @Override
         public void refresh() {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                 }
              }
     };

   /**
    * Posts an AllPictures request with op "allFiles" and the user id as a string; for example,
    * userId 42 gives userid "42". The reply is handled on Retrofit's asynchronous callback.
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
                     // that exception and the screen stays as it is, with no navigation.
                     GetPicture getPicture = response.body();
                if(response.code() == 200){
                     if(getPicture.getFiles().size()>0){
                     try {
                         if(getActivity()!= null) {
                             // A new adapter is built on every successful non-empty response, so
                             // it holds only the latest file list.
                             adapter = new CustomAdapter(getPicture.getFiles(), getActivity(),selectButton,deleteButton,backgroundLayout,refreshListener);
                             gridView.setAdapter(adapter);
                         }
                     } catch (NullPointerException e) {
                          Toast.makeText(getActivity(), "Please Ty", Toast.LENGTH_SHORT).show();
                        }
                     }
                    else{
                        // The callback is asynchronous, so the fragment may have been detached by
                        // now. Without this check, getActivity could be null.
                        if (!isAdded()) {
                            return;
                        }

                        FragmentTransaction tran = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                        tran.replace(R.id.mainframe1, new uploadFragment());
                        // commitAllowingStateLoss lets the swap run even after the activity has
                        // saved its state, where a plain commit would throw IllegalStateException.
                        tran.commitAllowingStateLoss();
                     }
                  }
                    else{
                       if (!isAdded()) {
                           return;
                       }

                       FragmentTransaction tran = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
                       tran.replace(R.id.mainframe1, new uploadFragment());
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
                        // On network failure the activity background switches to the splash image
                        // and the grid is left without an adapter.
                        backgroundLayout.setBackgroundResource(R.drawable.splash_image);
                        Log.d("Response",""+t.getLocalizedMessage());
                } });
        }

        @Override
        public void onResume() {
            super.onResume();
        }

    private void setProgress(){
            try {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }catch (Exception e){e.printStackTrace();}
        }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it again, or before any
     * dialog was made, does nothing.
     */
    private void dismisDialog(){
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    @Override
    public void onPause() {
            super.onPause();
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
        }

    @Override
    public void onDestroy() {
            super.onDestroy();
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
        }

}
