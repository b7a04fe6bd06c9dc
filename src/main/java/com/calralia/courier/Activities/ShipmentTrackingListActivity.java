package com.calralia.courier.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class ShipmentTrackingListActivity extends AppCompatActivity {
}
