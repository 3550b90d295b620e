// Stand-in for the app's backend: the endpoints of the report jobs (issue 10: J19-J24), answered from
// StubState's one list of recorded operations (state.operations()). A record's status (pending,
// underway, success, failed, cancelled) goes out as the app's pay codes 9000, 4000, 0000, 1000, 3000;
// records of type "deposit" and "transfer" are account movements, the others operations.
package stubserver;

import static stubserver.StubServer.base;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.propTwo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReportEndpoints {
    private static final Map<String, String> CODES = Map.of("pending", "9000", "underway", "4000",
            "success", "0000", "failed", "1000", "cancelled", "3000");

    private ReportEndpoints() {
    }

    static void register(StubServer server, StubState state) {
        server.route("POST", "api/PayOffer", true, r -> {
            JsonObject b = r.json();
            if (intOf(b, "company") != 9) return null;
            int ac = intOf(b, "ac"), type = intOf(b, "ac_type");
            if (ac == 6 && type == 3) return ok(propTwo(1, "", accounts(state, r.user, b)));
            if (ac == 6 && List.of(1, 2, 7, 8, 9, 10, 11, 13, 14).contains(type)) return ok(propTwo(1, "", opsReport(state, r.user, b, type)));
            if (ac == 5 && type == 3) return cancelByReq(state, r.user, b);
            return null;
        });
        server.route("POST", "api/apk/v1/OpsCancel", true, r -> {
            JsonObject b = r.json();
            String result = cancel(state, r.user, b.has("opid") ? b.get("opid").getAsLong() : 0, null);
            return ok(base(result == null ? 1 : 0, result == null ? "تم إلغاء العملية وإعادة المبلغ" : result));
        });
    }

    /** OfferReq{9, 5, 3, num, transctionid}: HelpPropTwo&lt;StatusSav&gt; with the new balance. */
    private static StubServer.Reply cancelByReq(StubState state, JsonObject user, JsonObject b) {
        String tran = text(b, "transctionid");
        String result = cancel(state, user, tran.matches("\\d+") ? Long.parseLong(tran) : 0, text(b, "num"));
        JsonObject sav = new JsonObject();
        sav.addProperty("balance", state.balance(user));
        sav.addProperty("transctionid", tran);
        return ok(propTwo(result == null ? 1 : 0, result == null ? "تم إلغاء العملية وإعادة المبلغ" : result, sav));
    }

    /** Cancels the caller's pending operation (number checked when given): status cancelled, amount returned. Null, or why not. */
    private static String cancel(StubState state, JsonObject user, long id, String number) {
        synchronized (state) {
            JsonObject op = state.operation(id);
            if (op == null || intOf(op, "userid") != intOf(user, "userid") || (number != null && !number.equals(text(op, "number"))))
                return "العملية غير موجودة";
            if (!"pending".equals(text(op, "status"))) return "لا يمكن إلغاء العملية بعد تنفيذها";
            op.addProperty("status", "cancelled");
            state.credit(user, op.get("amount").getAsDouble());
            return null;
        }
    }

    /** The caller's operations in the body's dates, as OpsRep rows; ac_type picks which and whether summed. */
    private static JsonArray opsReport(StubState state, JsonObject user, JsonObject b, int type) {
        List<String> providers = text(b, "provider").isEmpty() ? List.of() : List.of(text(b, "provider").split(","));
        List<String> codes = filter(b);
        JsonArray rows = new JsonArray();
        Map<String, JsonObject> sums = new LinkedHashMap<>();
        synchronized (state) {
            for (JsonElement e : state.operations()) {
                JsonObject op = e.getAsJsonObject();
                if (!mine(op, user, b) || isMovement(op)) continue;
                boolean card = "ChargingCard".equals(text(op, "provider"));
                // ac_type 9 asks for the providers named; 7 names "Charging", every charge
                if (type == 9 && !providers.contains(text(op, "provider"))) continue;
                if ((type == 10 || type == 11) != card) continue;
                if ((type == 2 || type == 14) && intOf(op, "deported") != 1) continue;
                JsonObject row = opsRow(state, op);
                if (!codes.isEmpty() && !codes.contains(row.get("payopcode").getAsString())) continue;
                if (type != 13 && type != 14) {
                    rows.add(row);
                    continue;
                }
                JsonObject sum = sums.computeIfAbsent(text(op, "offer") + "/" + row.get("payopcode").getAsString(), k -> row);
                if (sum != row) {
                    sum.addProperty("counts", intOf(sum, "counts") + 1);
                    sum.addProperty("oppayamount", sum.get("oppayamount").getAsDouble() + row.get("oppayamount").getAsDouble());
                    sum.addProperty("opboundamount", sum.get("opboundamount").getAsDouble() + row.get("opboundamount").getAsDouble());
                }
            }
        }
        sums.values().forEach(rows::add);
        return rows;
    }

    /** One recorded operation as an OpsRep row, named from the offer and its pay service. */
    static JsonObject opsRow(StubState state, JsonObject op) {
        JsonObject offer = find(state.list("offers"), "Offer_Id", text(op, "offer"));
        JsonObject service = find(state.list("pay_services"), "pay_services_id", offer == null ? "" : text(offer, "pay_services_id"));
        JsonObject row = new JsonObject();
        row.addProperty("opid", op.get("id").getAsLong());
        row.addProperty("optypeid", text(op, "id"));
        row.addProperty("optranstyped", text(op, "type"));
        row.addProperty("oppaynum", text(op, "number"));
        row.addProperty("oppayamount", op.get("amount").getAsDouble());
        row.addProperty("opboundamount", op.has("units") ? op.get("units").getAsDouble() : op.get("amount").getAsDouble());
        row.addProperty("opdate", text(op, "date"));
        row.addProperty("payopcode", CODES.getOrDefault(text(op, "status"), "9000"));
        row.addProperty("Provider", text(op, "provider"));
        row.addProperty("Offer_Id", text(op, "offer"));
        row.addProperty("notes", text(op, "note"));
        row.addProperty("counts", 1);
        row.addProperty("type_pay", 1);
        row.addProperty("SerialNumber", text(op, "serial"));
        row.addProperty("Product_Type", "ChargingCard".equals(text(op, "provider")) ? 8 : 1);
        if (offer != null) row.addProperty("Product_Name", text(offer, "Product_Name"));
        if (service != null) {
            row.addProperty("nameAr", text(service, "service_name"));
            row.addProperty("Company", intOf(service, "company_id"));
            row.addProperty("img", text(service, "img"));
        }
        return row;
    }

    /** The caller's deposits and transfers (either way) in the body's dates as AccountsRep rows, filtered by movement type. */
    private static JsonArray accounts(StubState state, JsonObject user, JsonObject b) {
        List<String> types = filter(b);
        JsonArray rows = new JsonArray();
        synchronized (state) {
            for (JsonElement e : state.operations()) {
                JsonObject op = e.getAsJsonObject();
                boolean toMe = "transfer".equals(text(op, "type")) && text(op, "number").equalsIgnoreCase(text(user, "userlogname"));
                if (!isMovement(op) || !(toMe || mine(op, user, b)) || !inDates(op, b)) continue;
                if (!types.isEmpty() && !types.contains(text(op, "type"))) continue;
                boolean credit = toMe || "deposit".equals(text(op, "type"));
                JsonObject from = find(state.list("users"), "userid", text(op, "userid"));
                JsonObject row = new JsonObject();
                row.addProperty("acountid", text(op, "id"));
                row.addProperty("acountdate", text(op, "date"));
                row.addProperty("acountcredit", credit ? op.get("amount").getAsDouble() : 0);
                row.addProperty("acountdebit", credit ? 0 : op.get("amount").getAsDouble());
                row.addProperty("reftype", "deposit".equals(text(op, "type")) ? "إيداع" : "تحويل رصيد");
                row.addProperty("deposite_name", text(op, "provider"));
                row.addProperty("deposite_type", "deposit".equals(text(op, "type")) ? 1 : 2);
                row.addProperty("u_from", from == null ? text(op, "provider") : text(from, "userfullname"));
                row.addProperty("u_to", "deposit".equals(text(op, "type")) ? text(user, "userfullname") : text(op, "number"));
                row.addProperty("acountnote", text(op, "note"));
                row.addProperty("acount_status", "cancelled".equals(text(op, "status")) ? "ملغية" : "ناجحة");
                row.addProperty("userbalance", state.balance(user));
                row.addProperty("userfullname", text(user, "userfullname"));
                row.addProperty("userlogname", text(user, "userlogname"));
                rows.add(row);
            }
        }
        return rows;
    }

    static boolean isMovement(JsonObject op) {
        return "deposit".equals(text(op, "type")) || "transfer".equals(text(op, "type"));
    }

    /** The caller's own record within the body's startdate/enddate (yyyy-MM-dd; an absent one leaves that end open). */
    static boolean mine(JsonObject op, JsonObject user, JsonObject b) {
        return intOf(op, "userid") == intOf(user, "userid") && inDates(op, b);
    }

    static boolean inDates(JsonObject op, JsonObject b) {
        String day = text(op, "date").length() >= 10 ? text(op, "date").substring(0, 10) : text(op, "date");
        String from = text(b, "startdate").trim(), to = text(b, "enddate").trim();
        return (from.isEmpty() || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (to.isEmpty() || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
    }

    /** The ticked filters of a body's ac_filter.id_report (empty: no filter). */
    private static List<String> filter(JsonObject b) {
        JsonElement f = b.get("ac_filter");
        if (f == null || !f.isJsonObject() || !f.getAsJsonObject().has("id_report") || !f.getAsJsonObject().get("id_report").isJsonArray()) return List.of();
        return f.getAsJsonObject().getAsJsonArray("id_report").asList().stream().map(JsonElement::getAsString).toList();
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) if (text(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
