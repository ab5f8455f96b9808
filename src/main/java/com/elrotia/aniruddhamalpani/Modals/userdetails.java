/*
 * Gson-mapped user record: JSON "userid" fills userId and "mobileNumber" fills mobile, while the
 * getters and setters keep their own names. Callers read it after parsing, or fill it through the
 * setters before sending it.
 */
package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

public class userdetails {

    /**
     * The field starts with a non-empty default, so it keeps that value until setUsername or a
     * parsed "username" key replaces it.
     */
    @SerializedName("username")
    String username = "zxcvbnmkhhhhhh";

    @SerializedName("userid")
    int userId;

    @SerializedName("email")
    String email;

    @SerializedName("mobileNumber")
    String mobile;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * getUserid and setUserid reach the userId field under a different capitalisation from the
     * field itself.
     */
    public int getUserid() {
        return userId;
    }

    public String getUsername() {
        return username;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserid(int userid) {
        this.userId = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
