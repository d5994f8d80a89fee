/*
 * Lists the user's support tickets. onCreate binds the list, the empty box, the progress bar and
 * the swipe-refresh layout, gives the list a vertical layout backed by ticketAdapter, and starts
 * fetching tickets with the bar already showing. LoadCallback with code 25 handles the fetched
 * result, and pull-to-refresh goes to SwitchingRunnable with code 11. updateEmptyState picks
 * between the empty box and the list based on the shared tickets list.
 */
package com.ixtetro.app.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvitec.jo.R;

import java.util.ArrayList;

import app.core.TicketAdapter;
import app.core.SwitchingRunnable;
import app.core.LoadCallback;
import app.core.RetrofitClient;
import app.core.BackClickListener;

public class SupportTicketsActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    /**
     * initialFilter is a mutable static that starts at 0.
     */
    public static int initialFilter;

    public RecyclerView ticketList;
    public View emptyView;
    public ProgressBar loadingBar;
    public SwipeRefreshLayout refreshLayout;

    public TicketAdapter ticketAdapter;
    /**
     * The reference is final, but its contents can change. It is a raw ArrayList, so element types
     * are not checked here.
     */
    public final ArrayList tickets = new ArrayList<>();

    /**
     * Exactly one of the two views is visible. An empty tickets list shows the empty box and hides
     * the list.
     */
    public static void updateEmptyState(SupportTicketsActivity activity) {
        boolean empty = activity.tickets.isEmpty();
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.ticketList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_support_tickets);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ticketList  = findViewById(R.id.recyclerTickets);
        refreshLayout = findViewById(R.id.swipeRefresh);
        emptyView   = findViewById(R.id.emptyBox);
        loadingBar  = findViewById(R.id.progressBar);

        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(12, this));

        ticketAdapter = new TicketAdapter(this, 1);
        ticketList.setLayoutManager(new LinearLayoutManager(this));
        ticketList.setAdapter(ticketAdapter);

        refreshLayout.setColorSchemeResources(R.color.gold);
        refreshLayout.setOnRefreshListener(new SwitchingRunnable(11, this));

        // The bar is shown before the request is sent, so the screen reads as loading until the
        // callback runs.
        loadingBar.setVisibility(View.VISIBLE);
        RetrofitClient.getService().listTickets().enqueue(new LoadCallback(25, this));
    }
}
