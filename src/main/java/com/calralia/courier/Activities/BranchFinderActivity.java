package com.calralia.courier.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class BranchFinderActivity extends AppCompatActivity {
}
