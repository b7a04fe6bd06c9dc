/*
 * The AWB number from the intent titles the screen and, with the "Flag" extra, forms one Retrofit
 * GET. The answer's "PODUrl" is saved before its "lstTracking" rows are parsed into trackingList,
 * the list the adapter received at creation. onDone then shows the no-data text if the list is
 * empty and refreshes the adapter.
 */
package com.calralia.courier.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Adapter.ShippmentTrackingAdapter;
import com.calralia.courier.Model.ShipmentTracking;
import com.calralia.courier.R;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.Shared_Preferences;
import com.calralia.courier.my_library.StatusCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Lists a shipment's tracking events for the "AWBNumber" extra, an AWB ("Flag" "1") or a reference
 * number, and stores its POD address under "PODUrl" for the adapter's download row.
 */
public class ShipmentTrackingListActivity extends BaseActivity {

    /**
     * Filled in place so the adapter, which received this instance, sees the new events.
     */
    private final List<ShipmentTracking> trackingList = new ArrayList<>();
    private ShippmentTrackingAdapter mAdapter;
    private TextView tv_no_datafound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_list);
        String awbNumber = getIntent().getStringExtra("AWBNumber");
        setUpToolbar(awbNumber);

        tv_no_datafound = findViewById(R.id.tv_no_datafound);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed to the adapter along with the shared list.
        mAdapter = new ShippmentTrackingAdapter(trackingList, this);
        recyclerView.setAdapter(mAdapter);

        getTrackingData(awbNumber, getIntent().getStringExtra("Flag"));
    }

    private void getTrackingData(String awbNumber, String flag) {
        // A Retrofit instance is built for each call. The interface's leading-slash path resolves
        // from this host's root.
        Retrofit retrofit = MyConfig.getRetrofit("http://courier-api.example:8070/");
        GetOrderAPI api = retrofit.create(GetOrderAPI.class);
        api.getTrackingData(awbNumber, flag).enqueue(new StatusCallback(this) {
            @Override
            protected void onSuccess(JSONObject answer) throws Exception {
                // This is saved before the rows are read, so a missing "PODUrl" key throws before
                // any event is added and the list stays empty. A found value replaces any address
                // stored for an earlier shipment.
                Shared_Preferences.setPrefs(ShipmentTrackingListActivity.this, "PODUrl", answer.getString("PODUrl"));
                JSONArray events = answer.getJSONArray("lstTracking");
                for (int i = 0; i < events.length(); i++) {
                    trackingList.add(new ShipmentTracking(events.getJSONObject(i)));
                }
            }

            @Override
            protected void onDone() {
                tv_no_datafound.setVisibility(trackingList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private interface GetOrderAPI {
        @GET("/AndroidApi/v1/GetTrackingData")
        Call<ResponseBody> getTrackingData(@Query("AWBNumber") String awbNumber, @Query("Flag") String flag);
    }
}
