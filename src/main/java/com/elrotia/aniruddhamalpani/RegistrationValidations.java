package com.elrotia.aniruddhamalpani;

import android.util.Patterns;
import android.widget.EditText;

/**
 * The checks of the registration form: performValidations that every field is filled,
 * performValidations2 that the e-mail and the mobile number are well formed. A field that fails
 * shows its error.
 */
public class RegistrationValidations {

    private EditText username, password, email, mobile;

    public RegistrationValidations(EditText username, EditText password, EditText email, EditText mobile) {
        this.username = username;
        this.password = password;
        this.email = email;
        this.mobile = mobile;
    }

    public boolean performValidations() {
        boolean filled = true;
        for (EditText field : new EditText[]{username, password, email, mobile}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Required");
                filled = false;
            }
        }
        return filled;
    }

    public boolean performValidations2() {
        boolean emailValid = Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches();
        boolean mobileValid = mobile.getText().toString().matches("\\+?[0-9]{10,13}");
        if (!emailValid) {
            email.setError("Invalid e-mail address");
        }
        if (!mobileValid) {
            mobile.setError("Invalid mobile number");
        }
        return emailValid && mobileValid;
    }
}
