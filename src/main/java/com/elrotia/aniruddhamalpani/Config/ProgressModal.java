/*
 * Wraps one ProgressDialog made for the given context. showDialog sets the message and shows the
 * dialog so it cannot be cancelled by back or outside taps. dismissDialog closes it only while it
 * is showing.
 */
package com.elrotia.aniruddhamalpani.Config;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressModal {
    Context context;
    ProgressDialog progressDialog;
    public ProgressModal(Context context) {
        this.context=context;
        progressDialog=new ProgressDialog(context);
    }

    public void dismissDialog(){
        if(progressDialog!=null)
            if(progressDialog.isShowing())
                progressDialog.dismiss();
    }

    public void showDialog(String message){
        progressDialog.setMessage(message);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
