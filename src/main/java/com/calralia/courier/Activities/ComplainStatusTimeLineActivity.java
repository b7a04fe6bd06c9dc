/*
 * Shows the event history of one complaint whose number, AWB and status an earlier screen stored
 * in shared preferences. The number becomes the title and the other two form the subtitle. One
 * Volley GET, with the number as ComplainId, returns JSON. When "Result" is "Success", its
 * "History" rows become ComplainEventHistory items; any other Result is shown as a toast.
 */
package com.calralia.courier.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calralia.courier.Adapter.ComplainStatusTimeLineListAdapter;
import com.calralia.courier.Model.ComplainEventHistory;
import com.calralia.courier.R;
import com.calralia.courier.my_library.Shared_Preferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of the complaint the dashboard's row stored under "ComplainNumberToSend".
 */
public class ComplainStatusTimeLineActivity extends BaseActivity {

    private static final String URL_GetComplainHistory = "https://api.courier.example/api/DashBoardDetails/GetComplainHistory";
    private final List<ComplainEventHistory> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_list);
        String complainNumber = Shared_Preferences.getPrefs(this, "ComplainNumberToSend");
        setUpToolbar(complainNumber);
        getSupportActionBar().setSubtitle("AWB " + Shared_Preferences.getPrefs(this, "AWBNumberToSend")
                + " | " + Shared_Preferences.getPrefs(this, "CaseStatusToSend"));

        TextView tv_no_datafound = findViewById(R.id.tv_no_datafound);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ComplainStatusTimeLineListAdapter mAdapter = new ComplainStatusTimeLineListAdapter(historyList);
        recyclerView.setAdapter(mAdapter);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL_GetComplainHistory + "?ComplainId=" + complainNumber, null,
                response -> {
                    try {
                        if (response.getString("Result").equals("Success")) {
                            JSONArray history = response.getJSONArray("History");
                            for (int i = 0; i < history.length(); i++) {
                                historyList.add(new ComplainEventHistory(history.getJSONObject(i)));
                            }
                        } else {
                            Toast.makeText(this, response.getString("Result"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This runs after the try whether the answer succeeded, failed or was
                    // malformed, so the no-data text also shows for a non-Success result.
                    tv_no_datafound.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));
        // A 60-second timeout with zero retries gives a slow server one attempt only.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }
}
