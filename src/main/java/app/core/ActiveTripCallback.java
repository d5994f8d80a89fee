/*
 * One object per request, bound to the active trip screen and a kind. An answer first passes a
 * finishing check. Then one envelope test sends it either to failure handling by kind or to the
 * success path. The success path stores the trip and redraws it, and while the trip is active it
 * fetches the route and schedules a single refresh task. Because these calls touch views, they
 * must run on the main thread.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

/**
 * The active trip's answers. Kind 1 is the trip loaded or refreshed: it is shown, and on the first
 * load of an active trip the route to the target is fetched and its 30 s refresh scheduled. Kind 2
 * is the answer of arrived, start, end or cancel: the trip as it now stands, or on a refusal the
 * server's message with the buttons usable again. Kind 0 is the follow controller's callback: while
 * the map follows an in-progress trip it turns heading up.
 */
public final class ActiveTripCallback implements ResponseCallback {
    private static final long ROUTE_REFRESH_MS = 30_000;

    public final ActiveTripActivity activity;
    public final int kind;

    public ActiveTripCallback(ActiveTripActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ActiveTripActivity a = activity;
        // A late answer for a closing screen is dropped before any view is touched.
        if (a.isFinishing()) return;
        ApiEnvelope env = (ApiEnvelope) response.body;
        if (!response.raw.isSuccessful() || env == null || !env.ok || env.data == null) {
            String message = ApiEnvelope.errorText(a, env);
            if (kind == 1 && a.trip == null) {
                // The trip cannot be shown at all.
                Toaster.show(a, message);
                a.finish();
                return;
            }
            // Only an action's answer shows the refusal and re-enables the buttons. A failed
            // refresh of a trip already on screen is silent and keeps the old trip.
            if (kind == 2) {
                Toaster.show(a, message);
                a.primaryButton.setEnabled(true);
                a.secondaryButton.setEnabled(true);
                if (a.cancelTripButton != null) a.cancelTripButton.setEnabled(true);
            }
            return;
        }
        // Read before the assignment below, which makes trip non-null for every later answer.
        boolean firstLoad = a.trip == null;
        a.trip = (Trip) env.data;
        ActiveTripActivity.updateTripUi(a);
        // updateTripUi may finish the screen itself, so finishing is checked again. A trip whose
        // status is not active gets no route and no refresh.
        if (a.isFinishing() || !ActiveTripActivity.isActiveStatus(a.trip.status)) return;
        // A plain refresh does not fetch the route again; only the first load and an action's
        // answer, which may change the status, do.
        if (firstLoad || kind == 2) a.fetchRoute();
        // The null check keeps a single refresh task, so repeated answers never post a second one.
        if (a.routeRefreshTask == null) {
            a.routeRefreshTask = new RefreshRunnable(a, 1);
            a.routeRefreshHandler.postDelayed(a.routeRefreshTask, ROUTE_REFRESH_MS);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        ActiveTripActivity a = activity;
        // Only action failures are reported; a lost load or refresh leaves the screen as it is.
        if (kind != 2) return;
        Toaster.show(a, a.getString(R.string.error_no_internet));
        a.primaryButton.setEnabled(true);
        a.secondaryButton.setEnabled(true);
        if (a.cancelTripButton != null) a.cancelTripButton.setEnabled(true);
    }

    /** Kind 0: following changed. */
    public final void onFollowChanged(boolean following) {
        LocationOverlayController c = activity.followController;
        if (c == null) return;
        c.navigating = following && activity.trip != null && "in_progress".equals(activity.trip.status);
        // Only switching navigation on applies the navigation view; switching it off leaves the
        // current view unchanged.
        if (c.navigating) c.applyNavigationView();
    }
}
