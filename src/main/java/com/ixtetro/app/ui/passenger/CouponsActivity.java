/*
 * Coupon list screen. onCreate binds the swipe-refresh layout, the list and the empty box,
 * attaches the adapter and sets the gold spinner. It starts the first load itself by showing the
 * spinner and enqueueing the coupons request with a ContentHolder built with this activity. Later
 * pull-to-refresh gestures go to a SwitchingRunnable built with this activity.
 */
package com.ixtetro.app.ui.passenger;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;

import app.core.RetrofitClient;
import app.core.BackClickListener;
import app.core.ContentHolder;
import app.core.MultiTypeListAdapter;
import app.core.SwitchingRunnable;

public class CouponsActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public RecyclerView couponsList;
    public MultiTypeListAdapter adapter;
    public View emptyBox;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(5, this));

        refreshLayout = findViewById(R.id.swipeRefresh);
        couponsList = findViewById(R.id.recyclerCoupons);
        emptyBox = findViewById(R.id.emptyBox);

        adapter = new MultiTypeListAdapter(this);
        couponsList.setLayoutManager(new LinearLayoutManager(this));
        couponsList.setAdapter(adapter);

        // Refresh spinner colour
        refreshLayout.setColorSchemeColors(getColor(R.color.gold));
        refreshLayout.setOnRefreshListener(new SwitchingRunnable(2, this));

        // Initial load
        refreshLayout.setRefreshing(true);
        RetrofitClient.getInstance().getMyCoupons()
                .enqueue(new ContentHolder(28, this));
    }


}
