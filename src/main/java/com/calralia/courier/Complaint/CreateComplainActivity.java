/*
 * Collects a courier complaint from a form and posts it to a complaint service, loading the
 * complaint categories for a spinner first. Each resume rebinds the form views and requests the
 * category list. The submit button runs local validation, checks connectivity, then sends every
 * trimmed field value in one form-encoded POST. Each answer is JSON whose "Result" string is
 * compared with "Success" and whose "Message" is shown in a toast; on success the complaint
 * dashboard opens. One progressDialog field is shared by the requests, and spinner selections are
 * kept in string fields, of which Category is read by addComplaint when the complaint is sent.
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

/**
 * Holds the form views, the shared progress dialog and the lists behind the spinners; the Retrofit
 * callbacks write back into these fields on the main thread.
 */
public class CreateComplainActivity extends AppCompatActivity {
    Button btn_submit_complain;
    EditText edt_consignment_number, edt_consignment_content, edt_consignment_name, edt_consignment_mobile_number;
    EditText edt_receiver_name, edt_receiver_address, edt_receiver_pincode, edt_receiver_contact_number, edt_receiver_remark, edt_receiver_message;
    EditText edt_email_id, edt_receiver_city, edt_receiver_state, edt_receiver_branch, edt_receiver_destination;
    private ProgressDialog progressDialog;
    private Spinner android_material_design_spinner_destination, android_material_design_spinner_state;
    private Spinner android_material_design_spinner_category;
    /**
     * Filled by getDestination and used as the backing list of both the destination and state
     * spinners, so a spinner position indexes straight into it. getDestination appends to it
     * without clearing it first.
     */
    private List<Destination> destinationList = new ArrayList<>();
    /**
     * Backing list of the category spinner; it is cleared and refilled on each successful category
     * response, so positions reported by the spinner match the latest list.
     */
    private List<ComplainCategory> complainCategories = new ArrayList<>();
    /**
     * stateName and stateid are set by the state spinner, destinationName and Cityid by the
     * destination spinner; all four come from getStateName and getStateId of a destinationList
     * entry.
     */
    private String stateName = "";
    private String stateid = "";
    private String destinationName = "";
    private String Cityid = "";
    /**
     * ID of the selected category, sent by addComplaint as the ComplainCategory form field; it
     * stays empty until the category spinner reports a selection.
     */
    private String Category = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_complain);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar; the up
        // arrow it enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Complaint");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running init here rather than in onCreate means every return to the screen binds the
        // views again and requests the category list again.
        init();
    }

    /**
     * Looks up all form views, attaches the submit handler and starts the category request. It is
     * also the target of check_connection, so a successful retry redoes this whole setup.
     */
    private void init() {

        edt_consignment_number = findViewById(R.id.edt_consignment_number);
        edt_consignment_content = findViewById(R.id.edt_consignment_content);
        edt_consignment_name = findViewById(R.id.edt_consignment_name);
        edt_consignment_mobile_number = findViewById(R.id.edt_consignment_mobile_number);

        edt_receiver_name = findViewById(R.id.edt_receiver_name);
        edt_receiver_address = findViewById(R.id.edt_receiver_address);
        android_material_design_spinner_state = findViewById(R.id.android_material_design_spinner_state);
        android_material_design_spinner_category = findViewById(R.id.android_material_spinner_Category);
        edt_receiver_pincode = findViewById(R.id.edt_receiver_pincode);
        edt_receiver_contact_number = findViewById(R.id.edt_receiver_contact_number);
        edt_receiver_remark = findViewById(R.id.edt_receiver_remark);
        edt_receiver_message = findViewById(R.id.edt_receiver_message);

        edt_email_id = findViewById(R.id.edt_email_id);

        edt_receiver_city = findViewById(R.id.edt_receiver_city);
        edt_receiver_branch = findViewById(R.id.edt_receiver_branch);

        btn_submit_complain = findViewById(R.id.btn_submit_complain);
        // Submission needs two checks to pass in order: all fields valid, then a network
        // available; only then does addComplaint send the request.
        btn_submit_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateFields()) {
                    if (CheckNetwork.isInternetAvailable(getApplicationContext()))
                        addComplaint();
                    else {
                        // The snackbar stays until dismissed; its RETRY action goes to
                        // check_connection, which reruns init rather than submitting, so the user
                        // presses submit again once online.
                        Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE)
                                .setAction("RETRY", view1 -> check_connection()).show();

                    }
                }
            }
        });
        // Each init starts a category request, so a resume or a successful retry also reloads the
        // spinner.
        getComplainCategory();

    }

    // Every field is checked so that each one shows its own error.
    private boolean validateFields() {
        boolean isValid = true;
        if (!MyValidator.isValidField(edt_receiver_name)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_address)) {
            isValid = false;
        }
        // Both phone fields use isValidMobile and the email field uses isValidEmail; every other
        // field only goes through isValidField.
        if (!MyValidator.isValidMobile(edt_receiver_contact_number)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_pincode)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_remark)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_message)) {
            isValid = false;
        }
        if (!MyValidator.isValidEmail(edt_email_id)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_consignment_number)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_city)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_receiver_branch)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_consignment_content)) {
            isValid = false;
        }
        if (!MyValidator.isValidField(edt_consignment_name)) {
            isValid = false;
        }
        if (!MyValidator.isValidMobile(edt_consignment_mobile_number)) {
            isValid = false;
        }
        // True only when all thirteen checks pass; a single failing field makes the whole form
        // invalid.
        return isValid;
    }

    /**
     * Shows a cancelable progress dialog, requests the destination list, turns each element of the
     * "CountryList" array into a Destination and binds the list to the destination and state
     * spinners.
     */
    private void getDestination() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading)); // Setting Message
        progressDialog.setCancelable(true);
        progressDialog.show(); // Display Progress Dialog

        Retrofit retrofit = MyConfig.getRetrofit("http://api.courier.example:8070/");
        GetOrderAPI serverAuthRequest = retrofit.create(GetOrderAPI.class);
        // An empty string is passed for the query parameter declared on getDestinationData.
        Call<ResponseBody> resConsignmentStatus = serverAuthRequest.getDestinationData("");
        resConsignmentStatus.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit leaves body() null for an unsuccessful HTTP status, so the
                    // resulting NullPointerException lands in the generic catch below, which only
                    // prints the trace here.
                    String res = response.body().string();
                    Log.d("my_tag", "onResponse11: " + res);
                    JSONObject obj = new JSONObject(res);
                    if (obj.getString("Result").equals("Success")) {
                        progressDialog.dismiss();
                        JSONArray jsonArray = obj.getJSONArray("CountryList");

                        // Each element has its own try, so one malformed entry is skipped and the
                        // others are still added; with three entries and the second bad, the
                        // spinners show two.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Destination destination = new Destination(object);
                                destinationList.add(destination);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // ArrayAdapter shows each item through its toString, so the spinner text
                        // comes from Destination rather than from getStateName.
                        ArrayAdapter arrayAdapter = new ArrayAdapter(CreateComplainActivity.this, android.R.layout.simple_spinner_dropdown_item, destinationList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        android_material_design_spinner_destination.setAdapter(arrayAdapter);
                        android_material_design_spinner_destination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Child 0 of the spinner is the view showing the current
                                // selection; its text is set to 12 on each selection.
                                TextView textView = (TextView) parent.getChildAt(0);
                                textView.setTextSize(12);
                                Toast.makeText(CreateComplainActivity.this, "" + destinationList.get(position).getStateName(), Toast.LENGTH_SHORT).show();
                                destinationName = destinationList.get(position).getStateName();
                                Cityid = destinationList.get(position).getStateId();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // A second adapter over the same list gives the state spinner the same
                        // entries as the destination spinner, but its selection goes to stateName
                        // and stateid instead.
                        ArrayAdapter arrayAdapterstate = new ArrayAdapter(CreateComplainActivity.this, android.R.layout.simple_spinner_dropdown_item, destinationList);
                        arrayAdapterstate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        android_material_design_spinner_state.setAdapter(arrayAdapterstate);
                        android_material_design_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                TextView textView = (TextView) parent.getChildAt(0);
                                textView.setTextSize(12);
                                stateName = destinationList.get(position).getStateName();
                                stateid = destinationList.get(position).getStateId();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        progressDialog.dismiss();

                    }


                } catch (JSONException je) {
                    je.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                e.printStackTrace();

            }
        });
    }

    /**
     * Posts every form value as one complaint and, on a "Success" result, opens the complaint
     * dashboard; any other outcome ends in a toast.
     */
    private void addComplaint() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading)); // Setting Message
        progressDialog.setCancelable(true);
        progressDialog.show(); // Display Progress Dialog

        Retrofit retrofit = MyConfig.getRetrofit("https://api.courier.example/");
        GetOrderAPI serverAuthRequest = retrofit.create(GetOrderAPI.class);
        // Arguments must stay in the parameter order of CreateComplain in GetOrderAPI, since they
        // bind by position; the constant "1" fills ComplainRegisteredBy and Category comes from
        // the spinner selection.
        Call<ResponseBody> resConsignmentStatus = serverAuthRequest.CreateComplain(Category, "1", edt_receiver_name.getText().toString().trim(), edt_receiver_address.getText().toString().trim(), edt_receiver_pincode.getText().toString().trim(), edt_receiver_contact_number.getText().toString().trim(), edt_consignment_number.getText().toString().trim(), edt_consignment_content.getText().toString().trim(), edt_consignment_name.getText().toString().trim(), edt_consignment_mobile_number.getText().toString().trim(), edt_receiver_remark.getText().toString().trim(), edt_email_id.getText().toString().trim(), edt_receiver_message.getText().toString().trim(), edt_receiver_city.getText().toString().trim(), edt_receiver_branch.getText().toString().trim());
        resConsignmentStatus.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String res = response.body().string();
                    Log.d("my_tag", "onResponse11: " + res);
                    JSONObject obj = new JSONObject(res);
                    // contentEquals gives the same result as equals for this String, so the check
                    // is an exact, case-sensitive match.
                    if (obj.getString("Result").contentEquals("Success")) {
                        progressDialog.dismiss();
                        // if response is success
                        Intent i = new Intent(CreateComplainActivity.this, ComplainDashboardActivity.class);
                        // This activity is not finished after the dashboard starts, so back from
                        // the dashboard returns to the filled-in form.
                        startActivity(i);
                        String message = obj.getString("Message");
                        Toast.makeText(CreateComplainActivity.this, "" + message, Toast.LENGTH_LONG).show();
                    } else {
                        // A missing "Message" key throws JSONException here, which is caught below
                        // and reported through requestFailed.
                        String errorMessage = obj.getString("Message");
                        Toast.makeText(CreateComplainActivity.this, "" + errorMessage, Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                    // Runs after either branch, so the dialog is closed even if a branch above did
                    // not close it.
                    progressDialog.dismiss();


                } catch (JSONException je) {
                    je.printStackTrace();
                    requestFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                    requestFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                e.printStackTrace();
                requestFailed();

            }
        });
    }

    /**
     * Same request pattern as getDestination, but against the category endpoint: the "Categories"
     * array becomes ComplainCategory items behind the category spinner, and failures go to
     * requestFailed.
     */
    private void getComplainCategory() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading)); // Setting Message
        progressDialog.setCancelable(true);
        progressDialog.show(); // Display Progress Dialog

        Retrofit retrofit = MyConfig.getRetrofit("http://api.courier.example:8070/");
        GetOrderAPI serverAuthRequest = retrofit.create(GetOrderAPI.class);
        Call<ResponseBody> resConsignmentStatus = serverAuthRequest.getComplainCategoryData("");
        resConsignmentStatus.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String res = response.body().string();
                    Log.d("my_tag", "onResponse11: " + res);
                    JSONObject obj = new JSONObject(res);
                    if (obj.getString("Result").equals("Success")) {
                        progressDialog.dismiss();
                        // if response is success
                        JSONArray jsonArray = obj.getJSONArray("Categories");
                        // categories are loaded again on every resume
                        complainCategories.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ComplainCategory complainCategory = new ComplainCategory(object);
                                complainCategories.add(complainCategory);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ArrayAdapter arrayAdapter = new ArrayAdapter(CreateComplainActivity.this, android.R.layout.simple_spinner_dropdown_item, complainCategories);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        android_material_design_spinner_category.setAdapter(arrayAdapter);
                        // Android spinners report their first selection after an adapter is set,
                        // so Category normally holds the first category's ID before the user
                        // touches the spinner.
                        android_material_design_spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                TextView textView = (TextView) parent.getChildAt(0);
                                textView.setTextSize(12);
                                Toast.makeText(CreateComplainActivity.this, "" + complainCategories.get(position).getCategoryName(), Toast.LENGTH_SHORT).show();
                                // The stored ID, not the displayed name, is what addComplaint
                                // sends.
                                Category = complainCategories.get(position).getCategoryID();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        progressDialog.dismiss();

                    }

                    // Reached after both the success and the non-success branch, so the dialog
                    // closes whenever a JSON answer with a "Result" key arrived.
                    progressDialog.dismiss();


                } catch (JSONException je) {
                    je.printStackTrace();
                    requestFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                    requestFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                e.printStackTrace();
                requestFailed();

            }
        });
    }

    /** A request that failed, or whose answer could not be read: the dialog closes and the user is told. */
    private void requestFailed() {
        // Dismisses whatever dialog the field refers to, which is the one created by the most
        // recent request.
        progressDialog.dismiss();
        Toast.makeText(this, R.string.request_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * Rechecks connectivity; when online it reruns init, otherwise it shows the same indefinite
     * snackbar whose RETRY action calls this method again, so retries can repeat as often as the
     * user taps.
     */
    public void check_connection() {
        if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
            init();
        } else {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", view -> check_connection()).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow is treated like the back key; the event is still passed to the
        // superclass afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform API level is parsed from the Build.VERSION.SDK string; requiring a repeat
        // count of zero handles only the first press of a held back key, and returning true
        // consumes it.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Only delegates, so back simply finishes this screen with the normal behaviour.
        super.onBackPressed();
    }


    /**
     * Retrofit service used by all three requests; the paths begin with a slash, so Retrofit
     * resolves them from the host root of the base URL given to MyConfig.getRetrofit rather than
     * appending them to its path.
     */
    private interface GetOrderAPI {
        @FormUrlEncoded
        @POST("/api/ComplainCreate/CreateComplain")
        Call<ResponseBody> CreateComplain(
                @Field("ComplainCategory") String ComplainCategory,
                @Field("ComplainRegisteredBy") String ComplainRegisteredBy,
                @Field("Receiver_name") String Receiver_name,
                @Field("ReceiverAddress") String ReceiverAddress,
                @Field("PinCode") String PinCode,
                @Field("ContactNumber") String ContactNumber,
                @Field("ConsignmentNo") String ConsignmentNo,
                @Field("Content") String Content,
                @Field("Name") String Name,
                @Field("MobileNumber") String MobileNumber,
                @Field("Remark") String Remark,
                @Field("Email") String Email,
                @Field("Message") String Message,
                @Field("City") String City,
                @Field("Branch") String Branch
        );

        /**
         * Both GET endpoints take one query parameter whose name is the empty string; callers pass
         * an empty value.
         */
        @GET("/api/Common/GetComplainCategory")
        Call<ResponseBody> getComplainCategoryData(
                @Query("") String query
        );

        @GET("/api/Common/GetDestinationList")
        Call<ResponseBody> getDestinationData(
                @Query("") String query
        );
    }
}
