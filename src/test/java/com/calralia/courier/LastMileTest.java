/*
 * Drives the Last Mile delivery flow under Robolectric, using the sign-in, wait and list helpers
 * of AppTest. Each test goes through lastMile, which signs in, opens the Last Mile screen from the
 * dashboard and waits for the run sheet's pending count. From there a DRS row opens its pending
 * shipments, and selection, snooze, search or a barcode scan leads to UpdateDetailsActivity. The
 * static dashboard field carries the signed-in dashboard to the later steps that use its drawer
 * and tiles. DatabaseDRSHandler's singleton is read directly to check what the screens stored and
 * what a push removed.
 */
package com.calralia.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calralia.courier.Activities.DashboardActivity;
import com.calralia.courier.Activities.ShipmentTrackingListActivity;
import com.calralia.courier.Activities.TrackShipmentActivity;
import com.calralia.courier.DeliveryBoy.FranchiseDashboardActivity;
import com.calralia.courier.DeliveryBoy.NonDeliveredPackagesActivity;
import com.calralia.courier.DeliveryBoy.PendingDrsWiseListActivity;
import com.calralia.courier.DeliveryBoy.ScanBarCodeActivity;
import com.calralia.courier.DeliveryBoy.UpdateDetailsActivity;
import com.calralia.courier.Sqlite.DatabaseDRSHandler;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class LastMileTest extends AppTest {

    /**
     * Set anew by every lastMile call, so it always holds the current test's dashboard; the
     * delivered test depends on this when it reaches the drawer and the tracking tile.
     */
    private static DashboardActivity dashboard;

    /** Signs in and opens the Last Mile tile (after the day's version check), with the run sheet fetched. */
    private static FranchiseDashboardActivity lastMile(String user, String password, int pending) {
        dashboard = signIn(user, password);
        // ll_profile is the dashboard view whose tap starts FranchiseDashboardActivity, as next
        // asserts by class name.
        dashboard.findViewById(R.id.ll_profile).performClick();
        FranchiseDashboardActivity lastMile = next(dashboard, FranchiseDashboardActivity.class);
        // The wait holds until the count equals the expected number exactly, for example 19 for
        // EMP300. The list and count checks in the callers then read the fetched run sheet rather
        // than the screen's initial values.
        waitUntil(pending + " pending", () -> text(lastMile, R.id.tv_pending_count).equals(String.valueOf(pending)));
        return lastMile;
    }

    /** The camera's part: hands the detector's processor a detected barcode. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void scan(ScanBarCodeActivity scanner, String awb) throws Exception {
        // There is no camera here, so the activity's barcodeDetector field is read by reflection,
        // and the detection is injected into the processor that the activity set on it.
        Field detectorField = ScanBarCodeActivity.class.getDeclaredField("barcodeDetector");
        detectorField.setAccessible(true);
        Object detector = detectorField.get(scanner);
        Detector.Processor processor = null;
        // The processor is found by its field type rather than by name, and the last field of type
        // Detector.Processor wins; the injection below relies on the detector having one such
        // field.
        for (Field field : Detector.class.getDeclaredFields()) {
            if (field.getType() == Detector.Processor.class) {
                field.setAccessible(true);
                processor = (Detector.Processor) field.get(detector);
            }
        }
        // A single barcode under key 0 whose displayValue is the AWB is what the processor
        // receives, as if one frame had read it.
        Barcode barcode = new Barcode();
        barcode.displayValue = awb;
        SparseArray<Barcode> barcodes = new SparseArray<>();
        barcodes.put(0, barcode);
        processor.receiveDetections(new Detector.Detections<>(barcodes, new Frame.Metadata(), true));
        // Idling the scanner's main looper runs any work the processor posted to the main thread,
        // such as a toast or an activity start, before the caller asserts on it.
        shadowOf(scanner.getMainLooper()).idle();
    }

    @Test
    public void runSheetIsFetchedListedAndADrsOpensWithSnoozeAndSearch() {
        FranchiseDashboardActivity lastMile = lastMile("EMP300", "emp@300", 19);
        assertEquals("1", text(lastMile, R.id.tv_delivered_count));
        assertEquals("0", text(lastMile, R.id.tv_not_delivered_count));
        // list returns only after the adapter holds exactly three DRS rows and some are laid out.
        // The delivered list must show its one row as well.
        RecyclerView drs = list(lastMile, R.id.recycler_view_drs, 3);
        list(lastMile, R.id.recycler_view_delivered, 1);

        // The test does not assume the DRS order. It walks rows, scrolling each into view, until
        // the one numbered DRS9001; if that DRS were absent, the wait inside row would time out.
        int drs9001 = 0;
        while (!text(row(drs, drs9001), R.id.tv_drsnumber).equals("DRS9001")) {
            drs9001++;
        }
        row(drs, drs9001).performClick();
        PendingDrsWiseListActivity pending = next(lastMile, PendingDrsWiseListActivity.class);
        RecyclerView rows = list(pending, R.id.recycler_view_pending_package, 4);

        // submit with nothing selected
        pending.findViewById(R.id.btn_submit).performClick();
        // With no shipment ticked, submitting only shows this toast, and no activity is started.
        assertEquals("Select the shipments to update", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pending).getNextStartedActivity());

        // a to-pay amount of 300.00 shows
        for (int i = 0; i < 4; i++) {
            // Only 50011110003 should show topay_amount_mode; every other row must have it GONE.
            // The AWB is the assertion message, so a failure names the row.
            View shipment = row(rows, i);
            String number = text(shipment, R.id.tv_awbno);
            assertEquals(number, number.equals("50011110003") ? View.VISIBLE : View.GONE, shipment.findViewById(R.id.topay_amount_mode).getVisibility());
        }

        // snooze the first shipment for the day, and take the snooze back
        View first = row(rows, 0);
        // The AWB is read before the tap because the snooze is checked in DatabaseDRSHandler,
        // keyed by that number.
        String awb = text(first, R.id.tv_awbno);
        first.findViewById(R.id.ll_snoozed_for_today).performClick();
        assertTrue(DatabaseDRSHandler.getInstance(pending).getSnooze(awb));
        // The tap's list refresh runs on the main looper. After idling, the row is looked up
        // again, because the earlier view may have been rebound.
        shadowOf(pending.getMainLooper()).idle();
        first = row(rows, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_snoozed_for_today).getVisibility());
        // A snoozed row keeps its toggle visible and relabels it Unsnooze; tapping it again clears
        // the stored snooze.
        assertEquals("Unsnooze", text(first, R.id.tv_snooz_for_day));
        first.findViewById(R.id.ll_snoozed_for_today).performClick();
        assertFalse(DatabaseDRSHandler.getInstance(pending).getSnooze(awb));

        // number search
        Toolbar toolbar = pending.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.mi_search).getActionView()).setQuery("50011110003", false);
        // The query is set without submitting, and the list must narrow to exactly one row, whose
        // AWB is then checked.
        View found = row(list(pending, R.id.recycler_view_pending_package, 1), 0);
        assertEquals("50011110003", text(found, R.id.tv_awbno));
        // a tap hands on that shipment alone, also the second time
        for (int i = 0; i < 2; i++) {
            // The tap runs twice, and each time the update screen must list only this AWB. next
            // consumes each started intent, so the second pass sees its own start.
            found.performClick();
            assertEquals("50011110003", text(next(pending, UpdateDetailsActivity.class), R.id.tv_awb_numbers));
        }
    }

    @Test
    public void noMoreThanTwelveShipmentsAreSelected() {
        // EMP300's DRS9003 is expected to hold thirteen pending shipments, one more than the limit
        // of twelve.
        FranchiseDashboardActivity lastMile = lastMile("EMP300", "emp@300", 19);
        RecyclerView drs = list(lastMile, R.id.recycler_view_drs, 3);
        int drs9003 = 0;
        while (!text(row(drs, drs9003), R.id.tv_drsnumber).equals("DRS9003")) {
            drs9003++;
        }
        row(drs, drs9003).performClick();
        PendingDrsWiseListActivity pending = next(lastMile, PendingDrsWiseListActivity.class);
        RecyclerView rows = list(pending, R.id.recycler_view_pending_package, 13);
        for (int i = 0; i < 13; i++) {
            ((CheckBox) row(rows, i).findViewById(R.id.checkbox)).setChecked(true);
        }
        // Ticking the thirteenth box brings this toast, and the update screen receives only twelve
        // AWBs.
        assertEquals("You can not update more than 12 shipments", ShadowToast.getTextOfLatestToast());
        pending.findViewById(R.id.btn_submit).performClick();
        UpdateDetailsActivity update = next(pending, UpdateDetailsActivity.class);
        // tv_awb_numbers joins the AWBs with ", ", so splitting on that separator counts them: 12.
        assertEquals(12, text(update, R.id.tv_awb_numbers).split(", ").length);
        // back on the list, the DRS's shipments are all there
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pending);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pending);
        list(pending, R.id.recycler_view_pending_package, 13);
    }

    @Test
    public void scanSingleBulkAndUnknown() throws Exception {
        FranchiseDashboardActivity lastMile = lastMile("EMP300", "emp@300", 19);
        RecyclerView drs = list(lastMile, R.id.recycler_view_drs, 3);
        row(drs, 0).performClick();
        PendingDrsWiseListActivity pending = next(lastMile, PendingDrsWiseListActivity.class);
        ((Toolbar) pending.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mi_qr_scanner, 0);
        ScanBarCodeActivity scanner = next(pending, ScanBarCodeActivity.class);

        // single: an AWB not pending
        scan(scanner, "59999999999");
        // 59999999999 is not among the DRS's pending AWBs, so in single mode the scan only shows
        // this toast.
        assertEquals("Data not in pending list", ShadowToast.getTextOfLatestToast());

        // bulk: two scans added, then handed on
        ((CheckBox) scanner.findViewById(R.id.checkbox_bulk)).setChecked(true);
        // In bulk mode each scan is added by tapping btnActionqwe. Two scan-and-tap rounds
        // therefore give two rows in recycler_view_bulk_list, in scan order.
        for (String awb : new String[]{"50011110002", "50011110005"}) {
            scan(scanner, awb);
            scanner.findViewById(R.id.btnActionqwe).performClick();
        }
        RecyclerView scanned = scanner.findViewById(R.id.recycler_view_bulk_list);
        assertEquals(2, scanned.getAdapter().getItemCount());
        // a COD shipment with nothing to pay is labelled COD, and its map shows its address
        View cod = row(scanned, 0);
        // 50011110002 is expected to be labelled COD. Its map icon starts an intent whose data URI
        // carries the address in the q query parameter.
        assertEquals("COD", text(cod, R.id.tv_vas_type));
        cod.findViewById(R.id.iv_map).performClick();
        assertEquals("7 Karve Road, Kothrud 411038", shadowOf(scanner).getNextStartedActivity().getData().getQueryParameter("q"));
        scanner.findViewById(R.id.btn_next).performClick();
        // btn_next hands both AWBs on together, joined in the order they were scanned.
        UpdateDetailsActivity bulk = next(scanner, UpdateDetailsActivity.class);
        assertEquals("50011110002, 50011110005", text(bulk, R.id.tv_awb_numbers));

        // single: a pending AWB opens the update screen at once
        ((Toolbar) pending.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mi_qr_scanner, 0);
        // A second scanner is opened from the same pending screen; its bulk box is unticked, so
        // single mode applies.
        ScanBarCodeActivity single = next(pending, ScanBarCodeActivity.class);
        // The same AWB is scanned twice, like two frames of one barcode. Exactly one update screen
        // must start: next consumes it, and the null check below proves there is no second start.
        scan(single, "50011110001");
        scan(single, "50011110001");
        assertEquals("50011110001", text(next(single, UpdateDetailsActivity.class), R.id.tv_awb_numbers));
        // the next frame of the same barcode opens nothing more
        assertNull(shadowOf(single).getNextStartedActivity());
    }

    @Test
    public void deliveredAndNotDeliveredUpdatesArePushedAndTracked() {
        // EMP400 is expected to have two pending shipments in a single DRS.
        FranchiseDashboardActivity lastMile = lastMile("EMP400", "emp@400", 2);
        RecyclerView drs = list(lastMile, R.id.recycler_view_drs, 1);
        row(drs, 0).performClick();
        PendingDrsWiseListActivity pending = next(lastMile, PendingDrsWiseListActivity.class);
        RecyclerView rows = list(pending, R.id.recycler_view_pending_package, 2);

        // 50022220001 delivered: an empty field is refused first
        ((CheckBox) row(rows, 0).findViewById(R.id.checkbox)).setChecked(true);
        pending.findViewById(R.id.btn_submit).performClick();
        UpdateDetailsActivity update = next(pending, UpdateDetailsActivity.class);
        assertEquals("50022220001", text(update, R.id.tv_awb_numbers));
        // The receiver's name and a ten-digit contact are filled, but the relation is left empty.
        // The update is refused with an error on edt_relation, and nothing starts.
        type(update, R.id.edt_receiver_name, "Arjun Rao");
        type(update, R.id.edt_receiver_contact, "9820000001");
        update.findViewById(R.id.btn_update).performClick();
        assertNotNull(((TextView) update.findViewById(R.id.edt_relation)).getError());
        assertNull(shadowOf(update).getNextStartedActivity());
        type(update, R.id.edt_relation, "Self");
        update.findViewById(R.id.btn_update).performClick();
        // A complete delivered form returns to the Last Mile screen. The update then sits in
        // DatabaseDRSHandler until it is pushed, as the count below shows.
        assertEquals(FranchiseDashboardActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());

        // not pushed yet: clearing the app's data is refused
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_cache, 0);
        // While one DELIVERED or NOT DELIVERED row is unpushed, clearing the cache is refused. The
        // dashboard starts the Last Mile screen instead, and that intent is only checked here, not
        // created.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You can't clear"));
        assertEquals(1, DatabaseDRSHandler.getInstance(update).getSelectedElementsExceptPending("DELIVERED", "NOT DELIVERED").size());
        assertEquals(FranchiseDashboardActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // nor is sign-out, and the Last Mile screen opens
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Sign-out is refused the same way. This time the started Last Mile screen is created, and
        // the test waits until its push leaves no such rows; the delivered count then reads 1.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You can't logout"));
        FranchiseDashboardActivity pushing = next(dashboard, FranchiseDashboardActivity.class);
        waitUntil("the push", () -> DatabaseDRSHandler.getInstance(pushing).getSelectedElementsExceptPending("DELIVERED", "NOT DELIVERED").isEmpty());
        assertEquals("1", text(pushing, R.id.tv_delivered_count));

        // 50022220002 not delivered, reached by its row
        row(list(pushing, R.id.recycler_view_drs, 1), 0).performClick();
        // Only 50022220002 remains pending, so the DRS's list holds one row.
        PendingDrsWiseListActivity rest = next(pushing, PendingDrsWiseListActivity.class);
        ((CheckBox) row(list(rest, R.id.recycler_view_pending_package, 1), 0).findViewById(R.id.checkbox)).setChecked(true);
        rest.findViewById(R.id.btn_submit).performClick();
        UpdateDetailsActivity notDelivered = next(rest, UpdateDetailsActivity.class);
        ((RadioButton) notDelivered.findViewById(R.id.rd_not_delivered)).setChecked(true);
        notDelivered.findViewById(R.id.btn_update).performClick();
        // Not delivered with no reason chosen is refused. Selection 3 moves the reason spinner off
        // its prompt row at position 0, which is not a choice.
        assertNull(shadowOf(notDelivered).getNextStartedActivity());
        ((Spinner) notDelivered.findViewById(R.id.spnr_reason)).setSelection(3);
        notDelivered.findViewById(R.id.btn_update).performClick();
        FranchiseDashboardActivity after = next(notDelivered, FranchiseDashboardActivity.class);
        waitUntil("the push", () -> DatabaseDRSHandler.getInstance(after).getSelectedElementsExceptPending("DELIVERED", "NOT DELIVERED").isEmpty());
        assertEquals("1", text(after, R.id.tv_not_delivered_count));

        // the non-delivered list, its search, and a re-attempt
        after.findViewById(R.id.ll_not_delivered).performClick();
        NonDeliveredPackagesActivity nonDelivered = next(after, NonDeliveredPackagesActivity.class);
        assertEquals("50022220002", text(row(list(nonDelivered, R.id.recycler_view_non_delivered_package, 1), 0), R.id.tv_awbno));
        Toolbar toolbar = nonDelivered.findViewById(R.id.toolbar);
        // After the bulk action, the ticked row is submitted, which opens the update screen titled
        // Re-attempt for that AWB.
        toolbar.getMenu().performIdentifierAction(R.id.bulk, 0);
        ((CheckBox) row(list(nonDelivered, R.id.recycler_view_non_delivered_package, 1), 0).findViewById(R.id.checkbox)).setChecked(true);
        nonDelivered.findViewById(R.id.btn_submit).performClick();
        UpdateDetailsActivity reattempt = next(nonDelivered, UpdateDetailsActivity.class);
        assertEquals("Re-attempt", reattempt.getSupportActionBar().getTitle());
        assertEquals("50022220002", text(reattempt, R.id.tv_awb_numbers));
        ((SearchView) toolbar.getMenu().findItem(R.id.mi_search).getActionView()).setQuery("5009", false);
        // The query 5009 matches no AWB, so the adapter empties. Resuming the screen reloads the
        // row from the database even though the query is still set.
        waitUntil("no match", () -> ((RecyclerView) nonDelivered.findViewById(R.id.recycler_view_non_delivered_package)).getAdapter().getItemCount() == 0);
        // back on the screen, the list is read from the database again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(nonDelivered);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(nonDelivered);
        list(nonDelivered, R.id.recycler_view_non_delivered_package, 1);

        // the backend now reports both statuses
        dashboard.findViewById(R.id.ll_track).performClick();
        // The tracking screen is reached from the signed-in dashboard. For 50022220002 three
        // events are expected, the third showing the status and reason joined by " - ".
        TrackShipmentActivity track = next(dashboard, TrackShipmentActivity.class);
        type(track, R.id.edt_awb_number, "50022220002");
        track.findViewById(R.id.btn_track).performClick();
        RecyclerView events = list(next(track, ShipmentTrackingListActivity.class), R.id.recycler_view_list, 3);
        assertEquals("NOT DELIVERED - Door locked", text(row(events, 2), R.id.tv_event_status));
    }
}
