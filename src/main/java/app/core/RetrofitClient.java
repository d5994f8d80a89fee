/*
 * Builds the API service on first request, under the class lock, so threads that ask at the same
 * time share one instance; the timeouts and base URL are read only then, and later changes to
 * ApiClient do not reach the service.
 */
package app.core;

import com.ixtetro.app.api.ApiService;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one {@link ApiService}: Retrofit on OkHttp against {@code ApiClient.getBaseUrl()}, sending the
 * saved token and the app version. All the accessors return the same service.
 */
public final class RetrofitClient {
    private static ApiService service;

    private RetrofitClient() {}

    public static synchronized ApiService getService() {
        if (service == null) {
            com.ralvitec.jo.api.ApiClient config = com.ralvitec.jo.api.ApiClient.getInstance();
            // The one configured timeout, in milliseconds, applies to both connecting and reading.
            OkHttpClient http = new OkHttpClient.Builder()
                    .connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                    .build();
            // The version name is read once and sent with every request.
            String version = AppUtils.getVersionName();
            service = new Retrofit.Builder()
                    .baseUrl(config.getBaseUrl())
                    // The headers are set when a request is enqueued, so a request keeps the token it was
                    // made with (the logout clears the saved token right after enqueuing its request).
                    .callFactory(request -> {
                        Request.Builder builder = request.newBuilder().header("X-App-Version", version);
                        // The token is read from preferences for each request; with none saved, no
                        // Authorization header is sent. header replaces any value the request
                        // already had for that name.
                        String token = AppUtils.getPrefs().getString("token", null);
                        if (token != null) builder.header("Authorization", "Bearer " + token);
                        return http.newCall(builder.build());
                    })
                    .addCallAdapterFactory(new CallAdapterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    public static ApiService api() { return getService(); }
    public static ApiService getApi() { return getService(); }
    public static ApiService service() { return getService(); }
    public static ApiService get() { return getService(); }
    public static ApiService getInstance() { return getService(); }

    /** Makes the service's methods return {@link Call}. */
    static final class CallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit that this factory does not handle the type, so
            // Retrofit tries the next factory.
            if (getRawType(returnType) != Call.class) return null;
            // The body type comes from Call's type argument: Call<ApiEnvelope> gives ApiEnvelope,
            // and Call<? extends X> gives X.
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Call<Object>>() {
                @Override public Type responseType() { return body; }
                // Each Retrofit call is wrapped in a new Call, which callers then enqueue.
                @Override public Call<Object> adapt(retrofit2.Call<Object> call) { return new Call<>(call); }
            };
        }
    }
}
