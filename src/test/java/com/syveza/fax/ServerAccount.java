/*
 * Sets up tests that run against the fax server replacement. signIn starts the server and drops
 * the app's cached store and database. It registers a new account with random credentials, buys
 * the annual local-number plan for the given number, and stores the token and account the way
 * sign-in would. The other methods call the server as that account, read the app's fax database on
 * a worker thread, and wait for the app's network calls, AsyncTasks and main-looper work to drain.
 * Call settle at the end of a test so no late reply lands in the next one.
 */
package com.syveza.fax;

import android.os.AsyncTask;
import app.analytics.SimpleDataStore;
import app.billing2.RetrofitClient;
import app.support.AppState;
import app.fax.background.FaxTask;
import com.syveza.fax.models.Fax;
import com.syveza.fax.models.UserAccount;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import okhttp3.OkHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test setup: an account made on the fax server replacement and stored in the app as sign-in stores it. */
public final class ServerAccount {
  /**
   * A single thread, so every database read runs off the main thread and reads run one at a time
   * in the order they were submitted.
   */
  private static final ExecutorService DATABASE = Executors.newSingleThreadExecutor();
  public final String token;

  private ServerAccount(String token) {
    this.token = token;
  }

  /** A fresh account on the annual local-number plan with this number, and a fresh fax database. */
  public static ServerAccount signIn(String number) throws Exception {
    // Starting the server first also points the app's API at it, before anything below calls the
    // app.
    TestServer.get();
    // Both singletons are cleared here, before the token is written further down, so the token
    // lands in the fresh store.
    SimpleDataStore.instance = null;
    AppState.database = null;
    // get() blocks until the task has finished, so the app's database is ready before the account
    // is stored.
    new FaxTask(RuntimeEnvironment.getApplication(), null).execute().get();
    // A random address makes each call a new account on the shared server, so accounts from
    // earlier tests never collide with this one.
    String email = UUID.randomUUID() + "@tempmail.example";
    JSONObject reply = post("fax/user/register_free_credits", "user_number", email, "password", "pw12345678",
        "device_id", UUID.randomUUID().toString());
    String token = reply.getString("user_token");
    reply = post("fax/user/purchase_account_plan", "user_token", token, "product_id", "fax_local_number_annual",
        "purchase_token", UUID.randomUUID().toString(), "new_number", number);
    SimpleDataStore.getInstance().putString("user_token", token);
    // The account JSON comes from the purchase reply rather than the registration reply, so the
    // app sees the plan that was just bought.
    UserAccount.setAccountInfo2(reply.getJSONObject("account"));
    return new ServerAccount(token);
  }

  /** Makes the server send this account its test fax, which then waits to be pulled. */
  public void receiveTestFax() throws Exception {
    post("fax/test_receive_fax", "user_token", token);
  }

  /** The faxes the server still holds for this account. */
  public JSONArray pull() throws Exception {
    return post("fax/pull_fax", "user_token", token, "start_fax_id", "0").getJSONArray("faxes");
  }

  /** The fax the app's database holds under this id, or null; read off the main thread, as Room requires. */
  public static Fax stored(long id) throws Exception {
    return DATABASE.submit(() -> AppState.worker.findById(id)).get();
  }

  /**
   * The fields are name/value pairs, and an odd count throws ArrayIndexOutOfBoundsException on the
   * last name. Example: post("fax/pull_fax", "user_token", "t", "start_fax_id", "0") requests
   * baseUrl + "fax/pull_fax/?user_token=t&start_fax_id=0".
   */
  public static JSONObject post(String path, String... fields) throws Exception {
    StringBuilder query = new StringBuilder();
    for (int i = 0; i < fields.length; i += 2) {
      // Only the values are URL-encoded, so names must already be safe in a query string.
      query.append(i == 0 ? "?" : "&").append(fields[i]).append('=')
          .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl + path + "/" + query).openConnection();
    // The fields travel in the query string and the POST carries no body.
    c.setRequestMethod("POST");
    // getInputStream throws IOException when the server answers with an error status, so a
    // rejected call fails the test here instead of returning JSON.
    try (InputStream in = c.getInputStream()) {
      return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }

  /** Waits for the app's server calls and background tasks to end, so none of them reaches the next test. */
  public static void settle() throws Exception {
    // Delivering one round of results can start new calls or tasks, so the wait repeats three
    // times.
    for (int i = 0; i < 3; i++) {
      until(() -> RetrofitClient.retrofit == null
          || ((OkHttpClient) RetrofitClient.retrofit.callFactory()).dispatcher().runningCallsCount() == 0);
      // An empty task pushed through the serial executor runs only after every AsyncTask queued
      // before it, so get() returns once those have finished.
      FutureTask<Void> drained = new FutureTask<>(() -> null);
      AsyncTask.SERIAL_EXECUTOR.execute(drained);
      drained.get();
      ShadowLooper.idleMainLooper();
    }
  }

  public interface Check {
    boolean holds() throws Exception;
  }

  /** Idles the main looper until the condition holds, for at most five seconds. */
  public static void until(Check condition) throws Exception {
    // At most 100 tries of 50 ms each. A condition that never holds ends the loop silently and
    // does not fail the test. The extra idle below runs whatever the last check let through.
    for (int i = 0; i < 100 && !condition.holds(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    ShadowLooper.idleMainLooper();
  }
}
