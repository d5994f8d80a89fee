/*
 * Routes Play services location calls, task completions and an HTTP response to behaviour chosen
 * by an integer kind fixed at construction, with payload holding the object each branch casts and
 * works on. accept writes the payload into a binder request or hands it to a location provider,
 * then completes the supplied TaskCompletionSource. onComplete turns a finished Task into a Status
 * result or forwards its failure. onResponse and onFailure ignore kind and update the vehicle
 * request screen held as payload, while completeWith publishes a location result into a TaskState.
 * A payload of the wrong type for a kind fails with ClassCastException at the first cast.
 */
package app.core;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.driver.VehicleRequestActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zab;
import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.location.zzel;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzn;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Multi-purpose adapter implementing several callback interfaces; {@code kind}
 * selects the behaviour and {@code payload} holds the object it works on.
 */
public final class LocationTaskDispatcher implements ResponseCallback, OnCompleteListener, RemoteCall, LifecycleListener {

    // Object the selected behaviour works on
    public Object payload;
    /**
     * Fixed branch selector: accept handles 9, 10, 12, 13, 14 and 16 and sends any other value to
     * its settings-check branch, while onComplete handles 11 and 15 and treats any other value as
     * failure forwarding.
     */
    public final int kind;

    /**
     * Leaves payload null, so accept's default branch would reject the missing settings request if
     * this instance reached it.
     */
    public LocationTaskDispatcher() {
        kind = 0;
    }

    /**
     * Creates an adapter whose {@link #completeWith} completes the given
     * {@link TaskState}.
     */
    public LocationTaskDispatcher(TaskState taskState) {
        // Kind 6 has no branch of its own in accept or onComplete; this TaskState payload is read
        // by completeWith.
        kind = 6;
        // A null state is rejected here with NullPointerException instead of failing later inside
        // completeWith.
        Objects.requireNonNull(taskState);
        payload = taskState;
    }

    /**
     * Casts payload without checking kind, so payload must be a TaskState.
     */
    public void completeWith(LocationResult locationResult) {
        TaskState state = (TaskState) this.payload;
        // The result is stored before the queue is drained so every queued action can read it when
        // it runs.
        state.result = locationResult;
        Iterator<Runnable> pending = state.pendingActions.iterator();
        while (pending.hasNext()) {
            pending.next().run();
        }
        // Clearing after the loop means a later call does not rerun the same actions; the listener
        // reference is then dropped.
        state.pendingActions.clear();
        state.listener = null;
    }

    @Override
    public void accept(Object callback, Object taskSource) throws RemoteException {
        int index = this.kind;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) taskSource;
        // Every branch receives the client as callback and completes taskSource, either directly,
        // through a provider method, or through a callback binder written into the service
        // request.
        switch (index) {
            case 9:
                BaseGmsClient locationClientBase = (LocationProvider) callback;
                BaseServiceStub service = (LocationServiceClient) locationClientBase.getService();
                // Writes the payload into a parcel, sends it as a one-way transaction and succeeds
                // the task at once with null, so success only means the call was sent.
                Parcel data = service.obtainParcel();
                zac.zab(data, (zab) this.payload);
                service.transactOneway(1, data);
                taskCompletionSource.setResult(null);
                break;
            case 10:
                // Same one-way pattern as kind 9, with TelemetryData as the payload and the
                // telemetry client's service.
                BaseGmsClient telemetryServiceClient2 = (TelemetryGmsClient) callback;
                BaseServiceStub telemetryService = (TelemetryServiceClient) telemetryServiceClient2.getService();
                Parcel telemetryParcel = telemetryService.obtainParcel();
                zac.zab(telemetryParcel, (TelemetryData) this.payload);
                telemetryService.transactOneway(1, telemetryParcel);
                taskCompletionSource.setResult(null);
                break;
            case 12:
                LocationProvider locationSettingsClient = (LocationProvider) callback;
                // Kinds 12 and 13 delegate to the provider, which is handed the completion source
                // to finish.
                locationSettingsClient.getLastLocation((LastLocationRequest) this.payload, taskCompletionSource);
                break;
            case 13:
                LocationProvider locationSettingsClient2 = (LocationProvider) callback;
                locationSettingsClient2.setMockLocation((Location) this.payload, taskCompletionSource);
                break;
            case 14:
                LocationProvider locationSettingsClient3 = (LocationProvider) callback;
                // Chooses one of three paths by feature support: a call with a wrapped callback, a
                // call with the raw callback binder, or a one-shot update subscription when
                // neither feature is reported.
                boolean featureSupported = locationSettingsClient3.supports(zzn.zzj);
                CurrentLocationRequest currentLocationRequest = (CurrentLocationRequest) this.payload;
                if (featureSupported) {
                    RemoteInterfaceBase locationServiceProxy = (LocationServiceProxy) locationSettingsClient3.getService();
                    MessageDispatchEnvelope messageDispatchEnvelope = 
                            new MessageDispatchEnvelope(1, taskCompletionSource);
                    // The envelope carries taskCompletionSource, and its binder goes into the
                    // wrapper that is written after the request.
                    zzed callbackWrapper = 
                            Reflect.make(zzed.class, 4, null, messageDispatchEnvelope.asBinder(), null, null);
                    Parcel request = 
                            locationServiceProxy.obtainParcel();
                    zzc.zzb(request, currentLocationRequest);
                    zzc.zzb(request, callbackWrapper);
                    Parcel reply = 
                            locationServiceProxy.transactForResult(92, request);
                    // The reply binder may be null, so it is checked before querying for a cancel
                    // token, and the reply parcel is recycled once read.
                    IBinder readStrongBinder = reply.readStrongBinder();
                    IInterface queryLocalInterface = readStrongBinder == null ? null : readStrongBinder.queryLocalInterface(
                            "com.google.android.gms.common.internal.ICancelToken");
                    boolean isCancelToken = queryLocalInterface instanceof 
                            ICancelToken;
                    reply.recycle();
                } else if (locationSettingsClient3.supports(zzn.zze)) {
                    RemoteInterfaceBase locationServiceProxy2 = (LocationServiceProxy) locationSettingsClient3.getService();
                    IInterface messageDispatchEnvelope2 = 
                            new MessageDispatchEnvelope(1, taskCompletionSource);
                    Parcel request2 = 
                            locationServiceProxy2.obtainParcel();
                    zzc.zzb(request2, currentLocationRequest);
                    // This path writes the envelope binder directly instead of a wrapper and uses
                    // a different transaction code.
                    request2.writeStrongBinder(messageDispatchEnvelope2.asBinder());
                    Parcel reply2 = 
                            locationServiceProxy2.transactForResult(87, request2);
                    IBinder readStrongBinder2 = reply2.readStrongBinder();
                    IInterface queryLocalInterface2 = readStrongBinder2 == null ? null : readStrongBinder2.queryLocalInterface(
                            "com.google.android.gms.common.internal.ICancelToken");
                    boolean isCancelToken2 = queryLocalInterface2 instanceof 
                            ICancelToken;
                    reply2.recycle();
                } else {
                    // The callback adapter is held on the main looper, and requireNonNull fails
                    // fast if the holder has no listener key.
                    ListenerHolder listenerHolder = ListenerHolders.createListenerHolder(
                            new LocationCallbackAdapter(locationSettingsClient3, taskCompletionSource), 
                                    Looper.getMainLooper(), "GetCurrentLocation");
                    Objects.requireNonNull(listenerHolder.getListenerKey());
                    LocationUpdatesHolder locationListenerHolder = 
                            new LocationUpdatesHolder(locationSettingsClient3, listenerHolder, taskCompletionSource);
                    TaskCompletionSource taskCompletionSource2 = 
                            new TaskCompletionSource();
                    // Copies the current-location request into an update request with interval 0
                    // and minimum update interval 0, carrying over priority, duration, granularity
                    // and max update age, and waits for an accurate fix.
                    LocationRequest.Builder builder = new LocationRequest.Builder(
                            currentLocationRequest.getPriority(), 0);
                    builder.setMinUpdateIntervalMillis(0);
                    builder.setDurationMillis(currentLocationRequest.getDurationMillis());
                    builder.setGranularity(currentLocationRequest.getGranularity());
                    builder.setMaxUpdateAgeMillis(currentLocationRequest.getMaxUpdateAgeMillis());
                    builder.zzb(currentLocationRequest.zza());
                    builder.zza(currentLocationRequest.zzb());
                    builder.setWaitForAccurateLocation(true);
                    builder.zzc(currentLocationRequest.zzc());
                    // Registration uses its own completion source. A kind-18 dispatcher on it
                    // reaches onComplete's default branch, so a failed registration fails the
                    // caller's task with the same exception, while success leaves that task to the
                    // LocationUpdatesHolder that received it.
                    locationSettingsClient3.requestUpdates(locationListenerHolder, builder.build(), taskCompletionSource2);
                    taskCompletionSource2.getTask().addOnCompleteListener(new LocationTaskDispatcher(18, taskCompletionSource));
                }
                break;
            case 16:
                LocationProvider locationSettingsClient4 = (LocationProvider) callback;
                List list = (List) this.payload;
                // A null or empty list fails here, before the provider is called and before
                // taskSource is touched.
                Preconditions.checkNotNull(list, "geofence can't be null.");
                Preconditions.checkArgument(!list.isEmpty(), "Geofences must contains at least one id.");
                locationSettingsClient4.addGeofences(zzel.zza(list), taskCompletionSource);
                break;
            default:
                BaseGmsClient locationSettingsClient5 = (LocationProvider) callback;
                // Serves every kind not listed above. The request must be non-null, and the parcel
                // holds the request, then the callback binder carrying taskSource, then a null
                // string, in that order.
                LocationSettingsRequest locationSettingsRequest = (LocationSettingsRequest) this.payload;
                Preconditions.checkArgument(locationSettingsRequest != null, "locationSettingsRequest can't be null");
                RemoteInterfaceBase locationServiceProxy3 = (LocationServiceProxy) locationSettingsClient5.getService();
                IInterface callbackStub = new 
                        SettingsCallbackStub(taskCompletionSource);
                Parcel request3 = 
                        locationServiceProxy3.obtainParcel();
                zzc.zzb(request3, locationSettingsRequest);
                request3.writeStrongBinder(callbackStub.asBinder());
                request3.writeString(null);
                locationServiceProxy3.transactVoid(63, request3);
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        int i = VehicleRequestActivity.instanceCount;
        // Ignores kind, so payload must be the VehicleRequestActivity. Loading is cleared first so
        // the indicator stops on every outcome.
        VehicleRequestActivity carRequestActivity = (VehicleRequestActivity) this.payload;
        carRequestActivity.setLoading(false);
        // The request counts as failed when the HTTP status is unsuccessful, the body is missing,
        // or the envelope's ok flag is false; only the remaining case shows the sent message and
        // closes the screen.
        if (!response.raw.isSuccessful() || response.body == null || !((ApiEnvelope) response.body).ok) {
            Toaster.show(carRequestActivity, carRequestActivity.getString(R.string.error_unexpected));
        } else {
            Toaster.show(carRequestActivity, carRequestActivity.getString(R.string.request_sent));
            carRequestActivity.finish();
        }

    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            // Kinds 11 and 15 map the outcome in the same order: success, then cancellation, then
            // an ApiException's own status, otherwise RESULT_INTERNAL_ERROR. For example, a task
            // failing with an IOException yields RESULT_INTERNAL_ERROR.
            case 11:
                BaseImplementation.ResultHolder<Status> taskApiCall = (BaseImplementation.ResultHolder<Status>) this.payload;
                if (task.isSuccessful()) {
                    taskApiCall.setResult(Status.RESULT_SUCCESS);
                } else if (task.isCanceled()) {
                    taskApiCall.setFailedResult(Status.RESULT_CANCELED);
                } else {
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        taskApiCall.setFailedResult(((ApiException) exception).getStatus());
                    } else {
                        taskApiCall.setFailedResult(Status.RESULT_INTERNAL_ERROR);
                    }
                }
                break;
            case 15:
                BaseImplementation.ResultHolder<Status> taskOnCompleteListener = (BaseImplementation.ResultHolder<Status>) this.payload;
                if (task.isSuccessful()) {
                    taskOnCompleteListener.setResult(Status.RESULT_SUCCESS);
                } else if (task.isCanceled()) {
                    taskOnCompleteListener.setFailedResult(Status.RESULT_CANCELED);
                } else {
                    Exception exception2 = task.getException();
                    if (exception2 instanceof ApiException) {
                        taskOnCompleteListener.setFailedResult(((ApiException) exception2).getStatus());
                    } else {
                        taskOnCompleteListener.setFailedResult(Status.RESULT_INTERNAL_ERROR);
                    }
                }
                break;
            default:
                // Only failure is forwarded into the payload TaskCompletionSource, and a
                // successful task leaves it untouched. requireNonNull throws if the failed task
                // carries no exception.
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    Objects.requireNonNull(exception);
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                    taskCompletionSource.setException(exception);
                }
        }

    }

    @Override
    public void onFailure(Throwable th) {
        int i = VehicleRequestActivity.instanceCount;
        // Network failure clears loading and shows the no-connection message but keeps the screen
        // open, unlike the success path in onResponse.
        VehicleRequestActivity carRequestActivity = (VehicleRequestActivity) this.payload;
        carRequestActivity.setLoading(false);
        Toaster.show(carRequestActivity, carRequestActivity.getString(R.string.error_no_internet));
    }

    public LocationTaskDispatcher(WeakRefHolder holder) {
        this.kind = 2;
        // Holds the holder only weakly, so this adapter does not keep it from being garbage
        // collected. Kind 2 has no branch of its own in accept or onComplete.
        this.payload = new WeakReference(holder);
    }

    /**
     * The caller must pair each kind with the payload type its branch casts to, for example kind
     * 16 with a non-empty List or kind 18 with a TaskCompletionSource.
     */
    public LocationTaskDispatcher(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }
}
