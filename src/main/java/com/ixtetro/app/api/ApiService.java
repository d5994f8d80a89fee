/*
 * Declares the app's HTTP endpoints with Retrofit annotations: account and profile, support and
 * notifications, passenger trips and places, carpooling, and driver work. Every method returns an
 * app.core.Call of an ApiEnvelope. Callers get the service from RetrofitClient.getService() and
 * enqueue the call with a callback that reads the envelope's ok, data and error. Paths carry no
 * leading slash, so they resolve against the base URL the client is built with. The nested classes
 * are the shapes of answers with fixed fields; most other answers come back as loose maps.
 */
package com.ixtetro.app.api;

import com.ixtetro.app.data.models.DriverStatus;
import com.ixtetro.app.data.models.PlaceSuggestion;
import com.ixtetro.app.data.models.Ticket;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.data.models.User;

import java.util.List;
import java.util.Map;

import app.core.Call;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The app's HTTP API; every answer is an {@link ApiEnvelope}. */
public interface ApiService {

    /**
     * Boxed Doubles, so a value the answer lacks stays null instead of reading as 0.
     */
    class FareEstimate {
        public Double final_estimate, estimated_fare, distance_km, duration_min;
    }

    /**
     * lat and lng can each be null on their own; check both before using the point as a position.
     */
    class Point {
        public Double lat, lng;
    }

    /**
     * geometry is kept as the string the server sends; turning it into points is left to the
     * caller.
     */
    class RouteToTarget {
        public Point from, to;
        public String geometry;
    }

    /**
     * Same boxed-Double rule as FareEstimate: an absent price component stays null rather than 0.
     */
    class DriverPricing {
        public Double base_fare, price_per_km, price_per_minute, minimum_fare, drift_extra_per_km, speed_extra_per_km;
    }

    // Account
    @POST("auth/v2/login") Call<ApiEnvelope<Map<String, Object>>> login(@Body Map<String, Object> body);
    /**
     * login and register both send their fields as a loose map and answer with a loose map. For
     * login, that map is passed to LoginActivity.saveSession, which reads its token and user.
     */
    @POST("auth/v2/register") Call<ApiEnvelope<Map<String, Object>>> register(@Body Map<String, Object> body);
    @POST("auth/v2/logout") Call<ApiEnvelope<Object>> logout();
    @GET("profile") Call<ApiEnvelope<User>> profile();
    @POST("profile/update") Call<ApiEnvelope<User>> updateProfile(@Body Map<String, Object> body);
    @POST("profile/password") Call<ApiEnvelope<Object>> changePassword(@Body Map<String, Object> body);
    /**
     * The body carries the key mode set to driver or passenger, as ModeSelectActivity.switchMode
     * sends it. The User in the answer supplies the mode and role that are then stored.
     */
    @POST("profile/mode") Call<ApiEnvelope<User>> switchMode(@Body Map<String, Object> body);
    @GET("status") Call<ApiEnvelope<Map<String, Object>>> serverStatus();
    @GET("wallet/balance") Call<ApiEnvelope<Map<String, Object>>> getWallet();
    @GET("coupons/mine") Call<ApiEnvelope<Map<String, Object>>> getMyCoupons();
    @GET("contact") Call<ApiEnvelope<Map<String, Object>>> getContact();
    /**
     * page is placed in the path as given, for example terms or privacy from ContentActivity, and
     * Retrofit encodes it as one path segment.
     */
    @GET("content/{page}") Call<ApiEnvelope<Map<String, Object>>> getContent(@Path("page") String page);
    @GET("referral") Call<ApiEnvelope<Map<String, Object>>> getReferral();
    @POST("referral/withdraw") Call<ApiEnvelope<Map<String, Object>>> referralWithdraw();
    @POST("referral/reset") Call<ApiEnvelope<Map<String, Object>>> referralReset();

    // Support, notifications, chat
    @GET("tickets") Call<ApiEnvelope<List<Ticket>>> listTickets();
    /**
     * The same tickets path lists tickets with GET and creates one with POST.
     */
    @POST("tickets") Call<ApiEnvelope<Object>> createTicket(@Body Map<String, Object> body);
    @GET("notifications") Call<ApiEnvelope<List<Map<String, Object>>>> notifications();
    /**
     * Marks one notification by its id; read-all below marks every one without ids.
     */
    @POST("notifications/{id}/read") Call<ApiEnvelope<Object>> markNotificationRead(@Path("id") int id);
    @POST("notifications/read-all") Call<ApiEnvelope<Object>> markAllNotificationsRead();
    /**
     * The answer's data is a map whose count key ModeSelectActivity reads for the badge.
     */
    @GET("notifications/unread-count") Call<ApiEnvelope<Map<String, Object>>> unreadCount();
    @GET("trips/{id}/messages") Call<ApiEnvelope<List<Map<String, Object>>>> getTripMessages(@Path("id") int tripId);
    /**
     * Messages belong to a trip: GET on this path reads the list and POST adds one message.
     */
    @POST("trips/{id}/messages") Call<ApiEnvelope<Map<String, Object>>> sendTripMessage(@Path("id") int tripId, @Body Map<String, Object> body);

    // Passenger trips
    @GET("trips/history") Call<ApiEnvelope<List<Trip>>> passengerTripHistory(@Query("limit") int limit);
    /**
     * The trip's id sits in the path, while the history call above takes only a limit as a query
     * value.
     */
    @GET("trips/{id}") Call<ApiEnvelope<Trip>> getTrip(@Path("id") int tripId);
    @POST("trips/create") Call<ApiEnvelope<Trip>> requestTrip(@Body Map<String, Object> body);
    /**
     * The coordinates are boxed, so Retrofit leaves a null one out of the query instead of sending
     * it. ride_mode is a free string.
     */
    @GET("trips/estimate") Call<ApiEnvelope<FareEstimate>> estimateFare(@Query("pickup_lat") Double pickupLat, @Query("pickup_lng") Double pickupLng,
            @Query("dropoff_lat") Double dropoffLat, @Query("dropoff_lng") Double dropoffLng, @Query("ride_mode") String rideMode);
    @GET("pricing/active") Call<ApiEnvelope<Map<String, Object>>> getDriverPricingActive();
    /**
     * Cancel, early stop and rating each post a map body to the trip's path and answer with the
     * updated Trip.
     */
    @POST("trips/{id}/cancel") Call<ApiEnvelope<Trip>> passengerCancelTrip(@Path("id") int tripId, @Body Map<String, Object> body);
    @POST("trips/{id}/early-stop") Call<ApiEnvelope<Trip>> requestEarlyStop(@Path("id") int tripId, @Body Map<String, Object> body);
    @POST("trips/{id}/rate") Call<ApiEnvelope<Trip>> rateTrip(@Path("id") int tripId, @Body Map<String, Object> body);
    @GET("trips/{id}/route") Call<ApiEnvelope<RouteToTarget>> getRouteToTarget(@Path("id") int tripId);
    /**
     * These doubles are primitive, so both are always sent. searchPlaces below takes boxed lat and
     * lng that may be null, which leaves them out of its query.
     */
    @GET("geo/reverse") Call<ApiEnvelope<PlaceSuggestion>> reverseGeocode(@Query("lat") double lat, @Query("lng") double lng);
    @GET("geo/search") Call<ApiEnvelope<List<PlaceSuggestion>>> searchPlaces(@Query("q") String query, @Query("lat") Double lat, @Query("lng") Double lng);
    @POST("places/suggest") Call<ApiEnvelope<Object>> suggestPlace(@Body Map<String, Object> body);

    // Carpooling
    @GET("carpooling/search") Call<ApiEnvelope<List<Map<String, Object>>>> carpoolingSearch(@Query("origin_lat") double originLat, @Query("origin_lng") double originLng,
            @Query("dest_lat") double destLat, @Query("dest_lng") double destLng, @Query("gender") String filter);
    /**
     * Booking posts to the ride's id. Cancelling a booking uses the booking's id from
     * carpoolingMyBookings, not the ride's id.
     */
    @POST("carpooling/rides/{id}/book") Call<ApiEnvelope<Map<String, Object>>> carpoolingBook(@Path("id") int rideId, @Body Map<String, Object> body);
    @GET("carpooling/bookings") Call<ApiEnvelope<List<Map<String, Object>>>> carpoolingMyBookings();
    @POST("carpooling/bookings/{id}/cancel") Call<ApiEnvelope<Object>> carpoolingCancelBooking(@Path("id") int bookingId);
    @GET("carpooling/rides/active") Call<ApiEnvelope<Map<String, Object>>> carpoolingActiveRide();
    @POST("carpooling/rides") Call<ApiEnvelope<Map<String, Object>>> carpoolingCreateRide(@Body Map<String, Object> body);
    /**
     * Status changes send a map body, while start sends nothing but the ride's id.
     */
    @POST("carpooling/rides/{id}/status") Call<ApiEnvelope<Map<String, Object>>> carpoolingUpdateStatus(@Path("id") int rideId, @Body Map<String, Object> body);
    @POST("carpooling/rides/{id}/start") Call<ApiEnvelope<Map<String, Object>>> carpoolingStartRide(@Path("id") int rideId);

    // Driver
    @GET("driver/status") Call<ApiEnvelope<DriverStatus>> driverStatus();
    /**
     * Going online takes a body and going offline takes none; both answer with the driver's
     * current status.
     */
    @POST("driver/online") Call<ApiEnvelope<DriverStatus>> driverOnline(@Body Map<String, Object> body);
    @POST("driver/offline") Call<ApiEnvelope<DriverStatus>> driverOffline();
    @POST("driver/ping") Call<ApiEnvelope<Object>> driverPing(@Body Map<String, Object> body);
    /**
     * driverPing reports without a trip, while this call reports for one trip, named by its id in
     * the path.
     */
    @POST("driver/trips/{id}/location") Call<ApiEnvelope<Object>> pushDriverLocation(@Path("id") int tripId, @Body Map<String, Object> body);
    @POST("driver/trips/{id}/accept") Call<ApiEnvelope<Trip>> acceptTrip(@Path("id") int tripId);
    @POST("driver/trips/{id}/decline") Call<ApiEnvelope<Object>> declineTrip(@Path("id") int tripId);
    @POST("driver/trips/{id}/arrived") Call<ApiEnvelope<Trip>> driverArrived(@Path("id") int tripId);
    @POST("driver/trips/{id}/start") Call<ApiEnvelope<Trip>> driverStartTrip(@Path("id") int tripId);
    @POST("driver/trips/{id}/end") Call<ApiEnvelope<Trip>> driverEndTrip(@Path("id") int tripId, @Body Map<String, Object> body);
    @POST("driver/trips/{id}/cancel") Call<ApiEnvelope<Trip>> driverCancelTrip(@Path("id") int tripId, @Body Map<String, Object> body);
    /**
     * Posts to a fixed path under driver/trips, with the offline trip's details in the map body.
     */
    @POST("driver/trips/offline") Call<ApiEnvelope<Trip>> startOfflineTrip(@Body Map<String, Object> body);
    @GET("driver/pricing") Call<ApiEnvelope<DriverPricing>> getDriverPricing();
    /**
     * The answer is DriverStatus.Earnings, a type nested in the status model.
     */
    @GET("driver/earnings") Call<ApiEnvelope<DriverStatus.Earnings>> driverEarnings();
    @GET("driver/trips/history") Call<ApiEnvelope<List<Map<String, Object>>>> getDriverTripHistory();
    @POST("driver/coupons/redeem") Call<ApiEnvelope<Map<String, Object>>> redeemCoupon(@Body Map<String, Object> body);
    @GET("agents") Call<ApiEnvelope<Map<String, Object>>> getAgents();
    @GET("driver/documents") Call<ApiEnvelope<List<Map<String, Object>>>> getDriverDocuments();
    /**
     * Multipart request: doc_type goes as a text part. file must be a MultipartBody.Part that
     * already carries its own part name and file name, because it is declared without a name.
     */
    @Multipart @POST("driver/documents") Call<ApiEnvelope<Map<String, Object>>> uploadDriverDocument(@Part("doc_type") RequestBody docType, @Part MultipartBody.Part file);
}
