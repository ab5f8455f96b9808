/*
 * Gson-mapped wrapper around a "data" object that holds picture details. It is Serializable, so it
 * can travel in an Intent or Bundle along with the rest of the profile model.
 */
package com.elrotia.aniruddhamalpani.Modals.fb_login_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profile_Picture_Modal implements Serializable {


    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation; with a
     * default Gson the field is mapped either way.
     */
    @SerializedName("data")
    @Expose
    private PictureDataModal data;

    /**
     *
     * @return
     * The data
     */
    public PictureDataModal getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(PictureDataModal data) {
        this.data = data;
    }


}
