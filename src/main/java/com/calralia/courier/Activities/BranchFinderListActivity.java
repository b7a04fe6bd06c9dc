package com.calralia.courier.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Adapter.BranchListActivityAdapter;
import com.calralia.courier.Model.Branch;
import com.calralia.courier.R;
import com.calralia.courier.my_library.MyConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Lists the branches the backend finds for the "Data" extra ("Flag" "1": a city).
 */
public class BranchFinderListActivity extends BaseActivity {

    private final List<Branch> branchList = new ArrayList<>();
    private BranchListActivityAdapter mAdapter;
    private TextView tv_no_datafound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_list);
        String data = getIntent().getStringExtra("Data");
        setUpToolbar("Branches in " + data);

        tv_no_datafound = findViewById(R.id.tv_no_datafound);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BranchListActivityAdapter(branchList);
        recyclerView.setAdapter(mAdapter);

        GetOrderAPI api = MyConfig.getRetrofit("http://courier-api.example:8070/").create(GetOrderAPI.class);
        api.getBranchData(getIntent().getStringExtra("Flag"), data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject obj = new JSONObject(response.body().string());
                    String message = obj.getJSONObject("ResponseStatus").getString("Message");
                    if (message.contentEquals("SUCCESS")) {
                        JSONArray branches = obj.getJSONArray("lstBranch");
                        for (int i = 0; i < branches.length(); i++) {
                            branchList.add(new Branch(branches.getJSONObject(i)));
                        }
                    } else {
                        Toast.makeText(BranchFinderListActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_no_datafound.setVisibility(branchList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("branches", "onFailure", t);
                tv_no_datafound.setVisibility(View.VISIBLE);
            }
        });
    }

    private interface GetOrderAPI {
        @GET("/AndroidApi/v1/GetBranchFinderData")
        Call<ResponseBody> getBranchData(@Query("Flag") String flag, @Query("Data") String data);
    }
}
