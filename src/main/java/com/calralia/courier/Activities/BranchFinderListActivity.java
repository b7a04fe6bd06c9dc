/*
 * The "Flag" and "Data" extras go unchanged into one Retrofit GET, and the rows under the answer's
 * "lstBranch" become Branch models in branchList. The adapter is built over that same list at
 * creation. Rows added in onSuccess therefore show only once onDone notifies the adapter and sets
 * the no-data text by whether the list is empty.
 */
package com.calralia.courier.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Adapter.BranchListActivityAdapter;
import com.calralia.courier.Model.Branch;
import com.calralia.courier.R;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.StatusCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Lists the branches the backend finds for the "Data" extra ("Flag" "1": a city).
 */
public class BranchFinderListActivity extends BaseActivity {

    /**
     * The adapter holds this same instance. The list is filled in place and never replaced,
     * because final forbids reassignment, so the adapter keeps seeing its rows.
     */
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

        // Each call to create builds a proxy from this base address. The interface's path starts
        // with a slash, so it resolves from the host's root.
        GetOrderAPI api = MyConfig.getRetrofit("http://courier-api.example:8070/").create(GetOrderAPI.class);
        api.getBranchData(getIntent().getStringExtra("Flag"), data).enqueue(new StatusCallback(this) {
            @Override
            protected void onSuccess(JSONObject answer) throws Exception {
                JSONArray branches = answer.getJSONArray("lstBranch");
                for (int i = 0; i < branches.length(); i++) {
                    branchList.add(new Branch(branches.getJSONObject(i)));
                }
            }

            @Override
            protected void onDone() {
                tv_no_datafound.setVisibility(branchList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private interface GetOrderAPI {
        @GET("/AndroidApi/v1/GetBranchFinderData")
        Call<ResponseBody> getBranchData(@Query("Flag") String flag, @Query("Data") String data);
    }
}
