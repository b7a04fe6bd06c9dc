/*
 * Inflates a fixed privacy-policy layout under the shared toolbar, whose up arrow returns to the
 * previous screen.
 */
package com.calralia.courier.Activities;

import android.os.Bundle;

import com.calralia.courier.R;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setUpToolbar("Privacy Policy");
    }
}
