package com.calralia.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.courier.Activities.DashboardActivity;
import com.calralia.courier.Activities.LoginActivity;
import com.calralia.courier.my_library.Shared_Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void signInShowsTheRoleTilesAndTheNews() {
        DashboardActivity dashboard = signIn("EMP200", "emp@200");

        assertEquals("C", Shared_Preferences.getPrefs(dashboard, "UserRole"));
        assertEquals("Meena Iyer", Shared_Preferences.getPrefs(dashboard, "FullName"));
        assertEquals("Complaints", text(dashboard, R.id.tv_transpoter_and_complain_module));
        RecyclerView news = dashboard.findViewById(R.id.recycler_view_news);
        waitUntil("the news", () -> news.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ll_news).getVisibility());

        // signed in already: the launcher goes straight to the dashboard
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_user_id, "EMP200");
        type(login, R.id.edt_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();

        waitUntil("the server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user id or password", ShadowToast.getTextOfLatestToast());
        assertNull(Shared_Preferences.getPrefs(login, "UserID"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_user_id, "EMP200");
        login.findViewById(R.id.btn_login).performClick();

        assertNotNull(((EditText) login.findViewById(R.id.edt_password)).getError());
        assertTrue(login.findViewById(R.id.edt_user_id).isShown());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }
}
