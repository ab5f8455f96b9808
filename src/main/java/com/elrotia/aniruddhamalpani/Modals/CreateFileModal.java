package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to ops "createFile" and "editFile": status 1 on success, the file id and the URLs of its media.
 */
public class CreateFileModal implements Serializable {

    @SerializedName("status")
    Integer status;

    @SerializedName("message")
    String message;

    @SerializedName("id")
    String id;

    @SerializedName("imagename")
    String imagename;

    @SerializedName("audioname")
    String audioname;

    @SerializedName("videourl1")
    String videourl1;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getImagename() {
        return imagename;
    }

    public String getAudioname() {
        return audioname;
    }

    public String getVideourl1() {
        return videourl1;
    }
}
