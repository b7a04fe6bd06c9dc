/*
 * A complaint form that reuses the resend layout. On creation, two Retrofit GETs load destinations
 * and categories, each read by ListCallback into a list that then fills spinners. The destination
 * list serves both the state and the destination spinner. Submit validates the required fields,
 * checks the network and posts the form url-encoded, sending the selected category's ID and the
 * selected state names. A "Success" result opens the complaint dashboard; the server's Message is
 * shown either way, and exceptions and failures show a generic request-failed toast.
 */
package com.calralia.courier.Complaint;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.calralia.courier.Activities.BaseActivity;
import com.calralia.courier.Activities.ComplainDashboardActivity;
import com.calralia.courier.Model.ComplainCategory;
import com.calralia.courier.Model.Destination;
import com.calralia.courier.R;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.MyValidator;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Complaint asking to hold a shipment: the resend form, with its category and destination
 * spinners, posted to ComplainforHold.
 */
public class ComplainforholdActivity extends BaseActivity {

    private EditText edt_consignment_number, edt_consignment_content, edt_consignment_name, edt_consignment_mobile_number;
    /**
     * edt_receiver_message is the one text field not validated, so an empty message is posted as
     * an empty string.
     */
    private EditText edt_receiver_name, edt_receiver_address, edt_receiver_pincode, edt_receiver_contact_number, edt_receiver_remark, edt_receiver_message;
    private Spinner spinner_state, spinner_destination, spinner_category;
    /**
     * Backs both spinner_state and spinner_destination, so the two spinners offer the same
     * entries.
     */
    private final List<Destination> destinationList = new ArrayList<>();
    private final List<ComplainCategory> complainCategories = new ArrayList<>();
    /**
     * Shown only around the submit, not around the two list loads.
     */
    private ProgressDialog progressDialog;
    private GetOrderAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complainfor_resend);
        setUpToolbar("Complain for Hold");

        edt_consignment_number = findViewById(R.id.edt_consignment_number);
        edt_consignment_content = findViewById(R.id.edt_consignment_content);
        edt_consignment_name = findViewById(R.id.edt_consignment_name);
        edt_consignment_mobile_number = findViewById(R.id.edt_consignment_mobile_number);
        edt_receiver_name = findViewById(R.id.edt_receiver_name);
        edt_receiver_address = findViewById(R.id.edt_receiver_address);
        edt_receiver_pincode = findViewById(R.id.edt_receiver_pincode);
        edt_receiver_contact_number = findViewById(R.id.edt_receiver_contact_number);
        edt_receiver_remark = findViewById(R.id.edt_receiver_remark);
        edt_receiver_message = findViewById(R.id.edt_receiver_message);
        spinner_state = findViewById(R.id.android_material_design_spinner_state);
        spinner_destination = findViewById(R.id.android_material_design_spinner_destination);
        spinner_category = findViewById(R.id.android_material_design_spinner_category);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        // One proxy serves all three calls. The interface paths start with a slash and resolve
        // from the host root.
        api = MyConfig.getRetrofit("https://api.courier.example/").create(GetOrderAPI.class);
        // The button works before the lists arrive. Until then the spinners have no adapter, and
        // validateFields checks them through isValidSpinner.
        findViewById(R.id.btn_submit_complain).setOnClickListener(view -> {
            if (validateFields()) {
                if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
                    addComplaint();
                } else {
                    Snackbar.make(findViewById(android.R.id.content), R.string.internet_not_avilable, Snackbar.LENGTH_LONG).show();
                }
            }
        });
        // The two loads are enqueued together and may finish in either order. Each callback
        // touches only its own list and spinners.
        api.getDestinationData("").enqueue(new ListCallback("CountryList") {
            @Override
            void onRow(JSONObject row) {
                destinationList.add(new Destination(row));
            }

            @Override
            void onLoaded() {
                // Each spinner gets its own adapter over the shared list, so each keeps its own
                // selection.
                spinner_state.setAdapter(new ArrayAdapter<>(ComplainforholdActivity.this, android.R.layout.simple_spinner_dropdown_item, destinationList));
                spinner_destination.setAdapter(new ArrayAdapter<>(ComplainforholdActivity.this, android.R.layout.simple_spinner_dropdown_item, destinationList));
            }
        });
        api.getComplainCategoryData("").enqueue(new ListCallback("Categories") {
            @Override
            void onRow(JSONObject row) {
                complainCategories.add(new ComplainCategory(row));
            }

            @Override
            void onLoaded() {
                spinner_category.setAdapter(new ArrayAdapter<>(ComplainforholdActivity.this, android.R.layout.simple_spinner_dropdown_item, complainCategories));
            }
        });
    }

    private boolean validateFields() {
        boolean valid = MyValidator.isValidField(edt_receiver_name);
        // Each check comes before "&& valid", so every field is checked and shows its error even
        // after an earlier one fails. valid ends true only if all pass.
        valid = MyValidator.isValidField(edt_receiver_address) && valid;
        valid = MyValidator.isValidMobile(edt_receiver_contact_number) && valid;
        valid = MyValidator.isValidField(edt_receiver_pincode) && valid;
        valid = MyValidator.isValidField(edt_receiver_remark) && valid;
        valid = MyValidator.isValidField(edt_consignment_number) && valid;
        valid = MyValidator.isValidField(edt_consignment_content) && valid;
        valid = MyValidator.isValidField(edt_consignment_name) && valid;
        valid = MyValidator.isValidMobile(edt_consignment_mobile_number) && valid;
        valid = MyValidator.isValidSpinner(spinner_category) && valid;
        return MyValidator.isValidSpinner(spinner_destination) && valid;
    }

    private void addComplaint() {
        progressDialog.show();
        // ReceiverState comes from spinner_state and Destination from spinner_destination, both as
        // the selected Destination's state name. The category is sent by its ID. The arguments
        // must follow the interface's parameter order.
        api.addComplainforHold(
                ((ComplainCategory) spinner_category.getSelectedItem()).getCategoryID(),
                ((Destination) spinner_state.getSelectedItem()).getStateName(),
                edt_receiver_name.getText().toString().trim(),
                edt_receiver_address.getText().toString().trim(),
                ((Destination) spinner_destination.getSelectedItem()).getStateName(),
                edt_receiver_pincode.getText().toString().trim(),
                edt_receiver_contact_number.getText().toString().trim(),
                edt_consignment_number.getText().toString().trim(),
                edt_consignment_content.getText().toString().trim(),
                edt_consignment_name.getText().toString().trim(),
                edt_consignment_mobile_number.getText().toString().trim(),
                edt_receiver_remark.getText().toString().trim(),
                edt_receiver_message.getText().toString().trim()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                try {
                    // body() is null for an HTTP error status, so the NullPointerException falls
                    // into the catch and shows request_failed.
                    JSONObject obj = new JSONObject(response.body().string());
                    if (obj.getString("Result").contentEquals("Success")) {
                        // The dashboard opens on success, but this screen is not finished, so Back
                        // returns to the filled form.
                        startActivity(new Intent(ComplainforholdActivity.this, ComplainDashboardActivity.class));
                    }
                    // Shown for success and for any other Result, carrying the server's own
                    // message.
                    Toast.makeText(ComplainforholdActivity.this, obj.getString("Message"), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ComplainforholdActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when the request could not complete. The dialog is dismissed first so the
                // form can be used again.
                progressDialog.dismiss();
                Log.e("hold", "onFailure", t);
                Toast.makeText(ComplainforholdActivity.this, R.string.request_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Reads a "Success" answer's rows under the key, one at a time. */
    private abstract static class ListCallback implements Callback<ResponseBody> {
        /**
         * Name of the JSON array holding the rows, such as "CountryList" or "Categories".
         */
        private final String key;

        ListCallback(String key) {
            this.key = key;
        }

        /**
         * Called once per array element, in array order, before onLoaded.
         */
        abstract void onRow(JSONObject row);

        /**
         * Runs only after every row is read. A non-Success result or any exception skips it,
         * leaving the spinners without an adapter.
         */
        abstract void onLoaded();

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                // A null body, as with an HTTP error status, throws here and is only printed.
                JSONObject obj = new JSONObject(response.body().string());
                if (obj.getString("Result").equals("Success")) {
                    // getJSONArray throws if the key is missing, so no row is read and onLoaded is
                    // skipped.
                    JSONArray rows = obj.getJSONArray(key);
                    for (int i = 0; i < rows.length(); i++) {
                        // If a row fails partway, the earlier rows stay in the list, but onLoaded
                        // is not reached.
                        onRow(rows.getJSONObject(i));
                    }
                    onLoaded();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Failures are only logged, and the affected spinners get no entries.
            Log.e("hold", "onFailure", t);
        }
    }

    private interface GetOrderAPI {
        /**
         * Each argument is sent as the form field named in its annotation, so callers must pass
         * values in this parameter order.
         */
        @FormUrlEncoded
        @POST("/api/ComplainCreate/ComplainforHold")
        Call<ResponseBody> addComplainforHold(
                @Field("ComplainCategory") String ComplainCategory,
                @Field("ReceiverState") String ReceiverState,
                @Field("ReceiverName") String ReceiverName,
                @Field("ReceiverAddress") String ReceiverAddress,
                @Field("Destination") String Destination,
                @Field("Pincode") String Pincode,
                @Field("ContactNumber") String ContactNumber,
                @Field("ConsignmentNo") String ConsignmentNo,
                @Field("Content") String Content,
                @Field("Name") String Name,
                @Field("MobileNumber") String MobileNumber,
                @Field("Remark") String Remark,
                @Field("Message") String Message
        );

        /**
         * onCreate passes an empty string as the query value for both GETs.
         */
        @GET("/api/Common/GetDestinationList")
        Call<ResponseBody> getDestinationData(@Query("") String url);

        @GET("/api/Common/GetComplainCategory")
        Call<ResponseBody> getComplainCategoryData(@Query("") String url);
    }
}
