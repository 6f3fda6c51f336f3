/*
 * Base class for Robolectric tests that run the app against the server started by StubServer.
 * Before each test it starts that server, points the homeassure.server system property at it and
 * clears static caches (the database instance and FileProvider roots), so no state carries across
 * tests. After each test it stops the server and clears the property. Static helpers pump the main
 * looper until a condition holds, collect visible texts, follow started activities and log in
 * through the login screen. Others build sold and surveyed kits directly through the server's HTTP
 * endpoints with OkHttp and Gson, so a test can start from data already on the server.
 */
package com.branebex.homeassure;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branebex.homeassure.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** Runs each job against a fresh stand-in server that the app's setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {

    @Before
    public void startServer() throws Exception {
        // serverCall and media append paths directly to this value, so StubServer.start() must
        // return a base URL ending in a slash.
        System.setProperty("homeassure.server", StubServer.start());
        // each test is a fresh install: forget the database that an earlier test opened
        java.lang.reflect.Field database = com.branebex.homeassure.room_db.BranebexDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        // A null target works because the field is static. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        database.set(null, null);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        // Cleared together with the stop, so the property never names a server that is no longer
        // running.
        System.clearProperty("homeassure.server");
    }

    /** Lets the main looper run the app's callbacks until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // Wall-clock deadline of 15 seconds. A condition still false after it fails the test with
        // "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // idle runs everything queued on the main looper. That is where results observed on
            // AndroidSchedulers.mainThread() land. The short sleep gives background IO threads
            // time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after success runs work posted by the step that made the condition true,
        // such as UI updates following a callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the activity's window, snackbars included, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An INVISIBLE or GONE view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped. Buttons and EditTexts are TextViews, so their text counts too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        // Starting from the decor view rather than the content view also reaches views attached
        // outside the content area, such as snackbars.
        return texts(activity.getWindow().getDecorView());
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second next for
        // the same start fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails, printing the intent, when nothing was started or the target class differs.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) fail("did not open " + type.getSimpleName() + ": " + intent);
        // setup() drives the activity through create, start, post-create, resume and visible, with
        // the original intent's extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    public static <T extends Activity> T logIn(String user, String password, Class<T> home) {
        // A new login screen each call, so earlier logins leave no state on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_user_id_et)).setText(user);
        ((TextView) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_tv_btn).performClick();
        // A failed login never finishes the screen, so it fails here with "timed out".
        await(login::isFinishing);
        return next(login, home);
    }

    // ---- kits made through the stand-in server's endpoints, sent as the apps send them ----

    private static final OkHttpClient SERVER_CLIENT = new OkHttpClient();

    /** One call to the stand-in server (path under homeassure/, "Token" header when given, POST when a body is). */
    public static JsonObject serverCall(String token, String path, RequestBody body) throws IOException {
        // Example: path "noauth/login" becomes <base>homeassure/noauth/login.
        Request.Builder request = new Request.Builder().url(System.getProperty("homeassure.server") + "homeassure/" + path);
        // A null token sends no Authorization header, as used for the noauth paths.
        if (token != null) request.header("Authorization", "Token " + token);
        // Without a body the request stays a GET.
        if (body != null) request.post(body);
        try (Response response = SERVER_CLIENT.newCall(request.build()).execute()) {
            // The reply must be a JSON object, or getAsJsonObject throws IllegalStateException.
            // try-with-resources closes the response either way.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    public static RequestBody jsonBody(String json) {
        // OkHttp 3 takes the media type first, then the content.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static String serverToken(String user, String password) throws IOException {
        // The login is form-encoded, and the token is read from data.authtoken.
        return serverCall(null, "noauth/login", new FormBody.Builder().add("username", user).add("password", password).build())
                .getAsJsonObject("data").get("authtoken").getAsString();
    }

    /**
     * The executive sells a kit as the sell wizard does: each catalog model priced at its catalog price
     * (the first with an uploaded invoice photo when asked), the contact's OTP and the activation code
     * checked, then the kit submitted. Returns the new kit's id.
     */
    public static int sellKitOnServer(String customer, String phone, String code, boolean invoice, int... models) throws IOException {
        // One executive token serves every call of this sale.
        String token = serverToken("executive", "exec123");
        StringBuilder products = new StringBuilder();
        for (int model : models) {
            // The model filter is itself URL-encoded JSON; for model 12 it is {"model":[12]}. The
            // first result is taken as that model's catalog entry.
            JsonObject m = serverCall(null, "noauth/products?model=" + URLEncoder.encode("{\"model\":[" + model + "]}", "UTF-8"), null)
                    .getAsJsonObject("data").getAsJsonArray("results").get(0).getAsJsonObject();
            // products is still empty only on the first pass. So with invoice true, just the first
            // model uploads a three-byte JPEG part and uses the returned referenceid, and every
            // other product gets an empty invoice.
            String image = !invoice || products.length() > 0 ? "" : serverCall(token, "media", new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "I_1.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build())
                    .getAsJsonObject("data").get("referenceid").getAsString();
            // System.nanoTime() keeps unique keys distinct across products and kits. Price,
            // category and brand are copied as raw JSON from the catalog entry.
            String product = String.format("\"uniquekey\":\"101_%d\",\"price\":%s,\"category\":%s,\"brand\":%s,\"model\":%d,\"purchasedate\":\"2024-03-05\",\"invoice\":\"%s\"",
                    System.nanoTime(), m.get("price"), m.get("category"), m.get("brand"), model, image);
            // The validation reply is not checked. Only the final kit reply is.
            serverCall(token, "product/validate", jsonBody("{" + product + "}"));
            // The kit entry adds a serial number "SN-<model>" and result 1 to the validated
            // fields. Models 12 and 22 give {…"SN-12"…},{…"SN-22"…}.
            products.append(products.length() == 0 ? "{" : ",{").append(product).append(",\"serialnumber\":\"SN-").append(model).append("\",\"result\":1}");
        }
        // The OTP is taken as the second space-separated word of the reply's message, so the
        // server must put the code in that position.
        String otp = serverCall(token, "otp", jsonBody("{\"phone\":\"" + phone + "\"}")).get("message").getAsString().split(" ")[1];
        // Checks phone, OTP and activation code together before the kit is submitted.
        serverCall(token, "kit/validate", jsonBody(String.format("{\"phone\":\"%s\",\"otp\":\"%s\",\"activationcode\":\"%s\"}", phone, otp, code)));
        // The same phone and OTP go into both the customer contact and the kit block.
        JsonObject reply = serverCall(token, "kit", jsonBody(String.format("{\"customer\":{\"name\":\"%s\",\"contact\":\"%s\",\"email\":\"buyer@mail.example\","
                + "\"address\":\"7 Church Street\",\"state\":7,\"city\":301,\"pin\":560001},\"products\":[%s],\"kit\":{\"mobile\":\"%s\",\"OTP\":\"%s\","
                + "\"activationCode\":\"%s\",\"kitsImage\":\"\"},\"payment\":{\"paymentId\":1,\"paymentMethod\":\"Cash\",\"amount\":1500}}", customer, phone, products, phone, otp, code)));
        // Any reply status other than 200 fails the test with the whole reply.
        if (reply.get("status").getAsInt() != 200) fail(reply.toString());
        // The id is read from the first entry of the kits list, so the server must list the newest
        // kit first.
        return serverCall(token, "kits", null).getAsJsonObject("data").getAsJsonArray("results").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** The surveyor answers every question of the kit's products, accepting those given true, and submits the survey. */
    public static void surveyKitOnServer(int kitId, boolean... accepts) throws IOException {
        // The survey is done with the surveyor's own token, not the executive's.
        String token = serverToken("surveyor", "survey123");
        // One entry per product of the kit, each carrying the itemid used below.
        JsonArray products = serverCall(token, "survey?kitid=" + kitId, null).getAsJsonArray("data");
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < products.size(); i++) {
            // accepts is indexed by product position, so it needs at least one value per product.
            // Answer 4 is "1" when accepted and "0" when rejected; the other answers are fixed.
            // Example: true,false gives "1" then "0".
            items.append(i == 0 ? "" : ",").append(String.format("{\"id\":%s,\"answers\":{\"1\":\"1\",\"2\":\"m\",\"3\":\"m\",\"4\":\"%d\"}}",
                    products.get(i).getAsJsonObject().get("itemid"), accepts[i] ? 1 : 0));
        }
        // All items go in one submission for the kit.
        JsonObject reply = serverCall(token, "survey", jsonBody("{\"kitid\":" + kitId + ",\"items\":[" + items + "]}"));
        if (reply.get("status").getAsInt() != 200) fail(reply.toString());
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every test
     * new app folders: without this, a camera capture after the first one in the JVM finds no root.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field. Its map is cleared in place, so FileProvider keeps
        // holding the same object.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
