/*
 * Reads the stored push messages once, when the screen is created, and lists each one's title
 * above its message. Messages that arrive while the screen is open are not added until it is
 * opened again.
 */
package com.calralia.courier.Notification;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.calralia.courier.Activities.BaseActivity;
import com.calralia.courier.R;
import com.calralia.courier.my_library.DatabaseSqliteHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the push messages the app has received, newest first.
 */
public class ActivityNotification extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setUpToolbar("Notifications");

        List<Map<String, String>> rows = new ArrayList<>();
        for (String[] notification : DatabaseSqliteHandler.getInstance(this).getAllNotifications()) {
            Map<String, String> row = new HashMap<>();
            // Each {title, message} pair becomes a map keyed for SimpleAdapter, which puts title
            // in text1 and message in text2 of the two-line row.
            row.put("title", notification[0]);
            row.put("message", notification[1]);
            rows.add(row);
        }
        ListView list = findViewById(R.id.list_notification);
        // With no stored messages, the list hides and the empty-state text shows in its place.
        list.setEmptyView(findViewById(R.id.tv_no_notification));
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "message"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
