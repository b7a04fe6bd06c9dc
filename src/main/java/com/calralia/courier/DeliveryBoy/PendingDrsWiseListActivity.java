/*
 * Lists the pending shipments of one DRS, chosen by the DrNo intent extra, from the local database
 * and lets the user send a saved multi-selection to UpdateDetailsActivity. onCreate loads
 * db.getPendingElementsWithDrnumber(drNo) and calls init, which builds the adapter, the submit
 * button and the empty view. On resume, retry and refresh, check_connection calls init whichever
 * way the network check goes, and the database is not read again. The search box shows
 * db.getPendingElements_search results in a separate list, and a menu item opens
 * ScanBarCodeActivity with Bulk "1". Up and back both go through onBackPressed.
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
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calralia.courier.Activities.BaseActivity;
import com.calralia.courier.Adapter.PendingPackageAfterDrsSelectionActivityAdapter;
import com.calralia.courier.Model.UpdatedDRS;
import com.calralia.courier.R;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.calralia.courier.my_library.CheckNetwork;
import com.calralia.courier.my_library.Shared_Preferences;

import java.util.ArrayList;
import java.util.List;

public class PendingDrsWiseListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "intent123";

    private RecyclerView recyclerView;
    private ProgressBar progressView;
    private ProgressBar progressBar_endless;
    private int page_count = 1;
    private TextView tv_no_datafound;
    private SearchView mSearchView;
    private Handler mHandler;
    private ProgressDialog progressDialog;
    private PendingPackageAfterDrsSelectionActivityAdapter mAdapter;
    private LinearLayout noRecordLayout;
    private LinearLayout noConnectionLayout;
    private Button btnRetry;
    private int remainingCount = 0;
    private View retView;
    private String query = "";
    private String city_name = "";
    private String pincode_number = "";
    private Button btn_submit;
    private Bundle bundle;
    /**
     * Assigned only in onCreate, so every later init redraws these same DR-number rows.
     */
    private ArrayList<UpdatedDRS> drsArrayList = new ArrayList<>();
    private int delivered_count = 0;
    private int pending_count = 0;
    private int not_delivered_count = 0;
    private ArrayList<UpdatedDRS> PendingLocalDbdrsArrayList = new ArrayList<>();
    private DatabaseDRSHandler db;
    /**
     * Keeps search results apart, so drsArrayList still holds the DR-number rows that init and
     * onRefresh work from.
     */
    private ArrayList<UpdatedDRS> drsArrayList_search = new ArrayList<>();
    /**
     * Holds null if the intent has no DrNo extra, and the query receives it as is.
     */
    private String drNo = "";
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_packages);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pending");

        drNo = getIntent().getStringExtra("DrNo");

        db = DatabaseDRSHandler.getInstance(this);

        // The only database read for the main list. Later reloads reuse this result.
        drsArrayList = db.getPendingElementsWithDrnumber(drNo);
        Log.d("drsCount", "onCreate1: " + db.getDRSCount());


        Log.d("vijendra11", "onClick1: " + drsArrayList.size());

        tv_no_datafound = findViewById(R.id.tv_no_datafound);
        noRecordLayout = findViewById(R.id.noRecordLayout);
        noConnectionLayout = findViewById(R.id.noConnectionLayout);
        btnRetry=findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        progressView = findViewById(R.id.progress_view);
        progressBar_endless = findViewById(R.id.progressBar_endless);

        init();
    }


    /**
     * Two menu resources are inflated into the same menu. Unlike the non-delivered screen, this
     * one turns on bulk mode as soon as the menu is built.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_activity, menu);
        getMenuInflater().inflate(R.menu.qr_scanner, menu);


        MenuItem item_qr = menu.findItem(R.id.mi_qr_scanner);
        item_qr.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(PendingDrsWiseListActivity.this, ScanBarCodeActivity.class);
                intent.putExtra("Bulk", "1");
                startActivity(intent);
                return false;
            }
        });

        final MenuItem item = menu.findItem(R.id.mi_search);
        final MenuItem item_bulk = menu.findItem(R.id.bulk);

        // Needs btn_submit and mAdapter from init. A later init hides the button again and swaps
        // in an adapter that has not had setShowAllViews(true).
        btn_submit.setVisibility(View.VISIBLE);
        mAdapter.setShowAllViews(true);


        item_bulk.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                btn_submit.setVisibility(View.VISIBLE);
                mAdapter.setShowAllViews(true);
                return false;
            }
        });


        // This cast matches the platform SearchView type of the field, which this local shadows.
        SearchView mSearchView = (SearchView) item.getActionView();
        mSearchView.setFocusable(false);
        mSearchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mSearchView.setQueryHint("Search");

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The search runs on keyword alone, and drNo is not passed to the query.
                keyword = newText;

                /**
                 * Filter the data corresponding to search
                 */
                drsArrayList_search = db.getPendingElements_search(keyword);
                Log.d(TAG, "onQueryTextChange: "+newText);

                // The new adapter wraps only the search rows. A later init (resume, retry or
                // refresh) puts the DR-number list back.
                mAdapter = new PendingPackageAfterDrsSelectionActivityAdapter(drsArrayList_search);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });
        return true;
    }

    /**
     * Both branches call init and hide noConnectionLayout, and the network result changes only the
     * order of the two calls. Nothing is re-read, so init redraws the list loaded in onCreate.
     */
    public void check_connection() {
        if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
            noConnectionLayout.setVisibility(View.GONE);
            init();
        } else {
            init();
            noConnectionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the adapter, layout manager and submit handler on every call, and hides btn_submit
     * again each time.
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
                String sh_List = Shared_Preferences.getPrefs(PendingDrsWiseListActivity.this, "ListToSend");
                Gson gson = new Gson();
                // The saved selection is handed on; the DR-number rows stay as they are.
                ArrayList<UpdatedDRS> selected = gson.fromJson(sh_List,new TypeToken<List<UpdatedDRS>>(){}.getType());
                // Also protects the trim below, since an empty selection leaves awbNumbers as ""
                // and subSequence(0, -2) would throw.
                if (selected == null || selected.isEmpty()) {
                    Toast.makeText(PendingDrsWiseListActivity.this, "Select the shipments to update", Toast.LENGTH_SHORT).show();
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
                Intent intent = new Intent(PendingDrsWiseListActivity.this, UpdateDetailsActivity.class);
                intent.putParcelableArrayListExtra("drsList", selected);
                intent.putExtra("position", "");
                // Flag "p" and FlafToCheckDate "1" are what separate this call from the
                // non-delivered screen, which sends "n" and "0".
                intent.putExtra("flag", "p");
                intent.putExtra("awbNumber", "");
                intent.putExtra("FlafToCheckDate", "1");
                // The joined AWB text goes through preferences under AWBNumberForImageName, while
                // the awbNumber extra stays empty.
                Shared_Preferences.setPrefs(PendingDrsWiseListActivity.this, "AWBNumberForImageName", awbNumber);
                startActivity(intent);
            }
        });

        btn_submit.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view_pending_package);

        mAdapter = new PendingPackageAfterDrsSelectionActivityAdapter(drsArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Sizes the off-screen view cache to the row count. For example, 40 rows keep up to 40
        // detached views that are reused without being bound again, and 0 rows give a cache of 0.
        recyclerView.setItemViewCacheSize(drsArrayList.size());
        recyclerView.setAdapter(mAdapter);

        if (drsArrayList.isEmpty()) {
            noRecordLayout.setVisibility(View.VISIBLE);
        } else {
            noRecordLayout.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        progressView.setVisibility(View.GONE);
        progressBar_endless.setVisibility(View.GONE);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnRetry:
                check_connection();
                break;


        }
    }

    @Override
    public void onRefresh() {
        // With rows present, the reload runs only when position 0 is fully visible. With none,
        // paging is reset and the reload always runs.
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

    @Override
    public void onResume() {
        super.onResume();
        // Returning from UpdateDetailsActivity lands here, but because the rows are not re-read
        // the list shows what onCreate loaded.
        check_connection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like the back key and returns to the previous screen instead of
                // starting one.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK string is parsed as the API level. Only the first event of a back press is
        // taken, not its auto-repeats.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
