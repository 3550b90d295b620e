// Stand-in for the app's backend: the endpoints of the push, token, syncs, workers and location tracking, answered from StubState.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

final class PushEndpoints {
    private PushEndpoints() {
    }

    static void register(StubServer server, StubState state) {
        server.route("POST", "api/apk/v1/OpsStatusHandling", true, r -> opsStatus(state, r));
        server.route("POST", "api/user/v1/SingUp", true, r -> location(state, r));
        server.route("POST", "api/PayOffer", true, r -> record(state, r));
        for (String path : state.object("push_images").keySet())
            server.route("GET", path, false, r -> image(state, path));
    }

    /** GET one of the images pushes point at (the state's "push_images": path -> base64 PNG). */
    private static StubServer.Reply image(StubState state, String path) {
        JsonElement png = state.object("push_images").get(path);
        if (png == null) return StubServer.message(404, "No such resource.");
        return new StubServer.Reply(200, null, Base64.getDecoder().decode(png.getAsString()), "image/png");
    }

    /**
     * POST api/apk/v1/OpsStatusHandling {TRANID, AMT, pay_services_id, NUM}: ResponseBase. The
     * caller's operation with that transctionid is settled: a pending one is done now (RC 1), a
     * done one stays done (RC 1), a failed or cancelled one answers RC 3; unknown or not matching
     * its number, RC 0.
     */
    private static StubServer.Reply opsStatus(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        String tranId = b.has("TRANID") && !b.get("TRANID").isJsonNull() ? b.get("TRANID").getAsString() : "";
        synchronized (state) {
            for (JsonElement e : state.operations()) {
                JsonObject op = e.getAsJsonObject();
                if (!op.has("transctionid") || !op.get("transctionid").getAsString().equals(tranId)
                        || StubServer.intOf(op, "userid") != StubServer.intOf(r.user, "userid")) continue;
                if (!op.has("number") || !op.get("number").getAsString().equals(b.has("NUM") ? b.get("NUM").getAsString() : ""))
                    return StubServer.ok(StubServer.base(0, "بيانات العملية لا تطابق السجل"));
                String status = op.get("status").getAsString();
                if (status.equals("pending")) op.addProperty("status", status = "success");
                return status.equals("success") ? StubServer.ok(StubServer.base(1, "تمت العملية بنجاح"))
                        : StubServer.ok(StubServer.base(3, "العملية مرفوضة"));
            }
        }
        return StubServer.ok(StubServer.base(0, "العملية غير موجودة"));
    }

    /** POST api/user/v1/SingUp with save_type 9 (SingUps): the caller's position from the tracker. */
    private static StubServer.Reply location(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        if (StubServer.intOf(b, "save_type") != 9) return null;
        if (r.user == null) return StubServer.message(401, "Authorization has been denied for this request.");
        synchronized (state) {
            r.user.addProperty("latitude", b.get("latitude").getAsDouble());
            r.user.addProperty("longitude", b.get("longitude").getAsDouble());
            r.user.addProperty("location_date", now());
        }
        return StubServer.ok(StubServer.base(1, "تم حفظ الموقع"));
    }

    /**
     * POST api/PayOffer OfferReq {company 9, ac 5, ac_type 5} (login record) or {9, 2, 1} (a push
     * received, with the device id): kept in the state's "push_records".
     */
    private static StubServer.Reply record(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        int ac = StubServer.intOf(b, "ac"), acType = StubServer.intOf(b, "ac_type");
        if (StubServer.intOf(b, "company") != 9 || !(ac == 5 && acType == 5 || ac == 2 && acType == 1)) return null;
        JsonObject rec = new JsonObject();
        rec.addProperty("type", ac == 5 ? "login" : "notify");
        rec.addProperty("userid", StubServer.intOf(r.user, "userid"));
        if (b.has("transctionid")) rec.add("device", b.get("transctionid"));
        rec.addProperty("date", now());
        synchronized (state) {
            if (!state.seed.has("push_records")) state.seed.add("push_records", new JsonArray());
            state.seed.getAsJsonArray("push_records").add(rec);
        }
        JsonObject sav = new JsonObject();
        sav.addProperty("recode", 1);
        sav.addProperty("redesc", "تم التسجيل");
        return StubServer.ok(StubServer.propTwo(1, "تم التسجيل", sav));
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
