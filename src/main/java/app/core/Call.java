/*
 * Wraps a Retrofit call and posts every outcome to the main looper, checking status codes before
 * and after the caller's callback runs.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * One request of the {@link com.ixtetro.app.api.ApiService}; its callback runs on the main thread. After an
 * answer of 503 (the server under maintenance) the maintenance screen replaces the app's screens; an answer of
 * 426 (an app too old) offers the update instead of the callback, as at the splash.
 */
public final class Call<T> {
    /**
     * A single main-looper handler is shared by all calls, so every callback can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final String MAINTENANCE_SCREEN = "com.ixtetro.app.ui.maintenance.MaintenanceActivity";
    public final retrofit2.Call<T> call;

    public Call(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void enqueue(ResponseCallback<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> r) {
                // The result is posted rather than run inline, because Retrofit may invoke its
                // callback on a background thread.
                MAIN.post(() -> {
                    // For a 426, the splash's update handler receives the response and the
                    // callback never runs, so callers get neither onResponse nor onFailure in that
                    // case.
                    if (r.code() == 426) {
                        com.ixtetro.app.ui.SplashActivity.handleUpdateRequired(com.ixtetro.app.App.get(), new Response<>(r));
                        return;
                    }
                    callback.onResponse(Call.this, new Response<>(r));
                    // For a 503, the callback first receives the response, and then the
                    // maintenance screen opens.
                    if (r.code() == 503) openMaintenance();
                });
            }
            @Override public void onFailure(retrofit2.Call<T> c, Throwable t) { MAIN.post(() -> callback.onFailure(t)); }
        });
    }

    static void openMaintenance() {
        // Starts the screen by class name from the application context. NEW_TASK is required
        // outside an activity, and CLEAR_TASK removes every screen beneath it.
        Intent intent = new Intent().setClassName(com.ixtetro.app.App.get(), MAINTENANCE_SCREEN);
        com.ixtetro.app.App.get().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
