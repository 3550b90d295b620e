// Stand-in for the app's backend: the endpoints of the report jobs, answered from
// StubState's one list of recorded operations (state.operations()). A record's status (pending,
// underway, success, failed, cancelled) goes out as the app's pay codes 9000, 4000, 0000, 1000, 3000;
// records of type "deposit" and "transfer" are account movements, the others operations.
package stubserver;

import static stubserver.StubServer.base;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.propTwo;
import static stubserver.StubServer.text;
import static stubserver.StubServer.find;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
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
            if (ac == 6 && type == 3) return ok(rows(accounts(state, r.user, b)));
            if (ac == 6 && List.of(1, 2, 7, 8, 9, 10, 11, 13, 14).contains(type)) return ok(rows(opsReport(state, r.user, b, type)));
            if (ac == 5 && type == 3) return cancelByReq(state, r.user, b);
            return null;
        });
        server.route("POST", "api/apk/v1/OpsCancel", true, r -> {
            JsonObject b = r.json();
            String result = cancel(state, r.user, b.has("opid") ? b.get("opid").getAsLong() : 0, null);
            return ok(base(result == null ? 1 : 0, result == null ? "تم إلغاء العملية وإعادة المبلغ" : result));
        });
        server.route("POST", "api/v1/rep/ShowData", true, r -> {
            JsonObject b = r.json();
            String opr = text(b, "opr");
            if (!OPRS.contains(opr)) return null;   // rep_account_my_bal is the balance job's
            JsonArray all = newRows(state, r.user, opr, b.has("Data") && b.get("Data").isJsonObject() ? b.getAsJsonObject("Data") : new JsonObject());
            int start = intOf(b, "start"), length = intOf(b, "length") > 0 ? intOf(b, "length") : all.size();
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(all.size(), start + length); i++) page.add(all.get(i));
            JsonObject o = base(1, all.size() == 0 ? "لا توجد بيانات" : "");
            o.addProperty("draw", intOf(b, "draw"));
            o.addProperty("count", page.size());
            o.addProperty("recordsTotal", all.size());
            o.addProperty("recordsFiltered", all.size());
            o.add("DATA", page);
            return ok(o);
        });
        server.route("POST", "api/v1/rep/ExpData", true, r -> {
            JsonObject b = r.json();
            String opr = text(b, "opr");
            if (!OPRS.contains(opr)) return ok(base(0, "تقرير غير معروف"));
            JsonArray rows = newRows(state, r.user, opr, b);
            if (rows.size() == 0) return ok(base(0, "لا توجد بيانات للتصدير"));
            String name;
            synchronized (state) {
                if (!state.seed.has("exported_files")) state.seed.add("exported_files", new JsonObject());
                JsonObject files = state.seed.getAsJsonObject("exported_files");
                name = opr + "_" + (files.size() + 1) + ".xlsx";
                files.addProperty(name, Base64.getEncoder().encodeToString(xlsx(rows)));
            }
            JsonObject d = new JsonObject();
            d.addProperty("url", server.baseUrl() + "api/v1/rep/ExpFile?name=" + name);
            d.addProperty("req_time", 0);
            JsonObject o = base(1, "تم تجهيز الملف");
            o.add("DATA", d);
            return ok(o);
        });
        server.route("GET", "api/v1/rep/ExpFile", false, r -> {
            JsonElement file;
            synchronized (state) {
                file = state.object("exported_files").get(r.query.getOrDefault("name", ""));
            }
            return file == null ? StubServer.message(404, "No such file.")
                    : new StubServer.Reply(200, null, Base64.getDecoder().decode(file.getAsString()), XLSX);
        });
    }

    private static final List<String> OPRS = List.of("all_trans_api", "all_trans_total_api", "all_trans_total_api_by_ser_user",
            "all_trans_total_api_by_agent", "all_trans_total_api_by_ser", "rep_account_deposit", "rep_account_transfer",
            "rep_account_credit_old", "rep_all_api_opd");
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    /**
     * The rows of a ShowData report: the caller's records and those of the users whose agent the
     * caller is, filtered as Data asks (date_from/date_to, num, userlogname, ref_id, the services,
     * pay codes, users, agents and statuses chosen, is_deported). all_trans_api gives OpsRepNew rows,
     * the total reports one row per service (per user and service, per agent), the account reports
     * AccountsRepNew rows (deposits; transfers either way), rep_all_api_opd the SIM orders.
     */
    private static JsonArray newRows(StubState state, JsonObject user, String opr, JsonObject f) {
        JsonArray rows = new JsonArray();
        Map<String, JsonObject> sums = new LinkedHashMap<>();
        boolean accounts = opr.startsWith("rep_account");
        synchronized (state) {
            List<JsonElement> newestFirst = new ArrayList<>(state.operations().asList());
            java.util.Collections.reverse(newestFirst);
            for (JsonElement e : newestFirst) {
                JsonObject op = e.getAsJsonObject();
                JsonObject owner = find(state.list("users"), "userid", text(op, "userid"));
                boolean toMe = "transfer".equals(text(op, "type")) && text(op, "number").equalsIgnoreCase(text(user, "userlogname"));
                if (owner == null || !(toMe || intOf(op, "userid") == intOf(user, "userid") || intOf(owner, "agentid") == intOf(user, "userid"))) continue;
                if (accounts != isMovement(op) || (opr.equals("rep_all_api_opd") != "sim".equals(text(op, "type")))) continue;
                if (accounts && !text(op, "type").equals(opr.equals("rep_account_transfer") ? "transfer" : "deposit")) continue;
                JsonObject range = new JsonObject();
                range.addProperty("startdate", text(f, "date_from"));
                range.addProperty("enddate", text(f, "date_to"));
                if (!inDates(op, range) || !text(op, "number").contains(text(f, "num"))
                        || !text(owner, "userlogname").contains(text(f, "userlogname"))
                        || !(text(f, "ref_id").isEmpty() || text(f, "ref_id").equals(text(op, "id")))
                        || (intOf(f, "is_deported") > 0 && intOf(op, "deported") != 1)) continue;
                JsonObject old = opsRow(state, op);
                JsonObject offer = find(state.list("offers"), "Offer_Id", text(op, "offer"));
                String service = old.has("Company") ? text(offer, "pay_services_id") : "0";
                if (!chosen(f, "pay_services_id_ARR", service) || !chosen(f, "pay_code_ARR", text(old, "payopcode"))
                        || !chosen(f, "status_ARR", accounts ? ("cancelled".equals(text(op, "status")) ? "3" : "1") : text(old, "payopcode")) || !chosen(f, "user_id_ARR", text(op, "userid"))
                        || !chosen(f, "agent_id_ARR", text(owner, "agentid"))) continue;
                JsonObject row = new JsonObject();
                if (accounts) {
                    boolean credit = toMe || "deposit".equals(text(op, "type"));
                    row.addProperty("id", op.get("id").getAsInt());
                    row.addProperty("date_time", text(op, "date"));
                    row.addProperty("credit", credit ? op.get("amount").getAsDouble() : 0);
                    row.addProperty("debit", credit ? 0 : op.get("amount").getAsDouble());
                    row.addProperty("deposit_name", text(op, "provider"));
                    row.addProperty("deposit_type", 1);
                    row.addProperty("notes", text(op, "note"));
                    row.addProperty("ref_id", text(op, "id"));
                    row.addProperty("ref_type", "deposit".equals(text(op, "type")) ? "إيداع" : "تحويل رصيد");
                    row.addProperty("status", "cancelled".equals(text(op, "status")) ? 3 : 1);
                    row.addProperty("status_name", "cancelled".equals(text(op, "status")) ? "ملغية" : "ناجحة");
                    JsonObject to = "transfer".equals(text(op, "type")) ? state.findUser(text(op, "number")) : owner;
                    row.addProperty("u_from", "deposit".equals(text(op, "type")) ? text(op, "provider") : text(owner, "userfullname"));
                    row.addProperty("ulog_from", text(owner, "userlogname"));
                    row.addProperty("u_to", to == null ? text(op, "number") : text(to, "userfullname"));
                    row.addProperty("ulog_to", to == null ? text(op, "number") : text(to, "userlogname"));
                    row.addProperty("user_bal", state.balance(user));
                    row.addProperty("userid", intOf(owner, "userid"));
                    row.addProperty("userlogname", text(owner, "userlogname"));
                    row.addProperty("userfullname", text(owner, "userfullname"));
                    rows.add(row);
                    continue;
                }
                row.addProperty("opid", op.get("id").getAsInt());
                row.addProperty("opdate", text(op, "date"));
                row.addProperty("num", text(op, "number"));
                row.addProperty("ref_id", text(op, "id"));
                row.addProperty("pay_amount", op.get("amount").getAsDouble());
                row.addProperty("pay_code", text(old, "payopcode"));
                row.addProperty("pay_code_name", STATUS_NAMES.getOrDefault(text(op, "status"), "قيد المعالجة"));
                row.addProperty("entry_code", text(op, "serial"));
                row.addProperty("bound_amount", offer == null ? 0 : offer.get("Price").getAsDouble());   // the price of one unit
                row.addProperty("bounds", old.get("opboundamount").getAsDouble());
                row.addProperty("is_deported", intOf(op, "deported"));
                row.addProperty("userid", intOf(owner, "userid"));
                row.addProperty("userbalance", state.balance(owner));
                row.addProperty("userlogname", text(owner, "userlogname"));
                row.addProperty("userfullname", text(owner, "userfullname"));
                row.addProperty("Product_Name", text(old, "Product_Name"));
                row.addProperty("Offer_Id", text(op, "offer"));
                row.addProperty("Note", text(op, "note"));
                // type_pay 2: an order held for sending, which the agent may still cancel
                row.addProperty("type_pay", "pending".equals(text(op, "status")) ? 2 : 1);
                row.addProperty("counts", 1);
                row.addProperty("pay_services_id", Integer.parseInt(service.isEmpty() ? "0" : service));
                row.addProperty("service_name", text(old, "nameAr"));
                String key = opr.equals("all_trans_total_api_by_ser_user") ? text(owner, "userid") + "/" + service
                        : opr.equals("all_trans_total_api_by_agent") ? text(owner, "agentid") : service;
                if (!opr.contains("total")) {
                    rows.add(row);
                    continue;
                }
                JsonObject sum = sums.computeIfAbsent(key, k -> row);
                if (sum != row) {
                    sum.addProperty("counts", intOf(sum, "counts") + 1);
                    sum.addProperty("pay_amount", sum.get("pay_amount").getAsDouble() + row.get("pay_amount").getAsDouble());
                    sum.addProperty("bounds", sum.get("bounds").getAsDouble() + row.get("bounds").getAsDouble());
                }
            }
        }
        sums.values().forEach(rows::add);
        return rows;
    }

    private static final Map<String, String> STATUS_NAMES = Map.of("pending", "قيد الانتظار", "underway", "قيد التنفيذ",
            "success", "ناجحة", "failed", "فاشلة", "cancelled", "ملغية");

    /** Whether a Data filter list (absent or empty: everything) holds the value. */
    private static boolean chosen(JsonObject f, String key, String value) {
        if (!f.has(key) || !f.get(key).isJsonArray() || f.getAsJsonArray(key).isEmpty()) return true;
        for (JsonElement e : f.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** The rows as an .xlsx sheet: one header row of the keys, then one row per record. */
    private static byte[] xlsx(JsonArray rows) throws java.io.IOException {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet("report");
            List<String> keys = new ArrayList<>(rows.get(0).getAsJsonObject().keySet());
            Row header = sheet.createRow(0);
            for (int c = 0; c < keys.size(); c++) header.createCell(c).setCellValue(keys.get(c));
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int c = 0; c < keys.size(); c++) row.createCell(c).setCellValue(text(rows.get(r).getAsJsonObject(), keys.get(c)));
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /** A report's rows as HelpPropTwo; status 0: no notice for the screen to show. */
    private static JsonObject rows(JsonArray rows) {
        JsonObject o = propTwo(1, "", rows);
        o.addProperty("status", 0);
        return o;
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
                if (type == 11 && intOf(op, "id") != intOf(b, "opid")) continue;   // 11: the tapped operation's cards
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
        row.addProperty("opofferid", text(op, "offer"));
        if (op.has("opcatID")) row.addProperty("opcatID", text(op, "opcatID"));   // 13/12/14: the form a repeat opens
        row.addProperty("notes", text(op, "note"));
        row.addProperty("counts", 1);
        row.addProperty("type_pay", 1);
        row.addProperty("CartValue", text(op, "card"));   // a sold card's number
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
                row.addProperty("u_from", "deposit".equals(text(op, "type")) || from == null ? text(op, "provider") : text(from, "userfullname"));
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


}
