package com.ralvitec.stub.routes;

import com.ralvitec.stub.Req;
import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Accounts: login, and the server status. */
final class AccountRoutes {
    private AccountRoutes() {}

    static void register(StubServer s) {
        s.open("POST", "auth/v2/login", AccountRoutes::login);
        s.open("GET", "status", req -> status(req.server));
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
        data.put("token", store.login(Store.i(user.get("id"))));
        data.put("user", Store.publicUser(user));
        return data;
    }

    static Map<String, Object> status(StubServer server) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("maintenance", server.maintenance);
        return data;
    }
}
