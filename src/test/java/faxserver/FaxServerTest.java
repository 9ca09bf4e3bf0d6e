package faxserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;

/** Drives the fax server replacement over HTTP with the fields FaxApi sends. */
public class FaxServerTest {
    private final FaxServer server = FaxServer.start();
    private final OkHttpClient http = new OkHttpClient();

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, RequestBody body) throws Exception {
        try (Response r = http.newCall(new Request.Builder().url(server.baseUrl + path).post(body).build()).execute()) {
            assertEquals(200, r.code());
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static FormBody form(String... pairs) {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) b.add(pairs[i], pairs[i + 1]);
        return b.build();
    }

    @Test
    public void firstOpenThenSendAndPullFax() throws Exception {
        JsonObject device = post("fax/user/register_device_id/", form("api_token", "YOUR_API_KEY", "from_channel", "android",
                "device_id", "dev1", "country", "US", "language", "en", "app_version", "1.0_1", "device_category", "phone",
                "appsflyer_id", "", "appsflyer_link", ""));
        assertEquals("success", device.get("result").getAsString());
        assertEquals("yes", device.get("new_device").getAsString());

        String email = "dev1@tempmail.example";
        JsonObject reg = post("fax/user/register_free_credits/", form("api_token", "YOUR_API_KEY", "device_id", "dev1",
                "user_number", email, "password", "p4ssw0rdp4ssw0rd"));
        assertEquals("success", reg.get("result").getAsString());
        String token = reg.get("user_token").getAsString();
        JsonObject user = reg.getAsJsonObject("account");
        JsonObject account = user.getAsJsonArray("accounts").get(0).getAsJsonObject();
        String accountId = account.get("account_id").getAsString();
        assertEquals(email, user.get("user_email").getAsString());
        assertEquals("active", account.get("account_status").getAsString());
        assertEquals(3, account.get("account_free_credits").getAsInt());
        assertFalse(accountId.isEmpty());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 50, BufferedImage.TYPE_INT_RGB), "png", png);
        MultipartBody.Builder fax = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String[] fields = {"api_token", "YOUR_API_KEY", "from_channel", "android", "device_id", "dev1", "user_token", token,
                "user_number", email, "fax_number", "", "account_id", accountId, "to_number", "+12125550123",
                "enable_cover_page", "no", "attention", "", "company", "", "subject", "", "comments", "", "urls", "[\"\"]"};
        for (int i = 0; i < fields.length; i += 2)
            fax.addPart(MultipartBody.Part.createFormData(fields[i], null, RequestBody.create(MultipartBody.FORM, fields[i + 1])));
        fax.addFormDataPart("page_0", "page.png", RequestBody.create(MediaType.parse("image/*"), png.toByteArray()));
        JsonObject sent = post("fax/send_fax/", fax.build());
        assertEquals("success", sent.get("result").getAsString());
        long faxId = sent.get("fax_id").getAsLong();

        String[] pull = {"api_token", "YOUR_API_KEY", "from_channel", "android", "device_id", "dev1", "account_id", accountId,
                "user_token", token, "user_number", email, "second_number", "", "start_fax_id", String.valueOf(faxId)};
        JsonArray faxes = post("fax/pull_fax/", form(pull)).getAsJsonArray("faxes");
        assertEquals(1, faxes.size());
        JsonObject out = faxes.get(0).getAsJsonObject();
        assertEquals(faxId, out.get("id").getAsLong());
        assertEquals("out", out.get("type").getAsString());
        assertEquals("+12125550123", out.get("other").getAsString());
        try (Response page = http.newCall(new Request.Builder().url(out.getAsJsonArray("urls").get(0).getAsString()).build()).execute()) {
            assertTrue(page.body().bytes().length == png.size());
        }
        pull[pull.length - 1] = String.valueOf(faxId + 1);
        assertEquals(0, post("fax/pull_fax/", form(pull)).getAsJsonArray("faxes").size());
    }
}
