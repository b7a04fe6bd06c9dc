/*
 * Screen that collects consignment and receiver details and posts them to a remote HTTP API as an
 * RTO complaint. Each time the screen resumes, init binds the views, wires the submit button and
 * starts a chain of asynchronous loads. getDestination fills the state and destination spinners
 * from one shared list and, only when that reply reports success, calls getComplainCategory to
 * fill the category spinner. Spinner selections are written into stateName, destinationName and
 * Category, which addRTOComplaint later sends along with the trimmed text of the edit fields. All
 * network callbacks share the progressDialog field and fall back to requestFailed when a call
 * fails or its reply cannot be read.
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

public class RTOComplaintActivity extends AppCompatActivity {
    /**
     * Bound afresh in init on every resume; validateFields and addRTOComplaint read these only
     * after init has run.
     */
    EditText edt_consignment_number,edt_consignment_content,edt_consignment_name,edt_consignment_mobile_number,
            edt_receiver_name,edt_receiver_address,edt_receiver_pincode, edt_receiver_contact_number,edt_receiver_remark
            ,edt_receiver_message,edt_receiver_state,edt_receiver_destination;
    Button btn_submit_complain;

    /**
     * One list backs both the state and the destination spinner, so a position picked on either
     * spinner indexes this same list; it is cleared and refilled on each successful destination
     * load.
     */
    private List<Destination> destinationList = new ArrayList<>();
    private List<ComplainCategory> complainCategories = new ArrayList<>();
    /**
     * Shared by all three requests: getDestination and addRTOComplaint each replace it with a new
     * dialog, while getComplainCategory and requestFailed dismiss whichever dialog was stored
     * last.
     */
    private ProgressDialog progressDialog;
    private Spinner android_material_design_spinner_destination,android_material_design_spinner_state,android_material_design_spinner_category;
    /**
     * Set only by the spinner listeners; if no selection callback has run, addRTOComplaint sends
     * these as empty strings.
     */
    private String stateName = "", destinationName = "", Category ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtocomplaint);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // before; the up arrow it enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("RTO");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs init on every resume, not only on creation, so returning to this screen re-binds
        // the views and reloads the destination and category lists from the server.
        init();
    }

    private void init(){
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
        // The click listener is replaced on each init, so repeated resumes leave a single listener
        // on the button, not a stack of them.
        btn_submit_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes before the network check, so an offline user still sees field
                // errors before any connection message.
                if(validateFields())
                {
                    if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
                        addRTOComplaint();
                    } else {
                        // The indefinite snackbar stays until RETRY is pressed; check_connection
                        // then either reruns init or shows the same snackbar again.
                        Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE)
                                .setAction("RETRY", view -> check_connection()).show();
                    }
                }
            }
        });
        // Starts the load chain; the category spinner stays empty until this request succeeds.
        getDestination();
    }

    /**
     * Returns false when any one of nine fields fails its MyValidator check; edt_receiver_message
     * is sent but not checked here.
     */
    private boolean validateFields() {

        // Each check assigns to result instead of returning early, so every validator call runs
        // even after the first failure; with an empty name and a bad mobile both calls still run,
        // and result ends false.
        boolean result = true;

        if (!MyValidator.isValidField(edt_receiver_name)) {
            result = false;
        }
        if (!MyValidator.isValidField(edt_receiver_address)) {
            result = false;
        }
        if (!MyValidator.isValidMobile(edt_receiver_contact_number)) {
            result = false;
        }
        if (!MyValidator.isValidField(edt_receiver_pincode)) {
            result = false;
        }
        if (!MyValidator.isValidField(edt_receiver_remark)) {
            result = false;
        }
        if (!MyValidator.isValidField(edt_consignment_number)) {
            result = false;
        }
        if (!MyValidator.isValidField(edt_consignment_content)) {
            result = false;
        }
        if (!MyValidator.isValidField(edt_consignment_name)) {
            result = false;
        }
        if (!MyValidator.isValidMobile(edt_consignment_mobile_number)) {
            result = false;
        }
        return result;
    }

    /**
     * Fetches the destination list, binds it to both the destination and state spinners, then
     * chains getComplainCategory; the dialog it shows is dismissed on every path except a success
     * whose category load never returns.
     */
    private void getDestination() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // A cancelable dialog lets the user dismiss it with back while the request keeps running;
        // the callback still fills the spinners when it arrives.
        progressDialog.setCancelable(true);
        progressDialog.show();
        Retrofit service = MyConfig.getRetrofit("http://courier.example:8070/");
        GetOrderAPI api = service.create(GetOrderAPI.class);
        Call<ResponseBody> callback = api.getDestinationData("");
        // asynchronous call
        callback.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for a non-2xx reply, so this line then throws a
                    // NullPointerException, which the outer catch (Exception) turns into
                    // requestFailed.
                    String res = response.body().string();
                    Log.d("my_tag", "onResponse11: " + res);
                    JSONObject o = new JSONObject(res);
                    // Only the exact string Success counts; any other Result closes the dialog
                    // without a message and skips the category load.
                    if (o.getString("Result").equals("Success")) {
                        progressDialog.dismiss();
                        // A missing CountryList key throws JSONException and ends in
                        // requestFailed, after the dialog has already been dismissed.
                        JSONArray data = o.getJSONArray("CountryList");
                        destinationList.clear();
                        for (int i = 0; i < data.length(); i++) {
                            // The per-item try skips only a malformed element, so a bad entry at
                            // index 3 of 10 leaves nine destinations in the list.
                            try {
                                // Set the data to fill the row
                                JSONObject json = data.getJSONObject(i);
                                Destination destination = new Destination(json);
                                destinationList.add(destination);

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }

                        // The adapter draws each row from Destination.toString(), as ArrayAdapter
                        // does for non-text items.
                        ArrayAdapter<Destination> destinationAdapter = new ArrayAdapter<Destination>(RTOComplaintActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, destinationList);
                        destinationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // attaching data adapter to spinner
                        android_material_design_spinner_destination.setAdapter(destinationAdapter);
                        // Position i indexes destinationList directly, which matches only because
                        // the adapter wraps that same list.
                        android_material_design_spinner_destination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                        public void onItemSelected(
                                AdapterView<?> adapterView, View view,
                                int i, long l) {
                            // Get selected item of the spinner
                            ((TextView)adapterView.getChildAt(0)).setTextSize(12);
                            // The toast shows the selected row's state name, while the next line
                            // stores that row's getStateId() value as destinationName.
                            Toast.makeText(RTOComplaintActivity.this, ""+destinationList.get(i).getStateName(),Toast.LENGTH_SHORT).show();
                            destinationName = destinationList.get(i).getStateId();
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });

                        // A second adapter over the same destinationList, so the state spinner
                        // offers the same rows in the same order as the destination spinner.
                        ArrayAdapter<Destination> stateAdapter = new ArrayAdapter<Destination>(RTOComplaintActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, destinationList);
                        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // attaching data adapter to spinner
                        android_material_design_spinner_state.setAdapter(stateAdapter);
                        android_material_design_spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                            public void onItemSelected(
                                    AdapterView<?> adapterView, View view,
                                    int i, long l) {
                                // Get selected item of the spinner
                                ((TextView)adapterView.getChildAt(0)).setTextSize(12);
                                // Picking a state stores that row's state name, which
                                // addRTOComplaint sends as the ReceiverState field.
                                stateName = destinationList.get(i).getStateName();
                            }

                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                        // Called only inside the success branch, so categories load strictly after
                        // the destinations; the dialog dismissed above is the one
                        // getComplainCategory dismisses again.
                        getComplainCategory();

                    } else {
                        // A reply that parses but reports failure shows no toast; the spinners
                        // keep whatever they held before.
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {

                    // Covers a reply whose body is not valid JSON or lacks the Result key.
                    e.printStackTrace();
                    requestFailed();
                }  catch (Exception e) {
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
     * Posts the form as URL-encoded fields; on success it opens ComplainDashboardActivity and
     * shows the server's Message, otherwise it shows that Message and stays on this screen.
     */
    private void addRTOComplaint() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(true);
        progressDialog.show();
        // This request goes to a different base URL from the two list requests.
        Retrofit service = MyConfig.getRetrofit("https://courier.example/");
        GetOrderAPI api = service.create(GetOrderAPI.class);
        // Arguments bind to the @Field names by position in addRTOData, and all are strings, so
        // swapping two compiles silently and sends values under the wrong keys; the second
        // argument is always the literal "1".
        Call<ResponseBody> callback = api.addRTOData(Category,"1",edt_receiver_name.getText().toString().trim(),
                stateName,edt_receiver_address.getText().toString().trim(),destinationName,edt_receiver_pincode.getText().toString().trim(),
                edt_receiver_contact_number.getText().toString().trim(),edt_consignment_number.getText().toString().trim(),
                edt_consignment_content.getText().toString().trim(),edt_consignment_name.getText().toString().trim(),
                edt_consignment_mobile_number.getText().toString().trim(),edt_receiver_remark.getText().toString().trim(),
                edt_receiver_message.getText().toString().trim());
        // asynchronous call
        callback.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String res = response.body().string();
                    Log.d("my_tag", "onResponse11: " + res);
                    JSONObject o = new JSONObject(res);
                    // contentEquals gives the same result as equals here, since getString returns
                    // a String.
                    if (o.getString("Result").contentEquals("Success")) {
                        progressDialog.dismiss();
                        // This screen is not finished, so the dashboard opens on top of it and
                        // back returns here.
                        Intent i  = new Intent(RTOComplaintActivity.this, ComplainDashboardActivity.class);
                        startActivity(i);
                        Toast.makeText(RTOComplaintActivity.this, ""+o.getString("Message"),Toast.LENGTH_LONG).show();

                    } else {
                        // A missing Message key throws JSONException before the dismiss, so the
                        // dialog then closes through requestFailed.
                        Toast.makeText(RTOComplaintActivity.this, ""+o.getString("Message"),Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFailed();
                }  catch (Exception e) {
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
     * Loads complaint categories into the category spinner; it reuses the dialog shown by
     * getDestination instead of creating one.
     */
    private void getComplainCategory() {
        Retrofit service = MyConfig.getRetrofit("http://courier.example:8070/");
        GetOrderAPI api = service.create(GetOrderAPI.class);
        Call<ResponseBody> callback = api.getComplainCategoryData("");
        // asynchronous call
        callback.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String res = response.body().string();
                    Log.d("my_tag", "onResponse11: " + res);
                    JSONObject o = new JSONObject(res);
                    if (o.getString("Result").equals("Success")) {
                        // Dismisses the dialog stored in progressDialog, which by this point
                        // getDestination has normally already dismissed.
                        progressDialog.dismiss();
                        // Same per-item parsing as the destination list: a malformed element is
                        // skipped, a missing Categories key ends in requestFailed.
                        JSONArray data = o.getJSONArray("Categories");
                        complainCategories.clear();
                        for (int i = 0; i < data.length(); i++) {
                            try {
                                // Set the data to fill the row
                                JSONObject json = data.getJSONObject(i);
                                ComplainCategory complainCategory = new ComplainCategory(json);
                                complainCategories.add(complainCategory);

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }

                        ArrayAdapter<ComplainCategory> categoryAdapter = new ArrayAdapter<ComplainCategory>(RTOComplaintActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, complainCategories);
                        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        // attaching data adapter to spinner
                        android_material_design_spinner_category.setAdapter(categoryAdapter);
                        android_material_design_spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

                            public void onItemSelected(
                                    AdapterView<?> adapterView, View view,
                                    int i, long l) {
                                // Get selected item of the spinner
                                ((TextView)adapterView.getChildAt(0)).setTextSize(12);
                                Toast.makeText(RTOComplaintActivity.this, ""+complainCategories.get(i).getCategoryName(),Toast.LENGTH_SHORT).show();
                                // Category holds the ID, not the displayed name, and is sent as
                                // the ComplainCategory field; it stays empty if no selection
                                // callback has run.
                                Category = complainCategories.get(i).getCategoryID();
                            }

                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });

                    } else {
                        // A failed Result leaves the category spinner empty or with its previous
                        // contents, with no message to the user.
                        progressDialog.dismiss();
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestFailed();
                }  catch (Exception e) {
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
     * Each path starts with a slash, so Retrofit resolves it against the host root of whichever
     * base URL built the service.
     */
    private interface GetOrderAPI {
        @GET("/api/Common/GetDestinationList")
        Call<ResponseBody> getDestinationData(@Query("") String emp);

        @FormUrlEncoded
        @POST("/api/ComplainCreate/ComplainforRTO")
        Call<ResponseBody> addRTOData(@Field("ComplainCategory") String Category,@Field("ComplainRegisteredBy") String ComplainRegisteredBy,
                                          @Field("ReceiverName") String ReceiverName,
                                          @Field("ReceiverState") String ReceiverState,@Field("ReceiverAddress") String ReceiverAddress,
                                          @Field("Destination") String Destination,@Field("Pincode") String Pincode,
                                          @Field("ContactNumber") String ContactNumber,@Field("ConsignmentNo") String ConsignmentNo,
                                          @Field("Content") String Content,@Field("Name") String Name,
                                          @Field("MobileNumber") String MobileNumber,@Field("Remark") String Remark,
                                          @Field("Message") String Message);

        @GET("/api/Common/GetComplainCategory")
        Call<ResponseBody> getComplainCategoryData(@Query("") String emp);
    }

    /** A request that failed, or whose answer could not be read: the dialog closes and the user is told. */
    private void requestFailed() {
        // If a failure arrives after the dialog was already closed, this dismiss still runs and
        // the toast still shows.
        progressDialog.dismiss();
        Toast.makeText(this, R.string.request_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * Called from the RETRY action; when the network is back it reruns init in full, so the lists
     * reload and the button listener is set again.
     */
    public void check_connection(){
        if (CheckNetwork.isInternetAvailable(getApplicationContext())) //returns true if internet available
        {
            init();
        }else{
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", view -> check_connection()).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the toolbar up arrow like the back key; the call to super still follows
        // afterwards.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Build.VERSION.SDK is the API level as a string; the repeat count of zero limits this to
        // the first key-down event, so holding back does not fire onBackPressed repeatedly.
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
        // Only calls the default behaviour, which finishes this screen and returns to the previous
        // one.
        super.onBackPressed();
    }

}
