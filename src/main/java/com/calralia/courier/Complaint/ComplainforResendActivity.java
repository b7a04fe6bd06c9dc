/*
 * Collects a complaint asking for a consignment to be resent and posts it as a form to a remote
 * service. Each time the screen resumes, init binds the form views, wires the submit button and
 * starts two asynchronous GET requests that fill the category, state and destination spinners from
 * JSON lists. Spinner selections are copied into the fields Category, stateName and
 * destinationName, which addComplaint later sends together with the trimmed text of the edit
 * fields. All three network methods share one progressDialog field, and every failure path ends in
 * requestFailed, which closes that dialog and shows a toast.
 */
package com.calralia.courier.Complaint;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.calralia.courier.Activities.ComplainDashboardActivity;
import com.calralia.courier.Model.ComplainCategory;
import com.calralia.courier.Model.Destination;
import com.calralia.courier.R;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.MyValidator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ComplainforResendActivity extends AppCompatActivity {

    /**
     * Form inputs are looked up in init rather than onCreate, so they are null until the first
     * onResume has run.
     */
    EditText edt_consignment_number;
    EditText edt_consignment_content;
    EditText edt_consignment_name;
    EditText edt_consignment_mobile_number;
    EditText edt_receiver_name;
    EditText edt_receiver_address;
    private Spinner android_material_design_spinner_state;
    EditText edt_receiver_state;
    EditText edt_receiver_destination;
    private Spinner android_material_design_spinner_destination;
    private Spinner android_material_design_spinner_category;
    EditText edt_receiver_pincode;
    EditText edt_receiver_contact_number;
    EditText edt_receiver_remark;
    EditText edt_receiver_message;
    Button btn_submit_complain;

    private ProgressDialog progressDialog;

    /**
     * One list backs both the destination and the state spinners, so adapter positions in either
     * spinner index straight into it.
     */
    private List<Destination> destinationList = new ArrayList<>();
    private List<ComplainCategory> complainCategories = new ArrayList<>();

    /**
     * These default to empty strings, so a complaint submitted before a spinner has loaded sends
     * an empty value for that field.
     */
    private String stateName="";
    private String destinationName="";
    /**
     * Holds the selected category's ID, not its display name, because the category listener stores
     * getCategoryID().
     */
    private String Category="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complainfor_resend);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() is non-null only because setSupportActionBar was called just
        // above; the up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Complain for Resend");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because init runs on every resume, returning to this screen re-binds the views and
        // fetches both lists again.
        init();
    }

    private void init() {
        edt_consignment_number = findViewById(R.id.edt_consignment_number);
        edt_consignment_content = findViewById(R.id.edt_consignment_content);
        edt_consignment_name = findViewById(R.id.edt_consignment_name);
        edt_consignment_mobile_number = findViewById(R.id.edt_consignment_mobile_number);
        edt_receiver_name = findViewById(R.id.edt_receiver_name);
        edt_receiver_address = findViewById(R.id.edt_receiver_address);

        android_material_design_spinner_state = findViewById(R.id.android_material_design_spinner_state);
        android_material_design_spinner_destination = findViewById(R.id.android_material_design_spinner_destination);
        android_material_design_spinner_category = findViewById(R.id.android_material_design_spinner_category);
        edt_receiver_pincode = findViewById(R.id.edt_receiver_pincode);
        edt_receiver_contact_number = findViewById(R.id.edt_receiver_contact_number);
        edt_receiver_remark = findViewById(R.id.edt_receiver_remark);
        edt_receiver_message = findViewById(R.id.edt_receiver_message);

        btn_submit_complain = findViewById(R.id.btn_submit_complain);
        btn_submit_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent when any field fails validation, and the network check runs only
                // after validation passes.
                if (validateFields()){
                    if(CheckNetwork.isInternetAvailable(getApplicationContext())) {
                        addComplaint();
                    } else {
                        // The indefinite Snackbar stays until RETRY is tapped; check_connection
                        // then re-runs init, which reloads the lists but does not resend the
                        // complaint.
                        Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE).setAction("RETRY", v -> check_connection()).show();
                    }
                }
            }
        });
        // Both loaders assign progressDialog, so after these two calls the field refers to the
        // dialog created in getDestination, and the callbacks that later dismiss progressDialog
        // act on that one.
        getComplainCategory();
        getDestination();
    }

    private boolean validateFields() {
        // Each check assigns to a flag instead of returning early, so every validator runs on
        // every tap even after an earlier one has failed.
        boolean valid = true;
        if (!MyValidator.isValidField(edt_receiver_name)) {
            valid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_address)) {
            valid = false;
        }
        // The two phone fields use isValidMobile and the others use isValidField;
        // edt_receiver_message is never checked and may be sent empty.
        if (!MyValidator.isValidMobile(edt_receiver_contact_number)) {
            valid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_pincode)) {
            valid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_remark)) {
            valid = false;
        }
        if (!MyValidator.isValidField(edt_consignment_number)) {
            valid = false;
        }
        if (!MyValidator.isValidField(edt_consignment_content)) {
            valid = false;
        }
        if (!MyValidator.isValidField(edt_consignment_name)) {
            valid = false;
        }
        if (!MyValidator.isValidMobile(edt_consignment_mobile_number)) {
            valid = false;
        }
        return valid;
    }

    private void getDestination() {

        progressDialog = new ProgressDialog(ComplainforResendActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String lodingText = getResources().getString(R.string.loading);
        progressDialog.setMessage(lodingText);
        progressDialog.setCancelable(true);
        progressDialog.show();

        // The list endpoints use this HTTP base with a port, while addComplaint posts to a
        // different HTTPS base.
        Retrofit retrofit = MyConfig.getRetrofit("http://api.courier.example:8070/");
        GetOrderAPI api = retrofit.create(GetOrderAPI.class);
        Call<ResponseBody> call = api.getDestinationData("");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // Retrofit gives a null body for a non-2xx status, so body().string() then
                    // throws and the generic catch below reports the failure through
                    // requestFailed.
                    String commonRespone = response.body().string();

                    Log.d("my_tag", "onResponse11: " + commonRespone);
                    JSONObject jsonObj = new JSONObject(commonRespone);
                    // The spinners are rebuilt only when Result is exactly "Success"; any other
                    // value just closes the dialog and leaves the previous adapters in place.
                    if (jsonObj.getString("Result").equals("Success")) {

                        JSONArray jsonArray = jsonObj.getJSONArray("CountryList");
                        // Clearing first keeps repeated loads from each resume from appending
                        // duplicates to the list the adapters share.
                        destinationList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // An entry that fails to parse is skipped rather than aborting the
                                // load, so with three entries where the second is malformed, the
                                // spinners show two items and positions 0 and 1 map to the first
                                // and third entries.
                                destinationList.add(new Destination(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // ArrayAdapter labels each row with the item's toString(), so the text
                        // shown comes from Destination.
                        ArrayAdapter<Destination> destinationAdapter = new ArrayAdapter<Destination>(ComplainforResendActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, destinationList);
                        destinationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        android_material_design_spinner_destination.setAdapter(destinationAdapter);
                        android_material_design_spinner_destination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                                ((TextView) adapterView.getChildAt(0)).setTextSize(12);
                                Toast.makeText(ComplainforResendActivity.this, "" + destinationList.get(position).getStateName(), Toast.LENGTH_SHORT).show();
                                // The destination choice is stored from getStateName() of the
                                // selected entry. A Spinner also reports its initial selection
                                // once laid out, so this field gets the first entry without any
                                // user action.
                                destinationName = destinationList.get(position).getStateName();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // A second adapter over the same destinationList is used so the state
                        // spinner offers the same entries as the destination spinner.
                        ArrayAdapter<Destination> stateAdapter = new ArrayAdapter<Destination>(ComplainforResendActivity.this,
                                android.R.layout.simple_spinner_dropdown_item,
                                destinationList);
                        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        android_material_design_spinner_state.setAdapter(stateAdapter);
                        android_material_design_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                ((TextView) adapterView.getChildAt(0)).setTextSize(12);
                                // Unlike the destination listener, the state listener stores its
                                // value without showing a toast.
                                stateName = destinationList.get(position).getStateName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } else {
                        // The dialog is dismissed again two lines below; dismissing an already
                        // closed dialog has no further effect.
                        progressDialog.dismiss();
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                    requestFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                requestFailed();
            }
        });
    }

    private void addComplaint() {

        // The submit dialog replaces the field's earlier reference, so requestFailed and the
        // callbacks below close this one.
        progressDialog = new ProgressDialog(ComplainforResendActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String lodingText = getResources().getString(R.string.loading);
        progressDialog.setMessage(lodingText);
        progressDialog.setCancelable(true);
        progressDialog.show();

        // Retrofit resolves the interface's absolute paths, which start with "/", against the host
        // of this base URL.
        Retrofit retrofit = MyConfig.getRetrofit("https://api.courier.example/");
        GetOrderAPI api = retrofit.create(GetOrderAPI.class);

        // The arguments must keep the same order as the parameters of addComplainforResend, since
        // each position is bound to its @Field name there, for example the first to
        // ComplainCategory and the third to Destination.
        Call<ResponseBody> call = api.addComplainforResend(
                Category,
                stateName,
                destinationName,
                edt_receiver_name.getText().toString().trim(),
                edt_receiver_address.getText().toString().trim(),
                edt_receiver_pincode.getText().toString().trim(),
                edt_receiver_contact_number.getText().toString().trim(),
                edt_consignment_number.getText().toString().trim(),
                edt_consignment_content.getText().toString().trim(),
                edt_consignment_name.getText().toString().trim(),
                edt_consignment_mobile_number.getText().toString().trim(),
                edt_receiver_remark.getText().toString().trim(),
                edt_receiver_message.getText().toString().trim());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String commonRespone = response.body().string();

                    Log.d("my_tag", "onResponse11: " + commonRespone);

                    JSONObject jsonObj = new JSONObject(commonRespone);
                    // Both branches toast the server's Message; if that key is absent, getString
                    // throws JSONException and the user sees the generic failure toast instead.
                    if (jsonObj.getString("Result").contentEquals("Success")) {

                        progressDialog.dismiss();
                        // The dashboard is started without finishing this activity, so pressing
                        // back from it returns to this filled-in form.
                        Intent intent=new Intent(ComplainforResendActivity.this, ComplainDashboardActivity.class);
                        startActivity(intent);
                        Toast.makeText(ComplainforResendActivity.this, "" + jsonObj.getString("Message"), Toast.LENGTH_LONG).show();

                    } else {

                        Toast.makeText(ComplainforResendActivity.this, "" + jsonObj.getString("Message"), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                    requestFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                requestFailed();
            }
        });
    }

    /**
     * Defines the three calls: the complaint is sent as URL-encoded form fields, and both list
     * requests are parameterless GETs to which the callers pass an empty string.
     */
    private interface GetOrderAPI {

        @FormUrlEncoded
        @POST("/api/ComplainCreate/ComplainforResend")
        Call<ResponseBody> addComplainforResend(
                @Field("ComplainCategory") String ComplainCategory,
                @Field("ReceiverState") String ReceiverState,
                @Field("Destination") String Destination,
                @Field("ReceiverName") String ReceiverName,
                @Field("ReceiverAddress") String ReceiverAddress,
                @Field("Pincode") String Pincode,
                @Field("ContactNumber") String ContactNumber,
                @Field("ConsignmentNo") String ConsignmentNo,
                @Field("Content") String Content,
                @Field("Name") String Name,
                @Field("MobileNumber") String MobileNumber,
                @Field("Remark") String Remark,
                @Field("Message") String Message
        );

        @GET("/api/Common/GetDestinationList")
        Call<ResponseBody> getDestinationData(@Query("") String url);

        @GET("/api/Common/GetComplainCategory")
        Call<ResponseBody> getComplainCategoryData(@Query("") String url);
    }

    /**
     * Same request and parse flow as getDestination, but for the category list, which fills only
     * the category spinner.
     */
    private void getComplainCategory() {

        progressDialog = new ProgressDialog(ComplainforResendActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        String lodingText = getResources().getString(R.string.loading);
        progressDialog.setMessage(lodingText);
        progressDialog.setCancelable(true);
        // This dialog is shown and dismissed at once, so no spinner stays visible while categories
        // load; getDestination then replaces the field with its own dialog.
        progressDialog.show();
        progressDialog.dismiss();

        Retrofit retrofit = MyConfig.getRetrofit("http://api.courier.example:8070/");
        GetOrderAPI api = retrofit.create(GetOrderAPI.class);
        Call<ResponseBody> call = api.getComplainCategoryData("");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String commonRespone = response.body().string();

                    Log.d("my_tag", "onResponse11: " + commonRespone);
                    JSONObject jsonObj = new JSONObject(commonRespone);
                    if (jsonObj.getString("Result").equals("Success")) {

                        // Categories are read from the "Categories" array, while destinations come
                        // from "CountryList".
                        JSONArray jsonArray = jsonObj.getJSONArray("Categories");
                        complainCategories.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                complainCategories.add(new ComplainCategory(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ArrayAdapter<ComplainCategory> categoryAdapter = new ArrayAdapter<ComplainCategory>(ComplainforResendActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, complainCategories);
                        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        android_material_design_spinner_category.setAdapter(categoryAdapter);
                        android_material_design_spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                                ((TextView) adapterView.getChildAt(0)).setTextSize(12);
                                Toast.makeText(ComplainforResendActivity.this, "" + complainCategories.get(position).getCategoryName(), Toast.LENGTH_SHORT).show();
                                // The ID is stored for the form field, while the toast above shows
                                // the category name.
                                Category = complainCategories.get(position).getCategoryID();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    } else {
                        progressDialog.dismiss();
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                    requestFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                requestFailed();
            }
        });
    }

    /** A request that failed, or whose answer could not be read: the dialog closes and the user is told. */
    private void requestFailed() {
        // Dismisses whichever dialog progressDialog currently refers to, which is the one created
        // by the most recent of the three network methods.
        progressDialog.dismiss();
        Toast.makeText(this, R.string.request_failed, Toast.LENGTH_LONG).show();
    }

    public void check_connection() {

        // When the network is back, init rebuilds the listeners and refetches both lists; when it
        // is not, the same Snackbar is shown again, and its RETRY action calls back into this
        // method.
        if (CheckNetwork.isInternetAvailable(getApplicationContext())) {

            init();

        } else {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE).setAction("RETRY", v -> check_connection()).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                // There is no break, so after handling home the method still returns super's
                // result.
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Build.VERSION.SDK is a string, hence the parse. Only the first back key event, with
        // repeat count zero, is consumed here; repeats from a held key go to super.
        if (Integer.parseInt(Build.VERSION.SDK) > 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The override only delegates to the default back behaviour, which closes this activity.
        super.onBackPressed();
    }
}
