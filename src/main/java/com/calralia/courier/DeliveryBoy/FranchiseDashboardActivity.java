/*
 * Runs the delivery user's dashboard, which reads everything it shows from the local DRS store and
 * refreshes that store from the backend. On each resume, showData first paints the stored counts
 * and lists. When a network is present, getDrsData and pushUpdates then enqueue their calls side
 * by side. getDrsData saves the fetched run sheet, asks for reasons only while the reason table is
 * empty, and repaints. pushUpdates posts each stored update and marks it uploaded when the answer
 * is SUCCESS. The callbacks share no fields beyond the store, so the store is the state that ties
 * the steps together.
 */
package com.calralia.courier.DeliveryBoy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Activities.BaseActivity;
import com.calralia.courier.Activities.DashboardActivity;
import com.calralia.courier.Adapter.DRSPackageActivityAdapter;
import com.calralia.courier.Adapter.DeliveryPackageActivityAdapter;
import com.calralia.courier.Model.ListRemark;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.Shared_Preferences;
import com.calralia.courier.my_library.StatusCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Last Mile dashboard: fetches the signed-in user's run sheet and the not-delivered reasons into
 * the local store, shows the counts, the pending DRS list and the delivered shipments, and pushes
 * the updates waiting for upload, marking each one the backend accepts.
 */
public class FranchiseDashboardActivity extends BaseActivity {

    private static final String BASE_URL = "http://courier-api.example:8070/";
    /**
     * This is the store singleton, also used by UpdateDetailsActivity. It is set in onCreate
     * before onResume reads it, and the async callbacks write to it later.
     */
    private DatabaseDRSHandler db;
    private TextView tv_pending_count, tv_delivered_count, tv_not_delivered_count;
    private RecyclerView recycler_view_drs, recycler_view_delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchise_dashboard);
        setUpToolbar("Last Mile");
        db = DatabaseDRSHandler.getInstance(this);

        tv_pending_count = findViewById(R.id.tv_pending_count);
        tv_delivered_count = findViewById(R.id.tv_delivered_count);
        tv_not_delivered_count = findViewById(R.id.tv_not_delivered_count);
        recycler_view_drs = findViewById(R.id.recycler_view_drs);
        recycler_view_drs.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_delivered = findViewById(R.id.recycler_view_delivered);
        recycler_view_delivered.setLayoutManager(new LinearLayoutManager(this));
        // Tapping the not-delivered count area opens the list of those shipments.
        findViewById(R.id.ll_not_delivered).setOnClickListener(view ->
                startActivity(new Intent(this, NonDeliveredPackagesActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored data is painted before any network check, so the screen is filled even
        // offline. This also runs on the return from UpdateDetailsActivity, which is when a new
        // update gets pushed.
        showData();
        // Without a connection nothing is fetched or pushed, and waiting updates stay in the store
        // until a later resume finds a network.
        if (CheckNetwork.isInternetAvailable(this)) {
            getDrsData();
            pushUpdates();
        } else {
            Toast.makeText(this, R.string.internet_not_avilable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds both adapters from the store on each call instead of updating them, so it can run
     * again after any store change. It reads the store synchronously on the calling thread.
     */
    private void showData() {
        tv_pending_count.setText(String.valueOf(db.getPendingCounts()));
        tv_delivered_count.setText(String.valueOf(db.getDeliveredCounts()));
        tv_not_delivered_count.setText(String.valueOf(db.getNotDeliveredCounts()));
        recycler_view_drs.setAdapter(new DRSPackageActivityAdapter(db.getDRSListPendingElements()));
        recycler_view_delivered.setAdapter(new DeliveryPackageActivityAdapter(db.getSelectedElements("DELIVERED")));
    }

    private void getDrsData() {
        DashboardActivity.GetDRSForDeliveryBoy api = MyConfig.getRetrofit(BASE_URL).create(DashboardActivity.GetDRSForDeliveryBoy.class);
        // The run sheet is asked for with the UserID and AccessType from preferences. Either one
        // is null when no profile is stored.
        api.getDrs("", Shared_Preferences.getPrefs(this, "UserID"), Shared_Preferences.getPrefs(this, "AccessType"))
                .enqueue(new StatusCallback(this) {
                    @Override
                    protected void onSuccess(JSONObject answer) throws Exception {
                        JSONArray rows = answer.getJSONArray("lstDRS");
                        ArrayList<UpdatedDRS> records = new ArrayList<>();
                        for (int i = 0; i < rows.length(); i++) {
                            records.add(new UpdatedDRS(rows.getJSONObject(i)));
                        }
                        // An empty lstDRS leaves the store as it was. A missing lstDRS makes
                        // getJSONArray throw, which StatusCallback catches, so neither the insert
                        // nor the repaint happens.
                        if (!records.isEmpty()) {
                            db.insert_datain_table_status(records);
                        }
                        // Reasons are fetched only after a successful run-sheet answer, and only
                        // while no remark is stored. A failed reason fetch is therefore tried
                        // again after the next successful run-sheet answer.
                        if (db.getRemarkCount() == 0) {
                            getReasons();
                        }
                        // Repaints with the newly inserted rows. On a non-SUCCESS answer this line
                        // is not reached, and the first paint from onResume stays.
                        showData();
                    }
                });
    }

    private void getReasons() {
        MyConfig.getRetrofit(BASE_URL).create(GetOrderAPI.class).getReasons().enqueue(new StatusCallback(this) {
            @Override
            protected void onSuccess(JSONObject answer) throws Exception {
                JSONArray rows = answer.getJSONArray("lstReason");
                ArrayList<ListRemark> reasons = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    reasons.add(new ListRemark(rows.getJSONObject(i)));
                }
                // The reasons are saved even when lstReason is empty. No repaint follows, because
                // showData does not read reasons; UpdateDetailsActivity lists them in its spinner.
                db.insert_datain_table_reason(reasons);
            }
        });
    }

    /** Sends each update waiting for upload; the ones the backend accepts are marked uploaded. */
    private void pushUpdates() {
        GetOrderAPI api = MyConfig.getRetrofit(BASE_URL).create(GetOrderAPI.class);
        // One POST is enqueued per returned row, all at once, so the answers arrive in any order.
        // A row whose call fails or gets a non-SUCCESS answer is not marked, so it is still
        // waiting for upload on the next resume.
        for (UpdatedDRS drs : db.getSelectedElementsExceptPending("DELIVERED", "NOT DELIVERED")) {
            // Relation is sent from the row's Other2, where UpdateDetailsActivity stores the
            // relation typed in. EnterBy is the signed-in UserID.
            api.updateStatus(drs.getAwbNo(), drs.getStatus(), drs.getStatusDate(), drs.getStatusTime(), drs.getReceiverName(),
                    drs.getReceiverContact(), drs.getOther2(), drs.getRemarks(), Shared_Preferences.getPrefs(this, "UserID"))
                    .enqueue(new StatusCallback(this) {
                        @Override
                        protected void onSuccess(JSONObject answer) {
                            // The callback captures drs, the loop variable, so each answer marks
                            // only the AWB it was sent for.
                            db.UpdateDRSIsUploaded(drs.getAwbNo());
                        }
                    });
        }
    }

    /**
     * Retrofit interface for the two baportal calls. Both return the raw body, which
     * StatusCallback parses. updateStatus is form-encoded with the field names shown.
     */
    private interface GetOrderAPI {
        @GET("/baportal/GetNDRReasons")
        Call<ResponseBody> getReasons();

        @FormUrlEncoded
        @POST("/baportal/UpdateDRSStatus")
        Call<ResponseBody> updateStatus(
                @Field("AwbNo") String awbNo,
                @Field("Status") String status,
                @Field("StatusDate") String statusDate,
                @Field("StatusTime") String statusTime,
                @Field("ReceiverName") String receiverName,
                @Field("ReceiverContact") String receiverContact,
                @Field("Relation") String relation,
                @Field("Remarks") String remarks,
                @Field("EnterBy") String enterBy);
    }
}
