/*
 * Callback for the driver earnings request that fills the earnings screen. Both success and
 * failure first stop the pull-to-refresh spinner. A valid envelope supplies three periods and a
 * transaction list, and each may be missing. Missing periods fall back to an empty Period and a
 * missing list to an empty one, so the screen always renders. Any refusal or failure shows a toast
 * and leaves the old figures in place.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.DriverStatus;
import com.ixtetro.app.ui.driver.EarningsActivity;

import java.util.ArrayList;

/** Fills the earnings screen: today, this week and this month, and the balance transactions. */
public final class EarningsCallback implements ResponseCallback {
    public final EarningsActivity activity;

    public EarningsCallback(EarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        EarningsActivity a = activity;
        // Stopped first on every path, so the spinner cannot stay on after an error return.
        a.swipeRefresh.setRefreshing(false);
        ApiEnvelope env = (ApiEnvelope) response.body;
        // A success with no data counts as an error as well, because the cast below needs a body.
        if (!response.raw.isSuccessful() || env == null || !env.ok || env.data == null) {
            Toaster.show(a, ApiEnvelope.errorText(a, env));
            return;
        }
        DriverStatus.Earnings e = (DriverStatus.Earnings) env.data;
        // Each missing period becomes a fresh Period, so its default values are shown instead of
        // throwing on null.
        DriverStatus.Period today = e.today != null ? e.today : new DriverStatus.Period();
        DriverStatus.Period week = e.week != null ? e.week : new DriverStatus.Period();
        DriverStatus.Period month = e.month != null ? e.month : new DriverStatus.Period();
        a.todayNetText.setText(a.getString(R.string.jod_format, today.net));
        a.todayTripsText.setText(a.getString(R.string.trips_count, today.tripsCount));
        // Gross and commission are shown only for today; week and month show net and trip count
        // only.
        a.todayGrossText.setText(a.getString(R.string.gross) + ": " + a.getString(R.string.jod_format, today.gross));
        a.todayCommissionText.setText(a.getString(R.string.commission) + ": " + a.getString(R.string.jod_format, today.commission));
        a.weekNetText.setText(a.getString(R.string.jod_format, week.net));
        a.weekTripsText.setText(a.getString(R.string.trips_count, week.tripsCount));
        a.monthNetText.setText(a.getString(R.string.jod_format, month.net));
        a.monthTripsText.setText(a.getString(R.string.trips_count, month.tripsCount));
        // A null list becomes an empty one, so setItems always receives a list.
        a.transactionAdapter.setItems(e.transactions != null ? e.transactions : new ArrayList<>());
        // Checked after setItems, so the empty-state text reflects the new items: zero gives
        // VISIBLE, anything else GONE.
        a.emptyTransactionsText.setVisibility(a.transactionAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFailure(Throwable th) {
        activity.swipeRefresh.setRefreshing(false);
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }
}
