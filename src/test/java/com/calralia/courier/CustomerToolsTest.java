/*
 * Checks the tools a customer account reaches from the dashboard: shipment tracking with its event
 * rows, the proof-of-delivery download and branch lookup by city, the weight calculator, the
 * transporter ID list with offline retry and state filter, the pincode finder and the branch
 * finder. Most tests sign in afresh, open a tool by clicking its dashboard tile, and follow the
 * activity each click starts. track and searchView are the shared helpers: one fills and submits
 * the tracking form, the other fetches the toolbar search field once the menu exists.
 */
package com.calralia.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Activities.BranchFinderActivity;
import com.calralia.courier.Activities.BranchFinderListActivity;
import com.calralia.courier.Activities.DashboardActivity;
import com.calralia.courier.Activities.LocationFinderActivity;
import com.calralia.courier.Activities.ShipmentTrackingListActivity;
import com.calralia.courier.Activities.TrackShipmentActivity;
import com.calralia.courier.Activities.TransporterIDListActivity;
import com.calralia.courier.Activities.WeightCalculatorActivity;
import com.calralia.courier.my_library.CircleProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class CustomerToolsTest extends AppTest {

    /**
     * Opens the tracking form from its tile and, when reference is true, checks rd_reference
     * before typing the number; it then presses track and returns the results activity that the
     * form starts.
     */
    private static ShipmentTrackingListActivity track(DashboardActivity dashboard, String number, boolean reference) {
        dashboard.findViewById(R.id.ll_track).performClick();
        TrackShipmentActivity form = next(dashboard, TrackShipmentActivity.class);
        if (reference) {
            ((RadioButton) form.findViewById(R.id.rd_reference)).setChecked(true);
        }
        type(form, R.id.edt_awb_number, number);
        form.findViewById(R.id.btn_track).performClick();
        return next(form, ShipmentTrackingListActivity.class);
    }

    @Test
    public void trackAShipmentDownloadItsPodAndFindTheBranchesOfAnEventsCity() {
        ShipmentTrackingListActivity tracking = track(signIn("CUST001", "cust@123"), "50012345678", false);
        // Four events are expected for this number, with the booking in row 0 and the delivery in
        // row 3.
        RecyclerView events = list(tracking, R.id.recycler_view_list, 4);

        View booked = row(events, 0);
        assertEquals("BOOKED", text(booked, R.id.tv_event_status));
        assertEquals("BOM - MUMBAI", text(booked, R.id.tv_event_city));
        assertEquals("10 Dec 2026 | 10:15", text(booked, R.id.tv_event_data_time));
        // The first event's ring shows a percentage, 10%, while the delivered event shows DELV in
        // its place.
        assertEquals("10%", ((CircleProgressBar) booked.findViewById(R.id.progressBar)).getDisplayedText());

        View delivered = row(events, 3);
        assertEquals("DELV", ((CircleProgressBar) delivered.findViewById(R.id.progressBar)).getDisplayedText());
        // Clicking the POD link must write a non-empty file, named after the number with .jpg,
        // into the app's external Downloads folder.
        assertEquals(View.VISIBLE, delivered.findViewById(R.id.ll_download_pod).getVisibility());
        delivered.findViewById(R.id.ll_download_pod).performClick();
        File pod = new File(tracking.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "50012345678.jpg");
        // The condition is polled, so it passes only once both the file has content and a toast
        // starting with Downloaded to has appeared.
        waitUntil("the POD file", () -> pod.length() > 0 && ShadowToast.getTextOfLatestToast().startsWith("Downloaded to"));

        // Tapping an event city passes only the city name as the Data extra: BOM - MUMBAI becomes
        // MUMBAI, and one branch is then listed.
        booked.findViewById(R.id.tv_event_city).performClick();
        BranchFinderListActivity branches = next(tracking, BranchFinderListActivity.class);
        assertEquals("MUMBAI", branches.getIntent().getStringExtra("Data"));
        assertEquals("Mumbai Fort", text(list(branches, R.id.recycler_view_list, 1).getChildAt(0), R.id.tv_Branch_Name));

        // a city without a code
        row(events, 2).findViewById(R.id.tv_event_city).performClick();
        // The city of the third event is passed unchanged, as PUNE, because there is no code to
        // strip.
        assertEquals("PUNE", next(tracking, BranchFinderListActivity.class).getIntent().getStringExtra("Data"));
    }

    @Test
    public void anUnknownNumberShowsTheServersMessageAndNoEvents() {
        // An unknown number must show the server's message as a toast, make the no-data view
        // visible, and leave the adapter empty.
        ShipmentTrackingListActivity tracking = track(signIn("CUST001", "cust@123"), "50099999999", false);
        waitUntil("the server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("No shipment found for 50099999999", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tracking.findViewById(R.id.tv_no_datafound).getVisibility());
        assertEquals(0, ((RecyclerView) tracking.findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());
    }

    @Test
    public void shortAndSevenPrefixedNumbersGetTheCompactRows() {
        DashboardActivity dashboard = signIn("CUST001", "cust@123");
        // a reference number of 8 characters: no ring, no city, the date as sent
        View row = row(list(track(dashboard, "REF10001", true), R.id.recycler_view_list, 4), 3);
        assertEquals(View.GONE, row.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_event_city).getVisibility());
        assertEquals("2026-12-11 | 14:30", text(row, R.id.tv_event_data_time));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_download_pod).getVisibility());

        // 12 digits starting with 7: compact too
        row = row(list(track(dashboard, "712345678901", false), R.id.recycler_view_list, 2), 0);
        assertEquals(View.GONE, row.findViewById(R.id.ll_progress).getVisibility());
    }

    @Test
    public void weightCalculator() {
        DashboardActivity dashboard = signIn("CUST001", "cust@123");
        dashboard.findViewById(R.id.ll_weight_calculator).performClick();
        WeightCalculatorActivity calculator = next(dashboard, WeightCalculatorActivity.class);
        Spinner product = calculator.findViewById(R.id.spnr_product);
        Spinner mode = calculator.findViewById(R.id.spnr_mode);
        TextView weight = calculator.findViewById(R.id.tv_weight_display);

        // cm (checked at start): Standard by Surface, 30 x 30 x 30 with factor 4.5
        product.setSelection(2);
        mode.setSelection(1);
        shadowOf(calculator.getMainLooper()).idle();
        for (int id : new int[]{R.id.edt_length, R.id.edt_width, R.id.edt_height}) {
            type(calculator, id, "30");
        }
        calculator.findViewById(R.id.btn_calculate_weight).performClick();
        // 30 x 30 x 30 is 27000 cubic centimetres, and the expected display is 4.50 KG, with two
        // decimals and the KG suffix.
        assertEquals("4.50 KG", weight.getText().toString());

        // inches: International by Air, 12 x 12 x 12 with factor 6
        ((RadioButton) calculator.findViewById(R.id.rd_inch)).setChecked(true);
        product.setSelection(1);
        mode.setSelection(0);
        shadowOf(calculator.getMainLooper()).idle();
        for (int id : new int[]{R.id.edt_length, R.id.edt_width, R.id.edt_height}) {
            type(calculator, id, "12");
        }
        calculator.findViewById(R.id.btn_calculate_weight).performClick();
        assertEquals("6.00 KG", weight.getText().toString());

        // inches: Prime by either mode, factor 4.5 over 12 x 12 x 12
        product.setSelection(0);
        // The 12 x 12 x 12 values stay from the step before, and both mode positions, 0 and 1,
        // must give 4.50 KG for Prime.
        for (int m = 0; m < 2; m++) {
            mode.setSelection(m);
            shadowOf(calculator.getMainLooper()).idle();
            calculator.findViewById(R.id.btn_calculate_weight).performClick();
            assertEquals("4.50 KG", weight.getText().toString());
        }

        // a missing dimension is marked and nothing is computed
        type(calculator, R.id.edt_width, "");
        calculator.findViewById(R.id.btn_calculate_weight).performClick();
        assertNotNull(((TextView) calculator.findViewById(R.id.edt_width)).getError());
        assertEquals(View.GONE, weight.getVisibility());
    }

    @Test
    public void transporterIdsFilterByState() {
        DashboardActivity dashboard = signIn("CUST001", "cust@123");
        dashboard.findViewById(R.id.ll_transpoter_id).performClick();
        // The current network is saved so it can be restored later, then cleared before the
        // started list screen is taken, so the screen finds no connection.
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        TransporterIDListActivity transporters = next(dashboard, TransporterIDListActivity.class);
        // offline: the retry layout shows, and typing a search does no harm
        assertEquals(View.VISIBLE, transporters.findViewById(R.id.noConnectionLayout).getVisibility());
        // A query typed offline, followed by a second of idling, must leave the screen still
        // usable.
        searchView(transporters).setQuery("kerala", false);
        shadowOf(transporters.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The connection is restored and the query cleared before Retry, so the unfiltered list of
        // 23 states loads.
        network.setActiveNetworkInfo(connected);
        searchView(transporters).setQuery("", false);
        transporters.findViewById(R.id.btnRetry).performClick();
        RecyclerView rows = list(transporters, R.id.recycler_view_transpoter_list, 23);

        searchView(transporters).setQuery("pradesh", false);
        // The pradesh filter must leave 3 rows, the first being HIMACHAL PRADESH.
        waitUntil("the filter", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("HIMACHAL PRADESH", text(rows.getChildAt(0), R.id.id_state_name));
    }

    /**
     * The search item exists only after the toolbar menu is inflated, so the wait precedes the
     * lookup; the action view is cast to the appcompat SearchView.
     */
    private static SearchView searchView(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        waitUntil("the toolbar menu", () -> toolbar.getMenu().findItem(R.id.search) != null);
        return (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    @Test
    public void pincodeFinderSearchesByPincodeAndByCityPageByPage() {
        DashboardActivity dashboard = signIn("CUST001", "cust@123");
        dashboard.findViewById(R.id.ll_pincode_finder).performClick();
        LocationFinderActivity finder = next(dashboard, LocationFinderActivity.class);

        // Passing true submits the query; a full pincode gives one row with that code and its
        // city.
        searchView(finder).setQuery("411012", true);
        View row = row(list(finder, R.id.recycler_view_location_list, 1), 0);
        assertEquals("411012", text(row, R.id.tv_branch_code));
        assertEquals("PUNE", text(row, R.id.tv_branch_city));
        // a single contact number, and a blank Dox flag that leaves no icon
        searchView(finder).setQuery("411013", true);
        // The wait compares the row's code with the new query, so the earlier 411012 result still
        // on screen cannot pass it.
        waitUntil("411013", () -> text(row(list(finder, R.id.recycler_view_location_list, 1), 0), R.id.tv_branch_code).equals("411013"));
        row = row(list(finder, R.id.recycler_view_location_list, 1), 0);
        // With a single contact number, it appears in the second number field, and a blank Dox
        // flag leaves the icon without a drawable.
        assertEquals("98220 12312", text(row, R.id.tv_mobile_number2));
        assertNull(((ImageView) row.findViewById(R.id.iv_dox)).getDrawable());

        // A city search is paged: scrolling must reach 13 rows, past a first page of 10.
        searchView(finder).setQuery("pune", true);
        scrollToEnd(list(finder, R.id.recycler_view_location_list, 10), 13);
    }

    @Test
    public void branchFinderListsTheBranchesOfACity() {
        DashboardActivity dashboard = signIn("CUST001", "cust@123");
        dashboard.findViewById(R.id.ll_branch_finder).performClick();
        BranchFinderActivity finder = next(dashboard, BranchFinderActivity.class);
        // A search for pune must list two branches, a Branch row and then a Franchise row.
        type(finder, R.id.edt_city, "pune");
        finder.findViewById(R.id.btn_search).performClick();
        BranchFinderListActivity branches = next(finder, BranchFinderListActivity.class);
        RecyclerView rows = list(branches, R.id.recycler_view_list, 2);
        View first = row(rows, 0);
        assertEquals("Branch", text(first, R.id.tv_Branch_Type));
        assertEquals("Franchise", text(row(rows, 1), R.id.tv_Branch_Type));
        // a single number is shown
        assertEquals("98220 34400", text(row(rows, 1), R.id.tv_mobile_number));

        // Tapping the first row shows its ll_visible section, where the second number starts with
        // 020.
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_visible).getVisibility());
        assertTrue(text(first, R.id.tv_mobile_number2).startsWith("020"));
    }
}
