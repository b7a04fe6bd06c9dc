package com.calralia.courier.DeliveryBoy;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateDetailsActivity extends AppCompatActivity {
}
