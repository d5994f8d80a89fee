/*
 * Shows a driver's earnings summaries, a transaction list and, when the layout has a trip
 * container, a trip history. onCreate binds the summary text views and sets up the RecyclerView
 * with a TransactionAdapter. It then shows the pull-to-refresh spinner and sends the earnings
 * request to EarningsCallback and the trip-history request to ActionCallback. The static
 * safeString and safeDouble helpers turn loosely typed values into display text or numbers, and
 * addTripRow builds one route and fare row in code.
 */
package com.ixtetro.app.ui.driver;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ActionCallback;
import app.core.RetrofitClient;
import app.core.BackClickListener;
import app.core.EarningsCallback;
import app.core.TransactionAdapter;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;

/**
 * Shows driver earnings — today, this week, this month.
 */
public class EarningsActivity extends BaseActivity {

    public static final int MODE_DEFAULT;
    public static final int DEFAULT_FLAG = 0;

    static {
        MODE_DEFAULT = 0;
    }

    // ── Summary cards ────────────────────────────────────────────────────
    public TextView todayNetText, todayTripsText, todayGrossText, todayCommissionText;
    public TextView weekNetText, weekTripsText;
    public TextView monthNetText, monthTripsText;

    // ── Transactions list ────────────────────────────────────────────────
    public TextView emptyTransactionsText;
    public RecyclerView transactionsList;
    public TransactionAdapter transactionAdapter;

    public SwipeRefreshLayout swipeRefresh;
    public android.widget.LinearLayout tripsContainer;

    // ── Value helpers ────────────────────────────────────────────────────
    public static String safeString(Object value) {
        // null becomes the empty string, and any other value uses its toString.
        return value == null ? "" : value.toString();
    }

    /**
     * Parses the value's text form; "12.5" gives 12.5, the Integer 7 gives 7.0, and null or "abc"
     * gives 0.0, because the parse failure is swallowed.
     */
    public static double safeDouble(Object value) {
        double result = 0.0;
        if (value == null) {
            return 0.0;
        }
        try {
            result = Double.parseDouble(value.toString());
        } catch (Exception e) {
            // not a number: keep 0.0
        }
        return result;
    }

    // ── Lifecycle ────────────────────────────────────────────────────────
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // BackClickListener gets the integer 7 along with this activity.
        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(7, this));

        swipeRefresh = findViewById(R.id.swipeRefresh);

        // Summary cards
        todayNetText = findViewById(R.id.todayNet);
        todayTripsText = findViewById(R.id.todayTrips);
        todayGrossText = findViewById(R.id.todayGross);
        todayCommissionText = findViewById(R.id.todayCommission);
        weekNetText = findViewById(R.id.weekNet);
        weekTripsText = findViewById(R.id.weekTrips);
        monthNetText = findViewById(R.id.monthNet);
        monthTripsText = findViewById(R.id.monthTrips);
        // Transactions section
        emptyTransactionsText = findViewById(R.id.emptyTransactions);
        transactionsList = findViewById(R.id.recyclerTransactions);
        transactionAdapter = new TransactionAdapter(this);
        transactionsList.setLayoutManager(new LinearLayoutManager(this));
        transactionsList.setAdapter(transactionAdapter);

        swipeRefresh.setColorSchemeColors(getColor(R.color.gold));
        // Pulling down runs SwitchingRunnable, built with the integer 5 and this activity.
        swipeRefresh.setOnRefreshListener(new app.core.SwitchingRunnable(5, this));
        // The spinner is turned on before the first request, so the initial load shows it just
        // like a manual refresh.
        swipeRefresh.setRefreshing(true);

        // Load earnings from API
        RetrofitClient.getApi().driverEarnings().enqueue(new EarningsCallback(this));
        // Trip history
        tripsContainer = (android.widget.LinearLayout) findViewById(R.id.tripsContainer);
        // The trip history is requested only when the layout has a trip container to hold its
        // rows.
        if (tripsContainer != null) {
            RetrofitClient.getApi().getDriverTripHistory().enqueue(new ActionCallback(7, this));
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────
    public final void addTripRow(android.widget.LinearLayout container, String route, String fare) {
        // Builds a horizontal row in code: the route on the left takes the leftover width, and the
        // fare keeps its own width on the right.
        android.widget.LinearLayout row = new android.widget.LinearLayout(this);
        row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        android.widget.LinearLayout.LayoutParams rowLp = new android.widget.LinearLayout
                .LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is 16 raw pixels, not dp, so the gap changes with screen density.
        rowLp.setMargins(0, 0, 0, 16);
        row.setLayoutParams(rowLp);

        android.widget.TextView routeTv = new android.widget.TextView(this);
        routeTv.setText(route);
        routeTv.setTextSize(13f);
        routeTv.setTextColor(0xFF888888);
        // Width 0 with weight 1 lets the route absorb all remaining space, which pushes the fare
        // to the right edge.
        android.widget.LinearLayout.LayoutParams routeLp = new android.widget.LinearLayout
                .LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        routeTv.setLayoutParams(routeLp);

        android.widget.TextView fareTv = new android.widget.TextView(this);
        fareTv.setText(fare);
        fareTv.setTextSize(13f);
        // The colors are ARGB literals: a grey for the route and a near-white for the fare.
        fareTv.setTextColor(0xFFF5F5F7);

        row.addView(routeTv);
        row.addView(fareTv);
        container.addView(row);
    }
}
