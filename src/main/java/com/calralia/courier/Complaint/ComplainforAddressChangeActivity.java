/*
 * Collects a complaint asking to change a consignment's delivery address and sends it to the
 * server as one form-encoded POST. On every resume, init binds the views, wires the submit button,
 * fills both hold-date fields with today's date, and starts two GET requests: one for complaint
 * categories and one for the destination list. A successful destination reply fills the two
 * old-address spinners and then chains a second destination request that fills the new-destination
 * and receiver-state spinners. Spinner listeners copy the selected IDs and names into string
 * fields that the submit request reads later. One progressDialog field is shared and replaced by
 * each request, and requestFailed closes whichever dialog it currently holds.
 */
package com.calralia.courier.Complaint;

import android.app.ProgressDialog;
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
import com.calralia.courier.Model.ComplainCategory;
import com.calralia.courier.Model.Destination;
import com.calralia.courier.R;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.MyValidator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ComplainforAddressChangeActivity extends AppCompatActivity {
    EditText  edt_consignment_number ,edt_consignment_content, edt_consignment_name, edt_consignment_mobile_number;
    EditText  edt_receiver_name, edt_receiver_address,edt_receiver_pincode,edt_receiver_contact_number;
    EditText  edt_receiver_remark, edt_receiver_message, edt_hold_date_form, edt_hold_date_to;
    EditText edt_old_name,edt_old_receiver_address,edt_old_pincode,edt_old_Contact_number;
    EditText edt_new_name,edt_new_receiver_address,edt_new_pincode,edt_new_Contact_number;
    EditText edt_reason_for_hold;
    EditText edt_receiver_destination, edt_receiver_state;
    Button btn_submit_complain;
    private Spinner old_spinner_destination,old_spinner_state,new_spinner_destination;
    private Spinner android_material_design_spinner_state, android_material_design_spinner_destination, android_material_design_spinner_category;
    private int mYear, mMonth, mDay, mHour, mMinute;
    private ProgressDialog progressDialog;
    /**
     * Shared by all four destination spinners. Both fetch methods clear and refill this same list
     * object, and each selection listener indexes into it by position.
     */
    private List<Destination> destinationList = new ArrayList<>();
    private List<ComplainCategory> complainCategories = new ArrayList<>();
    /**
     * Spinner selections write these values, and the submit request reads them. Category and
     * stateName start empty until their spinners select an item, and newdestinationName stays null
     * until the new-destination spinner selects one.
     */
    private String stateName="",destinationName="",Category="",newdestinationName,oldstateName="",olddestinationName="";

    /**
     * Only the layout and the toolbar with its up arrow are set up here. The views are bound in
     * init, which runs from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complainfor_address_change);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Complain for Address Change");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because init runs on every resume, returning to this screen binds the views again,
        // resets both hold dates to today, and fetches the categories and destinations again.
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
        edt_hold_date_form = findViewById(R.id.edt_hold_date_form);
        edt_hold_date_to = findViewById(R.id.edt_hold_date_to);
        edt_old_name = findViewById(R.id.edt_old_name);

        edt_old_receiver_address = findViewById(R.id.edt_old_receiver_address);
        old_spinner_state = findViewById(R.id.old_spinner_state);
        old_spinner_destination = findViewById(R.id.old_spinner_destination);
        edt_old_pincode = findViewById(R.id.edt_old_pincode);
        edt_old_Contact_number= findViewById(R.id.edt_old_Contact_number);
        edt_new_Contact_number= findViewById(R.id.edt_new_Contact_number);
        edt_new_name = findViewById(R.id.edt_new_name);
        edt_new_receiver_address = findViewById(R.id.edt_new_receiver_address);
        edt_new_pincode = findViewById(R.id.edt_new_pincode);
        new_spinner_destination = findViewById(R.id.new_spinner_destination);

        btn_submit_complain = findViewById(R.id.btn_submit_complain);
        // Submission passes two gates in order: field validation, then a network check. When
        // offline, the snackbar's RETRY runs check_connection, which calls init again and does not
        // resubmit the form.
        btn_submit_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    if (CheckNetwork.isInternetAvailable(getApplicationContext())) { //returns true if internet available
                        addComplainforAddresChange();
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE)
                                .setAction("RETRY", v1 -> check_connection()).show();
                    }

                }
            }
        });
        // The current date is formatted as zero-padded year-month-day in the default locale, and
        // the same string is placed in both the from and to fields.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        edt_hold_date_form.setText(formattedDate);
        edt_hold_date_to.setText(formattedDate);

        // Both requests are enqueued and neither waits for the other. The category method shows
        // its dialog and closes it at once. getoldDestination then puts a new dialog in the shared
        // field, and that dialog stays open until the destination reply arrives.
        getComplainCategory();
        getoldDestination();
    }
    /**
     * Each validator call sits on the left of && so that it always runs, even after an earlier
     * field has failed. The result is true only if every check passes. For example, if the
     * receiver name fails, valid becomes false, but the receiver address check on the next line is
     * still called.
     */
    private boolean validateFields() {
        boolean valid = true;

        valid = MyValidator.isValidField(edt_receiver_name) && valid;
        valid = MyValidator.isValidField(edt_receiver_address) && valid;
        // Only the receiver contact and the consignment mobile go through isValidMobile. The old
        // and new contact numbers are checked with isValidField only.
        valid = MyValidator.isValidMobile(edt_receiver_contact_number) && valid;
        valid = MyValidator.isValidField(edt_receiver_pincode) && valid;
        valid = MyValidator.isValidField(edt_receiver_remark) && valid;

        valid = MyValidator.isValidField(edt_old_Contact_number) && valid;
        valid = MyValidator.isValidField(edt_old_name) && valid;
        valid = MyValidator.isValidField(edt_old_receiver_address) && valid;
        valid = MyValidator.isValidField(edt_old_pincode) && valid;

        valid = MyValidator.isValidField(edt_new_Contact_number) && valid;
        valid = MyValidator.isValidField(edt_new_name) && valid;
        valid = MyValidator.isValidField(edt_new_receiver_address) && valid;
        valid = MyValidator.isValidField(edt_new_pincode) && valid;
        // The three old and new address spinners are validated here. The category and
        // receiver-state spinners are not checked.
        valid = MyValidator.isValidSpinner(new_spinner_destination) && valid;
        valid = MyValidator.isValidSpinner(old_spinner_state) && valid;
        valid = MyValidator.isValidSpinner(old_spinner_destination) && valid;

        valid = MyValidator.isValidField(edt_receiver_message) && valid;
        valid = MyValidator.isValidField(edt_consignment_number) && valid;
        valid = MyValidator.isValidField(edt_consignment_content) && valid;
        valid = MyValidator.isValidField(edt_consignment_name) && valid;
        valid = MyValidator.isValidMobile(edt_consignment_mobile_number) && valid;

        return valid;
    }
    /**
     * Fetches the destination list, binds it to both old-address spinners, and after a successful
     * reply starts getDestination for the remaining two spinners. The dialog created here is the
     * one the chained request later relies on.
     */
    private void getoldDestination() {
        progressDialog = new ProgressDialog(ComplainforAddressChangeActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.show();
        GetOrderAPI getOrderAPI = MyConfig.getRetrofit("http://api.example:8070/").create(GetOrderAPI.class);
        // Every caller passes an empty string for the single query parameter.
        final Call<ResponseBody> listCall = getOrderAPI.getDestinationData("");
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read as raw text and parsed by hand. A null body or invalid JSON
                    // lands in the catch blocks below and ends in requestFailed.
                    String jsonResponse = response.body().string();
                    Log.d("my_tag", "onResponse11: " + jsonResponse);
                    JSONObject jsonObject1 = new JSONObject(jsonResponse);
                    // Only a "Result" value of exactly "Success" fills the spinners. Any other
                    // value just closes the dialog, with no message to the user.
                    if (jsonObject1.getString("Result").equals("Success")) {
                        progressDialog.dismiss();
                        JSONArray jsonArray = jsonObject1.getJSONArray("CountryList");
                        // Clearing the list first keeps repeated init calls from adding duplicate
                        // entries.
                        destinationList.clear();
                        // Each entry is parsed separately, so a malformed entry is skipped while
                        // the rest are still added.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                destinationList.add(new Destination(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Both old spinners get an adapter over this same destinationList, so the
                        // old destination and old state pick from the same entries.
                        ArrayAdapter<Destination> destination_adapter = new ArrayAdapter<Destination>(ComplainforAddressChangeActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, destinationList);
                        destination_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        old_spinner_destination.setAdapter(destination_adapter);
                        old_spinner_destination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                                       long id) {
                                ((TextView) parent.getChildAt(0)).setTextSize(12);

                                Toast.makeText(ComplainforAddressChangeActivity.this, destinationList.get(pos).getStateName() + "", Toast.LENGTH_SHORT).show();

                                // The old destination is sent as the entry's state ID, not its
                                // name.
                                olddestinationName = destinationList.get(pos).getStateId();

                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });


                        ArrayAdapter<Destination> state_adapter = new ArrayAdapter<Destination>(ComplainforAddressChangeActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, destinationList);
                        state_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        old_spinner_state.setAdapter(state_adapter);

                        old_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                                       long id) {
                                ((TextView) parent.getChildAt(0)).setTextSize(12);

                                // The old state is sent as the entry's state name, whereas the old
                                // destination above uses the ID.
                                oldstateName = destinationList.get(pos).getStateName();

                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                        // The second request starts only after a successful first reply. The
                        // dialog has already been dismissed above, so the chained request runs
                        // with no visible progress.
                        getDestination();



                    }
                    else {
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
     * Issues the same destination request again and fills the new-destination spinner and the
     * receiver-state spinner from the reply.
     */
    private void getDestination() {
        GetOrderAPI getOrderAPI = MyConfig.getRetrofit("http://api.example:8070/").create(GetOrderAPI.class);
        final Call<ResponseBody> listCall = getOrderAPI.getDestinationData("");
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonResponse = response.body().string();
                    Log.d("my_tag", "onResponse11: " + jsonResponse);
                    JSONObject jsonObject1 = new JSONObject(jsonResponse);
                    if (jsonObject1.getString("Result").equals("Success")) {
                        progressDialog.dismiss();
                        JSONArray jsonArray = jsonObject1.getJSONArray("CountryList");
                        // This clears and refills the same list object that the adapters from
                        // getoldDestination wrap, so the old spinners' positions now index into
                        // the refreshed entries.
                        destinationList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                destinationList.add(new Destination(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        ArrayAdapter<Destination> destination_adapter = new ArrayAdapter<Destination>(ComplainforAddressChangeActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, destinationList);
                        destination_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        new_spinner_destination.setAdapter(destination_adapter);
                        new_spinner_destination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                                       long id) {
                                ((TextView) parent.getChildAt(0)).setTextSize(12);

                                Toast.makeText(ComplainforAddressChangeActivity.this, destinationList.get(pos).getStateName() + "", Toast.LENGTH_SHORT).show();

                                // As with the old destination, the entry's state ID is stored.
                                newdestinationName = destinationList.get(pos).getStateId();

                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });


                        ArrayAdapter<Destination> state_adapter = new ArrayAdapter<Destination>(ComplainforAddressChangeActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, destinationList);
                        state_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        android_material_design_spinner_state.setAdapter(state_adapter);

                        android_material_design_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                                       long id) {
                                ((TextView) parent.getChildAt(0)).setTextSize(12);

                                // This value is sent as ReceiverState in the submit request.
                                stateName = destinationList.get(pos).getStateName();

                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });

                    } else {
                        progressDialog.dismiss();
                    }
                    // The dialog is dismissed after either branch, so a success reply also ends in
                    // this second dismiss call.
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

    /**
     * Posts the whole form, using a different base URL from the two lookup requests. The arguments
     * are matched to the interface parameters by position, so any change to one list must be
     * mirrored in the other.
     */
    private void addComplainforAddresChange() {
        progressDialog = new ProgressDialog(ComplainforAddressChangeActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The submit request is built on a different base URL from the lookup calls.
        GetOrderAPI getOrderAPI = MyConfig.getRetrofit("https://api.example/").create(GetOrderAPI.class);
        // Category, stateName and the old and new destination values come from the spinner
        // listeners. The rest are trimmed text from the fields. The consignment content goes into
        // the Content slot, after the receiver contact number.
        final Call<ResponseBody> loginApi = getOrderAPI.addComplainforAddressChangeData(
                Category,
                stateName,
                edt_consignment_number.getText().toString().trim(),
                edt_consignment_name.getText().toString().trim(),
                edt_consignment_mobile_number.getText().toString().trim(),

                edt_receiver_name.getText().toString().trim(),
                edt_receiver_address.getText().toString().trim(),
                edt_receiver_pincode.getText().toString().trim(),
                edt_receiver_contact_number.getText().toString().trim(),
                edt_consignment_content.getText().toString().trim(),

                edt_old_name.getText().toString().trim(),
                edt_old_receiver_address.getText().toString().trim(),
                edt_old_pincode.getText().toString().trim(),
                edt_old_Contact_number.getText().toString().trim(),
                olddestinationName,
                oldstateName,

                edt_new_name.getText().toString().trim(),
                edt_new_receiver_address.getText().toString().trim(),
                edt_new_pincode.getText().toString().trim(),
                edt_new_Contact_number.getText().toString().trim(),
                newdestinationName,edt_receiver_remark.getText().toString().trim(),
                edt_receiver_message.getText().toString().trim());
        loginApi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonResponse = response.body().string();
                    Log.d("my_tag", "onResponse11: " + jsonResponse);
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // "Message" is shown as a toast in both the success and the failure branch. On
                    // success the form fields are not cleared.
                    if (jsonObject.getString("Result").contentEquals("Success")) {
                        progressDialog.dismiss();

                        Toast.makeText(ComplainforAddressChangeActivity.this, "" + jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ComplainforAddressChangeActivity.this, "" + jsonObject.getString("Message"), Toast.LENGTH_LONG).show();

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
     * Loads the complaint categories into the category spinner. Its dialog is dismissed as soon as
     * it is shown, so no progress is visible during this fetch.
     */
    private void getComplainCategory() {
        progressDialog = new ProgressDialog(ComplainforAddressChangeActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.show();
        progressDialog.dismiss();
        GetOrderAPI getOrderAPI = MyConfig.getRetrofit("http://api.example:8070/").create(GetOrderAPI.class);
        final Call<ResponseBody> listCall = getOrderAPI.getComplainCategoryData("");
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonResponse = response.body().string();
                    Log.d("my_tag", "onResponse11: " + jsonResponse);
                    JSONObject jsonObject1 = new JSONObject(jsonResponse);
                    if (jsonObject1.getString("Result").equals("Success")) {
                        // progressDialog is read when the reply arrives, so if getoldDestination
                        // has replaced it by then, these dismiss calls act on that newer dialog.
                        progressDialog.dismiss();
                        // Categories come from the "Categories" array. The destination replies use
                        // "CountryList" instead.
                        JSONArray jsonArray = jsonObject1.getJSONArray("Categories");
                        complainCategories.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                complainCategories.add(new ComplainCategory(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        ArrayAdapter<ComplainCategory> categoryArrayAdapter = new ArrayAdapter<ComplainCategory>(ComplainforAddressChangeActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, complainCategories);
                        categoryArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        android_material_design_spinner_category.setAdapter(categoryArrayAdapter);
                        android_material_design_spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                                       long id) {
                                ((TextView) parent.getChildAt(0)).setTextSize(12);

                                Toast.makeText(ComplainforAddressChangeActivity.this, complainCategories.get(pos).getCategoryName() + "", Toast.LENGTH_SHORT).show();

                                // The category ID is stored, and it is sent as ComplainCategory
                                // when the form is submitted.
                                Category = complainCategories.get(pos).getCategoryID();

                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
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
        // Whichever dialog the shared field holds at this moment is the one dismissed.
        progressDialog.dismiss();
        Toast.makeText(this, R.string.request_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * When online, this runs the whole init again: views, dates and both lookups. When still
     * offline, it shows the same persistent snackbar, whose RETRY calls this method again.
     */
    public void check_connection() {
        if (CheckNetwork.isInternetAvailable(getApplicationContext())) { //if connection available
            init();
        } else { //if connection unavailable
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", v -> check_connection()).show();
        }
    }

    /**
     * The toolbar's up arrow is handled as a back press. The superclass result is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the first back press (repeat count 0) goes to onBackPressed and is consumed. Repeats
     * from a held key and all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Build.VERSION.SDK is a string, so it is parsed to an int before the version comparison.
        int sdk = Integer.parseInt(Build.VERSION.SDK);

        if (sdk > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();

            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Retrofit builds implementations of these request methods from whichever base URL each caller
     * passes to MyConfig.getRetrofit. Every method returns the raw ResponseBody, and the caller
     * parses the JSON itself.
     */
    private interface GetOrderAPI {

        @FormUrlEncoded
        @POST("/api/ComplainCreate/ComplainforAddressChange")
        Call<ResponseBody> addComplainforAddressChangeData(
                @Field("ComplainCategory") String ComplainCategory,
                @Field("ReceiverState") String ReceiverState,
                @Field("ConsignmentNo") String ConsignmentNo,
                @Field("Name") String Name,
                @Field("MobileNumber") String MobileNumber,

                @Field("ReceiverName") String ReceiverName,
                @Field("ReceiverAddress") String ReceiverAddress,
                @Field("PinCode") String PinCode,
                @Field("ContactNumber") String ContactNumber,
                @Field("Content") String Content,

                @Field("OldName") String OldName,
                @Field("OldReceiverAddress") String OldReceiverAddress,
                @Field("OldPincode") String OldPincode,
                @Field("OldContactNumber") String OldContactNumber,
                @Field("OldReceiverDestination") String OldReceiverDestination,
                @Field("OldReceiverState") String OldReceiverState,

                @Field("NewName") String NewName,
                @Field("NewReceiverAddress") String NewReceiverAddress,
                @Field("NewPincode") String NewPincode,
                @Field("NewContactNumber") String NewContactNumber,
                @Field("NewReceiverDestination") String NewReceiverDestination,
                @Field("Remark") String Remark,
                @Field("Message") String Message
        );

        /**
         * This shared destination lookup feeds all four destination spinners. Its reply is
         * expected to hold "Result" and a "CountryList" array.
         */
        @GET("/api/Common/GetDestinationList")
        Call<ResponseBody> getDestinationData(
                @Query("") String email_id
        );

        /**
         * The reply is expected to hold "Result" and a "Categories" array.
         */
        @GET("/api/Common/GetComplainCategory")
        Call<ResponseBody> getComplainCategoryData(
                @Query("") String email_id
        );
    }
}
