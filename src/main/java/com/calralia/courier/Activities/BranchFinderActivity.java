/*
 * Reads a city from one text field and, once the validator accepts it, opens
 * BranchFinderListActivity with "Flag" "1" and the trimmed city as "Data". Those are the two
 * extras that the list screen sends to the backend.
 */
package com.calralia.courier.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calralia.courier.R;
import com.calralia.courier.my_library.MyValidator;

/**
 * Takes a city and opens its branch list.
 */
public class BranchFinderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_finder);
        setUpToolbar("Branch Finder");

        EditText edt_city = findViewById(R.id.edt_city);
        findViewById(R.id.btn_search).setOnClickListener(view -> {
            if (MyValidator.isValidField(edt_city)) {
                Intent intent = new Intent(this, BranchFinderListActivity.class);
                // The list screen passes this flag unchanged to the backend as its Flag query
                // value.
                intent.putExtra("Flag", "1");
                intent.putExtra("Data", edt_city.getText().toString().trim());
                startActivity(intent);
            }
        });
    }
}
