/*
 * Gson serializes the two public fields under the JSON keys "op" and "userid".
 */
package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of op "multifiledelete".
 */
public class DeleteAllCredentials {

    @SerializedName("op")
    public String op;

    @SerializedName("userid")
    public String userid;
}
