/*
 * Lists the passenger's trips, up to 50, in a RecyclerView with swipe-to-refresh. onCreate turns
 * the refresh spinner on and sends the history request to LoadCallback with code 29.
 * Pull-to-refresh goes to SwitchingRunnable with code 14. Both get this activity and work on its
 * public refreshLayout, tripList, emptyBox and tripAdapter fields.
 */
package com.ixtetro.app.ui.passenger;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;

import app.core.RetrofitClient;
import app.core.BackClickListener;
import app.core.MultiTypeListAdapter;
import app.core.SwitchingRunnable;
import app.core.LoadCallback;

public class TripHistoryActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_INT = 0;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView tripList;
    public LinearLayout emptyBox;
    public MultiTypeListAdapter tripAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // BackClickListener with code 14 handles the back button.
        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(14, this));

        refreshLayout = findViewById(R.id.swipeRefresh);
        tripList = findViewById(R.id.recyclerTrips);
        emptyBox = findViewById(R.id.emptyBox);

        tripAdapter = new MultiTypeListAdapter(this);
        tripList.setLayoutManager(new LinearLayoutManager(this));
        tripList.setAdapter(tripAdapter);

        refreshLayout.setColorSchemeColors(getColor(R.color.gold));
        // The refresh listener gets code 14, the same number the back button's BackClickListener
        // uses.
        refreshLayout.setOnRefreshListener(new SwitchingRunnable(14, this));

        // The spinner is shown before the first load so progress is visible without a swipe.
        refreshLayout.setRefreshing(true);
        RetrofitClient.getService().passengerTripHistory(50)
            .enqueue(new LoadCallback(29, this));
    }

    /**
     * Truncates toward zero; 12 dp at density 1.5 gives 18 px.
     */
    public final int dpToPx(int dp) {
        return (int)(dp * getResources().getDisplayMetrics().density);
    }

}
