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
                return new StubState(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stub seed", e);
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
}
