package com.pelroto.resang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import data.UserDatas;

public class InitTabActivity extends AppCompatActivity {
    public BottomNavigationView bottomNavigationView;
    protected int currentTabIdx = 0;
    // The default handler from before any tab screen set its own, and the one last set here.
    private static Thread.UncaughtExceptionHandler priorHandler, tabHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default handler for every thread: an uncaught exception opens the loading
        // screen, then goes on to the previous handler (on a phone, the system's, which ends the
        // process).
        if (Thread.getDefaultUncaughtExceptionHandler() != tabHandler) priorHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(tabHandler = (thread, throwable) -> {
            Log.d("exception check", "uncaughtException: exit");
            Intent intent = new Intent(getBaseContext(), loading.class);
            startActivity(intent);
            if (priorHandler != null) priorHandler.uncaughtException(thread, throwable);
        });

        // Handle intent on create
        handleIntent(getIntent());

        SharedPreferences sp = getSharedPreferences("file", MODE_PRIVATE);
        String userid = sp.getString("userid", null);
        // A saved userid with no id loaded in memory sends the user to the loading screen.
        if (userid != null && userid.length() > 0 && UserDatas.getInstance().getUserid() < 1) {
            Intent intent = new Intent(getBaseContext(), loading.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the new "tab" extra.
        setIntent(intent);

        // Handle the new intent
        handleIntent(intent);

        // Update UI to reflect the current tab
        if (bottomNavigationView != null) {
            updateTabSelection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Ensure the correct tab is selected
        if (bottomNavigationView != null) {
            updateTabSelection();
        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing "tab" extra selects tab 0.
            currentTabIdx = intent.getIntExtra("tab", 0);
        }
    }

    /**
     * Call after setContentView with a layout that has bottom_navigation_view; otherwise it
     * returns with no listener set. The listener is removed before updateTabSelection so the
     * programmatic selection does not start navigation.
     */
    public void loadTab(Integer tabIndex) {
        currentTabIdx = tabIndex;

        bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        if (bottomNavigationView == null) return;

        // Disable ripple effect
        bottomNavigationView.setItemRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));

        // Remove the listener temporarily
        bottomNavigationView.setOnItemSelectedListener(null);

        // Update the tab selection
        updateTabSelection();

        // Set the new listener
        bottomNavigationView.setOnItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Get the ID of the currently selected item
                int itemId = item.getItemId();

                // If the selected item is the same as the current tab, do nothing
                if (itemId == getTabIdByIndex(currentTabIdx)) {
                    return true; // Stay on the current tab
                }

                Intent intent = null;

                if (itemId == R.id.tab1) {
                    // Navigate to the Home screen or MainActivity
                    intent = new Intent(getBaseContext(), MainActivity.class);
                    intent.putExtra("tab", 0);
                } else if (itemId == R.id.tab2) {
                    // Handle navigation to the Tool list
                    intent = new Intent(getBaseContext(), ToolListActivity.class);
                    intent.putExtra("tab", 1);
                } else if (itemId == R.id.tab3) {
                    intent = new Intent(getBaseContext(), LessonListActivity.class);
                    intent.putExtra("tab", 2);
                } else if (itemId == R.id.tab4) {
                    intent = new Intent(getBaseContext(), MyActivity.class);
                    intent.putExtra("tab", 3);
                }

                // Start the activity if intent is not null
                if (intent != null) {
                    // REORDER_TO_FRONT brings an existing instance of the tab's activity forward
                    // instead of stacking a new one, and that instance receives the "tab" extra
                    // through onNewIntent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    // Zero animations make the tab switch instant.
                    overridePendingTransition(0, 0);
                }

                return true; // Return true to indicate the event was handled
            }
        });
    }

    // Helper method to update the tab selection
    private void updateTabSelection() {
        // Indexes outside 0 to 3 leave the current selection unchanged.
        switch (currentTabIdx) {
            case 0:
                bottomNavigationView.setSelectedItemId(R.id.tab1);
                break;
            case 1:
                bottomNavigationView.setSelectedItemId(R.id.tab2);
                break;
            case 2:
                bottomNavigationView.setSelectedItemId(R.id.tab3);
                break;
            case 3:
                bottomNavigationView.setSelectedItemId(R.id.tab4);
                break;
        }
    }

    // Helper method to map tabIndex -> Menu Item ID
    private int getTabIdByIndex(int index) {
        switch (index) {
            case 0:
                return R.id.tab1;
            case 1:
                return R.id.tab2;
            case 2:
                return R.id.tab3;
            case 3:
                return R.id.tab4;
        }
        // No menu item id equals -1, so with an out-of-range index every tap navigates.
        return -1; // Invalid tab
    }
}
