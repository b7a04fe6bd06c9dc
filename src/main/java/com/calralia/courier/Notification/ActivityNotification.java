package com.calralia.courier.Notification;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityNotification extends AppCompatActivity {
}
