/*
 * Fills five text views of the profile layout from shared preferences, one key per view.
 */
package com.calralia.courier.Activities;

import android.os.Bundle;
import android.widget.TextView;

import com.calralia.courier.R;
import com.calralia.courier.my_library.Shared_Preferences;

/**
 * Shows the signed-in user's stored profile.
 */
public class MyProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        setUpToolbar("My Profile");
        show(R.id.tv_full_name, "FullName");
        show(R.id.tv_mobile_number, "MobileNo");
        show(R.id.tv_email_id, "EmailId");
        show(R.id.tv_user_id, "UserID");
        show(R.id.tv_user_role, "UserRole");
    }

    private void show(int id, String key) {
        // A null value is shown as empty text instead of being passed to setText.
        String value = Shared_Preferences.getPrefs(this, key);
        ((TextView) findViewById(id)).setText(value == null ? "" : value);
    }
}
