/*
 * Every test builds a fresh AppHost and a SessionPrefs over its application, and stops the host
 * afterwards. The login helper posts a password-grant form through ApiClient.getApi() and runs the
 * call synchronously. The tests then check three things: the gson-mapped body of a good login, the
 * JSON error body of a refused one, and a stored expired token that is replaced by the time a
 * later call succeeds.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.helper.SessionPrefs;
import retrofit2.Response;
import sydevik.drim2.AppHost;
import sydevik.drim2.model_data.AccountsUsers.User;
import sydevik.drim2.model_data.Home.AppHomeIcon;
import sydevik.drim2.model_data.Response.HelpRespData;

/**
 * ApiClient's Retrofit service against the stub backend: gson maps the answers onto the models, and
 * an expired token is renewed by TokenAuthenticator through a silent login.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private AppHost host;
    private SessionPrefs prefs;

    @Before
    public void setUp() {
        host = new AppHost();
        // Bound to the host's application, so the renewal test can save a user and read back the
        // token that ends up stored.
        prefs = new SessionPrefs(host.app);
    }

    @After
    public void tearDown() {
        // Stopped after every test, so no host is left running into the next test.
        host.stop();
    }

    /**
     * Builds the form the login call takes; execute() blocks until the answer arrives, so no
     * looper has to be advanced here.
     */
    private Response<User> login(String user, String password) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("username", user);
        form.put("password", password);
        form.put("grant_type", "password");
        form.put("SN", "test-device");
        return ApiClient.getApi().login(form).execute();
    }

    @Test
    public void aLoginAnswerMapsOntoTheUserModel() throws Exception {
        Response<User> answer = login("agent1", "agent123");

        assertTrue(answer.isSuccessful());
        User user = answer.body();
        assertEquals("agent1", user.getUserlogname());
        // The balance arrives as a string, so it is parsed and compared with a delta of zero.
        assertEquals(50000, Double.parseDouble(user.getBalance()), 0);
        assertTrue(user.getUserid() > 0);
        assertTrue(user.getAccess_token().length() > 10);
    }

    @Test
    public void aWrongPasswordAnswersTheErrorTheLoginScreenReads() throws Exception {
        Response<User> answer = login("agent1", "wrong");

        // On a 400 answer Retrofit leaves body() null and puts the server's payload in
        // errorBody().
        assertEquals(400, answer.code());
        // ResponseBody.string() reads and closes the stream, so the error body can be read only
        // once.
        JSONObject error = new JSONObject(answer.errorBody().string());
        assertEquals("3", error.getString("error"));
        assertTrue(error.getString("error_description").length() > 0);
    }

    @Test
    public void anExpiredTokenIsRenewedBySilentLoginAndTheCallRetried() throws Exception {
        // A real login supplies a valid user record, which is then given credentials, a logged-in
        // flag and a token the server will not accept.
        User user = login("agent1", "agent123").body();
        user.setUserpassword("agent123");
        user.setLast_User_Name("agent1");
        user.setIslogin(true);
        user.setAccess_token("bearer expired-token");
        prefs.saveUser(user);
        // Clears ApiClient's static instance, so getApi cannot return a client built before this
        // session was saved.
        ApiClient.instance = null;

        Response<HelpRespData<java.util.List<AppHomeIcon>>> icons = ApiClient.getApi().getHomeIcons().execute();

        assertTrue(icons.isSuccessful());
        assertTrue(icons.body().getData().size() > 0);
        // The token in prefs changed, so the renewal both happened and was written back to
        // storage.
        assertNotEquals("bearer expired-token", prefs.getToken());
    }
}
