package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to op "allFiles": the user's files.
 */
public class GetPicture {

    @SerializedName("files")
    List<FilePicture> files;

    public List<FilePicture> getFiles() {
        return files;
    }
}
