package com.elrotia.aniruddhamalpani.Modals;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to op "forgetpwd": the message, the OTP, and "sms sent" when the account was found by mobile number.
 */
public class FPModal {

    @SerializedName("message")
    String message;

    @SerializedName("smsSuccess")
    String smsSuccess;

    @SerializedName("otp")
    String otp;

    public String getMessage() {
        return message;
    }

    public String getSmsSuccess() {
        return smsSuccess;
    }

    public String getOtp() {
        return otp;
    }
}
