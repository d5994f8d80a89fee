// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub.routes;

import com.ralvitec.stub.Req;
import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Accounts: login, registration (a referral code credits its owner), token refresh, logout (which also closes
 * the token's socket and takes a driver offline), the profile,
 * the password, the passenger/driver mode, the contact details and content pages of the seed data, the referral
 * programme (withdrawn into a coupon), the unread notification count, and the server status.
 */
final class AccountRoutes {
    /** What the owner of a referral code earns for each account created with it, and the least withdrawal. */
    static final double REFERRAL_REWARD = 0.5, MIN_WITHDRAW = 1.0;
    private static final Random RANDOM = new Random();

    private AccountRoutes() {}

    static void register(StubServer s) {
        s.open("POST", "auth/v2/login", AccountRoutes::login);
        s.open("POST", "auth/v2/register", AccountRoutes::registerUser);
        s.open("POST", "auth/v2/refresh", AccountRoutes::refresh);
        s.post("auth/v2/logout", req -> {
            req.store.logout(req.token);
            req.server.sockets.close(req.token, 4001, "logged out");
            if (req.user.get("driver_id") != null) req.user.put("driver_is_online", false);
            return null;
        });
        s.open("GET", "status", req -> status(req.server));
        s.get("profile", req -> Store.publicUser(req.user));
        s.post("profile/update", AccountRoutes::updateProfile);
        s.post("profile/password", AccountRoutes::changePassword);
        s.post("profile/mode", AccountRoutes::switchMode);
        s.open("GET", "contact", req -> withoutId(req.store.first("contact", r -> true)));
        s.open("GET", "content/{page}", req -> {
            Map<String, Object> page = req.store.first("content", r -> req.params.get("page").equals(r.get("page")));
            if (page == null) throw new StubServer.Refusal("الصفحة غير موجودة");
            return withoutId(page);
        });
        s.get("referral", req -> referral(req.user));
        s.post("referral/withdraw", AccountRoutes::withdraw);
        s.post("referral/reset", req -> {
            req.user.put("referral_code", newReferralCode(req.store));
            return referral(req.user);
        });
        s.get("notifications/unread-count", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", req.store.where("notifications", n -> req.owns(n, "user_id")
                    && !Boolean.TRUE.equals(n.get("is_read")) && !(n.get("is_read") instanceof Number && Store.toInt(n.get("is_read")) != 0)).size());
            return data;
        });
    }

    /** A token and the user for a matching phone and password. */
    static Object login(Req req) {
        String phone = req.required("phone");
        String password = req.required("password");
        Map<String, Object> user = req.store.first("users", u -> phone.equals(u.get("phone")));
        if (user == null || !password.equals(user.get("password"))) throw new StubServer.Refusal("رقم الهاتف أو كلمة المرور غير صحيحة");
        if (Boolean.TRUE.equals(user.get("is_blocked"))) throw new StubServer.Refusal("الحساب موقوف");
        return session(req.store, user);
    }

    static Map<String, Object> session(Store store, Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", store.login(Store.toInt(user.get("id"))));
        data.put("user", Store.publicUser(user));
        return data;
    }

    /** A new passenger or driver (a driver waits for approval), logged in at once. */
    static Object registerUser(Req req) {
        boolean driver = "driver".equals(req.str("role"));
        Map<String, Object> user = new LinkedHashMap<>();
        for (String field : List.of("full_name", "phone", "password", "gender")) user.put(field, req.required(field));
        if (req.str("password").length() < 8) throw new StubServer.Refusal("كلمة المرور يجب أن تكون 8 أحرف على الأقل");
        if (req.store.first("users", u -> req.str("phone").equals(u.get("phone"))) != null) {
            throw new StubServer.Refusal("رقم الهاتف مسجل مسبقاً");
        }
        String code = req.str("referral_code");
        Map<String, Object> referrer = code.isEmpty() ? null
                : req.store.first("users", u -> code.equalsIgnoreCase(String.valueOf(u.get("referral_code"))));
        if (!code.isEmpty() && referrer == null) throw new StubServer.Refusal("رمز الدعوة غير صحيح");
        if (driver) {
            for (String field : List.of("plate_number", "vehicle_brand", "vehicle_model", "license_number")) user.put(field, req.required(field));
            for (String field : List.of("plate_code", "registration_number", "vehicle_color", "vehicle_year", "engine_type", "vehicle_type", "ride_modes")) {
                user.put(field, req.body().get(field));
            }
            int driverId = 1;
            for (Map<String, Object> u : req.store.table("users")) driverId = Math.max(driverId, Store.toInt(u.get("driver_id")) + 1);
            user.put("driver_id", driverId);
            user.put("driver_rating_avg", null);
            user.put("driver_rating_count", 0);
            user.put("driver_balance", 0.0);
            user.put("driver_is_suspended", false);
            user.put("driver_is_approved", false);
            user.put("driver_is_online", false);
            user.put("driver_is_busy", false);
        }
        user.put("role", driver ? "driver" : "passenger");
        user.put("current_mode", driver ? "driver" : "passenger");
        user.put("email", req.str("email"));
        user.put("home_region", req.str("home_region"));
        user.put("work_region", req.str("work_region"));
        user.put("is_blocked", false);
        user.put("wallet_balance", 0.0);
        user.put("referral_code", newReferralCode(req.store));
        user.put("referral_count", 0);
        user.put("referral_earnings", 0.0);
        if (referrer != null) {
            user.put("referred_by", referrer.get("id"));
            referrer.put("referral_count", Store.toInt(referrer.get("referral_count")) + 1);
            referrer.put("referral_earnings", earnings(referrer) + REFERRAL_REWARD);
        }
        return session(req.store, req.store.insert("users", user));
    }

    /** A fresh token for a token that still works; the old one stops working. */
    static Object refresh(Req req) {
        if (req.user == null) throw new StubServer.Refusal(401, "unauthorized");
        req.store.logout(req.token);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", req.store.login(req.userId()));
        return data;
    }

    static Object updateProfile(Req req) {
        String name = req.str("full_name"), email = req.str("email");
        if (req.body().containsKey("full_name") && name.length() < 3) throw new StubServer.Refusal("الاسم قصير جداً");
        if (req.body().containsKey("email") && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.Refusal("البريد الإلكتروني غير صالح");
        if (req.body().containsKey("full_name")) req.user.put("full_name", name);
        if (req.body().containsKey("email")) req.user.put("email", email);
        return Store.publicUser(req.user);
    }

    static Object changePassword(Req req) {
        if (!req.required("current_password").equals(req.user.get("password"))) throw new StubServer.Refusal("كلمة المرور الحالية غير صحيحة");
        String password = req.required("new_password");
        if (password.length() < 8) throw new StubServer.Refusal("كلمة المرور يجب أن تكون 8 أحرف على الأقل");
        req.user.put("password", password);
        return null;
    }

    /** Passenger mode is open to everyone; driver mode only to an approved driver who is not suspended. */
    static Object switchMode(Req req) {
        String mode = req.required("mode");
        if (!mode.equals("passenger") && !mode.equals("driver")) throw new StubServer.Refusal("وضع غير معروف");
        if (mode.equals("driver")) {
            if (!req.isDriver()) throw new StubServer.Refusal("سجّل ككابتن أولاً للتبديل إلى وضع الكابتن");
            if (!Boolean.TRUE.equals(req.user.get("driver_is_approved"))) throw new StubServer.Refusal("حساب الكابتن بانتظار الموافقة");
            if (Boolean.TRUE.equals(req.user.get("driver_is_suspended"))) throw new StubServer.Refusal("حساب الكابتن موقوف");
        } else {
            req.user.put("driver_is_online", false);
        }
        req.user.put("current_mode", mode);
        return Store.publicUser(req.user);
    }

    static Map<String, Object> referral(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", user.get("referral_code"));
        data.put("count", Store.toInt(user.get("referral_count")));
        data.put("earnings", earnings(user));
        data.put("reward", REFERRAL_REWARD);
        data.put("min_withdraw", MIN_WITHDRAW);
        return data;
    }

    /** The referral earnings become a coupon of that amount for the user, valid for 30 days. */
    static Object withdraw(Req req) {
        double amount = earnings(req.user);
        if (amount < MIN_WITHDRAW) throw new StubServer.Refusal(String.format("الحد الأدنى للسحب %.3f دينار", MIN_WITHDRAW));
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("code", "REF" + (100000 + RANDOM.nextInt(900000)));
        coupon.put("value", amount);
        coupon.put("status", "valid");
        coupon.put("valid_until", LocalDate.now().plusDays(30).toString());
        coupon.put("user_id", req.userId());
        coupon.put("used_by", null);
        req.store.insert("coupons", coupon);
        req.user.put("referral_earnings", 0.0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coupon_code", coupon.get("code"));
        data.put("amount", amount);
        return data;
    }

    static double earnings(Map<String, Object> user) {
        Double v = Store.toDouble(user.get("referral_earnings"));
        return v == null ? 0 : v;
    }

    static String newReferralCode(Store store) {
        while (true) {
            String code = "RV" + (1000 + RANDOM.nextInt(9000));
            if (store.first("users", u -> code.equals(u.get("referral_code"))) == null) return code;
        }
    }

    static Map<String, Object> withoutId(Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        copy.remove("id");
        return copy;
    }

    static Map<String, Object> status(StubServer server) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("maintenance", server.maintenance);
        return data;
    }
}
