package com.calralia.courier.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class BranchFinderListActivity extends AppCompatActivity {
}
