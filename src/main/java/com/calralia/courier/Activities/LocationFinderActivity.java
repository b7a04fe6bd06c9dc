package com.calralia.courier.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class LocationFinderActivity extends AppCompatActivity {
}
