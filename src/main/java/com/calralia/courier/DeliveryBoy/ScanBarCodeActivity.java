/*
 * Scans airway-bill barcodes with the camera and looks each decoded value up among pending
 * delivery records in the local database, then passes the chosen records to UpdateDetailsActivity.
 * A barcode processor writes the latest decoded text into intentData on the UI thread. In single
 * mode that same callback looks the value up and opens the details screen. In bulk mode a
 * btnAction tap appends the matching record to a list shown in the RecyclerView, and btn_next
 * sends the whole list. Chosen records travel as JSON in the "ListToSend" preference, which
 * onCreate clears, along with "flag" extras taken from the first record's status. The detector and
 * camera source are rebuilt in onResume and released in onPause.
 */
package com.calralia.courier.DeliveryBoy;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;
import com.calralia.courier.Adapter.BulkPendingPackageActivityAdapter;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.Shared_Preferences;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Implements the adapter's item interface so that BulkPendingPackageActivityAdapter, which
 * receives this activity in its constructor, can call onItemClick.
 */
public class ScanBarCodeActivity extends AppCompatActivity implements BulkPendingPackageActivityAdapter.RecyclerViewItemInterface {

    /**
     * Request code sent with the camera permission request; onRequestPermissionsResult starts the
     * preview only when this code comes back granted.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    SurfaceView surfaceView;
    TextView txtBarcodeValue;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * Holds the most recent decoded barcode text and is shared by the detector runnable and the
     * button handlers. An empty string means no scan is pending, and several paths clear it after
     * a lookup so one scan is not used twice.
     */
    String intentData = "";
    /**
     * Set once an email-type barcode has been decoded; the shown code never resets it.
     */
    boolean isEmail = false;
    Button btnAction;
    Button btn_next;
    private Button btn_next_for_single;
    private CheckBox checkbox_single;
    private CheckBox checkbox_bulk;
    private LinearLayout ll_btn;
    private Intent intent;
    private String event_id, delegate_id = "", user_id, delegate_name;
    private Bundle bundle;
    private String card_type = "", serial = "", card_number = "";
    private boolean resultValue;
    private String bulk;
    /**
     * Holds the result of the latest database lookup for intentData; it is replaced on every
     * lookup, not appended to.
     */
    private ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
    /**
     * Backing list of the RecyclerView adapter and the batch that btn_next sends, so any change to
     * it must be followed by notifyDataSetChanged.
     */
    private ArrayList<UpdatedDRS> bulkDrsArrayList = new ArrayList<>();
    private ArrayList<UpdatedDRS> singleDrsArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private BulkPendingPackageActivityAdapter mAdapter;
    private DatabaseDRSHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bar_code);
        // The "Bulk" extra picks the mode: "0" keeps the bulk checkbox hidden, and any other value
        // shows it.
        bulk =getIntent().getStringExtra("Bulk");

        Log.d("ScanBarCode", "onCreate: "+bulk);

        // Clears a list left over from an earlier session, so the details screen only ever gets
        // what this screen scans now.
        Shared_Preferences.removePref(this,"ListToSend");
        // Kept so that the home button in onOptionsItemSelected can hand the same extras back to
        // the caller as its result.
        bundle=getIntent().getExtras();

        db=DatabaseDRSHandler.getInstance(this);
        initViews();
    }

    private void initViews() {

        txtBarcodeValue = findViewById(R.id.txtBarcodeValue);
        surfaceView = findViewById(R.id.surfaceView);
        // Puts the preview surface above the window's other views so the camera image is not drawn
        // behind the layout.
        surfaceView.setZOrderOnTop(true);
        btnAction = findViewById(R.id.btnActionqwe);
        btn_next = findViewById(R.id.btn_next);
        ll_btn = findViewById(R.id.ll_btn);
        btn_next_for_single = findViewById(R.id.btn_next_for_single);
        btn_next_for_single.setVisibility(View.GONE);
        // Both button areas start hidden; ll_btn only appears once the bulk checkbox becomes
        // checked.
        ll_btn.setVisibility(View.GONE);
        checkbox_single = findViewById(R.id.checkbox_single);
        checkbox_bulk = findViewById(R.id.checkbox_bulk);

        if (bulk.equals("0")){
            btn_next_for_single.setVisibility(View.GONE);
            checkbox_bulk.setVisibility(View.GONE);

        }else{
            btn_next_for_single.setVisibility(View.GONE);
            checkbox_bulk.setVisibility(View.VISIBLE);
        }

        // The two checkboxes act as a pair, each listener setting the other to the opposite state.
        // For example, checking single calls bulk.setChecked(false), whose listener then calls
        // single.setChecked(true). Single is already checked, so no further callback fires and the
        // loop stops after one round.
        checkbox_single.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_bulk.setChecked(false);
                    ll_btn.setVisibility(View.GONE);
                    btn_next_for_single.setVisibility(View.GONE);
                } else {
                    checkbox_bulk.setChecked(true);
                    ll_btn.setVisibility(View.VISIBLE);
                    btn_next_for_single.setVisibility(View.GONE);
                }
            }
        });
        checkbox_bulk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox_single.setChecked(false);
                    ll_btn.setVisibility(View.VISIBLE);
                    btn_next_for_single.setVisibility(View.GONE);
                } else {
                    checkbox_single.setChecked(true);
                    ll_btn.setVisibility(View.GONE);
                    btn_next_for_single.setVisibility(View.GONE);
                }
            }
        });

        // The layout manager is reversed and stacks from the end, so the item appended last to
        // bulkDrsArrayList shows at the top of the list.
        recyclerView = findViewById(R.id.recycler_view_bulk_list);

        mAdapter = new BulkPendingPackageActivityAdapter(bulkDrsArrayList, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing scanned yet, nothing to hand over
                if (bulkDrsArrayList.isEmpty()) {
                    return;
                }
                    // Rewrites "ListToSend" with the full batch right before leaving, so the
                    // details screen sees exactly the current list.
                    String dataStr = new Gson().toJson(bulkDrsArrayList);
                    Shared_Preferences.setPrefs(ScanBarCodeActivity.this, "ListToSend", dataStr);
                    Intent intent=new Intent(ScanBarCodeActivity.this, UpdateDetailsActivity.class);

                    // Only the first record's status picks the flag: "p" when it equals "PENDING",
                    // "n" otherwise. FlafToCheckDate is "0" in both cases.
                    if(bulkDrsArrayList.get(0).getStatus().equals("PENDING")){
                        intent.putExtra("flag","p");
                        intent.putExtra("FlafToCheckDate","0");
                    }
                    else {
                        intent.putExtra("flag","n");
                        intent.putExtra("FlafToCheckDate","0");
                    }

                    Toast.makeText(ScanBarCodeActivity.this, "Flag to check date 1 : "+bulkDrsArrayList.get(0).getStatus(), Toast.LENGTH_SHORT).show();
                    // The first record's AWB number is stored under "AWBNumberForImageName" for
                    // the next screen to read.
                    Shared_Preferences.setPrefs(ScanBarCodeActivity.this,"AWBNumberForImageName",bulkDrsArrayList.get(0).getAwbNo());

                    startActivity(intent);
                    // Finishing removes the scanner from the back stack, so going back from the
                    // details screen does not land here. The log line below still runs because
                    // finish does not return early.
                    finish();


                    Log.d("scan", "onClick: " +bulkDrsArrayList.size());

            }
        });
        // This handler adds to singleDrsArrayList, which is separate from bulkDrsArrayList. The
        // duplicate check, however, runs against bulkDrsArrayList.
        btn_next_for_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (intentData.isEmpty()) {
                    Toast.makeText(ScanBarCodeActivity.this, "Please Scan properly", Toast.LENGTH_SHORT).show();
                } else {
                    // Play sound for the scan
                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.scan_sound);
                    try {
                        if (mp.isPlaying()) {
                            mp.stop();
                            mp.release();
                            mp = MediaPlayer.create(getApplicationContext(), R.raw.scan_sound);
                        }
                        mp.start();
                        mp.setOnCompletionListener(MediaPlayer::release);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.d("AWBNumber", "onClick: " + intentData);
                    Toast.makeText(ScanBarCodeActivity.this, "" + intentData, Toast.LENGTH_SHORT).show();
                    // The lookup returns a list; only exactly one match is accepted. Zero or
                    // several matches fall through to "Data not in pending list".
                    drsArrayList = db.getPendingElementsWithAwbNumber(intentData);
                    Log.d("ScanDrsSize", "run: " + drsArrayList.size());
                    Log.d("ScanDrsSize", "run: " + drsArrayList.size());
                    Log.d("ScanDrsSize", "run: " + drsArrayList.size());

                    if(drsArrayList.size() == 1) {
                        boolean flag = false;

                        for (int i = 0; i < bulkDrsArrayList.size(); i++) {
                            if (drsArrayList.get(0).getAwbNo().equals(bulkDrsArrayList.get(i).getAwbNo())) {

                                Log.d("Matching", "onClick: " + drsArrayList.get(0).getAwbNo() + " " + bulkDrsArrayList.get(i).getAwbNo());
                                Toast.makeText(ScanBarCodeActivity.this, "Already Added", Toast.LENGTH_SHORT).show();
                                flag = true;
                            }

                        }
                        // The single record is only sent when it is not already in the bulk batch
                        // and that batch holds fewer than two records.
                        if (!flag && bulkDrsArrayList.size() < 2) {


                            singleDrsArrayList.add(drsArrayList.get(0));
                            String dataStr = new Gson().toJson(singleDrsArrayList);
                            Shared_Preferences.setPrefs(ScanBarCodeActivity.this, "ListToSend", dataStr);
                            Intent intent=new Intent(ScanBarCodeActivity.this, UpdateDetailsActivity.class);

                                // In this path the flag is chosen by whether the status is null
                                // ("p") rather than by comparing it with "PENDING".
                                if(singleDrsArrayList.get(0).getStatus()==null){
                                    intent.putExtra("flag","p");
                                    intent.putExtra("FlafToCheckDate","0");
                                }
                                else {
                                    intent.putExtra("flag", "n");
                                    intent.putExtra("FlafToCheckDate", "0");
                                }
                            Toast.makeText(ScanBarCodeActivity.this, "Flag to check date "+singleDrsArrayList.get(0).getStatus(), Toast.LENGTH_SHORT).show();
                            Shared_Preferences.setPrefs(ScanBarCodeActivity.this,"AWBNumberForImageName",singleDrsArrayList.get(0).getAwbNo());
                            startActivity(intent);
                            finish();
                        }

                    }
                    else {
                        Toast.makeText(ScanBarCodeActivity.this, "Data not in pending list", Toast.LENGTH_SHORT).show();

                    }



                }

            }
        });


        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A tap with no pending scan only plays the error sound. Each player here is
                // created fresh and releases itself when playback completes.
                if (intentData.isEmpty()) {

                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
                    try {
                        if (mp.isPlaying()) {
                            mp.stop();
                            mp.release();
                            mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
                        }
                        mp.start();
                        mp.setOnCompletionListener(MediaPlayer::release);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    drsArrayList = db.getPendingElementsWithAwbNumber(intentData);
                    // Clears the pending value right after the lookup, so a second tap does
                    // nothing until the detector delivers a new frame.
                    intentData = "";
                    Log.d("ScanDrsSize1", "run: " + drsArrayList.size());
                    if (!drsArrayList.isEmpty()) {
                        Log.d("ScanDrsSize1", "status: " +drsArrayList.get(0).getStatus());
                        Log.d("ScanDrsSize1", "awb: " +drsArrayList.get(0).getAwbNo());
                    }


                    // Only a unique match is added; no match or several matches leave the batch
                    // unchanged without a message.
                    if(drsArrayList.size() == 1) {

                        boolean flag = false;
                        // Duplicates are checked by AWB number against every record already in the
                        // batch. Each match shows "Already Added" and plays the error sound, and
                        // the flag then blocks the add.
                        for (int i = 0; i < bulkDrsArrayList.size(); i++) {
                            if (drsArrayList.get(0).getAwbNo().equals(bulkDrsArrayList.get(i).getAwbNo())) {

                                Log.d("Matching", "onClick: " + drsArrayList.get(0).getAwbNo() + " " + bulkDrsArrayList.get(i).getAwbNo());
                                Toast.makeText(ScanBarCodeActivity.this, "Already Added", Toast.LENGTH_SHORT).show();

                                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
                                    try {
                                        if (mp.isPlaying()) {
                                            mp.stop();
                                            mp.release();
                                            mp = MediaPlayer.create(getApplicationContext(), R.raw.error);
                                        }
                                        mp.start();
                                        mp.setOnCompletionListener(MediaPlayer::release);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                flag = true;
                            }

                        }
                        if (!flag) {
                            // Append, persist and refresh go together so the preference, the list
                            // and the screen stay in step. For example, a third distinct scan
                            // makes the list three long, the JSON array three long, and the
                            // adapter shows three rows.
                            bulkDrsArrayList.add(drsArrayList.get(0));
                            String dataStr = new Gson().toJson(bulkDrsArrayList);
                            Shared_Preferences.setPrefs(ScanBarCodeActivity.this, "ListToSend", dataStr);
                            mAdapter.notifyDataSetChanged();

                            intentData = "";
                            // Play sound for the added item
                            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.scan_sound);
                            try {
                                if (mp.isPlaying()) {
                                    mp.stop();
                                    mp.release();
                                    mp = MediaPlayer.create(getApplicationContext(), R.raw.scan_sound);
                                }
                                mp.start();
                                mp.setOnCompletionListener(MediaPlayer::release);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(ScanBarCodeActivity.this, "Already Added", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });
    }

    /**
     * Builds a new detector and camera source each time it runs, hooks the camera to the preview
     * surface's lifecycle, and installs the processor that turns detections into intentData. It
     * runs from onResume and at the end of getEventAboutData.
     */
    private void initialiseDetectorsAndSources() {


        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        // Requests a 500 by 500 preview with autofocus; the camera may pick a nearby supported
        // size instead.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(500, 500)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without the permission the preview does not start here. Granting it later
                    // leads to onRequestPermissionsResult, which starts the same source on the
                    // same holder.
                    if (ActivityCompat.checkSelfPermission(ScanBarCodeActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(ScanBarCodeActivity.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when the surface goes away; release happens separately in
                // onPause.
                cameraSource.stop();
            }
        });


        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Receives every frame's detections. Only the first item of the SparseArray is
                // used when several barcodes are in view.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if (barcodes.size() != 0) {

                    // View.post moves the work onto the UI thread, where views, intentData and the
                    // checkboxes are read and changed.
                    txtBarcodeValue.post(new Runnable() {

                        @Override
                        public void run() {
                            // At this point intentData still holds the previous value, so this
                            // line shows the earlier scan until one of the branches below replaces
                            // it.
                            txtBarcodeValue.setText("AWB No: " + intentData);

                            // Barcodes that carry an email field use the email address as the
                            // scanned value; all others use the barcode's display value.
                            if (barcodes.valueAt(0).email != null) {
                                txtBarcodeValue.removeCallbacks(null);
                                intentData = barcodes.valueAt(0).email.address;
                                txtBarcodeValue.setText(intentData);
                                isEmail = true;
                                btnAction.setText("Scaninng");
                            } else {
                                intentData = barcodes.valueAt(0).displayValue;
                                String[] parts = intentData.split("-");
                                parts[0] = parts[0].trim();
                                Log.d("my_tag", "run: " + intentData);
                                txtBarcodeValue.setText("AWB No: " + intentData);
                                Log.d("scan", "Data set ");


                                // Single mode opens the details screen right after a scan
                                // Frames that queued behind the one that opened the details screen find it finishing.
                                if (checkbox_single.isChecked() && !isFinishing()) {
                                    // An empty display value only shows a toast, with no lookup
                                    // and no sound.
                                    if (intentData.isEmpty()) {
                                        Toast.makeText(ScanBarCodeActivity.this, "Please Scan properly", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Play sound for the scan
                                        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.scan_sound);
                                        try {
                                            if (mp.isPlaying()) {
                                                mp.stop();
                                                mp.release();
                                                mp = MediaPlayer.create(getApplicationContext(), R.raw.scan_sound);
                                            }
                                            mp.start();
                                            mp.setOnCompletionListener(MediaPlayer::release);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Log.d("AWBNumber", "onClick: " + intentData);
                                        Toast.makeText(ScanBarCodeActivity.this, "" + intentData, Toast.LENGTH_SHORT).show();
                                        // The value is cleared right after the lookup, so later
                                        // frames with the same barcode start a new lookup instead
                                        // of reusing this one.
                                        drsArrayList = db.getPendingElementsWithAwbNumber(intentData);
                                        intentData="";
                                        Log.d("ScanDrsSize", "run: " + drsArrayList.size());
                                        if (!drsArrayList.isEmpty()) {
                                            Log.d("ScanDrsSize", "status: " +drsArrayList.get(0).getStatus());
                                            Log.d("ScanDrsSize", "awb: " +drsArrayList.get(0).getAwbNo());
                                        }






                                        // As in the bulk path, only a unique pending match goes
                                        // on. Duplicates are checked against the bulk batch, which
                                        // single mode does not fill.
                                        if(drsArrayList.size() == 1) {

                                            boolean flag = false;
                                            for (int i = 0; i < bulkDrsArrayList.size(); i++) {
                                                if (drsArrayList.get(0).getAwbNo().equals(bulkDrsArrayList.get(i).getAwbNo())) {

                                                    Log.d("Matching", "onClick: " + drsArrayList.get(0).getAwbNo() + " " + bulkDrsArrayList.get(i).getAwbNo());
                                                    Toast.makeText(ScanBarCodeActivity.this, "Already Added", Toast.LENGTH_SHORT).show();



                                                    flag = true;
                                                }

                                            }
                                            if (!flag) {

                                                // Single mode sends the one-element lookup result as
                                                // the list, so the details screen reads it at
                                                // position 0.
                                                String dataStr = new Gson().toJson(drsArrayList);
                                                Shared_Preferences.setPrefs(ScanBarCodeActivity.this, "ListToSend", dataStr);
                                                intentData = "";

                                                Intent intent=new Intent(ScanBarCodeActivity.this, UpdateDetailsActivity.class);
                                                intent.putExtra("position",0);

                                                // A "PENDING" status sends flag "p" with
                                                // FlafToCheckDate "0"; any other status sends "n"
                                                // with FlafToCheckDate "1". A null status would
                                                // throw here.
                                                if(drsArrayList.get(0).getStatus().equals("PENDING")){
                                                    intent.putExtra("flag","p");
                                                    intent.putExtra("FlafToCheckDate","0");
                                                }
                                                else {

                                                    intent.putExtra("flag","n");
                                                    intent.putExtra("FlafToCheckDate","1");
                                                }
                                                // Forwards whatever is stored under the "barcode"
                                                // preference, not the value just scanned; that
                                                // preference is not written in this class.
                                                intent.putExtra("awbNumber", Shared_Preferences.getPrefs(ScanBarCodeActivity.this,"barcode"));
                                                Shared_Preferences.setPrefs(ScanBarCodeActivity.this,"AWBNumberForImageName",drsArrayList.get(0).getAwbNo());

                                                startActivity(intent);
                                                // Finishing stops the scanner from opening the
                                                // details screen a second time; frames still queued
                                                // see isFinishing and skip this block.
                                                finish();

                                            }

                                        }
                                        else {
                                            Toast.makeText(ScanBarCodeActivity.this, "Data not in pending list", Toast.LENGTH_SHORT).show();

                                        }




                                    }

                                }
                            }
                            // Runs after either branch, so the label ends up blank whenever the
                            // single-mode lookup has cleared intentData.
                            txtBarcodeValue.setText("AWB No: " + intentData);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick() {

        // Adapter callback: any tap on a list row drops the pending scan, so the next btnAction
        // tap needs a fresh detection.
        intentData = "";
    }

    /**
     * Posts the user, event and delegate ids and shows the server's "message" in a dialog. The
     * request is asynchronous; the camera setup at the end runs at once without waiting for the
     * reply.
     */
    private void getEventAboutData() {

        Retrofit retrofit = MyConfig.getRetrofit("http://api.example:8070/");
        GetOrderAPI apiInterface = retrofit.create(GetOrderAPI.class);
        final Call<ResponseBody> call = apiInterface.getOrderData(user_id,
                event_id, delegate_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String respons;
                JSONObject jObject;

                try {

                        // The body is read as a string and parsed as a JSON object. A missing body
                        // or bad JSON lands in the catch blocks, which only print the trace.
                        respons = response.body().string();
                        Log.d("my_tag", "onResponse9: " + respons);
                        jObject = new JSONObject(respons);

                        // The boolean "status" picks the dialog text; on true the delegate name
                        // comes before the message.
                        if (jObject.getBoolean("status")) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(ScanBarCodeActivity.this);
                            builder.setMessage(" " + delegate_name + " is "+jObject.getString("message"));
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();

                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(ScanBarCodeActivity.this);
                            builder.setMessage(" "+jObject.getString("message"));
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();

                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });

        // Runs right after enqueue, before any response arrives, and builds a further detector and
        // camera source.
        initialiseDetectorsAndSources();
    }

    /**
     * Retrofit interface for the form-encoded POST; the delegate id is sent under the field name
     * "deligates_id".
     */
    private interface GetOrderAPI {
        @FormUrlEncoded
        @POST("")
        Call<ResponseBody> getOrderData(@Field("user_id") String user_id, @Field("event_id") String event_id,
                                        @Field("deligates_id") String deligates_id);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing frees the camera for other apps. A released source is not restarted; onResume
        // builds a new one instead.
        cameraSource.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so the views from initViews exist before the detector
        // is wired to surfaceView.
        initialiseDetectorsAndSources();
    }

    /** Once the camera is granted, the preview that surfaceCreated could not start starts. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because the request asks for the camera permission
        // alone.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The original extras go back with result code -1, which is Activity.RESULT_OK.
                // The single case has no break, but nothing follows it, so control simply leaves
                // the switch.
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(-1, intent);
                finish();
        }


        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through the same back handling as the hardware key.
        onBackPressed();
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Checking that the repeat count is zero means a held key
        // triggers back only once, and the SDK string is parsed to compare the platform level.
        if ((Integer.parseInt(Build.VERSION.SDK) > 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
