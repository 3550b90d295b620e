// Stand-in for the app's backend: the server's state (users, tokens, reference data), loaded
// from the seed file /stub-seed.json (stubs/server/resources/stub-seed.json) and changed only by
// the requests StubServer answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class StubState {
    final JsonObject seed;
    private final Map<String, JsonObject> tokens = new HashMap<>();       // access_token -> user
    private final Map<String, String> pushTokens = new HashMap<>();       // userlogname -> FCM token
    private final Map<String, Integer> failedLogins = new HashMap<>();    // userlogname -> count
    private final SecureRandom random = new SecureRandom();
    private long lastLogId;

    StubState(JsonObject seed) {
        this.seed = seed;
        this.lastLogId = seed.has("last_log_id") ? seed.get("last_log_id").getAsLong() : 0;
    }

    /** Reads /stub-seed.json from the class path, else stubs/server/resources/stub-seed.json. */
    static StubState load() {
        try (InputStream in = StubState.class.getResourceAsStream("/stub-seed.json")) {
            Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                    : Files.newBufferedReader(Path.of("stubs/server/resources/stub-seed.json"));
            try (reader) {
                JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
                for (JsonElement part : seed.has("parts") ? seed.getAsJsonArray("parts") : new JsonArray())
                    merge(seed, read("stub-seed-" + part.getAsString() + ".json"));
                return new StubState(seed);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stub seed", e);
        }
    }

    /** A seed part's JSON from the class path, else from stubs/server/resources. */
    private static JsonObject read(String name) throws Exception {
        try (InputStream in = StubState.class.getResourceAsStream("/" + name);
             Reader reader = in != null ? new InputStreamReader(in, StandardCharsets.UTF_8)
                     : Files.newBufferedReader(Path.of("stubs/server/resources", name))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Adds a seed part: its lists are appended to the seed's, its objects' members set on the seed's. */
    private static void merge(JsonObject seed, JsonObject part) {
        for (Map.Entry<String, JsonElement> e : part.entrySet()) {
            JsonElement mine = seed.get(e.getKey());
            if (mine != null && mine.isJsonArray() && e.getValue().isJsonArray()) mine.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            else if (mine != null && mine.isJsonObject() && e.getValue().isJsonObject()) merge(mine.getAsJsonObject(), e.getValue().getAsJsonObject());
            else seed.add(e.getKey(), e.getValue());
        }
    }

    JsonArray list(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    JsonObject object(String key) {
        return seed.has(key) ? seed.getAsJsonObject(key) : new JsonObject();
    }

    /** A change counter from the seed's "versions" (0 when absent). */
    int version(String key) {
        JsonElement v = object("versions").get(key);
        return v == null ? 0 : v.getAsInt();
    }

    synchronized JsonObject findUser(String userName) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("userlogname").getAsString().equalsIgnoreCase(userName)) return u;
        }
        return null;
    }

    /** Counts a failed login for the name and returns the count so far. */
    synchronized int failLogin(String userName) {
        return failedLogins.merge(userName.toLowerCase(), 1, Integer::sum);
    }

    /** Records a successful login: a fresh token, the next log id, the login counters. */
    synchronized String login(JsonObject user, String now) {
        failedLogins.remove(user.get("userlogname").getAsString().toLowerCase());
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, user);
        user.addProperty("id_logs", ++lastLogId);
        user.addProperty("log_in_count", (user.has("log_in_count") ? user.get("log_in_count").getAsInt() : 0) + 1);
        if (user.has("date_log")) user.add("date_last_log", user.get("date_log"));
        user.addProperty("date_log", now);
        return token;
    }

    /** The user an "Authorization: bearer <token>" header belongs to, or null. */
    synchronized JsonObject userForAuthorization(String header) {
        if (header == null) return null;
        String h = header.trim();
        if (h.regionMatches(true, 0, "bearer ", 0, 7)) h = h.substring(7).trim();
        return tokens.get(h);
    }

    synchronized void savePushToken(JsonObject user, String token) {
        pushTokens.put(user.get("userlogname").getAsString(), token);
    }

    synchronized String pushToken(String userName) {
        return pushTokens.get(userName);
    }

    synchronized double balance(JsonObject user) {
        return user.get("balance").getAsDouble();
    }

    /** Lowers the user's balance by amount when it covers it; false (and no change) when it does not. */
    synchronized boolean charge(JsonObject user, double amount) {
        double bal = balance(user);
        if (amount <= 0 || amount > bal) return false;
        user.addProperty("balance", bal - amount);
        return true;
    }

    synchronized void credit(JsonObject user, double amount) {
        user.addProperty("balance", balance(user) + amount);
    }

    /**
     * Every operation the server has recorded (the seed's "operations" history and what the jobs
     * add), one list that payments add to and reports, cancels and status checks read. A record:
     * id, userid, type, number, amount, offer, provider, date (yyyy-MM-dd HH:mm:ss), status.
     */
    JsonArray operations() {
        if (!seed.has("operations")) seed.add("operations", new JsonArray());
        return seed.getAsJsonArray("operations");
    }

    /** Records an operation for the user: next id, userid, the current date, status "pending" unless set. */
    synchronized JsonObject recordOperation(JsonObject user, JsonObject op) {
        long id = 0;
        for (JsonElement e : operations()) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
        op.addProperty("id", id + 1);
        op.addProperty("userid", user.get("userid").getAsInt());
        if (!op.has("date")) op.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        if (!op.has("status")) op.addProperty("status", "pending");
        operations().add(op);
        return op;
    }

    synchronized JsonObject operation(long id) {
        for (JsonElement e : operations()) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** Ends a login's token: later calls with it get 401 (logout and sessions). */
    synchronized void endToken(String token) {
        tokens.remove(token);
    }
}
