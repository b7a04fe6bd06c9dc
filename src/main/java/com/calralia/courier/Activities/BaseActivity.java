package com.calralia.courier.Activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calralia.courier.R;

/**
 * The common base of the app's toolbar screens.
 */
public class BaseActivity extends AppCompatActivity {

    /** Makes the layout's toolbar the action bar, with the title and an up arrow that goes back. */
    protected void setUpToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
