/*
 * Shows the shipments that the local DRS database marks as not delivered and lets the user send a
 * saved multi-selection of them to UpdateDetailsActivity. onCreate reads the rows with
 * db.getNotDeliveredElements and then calls init, which builds the adapter, the submit button, the
 * scroll listener and the empty view. On resume, retry and refresh, check_connection repeats that
 * read and init when the network check passes. Each change in the search box replaces drsArrayList
 * and the adapter with db.getNotDeliveredElements_Search results. Up and the back key both start
 * FranchiseDashboardActivity.
 */
package com.calralia.courier.DeliveryBoy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calralia.courier.Activities.BaseActivity;
import com.calralia.courier.Adapter.NotDeliveryPackageActivityAdapter;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.Shared_Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The OnClickListener part serves only btnRetry, and the OnRefreshListener part reloads through
 * check_connection.
 */
public class NonDeliveredPackagesActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "intent123";

    private RecyclerView recyclerView;
    private ProgressBar progressView;
    private ProgressBar progressBar_endless;
    /**
     * Starts at 1. The scroll listener adds one per qualifying end-of-list scroll, and onRefresh
     * puts it back to 1.
     */
    private int page_count = 1;
    private TextView tv_no_datafound;
    private SearchView mSearchView;
    private Handler mHandler;
    private ProgressDialog progressDialog;
    private NotDeliveryPackageActivityAdapter mAdapter;
    private LinearLayout noRecordLayout;
    private LinearLayout noConnectionLayout;
    private Button btnRetry;
    /**
     * The scroll listener advances the page only while this is above 0, and onRefresh resets it to
     * 0.
     */
    private int remainingCount = 0;
    private View retView;
    private String query = "";
    private String city_name = "";
    private String pincode_number = "";
    private Button btn_submit;
    private Bundle bundle;
    /**
     * The adapter is given this list. onCreate, check_connection and each search change assign a
     * new list to it, and its size drives the empty view and the scroll and refresh checks.
     */
    private ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
    private int delivered_count = 0;
    private int pending_count = 0;
    private int not_delivered_count = 0;
    private ArrayList<UpdatedDRS> PendingLocalDbdrsArrayList = new ArrayList<>();
    /**
     * Set in onCreate before any read, then used again by check_connection and the search
     * listener.
     */
    private DatabaseDRSHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_delivered_packages);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Non Delivered Packages");
        toolbar.setBackgroundColor(getResources().getColor(R.color.apptheme));

        db = DatabaseDRSHandler.getInstance(this);

        // Loaded before init, because init passes this same list to the adapter and uses its size
        // to choose the no-record view.
        drsArrayList = db.getNotDeliveredElements();
        Log.d("drsCount", "onCreate: " + drsArrayList.size());
        Log.d("drsCount", "onCreate: " + db.getNotDeliveredCounts());


        tv_no_datafound = findViewById(R.id.tv_no_datafound);
        noRecordLayout = findViewById(R.id.noRecordLayout);
        noConnectionLayout = findViewById(R.id.noConnectionLayout);
        btnRetry=findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        progressView = findViewById(R.id.progress_view);
        progressBar_endless = findViewById(R.id.progressBar_endless);

        // Runs last, after every view is found, since init sets the visibility of noRecordLayout,
        // progressView and progressBar_endless.
        init();
    }

    /**
     * The list is read from the database again and rebuilt only when the network check passes.
     * Offline, nothing is rebuilt and the current rows stay. Both branches hide noConnectionLayout.
     */
    public void check_connection() {
        if (CheckNetwork.isInternetAvailable(getApplicationContext())) {

            noConnectionLayout.setVisibility(View.GONE);
            drsArrayList = db.getNotDeliveredElements();
            init();
        } else {
            noConnectionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the screen from the current drsArrayList and creates a new adapter, layout manager
     * and submit handler on each call. Because check_connection calls it again, it also hides
     * btn_submit again and replaces the adapter that the bulk menu item switched to
     * setShowAllViews(true).
     */
    private void init() {
        mHandler = new Handler();
        progressDialog = new ProgressDialog(getApplicationContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.setCancelable(true);

        btn_submit = findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bulk selection comes from shared preferences, not from the rows on screen.
                String sh_List = Shared_Preferences.getPrefs(NonDeliveredPackagesActivity.this, "ListToSend");
                Gson gson = new Gson();
                // Gson returns null when the stored text is null, so the guard below covers a
                // missing value as well as an empty list.
                ArrayList<UpdatedDRS> selected = gson.fromJson(sh_List,new TypeToken<List<UpdatedDRS>>(){}.getType());
                // This guard also keeps the trim below valid. With no entries, awbNumbers stays ""
                // and subSequence(0, -2) would throw.
                if (selected == null || selected.isEmpty()) {
                    Toast.makeText(NonDeliveredPackagesActivity.this, "Select the shipments to update", Toast.LENGTH_SHORT).show();
                    return;
                }
                String awbNumbers="";
                for (int i=0;i<selected.size();i++) {
                    awbNumbers = awbNumbers + selected.get(i).getAwbNo() + ", ";
                }
                // Drops the final ", "; for example, entries A1 and B2 build "A1, B2, " and give
                // "A1, B2".
                String awbNumber=awbNumbers.subSequence(0,awbNumbers.length()-2).toString();
                Log.d("AWBNumber", "init: "+selected.size());
                Log.d("AWBNumber", "init1: "+awbNumber);
                Intent intent = new Intent(NonDeliveredPackagesActivity.this, UpdateDetailsActivity.class);
                // The whole selection goes as one parcelable list under drsList, with empty
                // position and awbNumber extras. Flag "n" and FlafToCheckDate "0" are what
                // separate this call from the pending screen, which sends "p" and "1".
                intent.putParcelableArrayListExtra("drsList", selected);
                intent.putExtra("position", "");
                intent.putExtra("flag", "n");
                intent.putExtra("awbNumber", "");
                intent.putExtra("FlafToCheckDate", "0");
                // The joined AWB text travels through preferences under AWBNumberForImageName
                // rather than as an intent extra.
                Shared_Preferences.setPrefs(NonDeliveredPackagesActivity.this, "AWBNumberForImageName", awbNumber);
                startActivity(intent);
            }
        });

        // Stays hidden until the bulk menu item makes it visible.
        btn_submit.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view_non_delivered_package);

        mAdapter = new NotDeliveryPackageActivityAdapter(drsArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Advance the page and show the endless-scroll progress once the last item is fully visible
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (recyclerView.getAdapter().getItemCount() != 0) {
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    // Worked case: with 12 rows, the last completely visible position must be 11
                    // or more. Past that, the page advances only when there are more than 9 rows
                    // and remainingCount is above 0.
                    if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition >= recyclerView.getAdapter().getItemCount() - 1) {
                        if (drsArrayList.size() > 9) {
                            if (remainingCount > 0) {
                                page_count++;
                                progressBar_endless.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
        if (drsArrayList.isEmpty()) {
            noRecordLayout.setVisibility(View.VISIBLE);
        } else {
            noRecordLayout.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        progressView.setVisibility(View.GONE);
        progressBar_endless.setVisibility(View.GONE);
    }


    /**
     * Reads btn_submit and mAdapter inside its listeners, so it relies on init having already run
     * in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_activity, menu);

        final MenuItem item = menu.findItem(R.id.mi_search);

        MenuItem bulkItem = menu.findItem(R.id.bulk);
        bulkItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                btn_submit.setVisibility(View.VISIBLE);
                mAdapter.setShowAllViews(true);
                // Returning false lets the item's normal handling continue, which reaches the
                // default case of onOptionsItemSelected.
                return false;
            }
        });

        // The action view is cast to the platform android.widget.SearchView, and this local
        // shadows the androidx-typed mSearchView field. A different class in the menu layout would
        // fail the cast.
        android.widget.SearchView mSearchView = (android.widget.SearchView) item.getActionView();
        mSearchView.setFocusable(false);
        mSearchView.setQueryHint("Search");
        mSearchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mSearchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            // Every keystroke, clearing included, queries the database and installs a new adapter
            // and layout manager. Because drsArrayList is replaced, later refresh and scroll
            // checks see the filtered rows until check_connection reloads the full list.
            public boolean onQueryTextChange(String query) {
                String awbNumber = query;
                drsArrayList= db.getNotDeliveredElements_Search(awbNumber);

                recyclerView = findViewById(R.id.recycler_view_non_delivered_package);
                mAdapter = new NotDeliveryPackageActivityAdapter(drsArrayList);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);

                mAdapter.notifyDataSetChanged();

                return false;
            }
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        return true;
    }



    @Override
    public void onClick(View v) {
        // btnRetry is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.btnRetry:
                check_connection();
                break;


        }
    }

    /**
     * With rows present, the reload happens only when position 0 is fully visible, so a refresh
     * that starts mid-list does nothing. With no rows, paging is reset and the reload always runs.
     */
    @Override
    public void onRefresh() {
        if(drsArrayList.size()!=0){
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                mAdapter.notifyDataSetChanged();
                page_count = 1;
                remainingCount = 0;
                check_connection();
            }
        } else  {
            progressBar_endless.setVisibility(View.GONE);
            remainingCount = 0;
            page_count = 1;
            check_connection();
        }
    }

    /**
     * Runs on every return to the screen, for example after UpdateDetailsActivity, so the rows are
     * read again when the network check passes. On first launch this means init runs a second
     * time, after onCreate's own call.
     */
    @Override
    public void onResume() {
        super.onResume();
        check_connection();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up starts the dashboard directly. No intent flags are set and this activity is
                // not finished here.
                Intent intent=new Intent(NonDeliveredPackagesActivity.this,FranchiseDashboardActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Build.VERSION.SDK is the API level as a string, so it is parsed here. The repeat-count
        // check acts only on the first event of a press, not on auto-repeats while the key is
        // held.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent=new Intent(NonDeliveredPackagesActivity.this,FranchiseDashboardActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
