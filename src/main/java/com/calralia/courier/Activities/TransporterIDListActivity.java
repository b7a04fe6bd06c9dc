/*
 * Shows a searchable list of state names, each paired with a fixed ID string, in a RecyclerView.
 * onResume calls check_connection, which either shows a no-connection layout with a retry button
 * or runs init. Retry calls check_connection again. init attaches a fresh adapter, clears both
 * lists and refills them from a hard-coded table. transporterIDList holds the full set and
 * filteredList is what the adapter displays. Typing in the toolbar search view rebuilds
 * filteredList from the full list after a 300 ms pause. A nested Retrofit interface describes a
 * GET request taking pincode, app key, page number and city.
 */
package com.calralia.courier.Activities;

import android.app.ProgressDialog;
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

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calralia.courier.Adapter.TranspoterListActivityAdapter;
import com.calralia.courier.Model.TransporterID;
import com.calralia.courier.R;
import com.calralia.courier.my_library.CheckNetwork;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TransporterIDListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ProgressDialog progressDialog;
    private Bundle bundle;

    private RecyclerView recyclerView;
    private TranspoterListActivityAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_no_datafound;
    private ProgressBar progressView;
    /**
     * The full list, which the search filter reads from; the displayed subset lives in
     * filteredList.
     */
    private List<TransporterID> transporterIDList = new ArrayList();
    /**
     * Backs the adapter, so it is cleared and refilled in place rather than replaced; swapping the
     * object would leave the adapter pointing at the old list.
     */
    private List<TransporterID> filteredList = new ArrayList();
    private View retView;
    /**
     * The scroll listener advances page_count only while remainingCount is above zero, and
     * onRefresh resets both to these starting values.
     */
    private int page_count = 1, remainingCount = 0;
    private SearchView mSearchView;
    /**
     * Used to delay search filtering; onCreate creates it and init replaces it.
     */
    private Handler mHandler;
    private String query = "";
    private LinearLayout noConnectionLayout;
    private Button btnRetry;
    private static final String TAG = "intent123";
    private ProgressBar progressBar_endless;
    private String city_name = "", pincode_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trasporter_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transporter ID");

        noConnectionLayout = findViewById(R.id.noConnectionLayout);
        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        swipeRefreshLayout = findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Refresh starts disabled, so the pull gesture does not reach onRefresh until something
        // enables it.
        swipeRefreshLayout.setEnabled(false);
        progressView = findViewById(R.id.progress_view);
        progressBar_endless = findViewById(R.id.progressBar_endless);
        mHandler = new Handler();
        // This adapter is replaced in init by the one actually attached to the RecyclerView; both
        // wrap the same filteredList.
        mAdapter = new TranspoterListActivityAdapter(filteredList);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transporter_id_search, menu);

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            // Returning false on submit leaves the SearchView's default submit handling in place.
            public boolean onQueryTextSubmit(String query) {
                //Here u can get the value "query" which is entered in the search box.
                return false;
            }

            public boolean onQueryTextChange(final String newText) {
                // Dropping pending callbacks before posting means only the last change within 300
                // ms is applied. For example, typing "g", "go", "goa" quickly runs the filter
                // once, for "goa".
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Search Data While User Typing
                        query = newText;
                        Log.d(TAG, "run: " + query);

                        // The displayed list is emptied and the adapter notified before matches
                        // are added back from the full list.
                        filteredList.clear();
                        mAdapter.notifyDataSetChanged();
                        for (TransporterID model : transporterIDList) {
                            // Matching is a case-insensitive substring test on the state name
                            // only. An empty query is contained in every name, so clearing the box
                            // restores all 23 entries.
                            final String text = model.getState_name().toLowerCase();
                            if (text.contains(query.toLowerCase())) {
                                filteredList.add(model);
                            }
                        }

                        if (newText.toLowerCase().contains("")) {

                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, 300);
                // Returning false lets the SearchView carry on with its own handling of the text
                // change.
                return false;
            }
        };
        MenuItem searchMenu = menu.findItem(R.id.search);
        // The menu item's action view must be the androidx SearchView for this cast to succeed.
        mSearchView = (SearchView) searchMenu.getActionView();
        mSearchView.setOnQueryTextListener(queryTextListener);

        return true;
    }

    /**
     * Appends 23 entries to each list. The two lists get equal values but separate objects, so
     * filtering one never alters the other. Callers clear both first, or the entries would appear
     * twice.
     */
    private void getTransporterIDData() {

        transporterIDList.add(new TransporterID("JAMMU & KASHMIR", "01AABCC8298E1ZT"));
        transporterIDList.add(new TransporterID("HIMACHAL PRADESH", "02AABCC8298E1ZR"));
        transporterIDList.add(new TransporterID("PUNJAB", "03AABCC8298E2ZO"));
        transporterIDList.add(new TransporterID("CHANDIGARH", "04AABCC8298E2ZM"));
        transporterIDList.add(new TransporterID("UTTARAKHAND", "05AABCC8298E1ZL"));
        transporterIDList.add(new TransporterID("HARYANA", "06AABCC8298E1ZJ"));
        transporterIDList.add(new TransporterID("DELHI", "07AABCC8298E1ZH"));
        transporterIDList.add(new TransporterID("RAJASTHAN", "08AABCC8298E2ZE"));
        transporterIDList.add(new TransporterID("UTTAR PRADESH", "09AABCC8298E3ZB"));
        transporterIDList.add(new TransporterID("BIHAR", "10AABCC8298E1ZU"));
        transporterIDList.add(new TransporterID("ASSAM", "18AABCC8298E1ZE"));
        transporterIDList.add(new TransporterID("WEST BENGAL", "19AABCC8298E1ZC"));
        transporterIDList.add(new TransporterID("JHARKHAND", "20AABCC8298E1ZT"));
        transporterIDList.add(new TransporterID("ORISSA", "21AABCC8298E1ZR"));
        transporterIDList.add(new TransporterID("CHHATTISGARH", "22AABCC8298E2ZO"));
        transporterIDList.add(new TransporterID("MADHYA PRADESH", "23AABCC8298E1ZN"));
        transporterIDList.add(new TransporterID("GUJARAT", "24AABCC8298E1ZL"));
        transporterIDList.add(new TransporterID("MAHARASTRA", "27AABCC8298E1ZF"));
        transporterIDList.add(new TransporterID("KARNATAKA", "29AABCC8298E1ZB"));
        transporterIDList.add(new TransporterID("GOA", "30AABCC8298E1ZS"));
        transporterIDList.add(new TransporterID("KERALA", "32AABCC8298E1ZO"));
        transporterIDList.add(new TransporterID("TAMILNADU", "33AABCC8298E1ZM"));
        transporterIDList.add(new TransporterID("TELANGANA", "36AABCC8298E1ZG"));


        filteredList.add(new TransporterID("JAMMU & KASHMIR", "01AABCC8298E1ZT"));
        filteredList.add(new TransporterID("HIMACHAL PRADESH", "02AABCC8298E1ZR"));
        filteredList.add(new TransporterID("PUNJAB", "03AABCC8298E2ZO"));
        filteredList.add(new TransporterID("CHANDIGARH", "04AABCC8298E2ZM"));
        filteredList.add(new TransporterID("UTTARAKHAND", "05AABCC8298E1ZL"));
        filteredList.add(new TransporterID("HARYANA", "06AABCC8298E1ZJ"));
        filteredList.add(new TransporterID("DELHI", "07AABCC8298E1ZH"));
        filteredList.add(new TransporterID("RAJASTHAN", "08AABCC8298E2ZE"));
        filteredList.add(new TransporterID("UTTAR PRADESH", "09AABCC8298E3ZB"));
        filteredList.add(new TransporterID("BIHAR", "10AABCC8298E1ZU"));
        filteredList.add(new TransporterID("ASSAM", "18AABCC8298E1ZE"));
        filteredList.add(new TransporterID("WEST BENGAL", "19AABCC8298E1ZC"));
        filteredList.add(new TransporterID("JHARKHAND", "20AABCC8298E1ZT"));
        filteredList.add(new TransporterID("ORISSA", "21AABCC8298E1ZR"));
        filteredList.add(new TransporterID("CHHATTISGARH", "22AABCC8298E2ZO"));
        filteredList.add(new TransporterID("MADHYA PRADESH", "23AABCC8298E1ZN"));
        filteredList.add(new TransporterID("GUJARAT", "24AABCC8298E1ZL"));
        filteredList.add(new TransporterID("MAHARASTRA", "27AABCC8298E1ZF"));
        filteredList.add(new TransporterID("KARNATAKA", "29AABCC8298E1ZB"));
        filteredList.add(new TransporterID("GOA", "30AABCC8298E1ZS"));
        filteredList.add(new TransporterID("KERALA", "32AABCC8298E1ZO"));
        filteredList.add(new TransporterID("TAMILNADU", "33AABCC8298E1ZM"));
        filteredList.add(new TransporterID("TELANGANA", "36AABCC8298E1ZG"));
    }

    /**
     * Runs on every resume and on each retry tap. When online it hides the no-connection layout
     * and re-runs init, so the full list is shown again each time.
     */
    public void check_connection() {
        if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
            noConnectionLayout.setVisibility(View.GONE);
            init();
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        mHandler = new Handler();

        // Set up as a cancelable spinner with the loading string.
        progressDialog = new ProgressDialog(getApplicationContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(true);

        recyclerView = findViewById(R.id.recycler_view_transpoter_list);
        // A new adapter is built on each init but always wraps the same filteredList instance.
        mAdapter = new TranspoterListActivityAdapter(filteredList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // When scrolling changes state and the last fully visible item is the final entry, the
        // listener moves page_count up by one and shows the bottom progress bar. This needs more
        // than 9 entries in the full list and a remainingCount above zero. With 23 entries and
        // remainingCount at 0, nothing happens.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Skipped for an empty adapter, where the last-item test would compare against -1.
                if (recyclerView.getAdapter().getItemCount() != 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 1
                            && transporterIDList.size() > 9 && remainingCount > 0) {
                        page_count = page_count + 1;
                        progressBar_endless.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Both lists are cleared before reloading, because getTransporterIDData appends.
        transporterIDList.clear();
        filteredList.clear();
        // The adapter is told about the empty list before the table is reloaded into it.
        mAdapter.notifyDataSetChanged();
        // Both progress indicators are hidden because the data is local and loads at once.
        progressView.setVisibility(View.GONE);
        progressBar_endless.setVisibility(View.GONE);
        getTransporterIDData();
    }

    @Override
    public void onClick(View view) {

        // The retry button is the only view registered with this click listener.
        switch (view.getId()) {
            case R.id.btnRetry:
                check_connection();
                break;
        }
    }

    @Override
    public void onRefresh() {

        // With entries present, refresh acts only when the first item is fully visible (position
        // 0). It then shows the spinner, empties the full list, resets paging and reloads the
        // table. If the first item is not fully visible, nothing changes.
        if (transporterIDList.size() != 0) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                swipeRefreshLayout.setRefreshing(true);

                transporterIDList.clear();
                mAdapter.notifyDataSetChanged();

                page_count = 1;
                remainingCount = 0;

                getTransporterIDData();
                return;
            }
        } else {
            // With no entries, the spinner and bottom progress bar are hidden, paging is reset and
            // the table is loaded.
            swipeRefreshLayout.setRefreshing(false);
            progressBar_endless.setVisibility(View.GONE);
            remainingCount = 0;
            page_count = 1;
            getTransporterIDData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection check runs on every resume, so returning to this screen reloads the data.
        check_connection();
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
        // The parsed SDK string gates the check. Only the first back press (repeat count 0) is
        // consumed as onBackPressed; repeats and other keys go to the superclass.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Retrofit interface for a GET to the location-finder path. Its four query parameters are
     * Pincode, appKey, PaggingID (an int page number) and City. The reply comes back as a raw
     * ResponseBody for the caller to parse.
     */
    interface GetOrderAPI {
        @GET("/AndroidApi/v1/GetLocationFinderData")
        Call<ResponseBody> getOrderData(
                @Query("Pincode") String pincode,
                @Query("appKey") String app_key,
                @Query("PaggingID") int next_page_number,
                @Query("City") String city);
    }
}
