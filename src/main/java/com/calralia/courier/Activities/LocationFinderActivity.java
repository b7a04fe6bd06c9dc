/*
 * Submitting the toolbar query puts the text into pincode_number if it is all digits, otherwise
 * into city_name. search() then clears the list and fetches page 1. Each answer appends its
 * "lstLocation" rows and sets remainingCount. The scroll listener asks for the next page when the
 * last row is fully visible, no request is in flight and remainingCount is positive. done() hides
 * every progress indicator and sets the empty text. The network is checked on resume and on Retry,
 * and only to show or hide the no-connection layout.
 */
package com.calralia.courier.Activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calralia.courier.Adapter.LocationActivityAdapter;
import com.calralia.courier.Model.Location;
import com.calralia.courier.R;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.MyConfig;
import com.calralia.courier.my_library.Shared_Preferences;
import com.calralia.courier.my_library.StatusCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Pincode finder: the toolbar search takes a pincode (digits) or a city, and the backend's
 * locations are listed a page at a time, the next page fetched when the list is scrolled to its end.
 */
public class LocationFinderActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private LocationActivityAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_no_datafound;
    private ProgressBar progressView, progressBar_endless;
    private LinearLayout noConnectionLayout;
    private final List<Location> locationList = new ArrayList<>();
    /**
     * page_count is the 1-based page requested next. remainingCount is the server's count of rows
     * still unsent, so 0 stops endless scrolling.
     */
    private int page_count = 1, remainingCount = 0;
    /**
     * This is true from a request's start until done(), so scroll events during a fetch don't ask
     * for another page.
     */
    private boolean loading = false;
    /**
     * After a submit, at most one of these is non-empty; a blank query leaves both empty.
     */
    private String city_name = "", pincode_number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_finder);
        setUpToolbar("Pincode Finder");

        noConnectionLayout = findViewById(R.id.noConnectionLayout);
        Button btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);
        swipeRefreshLayout = findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        progressView = findViewById(R.id.progress_view);
        progressBar_endless = findViewById(R.id.progressBar_endless);
        tv_no_datafound = findViewById(R.id.tv_no_datafound);

        recyclerView = findViewById(R.id.recycler_view_location_list);
        mAdapter = new LocationActivityAdapter(locationList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the last row, with rows left on the server, the next page is fetched.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // This is NO_POSITION when the list is empty or no row is fully shown, and the
                // check below treats that as not being at the end.
                int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                if (!loading && remainingCount > 0 && lastVisibleItemPosition != RecyclerView.NO_POSITION
                        && lastVisibleItemPosition >= mAdapter.getItemCount() - 1) {
                    // The page is advanced before the fetch because getLocationFinderData reads
                    // page_count for its request.
                    page_count = page_count + 1;
                    progressBar_endless.setVisibility(View.VISIBLE);
                    getLocationFinderData();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transporter_id_search, menu);
        MenuItem searchMenu = menu.findItem(R.id.search);
        SearchView mSearchView = (SearchView) searchMenu.getActionView();
        mSearchView.setQueryHint("Pincode or city");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                String text = query.trim();
                // For example, "560001" matches \d+ and becomes the pincode with the city empty,
                // while "Delhi 1" does not match, so it becomes the city and the pincode is empty.
                pincode_number = text.matches("\\d+") ? text : "";
                city_name = pincode_number.isEmpty() ? text : "";
                search();
                // Returning false lets the SearchView also carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    /** Starts the search over from its first page. */
    private void search() {
        // Clearing and notifying first keeps the previous result off screen while the new first
        // page loads.
        locationList.clear();
        mAdapter.notifyDataSetChanged();
        page_count = 1;
        remainingCount = 0;
        // A blank query only empties the list. No request is made, so done() does not run and the
        // no-data text is not updated.
        if (!pincode_number.isEmpty() || !city_name.isEmpty()) {
            progressView.setVisibility(View.VISIBLE);
            getLocationFinderData();
        }
    }

    public void check_connection() {
        if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
            noConnectionLayout.setVisibility(View.GONE);
        } else {
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This uses the API interface declared on TransporterIDListActivity. The stored AppKey and the
     * current page go with whichever of pincode or city is set; the other is sent empty.
     */
    private void getLocationFinderData() {
        loading = true;
        TransporterIDListActivity.GetOrderAPI api = MyConfig.getRetrofit("http://courier-api.example:8070/").create(TransporterIDListActivity.GetOrderAPI.class);
        api.getOrderData(pincode_number, Shared_Preferences.getPrefs(this, "AppKey"), page_count, city_name).enqueue(new StatusCallback(this) {
            @Override
            protected void onSuccess(JSONObject answer) throws Exception {
                JSONArray locations = answer.getJSONArray("lstLocation");
                for (int i = 0; i < locations.length(); i++) {
                    locationList.add(new Location(locations.getJSONObject(i)));
                }
                // This is read after the rows are appended. If the key is missing, the exception
                // leaves remainingCount at its previous value while those rows stay in the list.
                remainingCount = answer.getInt("RemainingCount");
            }

            @Override
            protected void onDone() {
                done();
            }
        });
    }

    /**
     * Clears loading and hides both spinners and the refresh indicator whichever kind of fetch
     * ran. It then shows the no-data text only for an empty list.
     */
    private void done() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        progressView.setVisibility(View.GONE);
        progressBar_endless.setVisibility(View.GONE);
        tv_no_datafound.setVisibility(locationList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnRetry) {
            check_connection();
        }
    }

    @Override
    public void onRefresh() {
        search();
        // search() sets loading only when it starts a request. For a blank query, the refresh
        // indicator is stopped here because done() will not run.
        if (!loading) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume so the no-connection layout matches the network state when the
        // user returns.
        check_connection();
    }
}
