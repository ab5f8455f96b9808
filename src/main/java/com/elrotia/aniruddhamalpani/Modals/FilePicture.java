package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the "allFiles" reply. id is a numeric string; filename is "<name>@<timestamp>"; imagename,
 * audioname and videoname are media URLs, or local paths for a file not uploaded yet (islocal "1").
 */
public class FilePicture implements Serializable {

    @SerializedName("id")
    String id;

    @SerializedName("filename")
    String filename;

    @SerializedName("imagename")
    String imagename;

    @SerializedName("audioname")
    String audioname;

    @SerializedName("videoname")
    String videoname;

    @SerializedName("islocal")
    String islocal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getAudioname() {
        return audioname;
    }

    public void setAudioname(String audioname) {
        this.audioname = audioname;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public void setIslocal(String islocal) {
        this.islocal = islocal;
    }
}
