/*
 * If a UserID is already stored, this opens DashboardActivity and finishes without inflating a
 * layout. Otherwise it validates both fields and, if a network is available, posts them as a JSON
 * body through Volley. On a "SUCCESS" message, the UserDetails fields named in PROFILE_KEYS are
 * copied to shared preferences and "IsCheckDate" is set to yesterday. The dashboard then opens and
 * this screen finishes, so Back does not return to sign-in.
 */
package com.calralia.courier.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calralia.courier.R;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.MyValidator;
import com.calralia.courier.my_library.Shared_Preferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Launcher: a stored UserID goes straight to the dashboard; else the sign-in form, whose answer is
 * stored under the keys the other screens read.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String URL_Login = "http://courier-api.example:8070/AndroidApi/t1/login";
    /**
     * Each key is read from UserDetails with optString, so a missing field is stored as an empty
     * string rather than failing the sign-in.
     */
    private static final String[] PROFILE_KEYS = {"USER_TYPE", "UserRole", "UserID", "FullName", "MobileNo", "EmailId", "AccessType", "AppKey"};

    private EditText edt_user_id, edt_password;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-null stored UserID counts as signed in. The return skips setContentView and all
        // the view setup below.
        if (Shared_Preferences.getPrefs(this, "UserID") != null) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        edt_user_id = findViewById(R.id.edt_user_id);
        edt_password = findViewById(R.id.edt_password);
        Button btn_login = findViewById(R.id.btn_login);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        btn_login.setOnClickListener(view -> {
            boolean valid = MyValidator.isValidField(edt_user_id);
            // isValidField is called before "&& valid", so the password is checked even when the
            // user ID failed, and both fields show their errors together.
            valid = MyValidator.isValidField(edt_password) && valid;
            if (!valid) {
                return;
            }
            if (CheckNetwork.isInternetAvailable(this)) {
                login();
            } else {
                Toast.makeText(this, R.string.internet_not_avilable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void login() {
        progressDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(LoginActivity.this);
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("UserID", edt_user_id.getText().toString().trim());
        // The password is sent untrimmed, unlike the user ID, so leading and trailing spaces are
        // part of it.
        jsonParams.put("Password", edt_password.getText().toString());
        JsonObjectRequest jsObjRequest_Login = new JsonObjectRequest(URL_Login, new JSONObject(jsonParams),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            // A missing ResponseStatus or Message throws JSONException, which is
                            // only printed. The dialog is already dismissed and no message is
                            // shown.
                            String Message = response.getJSONObject("ResponseStatus").getString("Message");
                            if (Message.equals("SUCCESS")) {
                                JSONObject user = response.getJSONObject("UserDetails");
                                for (String key : PROFILE_KEYS) {
                                    Shared_Preferences.setPrefs(LoginActivity.this, key, user.optString(key));
                                }
                                // Yesterday, so that the first Last Mile visit checks the app version.
                                Calendar yesterday = Calendar.getInstance();
                                yesterday.add(Calendar.DATE, -1);
                                // Stored as dd/MM/yyyy text. add(DATE, -1) rolls the month and
                                // year back when the day is the first.
                                Shared_Preferences.setPrefs(LoginActivity.this, "IsCheckDate",
                                        new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()));
                                startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, Message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts, HTTP error statuses and unreachable servers all arrive here.
                        progressDialog.dismiss();
                        VolleyLog.e("Error: ", error.getMessage());
                        Toast.makeText(LoginActivity.this, "Sign in failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // Declares the body as JSON, matching the JSONObject built from jsonParams.
                return "application/json; charset=utf-8";
            }
        };
        // A 9-second timeout with zero retries, so a failed sign-in is reported after one attempt.
        jsObjRequest_Login.setRetryPolicy(new DefaultRetryPolicy(9000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsObjRequest_Login);
    }
}
