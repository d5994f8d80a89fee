package com.ralvitec.jo.api;

import com.ralvitec.jo.data.models.Driver;
import com.ralvitec.jo.data.models.Trip;
import com.ralvitec.jo.data.models.User;

/**
 * ApiService — interface defining all API endpoints.
 */
public interface ApiService {

    // Auth endpoints
    String LOGIN_ENDPOINT = "auth/v2/login";
    /**
     * Interface fields are implicitly public static final, so these paths are constants shared by
     * every implementation. Auth paths carry their own "v2" segment.
     */
    String REGISTER_ENDPOINT = "auth/v2/register";
    String REFRESH_ENDPOINT = "auth/v2/refresh";
    String OTP_VERIFY_ENDPOINT = "auth/v2/otp/verify";
    String OTP_RESEND_ENDPOINT = "auth/v2/otp/resend";

    /**
     * Listed with the auth paths, but it uses the users/me resource, like PROFILE_GET.
     */
    String PROFILE_UPDATE = "users/me/update";
    String LOGOUT_ENDPOINT = "auth/v2/logout";

    // User endpoints
    String PROFILE_GET = "users/me";

    String AVATAR_UPLOAD = "users/me/avatar";

    // Trip endpoints
    String TRIP_CREATE = "trips/create";
    String TRIP_ESTIMATE = "trips/estimate";
    String TRIP_CANCEL = "trips/cancel";
    String TRIP_HISTORY = "trips/history";
    String TRIP_ACTIVE = "trips/active";

    // Driver endpoints
    String DRIVER_NEARBY = "drivers/nearby";

    String DRIVER_RATE = "drivers/rate";

    // Payment endpoints
    String PAYMENT_METHODS = "wallet/methods";

    /**
     * Wallet paths share the "wallet/" prefix with PAYMENT_METHODS.
     */
    String WALLET_BALANCE = "wallet/balance";
    String WALLET_TOPUP = "wallet/topup";

    // Notifications
    String NOTIFICATIONS_LIST = "notifications";
    /**
     * Uses the same "notifications" prefix as NOTIFICATIONS_LIST.
     */
    String FCM_TOKEN_REGISTER = "notifications/fcm/register";

    /**
     * Returns the current authenticated user profile.
     */
    User getCurrentUser();

    /**
     * Returns active trip for the current passenger.
     */
    Trip getActiveTrip();

    /**
     * Returns nearest available driver to given coordinates.
     */
    Driver findNearestDriver(double lat, double lng);
}
