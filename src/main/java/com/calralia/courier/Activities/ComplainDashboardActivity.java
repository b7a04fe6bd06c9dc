/*
 * Shows a complaint dashboard with three counters (total pending, escalation and new items) and a
 * list of complaint rows for the selected item type, loaded 10 rows at a time. On every resume,
 * check_connection calls init when a network is available. init wires the counter views, the click
 * listeners and the RecyclerView with its scroll paging, then loads the counters and the first
 * page. Counter taps, search text, swipe refresh and scrolling to the end all go through
 * getComplainDashboardData. That method reads the shared fields InputType, page_count, searchText
 * and remainingCount and appends rows to complainList. Callers that start a new list clear
 * complainList and set page_count to 1 first; scrolling only increments page_count.
 */
package com.calralia.courier.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.calralia.courier.Adapter.ComplainDashboardListAdapter;
import com.calralia.courier.Complaint.ComplainforAddressChangeActivity;
import com.calralia.courier.Complaint.ComplainforResendActivity;
import com.calralia.courier.Complaint.ComplainforholdActivity;
import com.calralia.courier.Complaint.CreateComplainActivity;
import com.calralia.courier.Complaint.RTOComplaintActivity;
import com.calralia.courier.Model.Complain;
import com.calralia.courier.R;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.Shared_Preferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the Retry button click and the swipe-to-refresh callback itself, so onClick and onRefresh
 * below serve those two views.
 */
public class ComplainDashboardActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Endpoint for the three counters, queried with only UserId.
     */
    private static final String URL_GetComplainDashboardCount = "https://api.courier.example/api/DashBoardDetails/DashBoardItemList";
    /**
     * Endpoint for one page of rows, queried with UserId, ItemType, PageNumber, PageSize and
     * Search.
     */
    private static final String URL_GetComplainDashboardData = "https://api.courier.example/api/DashBoardDetails/GetDashBoardItemListByItemType";
    private static final String TAG = "intent123";
    /**
     * The single list behind every adapter this screen creates; it is cleared and filled in place,
     * never replaced, so each adapter built from it sees later appends.
     */
    private List<Complain> complainList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressDialog progressDialog;
    private ComplainDashboardListAdapter mAdapter;
    private Handler mHandler;
    private RecyclerView recyclerView;
    private LinearLayout noRecordLayout, noConnectionLayout;
    private ProgressBar progressView, progressBar_endless;
    private Button btnRetry;
    /**
     * page_count is the next page to request, starting at 1. remainingCount is the number of rows
     * the last answered page brought, 0 while a request is on its way; only after a full page is
     * the next one asked for.
     */
    private int page_count = 1, remainingCount = 0;
    /** The search text of the list shown, which its next pages are fetched with. */
    private String searchText = "";
    /** One request queue for the screen, stopped when it is destroyed. */
    private RequestQueue requestQueue;
    private Bundle bundle;
    private String branch = "", flag = "", name = "", city = "", state = "";
    private TextView tv_escalationg_count, tv_new_item_count, tv_total_count;
    private LinearLayout ll_escalated, ll_new_item, ll_total;
    /**
     * Item type of the list shown, sent as ItemType on every page request; counter taps set it to
     * "TotalPending", "Escalation" or "NewItems", and refresh, search and init keep whatever was
     * last chosen.
     */
    private String InputType = "TotalPending";
    private SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.complaint));

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Being cancelable lets the user close the dialog while a request is still running; the
        // response handlers still run afterwards.
        progressDialog.setCancelable(true);

        noRecordLayout = findViewById(R.id.noRecordLayout);
        noConnectionLayout = findViewById(R.id.noConnectionLayout);
        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);
        swipeRefreshLayout = findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        progressView = findViewById(R.id.progress_view);
        progressBar_endless = findViewById(R.id.progressBar_endless);
        requestQueue = Volley.newRequestQueue(this);


    }

    @Override
    protected void onDestroy() {
        // Stopping the queue before super halts its dispatchers, so this screen's pending requests
        // are not processed after it is gone.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.complaindashboard, menu);

        MenuItem item = menu.findItem(R.id.search);


        final android.widget.SearchView searchView = (android.widget.SearchView) item.getActionView();

        searchView.setFocusable(false);
        searchView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        // Sets TextView's private field mCursorDrawableRes through reflection; any exception is
        // caught and printed, so the menu is still created and returned.
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(searchView, 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {


                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {

                // Only text longer than 3 characters starts a search: typing "1234" loads page 1
                // filtered by "1234", while "123" or clearing the box leaves the list as it is.
                if (newText.length() > 3) {
                    // Clearing and resetting to page 1 makes the search result replace the list;
                    // getComplainDashboardData stores the text, so later scroll pages keep the
                    // same search.
                    complainList.clear();
                    page_count = 1;
                    getComplainDashboardData(newText);
                }

                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ComplainforRTO) {


            startActivity(new Intent(this, RTOComplaintActivity.class));
            return true;
        } else if (id == R.id.ComplainforResend) {
            startActivity(new Intent(this, ComplainforResendActivity.class));
            return true;
        } else if (id == R.id.Complainforhold) {
            startActivity(new Intent(this, ComplainforholdActivity.class));
            return true;
        } else if (id == R.id.ComplainforAddress) {
            startActivity(new Intent(this, ComplainforAddressChangeActivity.class));
            return true;
        } else if (id == R.id.CreateComplain) {
            startActivity(new Intent(this, CreateComplainActivity.class));
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the three counters for the user id stored under "UserID" in shared preferences; the
     * id goes both in the query string and in the JSON body passed to the GET request.
     */
    private void getCount() {
        Log.d(TAG, "UserId123: " + Shared_Preferences.getPrefs(ComplainDashboardActivity.this, "UserID"));
        progressDialog.show();

        //Creating request Body
        Map<String, String> postData = new HashMap<>();

        //Adding params to request
        postData.put("UserId", Shared_Preferences.getPrefs(ComplainDashboardActivity.this, "UserID"));

        String url = URL_GetComplainDashboardCount + "?UserId=" + Shared_Preferences.getPrefs(ComplainDashboardActivity.this, "UserID");
        Log.d(TAG, "URL: " + url);

        //Creating a request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(postData), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    String result = response.toString();
                    Log.d("log12345", "onResponse: " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("Result");
                    // On Success, only the first element of DashBoardItems is read; otherwise the
                    // counters are set to "0" and the Result text is shown as a toast.
                    if (status.equals("Success")) {


                        JSONArray jsonArray_ItemList = jsonObject.getJSONArray("DashBoardItems");
                        // An empty DashBoardItems array throws JSONException here; it is caught
                        // below, the counters keep their text, and the dialog is still dismissed
                        // after the catch.
                        JSONObject jsonObject_Item = jsonArray_ItemList.getJSONObject(0);
                        Log.d(TAG, "onResponse: " + jsonObject_Item.getString("TotalPending"));
                        tv_total_count.setText(jsonObject_Item.getString("TotalPending"));
                        tv_escalationg_count.setText(jsonObject_Item.getString("Escalation"));
                        tv_new_item_count.setText(jsonObject_Item.getString("NewItems"));

                        progressDialog.dismiss();

                    } else {
                        progressDialog.dismiss();

                        tv_total_count.setText("0");
                        tv_escalationg_count.setText("0");
                        tv_new_item_count.setText("0");
                        Toast.makeText(ComplainDashboardActivity.this, status, Toast.LENGTH_SHORT).show();
                    }

                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the counters keep whatever text they had.
                progressDialog.dismiss();
                VolleyLog.e("Error:Alex ", error.getMessage());
            }
        });


//        Retry Policy
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Adding request to queue
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Called from onResume and the Retry button. Without a connection it only shows the
     * no-connection view and loads nothing; with one it runs init again, which rebuilds the list
     * and reloads everything.
     */
    public void check_connection() {

        if (CheckNetwork.isInternetAvailable(getApplicationContext())) //returns true if internet available
        {
            noConnectionLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.GONE);
            init();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Each run replaces the listeners and the adapter and reloads the counters and page 1 with an
     * empty search, using the current InputType, so coming back to the screen keeps the chosen
     * counter but clears any search.
     */
    private void init() {
        mHandler = new Handler();

        // getCount runs before its TextViews are looked up; this works because Volley delivers the
        // response later on the main thread, after init has returned and the fields are set.
        getCount();
        tv_new_item_count = findViewById(R.id.tv_new_item_count);
        tv_escalationg_count = findViewById(R.id.tv_escalationg_count);
        tv_total_count = findViewById(R.id.tv_total_count);
        ll_new_item = findViewById(R.id.ll_new_item);
        ll_escalated = findViewById(R.id.ll_escalated);
        ll_total = findViewById(R.id.ll_total);

        ll_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each counter tap switches the list to its item type, starting at page 1 with an
                // empty search.
                complainList.clear();
                page_count = 1;
                InputType = "TotalPending";
                getComplainDashboardData("");

            }
        });

        ll_escalated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complainList.clear();
                page_count = 1;
                InputType = "Escalation";
                getComplainDashboardData("");
            }
        });

        ll_new_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                complainList.clear();
                page_count = 1;
                InputType = "NewItems";
                getComplainDashboardData("");
            }
        });


        recyclerView = findViewById(R.id.recycler_view_branch_list);
        // The adapter gets the shared complainList, so rows appended by responses show up after
        // notifyDataSetChanged.
        mAdapter = new ComplainDashboardListAdapter(complainList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Checks for a new page only when the scroll state changes, for example when a fling comes
        // to rest, not on every scrolled pixel.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An empty list never triggers paging; page 1 is loaded by the callers instead.
                if (recyclerView.getAdapter().getItemCount() != 0) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    // The next page is requested only when the last row is fully visible, the
                    // list holds more than 9 rows and the last page answered was a full one of 10
                    // (none is on its way). After the first 10 rows, page_count goes from 1 to 2
                    // and the new rows are appended.
                    if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 1 && complainList.size() > 9 && remainingCount >= 10) {
                        Log.d(TAG, "onScrollStateChanged:Remaining " + remainingCount);
                        Log.d(TAG, "onScrollStateChanged:Page " + page_count);
                        page_count = page_count + 1;
                        progressBar_endless.setVisibility(View.VISIBLE);
                        getComplainDashboardData(searchText);
                    }
                }
            }
        });
        // Starting from an empty list at page 1 keeps a repeated init, on each resume, from
        // appending its page 1 to the rows already shown.
        complainList.clear();
        page_count = 1;
        mAdapter.notifyDataSetChanged();
        // Hides any dialog or spinner left from before; getComplainDashboardData shows the dialog
        // again at once.
        progressDialog.dismiss();
        progressView.setVisibility(View.GONE);
        progressBar_endless.setVisibility(View.GONE);
        getComplainDashboardData("");
    }

    /**
     * Stores newText as searchText and asks for one page, appending its rows to complainList. The
     * screen state is changed only in the callbacks, on the main thread.
     */
    private void getComplainDashboardData(final String newText) {
        progressDialog.show();
        Log.d(TAG, "getComplainDashboardData: " + InputType);
        searchText = newText;
        // Cleared before sending, so scroll events during this request see 0 and cannot ask for
        // another page.
        remainingCount = 0;

        //Creating request Body
        Map<String, String> postData = new HashMap<>();

        //Adding params to request
        postData.put("UserId", Shared_Preferences.getPrefs(ComplainDashboardActivity.this, "UserID"));
        postData.put("ItemType", InputType);

        // PageSize is fixed at 10, which is what the scroll listener compares remainingCount
        // against to decide whether a further page may exist.
        String url = URL_GetComplainDashboardData + "?UserId=" + Shared_Preferences.getPrefs(ComplainDashboardActivity.this, "UserID") + "&ItemType=" + InputType + "&PageNumber=" + page_count + "&PageSize=" + 10 + "&Search=" + newText;
        Log.d(TAG, "getComplainDashboardData: " + url);
        //Creating a request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(postData), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    noRecordLayout.setVisibility(View.GONE);

                    String result = response.toString();
                    Log.d("Alex", "onResponse: " + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // A response without Result throws here and jumps to the catch at the end,
                    // skipping every view update below.
                    String status = jsonObject.getString("Result");
                    if (status.equals("Success")) {


                        JSONArray jsonArray_ItemList = jsonObject.getJSONArray("ItemList");
                        // Counts every object in ItemList, including any that fail to parse below:
                        // with 10 objects and one bad one, 9 rows are added but remainingCount is
                        // 10, so scrolling can still ask for the next page.
                        remainingCount = jsonArray_ItemList.length();
                        for (int i = 0; i < jsonArray_ItemList.length(); i++) {
                            try {
                                JSONObject jsonObject_Complain = jsonArray_ItemList.getJSONObject(i);

                                // Rows are appended, so page 2 follows page 1 in the same list; a
                                // row that throws is printed and skipped without stopping the
                                // loop.
                                complainList.add(new Complain(jsonObject_Complain));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        progressDialog.dismiss();

                    } else {
                        // Shown at once for a non-Success result, but the emptiness check below
                        // decides the final state: with rows from earlier pages still present, it
                        // is hidden again.
                        noRecordLayout.setVisibility(View.VISIBLE);
                    }
                    Log.d("TestPurpose", "onResponse: " + complainList.size());

                    // A first page gets a new adapter over the same list; later pages are only
                    // notified, so the list keeps its scroll position.
                    if (page_count == 1) {
                        mAdapter = new ComplainDashboardListAdapter(complainList);
                        recyclerView.setAdapter(mAdapter);
                    }
                    mAdapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                    // The empty view follows the list size, not the Result, so an empty Success
                    // page 1 also shows it.
                    if (complainList.isEmpty()) {
                        noRecordLayout.setVisibility(View.VISIBLE);
                    } else {
                        noRecordLayout.setVisibility(View.GONE);
                    }
                    progressDialog.dismiss();
                    progressView.setVisibility(View.GONE);
                    progressBar_endless.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    // Ends the swipe spinner started in onRefresh.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog and both spinners stop. The list and empty-state
                // view keep their current state.
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                progressBar_endless.setVisibility(View.GONE);
                VolleyLog.e("Error: ", error.getMessage());
            }
        });

        //Retry Policy
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Adding request to queue
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnRetry) {
            check_connection();

        }

    }

    @Override
    public void onRefresh() {

        if (complainList.size() != 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // findFirstCompletelyVisibleItemPosition returns 0 only when the list is scrolled to
            // the very top.
            if (firstVisiblePosition == 0) {
                swipeRefreshLayout.setRefreshing(true);
                complainList.clear();
                // The adapter is notified right after clearing, so the old rows disappear before
                // the new page arrives.
                mAdapter.notifyDataSetChanged();
                page_count = 1;
                remainingCount = 0;
                getComplainDashboardData("");
            }

        } else {
            swipeRefreshLayout.setRefreshing(false);
            progressBar_endless.setVisibility(View.GONE);
            remainingCount = 0;
            page_count = 1;
            getComplainDashboardData("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        check_connection();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


}
