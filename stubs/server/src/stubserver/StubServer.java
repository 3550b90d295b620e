// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver + gson) that
// serves the endpoints of app/api/ApiService.java and UrlApi.java the app's jobs call, at their
// paths, methods and JSON shapes. Every answer is computed from StubState (loaded from the seed
// /stub-seed.json); calls marked "auth" need "Authorization: bearer <access_token>" from logins.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final long TOKEN_SECONDS = 86399;
    private static final String WRONG_LOGIN = "خطاء في أسم المستخدم أو كلمة المرور";

    /** One request as the handlers see it; user is the token's owner (null without a valid token). */
    static final class Request {
        final String method, path, body;
        final Map<String, String> query;
        final JsonObject user;
        com.sun.net.httpserver.Headers headers = new com.sun.net.httpserver.Headers();

        Request(String method, String path, String rawQuery, String body, JsonObject user) {
            this.method = method;
            this.path = path;
            this.query = decodeForm(rawQuery);
            this.body = body;
            this.user = user;
        }

        Map<String, String> form() {
            return decodeForm(body);
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new JsonParseException("a JSON object is expected");
            return e.getAsJsonObject();
        }
    }

    /** A JSON answer, or a file's bytes (raw) with its content type. */
    record Reply(int code, JsonElement body, byte[] raw, String type) {
        Reply(int code, JsonElement body) {
            this(code, body, null, "application/json; charset=utf-8");
        }
    }

    /** A check of a login whose password was right: a refusal, or null to let it through. */
    interface LoginCheck {
        Reply check(JsonObject user, Map<String, String> form);
    }

    interface Handler {
        Reply handle(Request r) throws Exception;
    }

    /** A path's handlers in order: each answers the requests it knows and returns null for the others. */
    private record Route(boolean auth, List<Handler> handlers) {
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final StubState state;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();   // "METHOD path" -> route
    private final List<LoginCheck> loginChecks = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private StubServer(int port, StubState state) throws IOException {
        this.state = state;
        route("POST", "logins", false, this::login);
        route("POST", "api/infoacc", false, this::infoAcc);
        route("GET", "api/url/v1/MdUrlSetting", false, this::urlSetting);
        route("GET", "api/apk/v1/HomeIcon", true, r -> rows(homeIcons()));
        route("GET", "api/apk/v1/SliderHome", true, r -> rows(state.list("sliders")));
        route("GET", "api/apk/v1/PayService", true, r -> rows(state.list("pay_services")));
        route("GET", "api/apk/v1/PriceService", true, this::priceServices);
        route("GET", "api/apk/v1/Offers", true, r -> rows(state.list("offers")));
        route("GET", "api/apk/v1/AccountBalance", true, this::accountBalance);
        route("GET", "api/GetCompanyInfo", true, r -> ok(propTwo(1, "", state.object("company"))));
        route("POST", "api/tokLog/v1/SaveNewToken", true, this::saveNewToken);
        AccountEndpoints.register(this, state);
        PaymentEndpoints.register(this, state);
        SimEndpoints.register(this, state);
        ReportEndpoints.register(this, state);
        AgentEndpoints.register(this, state);
        HomeEndpoints.register(this, state);
        PushEndpoints.register(this, state);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the state from /stub-seed.json. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port, StubState.load());
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The server's whole state (the seed as the requests changed it), for tests to read and set. */
    public JsonObject data() {
        return state.seed;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    /** Adds a handler for the path; a path shared by several calls (api/PayOffer, SingUp) has several. */
    void route(String method, String path, boolean auth, Handler handler) {
        routes.computeIfAbsent(method + " " + path.toLowerCase(), k -> new Route(auth, new CopyOnWriteArrayList<>())).handlers().add(handler);
    }

    void loginCheck(LoginCheck check) {
        loginChecks.add(check);
    }

    /** The answer to a body no handler knows, in both shapes (ResponseBase and HelpPropTwo). */
    static JsonObject unknownRequest() {
        JsonObject o = propTwo(0, "طلب غير معروف", null);
        o.addProperty("RC", 0);
        o.addProperty("RD", "طلب غير معروف");
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase();
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject user = state.userForAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
            if (route == null) {
                boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
                reply = message(known ? 405 : 404, known ? "The requested method is not allowed." : "No such resource.");
            } else if (route.auth() && user == null) {
                reply = message(401, "Authorization has been denied for this request.");
            } else {
                Request request = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body, user);
                request.headers = ex.getRequestHeaders();
                reply = null;
                for (int i = 0; reply == null && i < route.handlers().size(); i++) reply = route.handlers().get(i).handle(request);
                if (reply == null) reply = ok(unknownRequest());
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            reply = message(400, "Bad request: " + e.getMessage());
        } catch (Exception e) {
            reply = message(500, e.toString());
        }
        byte[] out = reply.raw() != null ? reply.raw() : gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- endpoints ----

    /** POST logins (form): a User with a fresh access_token, or HTTP 400 {error, error_description, error_uri}. */
    private Reply login(Request r) {
        Map<String, String> f = r.form();
        String name = f.getOrDefault("username", "").trim();
        if (!"password".equals(f.get("grant_type"))) {
            return loginError("unsupported_grant_type", "نوع الطلب غير مدعوم", "");
        }
        JsonObject user = state.findUser(name);
        if (user == null || !user.get("password").getAsString().equals(f.getOrDefault("password", ""))) {
            // error "3": the app shows error_description; error_uri is the failed-attempt count.
            return loginError("3", WRONG_LOGIN, String.valueOf(state.failLogin(name)));
        }
        for (LoginCheck check : loginChecks) {
            Reply refused = check.check(user, f);
            if (refused != null) return refused;
        }
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        String token = state.login(user, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        AccountEndpoints.recordSession(state, user, token, f);
        JsonObject u;
        synchronized (state) {
            u = user.deepCopy();
        }
        u.remove("password");
        u.addProperty("balance", money(u.get("balance").getAsDouble()));
        u.addProperty("islogin", true);
        u.addProperty("new_auth", 1);
        u.addProperty("SN", f.getOrDefault("SN", ""));
        u.addProperty("access_token", token);
        u.addProperty("token_type", "bearer");
        u.addProperty("expires_in", String.valueOf(TOKEN_SECONDS));
        u.addProperty(".issued", now.format(DateTimeFormatter.RFC_1123_DATE_TIME));
        u.addProperty(".expires", now.plusSeconds(TOKEN_SECONDS).format(DateTimeFormatter.RFC_1123_DATE_TIME));
        return ok(u);
    }

    /**
     * POST api/infoacc {ac:2, ac_type, company, flag}: HelpPropTwo&lt;CityInfo&gt;. ac_type 1 = all,
     * 2 = cities/zones/streets/work types, 3 = settingapp, 4 = company info, 5 = counters and
     * update_config only; the change counters c_city/c_app/c_comp come with every answer. The full
     * sync answers recode 2 (data with a notice) when update_config offers a newer version.
     */
    private Reply infoAcc(Request r) {
        JsonObject b = r.json();
        int acType = intOf(b, "ac_type");
        if (intOf(b, "ac") != 2 || acType < 1 || acType > 5) {
            return ok(propTwo(0, "طلب غير معروف", null));
        }
        JsonObject d = new JsonObject();
        d.addProperty("c_city", state.version("city_change"));
        d.addProperty("c_app", state.version("app_settings_change"));
        d.addProperty("c_comp", state.version("company_change"));
        d.addProperty("flag", intOf(b, "flag"));
        if (acType == 1 || acType == 2) {
            d.add("city", state.list("cities"));
            d.add("zone", state.list("zones"));
            d.add("street", state.list("streets"));
            d.add("workType", state.list("work_types"));
        }
        if (acType == 1 || acType == 3) d.add("settingapp", state.list("settingapp"));
        if (acType == 1 || acType == 4) d.add("companyinfo", state.object("company"));
        if (acType == 1 || acType == 5) d.add("update_config", state.object("update_config"));
        String update = acType == 1 ? HomeEndpoints.updateNotice(state, r) : null;
        return ok(propTwo(update == null ? 1 : 2, update == null ? "تم جلب البيانات" : update, d));
    }

    /** GET api/url/v1/MdUrlSetting?TKN=&USERID=: HelpRespDataYN&lt;MdUrlSetting&gt; describing this server. */
    private Reply urlSetting(Request r) {
        JsonObject d = new JsonObject();
        String host = http.getAddress().getAddress().getHostAddress();
        d.addProperty("domain_name", host);
        d.addProperty("ip_address", host);
        d.addProperty("http_port", String.valueOf(port()));
        d.addProperty("https_port", "");
        d.addProperty("is_secure_https", 0);
        d.addProperty("is_internet_online", 1);
        JsonObject o = base(1, "");
        o.add("Data", d);
        return ok(o);
    }

    /** GET api/apk/v1/PriceService: the price rows of the caller's price group (id_gr 0 = every group). */
    private Reply priceServices(Request r) {
        int group = intOf(r.user, "user_grp");
        JsonArray out = new JsonArray();
        for (JsonElement e : state.list("price_services")) {
            int g = intOf(e.getAsJsonObject(), "id_gr");
            if (g == 0 || g == group) out.add(e);
        }
        return rows(out);
    }

    /** GET api/apk/v1/AccountBalance: HelpRespData&lt;UserInfoMessage&gt; with the balance and change counters. */
    private Reply accountBalance(Request r) {
        double bal = state.balance(r.user);
        JsonObject d = new JsonObject();
        d.addProperty("BAL", bal);
        d.addProperty("MSG", "");
        for (Map.Entry<String, JsonElement> v : state.object("versions").entrySet()) d.add(v.getKey(), v.getValue());
        d.add("topic", state.list("topics"));
        JsonObject o = base(1, "");
        o.addProperty("BAL", bal);
        o.add("DATA", d);
        return ok(o);
    }

    /** POST api/tokLog/v1/SaveNewToken (TokenLog): remembers the push token for the caller. */
    private Reply saveNewToken(Request r) {
        JsonObject b = r.json();
        String token = b.has("token") && !b.get("token").isJsonNull() ? b.get("token").getAsString().trim() : "";
        if (token.isEmpty()) return ok(base(0, "لم يتم إرسال الرمز"));
        state.savePushToken(r.user, token);
        return ok(base(1, "تم حفظ الرمز"));
    }

    /** HomeIcon rows, one per code_id (a seed part's rows add to its list); a row's "value" (the JSON tile or page list) goes out as its value_s string. */
    private JsonArray homeIcons() {
        Map<String, JsonObject> byCode = new LinkedHashMap<>();   // seed parts' rows of one code_id join
        for (JsonElement e : state.list("home_icons")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonObject first = byCode.putIfAbsent(row.get("code_id").getAsString(), row);
            if (first != null && first.get("value").isJsonArray()) first.getAsJsonArray("value").addAll(row.getAsJsonArray("value"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : byCode.values()) {
            JsonElement value = row.remove("value");
            if (value != null) row.addProperty("value_s", gson.toJson(value));
            out.add(row);
        }
        return out;
    }

    // ---- response shapes (ResponseBase, HelpRespData, HelpPropTwo, login error) ----

    static JsonObject base(int rc, String rd) {
        JsonObject o = new JsonObject();
        o.addProperty("RC", rc);
        o.addProperty("RD", rd);
        return o;
    }

    static Reply rows(JsonArray rows) {
        JsonObject o = base(1, "");
        o.addProperty("count", rows.size());
        o.addProperty("recordsTotal", rows.size());
        o.addProperty("recordsFiltered", rows.size());
        o.add("DATA", rows);
        return ok(o);
    }

    static JsonObject propTwo(int recode, String redesc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", recode == 1 ? 1 : 0);
        o.addProperty("recode", recode);
        o.addProperty("redesc", redesc);
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static Reply loginError(String error, String description, String uri) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        o.addProperty("error_uri", uri);
        return new Reply(400, o);
    }

    static Reply message(int code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return new Reply(code, o);
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A member as text: "" when the object or member is missing or null, a JSON object or list as its JSON. */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first row whose member key reads as value, or null. */
    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) if (e.isJsonObject() && text(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String money(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    static Map<String, String> decodeForm(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The push token the server holds for the user (SaveNewToken), or null. */
    public String pushToken(String userName) {
        return state.pushToken(userName);
    }
}
