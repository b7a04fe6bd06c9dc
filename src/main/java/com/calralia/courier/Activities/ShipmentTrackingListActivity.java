package com.calralia.courier.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Adapter.ShippmentTrackingAdapter;
import com.calralia.courier.Model.ShipmentTracking;
import com.calralia.courier.R;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.Shared_Preferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Lists a shipment's tracking events for the "AWBNumber" extra, an AWB ("Flag" "1") or a reference
 * number, and stores its POD address under "PODUrl" for the adapter's download row.
 */
public class ShipmentTrackingListActivity extends BaseActivity {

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
        mAdapter = new ShippmentTrackingAdapter(trackingList, this);
        recyclerView.setAdapter(mAdapter);

        getTrackingData(awbNumber, getIntent().getStringExtra("Flag"));
    }

    private void getTrackingData(String awbNumber, String flag) {
        Retrofit retrofit = MyConfig.getRetrofit("http://courier-api.example:8070/");
        GetOrderAPI api = retrofit.create(GetOrderAPI.class);
        api.getTrackingData(awbNumber, flag).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject obj = new JSONObject(response.body().string());
                    String message = obj.getJSONObject("ResponseStatus").getString("Message");
                    if (message.contentEquals("SUCCESS")) {
                        Shared_Preferences.setPrefs(ShipmentTrackingListActivity.this, "PODUrl", obj.getString("PODUrl"));
                        JSONArray events = obj.getJSONArray("lstTracking");
                        for (int i = 0; i < events.length(); i++) {
                            trackingList.add(new ShipmentTracking(events.getJSONObject(i)));
                        }
                    } else {
                        Toast.makeText(ShipmentTrackingListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_no_datafound.setVisibility(trackingList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("tracking", "onFailure", t);
                tv_no_datafound.setVisibility(View.VISIBLE);
            }
        });
    }

    private interface GetOrderAPI {
        @GET("/AndroidApi/v1/GetTrackingData")
        Call<ResponseBody> getTrackingData(@Query("AWBNumber") String awbNumber, @Query("Flag") String flag);
    }
}
