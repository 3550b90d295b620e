// Stand-in for the app's backend: the endpoints of the payment jobs, answered from
// StubState. api/PayOffer bodies with ac 1 (pay, sell, transfer), 2 (query) and 3 (a subscriber's
// packages) are told apart by their keys; the seed's "subscribers" (number, NT, balance, loan_status,
// availcredit, packages) and "bills" (account, name, due) are what queries read and payments change.
// Every payment lowers the caller's balance and is recorded through state.recordOperation; a sale of
// a scratch-card offer (the seed's "cards": offer id -> its stock of number and serial) takes the
// next card onto its operation, and is refused when the stock is used up.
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
import com.google.gson.JsonParser;

import java.time.LocalDate;

final class PaymentEndpoints {
    static final String LOW_BALANCE = "رصيدك غير كافي لإتمام العملية";

    private PaymentEndpoints() {
    }

    static void register(StubServer server, StubState state) {
        server.route("POST", "api/PayOffer", true, r -> {
            JsonObject b = r.json();
            int ac = intOf(b, "ac");
            if (ac < 1 || ac > 3 || ac == 2 && intOf(b, "company") == 9) return null;   // company 9 ac 2: a push receipt
            synchronized (state) {
                if (ac == 3) return packages(state, b);
                if (ac == 2) return query(state, b);
                JsonObject offer = find(state.list("offers"), "Offer_Id", text(b, "offer_id"));
                JsonObject service = offer == null ? null : find(state.list("pay_services"), "pay_services_id", text(offer, "pay_services_id"));
                if (service != null && "TRANSFER".equals(text(service, "service_code"))) return transfer(state, r.user, b);
                return pay(state, r.user, b, offer, service);
            }
        });
        server.route("POST", "api/v1/rep/ShowData", true, r -> "rep_account_my_bal".equals(text(r.json(), "opr")) ? myBalance(state, r.user) : null);
        server.route("POST", "api/apk/v1/GetUserTransferInfo", true, r -> {
            JsonObject to = state.findUser(text(r.json(), "userlogname").trim());
            if (to == null) return ok(base(0, "المستخدم غير موجود"));
            JsonObject d = new JsonObject();
            d.addProperty("name", text(to, "userfullname"));
            JsonObject o = base(1, "");
            o.add("DATA", d);
            return ok(o);
        });
        server.route("POST", "api/SerSet/v1/CheckService", true, r -> checkService(state, r.json()));
    }

    /** ac 2: the number's operator from the PAGENAME prefixes, the subscriber's (or bill's) state, the offer's price and name. */
    private static StubServer.Reply query(StubState state, JsonObject b) {
        String num = text(b, "num");
        JsonObject bill = find(state.list("bills"), "account", num);
        JsonObject offer = find(state.list("offers"), "Offer_Id", text(b, "offer_id"));
        JsonObject sav = new JsonObject();
        if (offer != null) {
            sav.addProperty("price", offer.get("Price").getAsDouble());
            sav.addProperty("pkg_name", text(offer, "Product_Name"));
        }
        if (bill != null) {
            sav.addProperty("balance", bill.get("due").getAsDouble());
            sav.addProperty("price", bill.get("due").getAsDouble());
            sav.addProperty("remaine", text(bill, "name"));
            return ok(propTwo(1, "المبلغ المستحق على " + text(bill, "name") + ": " + StubServer.money(bill.get("due").getAsDouble()), sav));
        }
        JsonObject page = operator(state, num, intOf(b, "company"));
        if (page == null) return ok(propTwo(0, "الرقم غير تابع لهذه الشبكة", null));
        if ("water".equals(text(page, "tag"))) return ok(propTwo(0, "لا توجد فاتورة لهذا الحساب", null));
        JsonObject sub = subscriber(state, num);
        sav.addProperty("mobile_type", text(page, "title"));
        sav.addProperty("NT", intOf(sub, "NT"));
        sav.addProperty("balance", sub.get("balance").getAsDouble());
        sav.addProperty("availcredit", sub.get("availcredit").getAsDouble());
        sav.addProperty("loan_status", intOf(sub, "loan_status"));
        StringBuilder names = new StringBuilder();
        for (JsonElement p : sub.getAsJsonArray("packages")) {
            names.append(names.length() > 0 ? "، " : "").append(text(p.getAsJsonObject(), "offer_name"));
            sav.addProperty("date_off", text(p.getAsJsonObject(), "exp_date"));
        }
        if (names.length() > 0) sav.addProperty("pkg_name", names.toString());
        return ok(propTwo(1, "رصيد الرقم " + num + ": " + StubServer.money(sub.get("balance").getAsDouble()), sav));
    }

    /** ac 3: YmOffersResp, the subscriber's packages (offers_available), the operator's other package offers (offers_new) and ym_info. */
    private static StubServer.Reply packages(StubState state, JsonObject b) {
        String num = text(b, "num");
        if (operator(state, num, intOf(b, "company")) == null) return ok(propTwo(0, "الرقم غير تابع لهذه الشبكة", null));
        JsonObject sub = subscriber(state, num);
        JsonArray available = new JsonArray(), fresh = new JsonArray();
        for (JsonElement p : sub.getAsJsonArray("packages")) {
            JsonObject offer = find(state.list("offers"), "Offer_Id", text(p.getAsJsonObject(), "offer_id"));
            JsonObject row = offer == null ? new JsonObject() : packageRow(offer);
            for (String k : new String[]{"offer_id", "offer_name", "eff_date", "exp_date"}) row.add(k, p.getAsJsonObject().get(k));
            available.add(row);
        }
        for (JsonElement e : state.list("offers")) {
            JsonObject offer = e.getAsJsonObject();
            JsonObject service = find(state.list("pay_services"), "pay_services_id", text(offer, "pay_services_id"));
            if (service == null || intOf(service, "company_id") != intOf(b, "company") || intOf(service, "product_kind") != 2) continue;
            if (find(sub.getAsJsonArray("packages"), "offer_id", text(offer, "Offer_Id")) == null) fresh.add(packageRow(offer));
        }
        JsonObject info = new JsonObject();
        info.addProperty("result_code", "0");
        info.addProperty("number", num);
        info.addProperty("NT", intOf(sub, "NT"));
        info.addProperty("balance", sub.get("balance").getAsDouble());
        info.addProperty("availcredit", sub.get("availcredit").getAsDouble());
        info.addProperty("loan_status", intOf(sub, "loan_status"));
        JsonObject d = new JsonObject();
        d.add("offers_available", available);
        d.add("offers_new", fresh);
        d.add("ym_info", info);
        d.addProperty("internet_type", 1);
        return ok(propTwo(1, "", d));
    }

    private static JsonObject packageRow(JsonObject offer) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", intOf(offer, "Id"));
        row.addProperty("offer_id", text(offer, "Offer_Id"));
        row.addProperty("offer_name", text(offer, "Product_Name"));
        row.addProperty("amount", offer.get("Price").getAsDouble());
        row.addProperty("price_unite", offer.get("Unit_Count").getAsDouble());
        row.addProperty("loan", offer.get("Price_Solfa").getAsDouble());
        row.addProperty("note", text(offer, "Note"));
        for (String k : new String[]{"pkg_call", "pkg_sms", "pkg_time", "pkg_net"}) if (offer.has(k)) row.add(k, offer.get(k));
        return row;
    }

    /** ac 1: charges the caller the body's amount, changes the subscriber's packages or balance or the bill, records the operation. */
    private static StubServer.Reply pay(StubState state, JsonObject user, JsonObject b, JsonObject offer, JsonObject service) {
        String num = text(b, "num");
        double amount = number(b, "amount");
        if (amount <= 0 && intOf(b, "ac_type") == 0) amount = number(b, "amount_final");
        if (offer == null) return ok(propTwo(0, "العرض غير موجود", null));
        JsonArray stock = state.object("cards").getAsJsonArray(text(offer, "Offer_Id"));   // a scratch-card offer: its unsold cards
        if (stock != null && stock.isEmpty()) return ok(propTwo(0, "نفد مخزون " + text(offer, "Product_Name"), sav(state, user, b)));
        if (amount > 0 && !state.charge(user, amount)) return ok(propTwo(0, LOW_BALANCE, sav(state, user, b)));
        JsonObject bill = find(state.list("bills"), "account", num);
        if (bill != null) {
            bill.addProperty("due", Math.max(0, bill.get("due").getAsDouble() - number(b, "amount_final")));
        } else if (intOf(service, "product_kind") == 2 && offer.has("validity_days") && operator(state, num, intOf(b, "company")) != null) {   // a package: an offer with a validity
            JsonArray pkgs = subscriber(state, num).getAsJsonArray("packages");
            for (JsonElement gone : b.has("offer_remove") && b.get("offer_remove").isJsonArray() ? b.getAsJsonArray("offer_remove") : new JsonArray())
                pkgs.remove(find(pkgs, "offer_id", gone.getAsString()));
            pkgs.remove(find(pkgs, "offer_id", text(offer, "Offer_Id")));
            if (intOf(b, "ac_type") != 3) {
                JsonObject p = new JsonObject();
                p.addProperty("offer_id", text(offer, "Offer_Id"));
                p.addProperty("offer_name", text(offer, "Product_Name"));
                p.addProperty("eff_date", LocalDate.now().toString());
                p.addProperty("exp_date", LocalDate.now().plusDays(intOf(offer, "validity_days")).toString());
                pkgs.add(p);
            }
        } else if (intOf(service, "product_kind") == 1 && operator(state, num, intOf(b, "company")) != null) {
            JsonObject sub = subscriber(state, num);
            sub.addProperty("balance", sub.get("balance").getAsDouble() + number(b, "amount_final"));
        }
        JsonObject op = new JsonObject();
        op.addProperty("type", "ChargingCard".equals(text(service, "service_code")) ? "card" : "pay");
        op.addProperty("number", num);
        op.addProperty("amount", amount);
        op.addProperty("units", number(b, "amount_final"));
        op.addProperty("offer", text(offer, "Offer_Id"));
        op.addProperty("provider", text(service, "service_code"));
        if ("MANUAL".equals(text(service, "service_code"))) op.addProperty("opcatID", "12");   // a manual send: its repeat opens ManualSendFragment
        op.addProperty("transctionid", text(b, "transctionid"));
        op.addProperty("ac_type", intOf(b, "ac_type"));
        op.addProperty("note", text(b, "subname"));
        if (b.has("PLY_ID")) op.addProperty("player", text(b, "PLY_ID"));
        if (b.has("ZN_ID")) op.addProperty("zone", text(b, "ZN_ID"));
        if (stock != null) {   // the sale takes the next card of the stock
            JsonObject card = stock.remove(0).getAsJsonObject();
            op.addProperty("card", text(card, "number"));
            op.addProperty("serial", text(card, "serial"));
        }
        state.recordOperation(user, op);
        return ok(propTwo(1, "تمت العملية بنجاح: " + text(offer, "Product_Name") + " للرقم " + num + " بمبلغ " + StubServer.money(amount), sav(state, user, b)));
    }

    /** ac 1 on the transfer service: moves the amount from the caller to the user named by num. */
    private static StubServer.Reply transfer(StubState state, JsonObject user, JsonObject b) {
        JsonObject to = state.findUser(text(b, "num"));
        double amount = number(b, "amount");
        if (to == null) return ok(propTwo(0, "المستخدم غير موجود", null));
        if (to == user) return ok(propTwo(0, "لا يمكن التحويل إلى نفس الحساب", null));
        if (!state.charge(user, amount)) return ok(propTwo(0, LOW_BALANCE, sav(state, user, b)));
        state.credit(to, amount);
        JsonObject op = new JsonObject();
        op.addProperty("type", "transfer");
        op.addProperty("number", text(to, "userlogname"));
        op.addProperty("amount", amount);
        op.addProperty("offer", text(b, "offer_id"));
        op.addProperty("provider", "");
        op.addProperty("note", text(b, "NTE"));
        op.addProperty("transctionid", text(b, "transctionid"));
        op.addProperty("status", "success");
        state.recordOperation(user, op);
        return ok(propTwo(1, "تم تحويل " + StubServer.money(amount) + " إلى " + text(to, "userfullname"), sav(state, user, b)));
    }

    private static JsonObject sav(StubState state, JsonObject user, JsonObject b) {
        JsonObject sav = new JsonObject();
        sav.addProperty("rebalance", state.balance(user));
        sav.addProperty("transctionid", text(b, "transctionid"));
        return sav;
    }

    /** ShowData rep_account_my_bal: the caller's credits (deposits, transfers in), debits (transfers out), sales and balance. */
    private static StubServer.Reply myBalance(StubState state, JsonObject user) {
        double credit = 0, debit = 0, sales = 0;
        synchronized (state) {
            for (JsonElement e : state.operations()) {
                JsonObject op = e.getAsJsonObject();
                String type = text(op, "type");
                boolean mine = intOf(op, "userid") == intOf(user, "userid");
                if ("cancelled".equals(text(op, "status")) || "failed".equals(text(op, "status"))) continue;
                double amount = op.get("amount").getAsDouble();
                if ("transfer".equals(type) && text(op, "number").equalsIgnoreCase(text(user, "userlogname"))) credit += amount;
                else if (!mine) continue;
                else if ("deposit".equals(type)) credit += amount;
                else if ("transfer".equals(type)) debit += amount;
                else sales += amount;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("credit", credit);
        d.addProperty("debit", debit);
        d.addProperty("sales", sales);
        d.addProperty("BAL", state.balance(user));
        JsonObject o = base(1, "");
        o.add("DATA", d);
        return ok(o);
    }

    /** CheckService {AC, CMP, PRT, OFFER_ID, id_time}: whether the offer's service is active for that company. */
    private static StubServer.Reply checkService(StubState state, JsonObject b) {
        JsonObject offer = find(state.list("offers"), "Offer_Id", text(b, "OFFER_ID"));
        JsonObject service = offer == null ? null : find(state.list("pay_services"), "pay_services_id", text(offer, "pay_services_id"));
        if (service == null) return ok(base(0, "الخدمة غير موجودة"));
        if (intOf(service, "is_status_active") != 1 || intOf(offer, "IsActive") != 1) return ok(base(0, "الخدمة " + text(service, "service_name") + " متوقفة حاليا"));
        return ok(base(1, "الخدمة " + text(service, "service_name") + " تعمل"));
    }

    /** The PAGENAME page whose prefixes (SW, '#'-separated) start the number, of the company when one is given. */
    private static JsonObject operator(StubState state, String num, int company) {
        for (JsonElement row : state.list("home_icons")) {
            if (!"PAGENAME".equals(text(row.getAsJsonObject(), "code_id"))) continue;
            for (JsonElement e : row.getAsJsonObject().getAsJsonArray("value")) {
                JsonObject page = e.getAsJsonObject();
                if (company > 0 && intOf(page, "CMP") != company || text(page, "SW").isEmpty()) continue;
                for (String sw : text(page, "SW").split("#"))
                    if (num.startsWith(sw) && (intOf(page, "num_length") == 0 || num.length() == intOf(page, "num_length"))) return page;
            }
        }
        return null;
    }

    /** The seeded subscriber of the number, or a new one with nothing on it (kept, so what a payment adds the next query sees). */
    private static JsonObject subscriber(StubState state, String num) {
        JsonObject sub = find(state.list("subscribers"), "number", num);
        if (sub != null) return sub;
        sub = JsonParser.parseString("{\"NT\":1,\"balance\":0,\"availcredit\":0,\"loan_status\":0,\"packages\":[]}").getAsJsonObject();
        sub.addProperty("number", num);
        if (!state.seed.has("subscribers")) state.seed.add("subscribers", new JsonArray());
        state.seed.getAsJsonArray("subscribers").add(sub);
        return sub;
    }



    private static double number(JsonObject o, String key) {
        String t = text(o, key).trim();
        return t.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(t) : 0;
    }
}
