/*
 * Shows one ride on an osmdroid map, either as a priced preview before the ride is requested or as
 * a live trip loaded by id. onCreate reads the intent extras and takes one of three paths. In
 * request mode it draws pickup and dropoff, asks the server for pricing, and requestTrip sends the
 * chosen options. With a trip id it calls fetchTrip, and applyTrip renders a Trip into the views
 * and map. WebSocket events either refetch the trip or move the driver marker along the
 * RouteTracker. The activity's fields hold the coordinates, markers, polylines and the single
 * pending refresh task, and all of these callbacks read and write them.
 */
package com.ixtetro.app.ui.passenger;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ws.WsListener;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import app.core.RetrofitClient;
import app.core.AppUtils;
import app.core.DispatchRunnable;
import app.core.DriverContactListener;
import app.core.WebSocketManager;
import app.core.ScreenTask;
import app.core.MapConfigurator;
import app.core.MarkerAnimator;
import app.core.NotificationHelper;
import app.core.CouponClickListener;
import app.core.RouteFetchCallback;
import app.core.RouteTracker;
import app.core.FareCallback;
import app.core.FareEstimateCallback;
import app.core.StringFormatter;
import app.core.Toaster;
import app.core.TripClickListener;
import app.core.RideRequestCallback;
import app.core.TripTrackingCallback;
import app.core.TripTrackingRunnable;

import org.json.JSONObject;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

/**
 * Implements WsListener so the WebSocketManager singleton can deliver connection and trip events.
 * It is registered only between onResume and onPause.
 */
public class TripTrackingActivity extends BaseActivity implements WsListener{

    /**
     * Sentinel for "no trip". Every check uses tripId>NO_TRIP_ID, so an id of zero or below from
     * the intent falls through to the request path or to finish.
     */
    public static final int NO_TRIP_ID=0;

    public MapView mapView;
    public ImageView driverImage;
    public LinearLayout driverBox,fareBox,emergencyButton;
    public View callDriverButton, emergencyDot,backButton;
    public TextView statusTitle,statusSub,driverName,driverVehicle,driverPlate,driverRating,fareValue,distanceValue,durationValue;
    public ImageView statusEmoji;
    public MaterialButton primaryButton,secondaryButton,whatsappButton,chatButton;
    public ProgressBar searchProgress;
    public LinearLayout couponBox,couponList;
    public LinearLayout rideModeBox,modeNormalButton, modeDriftButton,modeSpeedButton;
    public LinearLayout genderBox,genderAnyButton,genderMaleButton,genderFemaleButton;

    /**
     * Last trip rendered by applyTrip. While it is null, onBackPressed finishes at once and
     * confirmCancelRequest does nothing.
     */
    public Trip trip;
    /**
     * Markers are created lazily and then reused. Each is added to the overlay list only when it
     * is created, so if a field were set to null without removing its overlay, a second marker
     * would be stacked on the map.
     */
    public Marker pickupMarker,dropoffMarker,driverMarker;
    public MarkerAnimator driverAnimator;
    public Polyline traveledPolyline,routePolyline;

    /**
     * Guards the emergency dot's blink so the infinite animation starts once, on the first
     * in_progress render, and not on every refresh.
     */
    public boolean animationStarted=false;
    /**
     * Boxed so that null means "not supplied". Only the latitudes are null-checked, and the
     * matching longitudes are unboxed alongside them.
     */
    public Double pickupLat,pickupLng,dropoffLat,dropoffLng;
    public String dropoffAddress;

    /**
     * Ride options sent by requestTrip. rideMode also selects the fare estimate, a null
     * genderPreference omits preferred_gender, and couponId 0 means no coupon.
     */
    public String rideMode="normal";
    public String genderPreference=null;
    public int couponId=0;
    /**
     * Read only by renderCoupons: coupon rows are disabled while this is below 3, so at the
     * initial 0 every coupon row is disabled.
     */
    public double surgeLimit=0;
    public boolean useWallet=false;
    // The wallet and coupon choices are loaded once the fare is known
    public boolean walletEnabled=true;
    /**
     * A positive balance adds the wallet row to the coupon list. The discount it offers is capped
     * by discountRate.
     */
    public double walletBalance=0;
    public double totalFare=0;
    /**
     * Coupon rows as key/value maps. renderCoupons reads id, value and code from each, using 0 for
     * a non-numeric id or value and an empty label for a missing code.
     */
    public final java.util.ArrayList<java.util.Map<String,Object>> coupons=new java.util.ArrayList<>();

    /**
     * Follows the driver along the fetched route. Each active render in applyTrip clears
     * deviationCount and rerouteNeeded, and location events advance the tracker and fetch a new
     * route when rerouteNeeded is set.
     */
    public final RouteTracker routeTracker=new RouteTracker();

    /**
     * True only when the intent's mode extra equals "request". It selects the preview path in
     * onCreate and lets back finish without asking.
     */
    public boolean requestMode=false;
    public int tripId=NO_TRIP_ID;

    /**
     * Time of the last map re-centre on a driver location event, used to limit re-centring to once
     * every 5 s.
     */
    public long lastLocationUpdate=0;

    // Driver ETA labels are recomputed at most every 30 seconds
    public long lastEtaUpdate=0;
    /**
     * Previous driver sample used for the ETA speed estimate. It is updated only when the ETA is
     * recomputed, so after the first sample the speed is measured over at least the 30 s gap.
     */
    public GeoPoint lastDriverPoint=null;
    public long lastDriverPointTime=0;

    /**
     * Main-looper handler, so the delayed refresh runs on the UI thread. refreshTask holds the one
     * pending refresh so it can be removed before a new one is posted.
     */
    public final android.os.Handler handler=new android.os.Handler(android.os.Looper.getMainLooper());
    public DispatchRunnable refreshTask;
    private static final int REFRESH_INTERVAL_MS=30_000;

    /**
     * Binds the views and configures the map. It then decides: request preview when requestMode is
     * set and both latitudes are present, loading a trip when tripId is positive, otherwise
     * closing the screen.
     */
    @Override public final void onCreate(Bundle b){
        super.onCreate(b);
        setContentView(R.layout.activity_trip_tracking);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Paired with setSecureFlag(false) in onDestroy.
        setSecureFlag(true);

        mapView=findViewById(R.id.mapView);
        LinearLayout topStatus=findViewById(R.id.topStatus);
        backButton=findViewById(R.id.btnBack);
        driverBox=findViewById(R.id.driverBox);
        fareBox=findViewById(R.id.fareBox);
        callDriverButton=findViewById(R.id.btnCallDriver);
        statusEmoji=findViewById(R.id.statusEmoji);
        statusTitle=findViewById(R.id.statusTitle);
        statusSub=findViewById(R.id.statusSub);
        driverName=findViewById(R.id.driverName);
        driverImage=findViewById(R.id.driverImage);
        emergencyButton=findViewById(R.id.btnEmergency);
        emergencyDot=findViewById(R.id.emergencyDot);
        driverVehicle=findViewById(R.id.driverVehicle);
        driverPlate=findViewById(R.id.driverPlate);
        driverRating=findViewById(R.id.driverRating);

        emergencyButton.setOnClickListener(new TripClickListener(this,5));

        fareValue=findViewById(R.id.fareValue);
        distanceValue=findViewById(R.id.distanceValue);
        durationValue=findViewById(R.id.durationValue);
        primaryButton=findViewById(R.id.btnPrimary);
        secondaryButton=findViewById(R.id.btnSecondary);
        searchProgress=findViewById(R.id.searchProgress);
        couponBox=findViewById(R.id.couponBox);
        whatsappButton=findViewById(R.id.btnWhatsappPassenger);
        chatButton=findViewById(R.id.btnChatPassenger);

        rideModeBox=findViewById(R.id.rideModeBox);
        modeNormalButton=findViewById(R.id.btnModeNormal);
        modeDriftButton=findViewById(R.id.btnModeDrift);
        modeSpeedButton=findViewById(R.id.btnModeSpeed);
        modeNormalButton.setOnClickListener(new TripClickListener(this,6));
        modeDriftButton.setOnClickListener(new TripClickListener(this,7));
        modeSpeedButton.setOnClickListener(new TripClickListener(this,8));

        genderBox=findViewById(R.id.genderBox);
        genderAnyButton=findViewById(R.id.btnGenderAny);
        genderMaleButton=findViewById(R.id.btnGenderMale);
        genderFemaleButton=findViewById(R.id.btnGenderFemale);
        // The female option stays visible only when the stored "gender" value is exactly "female".
        // A missing key defaults to an empty string and hides it.
        SharedPreferences pref=AppUtils.getPreferences();
        if(!"female".equals(pref.getString("gender",""))){
            genderFemaleButton.setVisibility(android.view.View.GONE);
        }
        genderAnyButton.setOnClickListener(new TripClickListener(this,9));
        genderMaleButton.setOnClickListener(new TripClickListener(this,10));
        genderFemaleButton.setOnClickListener(new TripClickListener(this,11));
        couponList=findViewById(R.id.couponList);

        // Zoom is clamped to 8–19 and starts at 14. zoomToFit's fixed levels, 16 and 12, both fall
        // inside that range.
        mapView.setBuiltInZoomControls(false);
        MapConfigurator.configure(mapView);
        mapView.setMaxZoomLevel(19.0);
        mapView.setMinZoomLevel(8.0);
        mapView.getController().setZoom(14.0);

        // Extras are optional. Without them tripId stays NO_TRIP_ID and requestMode stays false,
        // so onCreate ends by calling finish.
        Bundle e=getIntent().getExtras();
        if(e!=null){
            tripId=e.getInt("trip_id",NO_TRIP_ID);
            // The containsKey checks keep absent coordinates null, because getDouble would return
            // 0.0, a real coordinate that the later null checks could not tell apart.
            if(e.containsKey("pickup_lat"))pickupLat=e.getDouble("pickup_lat");
            if(e.containsKey("pickup_lng"))pickupLng=e.getDouble("pickup_lng");
            if(e.containsKey("dropoff_lat"))dropoffLat=e.getDouble("dropoff_lat");
            if(e.containsKey("dropoff_lng"))dropoffLng=e.getDouble("dropoff_lng");
            dropoffAddress=e.getString("dropoff_address");
            String mode=e.getString("mode");
            requestMode="request".equals(mode);
            if(e.containsKey("ride_mode"))rideMode=e.getString("ride_mode");
            if(e.containsKey("duration_hours"))durationHours=e.getInt("duration_hours",0);
        }

        backButton.setOnClickListener(new TripClickListener(this,12));

        // Preview path. No trip exists yet, so the fare box and option pickers are shown and the
        // driver box is hidden.
        if(requestMode&&pickupLat!=null&&dropoffLat!=null){
            statusEmoji.setImageResource(R.drawable.ic_pin_search);
            statusTitle.setText(R.string.where_to);
            statusSub.setText(dropoffAddress!=null?dropoffAddress:"");
            searchProgress.setVisibility(android.view.View.GONE);
            fareBox.setVisibility(android.view.View.VISIBLE);
            driverBox.setVisibility(android.view.View.GONE);
            boolean isDriftOrSpeed=("drift".equals(rideMode)||"speed".equals(rideMode));
            // A positive durationHours hides the mode and gender pickers, so a timed ride keeps
            // the ride_mode given in the intent.
            rideModeBox.setVisibility(durationHours>0?android.view.View.GONE:android.view.View.VISIBLE);
            genderBox.setVisibility(durationHours>0?android.view.View.GONE:android.view.View.VISIBLE);
            primaryButton.setText(R.string.request_ride);
            primaryButton.setEnabled(false);
            primaryButton.setOnClickListener(new TripClickListener(this,3));
            secondaryButton.setVisibility(android.view.View.GONE);

            // Both markers are still null here, so the update calls create them. drawRouteLine has
            // no trip geometry, so unless routeGeometryFallback holds points it draws a straight
            // pickup–dropoff line.
            GeoPoint p=new GeoPoint(pickupLat,pickupLng);
            GeoPoint d=new GeoPoint(dropoffLat,dropoffLng);
            pickupMarker=updatePickupMarker(pickupMarker,p);
            dropoffMarker=updateDropoffMarker(dropoffMarker,d);
            drawRouteLine(p,d,0xFFD4AF37);
            zoomToFit(p,d);
            mapView.invalidate();

            // Timed drift/speed rides load the active driver pricing instead of a fare estimate
            if(durationHours>0&&(isDriftOrSpeed)){
                RetrofitClient.getService().getDriverPricingActive().enqueue(new TripTrackingCallback(this,3));
            }else{
                // Every other case, including a timed "normal" ride, is priced by estimateFare for
                // the current rideMode, with the response going to FareCallback.
                RetrofitClient.getService().estimateFare(pickupLat,pickupLng,dropoffLat,dropoffLng,rideMode).enqueue(new FareCallback(this));
            }
        } else if(tripId>NO_TRIP_ID){
            // An existing trip is loaded from the server. This path draws nothing else in
            // onCreate.
            fetchTrip();
        } else {
            // A request without a known pickup (no location fix yet) cannot be priced or sent.
            if(requestMode)Toaster.show(this,getString(R.string.location_permission_required));
            finish();
        }
    }

    /**
     * Registers for socket events, connects and joins the trip room. The refresh is armed here
     * only if a trip is already loaded and active. On first start trip is still null, and
     * applyTrip arms the refresh instead.
     */
    @Override public final void onResume(){
        super.onResume();
        mapView.onResume();
        WebSocketManager.getInstance().addListener(this);
        WebSocketManager.getInstance().connect();
        if(tripId>NO_TRIP_ID) WebSocketManager.getInstance().joinTrip(tripId);
        if(trip!=null&&isActiveStatus(trip.status)){
            // The pending refresh is removed first, so resuming more than once never queues two
            // refresh loops.
            if(refreshTask!=null){handler.removeCallbacks(refreshTask);refreshTask=null;}
            refreshTask=new DispatchRunnable(28,this);
            handler.postDelayed(refreshTask,REFRESH_INTERVAL_MS);
        }
    }

    /**
     * Undoes onResume: leaves the room, unregisters, cancels the refresh and stops the marker
     * animation, so nothing updates the map while paused. The shared WebSocket connection is not
     * closed here.
     */
    @Override public final void onPause(){
        super.onPause();
        mapView.onPause();
        if(tripId>NO_TRIP_ID) WebSocketManager.getInstance().leaveTrip(tripId);
        WebSocketManager.getInstance().removeListener(this);
        if(refreshTask!=null){handler.removeCallbacks(refreshTask);refreshTask=null;}
        if(driverAnimator!=null) driverAnimator.stop();
    }

    /**
     * Repeats onPause's cleanup and clears the secure flag set in onCreate.
     */
    @Override public final void onDestroy(){
        super.onDestroy();
        if(driverAnimator!=null) driverAnimator.stop();
        if(refreshTask!=null){handler.removeCallbacks(refreshTask);refreshTask=null;}
        setSecureFlag(false);
    }

    /**
     * With a loaded trip outside request mode, back shows a confirmation whose action is a
     * TripTrackingRunnable. Otherwise the screen just finishes.
     */
    @Override public final void onBackPressed(){
        if(trip!=null&&!requestMode){
            Toaster.confirm(this,getString(R.string.cancel),
                    "Hide trip view? Trip continues in background.",
                    new TripTrackingRunnable(this,2));
        } else {
            finish();
        }
    }

    /**
     * True for "accepted", "arrived" and "in_progress", and false for null or any other value.
     * These statuses control the route line, route fetching and the periodic refresh.
     */
    public static boolean isActiveStatus(String s){
        return "accepted".equals(s)||"arrived".equals(s)||"in_progress".equals(s);
    }

    /**
     * Renders a Trip into the given activity. It copies the coordinates into the shared fields,
     * sets status texts and buttons, places markers and the route, updates the driver position and
     * ETA labels, and fits the map. Final statuses then leave the screen, while active ones fetch
     * the route and re-arm the refresh. An unknown status matches no case and only gets the map
     * update.
     */
    public static void applyTrip(TripTrackingActivity activity,Trip t){
        activity.trip=t;
        activity.pickupLat=t.pickupLat;
        activity.pickupLng=t.pickupLng;
        activity.dropoffLat=t.dropoffLat;
        activity.dropoffLng=t.dropoffLng;
        // A trip already exists, so pricing and option boxes are hidden for every status. The
        // spinner shows only while the status is "requested".
        activity.searchProgress.setVisibility("requested".equals(t.status)?View.VISIBLE:View.GONE);
        activity.fareBox.setVisibility(View.GONE);
        activity.rideModeBox.setVisibility(View.GONE);
        activity.genderBox.setVisibility(View.GONE);
        activity.couponBox.setVisibility(View.GONE);
        boolean inProgress="in_progress".equals(t.status);
        activity.emergencyButton.setVisibility(inProgress?View.VISIBLE:View.GONE);
        if(inProgress&&!activity.animationStarted){
            activity.animationStarted=true;
            // The alpha goes from 1.0 to 0.2 over 650 ms and back (REVERSE), repeating forever.
            Animation blink=new AlphaAnimation(1.0f,0.2f);
            blink.setDuration(650);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            activity.emergencyDot.startAnimation(blink);
        }
        // t.status must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch(t.status){
            case"accepted":
                activity.statusEmoji.setImageResource(R.drawable.ic_car);
                activity.statusTitle.setText(R.string.driver_on_way);
                activity.statusSub.setText("");
                activity.showDriver(t);
                activity.primaryButton.setVisibility(View.GONE);
                activity.secondaryButton.setVisibility(View.VISIBLE);
                activity.secondaryButton.setText(R.string.cancel_request);
                activity.secondaryButton.setOnClickListener(new TripClickListener(activity,1));
                break;
            case"in_progress":
                activity.statusEmoji.setImageResource(R.drawable.ic_route);
                activity.statusTitle.setText(R.string.trip_in_progress);
                activity.statusSub.setText("");
                activity.showDriver(t);
                activity.primaryButton.setVisibility(View.VISIBLE);
                activity.primaryButton.setText(R.string.end_trip_early);
                activity.primaryButton.setEnabled(true);
                activity.primaryButton.setOnClickListener(new TripClickListener(activity,2));
                activity.secondaryButton.setVisibility(View.GONE);
                break;
            case"arrived":
                activity.statusEmoji.setImageResource(R.drawable.ic_pin);
                activity.statusTitle.setText(R.string.driver_arrived);
                activity.statusSub.setText("");
                activity.showDriver(t);
                activity.primaryButton.setVisibility(View.GONE);
                activity.secondaryButton.setVisibility(View.GONE);
                break;
            case"requested":
                activity.statusEmoji.setImageResource(R.drawable.ic_hourglass);
                activity.statusTitle.setText(R.string.searching_drivers);
                activity.statusSub.setText("");
                activity.driverBox.setVisibility(View.GONE);
                activity.primaryButton.setVisibility(View.GONE);
                activity.secondaryButton.setVisibility(View.VISIBLE);
                activity.secondaryButton.setText(R.string.cancel_request);
                activity.secondaryButton.setOnClickListener(new TripClickListener(activity,0));
                break;
            default:
                break;
        }
        GeoPoint pickup=new GeoPoint(t.pickupLat,t.pickupLng);
        GeoPoint dropoff=new GeoPoint(t.dropoffLat,t.dropoffLng);
        activity.pickupMarker=activity.updatePickupMarker(activity.pickupMarker,pickup);
        activity.dropoffMarker=activity.updateDropoffMarker(activity.dropoffMarker,dropoff);
        // Active trips get the route line in the same gold, with alpha 0x33 once in progress and
        // 0x66 before that. Other statuses remove any existing route line.
        if(isActiveStatus(t.status)){
            activity.drawRouteLine(pickup,dropoff,"in_progress".equals(t.status)?0x33D4AF37:0x66D4AF37);
        } else if(activity.routePolyline!=null){
            activity.mapView.getOverlays().remove(activity.routePolyline);
            activity.routePolyline=null;
        }
        if(activity.pickupMarker==null){
            activity.pickupMarker=new Marker(activity.mapView);
            activity.pickupMarker.setAnchor(0.5f,1.0f);
            activity.mapView.getOverlays().add(activity.pickupMarker);
        }
        activity.pickupMarker.setPosition(pickup);
        // Label bitmaps from AppUtils replace the plain drawable icons given to the markers when
        // they were created.
        BitmapDrawable pickupIcon=AppUtils.createLabelIcon(activity,"موقعي","",0xFFD4AF37,0xFFB8960C,0xFFB8960C,0xFF000000,0xFF000000);
        activity.pickupMarker.setIcon(pickupIcon);
        if(activity.dropoffMarker==null){
            activity.dropoffMarker=new Marker(activity.mapView);
            activity.dropoffMarker.setAnchor(0.5f,1.0f);
            activity.mapView.getOverlays().add(activity.dropoffMarker);
        }
        activity.dropoffMarker.setPosition(dropoff);
        // The dropoff label pairs the address, or fixed text when it is null, with
        // estimatedDurationMin and a fixed suffix.
        String durationLabel=StringFormatter.concat(new StringBuilder(),t.estimatedDurationMin," دقيقة");
        BitmapDrawable dropoffIcon=AppUtils.createLabelIcon(activity,t.dropoffAddress!=null?t.dropoffAddress:"الوجهة",durationLabel,
                0xFFE53935,0xFFB71C1C,0xFFB71C1C,0xFFFFFFFF,0xFFFFFFFF);
        activity.dropoffMarker.setIcon(dropoffIcon);
        // Driver coordinates are optional. The first known position creates the marker and
        // animator without animating, and later positions animate over 1 s.
        if(t.driverLat!=null&&t.driverLng!=null){
            GeoPoint driverPos=new GeoPoint(t.driverLat.doubleValue(),t.driverLng.doubleValue());
            if(activity.driverMarker==null){
                activity.driverMarker=new Marker(activity.mapView);
                activity.driverMarker.setAnchor(0.5f,1.0f);
                activity.driverAnimator=new MarkerAnimator(activity.driverMarker,activity.mapView);
                activity.mapView.getOverlays().add(activity.driverMarker);
            } else {
                activity.driverAnimator.animateTo(driverPos,1000);
            }
            activity.driverMarker.setPosition(driverPos);
            long now=System.currentTimeMillis();
            long lastEta=activity.lastEtaUpdate;
            // ETA labels are rebuilt on the first render (lastEtaUpdate 0) and then only after 30
            // s. Between rebuilds the marker still moves, but the minutes shown stay as they were.
            if(now-lastEta>=30_000||lastEta==0){
                activity.lastEtaUpdate=now;
                // Estimate the driver's speed from the previous sample, 30 km/h when unknown
                GeoPoint previous=activity.lastDriverPoint;
                double speedKmh;
                if(previous!=null&&activity.lastDriverPointTime>0){
                    double meters=previous.distanceToAsDouble(driverPos);
                    double seconds=(now-activity.lastDriverPointTime)/1000.0;
                    if(seconds>0&&meters>0){
                        // Example: 500 m in 30 s gives 0.5 km / (30/3600 h) = 60 km/h, which is
                        // kept because it lies between 5 and 120. A driver who has not moved (0 m)
                        // falls back to 30 km/h, not to 5.
                        speedKmh=Math.max(5.0,Math.min(120.0,meters/1000.0/(seconds/3600.0)));
                    }else{
                        speedKmh=30.0;
                    }
                }else{
                    speedKmh=30.0;
                }
                activity.lastDriverPoint=driverPos;
                activity.lastDriverPointTime=now;
                // Minutes are ceil(km / speed × 60), at least 1. For example, 2,500 m at 30 km/h
                // gives 2.5/30×60 = 5, and 100 m gives ceil(0.2) = 1.
                int pickupMinutes=Math.max(1,(int)Math.ceil(driverPos.distanceToAsDouble(pickup)/1000.0/speedKmh*60.0));
                // Falls back to fixed label text when the driver's name is null.
                String label=t.driverName==null?"الكابتن":t.driverName;
                BitmapDrawable driverIcon=AppUtils.createLabelIcon(activity,label,pickupMinutes+" دقيقة",
                        0xFFD4AF37,0xFFB8960C,0xFFB8960C,0xFF000000,0xFF000000);
                Marker marker=activity.driverMarker;
                if(marker!=null){
                    marker.setIcon(driverIcon);
                    activity.mapView.invalidate();
                }
                // Skipped when either dropoff coordinate is exactly 0.0. Otherwise it uses the
                // same speed but measures from the driver to the dropoff, and it overwrites the
                // dropoff label set above.
                if(t.dropoffLat!=0.0&&t.dropoffLng!=0.0){
                    int dropoffMinutes=Math.max(1,(int)Math.ceil(driverPos.distanceToAsDouble(new GeoPoint(t.dropoffLat,t.dropoffLng))
                            /1000.0/speedKmh*60.0));
                    BitmapDrawable etaIcon=AppUtils.createLabelIcon(activity,t.dropoffAddress==null?"الوجهة":t.dropoffAddress,
                            dropoffMinutes+" دقيقة",0xFFE53935,0xFFB71C1C,0xFFB71C1C,0xFFFFFFFF,0xFFFFFFFF);
                    Marker target=activity.dropoffMarker;
                    if(target!=null){
                        target.setIcon(etaIcon);
                    }
                }
            }
            // With a driver position the view fits pickup, dropoff and driver together. Without
            // one it fits only pickup and dropoff.
            activity.zoomToFit(pickup,dropoff,driverPos);
        } else {
            activity.zoomToFit(pickup,dropoff);
        }
        activity.mapView.invalidate();
        // Completed trips open RatingActivity with the trip id. Cancelled, unmatched and expired
        // trips show a toast. Both branches finish the activity.
        if("completed".equals(t.status)||"completed_early".equals(t.status)){
            Intent intent=new Intent(activity,RatingActivity.class);
            intent.putExtra("trip_id",t.id);
            activity.startActivity(intent);
            activity.finish();
        } else if("cancelled_passenger".equals(t.status)||"cancelled_driver".equals(t.status)
                ||"no_drivers_found".equals(t.status)||"expired".equals(t.status)){
            Toaster.show(activity,activity.getString(R.string.trip_cancelled));
            activity.finish();
        } else if(isActiveStatus(t.status)){
            RouteTracker tracker=activity.routeTracker;
            tracker.deviationCount=0;
            tracker.rerouteNeeded=false;
            activity.fetchRoute();
            if(activity.refreshTask!=null){activity.handler.removeCallbacks(activity.refreshTask);activity.refreshTask=null;}
            activity.refreshTask=new DispatchRunnable(28,activity);
            activity.handler.postDelayed(activity.refreshTask,REFRESH_INTERVAL_MS);
        }
    }

    public final void fetchTrip(){
        // Asynchronous fetch of the trip by tripId. Callers check tripId>NO_TRIP_ID before calling
        // it.
        RetrofitClient.getService().getTrip(tripId).enqueue(new TripTrackingCallback(this, 6));
    }

    /**
     * Rebuilds the list from scratch. It adds a "none" row (id 0, value -1, so no amount is
     * shown), then a wallet row if the balance is positive, then one row per coupon. The whole box
     * is hidden when there is no balance and no coupon.
     */
    public final void renderCoupons(){
        couponList.removeAllViews();
        boolean hasWallet=walletBalance>0;
        boolean hasCoupons=!coupons.isEmpty();
        if(!hasWallet&&!hasCoupons){couponBox.setVisibility(android.view.View.GONE);return;}
        couponBox.setVisibility(android.view.View.VISIBLE);
        couponList.addView(createCouponOption(0,getString(R.string.coupon_none),-1,false));
        if(hasWallet){
            // The smaller of discountRate and the balance. With a balance of 2.000 and rate 0.5
            // the offer is 0.500, and with a balance of 0.200 it is 0.200.
            double walletDiscount=Math.min(discountRate,walletBalance);
            String walletText=String.format("💰 محفظتي %.3f JOD — خصم %.3f JOD",walletBalance,walletDiscount);
            LinearLayout opt=new LinearLayout(this);
            opt.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            opt.setGravity(android.view.Gravity.CENTER_VERTICAL);
            int pad=dpToPx(12);
            opt.setPadding(pad,pad,pad,pad);
            opt.setBackgroundResource(R.drawable.bg_coupon_option);
            android.widget.LinearLayout.LayoutParams lp=new android.widget.LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin=dpToPx(6);
            opt.setLayoutParams(lp);
            // Selected only while the wallet is in use and no coupon is chosen. This matches
            // requestTrip, which sends use_wallet only when couponId is 0.
            opt.setSelected(useWallet&&couponId==0);
            TextView tv=new TextView(this);
            tv.setText(walletText);
            tv.setTextColor(getResources().getColor(R.color.text_primary));
            tv.setTextSize(14);
            tv.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0,android.view.ViewGroup.LayoutParams.WRAP_CONTENT,1f));
            opt.addView(tv);
            if(walletDiscount>0){
                TextView valTv=new TextView(this);
                valTv.setText(String.format(java.util.Locale.US,"-%.3f JOD",walletDiscount));
                valTv.setTextColor(getResources().getColor(R.color.gold));
                valTv.setTextSize(14);
                opt.addView(valTv);
            }
            opt.setOnClickListener(new TripClickListener(this,4));
            couponList.addView(opt);
        }
        boolean disableCoupons=surgeLimit<3;
        for(java.util.Map<String,Object> c:coupons){
            // Missing or non-numeric ids and values become 0, so such a coupon shares id 0 with
            // the "none" row.
            int id=c.get("id")instanceof Number?((Number)c.get("id")).intValue():0;
            double val=c.get("value")instanceof Number?((Number)c.get("value")).doubleValue():0;
            String code=c.get("code")!=null?String.valueOf(c.get("code")):"";
            couponList.addView(createCouponOption(id,code,val,disableCoupons));
        }
    }

    /**
     * Builds one selectable row. A negative value leaves out the amount column. The row is marked
     * selected when its id equals couponId and the wallet is not in use. The disabled flag only
     * dims the colours here and is passed, with the id, to CouponClickListener.
     */
    public final LinearLayout createCouponOption(int id,String label,double value,boolean disabled){
        LinearLayout opt=new LinearLayout(this);
        opt.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        opt.setGravity(android.view.Gravity.CENTER_VERTICAL);
        opt.setPadding(dpToPx(12),dpToPx(12),dpToPx(12),dpToPx(12));
        opt.setBackgroundResource(R.drawable.bg_coupon_option);
        android.widget.LinearLayout.LayoutParams lp=new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin=dpToPx(6);
        opt.setLayoutParams(lp);
        opt.setSelected(!useWallet&&id==couponId);
        TextView tv=new TextView(this);
        tv.setText(label);
        tv.setTextColor(getResources().getColor(disabled?R.color.text_muted:R.color.text_primary));
        tv.setTextSize(14);
        tv.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0,android.view.ViewGroup.LayoutParams.WRAP_CONTENT,1f));
        opt.addView(tv);
        if(value>=0){
            TextView valTv=new TextView(this);
            valTv.setText(String.format(java.util.Locale.US,"%.3f",value)+" "+getString(R.string.currency_jod));
            valTv.setTextColor(getResources().getColor(disabled?R.color.text_muted:R.color.gold));
            valTv.setTextSize(14);
            opt.addView(valTv);
        }
        opt.setOnClickListener(new CouponClickListener(this,disabled,id));
        return opt;
    }

    /**
     * The result is truncated. For example, 12 dp at density 2.625 gives 31.5, stored as 31 px.
     */
    public final int dpToPx(int dp){
        return(int)(dp*getResources().getDisplayMetrics().density);
    }

    /**
     * Highlights the button matching mode, or none if the value matches no button. When the
     * coordinates are known it asks for a new estimate for that mode, with the response going to
     * FareEstimateCallback rather than onCreate's FareCallback.
     */
    public final void setRideMode(String mode){
        this.rideMode=mode;
        modeNormalButton.setBackgroundResource("normal".equals(mode)?R.drawable.bg_mode_selected:R.drawable.bg_mode_unselected);
        modeDriftButton.setBackgroundResource("drift".equals(mode) ? R.drawable.bg_mode_selected:R.drawable.bg_mode_unselected);
        modeSpeedButton.setBackgroundResource("speed".equals(mode)?R.drawable.bg_mode_selected:R.drawable.bg_mode_unselected);
        if(pickupLat!=null&&dropoffLat!=null){
            RetrofitClient.getService().estimateFare(pickupLat,pickupLng,dropoffLat,dropoffLng,rideMode).enqueue(new FareEstimateCallback(this));
        }
    }

    /**
     * A null gender selects the "any" button. requestTrip then leaves preferred_gender out.
     */
    public final void setGenderPreference(String gender){
        this.genderPreference=gender;
        genderAnyButton.setBackgroundResource(gender==null?R.drawable.bg_mode_selected:R.drawable.bg_mode_unselected);
        genderMaleButton.setBackgroundResource("male".equals(gender)?R.drawable.bg_mode_selected:R.drawable.bg_mode_unselected);
        genderFemaleButton.setBackgroundResource("female".equals(gender)?R.drawable.bg_mode_selected:R.drawable.bg_mode_unselected);
    }

    /**
     * Fills the driver box, using empty text for null fields and the default avatar when there is
     * no image URL. The call and WhatsApp listeners are attached only when a phone number exists,
     * and chat needs only the button.
     */
    public final void showDriver(Trip t){
        driverBox.setVisibility(android.view.View.VISIBLE);
        driverName.setText(t.driverName!=null?t.driverName:"");
        driverVehicle.setText(t.vehicle!=null?t.vehicle:"");
        driverPlate.setText(t.plateNumber!=null?t.plateNumber:"");
        driverRating.setText(t.driverRatingAvg!=null?getString(R.string.rating_format,t.driverRatingAvg):"");
        if(t.driverImage!=null&&!t.driverImage.isEmpty()){
            Glide.with(this).load(t.driverImage).circleCrop().into(driverImage);
        } else {
            driverImage.setImageResource(R.drawable.ic_avatar_default);
        }
        if(t.driverPhone!=null) callDriverButton.setOnClickListener(new DriverContactListener(this,t,0));
        if(t.driverPhone!=null&&whatsappButton!=null)
            whatsappButton.setOnClickListener(new DriverContactListener(this,t,1));
        if(chatButton!=null)
            chatButton.setOnClickListener(new DriverContactListener(this, t, 2));
    }

    /**
     * Creates or moves the marker. A null marker is created with the passenger icon, anchored at
     * its centre and added to the overlays. Callers must keep the returned marker, or the next
     * call creates another one.
     */
    public final Marker updatePickupMarker(Marker m,GeoPoint p){
        if(m==null){
            m=new Marker(mapView);
            m.setIcon(getDrawable(R.drawable.passenger_marker));
            m.setAnchor(0.5f, 0.5f);
            m.setSnippet("Pickup");
            mapView.getOverlays().add(m);
        }
        m.setDraggable(false);
        m.setPosition(p);
        return m;
    }

    /**
     * Same create-or-move rule as updatePickupMarker. The bottom-centre anchor puts the pin's tip
     * on the point.
     */
    public final Marker updateDropoffMarker(Marker m,GeoPoint p){
        if(m==null){
            m=new Marker(mapView);
            m.setIcon(getDrawable(R.drawable.destination_marker));
            m.setAnchor(0.5f, 1.0f);
            m.setSnippet("Dropoff");
            mapView.getOverlays().add(m);
        }
        m.setPosition(p);
        return m;
    }

    /**
     * Replaces the previous route line. Points come from trip.routeGeometry, then from
     * routeGeometryFallback, then from a straight two-point line when decoding gives fewer than
     * two points. Index 0 draws the line under the markers.
     */
    public final void drawRouteLine(GeoPoint p,GeoPoint d,int color){
        if(routePolyline!=null) mapView.getOverlays().remove(routePolyline);
        routePolyline=new Polyline();
        java.util.List<GeoPoint> pts=null;
        if(trip!=null&&trip.routeGeometry!=null&&!trip.routeGeometry.isEmpty()){
            pts=AppUtils.decodePolyline(trip.routeGeometry);
        } else if(routeGeometryFallback!=null&&!routeGeometryFallback.isEmpty()){
            pts=AppUtils.decodePolyline(routeGeometryFallback);
        }
        if(pts==null||pts.size()<2){
            pts=java.util.Arrays.asList(p,d);
        }
        routePolyline.setPoints(pts);
        routePolyline.getOutlinePaint().setColor(color);
        routePolyline.getOutlinePaint().setStrokeWidth(8f);
        mapView.getOverlays().add(0,routePolyline);
    }

    public String routeGeometryFallback;

    public long lastRouteFetch=0;

    /**
     * Asks for the route to the current target, but only for an active trip with an id and at most
     * once every 5 s. Calls inside that window are dropped, not deferred.
     */
    public final void fetchRoute(){
        if(tripId<=NO_TRIP_ID) return;
        if(trip==null||!isActiveStatus(trip.status)) return;
        long now=System.currentTimeMillis();
        if(now-lastRouteFetch<5000) return;
        lastRouteFetch=now;
        RetrofitClient.getService().getRouteToTarget(tripId).enqueue(new RouteFetchCallback(this));
    }

    /**
     * Replaces the traveled line, drawn blue and wider (15) than the route (8). Both lines go in
     * at index 0, so whichever was added last lies lowest.
     */
    public final void drawTraveledRoute(java.util.List<GeoPoint> pts){
        if(pts==null||pts.size()<2) return;
        if(traveledPolyline!=null) mapView.getOverlays().remove(traveledPolyline);
        traveledPolyline=new Polyline();
        traveledPolyline.setPoints(pts);
        traveledPolyline.getOutlinePaint().setColor(0xFF2196F3);
        traveledPolyline.getOutlinePaint().setStrokeWidth(15f);
        mapView.getOverlays().add(0,traveledPolyline);
        mapView.invalidate();
    }

    /**
     * Fits the map to the non-null points. A single point is centred at zoom 16, and spans over 5
     * degrees centre on the last argument at zoom 12. Otherwise the box is padded by 15%, so
     * (10.00, 20.00) and (10.04, 20.03) give a padding of 0.006 by 0.0045 and a box from
     * 9.994/19.9955 to 10.046/20.0345.
     */
    public final void zoomToFit(GeoPoint... pts){
        if(pts.length==0) return;
        double minLat=Double.MAX_VALUE,maxLat=-Double.MAX_VALUE;
        double minLng=Double.MAX_VALUE,maxLng=-Double.MAX_VALUE;
        int valid=0;
        for(GeoPoint p:pts){
            if(p==null) continue;
            minLat=Math.min(minLat,p.getLatitude());
            maxLat=Math.max(maxLat,p.getLatitude());
            minLng=Math.min(minLng,p.getLongitude());
            maxLng=Math.max(maxLng,p.getLongitude());
            valid++;
        }
        if(valid==0) return;
        if(valid==1){
            mapView.getController().animateTo(new GeoPoint(minLat,minLng));
            mapView.getController().setZoom(16.0);
            return;
        }
        double latSpan=maxLat-minLat;
        double lngSpan=maxLng-minLng;
        if(latSpan>5||lngSpan>5){
            GeoPoint center=pts[pts.length-1];
            mapView.getController().setCenter(center);
            mapView.getController().setZoom(12.0);
            return;
        }
        double latPad=latSpan*0.15;
        double lngPad=lngSpan*0.15;
        // The minimum padding of 0.001 degrees keeps the box from collapsing when all points are
        // identical.
        if(latPad<0.001) latPad=0.001;
        if(lngPad<0.001) lngPad=0.001;
        BoundingBox box=new BoundingBox(maxLat+latPad,maxLng+lngPad,minLat-latPad,minLng-lngPad);
        try{
            // The box is handed to ScreenTask on the map view's queue. If posting throws, the map
            // is only centred on the box's midpoint.
            mapView.post(new ScreenTask(this,11,box));
        }catch(Exception e){
            mapView.getController().setCenter(new GeoPoint((minLat+maxLat)/2,(minLng+maxLng)/2));
        }
    }

    /**
     * Sends the ride request only when both latitudes are known. It first disables the button and
     * hides the pickers so the options cannot change while the request is pending.
     */
    public final void requestTrip(){
        if(pickupLat==null||dropoffLat==null)return;
        primaryButton.setEnabled(false);
        primaryButton.setText(R.string.searching_drivers);
        couponBox.setVisibility(android.view.View.GONE);
        rideModeBox.setVisibility(android.view.View.GONE);
        genderBox.setVisibility(android.view.View.GONE);
        java.util.Map<String,Object> body=new java.util.HashMap<>();
        body.put("pickup_lat",pickupLat);body.put("pickup_lng",pickupLng);
        body.put("dropoff_lat",dropoffLat);body.put("dropoff_lng",dropoffLng);
        body.put("ride_mode",rideMode);
        if(genderPreference!=null)body.put("preferred_gender",genderPreference);
        // Optional keys are added only when set: duration, address and coupon when positive or
        // non-null, and the wallet only when no coupon is chosen.
        if(durationHours>0)body.put("duration_hours",durationHours);
        if(dropoffAddress!=null)body.put("dropoff_address",dropoffAddress);
        if(couponId>0)body.put("coupon_id",couponId);
        if(useWallet&&couponId==0)body.put("use_wallet",java.lang.Boolean.TRUE);
        RetrofitClient.getService().requestTrip(body).enqueue(new RideRequestCallback(this));
    }

    public final void confirmCancelRequest(){
        // Without a loaded trip there is nothing to cancel. Otherwise a confirmation runs
        // TripTrackingRunnable.
        if(trip==null)return;
        Toaster.confirm(this,getString(R.string.cancel_request),
                getString(R.string.cancel_request)+"?",new TripTrackingRunnable(this,1));
    }

    /**
     * Hours for a timed ride, with 0 meaning untimed. A positive value hides the pickers, chooses
     * the driver-pricing path in onCreate and is sent with the request.
     */
    public int durationHours=0;

    // Upper bound of the wallet discount offered in the coupon list
    public double discountRate=0.5;
    /**
     * Rejoins the trip room on each connection, which also covers a connection that completes
     * after onResume's joinTrip call.
     */
    @Override public final void onWsConnected(){
        if(tripId>NO_TRIP_ID){
            WebSocketManager.getInstance().joinTrip(tripId);
        }
    }
    /**
     * This screen takes no action on disconnects, auth failures or kicks.
     */
    @Override public final void onWsDisconnected(int code,java.lang.String reason){}
    @Override public final void onWsAuthFailed(java.lang.String reason){}
    @Override public final void onWsKicked(java.lang.String reason){}
    /**
     * Status events do not change local state; they refetch the whole trip. "trip.cancelled"
     * closes the screen without a refetch. Events not listed are ignored.
     */
    @Override public final void onWsEvent(String event,JSONObject data){
        switch(event){
            case"trip.accepted":
                NotificationHelper.show(this,getString(R.string.app_name),getString(R.string.trip_accepted));
                if(tripId>NO_TRIP_ID)fetchTrip();break;
            case"trip.started":
                if(tripId>NO_TRIP_ID)fetchTrip();break;
            case"trip.ended":
                if(tripId>NO_TRIP_ID)fetchTrip();break;
            case"trip.driver_arrived":
                NotificationHelper.show(this,getString(R.string.app_name),getString(R.string.driver_arrived));
                if(tripId>NO_TRIP_ID)fetchTrip();break;
            case"trip.cancelled":
                Toaster.show(this,getString(R.string.trip_cancelled));
                finish();break;
            case"trip.no_drivers_found":
            case"trip.expired":
                if(tripId>NO_TRIP_ID)fetchTrip();break;
            case"location.driver":
                double lat=data.optDouble("lat",Double.NaN);
                double lng=data.optDouble("lng",Double.NaN);
                if(!Double.isNaN(lat)&&!Double.isNaN(lng)){
                    GeoPoint pos=new GeoPoint(lat,lng);
                    // A marker created here uses the flat car icon anchored at its centre, while
                    // one created by applyTrip has a bottom anchor. Later positions animate over 2
                    // s.
                    if(driverMarker==null){
                        driverMarker=new Marker(mapView);
                        driverMarker.setIcon(getDrawable(R.drawable.car_marker));
                        driverMarker.setAnchor(0.5f, 0.5f);
                        driverMarker.setFlat(true);
                        driverMarker.setSnippet("Driver");
                        driverMarker.setPosition(pos);
                        mapView.getOverlays().add(driverMarker);
                        driverAnimator=new MarkerAnimator(driverMarker,mapView);
                    } else {
                        driverAnimator.animateTo(pos,2000);
                    }
                    if(routeTracker.hasRoute()){
                        // advance returns the part of the route already driven, which is drawn
                        // once it has at least two points. A reroute calls fetchRoute, which
                        // limits itself to one request per 5 s.
                        java.util.ArrayList<GeoPoint> adv=routeTracker.advance(pos);
                        if(adv!=null&&adv.size()>=2){
                            drawTraveledRoute(adv);
                        }
                        if(routeTracker.rerouteNeeded){fetchRoute();}
                    }
                    // Re-center the map at most every 5 seconds
                    long now=System.currentTimeMillis();
                    if(now-lastLocationUpdate<5_000)return;
                    lastLocationUpdate=now;
                    if(pickupLat==null||dropoffLat==null)return;
                    GeoPoint p=new GeoPoint(pickupLat,pickupLng);
                    GeoPoint d=new GeoPoint(dropoffLat,dropoffLng);
                    GeoPoint center=driverMarker!=null?driverMarker.getPosition():null;
                    // While in progress the view fits the driver and dropoff. Before that it fits
                    // the driver and pickup, and it falls back to pickup and dropoff when there is
                    // no marker.
                    boolean inProgress="in_progress".equals(trip!=null?trip.status:null);
                    if(center!=null){
                        zoomToFit(center,inProgress?d:p);
                    }else{
                        zoomToFit(p,d);
                    }
                }
                break;
            case"chat.message":
                String text=data.optString("message","");
                String sender=data.optString("sender_role","");
                // Notifies only for non-empty messages whose sender_role is not "passenger", so
                // the passenger's own messages raise nothing.
                if(!text.isEmpty()&&!"passenger".equals(sender)){
                    NotificationHelper.show(this,"💬 رسالة من الكابتن",text);
                }
                break;
        }
    }
}
