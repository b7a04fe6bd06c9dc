/*
 * Collects a tracking number and a tracking mode, then opens ShipmentTrackingListActivity with
 * them. A radio-group listener keeps the flag field in step with the checked button. The track
 * button validates the AWB field first. Only if validation passes does it save the trimmed AWB
 * text to shared preferences and start the next screen with that text and the flag as extras.
 */
package com.calralia.courier.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.calralia.courier.R;
import com.calralia.courier.my_library.MyValidator;
import com.calralia.courier.my_library.Shared_Preferences;

public class TrackShipmentActivity extends BaseActivity {

    private EditText edt_awb_number,edt_ref_number;
    private Button btn_track;
    private RadioGroup radioTrackByGroup;
    private RadioButton radioSelectedButton;
    /**
     * Starts at "1", the AWB mode, so a user who never touches the radio group still sends a
     * usable flag under the "Flag" extra.
     */
    private String flag = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_shipment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Track Shipment");

        init();
    }

    private void init() {

        edt_awb_number = findViewById(R.id.edt_awb_number);
        edt_ref_number = findViewById(R.id.edt_ref_number);
        btn_track = findViewById(R.id.btn_track);

        radioTrackByGroup = findViewById(R.id.radioGroup);
        radioTrackByGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group,int checkedId)
                    {
                        // find which radio button is selected
                        int selectedId = radioTrackByGroup.getCheckedRadioButtonId();
                        radioSelectedButton = findViewById(selectedId);

                        // Only two flag values exist: a button whose label contains "AWB" gives
                        // "1", and any other label gives "2".
                        if(radioSelectedButton.getText().toString().contains("AWB")){
                            flag = "1";
                        } else {
                            flag = "2";
                        }
                    }
                });

        btn_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation gates everything below, so a failed check neither writes the
                // preference nor starts the activity.
                if (validateFields()) {
                    Intent intent = new Intent(TrackShipmentActivity.this, ShipmentTrackingListActivity.class);
                    // The same trimmed text is both saved under "AWBNumber1" and sent under
                    // "AWBNumber", so the stored and passed copies always match for this tap.
                    Shared_Preferences.setPrefs(TrackShipmentActivity.this, "AWBNumber1", edt_awb_number.getText().toString().trim());
                    intent.putExtra("AWBNumber", edt_awb_number.getText().toString().trim());
                    intent.putExtra("Flag", flag);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The result depends only on MyValidator.isValidField for the AWB field, whichever tracking
     * mode the flag holds.
     */
    private boolean validateFields() {
        if (MyValidator.isValidField(edt_awb_number)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Build.VERSION.SDK is a string and is parsed here. Only the first back press (repeat
        // count 0) is routed to onBackPressed and consumed. Auto-repeats while the key is held,
        // and all other keys, go to the superclass.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
