/*
 * Checks the dashboard across account roles: the tiles and drawer items each sign-in shows, the
 * news list with its dialog and the image slider, profile and privacy policy, clearing the cache,
 * signing out, the daily version check in front of the last-mile screen, and push messages listed
 * on the notification screen. drawer fires drawer items straight through the NavigationView's
 * menu. Some tests change state outside the activity, namely preferences and the version file
 * under stubs/data; the version test restores that file in a finally block.
 */
package com.calralia.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calralia.courier.Activities.DashboardActivity;
import com.calralia.courier.Activities.LoginActivity;
import com.calralia.courier.Activities.MyProfileActivity;
import com.calralia.courier.Activities.PrivacyPolicyActivity;
import com.calralia.courier.DeliveryBoy.FranchiseDashboardActivity;
import com.calralia.courier.Notification.ActivityNotification;
import com.calralia.courier.Notification.MyAndroidFirebaseMsgService;
import com.calralia.courier.my_library.Shared_Preferences;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

public class DashboardTest extends AppTest {

    /**
     * Runs the item through performIdentifierAction with flags 0, so nothing opens the drawer or
     * clicks a view.
     */
    private static void drawer(DashboardActivity dashboard, int item) {
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void tilesAndDrawerItemsFollowTheRole() {
        // Each row holds the credentials, the expected text of the two tiles, and whether the DRS
        // and my-complaint items show; for example, EMP400 sees Last Mile and both items, while
        // EMP200 sees Complaints and only my-complaint.
        String[][] users = {
                // user, password, profile tile, module tile, DRS item, complaints item
                {"CUST001", "cust@123", "Profile", "Transpoter ID", "false", "false"},
                {"EMP100", "emp@100", "Profile", "Transpoter ID", "false", "false"},
                {"EMP200", "emp@200", "Profile", "Complaints", "false", "true"},
                {"EMP300", "emp@300", "Last Mile", "Transpoter ID", "true", "false"},
                {"EMP400", "emp@400", "Last Mile", "Transpoter ID", "true", "true"},
        };
        for (String[] user : users) {
            DashboardActivity dashboard = signIn(user[0], user[1]);
            Menu menu = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
            // Each assert is labelled with the user ID, so a failure names the account.
            assertEquals(user[0], user[2], text(dashboard, R.id.tv_last_mile_my_profile));
            assertEquals(user[0], user[3], text(dashboard, R.id.tv_transpoter_and_complain_module));
            assertEquals(user[0], Boolean.parseBoolean(user[4]), menu.findItem(R.id.nav_drs).isVisible());
            assertEquals(user[0], Boolean.parseBoolean(user[5]), menu.findItem(R.id.nav_my_complaint).isVisible());
            // Preferences are cleared before the next account signs in, so the loop starts each
            // user without the previous one's stored values.
            Shared_Preferences.clearPref(dashboard);
        }
    }

    @Test
    public void aNewsRowOpensItsDialogAndTheSliderShowsTheMedia() {
        DashboardActivity dashboard = signIn("CUST001", "cust@123");
        RecyclerView news = dashboard.findViewById(R.id.recycler_view_news);
        // Once news rows exist, the first opens a dialog titled Holiday schedule, and its OK
        // button must close it.
        waitUntil("the news", () -> news.getChildCount() > 0);
        news.getChildAt(0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Holiday schedule", text(dialog.getWindow().getDecorView(), R.id.tv_news_title));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());

        View slider = dashboard.findViewById(R.id.imgSliderLayout);
        // The slider image is looked up by the slider library's own id and passes once it holds a
        // drawable.
        waitUntil("a slider image from media.example", () -> {
            ImageView image = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
            return image != null && image.getDrawable() != null;
        });

        // leaving the dashboard stops the news ticker, which would set the list's adapter again
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(dashboard);
        news.setAdapter(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(news.getAdapter());
    }

    @Test
    public void profileAndPrivacyPolicyShowTheirText() {
        DashboardActivity dashboard = signIn("CUST001", "cust@123");
        dashboard.findViewById(R.id.ll_profile).performClick();
        // The profile shows the signed-in customer's name, mobile number and user ID.
        MyProfileActivity profile = next(dashboard, MyProfileActivity.class);
        assertEquals("Asha Verma", text(profile, R.id.tv_full_name));
        assertEquals("9876543210", text(profile, R.id.tv_mobile_number));
        assertEquals("CUST001", text(profile, R.id.tv_user_id));

        drawer(dashboard, R.id.nav_privacy);
        PrivacyPolicyActivity policy = next(dashboard, PrivacyPolicyActivity.class);
        assertTrue(text(policy, R.id.tv_privacy_policy).startsWith("Privacy policy"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndClearsTheAppsData() throws Exception {
        DashboardActivity dashboard = signIn("EMP300", "emp@300");
        // The cache item must delete a file placed in the cache directory and make the activity
        // manager report the app's user data as cleared.
        File cached = new File(dashboard.getCacheDir(), "news.tmp");
        Files.writeString(cached.toPath(), "x");
        drawer(dashboard, R.id.nav_cache);
        assertFalse(cached.exists());
        assertTrue(shadowOf((ActivityManager) dashboard.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    @Test
    public void signOut() {
        // A customer signs out at once, while a staff account gets a confirmation dialog whose
        // positive button signs out; both end on the login screen with UserID gone from
        // preferences.
        DashboardActivity customer = signIn("CUST001", "cust@123");
        drawer(customer, R.id.nav_logout);
        next(customer, LoginActivity.class);
        assertNull(Shared_Preferences.getPrefs(customer, "UserID"));

        DashboardActivity staff = signIn("EMP100", "emp@100");
        drawer(staff, R.id.nav_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(staff, LoginActivity.class);
        assertNull(Shared_Preferences.getPrefs(staff, "UserID"));
    }

    @Test
    public void theDailyVersionCheckGuardsTheLastMileScreen() throws Exception {
        // The version the checker reads comes from this file; writing 2 makes it newer, and the
        // finally block puts back 1 even if an assert fails, so later steps and tests see 1.
        Path version = Path.of("stubs/data/app-version.txt");
        DashboardActivity dashboard = signIn("EMP300", "emp@300");
        Files.writeString(version, "2\n");
        try {
            dashboard.findViewById(R.id.ll_profile).performClick();
            // For this role the profile tile is the Last Mile entry; with a newer version it must
            // show an alert and start no activity.
            waitUntil("the update alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(dashboard).getNextStartedActivity());
        } finally {
            Files.writeString(version, "1\n");
        }

        // checked today already: straight in, without asking the server
        dashboard.findViewById(R.id.ll_profile).performClick();
        // With the day's check already stored, the tap starts FranchiseDashboardActivity directly.
        assertEquals(FranchiseDashboardActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // a new day, and the server's version is not newer: the check lets the user in
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // IsCheckDate holds the day of the last check as dd/MM/yyyy; setting it to yesterday
        // forces a fresh check, reached here through the DRS drawer item.
        Shared_Preferences.setPrefs(dashboard, "IsCheckDate", new java.text.SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()));
        drawer(dashboard, R.id.nav_drs);
        next(dashboard, FranchiseDashboardActivity.class);
    }

    @Test
    public void aPushMessageIsStoredNotifiedAndListed() {
        Bundle data = new Bundle();
        // The gcm.n keys give the RemoteMessage a notification part; the posted notification must
        // open ActivityNotification and use the channel jordan.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Shipment delivered");
        data.putString("gcm.n.body", "AWB 50012345678 was delivered today.");
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(ActivityNotification.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("jordan", posted.getChannelId());

        // a message with a data payload alone
        Bundle dataOnly = new Bundle();
        // This message carries only title and body data keys, and it must still reach the
        // notification list.
        dataOnly.putString("title", "Pickup scheduled");
        dataOnly.putString("body", "Your pickup is booked for tomorrow.");
        service.onMessageReceived(new RemoteMessage(dataOnly));

        // Both messages, posted before this sign-in, must appear by title and body in the list
        // opened from the options menu.
        DashboardActivity dashboard = signIn("CUST001", "cust@123");
        shadowOf(dashboard).clickMenuItem(R.id.action_settings);
        ActivityNotification screen = next(dashboard, ActivityNotification.class);
        String shown = visibleText(screen.findViewById(R.id.list_notification));
        assertTrue(shown, shown.contains("Shipment delivered") && shown.contains("AWB 50012345678 was delivered today."));
        assertTrue(shown, shown.contains("Pickup scheduled") && shown.contains("Your pickup is booked for tomorrow."));
    }
}
