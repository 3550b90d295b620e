// Stand-in for the app's backend: the endpoints of the SIM jobs, answered from StubState.
// api/v1/Sim/SimService takes a new-number (PRT 6) or replacement (PRT 5) order, checks its fields and
// images, charges the offer's price and records the order as a pending operation; api/PayOffer
// getRepetOpre (company 9, ac 6, ac_type 12) answers a recorded order's data for the repeat.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

final class SimEndpoints {
    /** The body keys each order kind must carry (PRT 6 new number, PRT 5 replacement). */
    private static final String[] NEW_FIELDS = {"uim", "first_name", "second_name", "third_name", "last_name",
            "id_num", "id_type", "nationality", "birth_date", "id_release_date", "id_release_place", "contract_id"};
    private static final String[] REPLACE_FIELDS = {"uim", "full_name", "NUM", "id_num"};

    /** What the app's form fields are called in a repeat answer (RepetOpre), by the order's body key. */
    private static final String[][] REPEAT_KEYS = {{"first_name", "opfristname"}, {"second_name", "opfathername"},
            {"third_name", "opgrandneme"}, {"last_name", "opnickname"}, {"agent_name", "agentname"},
            {"personal_id", "personalid"}, {"id_num", "opidnum"}, {"birth_date", "opbrithdate"},
            {"id_release_date", "opreleasedate"}, {"address", "opaddress"}, {"birth_place", "opbrithplace"},
            {"place", "opplace"}, {"id_release_place", "opreleaseplace"}, {"uim", "opuim"},
            {"contract_id", "opcontract"}, {"note", "opnote"}, {"nationality", "opnationality"},
            {"id_type", "opidtype"}, {"gender", "gender"}, {"full_name", "oppaysubname"}};

    private SimEndpoints() {
    }

    static void register(StubServer server, StubState state) {
        server.route("POST", "api/v1/Sim/SimService", true, r -> simService(r, state));
        server.route("POST", "api/PayOffer", true, r -> repeatInfo(r, state));
    }

    /** POST api/v1/Sim/SimService: ResponseBase; RC 1 with the new balance once the order is recorded. */
    private static StubServer.Reply simService(StubServer.Request r, StubState state) {
        JsonObject b = r.json();
        int kind = StubServer.intOf(b, "PRT");
        if (kind != 5 && kind != 6) return StubServer.ok(StubServer.base(0, "نوع الطلب غير معروف"));
        for (String key : kind == 6 ? NEW_FIELDS : REPLACE_FIELDS)
            if (text(b, key).isEmpty()) return StubServer.ok(StubServer.base(0, "بيانات الطلب ناقصة: " + key));
        String bad = image(b, "id_img", "صورة البطاقة");
        if (bad == null && kind == 6) bad = image(b, "contract_img", "صورة العقد");
        if (bad != null) return StubServer.ok(StubServer.base(0, bad));
        JsonObject offer = offer(state, text(b, "OFFER_ID"));
        if (offer == null) return StubServer.ok(StubServer.base(0, "العرض غير متوفر"));
        double price = price(state, offer, r.user);
        if (!state.charge(r.user, price)) return StubServer.ok(StubServer.base(0, "الرصيد غير كاف لإتمام الطلب"));

        JsonObject op = new JsonObject();
        op.addProperty("type", kind == 6 ? "sim_new" : "sim_replace");
        op.addProperty("opcatID", kind == 6 ? "13" : "14");
        op.addProperty("number", kind == 6 ? text(b, "uim") : text(b, "NUM"));
        op.addProperty("amount", price);
        op.addProperty("offer", text(b, "OFFER_ID"));
        op.addProperty("offer_no", offer.get("Id").getAsInt());
        op.addProperty("offer_name", offer.get("Product_Name").getAsString());
        op.addProperty("provider", StubServer.intOf(b, "CMP"));
        op.addProperty("product_type", kind);
        op.addProperty("transid", text(b, "TRANID"));
        JsonObject order = new JsonObject();
        for (String[] k : REPEAT_KEYS) if (b.has(k[0]) && !b.get(k[0]).isJsonNull()) order.add(k[0], b.get(k[0]));
        op.add("order", order);
        state.recordOperation(r.user, op);
        JsonObject o = StubServer.base(1, "تم إستلام الطلب وهو قيد التنفيذ");
        o.addProperty("BAL", state.balance(r.user));
        return StubServer.ok(o);
    }

    /** api/PayOffer {company 9, ac 6, ac_type 12, optypeid, opcatid, offer_id}: HelpPropTwo&lt;List&lt;RepetOpre&gt;&gt;. */
    private static StubServer.Reply repeatInfo(StubServer.Request r, StubState state) {
        JsonObject b = r.json();
        if (StubServer.intOf(b, "company") != 9 || StubServer.intOf(b, "ac") != 6 || StubServer.intOf(b, "ac_type") != 12) return null;
        JsonObject found = null;
        synchronized (state) {
            for (JsonElement e : state.operations()) {
                JsonObject op = e.getAsJsonObject();
                if (StubServer.intOf(op, "userid") != StubServer.intOf(r.user, "userid")) continue;
                if (text(op, "id").equals(text(b, "optypeid"))
                        || found == null && text(op, "opcatID").equals(text(b, "opcatid")) && text(op, "offer").equals(text(b, "offer_id")))
                    found = op;
            }
        }
        if (found == null) return StubServer.ok(StubServer.propTwo(0, "لا توجد بيانات لهذه العملية", null));
        JsonObject rep = new JsonObject();
        JsonObject order = found.has("order") ? found.getAsJsonObject("order") : new JsonObject();
        for (String[] k : REPEAT_KEYS) if (order.has(k[0])) rep.add(k[1], order.get(k[0]));
        rep.addProperty("opid", text(found, "id"));
        rep.addProperty("opcatID", text(found, "opcatID"));
        rep.addProperty("optypeid", text(found, "id"));
        rep.addProperty("offer_id", text(found, "offer"));
        rep.addProperty("Id_Offer_Id", StubServer.intOf(found, "offer_no"));
        rep.addProperty("oppaynum", text(found, "number"));
        rep.addProperty("oppayamount", StubServer.money(found.get("amount").getAsDouble()));
        rep.addProperty("opdate", text(found, "date"));
        rep.addProperty("ac_flag", StubServer.intOf(found, "ac_flag"));   // the SIM forms' pages are under ac_flag 0
        JsonArray rows = new JsonArray();
        rows.add(rep);
        return StubServer.ok(StubServer.propTwo(1, "", rows));
    }

    /** An error text when the base64 image under key is missing or no readable image, else null. */
    private static String image(JsonObject b, String key, String name) {
        String data = text(b, key);
        if (data.isEmpty()) return "يجب إرفاق " + name;
        try {
            if (ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(data))) != null) return null;
        } catch (Exception e) {
            // not base64 or not an image: refused below
        }
        return name + " غير صالحة";
    }

    private static JsonObject offer(StubState state, String offerId) {
        for (JsonElement e : state.list("offers"))
            if (text(e.getAsJsonObject(), "Offer_Id").equals(offerId)) return e.getAsJsonObject();
        return null;
    }

    /** The offer's price for the caller's price group: units times the group's unit price (id_gr 0 = every group). */
    private static double price(StubState state, JsonObject offer, JsonObject user) {
        for (JsonElement e : state.list("price_services")) {
            JsonObject p = e.getAsJsonObject();
            int g = StubServer.intOf(p, "id_gr");
            if (StubServer.intOf(p, "pay_services_id") == StubServer.intOf(offer, "pay_services_id")
                    && (g == 0 || g == StubServer.intOf(user, "user_grp")))
                return Math.ceil(offer.get("Unit_Count").getAsDouble() * p.get("unit_price").getAsDouble());
        }
        return offer.get("Price").getAsDouble();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
