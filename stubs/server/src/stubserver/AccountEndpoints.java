// Stand-in for the app's backend: the endpoints of the account jobs, answered from StubState.
// Verification codes are kept in the state under "codes" (user name -> purpose -> code) and written
// to this server's output, its stand-in for the SMS; pending sign-ups under "registrations"; one
// session per login under "sessions" (id = the login's id_logs).
package stubserver;

import static stubserver.StubServer.base;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class AccountEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String WRONG_CODE = "رمز التحقق غير صحيح";

    private AccountEndpoints() {
    }

    static void register(StubServer server, StubState state) {
        server.loginCheck((user, form) -> confirmations(state, user, form));
        server.route("POST", "api/user/v1/ManageAccount", false, r -> manageAccount(state, r));
        server.route("POST", "api/user/v1/ChangePassword", true, r -> changePassword(state, r));
        server.route("POST", "api/user/v1/SingUp", false, r -> signUp(state, r));
        server.route("POST", "api/user/v1/SingUpUpdate", true, r -> signUpUpdate(state, r));
        server.route("POST", "api/tokLog/v1/LogOut", true, r -> logOut(state, r));
        server.route("POST", "api/tokLog/v1/ActiveDevices", true, r -> activeDevices(state, r));
        server.route("POST", "api/tokLog/v1/ManageSessions", true, r -> manageSessions(state, r));
        server.route("GET", "instructions", false, r -> instructions(state));
    }

    /**
     * Login refusals: a phone not yet confirmed (error 5, error_uri the phone) and, for a user whose
     * account confirms new devices, a device serial it does not know (error 2000 with the phone as a
     * ResetPasswordModel in error_uri; a login with logt=1 and the right cod adds the device).
     */
    private static StubServer.Reply confirmations(StubState state, JsonObject user, Map<String, String> f) {
        if (user.has("phone_confirmed") && intOf(user, "phone_confirmed") == 0) {
            sendCode(state, user, "account");
            return StubServer.loginError("5", "لم يتم تأكيد رقم هاتفك بعد، أدخل رمز التحقق المرسل إليك", str(user, "userphone"));
        }
        if (intOf(user, "confirm_device") != 1) return null;
        String sn = f.getOrDefault("SN", "");
        synchronized (state) {
            if (!user.has("devices")) user.add("devices", new JsonArray());
            for (JsonElement d : user.getAsJsonArray("devices")) if (d.getAsString().equals(sn)) return null;
            String cod = f.getOrDefault("cod", "");
            if ("1".equals(f.get("logt")) && !cod.isEmpty()) {
                if (!cod.equals(code(state, user, "device"))) return StubServer.loginError("2", WRONG_CODE, "");
                user.getAsJsonArray("devices").add(sn);
                codes(state, user).remove("device");
                return null;
            }
        }
        sendCode(state, user, "device");
        return StubServer.loginError("2000", "هذا جهاز جديد، أدخل رمز التحقق المرسل إلى رقمك", phoneModel(user).toString());
    }

    /** POST api/user/v1/ManageAccount {AC, ACT, userlogname, cod, new_pass, SN}: HelpRespData&lt;ResetPasswordModel&gt;. */
    private static StubServer.Reply manageAccount(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        if (intOf(b, "AC") != 1) return null;
        JsonObject user = state.findUser(str(b, "userlogname"));
        if (user == null) return ok(base(0, "اسم المستخدم غير موجود"));
        String cod = str(b, "cod");
        switch (intOf(b, "ACT")) {
            case 1: // confirm the account's phone
                if (!cod.equals(code(state, user, "account"))) return ok(base(0, WRONG_CODE));
                synchronized (state) {
                    user.addProperty("phone_confirmed", 1);
                    codes(state, user).remove("account");
                }
                return ok(base(1, "تم تأكيد حسابك بنجاح، يمكنك تسجيل الدخول الآن"));
            case 2: // a new account code
                sendCode(state, user, "account");
                return ok(base(1, "تم إرسال رمز تحقق جديد إلى رقمك"));
            case 3: // a password reset code
                sendCode(state, user, "reset");
                JsonObject o = base(1, "تم إرسال رمز التحقق إلى رقمك المسجل");
                o.addProperty("ST", 1);
                o.add("DATA", phoneModel(user));
                return ok(o);
            case 4: // check the reset code
                return ok(cod.equals(code(state, user, "reset")) ? base(1, "تم التحقق من الرمز، أدخل كلمة المرور الجديدة") : base(0, WRONG_CODE));
            case 5: // set the new password with the reset code
                if (!cod.equals(code(state, user, "reset"))) return ok(base(0, WRONG_CODE));
                synchronized (state) {
                    user.addProperty("password", str(b, "new_pass"));
                    codes(state, user).remove("reset");
                }
                return ok(base(1, "تم تغيير كلمة المرور بنجاح"));
            default:
                return null;
        }
    }

    /** POST api/user/v1/ChangePassword {new_pass, old_pass, SN, first_log}: ResponseBase. */
    private static StubServer.Reply changePassword(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        synchronized (state) {
            if (!str(r.user, "password").equals(str(b, "old_pass"))) return ok(base(0, "كلمة المرور السابقة غير صحيحة"));
            r.user.addProperty("password", str(b, "new_pass"));
            r.user.addProperty("first_log", 0);
        }
        return ok(base(1, "تم تغيير كلمة المرور بنجاح"));
    }

    /**
     * POST api/user/v1/SingUp (SingUps) save_type 0: a pending registration; save_type 1: a user
     * added by the calling distributor, with a password sent to the new user's phone. A user name or
     * phone already taken gets RC 0. Other save types are other issues' calls (with a token).
     */
    private static StubServer.Reply signUp(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        int type = intOf(b, "save_type");
        // only a self sign-up comes without a token (this route is open for it, for every save type)
        if (type != 0 && r.user == null) return StubServer.message(401, "Authorization has been denied for this request.");
        if (type != 0 && type != 1) return null;
        String name = str(b, "userlogname").trim(), phone = str(b, "userphone").trim();
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        synchronized (state) {
            JsonArray pending = state.list("registrations");
            state.seed.add("registrations", pending);
            JsonArray all = new JsonArray();
            all.addAll(state.list("users"));
            all.addAll(pending);
            for (JsonElement e : all) {
                if (str(e.getAsJsonObject(), "userlogname").equalsIgnoreCase(name)) return ok(base(0, "اسم المستخدم موجود مسبقاً، اختر اسماً آخر"));
                if (str(e.getAsJsonObject(), "userphone").equals(phone)) return ok(base(0, "رقم الهاتف مسجل مسبقاً"));
            }
            if (type == 0) {
                JsonObject reg = b.deepCopy();
                reg.addProperty("status", "pending");
                reg.addProperty("date", now);
                pending.add(reg);
                return ok(base(1, "تم استلام طلب التسجيل وسيتم التواصل معك بعد مراجعته"));
            }
            int id = 0;
            for (JsonElement e : state.list("users")) id = Math.max(id, intOf(e.getAsJsonObject(), "userid"));
            JsonObject u = new JsonObject();
            u.addProperty("userid", id + 1);
            u.addProperty("userlogname", name);
            u.addProperty("password", String.valueOf(100000 + RANDOM.nextInt(900000)));
            for (String k : new String[]{"userfullname", "first_name", "second_name", "third_name", "last_name", "usershop",
                    "id_city", "id_zone", "id_street", "id_work_type", "gender", "userpre", "latitude", "longitude", "birth_day"})
                if (b.has(k)) u.add(k, b.get(k));
            u.addProperty("address", str(b, "useraddress"));
            u.addProperty("userphone", phone);
            u.addProperty("dial_code", "967");
            u.addProperty("usertype", "1");
            u.addProperty("user_grp", 1);
            u.addProperty("code_gr", 1);
            u.addProperty("boss", 0);
            u.addProperty("agentid", intOf(r.user, "userid"));
            u.addProperty("agent_active", 1);
            u.addProperty("comp_id", intOf(r.user, "comp_id"));
            u.addProperty("first_log", 1);
            u.addProperty("userroles", "pay,transfer");
            u.addProperty("userkind", 1);
            u.addProperty("balance", 0);
            u.addProperty("date_log", now);
            state.list("users").add(u);
            // No SMS goes out: the new password reaches the user only through this line of output,
            // besides being kept in the user's record.
            System.out.println("[stub sms] to " + phone + ": your user " + name + " password " + u.get("password").getAsString());
            return ok(base(1, "تمت إضافة المستخدم " + name + " بنجاح"));
        }
    }

    /** POST api/user/v1/SingUpUpdate (SingUps): the caller updates its own details. */
    private static StubServer.Reply signUpUpdate(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        synchronized (state) {
            for (String k : new String[]{"first_name", "second_name", "third_name", "last_name", "userfullname", "usershop",
                    "id_city", "id_zone", "id_street", "id_work_type", "gender", "birth_day"})
                if (b.has(k) && !b.get(k).isJsonNull()) r.user.add(k, b.get(k));
            if (b.has("useraddress") && !b.get("useraddress").isJsonNull()) r.user.add("address", b.get("useraddress"));
        }
        return ok(base(1, "تم حفظ التعديلات"));
    }

    /** Called by StubServer.login for each login it lets through: the session that ActiveDevices lists. */
    static void recordSession(StubState state, JsonObject user, String token, Map<String, String> f) {
        synchronized (state) {
            JsonArray sessions = state.list("sessions");
            state.seed.add("sessions", sessions);
            JsonObject s = new JsonObject();
            s.addProperty("id", user.get("id_logs").getAsLong());
            s.addProperty("id_logs", user.get("id_logs").getAsLong());
            s.addProperty("userlogname", str(user, "userlogname"));
            s.addProperty("serialnumber", f.getOrDefault("SN", ""));
            s.addProperty("browsertype", f.getOrDefault("mod", ""));
            s.addProperty("browsername", f.getOrDefault("bd", ""));
            s.addProperty("sdk_api", f.getOrDefault("api", ""));
            s.addProperty("id_platform", 2);   // logins through this API come from the Android app
            s.addProperty("datelogin", str(user, "date_log"));
            s.addProperty("last_entry", str(user, "date_log"));
            s.addProperty("isactive", 1);
            s.addProperty("token", token);
            sessions.add(s);
        }
    }

    /** The caller's active session with this id, or null. */
    private static JsonObject session(StubState state, JsonObject user, long id) {
        synchronized (state) {
            for (JsonElement e : state.list("sessions")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("id").getAsLong() == id && intOf(s, "isactive") == 1 && str(s, "userlogname").equals(str(user, "userlogname"))) return s;
            }
            return null;
        }
    }

    private static void end(StubState state, JsonObject session) {
        synchronized (state) {
            session.addProperty("isactive", 0);
            state.endToken(session.get("token").getAsString());
        }
    }

    /** POST api/tokLog/v1/LogOut {SN, id_logs}: ends that login's session, so its token gets 401. */
    private static StubServer.Reply logOut(StubState state, StubServer.Request r) {
        JsonObject s = session(state, r.user, intOf(r.json(), "id_logs"));
        if (s == null) return ok(base(0, "الجلسة غير موجودة"));
        end(state, s);
        return ok(base(1, "تم تسجيل الخروج"));
    }

    /** POST api/tokLog/v1/ActiveDevices: HelpRespData&lt;List&lt;TokenLog&gt;&gt;, the caller's active sessions. */
    private static StubServer.Reply activeDevices(StubState state, StubServer.Request r) {
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (JsonElement e : state.list("sessions")) {
                JsonObject s = e.getAsJsonObject();
                if (intOf(s, "isactive") != 1 || !str(s, "userlogname").equals(str(r.user, "userlogname"))) continue;
                JsonObject row = s.deepCopy();
                row.remove("token");
                out.add(row);
            }
        }
        return StubServer.rows(out);
    }

    /** POST api/tokLog/v1/ManageSessions {SN, ID, ACT}: ACT 1 ends the session, ACT 2 also forgets its device. */
    private static StubServer.Reply manageSessions(StubState state, StubServer.Request r) {
        JsonObject b = r.json();
        int act = intOf(b, "ACT");
        if (act != 1 && act != 2) return ok(base(0, "طلب غير معروف"));
        JsonObject s = session(state, r.user, b.get("ID").getAsLong());
        if (s == null) return ok(base(0, "الجلسة غير موجودة"));
        end(state, s);
        if (act == 1) return ok(base(1, "تم الخروج من الجهاز"));
        synchronized (state) {
            JsonArray devices = r.user.has("devices") ? r.user.getAsJsonArray("devices") : new JsonArray();
            for (int i = devices.size() - 1; i >= 0; i--) if (devices.get(i).getAsString().equals(str(s, "serialnumber"))) devices.remove(i);
        }
        return ok(base(1, "تم الخروج وإلغاء توثيق الجهاز"));
    }

    /** GET instructions: a small HTML page built from the company info. */
    private static StubServer.Reply instructions(StubState state) {
        JsonObject c = state.object("company");
        String html = "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>التعليمات</title></head><body>"
                + "<h2>" + esc(str(c, "nameone")) + " " + esc(str(c, "nametwo")) + "</h2>"
                + "<p>" + esc(str(c, "descriptions")) + "</p><p>" + esc(str(c, "notecomp")) + "</p>"
                + "<p>الهاتف: " + esc(str(c, "phone")) + " - الشكاوى: " + esc(str(c, "phonecomplaints")) + "</p>"
                + "<p>" + esc(str(c, "email")) + " - " + esc(str(c, "address")) + "</p></body></html>";
        return new StubServer.Reply(200, null, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- codes ----

    private static JsonObject codes(StubState state, JsonObject user) {
        synchronized (state) {
            JsonObject all = state.object("codes");
            state.seed.add("codes", all);
            String name = str(user, "userlogname").toLowerCase();
            if (!all.has(name)) all.add(name, new JsonObject());
            return all.getAsJsonObject(name);
        }
    }

    private static String code(StubState state, JsonObject user, String purpose) {
        synchronized (state) {
            JsonObject mine = codes(state, user);
            return mine.has(purpose) ? mine.get(purpose).getAsString() : "\0";
        }
    }

    /** A new 6-digit code for the purpose, kept in the state and "sent" to the user's phone (this server's output). */
    private static void sendCode(StubState state, JsonObject user, String purpose) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        synchronized (state) {
            codes(state, user).addProperty(purpose, code);
        }
        System.out.println("[stub sms] to " + str(user, "dial_code") + str(user, "userphone") + ": " + purpose + " code " + code);
    }

    private static JsonObject phoneModel(JsonObject user) {
        JsonObject m = new JsonObject();
        String phone = str(user, "userphone");
        m.addProperty("userlogname", str(user, "userlogname"));
        m.addProperty("dial_code", str(user, "dial_code"));
        m.addProperty("phone_num", phone);
        m.addProperty("phone_num_short", phone.length() > 3 ? "*****" + phone.substring(phone.length() - 3) : phone);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
