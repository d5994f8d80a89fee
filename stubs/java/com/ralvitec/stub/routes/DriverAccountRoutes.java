// Part of the stand-in for the app's server (stubs/; see StubServer and README.md).
package com.ralvitec.stub.routes;

import com.ralvitec.stub.Req;
import com.ralvitec.stub.Store;
import com.ralvitec.stub.StubServer;
import com.ralvitec.stub.StubServer.Refusal;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The driver's account: top-up coupons that credit the balance once, earnings by day, week and month from the
 * driver's finished trips with the balance transactions, the driver's trip history, the top-up agents by
 * governorate (seed table {@code agents}), and the verification documents (multipart uploads, one per type, each
 * listed with the url of its photo).
 */
final class DriverAccountRoutes {
    private DriverAccountRoutes() {}

    static void register(StubServer s) {
        s.post("driver/coupons/redeem", DriverAccountRoutes::redeem);
        s.get("driver/earnings", DriverAccountRoutes::earnings);
        s.get("driver/trips/history", req -> Store.newestFirst(finishedTrips(req)));
        s.get("agents", DriverAccountRoutes::agents);
        s.get("driver/documents", req -> {
            DriverRoutes.driver(req);
            return req.store.where("documents", d -> req.owns(d, "user_id"));
        });
        s.post("driver/documents", DriverAccountRoutes::upload);
        s.open("GET", "driver/documents/{id}/image", req -> {
            Map<String, Object> file = req.store.find("document_files", req.intParam("id"));
            if (file == null) throw new Refusal(404, "not found");
            return new MockResponse().setHeader("Content-Type", file.get("type")).setBody(new Buffer().write((byte[]) file.get("bytes")));
        });
    }

    /** A coupon, valid, unexpired and the driver's or anyone's, is added to the balance (its value, an amount) and used up. */
    static Object redeem(Req req) {
        DriverRoutes.driver(req);
        String code = req.required("code");
        Map<String, Object> coupon = req.store.first("coupons", c -> code.equalsIgnoreCase(String.valueOf(c.get("code"))));
        if (coupon == null || !TripRoutes.mayUse(req, coupon)) {
            throw new Refusal("رمز القسيمة غير صحيح");
        }
        if (!"valid".equals(coupon.get("status"))) throw new Refusal("تم استخدام هذه القسيمة من قبل");
        if ("expired".equals(TripRoutes.couponStatus(coupon))) throw new Refusal("انتهت صلاحية القسيمة");
        double amount = Store.toDouble(coupon.get("value"));
        double balance = DriverRoutes.addToBalance(req, amount, "coupon", "شحن بقسيمة " + coupon.get("code"), null);
        coupon.put("status", "used");
        coupon.put("used_by", req.userId());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", balance);
        data.put("credited", amount);
        return data;
    }

    static List<Map<String, Object>> finishedTrips(Req req) {
        DriverRoutes.driver(req);
        return req.store.where("trips", t -> req.owns(t, "driver_id") && Trips.finished(t));
    }

    /** Today, the last seven days and this month, from the ended trips' fares and commissions. */
    static Object earnings(Req req) {
        List<Map<String, Object>> trips = finishedTrips(req);
        String today = LocalDate.now().toString();
        String weekStart = LocalDate.now().minusDays(6).toString();
        String month = today.substring(0, 7);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("today", period(trips, today, today));
        data.put("week", period(trips, weekStart, today));
        data.put("month", period(trips, month + "-01", today));
        data.put("transactions", Store.newestFirst(req.store.where("transactions", t -> req.owns(t, "user_id"))));
        return data;
    }

    static Map<String, Object> period(List<Map<String, Object>> trips, String from, String to) {
        int count = 0;
        double km = 0, gross = 0, commission = 0;
        for (Map<String, Object> t : trips) {
            String day = String.valueOf(t.get("ended_at")).substring(0, 10);
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            count++;
            km += value(t.get("actual_distance_km"));
            gross += value(t.get("actual_fare"));
            commission += value(t.get("commission_amount"));
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("trips_count", count);
        p.put("distance_km", Trips.round3(km));
        p.put("gross", Trips.round3(gross));
        p.put("commission", Trips.round3(commission));
        p.put("net", Trips.round3(gross - commission));
        return p;
    }

    static double value(Object v) {
        Double d = Store.toDouble(v);
        return d == null ? 0 : d;
    }

    /** The agents grouped by governorate, in the order the governorates first appear. */
    static Object agents(Req req) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> a : req.store.table("agents")) {
            Map<String, Object> agent = new LinkedHashMap<>();
            agent.put("name", a.get("name"));
            agent.put("phone", a.get("phone"));
            groups.computeIfAbsent(String.valueOf(a.get("governorate")), g -> new ArrayList<>()).add(agent);
        }
        List<Map<String, Object>> governorates = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("governorate", g.getKey());
            row.put("count", g.getValue().size());
            row.put("agents", g.getValue());
            governorates.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("governorates", governorates);
        return data;
    }

    /**
     * A multipart upload: the "doc_type" field and an image file; a newer photo of a type replaces the older. The
     * photo is kept and served (without a token) at the document's url.
     */
    static Object upload(Req req) throws Exception {
        DriverRoutes.driver(req);
        String type = req.raw.getHeader("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) throw new Refusal("الملف مطلوب");
        String docType = null;
        long size = 0;
        String fileName = null, fileType = null;
        byte[] bytes = null;
        try (MultipartReader reader = new MultipartReader(req.raw.getBody().clone(), type.substring(type.indexOf("boundary=") + 9))) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                Buffer content = new Buffer();
                part.body().readAll(content);
                if (disposition.contains("name=\"doc_type\"")) {
                    docType = content.readUtf8().trim();
                } else if (disposition.contains("filename=") && String.valueOf(part.headers().get("Content-Type")).startsWith("image/")) {
                    size = content.size();
                    bytes = content.readByteArray();
                    fileType = part.headers().get("Content-Type");
                    fileName = disposition.replaceAll(".*filename=\"([^\"]*)\".*", "$1");
                }
            }
        }
        if (docType == null || docType.isEmpty()) throw new Refusal("نوع المستند مطلوب");
        if (size == 0) throw new Refusal("الملف مطلوب");
        String kind = docType;
        req.store.table("documents").removeIf(d -> req.owns(d, "user_id") && kind.equals(d.get("doc_type")));
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("user_id", req.userId());
        doc.put("doc_type", docType);
        doc.put("file_name", fileName);
        doc.put("size", size);
        doc.put("status", "pending");
        doc.put("created_at", Store.now());
        doc = req.store.insert("documents", doc);
        doc.put("url", req.server.baseUrl() + "driver/documents/" + doc.get("id") + "/image");
        req.store.insert("document_files", Map.of("id", doc.get("id"), "type", fileType, "bytes", bytes));
        return doc;
    }
}
