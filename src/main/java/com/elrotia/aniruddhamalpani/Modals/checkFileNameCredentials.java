/*
 * Request body for a filename check: Gson writes the public fields under the JSON keys "filename",
 * "op" and "userid".
 */
package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

public class checkFileNameCredentials {

    @SerializedName("filename")
    public String filename;
    @SerializedName("op")
    public String op;


    /**
     * Sent as a JSON number, unlike the delete requests in CustomAdapter, which send userid as a
     * string.
     */
    @SerializedName("userid")
    public int userid;
}
