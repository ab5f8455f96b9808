/*
 * Checks RegistrationValidations against four EditTexts that start with valid values.
 * performValidations rejects blank fields and puts errors only on those fields.
 * performValidations2 checks the format of the email and mobile fields. JUnit makes a new instance
 * for each test, so every test starts from the valid values.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationValidationsTest {

    /**
     * The fields need the Robolectric application as their context, so they are built per instance
     * and not as static fields.
     */
    private final EditText username = field("ann"), password = field("secret"), email = field("ann@example.org"),
            mobile = field("5550100123");
    private final RegistrationValidations validations = new RegistrationValidations(username, password, email, mobile);

    private static EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    @Test
    public void everyFieldMustBeFilled() {
        assertTrue(validations.performValidations());
        // A single space counts as empty, so blank input is rejected just like an empty string.
        username.setText(" ");
        mobile.setText("");
        assertFalse(validations.performValidations());
        assertNotNull(username.getError());
        assertNotNull(mobile.getError());
        assertNull(email.getError());
    }

    @Test
    public void emailAndMobileMustBeWellFormed() {
        // Each row is email, mobile and the expected result. Ten digits pass, as does a plus sign
        // with 13 digits; 9 or 14 digits, dashes, a missing @ or a domain without a dot all fail.
        String[][] cases = {
                {"ann@example.org", "5550100123", "true"}, {"ann@example.org", "+4915550100123", "true"},
                {"ann@example", "5550100123", "false"}, {"ann.example.org", "5550100123", "false"},
                {"ann@example.org", "555010012", "false"}, {"ann@example.org", "55501001234567", "false"},
                {"ann@example.org", "555-010-0123", "false"}};
        for (String[] c : cases) {
            email.setText(c[0]);
            mobile.setText(c[1]);
            assertEquals(c[0] + " " + c[1], Boolean.parseBoolean(c[2]), validations.performValidations2());
        }
        // The last case, the dashed mobile number, leaves its error set on the field.
        assertNotNull(mobile.getError());
    }
}
