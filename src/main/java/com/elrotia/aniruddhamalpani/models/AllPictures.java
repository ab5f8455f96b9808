package com.elrotia.aniruddhamalpani.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of op "allFiles"; userid goes as a string.
 */
public class AllPictures {

    @SerializedName("op")
    public String op;

    @SerializedName("userid")
    public String userid;
}
