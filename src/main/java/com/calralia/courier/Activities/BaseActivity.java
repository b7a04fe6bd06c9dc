package com.calralia.courier.Activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common base of the app's toolbar screens.
 */
public class BaseActivity extends AppCompatActivity {
}
