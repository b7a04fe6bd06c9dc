/*
 * Collects one delivery outcome and applies it to every shipment in drsList, then writes the
 * result to the DRS store. onCreate loads the shipments, lists their AWB numbers and fills the
 * reason spinner from the stored not-delivered remarks. It also swaps between the delivered fields
 * and the spinner as the radio choice changes. update validates the inputs for the chosen outcome,
 * stamps each shipment with the same date and time, and saves them. It then returns to the
 * dashboard, whose onResume pushes the change.
 */
package com.calralia.courier.DeliveryBoy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.calralia.courier.Activities.BaseActivity;
import com.calralia.courier.Model.ListRemark;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.calralia.courier.my_library.MyValidator;
import com.calralia.courier.my_library.Shared_Preferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Marks the chosen shipments (the "drsList" extra, else the "ListToSend" preference) delivered or
 * not delivered, with today's date and time, then returns to the Last Mile dashboard, which pushes
 * the update. "flag" is "p" for pending shipments and "n" for a re-attempt of not delivered ones.
 */
public class UpdateDetailsActivity extends BaseActivity {

    private ArrayList<UpdatedDRS> drsList;
    private List<ListRemark> reasons;
    private EditText edt_receiver_name, edt_relation, edt_receiver_contact;
    private Spinner spnr_reason;
    private RadioButton rd_delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_details);
        setUpToolbar("n".equals(getIntent().getStringExtra("flag")) ? "Re-attempt" : "Update Delivery");

        drsList = getIntent().getParcelableArrayListExtra("drsList");
        // The extra takes precedence. The preference holds the list as Gson JSON for a start that
        // passes no extra.
        if (drsList == null) {
            drsList = new Gson().fromJson(Shared_Preferences.getPrefs(this, "ListToSend"), new TypeToken<ArrayList<UpdatedDRS>>() {}.getType());
        }
        StringBuilder awbNumbers = new StringBuilder();
        // Joins the AWB numbers with commas, skipping the separator only before the first. For
        // example, A1 and A2 give "A1, A2".
        for (UpdatedDRS drs : drsList) {
            awbNumbers.append(awbNumbers.length() == 0 ? "" : ", ").append(drs.getAwbNo());
        }
        ((TextView) findViewById(R.id.tv_awb_numbers)).setText(awbNumbers);

        edt_receiver_name = findViewById(R.id.edt_receiver_name);
        edt_relation = findViewById(R.id.edt_relation);
        edt_receiver_contact = findViewById(R.id.edt_receiver_contact);
        spnr_reason = findViewById(R.id.spnr_reason);
        rd_delivered = findViewById(R.id.rd_delivered);

        reasons = DatabaseDRSHandler.getInstance(this).getAllElementsofRemark("NOT DELIVERED");
        List<String> reasonNames = new ArrayList<>();
        // The prompt sits at position 0, so a reason's spinner position is its list index plus
        // one.
        reasonNames.add("Select reason");
        for (ListRemark reason : reasons) {
            reasonNames.add(reason.getREMARKS());
        }
        spnr_reason.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, reasonNames));

        View ll_delivered = findViewById(R.id.ll_delivered);
        ((android.widget.RadioGroup) findViewById(R.id.radio_status)).setOnCheckedChangeListener((group, checkedId) -> {
            ll_delivered.setVisibility(checkedId == R.id.rd_delivered ? View.VISIBLE : View.GONE);
            spnr_reason.setVisibility(checkedId == R.id.rd_delivered ? View.GONE : View.VISIBLE);
        });
        findViewById(R.id.btn_update).setOnClickListener(view -> update());
    }

    private void update() {
        Date now = new Date();
        // One Date feeds both formats, so the date and time describe the same instant. The
        // dd/MM/yyyy and 24-hour HH:mm strings are what the dashboard later sends as StatusDate
        // and StatusTime.
        String date = new SimpleDateFormat("dd/MM/yyyy").format(now);
        String time = new SimpleDateFormat("HH:mm").format(now);
        DatabaseDRSHandler db = DatabaseDRSHandler.getInstance(this);
        if (rd_delivered.isChecked()) {
            // Each check runs before its && so all three fields get their error marks in one tap.
            // Putting valid first would skip the later checks once one had failed.
            boolean valid = MyValidator.isValidField(edt_receiver_name);
            valid = MyValidator.isValidField(edt_relation) && valid;
            if (!(MyValidator.isValidMobile(edt_receiver_contact) && valid)) {
                return;
            }
            // Every shipment gets the same receiver name, relation (kept in Other2) and contact.
            for (UpdatedDRS drs : drsList) {
                drs.setReceiverName(edt_receiver_name.getText().toString().trim());
                drs.setOther2(edt_relation.getText().toString().trim());
                drs.setReceiverContact(edt_receiver_contact.getText().toString().trim());
                drs.setStatusDate(date);
                drs.setStatusTime(time);
            }
            // The store is written only after all three checks have passed.
            db.UpdateDeliveredDRSDataNew(drsList);
        } else {
            if (!MyValidator.isValidSpinner(spnr_reason)) {
                return;
            }
            // Undoes the prompt offset: position 3 maps to reasons.get(2). isValidSpinner has
            // already ruled out position 0, so the index cannot be -1. The reason text goes into
            // Remarks and NewRemark, and its ST_Code into NewSubRemark.
            ListRemark reason = reasons.get(spnr_reason.getSelectedItemPosition() - 1);
            for (UpdatedDRS drs : drsList) {
                drs.setRemarks(reason.getREMARKS());
                drs.setNewRemark(reason.getREMARKS());
                drs.setNewSubRemark(reason.getST_Code());
                drs.setStatusDate(date);
                drs.setStatusTime(time);
            }
            db.UpdateNotDeliveredDRSDataNew(drsList);
        }
        // The list is cleared once the update is saved, so it is not handed on again.
        Shared_Preferences.removePref(this, "ListToSend");
        // CLEAR_TOP with SINGLE_TOP brings back the running dashboard and closes the screens above
        // it, instead of stacking a new dashboard. Its onResume then repaints and pushes the
        // update.
        startActivity(new Intent(this, FranchiseDashboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
