/*
 * Puts step adapters, fragments and row adapters on screen inside a bare AppCompatActivity that
 * Robolectric creates, and checks what they build. host swaps a fragment into the activity's
 * content area and returns its view. Each step adapter is walked position by position, and every
 * step fragment is hosted in turn, each one replacing the one before. Finally a RecyclerView
 * becomes the activity's content, and the location and notification adapters are set on it one
 * after the other.
 */
package com.calralia.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Adapter.DropRequestAdapter;
import com.calralia.courier.Adapter.LocationAdapter;
import com.calralia.courier.Adapter.NotificationAdapter;
import com.calralia.courier.Adapter.PickupRequestAdapter;
import com.calralia.courier.Fragment.PendingReceivingBagFragment;
import com.calralia.courier.Fragment.ResendComplaintFragment;
import com.calralia.courier.Fragment.RtoComplaintFragment;
import com.calralia.courier.Fragment.TrackComplaintFragment;
import com.calralia.courier.Model.Location;
import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The parts no screen hosts yet, each hosted here in an activity of the test's own. */
public class LibraryPartsTest extends AppTest {

    /**
     * commitNow runs the transaction at once, so the fragment's view exists on return. replace
     * drops whatever fragment the previous call put in android.R.id.content.
     */
    private static View host(AppCompatActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getClass().getSimpleName(), fragment.getView());
        return fragment.getView();
    }

    @Test
    public void pickupAndDropStepsAreCreatedTitledAndShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each row holds the adapter, the argument key its steps store their position under, and
        // the step titles in order. The title count is checked against getCount: 5 for pickup, 7
        // for drop.
        Object[][] adapters = {
                {new PickupRequestAdapter(activity.getSupportFragmentManager(), activity), "Constant",
                        new String[]{"Location Finder", "Branch List", "Pickup Request Details", "Cost Details", "Location Details"}},
                {new DropRequestAdapter(activity.getSupportFragmentManager(), activity), "Constant1",
                        new String[]{"Location Finder", "Branch List", "Branch Details", "Drop Request Details", "Cost Details", "Location Details", "OTP Verification"}},
        };
        for (Object[] row : adapters) {
            AbstractFragmentStepAdapter adapter = (AbstractFragmentStepAdapter) row[0];
            String[] titles = (String[]) row[2];
            assertEquals(titles.length, adapter.getCount());
            for (int position = 0; position < adapter.getCount(); position++) {
                Step step = adapter.createStep(position);
                // A step created at a position must carry that position under the adapter's key;
                // for example, step 2 of the drop adapter has 2 under "Constant1".
                assertEquals(position, ((Fragment) step).getArguments().getInt((String) row[1]));
                assertEquals(titles[position], adapter.getViewModel(position).getTitle());
                host(activity, (Fragment) step);
                // A null VerificationError lets the stepper move on, so every step must leave the
                // user free to continue.
                assertNull(step.verifyStep());
            }
        }
    }

    @Test
    public void hostedFragmentsAndAdaptersShowTheirRows() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PendingReceivingBagFragment bagFragment = new PendingReceivingBagFragment();
        RecyclerView bags = host(activity, bagFragment).findViewById(R.id.recycler_view_pending_receiving_bag);
        // The bag rows may appear after the view exists, so the test waits for four laid-out rows
        // before reading the first.
        waitUntil("the bags", () -> bags.getChildCount() == 4);
        assertEquals("Dhule", text(bags.getChildAt(0), R.id.tv_source_location));
        // its view made again shows the same four bags
        activity.getSupportFragmentManager().beginTransaction().detach(bagFragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(bagFragment).commitNow();
        assertEquals(4, ((RecyclerView) bagFragment.getView().findViewById(R.id.recycler_view_pending_receiving_bag)).getAdapter().getItemCount());
        // Each complaint fragment only has to produce a view, which host asserts.
        for (Fragment fragment : new Fragment[]{new RtoComplaintFragment(), new ResendComplaintFragment(), new TrackComplaintFragment()}) {
            host(activity, fragment);
        }

        Location location = new Location(new JSONObject("{\"Pincode\":\"411001\",\"Serviceable\":\"Y\",\"Dox\":\"Y\",\"NonDox\":\"Y\","
                + "\"Topay\":\"N\",\"ODA\":\"N\",\"BranchName\":\"Camp\",\"City\":\"PUNE\",\"State\":\"MAHARASHTRA\","
                + "\"ContactNo\":\"020 2612 3400, 98220 12300\",\"PrimeTrack\":\"Y\",\"ODAArea\":\"\",\"RoadExpress\":\"Y\",\"RoadODA\":\"N\"}"));
        // The list replaces the activity's content, including any hosted fragment's view, so its
        // rows are laid out and can be read as children.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // a location without a pincode shows an empty one
        list.setAdapter(new LocationAdapter(List.of(location, new Location(new JSONObject("{}")))));
        waitUntil("the location rows", () -> list.getChildCount() == 2);
        // tv_branch_code shows the Location's Pincode, and the row built from an empty object
        // shows "".
        assertEquals("411001", text(list.getChildAt(0), R.id.tv_branch_code));
        assertEquals("", text(list.getChildAt(1), R.id.tv_branch_code));
        // The same Location's Pincode should appear in tv_sponsor_company_name. The wait also
        // checks the text, because after the adapter swap the old child view can linger until the
        // next layout.
        list.setAdapter(new NotificationAdapter(List.of(location)));
        waitUntil("the notification row", () -> list.getChildCount() == 1
                && text(list.getChildAt(0), R.id.tv_sponsor_company_name).equals("411001"));
    }
}
