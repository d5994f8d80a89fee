/*
 * Shows the notifications list. onCreate builds the view binding, wires the back, mark-all and
 * pull-to-refresh controls, and attaches the adapter to a vertical RecyclerView. It then shows the
 * progress bar and calls reload, which only enqueues the request and hands this activity to a
 * NotificationsCallback. updateEmptyState reflects whatever the shared notifications list holds at
 * the moment it is called.
 */
package com.ixtetro.app.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvitec.jo.R;
import com.ixtetro.app.databinding.ActivityNotificationsBinding;

import java.util.ArrayList;

import app.core.RetrofitClient;
import app.core.DialogBuilder;
import app.core.NotificationsCallback;
import app.core.SwitchingRunnable;
import app.core.TicketAdapter;

/**
 * The user's notifications, newest first; unread ones carry a dot. A tap marks one read, the header's button
 * marks them all, and a pull reloads the list.
 */
public class NotificationsActivity extends BaseActivity {

    public static final int DEFAULT_STATE6 = 0;

    public ActivityNotificationsBinding binding;
    public TicketAdapter adapter;
    /**
     * The list that updateEmptyState inspects. It is public and final, so other code can fill it
     * but not replace it.
     */
    public final ArrayList notifications = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Locked to portrait, so turning the device does not recreate the screen and send the load
        // in onCreate again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding.btnBack.setOnClickListener(v -> finish());
        // Each tap enqueues its own request, and nothing here disables the button while one is in
        // flight.
        binding.btnMarkAll.setOnClickListener(v ->
                RetrofitClient.getService().markAllNotificationsRead().enqueue(new DialogBuilder(this, -1, 6)));

        adapter = new TicketAdapter(this, 0);
        binding.recyclerNotifications.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerNotifications.setAdapter(adapter);

        binding.swipeRefresh.setColorSchemeResources(R.color.gold);
        binding.swipeRefresh.setOnRefreshListener(new SwitchingRunnable(9, this));

        // Shown only before the first load; reload itself never touches it, so a later pull relies
        // on the swipe spinner instead.
        binding.progressBar.setVisibility(View.VISIBLE);
        reload();
    }

    /** Loads the list again from the server. */
    public final void reload() {
        RetrofitClient.getService().notifications().enqueue(new NotificationsCallback(this));
    }

    /** The empty box instead of the list when there is nothing to show; the pull still works. */
    public final void updateEmptyState() {
        // The two views are toggled from one flag, so exactly one of them is visible: the box when
        // the list is empty, the list otherwise.
        boolean empty = notifications.isEmpty();
        binding.emptyBox.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerNotifications.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
