/*
 * Stand-in for the Facebook SDK's GraphRequest (facebook-login 4.42.0 only reaches Facebook's servers,
 * out of reach here): the local sign-in service answers the "me" request from the access token, with
 * the asked fields it knows (id, name, email), on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> known = new HashMap<>();
                known.put("id", accessToken.userId);
                known.put("name", accessToken.name);
                known.put("email", accessToken.email);
                Map<String, String> me = new HashMap<>();
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    if (known.containsKey(field.trim())) {
                        me.put(field.trim(), known.get(field.trim()));
                    }
                }
                JSONObject object = new JSONObject(me);
                callback.onCompleted(object, new GraphResponse(object));
            }
        });
    }
}
