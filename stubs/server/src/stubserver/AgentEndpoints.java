// Stand-in for the app's backend: the endpoints of the agent jobs, answered from StubState.
// A distributor's users are the users whose agentid is the distributor's userid; each may carry
// latitude/longitude and a status (1 active, 2 stopped). Visits go to the state's "visits" list.
package stubserver;

import static stubserver.StubServer.base;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.propTwo;
import static stubserver.StubServer.text;
import static stubserver.StubServer.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class AgentEndpoints {
    private static final String NOT_YOURS = "المستخدم غير تابع لك";

    private AgentEndpoints() {
    }

    static void register(StubServer server, StubState state) {
        // roles the seed part adds to existing users (userlogname -> comma-separated roles)
        for (Map.Entry<String, JsonElement> e : state.object("agent_user_roles").entrySet()) {
            JsonObject u = state.findUser(e.getKey());
            if (u != null) u.addProperty("userroles", u.get("userroles").getAsString() + "," + e.getValue().getAsString());
        }
        server.route("POST", "api/PayOffer", true, r -> payOffer(state, r));
        server.route("POST", "api/user/v1/MyUsersSearch", true, r -> rows(search(state, r.user, r.json(), false)));
        server.route("POST", "api/v1/agent/SearchUserAgent", true, r -> rows(search(state, r.user, r.json(), false)));
        server.route("POST", "api/v1/agent/MyAgentsSearch", true, r -> rows(search(state, r.user, r.json(), true)));
        server.route("POST", "api/v1/agent/GetUserInfoForAgentByUserID", true, r -> userInfo(state, r));
        server.route("POST", "api/v1/agent/ChangeUserStatusForAgent", true, r -> changeStatus(state, r));
        server.route("POST", "api/user/v1/SingUp", true, r -> visit(state, r));
        server.loginCheck((user, form) -> status(user) == 2
                ? StubServer.loginError("2", "تم إيقاف حسابك من قبل الوكيل، راجع وكيلك", "") : null);
    }

    /** api/PayOffer with company 9, ac 6: ac_type 4 users' balances, 15 users for a visit, 16 map users, 17 map filters. */
    private static StubServer.Reply payOffer(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        if (intOf(b, "company") != 9 || intOf(b, "ac") != 6) return null;
        switch (intOf(b, "ac_type")) {
            case 4:
                JsonArray out = new JsonArray();
                synchronized (state) {
                    for (JsonObject u : users(state, r.user)) out.add(balanceRow(state, u));
                }
                return ok(propTwo(1, out.isEmpty() ? "لا يوجد مستخدمين" : "", out));
            case 15:
                return ok(propTwo(1, "", search(state, r.user, b, false)));
            case 16:
                return ok(propTwo(1, "", mapUsers(state, r.user, b.has("ac_filter") ? b.getAsJsonObject("ac_filter") : new JsonObject())));
            case 17:
                return ok(propTwo(1, "", mapInfo(state, r.user)));
            default:
                return null;
        }
    }

    /** The caller's users (their agentid is the caller's userid). */
    private static java.util.List<JsonObject> users(StubState state, JsonObject caller) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        synchronized (state) {
            for (JsonElement e : state.list("users"))
                if (intOf(e.getAsJsonObject(), "agentid") == intOf(caller, "userid")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject ownUser(StubState state, JsonObject caller, int userid) {
        for (JsonObject u : users(state, caller)) if (intOf(u, "userid") == userid) return u;
        return null;
    }

    private static int status(JsonObject u) {
        return u.has("status") ? u.get("status").getAsInt() : 1;
    }


    /** Sums of the user's recorded operations (cancelled and failed ones left out): [deposits and received transfers, sent transfers, payments]. */
    private static double[] sums(StubState state, JsonObject u) {
        double[] s = new double[3];
        for (JsonElement e : state.operations()) {
            JsonObject op = e.getAsJsonObject();
            if (text(op, "status").startsWith("cancel") || text(op, "status").startsWith("fail") || !op.has("amount")) continue;
            double amount = op.get("amount").getAsDouble();
            boolean transfer = "transfer".equals(text(op, "type"));
            if (transfer && text(op, "number").equalsIgnoreCase(text(u, "userlogname"))) s[0] += amount;
            if (intOf(op, "userid") == intOf(u, "userid")) s["deposit".equals(text(op, "type")) ? 0 : transfer ? 1 : 2] += amount;
        }
        return s;
    }

    private static String lastOperation(StubState state, JsonObject u) {
        String last = "";
        for (JsonElement e : state.operations())
            if (intOf(e.getAsJsonObject(), "userid") == intOf(u, "userid")) last = text(e.getAsJsonObject(), "date");
        return last;
    }

    private static String level(JsonObject u) {
        return intOf(u, "boss") == 1 ? "موزع" : "نقطة بيع";
    }

    /** A BalanceforUserAgent row. */
    private static JsonObject balanceRow(StubState state, JsonObject u) {
        double[] s = sums(state, u);
        JsonObject row = new JsonObject();
        row.addProperty("userid", text(u, "userid"));
        row.addProperty("userlogname", text(u, "userlogname"));
        row.addProperty("userfullname", text(u, "userfullname"));
        row.addProperty("opbalance", StubServer.money(state.balance(u)));
        row.addProperty("acountcredit", StubServer.money(s[0]));
        row.addProperty("acountdebit", StubServer.money(s[1]));
        row.addProperty("oppayamount", StubServer.money(s[2]));
        row.addProperty("user_level", level(u));
        row.addProperty("id_user_level", intOf(u, "boss"));
        return row;
    }

    /** UserSearch rows of the caller's users (onlyAgents: those who are distributors) matching "search" by name or number. */
    private static JsonArray search(StubState state, JsonObject caller, JsonObject body, boolean onlyAgents) {
        String q = text(body, "search").trim().toLowerCase();
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (JsonObject u : users(state, caller)) {
                if (onlyAgents && intOf(u, "boss") != 1) continue;
                boolean hit = q.isEmpty();
                for (String key : new String[]{"userlogname", "userfullname", "userphone", "userid"})
                    hit |= text(u, key).toLowerCase().contains(q);
                if (!hit) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userid", intOf(u, "userid"));
                row.addProperty("userlogname", text(u, "userlogname"));
                row.addProperty("userfullname", text(u, "userfullname"));
                row.addProperty("agentid", intOf(u, "agentid"));
                row.addProperty("balance", state.balance(u));
                row.addProperty("boss_name", text(caller, "userfullname"));
                row.addProperty("img_url", text(u, "userimage"));
                row.addProperty("is_checked", 0);
                out.add(row);
            }
        }
        return out;
    }

    /** api/v1/agent/GetUserInfoForAgentByUserID {userid}: HelpRespData&lt;UserInfoForAgent&gt;. */
    private static StubServer.Reply userInfo(StubState state, StubServer.Request r) {
        JsonObject u = ownUser(state, r.user, intOf(r.json(), "userid"));
        if (u == null) return ok(base(0, NOT_YOURS));
        JsonObject d = new JsonObject();
        synchronized (state) {
            double[] s = sums(state, u);
            d.addProperty("userid", intOf(u, "userid"));
            d.addProperty("userlogname", text(u, "userlogname"));
            d.addProperty("full_name", text(u, "userfullname"));
            d.addProperty("isactive", status(u));
            d.addProperty("is_active_name", status(u) == 1 ? "نشط" : "موقوف");
            d.addProperty("date_of_join", text(u, "date_of_join"));
            d.addProperty("last_log_in", text(u, "date_log"));
            d.addProperty("last_ops", lastOperation(state, u));
            d.addProperty("balance", state.balance(u));
            d.addProperty("pay_amount", s[2]);
            d.addProperty("debit", s[1]);
            d.addProperty("credit", s[0]);
            d.addProperty("user_level", level(u));
            d.addProperty("id_user_level", intOf(u, "boss"));
        }
        JsonObject o = base(1, "");
        o.add("DATA", d);
        return ok(o);
    }

    /** api/v1/agent/ChangeUserStatusForAgent {userid, status 1 active / 2 stopped, note}. */
    private static StubServer.Reply changeStatus(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        JsonObject u = ownUser(state, r.user, intOf(b, "userid"));
        if (u == null) return ok(base(0, NOT_YOURS));
        int status = intOf(b, "status");
        if (status != 1 && status != 2) return ok(base(0, "حالة غير معروفة"));
        synchronized (state) {
            u.addProperty("status", status);
            u.addProperty("status_note", text(b, "note"));
        }
        return ok(base(1, status == 1 ? "تم تفعيل الحساب" : "تم إيقاف الحساب"));
    }

    /** api/user/v1/SingUp save_type 4: a visit to one of the caller's users, with a reason from REASON_LIST and a position. */
    private static StubServer.Reply visit(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        if (intOf(b, "save_type") != 4) return null;
        if (r.user == null) return StubServer.message(401, "Authorization has been denied for this request.");
        JsonObject u = null;
        for (JsonObject own : users(state, r.user)) if (text(own, "userlogname").equalsIgnoreCase(text(b, "userlogname"))) u = own;
        if (u == null) return ok(base(0, NOT_YOURS));
        JsonObject reason = null;
        for (JsonElement e : listRow(state, "REASON_LIST"))
            if (intOf(e.getAsJsonObject(), "Id") == intOf(b, "id_reason")) reason = e.getAsJsonObject();
        if (reason == null) return ok(base(0, "سبب الزيارة غير معروف"));
        double lat = b.has("latitude") ? b.get("latitude").getAsDouble() : 0, lon = b.has("longitude") ? b.get("longitude").getAsDouble() : 0;
        if (lat == 0 || lon == 0) return ok(base(0, "لم يتم تحديد الموقع"));
        JsonObject v = new JsonObject();
        synchronized (state) {
            if (!state.seed.has("visits")) state.seed.add("visits", new JsonArray());
            JsonArray visits = state.seed.getAsJsonArray("visits");
            v.addProperty("id", visits.size() + 1);
            v.addProperty("agentid", intOf(r.user, "userid"));
            v.addProperty("userid", intOf(u, "userid"));
            v.addProperty("userlogname", text(u, "userlogname"));
            v.addProperty("id_reason", intOf(reason, "Id"));
            v.addProperty("reason", intOf(reason, "flag") == 2 ? text(b, "reason") : text(reason, "Product_Name"));
            v.addProperty("latitude", lat);
            v.addProperty("longitude", lon);
            v.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            visits.add(v);
        }
        return ok(base(1, "تم حفظ الزيارة لـ " + text(u, "userfullname")));
    }

    /** The "value" list of the HomeIcon row with this code_id (what the app keeps under that name). */
    private static JsonArray listRow(StubState state, String codeId) {
        for (JsonElement e : state.list("home_icons"))
            if (codeId.equals(text(e.getAsJsonObject(), "code_id"))) return e.getAsJsonObject().getAsJsonArray("value");
        return new JsonArray();
    }

    private static JsonObject lastVisit(StubState state, JsonObject u) {
        JsonObject last = null;
        for (JsonElement e : state.list("visits")) if (intOf(e.getAsJsonObject(), "userid") == intOf(u, "userid")) last = e.getAsJsonObject();
        return last;
    }

    /** MapInfo: the branches to filter by (the caller and its distributors) and the seeded map filters. */
    private static JsonObject mapInfo(StubState state, JsonObject caller) {
        JsonArray agents = new JsonArray();
        agents.add(branch(caller));
        for (JsonObject u : users(state, caller)) if (intOf(u, "boss") == 1) agents.add(branch(u));
        JsonObject d = new JsonObject();
        d.add("agents", agents);
        d.add("filter_search", state.list("map_filters"));
        return d;
    }

    private static JsonObject branch(JsonObject u) {
        JsonObject a = new JsonObject();
        a.addProperty("agentid", intOf(u, "userid"));
        a.addProperty("agentname", text(u, "userfullname"));
        a.addProperty("userid", intOf(u, "userid"));
        a.addProperty("userlogname", text(u, "userlogname"));
        a.addProperty("userfullname", text(u, "userfullname"));
        return a;
    }

    /**
     * UserInfoMap rows of the caller's users with a position (and their distributors' users),
     * kept when their agent is among ac_filter.agent_id and they pass one of ac_filter.filter_id's
     * map filters (tag active / stopped / visited / low_balance below the filter's amount).
     */
    private static JsonArray mapUsers(StubState state, JsonObject caller, JsonObject filter) {
        java.util.List<JsonObject> all = users(state, caller);
        for (JsonObject u : new java.util.ArrayList<>(all)) if (intOf(u, "boss") == 1) all.addAll(users(state, u));
        java.util.Set<Integer> agents = ids(filter, "agent_id"), filters = ids(filter, "filter_id");
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (JsonObject u : all) {
                if (!u.has("latitude") || !u.has("longitude")) continue;
                if (!agents.isEmpty() && !agents.contains(intOf(u, "agentid"))) continue;
                JsonObject visit = lastVisit(state, u);
                boolean pass = filters.isEmpty();
                for (JsonElement e : state.list("map_filters")) {
                    JsonObject f = e.getAsJsonObject();
                    if (!filters.contains(intOf(f, "id"))) continue;
                    switch (text(f, "tag")) {
                        case "active": pass |= status(u) == 1; break;
                        case "stopped": pass |= status(u) == 2; break;
                        case "visited": pass |= visit != null; break;
                        case "low_balance": pass |= state.balance(u) < Double.parseDouble(text(f, "filter")); break;
                        default: break;
                    }
                }
                if (!pass) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"userid", "userlogname", "userfullname", "agentid", "userphone", "usershop",
                        "latitude", "longitude", "first_name", "second_name", "third_name", "last_name", "id_city", "id_zone"})
                    if (u.has(key)) row.add(key, u.get(key));
                JsonObject agent = null;
                for (JsonElement e : state.list("users")) if (intOf(e.getAsJsonObject(), "userid") == intOf(u, "agentid")) agent = e.getAsJsonObject();
                row.addProperty("agentname", agent == null ? "" : text(agent, "userfullname"));
                row.addProperty("balance", state.balance(u));
                row.addProperty("user_state", status(u));
                row.addProperty("icon", status(u) == 1 ? 2 : 1);
                row.addProperty("reason", visit == null ? "" : text(visit, "reason"));
                row.addProperty("id_reason", visit == null ? 0 : intOf(visit, "id_reason"));
                row.addProperty("note", text(u, "usershop") + " - " + text(u, "userphone")
                        + (visit == null ? "" : "\nآخر زيارة: " + text(visit, "date") + " " + text(visit, "reason")));
                out.add(row);
            }
        }
        return out;
    }

    private static java.util.Set<Integer> ids(JsonObject filter, String key) {
        java.util.Set<Integer> out = new java.util.HashSet<>();
        if (filter.has(key) && filter.get(key).isJsonArray()) for (JsonElement e : filter.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }
}
