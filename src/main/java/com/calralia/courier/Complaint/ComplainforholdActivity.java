package com.calralia.courier.Complaint;

import androidx.appcompat.app.AppCompatActivity;

public class ComplainforholdActivity extends AppCompatActivity {
}
