/*
 * Drives the complaint screens for an employee account: it signs in, opens the complaint dashboard
 * from its tile, and checks the counters, paging, status tiles and search, then an account with no
 * complaints, then the five complaint forms. The form test walks every form in turn. For each it
 * fills the fields through fill, checks the spinner lists, and requires an empty consignment
 * number to be refused. It then submits and compares what the server lists first, read through
 * newestComplaint, against what the form held. Dashboards started by successful forms are kept in
 * last, so the final counters and the timeline are read from the newest one.
 */
package com.calralia.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calralia.courier.Activities.ComplainDashboardActivity;
import com.calralia.courier.Activities.ComplainStatusTimeLineActivity;
import com.calralia.courier.Activities.DashboardActivity;
import com.calralia.courier.Complaint.ComplainforAddressChangeActivity;
import com.calralia.courier.Complaint.ComplainforResendActivity;
import com.calralia.courier.Complaint.ComplainforholdActivity;
import com.calralia.courier.Complaint.CreateComplainActivity;
import com.calralia.courier.Complaint.RTOComplaintActivity;

import com.calralia.courier.Model.ComplainCategory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ComplaintsTest extends AppTest {

    /**
     * Signs in with the given credentials and clicks the view with id ll_transpoter_id, which for
     * this account leads to the complaint dashboard; the activity returned is the one that click
     * starts.
     */
    private static ComplainDashboardActivity complaints(String user, String password) {
        DashboardActivity dashboard = signIn(user, password);
        dashboard.findViewById(R.id.ll_transpoter_id).performClick();
        return next(dashboard, ComplainDashboardActivity.class);
    }

    /**
     * Integer.parseInt throws NumberFormatException on empty or non-numeric text, so a counter
     * that still shows a placeholder fails the caller or keeps a wait polling.
     */
    private static int count(Activity activity, int id) {
        return Integer.parseInt(text(activity, id));
    }

    @Test
    public void dashboardCountsPagesSwitchesTilesAndSearches() {
        ComplainDashboardActivity dashboard = complaints("EMP200", "emp@200");
        // The escalated counter reaching 2 marks the counters as loaded; reading the others before
        // that could see their first values.
        waitUntil("the counters", () -> count(dashboard, R.id.tv_escalationg_count) == 2);
        int pending = count(dashboard, R.id.tv_total_count);
        // New items must be exactly 11 fewer than the pending total; for example, a total of 25
        // requires the new-items counter to show 14.
        assertEquals(pending - 11, count(dashboard, R.id.tv_new_item_count));

        RecyclerView list = list(dashboard, R.id.recycler_view_branch_list, 10);
        // Scrolls to 20 rows, or to the pending total if that is smaller, so a total of 15 waits
        // for 15 rows and not for rows that never come.
        scrollToEnd(list, Math.min(pending, 20));
        // the next page is added below, where the list stays
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // back on the screen, the list starts again at page 1
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        // Pausing and then resuming makes the screen load again; the list is then expected to be
        // back at its first 10 rows.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        list = list(dashboard, R.id.recycler_view_branch_list, 10);

        // a search after paging starts at page 1, and its next pages keep the search
        scrollToEnd(list, Math.min(pending, 20));
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // Passing false sets the query text without submitting it; the scroll that follows expects
        // 12 matching rows, reached across pages, for 5001.
        search.setQuery("5001", false);
        scrollToEnd(list(dashboard, R.id.recycler_view_branch_list, 10), 12);

        // The escalated tile switches the list to the two escalated complaints that its counter
        // showed earlier.
        dashboard.findViewById(R.id.ll_escalated).performClick();
        list = list(dashboard, R.id.recycler_view_branch_list, 2);
        View escalated = row(list, 0);
        assertEquals("Escalated", text(escalated, R.id.tv_status));
        assertEquals("07 Dec 2026 10:16 AM", text(escalated, R.id.tv_complain_dttm));

        // The query narrows from 100, with two rows, to 1007, with one row, within the escalated
        // list.
        search.setQuery("100", false);
        list(dashboard, R.id.recycler_view_branch_list, 2);
        search.setQuery("1007", false);
        list = list(dashboard, R.id.recycler_view_branch_list, 1);
        assertEquals("CMP1007", text(row(list, 0), R.id.tv_complain_number));
    }

    @Test
    public void anUnknownUserGetsZeroCounters() {
        ComplainDashboardActivity dashboard = complaints("EMP500", "emp@500");
        waitUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("No complaints for user EMP500", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(dashboard, R.id.tv_total_count));
    }

    @Test
    public void eachComplaintFormRefusesAnEmptyFieldThenFilesTheComplaint() throws Exception {
        ComplainDashboardActivity dashboard = complaints("EMP200", "emp@200");
        waitUntil("the counters", () -> count(dashboard, R.id.tv_escalationg_count) == 2);
        int before = count(dashboard, R.id.tv_new_item_count);
        // Each row holds a menu item id, the form class, and whether a successful submit starts a
        // fresh dashboard; the address change form is the only one marked false.
        Object[][] forms = {
                // menu item, form, whether success goes back to the dashboard
                {R.id.CreateComplain, CreateComplainActivity.class, true},
                {R.id.ComplainforRTO, RTOComplaintActivity.class, true},
                {R.id.ComplainforResend, ComplainforResendActivity.class, true},
                {R.id.ComplainforAddress, ComplainforAddressChangeActivity.class, false},
                {R.id.Complainforhold, ComplainforholdActivity.class, true},
        };
        // Forms marked true start a new ComplainDashboardActivity, so the checks after the loop
        // must read the one started last.
        ComplainDashboardActivity last = dashboard;
        for (Object[] form : forms) {
            // Every form is opened from the first dashboard's options menu, not from last.
            shadowOf(dashboard).clickMenuItem((Integer) form[0]);
            @SuppressWarnings("unchecked")
            Activity screen = next(dashboard, (Class<? extends Activity>) form[1]);
            List<Spinner> spinners = new ArrayList<>();
            // The walk starts at the decor view, so every field and spinner in the window is
            // reached.
            fill(screen.getWindow().getDecorView(), spinners);
            // The wait passes once each spinner has an adapter with more than one entry; each must
            // then hold exactly 6.
            waitUntil("the spinners", () -> spinners.stream().allMatch(s -> s.getAdapter() != null && s.getCount() > 1));
            spinners.forEach(s -> assertEquals(6, s.getCount()));
            // ComplainforholdActivity is the one form left out of the pause and resume check.
            if (!(screen instanceof ComplainforholdActivity)) {
                // back on the screen, the lists are loaded again and not appended
                List<SpinnerAdapter> shown = spinners.stream().map(Spinner::getAdapter).collect(Collectors.toList());
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
                InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
                // Every spinner must receive an adapter object other than the ones captured before
                // the pause, and the count staying at 6 shows the lists were replaced rather than
                // grown to 12.
                waitUntil("the lists again", () -> spinners.stream().noneMatch(s -> shown.contains(s.getAdapter())));
                spinners.forEach(s -> assertEquals(6, s.getCount()));
            }
            // Position 1 is chosen in every spinner, passing over position 0.
            spinners.forEach(s -> s.setSelection(1));

            EditText awb = screen.findViewById(R.id.edt_consignment_number);
            // With an empty consignment number, the submit must set an error on the field, and
            // after the main looper drains, no activity may have started.
            awb.setText("");
            screen.findViewById(R.id.btn_submit_complain).performClick();
            assertNotNull(awb.getError());
            shadowOf(screen.getMainLooper()).idle();
            assertNull(shadowOf(screen).getNextStartedActivity());

            // Toasts are reset so the wait below cannot match the toast left by the previous form.
            ShadowToast.reset();
            awb.setText("50055500011");
            screen.findViewById(R.id.btn_submit_complain).performClick();
            // The wait matches any toast that names the number; the assert then requires it to end
            // with the registration phrase.
            waitUntil(screen.getClass().getSimpleName() + " to be answered", () -> ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("50055500011"));
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("registered for 50055500011"));
            // what the form sent: the message, city and branch typed, the category and state picked
            JSONObject filed = newestComplaint();
            for (Map.Entry<String, Integer> sent : Map.of("Message", R.id.edt_receiver_message, "City", R.id.edt_receiver_city, "Branch", R.id.edt_receiver_branch).entrySet()) {
                EditText field = screen.findViewById(sent.getValue());
                // A form without one of these fields gets null from findViewById, and that key is
                // skipped for it.
                if (field != null) {
                    assertEquals(sent.getKey(), field.getText().toString(), filed.optString(sent.getKey()));
                }
            }
            for (Spinner spinner : spinners) {
                // Spinners holding ComplainCategory items are compared by category ID and the
                // state spinner by its item text; any other spinner is not compared.
                if (spinner.getSelectedItem() instanceof ComplainCategory) {
                    assertEquals(((ComplainCategory) spinner.getSelectedItem()).getCategoryID(), filed.optString("ComplainCategory"));
                } else if (spinner.getId() == R.id.android_material_design_spinner_state) {
                    assertEquals(spinner.getSelectedItem().toString(), filed.optString("ReceiverState"));
                }
            }
            // Only forms marked true wait for a new dashboard; the address change form stays on
            // its own screen and leaves last unchanged.
            if ((Boolean) form[2]) {
                last = next(screen, ComplainDashboardActivity.class);
            }
        }
        ComplainDashboardActivity updated = last;
        // Five forms were filed, so the counter must rise by at least 5 from before; >= allows
        // more new items from elsewhere.
        waitUntil("the new counters", () -> count(updated, R.id.tv_new_item_count) >= before + 5);
        // The top row of the refreshed list must carry the consignment number typed on every form
        // and the category shown as Delay in delivery.
        View newest = row(list(updated, R.id.recycler_view_branch_list, 10), 0);
        assertEquals("50055500011", text(newest, R.id.tv_awb_number));
        assertEquals("Delay in delivery", text(newest, R.id.tv_complain_category));

        // its timeline
        String number = text(newest, R.id.tv_complain_number);
        newest.performClick();
        // Opening the row shows its timeline titled with the complaint number, and its first entry
        // holds the consignor name and remark that fill typed into the form.
        ComplainStatusTimeLineActivity timeline = next(updated, ComplainStatusTimeLineActivity.class);
        assertEquals(number, timeline.getSupportActionBar().getTitle());
        View entry = row(list(timeline), 0);
        assertEquals("Consignor 1", text(entry, R.id.tv_user));
        assertEquals("Remark for receiver remark", text(entry, R.id.tv_note));
    }

    /** The complaint the stand-in stored last, as it lists it. */
    private static JSONObject newestComplaint() throws Exception {
        // Requests the NewItems list for EMP200 with page 1, page size 1 and an empty search, so
        // the single item returned is the first one listed.
        URL url = new URL("https://api.courier.example/api/DashBoardDetails/GetDashBoardItemListByItemType?UserId=EMP200&ItemType=NewItems&PageNumber=1&PageSize=1&Search=");
        try (InputStream in = url.openStream()) {
            // The whole body is read as UTF-8 and parsed as one JSON object, and element 0 of its
            // ItemList array is returned; an empty array makes getJSONObject throw JSONException.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("ItemList").getJSONObject(0);
        }
    }

    /**
     * Returns the timeline list once its adapter holds at least one item; the adapter must already
     * be set when the wait runs.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        waitUntil("the history", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Types a fitting value into every field of the form and collects its spinners. */
    private static void fill(View view, List<Spinner> spinners) {
        // Spinners are collected and not typed into, EditTexts without an id are left as they are,
        // and other view groups are walked child by child.
        if (view instanceof Spinner) {
            spinners.add((Spinner) view);
        } else if (view instanceof EditText && view.getId() != View.NO_ID) {
            // The value depends on the lowercased resource entry name: mobile or contact gets a
            // ten-digit number, email an address, pincode a six-digit code, and two exact names
            // get the consignor and remark texts; anything else gets Test plus the name, so
            // edt_receiver_city becomes Test edt_receiver_city.
            String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase();
            ((EditText) view).setText(name.contains("mobile") || name.contains("contact") ? "9876543210"
                    : name.contains("email") ? "asha.verma@mail.example"
                    : name.contains("pincode") ? "411001"
                    : name.equals("edt_consignment_name") ? "Consignor 1"
                    : name.equals("edt_receiver_remark") ? "Remark for receiver remark" : "Test " + name);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(((ViewGroup) view).getChildAt(i), spinners);
            }
        }
    }
}
