package app.core;

import android.os.Handler;
import android.os.Looper;

/** One request of the {@link com.ixtetro.app.api.ApiService}; its callback runs on the main thread. */
public final class Call<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final retrofit2.Call<T> call;

    public Call(retrofit2.Call<T> call) {
        this.call = call;
    }

    public void enqueue(ResponseCallback<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> r) { MAIN.post(() -> callback.onResponse(Call.this, new Response<>(r))); }
            @Override public void onFailure(retrofit2.Call<T> c, Throwable t) { MAIN.post(() -> callback.onFailure(t)); }
        });
    }

}
