package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of op "selectedFileSdelete"; userid goes as a string, ids as numbers.
 */
public class DeleteSelectedCredentials {

    @SerializedName("op")
    public String op;

    @SerializedName("userid")
    public String userid;

    @SerializedName("ids")
    public List<Integer> ids;
}
