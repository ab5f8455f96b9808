/*
 * Reports whether the device currently has an active network by asking the system
 * ConnectivityManager through the stored Context.
 */
package com.elrotia.aniruddhamalpani;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {

    Context context;

    public ConnectionManager(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable(){

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Any non-null active network entry counts as available; its connected state is not
        // checked.
        if(networkInfo != null){
            return true;
        }else {
            return false;
        }

    }

}
