package com.calralia.courier.my_library;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Form checks: each one marks the field with its error when the value is not valid.
 */
public class MyValidator {

    public static boolean isValidField(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError("Required field");
            return false;
        }
        editText.setError(null);
        return true;
    }

    public static boolean isValidEmail(EditText editText) {
        if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString().trim()).matches()) {
            editText.setError("Enter a valid e-mail id");
            return false;
        }
        editText.setError(null);
        return true;
    }

    /** A mobile number has ten digits. */
    public static boolean isValidMobile(EditText editText) {
        if (!editText.getText().toString().trim().matches("\\d{10}")) {
            editText.setError("Enter a valid 10 digit mobile number");
            return false;
        }
        editText.setError(null);
        return true;
    }

    public static boolean isValidRadio(RadioGroup radioGroup, RadioButton radioButton) {
        if (radioGroup.getCheckedRadioButtonId() == View.NO_ID) {
            radioButton.setError("Select one");
            return false;
        }
        radioButton.setError(null);
        return true;
    }

    /** The first row of each spinner is its "Select ..." prompt, so it is not a choice. */
    public static boolean isValidSpinner(Spinner spinner) {
        if (spinner.getSelectedItemPosition() <= 0) {
            if (spinner.getSelectedView() instanceof TextView) {
                ((TextView) spinner.getSelectedView()).setError("Select one");
            }
            return false;
        }
        return true;
    }
}
