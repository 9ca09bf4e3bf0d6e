// Part of the fax server replacement: the in-memory state (devices, users, accounts, faxes, files, records) and the
// work behind each fax/... endpoint the app calls, answering in the shapes the app's callbacks parse.
// Its one rule for a fax that fails: a number ending in 0000 is unreachable, so a fax to it ends "failed", not delivered.
package faxserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public final class FaxBackend {
    /** An uploaded or generated file, served back under files/. */
    public static final class StoredFile {
        public final String name, type;
        public final byte[] data;

        public StoredFile(String name, String type, byte[] data) {
            this.name = name;
            this.type = type == null || type.isEmpty() ? "application/octet-stream" : type;
            this.data = data;
        }
    }

    static final class User {
        int id;
        String email, password, token, firstName = "", lastName = "", pictureUrl = "", newsletter = "";
        Account account;

        boolean isTemp() {
            return email.endsWith(TEMP_DOMAIN);
        }
    }

    static final class Account {
        String id, plan = FREE_PLAN, status = "active", phone = "", subscriptionId = "", paymentMethod = "", nickname = "";
        String userType = "fax_mobile", verifyMethod = "";
        long nextBillMs, trialEndMs;
        boolean inTrial, renewing, blocked;
        int credits;
        double adsCredits;
    }

    static final class Fax {
        long id, createdMs;
        String accountId, type, status, self, other, time, pdfUrl = "";
        List<String> urls = new ArrayList<>();
        boolean deleted;
    }

    static final String TEMP_DOMAIN = "@tempmail.example";
    static final String FREE_PLAN = "fax_free_credits";
    /** The end of every number the server treats as unreachable. */
    public static final String UNREACHABLE = "0000";

    /** Page credits a new device's first account gets. */
    public int initialFreeCredits = Integer.getInteger("fax.server.freeCredits", 3);
    /** How long an outgoing fax stays in sending before it is delivered. */
    public long deliveryMillis = Long.getLong("fax.server.deliveryMs", 2000L);

    private final String baseUrl;
    private final String ownNumber;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final Set<String> creditedDevices = new HashSet<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final TreeMap<Long, Fax> faxes = new TreeMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, String> purchaseTokens = new HashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private int nextUserId = 1, nextAccountId = 1001, nextSubscription = 1, nextFile = 1;
    private long nextFaxId = 1;

    FaxBackend(String baseUrl) {
        this.baseUrl = baseUrl;
        this.ownNumber = "+1888555" + String.format("%04d", random.nextInt(10000));
    }

    // ---- for tests and inspection ----

    /** The requests of one kind the server recorded (e.g. "contact_us", "verify_code", "purchase", "checkout"). */
    public synchronized List<Map<String, String>> records(String kind) {
        return new ArrayList<>(records.getOrDefault(kind, List.of()));
    }

    /** The verify code last sent to this email, or null. */
    public synchronized String verifyCode(String email) {
        return verifyCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** The fax number the server sends test faxes from. */
    public String ownNumber() {
        return ownNumber;
    }

    synchronized StoredFile file(String name) {
        return files.get(name);
    }

    // ---- dispatch ----

    /** The JSON reply for an endpoint (path without slashes at either end), or null when there is none. */
    synchronized Map<String, Object> handle(String path, FaxServer.Request r) {
        switch (path) {
            case "fax/user/register_device_id": return registerDevice(r);
            case "fax/user/register_free_credits": return registerFreeCredits(r);
            case "fax/user/get_user": return withUser(r, u -> success("account", userJson(u)));
            case "fax/user/set_user": return setUser(r);
            case "fax/user/has_user": return hasUser(r);
            case "fax/user/signin_user": return signIn(r);
            case "fax/user/create_user": return createUser(r);
            case "fax/user/overwrite_user": return overwriteUser(r);
            case "fax/user/send_verify_code": return sendVerifyCode(r);
            case "fax/user/reset_password": return resetPassword(r);
            case "fax/user/update_push_token": return updatePushToken(r);
            case "fax/user/delete_account": return deleteAccount(r);
            case "fax/pull_fax": return pullFax(r);
            case "fax/upload_image": return uploadImage(r);
            case "fax/upload_docx": return uploadDocx(r);
            case "fax/send_fax": return sendFax(r);
            case "fax/delete_fax": return deleteFax(r);
            case "fax/forward_fax": return forwardFax(r);
            case "fax/test_receive_fax": return testReceiveFax(r);
            case "fax/payment/get_phone_numbers": return phoneNumbers(r);
            case "fax/payment/fetch_iap_products": return products(r);
            case "fax/user/purchase_account_plan": return purchase(r);
            case "fax/get_international_service_usage": return withUser(r, u -> success("usage", Catalog.rates()));
            case "fax/user/stop_renew": return stopRenew(r);
            case "fax/user/send_cancel_purchase_reason_to_server": return recordFor(r, "cancel_reason", "survey_reason");
            case "fax/payment/submit_refund_request": return recordFor(r, "refund", "email_address");
            case "fax/user/contact_us": return recordFor(r, "contact_us", "content");
            case "fax/user/request_rating_email": return recordFor(r, "rating_email", null);
            case "fax/user/request_promotion_notification": return recordFor(r, "promotion", null);
            case "fax/mobile/confirm_invitation": return confirmInvitation(r);
            default: return null;
        }
    }

    private interface UserJob {
        Map<String, Object> run(User u);
    }

    private Map<String, Object> withUser(FaxServer.Request r, UserJob job) {
        User u = resolve(r);
        return u == null ? failed("failed_user_not_found") : job.run(u);
    }

    /** The caller: by user_token, then account_id, then user_number (email). */
    private User resolve(FaxServer.Request r) {
        String token = r.get("user_token"), accountId = r.get("account_id"), email = norm(r.get("user_number"));
        for (User u : usersByEmail.values()) if (!token.isEmpty() && token.equals(u.token)) return u;
        for (User u : usersByEmail.values()) if (!accountId.isEmpty() && accountId.equals(u.account.id)) return u;
        return usersByEmail.get(email);
    }

    // ---- devices and users ----

    private Map<String, Object> registerDevice(FaxServer.Request r) {
        String id = r.get("device_id");
        if (id.isEmpty()) return failed("failed_no_device_id", "new_device", "no");
        boolean isNew = !devices.containsKey(id);
        Map<String, String> device = devices.computeIfAbsent(id, k -> new HashMap<>());
        for (String f : new String[]{"country", "language", "app_version", "device_category", "appsflyer_id", "appsflyer_link"})
            device.put(f, r.get(f));
        return success("new_device", isNew ? "yes" : "no");
    }

    private Map<String, Object> registerFreeCredits(FaxServer.Request r) {
        String email = norm(r.get("user_number")), deviceId = r.get("device_id");
        if (!email.endsWith(TEMP_DOMAIN) || r.get("password").isEmpty()) return failed("failed");
        User u = usersByEmail.get(email);
        if (u == null) u = newUser(email, r.get("password"), deviceId);
        return success("user_token", u.token, "account", userJson(u));
    }

    private User newUser(String email, String password, String deviceId) {
        User u = new User();
        u.id = nextUserId++;
        u.email = email;
        u.password = password;
        u.token = randomToken();
        u.account = new Account();
        u.account.id = String.valueOf(nextAccountId++);
        if (!deviceId.isEmpty() && creditedDevices.add(deviceId)) u.account.credits = initialFreeCredits;
        usersByEmail.put(email, u);
        return u;
    }

    /** Keeps the profile the user saved; get_user returns it from then on. */
    private Map<String, Object> setUser(FaxServer.Request r) {
        return withUser(r, u -> {
            u.firstName = r.get("user_first_name");
            u.lastName = r.get("user_last_name");
            u.account.nickname = r.get("account_nickname");
            devices.computeIfAbsent(r.get("device_id"), k -> new HashMap<>()).put("language", r.get("language"));
            return success();
        });
    }

    private Map<String, Object> hasUser(FaxServer.Request r) {
        String email = norm(r.get("user_number"));
        String has;
        User u = usersByEmail.get(email);
        if (email.isEmpty()) has = "none";
        else if (!validEmail(email)) has = "invalid";
        else has = u != null && !u.isTemp() ? "yes" : "no";
        return success("has_user", has, "has_account", has.equals("yes") && hasPaidAccount(u) ? "yes" : "no");
    }

    private static boolean hasPaidAccount(User u) {
        return !u.account.phone.isEmpty() || !isFreePlan(u.account.plan);
    }

    private Map<String, Object> signIn(FaxServer.Request r) {
        User u = usersByEmail.get(norm(r.get("user_number")));
        if (u == null || !u.password.equals(r.get("password"))) return failed("failed");
        return signedIn(u);
    }

    private Map<String, Object> signedIn(User u) {
        return success("user_token", u.token, "account", userJson(u), "verify_method", u.account.verifyMethod,
                "required_verify_number", "");
    }

    private Map<String, Object> createUser(FaxServer.Request r) {
        String email = norm(r.get("user_number"));
        if (!validEmail(email) || email.endsWith(TEMP_DOMAIN)) return failed("failed_invalid_email");
        if (r.get("password").isEmpty()) return failed("failed_invalid_password");
        User old = usersByEmail.get(email);
        if (old != null) return failed("failed_has_account");
        User u = newUser(email, r.get("password"), r.get("device_id"));
        u.newsletter = r.get("is_subscribe_newsletter");
        return signedIn(u);
    }

    private Map<String, Object> overwriteUser(FaxServer.Request r) {
        User temp = null;
        for (User u : usersByEmail.values()) if (u.token.equals(r.get("user_token"))) temp = u;
        if (temp == null) temp = usersByEmail.get(norm(r.get("temp_account")));
        if (temp == null || !temp.isTemp()) return failed("failed");
        String email = norm(r.get("user_number"));
        if (!validEmail(email) || email.endsWith(TEMP_DOMAIN) || r.get("password").isEmpty()) return failed("failed");
        User existing = usersByEmail.get(email);
        String code = r.get("verification_code");
        if (existing != null) {
            if (hasPaidAccount(existing)) return failed("failed_has_account");
            if (!code.equals(verifyCodes.get(email))) return failed("failed_verification_code_not_match");
            // The email's free account gives way to the device's account; its faxes move over.
            for (Fax f : faxes.values()) if (f.accountId.equals(existing.account.id)) f.accountId = temp.account.id;
            usersByEmail.remove(email);
        } else if (!code.isEmpty() && !code.equals(verifyCodes.get(email))) {
            return failed("failed_verification_code_not_match");
        }
        verifyCodes.remove(email);
        usersByEmail.remove(temp.email);
        temp.email = email;
        temp.password = r.get("password");
        temp.newsletter = r.get("is_subscribe_newsletter");
        usersByEmail.put(email, temp);
        Map<String, String> device = devices.get(r.get("device_id"));
        return success("user_token", temp.token, "user_country", device == null ? "" : device.getOrDefault("country", ""));
    }

    private Map<String, Object> sendVerifyCode(FaxServer.Request r) {
        String email = norm(r.get("user_number"));
        if (!validEmail(email) || email.endsWith(TEMP_DOMAIN)) return failed("failed_invalid_email");
        // The code is never mailed, unlike the real service, which emails it. It is only kept in
        // verifyCodes and in the verify_code records, where verifyCode(email) reads it back.
        String code = String.format("%06d", random.nextInt(1_000_000));
        verifyCodes.put(email, code);
        record("verify_code", "email", email, "code", code);
        return result("sent");
    }

    private Map<String, Object> resetPassword(FaxServer.Request r) {
        String email = norm(r.get("user_number"));
        User u = usersByEmail.get(email);
        if (u == null) return failed("failed_user_not_found");
        if (!r.get("verify_code").equals(verifyCodes.get(email))) return failed("failed_verification_code_not_match");
        if (r.get("new_password").isEmpty()) return failed("failed_invalid_password");
        verifyCodes.remove(email);
        u.password = r.get("new_password");
        u.token = randomToken();
        return signedIn(u);
    }

    private Map<String, Object> updatePushToken(FaxServer.Request r) {
        Map<String, String> device = devices.computeIfAbsent(r.get("device_id"), k -> new HashMap<>());
        device.put("push_token", r.get("push_token"));
        return recordFor(r, "push_token", "push_token");
    }

    private Map<String, Object> deleteAccount(FaxServer.Request r) {
        return withUser(r, u -> {
            usersByEmail.remove(u.email);
            for (Fax f : faxes.values()) if (f.accountId.equals(u.account.id)) f.deleted = true;
            record("delete_account", "email", u.email, "account_id", u.account.id);
            return success();
        });
    }

    // ---- faxes ----

    private Map<String, Object> pullFax(FaxServer.Request r) {
        return withUser(r, u -> {
            progress();
            long from = parseLong(r.get("start_fax_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Fax f : faxes.tailMap(from, true).values())
                if (!f.deleted && f.accountId.equals(u.account.id)) list.add(faxJson(f));
            return success("faxes", list);
        });
    }

    /** Moves outgoing faxes on: sending while younger than deliveryMillis, then failed to an unreachable number,
     *  else delivered (and received, when the number belongs to another account here). */
    private void progress() {
        // No fax is transmitted, unlike the real service, which sends it over the phone network.
        // An outgoing fax only changes status as time passes, and the only copy that arrives goes
        // to an account here whose phone equals the number dialled.
        long now = System.currentTimeMillis();
        for (Fax f : new ArrayList<>(faxes.values())) {
            if (!f.type.equals("out") || f.status.equals("delivered") || f.status.equals("failed")) continue;
            if (now - f.createdMs < deliveryMillis) {
                f.status = "sending_started";
                continue;
            }
            if (f.other.endsWith(UNREACHABLE)) {
                f.status = "failed";
                continue;
            }
            f.status = "delivered";
            for (User other : usersByEmail.values())
                if (!other.account.phone.isEmpty() && other.account.phone.equals(f.other))
                    addFax(other.account.id, "in", "delivered", f.other, f.self.isEmpty() ? ownNumber : f.self, f.urls, f.pdfUrl);
        }
    }

    private Fax addFax(String accountId, String type, String status, String self, String other, List<String> urls, String pdfUrl) {
        Fax f = new Fax();
        f.id = nextFaxId++;
        f.accountId = accountId;
        f.type = type;
        f.status = status;
        f.self = self;
        f.other = other;
        f.urls = new ArrayList<>(urls);
        f.pdfUrl = pdfUrl;
        f.createdMs = System.currentTimeMillis();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.time = fmt.format(new Date(f.createdMs));
        faxes.put(f.id, f);
        return f;
    }

    private static Map<String, Object> faxJson(Fax f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("type", f.type);
        m.put("status", f.status);
        m.put("this", f.self);
        m.put("other", f.other);
        m.put("urls", f.urls);
        m.put("time", f.time);
        m.put("pdf_url", f.pdfUrl);
        return m;
    }

    private Map<String, Object> uploadImage(FaxServer.Request r) {
        return withUser(r, u -> {
            StoredFile picture = r.files.get("picture_file");
            if (picture == null) return failed("failed_no_file");
            return success("file_url", store(picture.name, picture.type, picture.data));
        });
    }

    private Map<String, Object> uploadDocx(FaxServer.Request r) {
        return withUser(r, u -> {
            StoredFile doc = r.files.get("document");
            if (doc == null) return failed("failed_no_file");
            store(doc.name, doc.type, doc.data);
            List<String> urls = new ArrayList<>();
            for (byte[] page : Pages.render(null, Pages.documentText(doc.data))) urls.add(store("page.png", "image/png", page));
            return success("image_urls", urls);
        });
    }

    private Map<String, Object> sendFax(FaxServer.Request r) {
        return withUser(r, u -> {
            Account a = u.account;
            if (!isActive(a)) return failed("failed_account_inactive");
            String to = r.get("to_number");
            String digits = to.replaceAll("\\D", "");
            Catalog.Country country = Catalog.countryOf(to);
            if (digits.length() < 7 || country == null) return failed("failed_invalid_number");
            List<String> urls = new ArrayList<>();
            try {
                JsonElement parsed = JsonParser.parseString(r.get("urls").isEmpty() ? "[]" : r.get("urls"));
                if (parsed.isJsonArray()) for (JsonElement e : (JsonArray) parsed) urls.add(e.isJsonNull() ? "" : e.getAsString());
            } catch (RuntimeException e) {
                return failed("failed_invalid_urls");
            }
            for (int i = 0; r.files.containsKey("page_" + i) || i < urls.size(); i++) {
                StoredFile page = r.files.get("page_" + i);
                String url = i < urls.size() ? urls.get(i) : "";
                if (page != null) url = store(page.name, page.type, page.data);
                if (url.isEmpty()) return failed("failed_missing_page");
                if (i < urls.size()) urls.set(i, url);
                else urls.add(url);
            }
            boolean cover = r.get("enable_cover_page").equals("yes");
            if (cover) {
                List<String> lines = List.of("To: " + to, "From: " + (a.phone.isEmpty() ? u.email : a.phone),
                        "Attention: " + r.get("attention"), "Company: " + r.get("company"), "Subject: " + r.get("subject"),
                        "Pages: " + (urls.size() + 1), "", r.get("comments"));
                urls.add(0, store("cover.png", "image/png", Pages.render("Fax", lines).get(0)));
            }
            if (urls.isEmpty()) return failed("failed_no_pages");
            int cost = urls.size() * country.rate;
            boolean paysWithCredits = isFreePlan(a.plan) || !country.dial.equals("1");
            if (paysWithCredits && a.credits < cost) return failed("failed_not_enough_credits");
            if (paysWithCredits) a.credits -= cost;
            List<byte[]> images = new ArrayList<>();
            for (String url : urls) {
                StoredFile f = url.startsWith(baseUrl + "files/") ? files.get(url.substring(baseUrl.length() + 6)) : null;
                if (f != null) images.add(f.data);
            }
            String pdf = store("fax.pdf", "application/pdf", Pages.pdf(images));
            String self = r.get("fax_number").isEmpty() ? a.phone : r.get("fax_number");
            Fax fax = addFax(a.id, "out", "queued", self, to, urls, pdf);
            return success("fax_id", fax.id);
        });
    }

    private Map<String, Object> deleteFax(FaxServer.Request r) {
        return withFax(r, (u, f) -> {
            f.deleted = true;
            return success();
        });
    }

    private Map<String, Object> forwardFax(FaxServer.Request r) {
        return withFax(r, (u, f) -> {
            if (!validEmail(norm(r.get("to_email")))) return failed("failed_invalid_email");
            // No mail goes out, unlike the real service, which sends the fax to to_email. The
            // forward is only recorded together with the fax's PDF link.
            record("forward_fax", "account_id", u.account.id, "fax_id", String.valueOf(f.id), "to_email", r.get("to_email"),
                    "pdf_url", f.pdfUrl);
            return success();
        });
    }

    private interface FaxJob {
        Map<String, Object> run(User u, Fax f);
    }

    private Map<String, Object> withFax(FaxServer.Request r, FaxJob job) {
        return withUser(r, u -> {
            Fax f = faxes.get(parseLong(r.get("fax_id")));
            if (f == null || f.deleted || !f.accountId.equals(u.account.id)) return failed("failed_fax_not_found");
            return job.run(u, f);
        });
    }

    private Map<String, Object> testReceiveFax(FaxServer.Request r) {
        return withUser(r, u -> {
            String self = u.account.phone.isEmpty() ? r.get("second_number") : u.account.phone;
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
            byte[] page = Pages.render("Test fax", List.of("To: " + (self.isEmpty() ? u.email : self),
                    "From: " + ownNumber, "Sent: " + time, "", "This test fax shows that your inbox receives faxes.")).get(0);
            String url = store("test.png", "image/png", page);
            addFax(u.account.id, "in", "delivered", self, ownNumber, List.of(url), store("test.pdf", "application/pdf", Pages.pdf(List.of(page))));
            return success();
        });
    }

    // ---- numbers, products, purchases ----

    private Map<String, Object> phoneNumbers(FaxServer.Request r) {
        Catalog.Country c = Catalog.COUNTRIES.get(r.get("country_code").toUpperCase(Locale.ROOT));
        String type = r.get("number_type").toLowerCase(Locale.ROOT);
        if (c == null) return failed("failed_country_not_supported");
        if (type.equals("send_fax_only")) return success("phone_numbers", List.of());
        String[] areas = Catalog.areas(c, type);
        if (areas.length == 0) return failed("failed_number_type_not_supported");
        Set<String> taken = new HashSet<>();
        for (User u : usersByEmail.values()) taken.add(u.account.phone);
        String area = r.get("area_code");
        String randomArea = areas[random.nextInt(areas.length)];
        if (!area.isEmpty() && !Catalog.validArea(c, type, area)) {
            List<Map<String, Object>> other = Catalog.numbers(c, randomArea, "", 1, taken, random);
            return failed("failed_area_code", "random_number", other.isEmpty() ? "" : other.get(0).get("phone_number"));
        }
        List<Map<String, Object>> found = Catalog.numbers(c, area.isEmpty() ? randomArea : area, r.get("keyword"), 5, taken, random);
        if (found.isEmpty()) return failed("failed_no_numbers");
        return success("phone_numbers", found);
    }

    private Map<String, Object> products(FaxServer.Request r) {
        String raw = r.get("product_ids");
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) ids.add(e.getAsString());
        } catch (RuntimeException notJson) {
            for (String s : raw.split(",")) if (!s.isBlank()) ids.add(s.trim());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> p = new LinkedHashMap<>();
            Double price = Catalog.price(id);
            p.put("id", id);
            p.put("price", price == null ? 0.0 : price);
            if (id.equals("credit_sharing_number")) p.put("sharing_credits", Catalog.SHARING_CREDITS);
            list.add(p);
        }
        return success("products", list);
    }

    private Map<String, Object> purchase(FaxServer.Request r) {
        Map<String, String> sent = new LinkedHashMap<>(r.fields);
        sent.remove("api_token");
        records.computeIfAbsent("purchase", k -> new ArrayList<>()).add(sent);
        return withUser(r, u -> {
            String sku = r.get("product_id"), token = r.get("purchase_token");
            if (Catalog.price(sku) == null && Catalog.price(token) != null) {
                String t = sku;
                sku = token;
                token = t;
            }
            if (Catalog.price(sku) == null) return failed("failed_unknown_product");
            if (token.isEmpty()) return failed("failed_no_purchase_token");
            if (purchaseTokens.containsKey(token)) return success("account", userJson(u));
            Account a = u.account;
            String number = r.get("new_number");
            boolean wantsNumber = sku.contains("_number");
            if (wantsNumber && !number.isEmpty() && !number.equals(a.phone))
                for (User other : usersByEmail.values())
                    if (other != u && number.equals(other.account.phone)) return failed("failed_number_taken");
            purchaseTokens.put(token, a.id);
            if (Catalog.isSubscription(sku)) {
                long day = 86_400_000L, now = System.currentTimeMillis();
                a.plan = sku;
                a.status = "active";
                a.subscriptionId = "sub_" + nextSubscription++;
                a.paymentMethod = r.get("payment_method");
                a.renewing = true;
                a.nextBillMs = now + (sku.contains("annual") ? 365 : sku.contains("month") ? 30 : 7) * day;
                a.inTrial = sku.contains("trial");
                a.trialEndMs = a.inTrial ? now + 3 * day : 0;
                if (sku.contains("_number_") && !number.isEmpty()) a.phone = number;
            } else if (sku.startsWith("credit_change_number") && !number.isEmpty()) {
                a.phone = number;
            } else if (sku.equals("credit_sharing_number")) {
                a.adsCredits += Catalog.SHARING_CREDITS;
            } else {
                a.credits += Catalog.packCredits(sku);
            }
            if (!r.get("account_nickname").isEmpty()) a.nickname = r.get("account_nickname");
            return success("account", userJson(u));
        });
    }

    /** The web checkout page: shows what is being bought and answers unpaid; it never confirms a payment. */
    synchronized String checkoutPage(FaxServer.Request r) {
        String sku = r.get("product_id");
        Double price = Catalog.price(sku);
        record("checkout", "device_id", r.get("device_id"), "account_id", r.get("account_id"), "product_id", sku,
                "new_number", r.get("new_number"), "status", "unpaid");
        String message = price == null ? "Unknown product." : "Card payment is not available here. Nothing was charged.";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Checkout</title></head><body>"
                + "<h1>Checkout</h1><p>Product: " + html(sku) + "</p>"
                + (price == null ? "" : "<p>Price: $" + String.format(Locale.ROOT, "%.2f", price) + "</p>")
                + (r.get("new_number").isEmpty() ? "" : "<p>Number: " + html(r.get("new_number")) + "</p>")
                + "<p id=\"status\">Status: unpaid</p><p>" + message + "</p>"
                + "<script>for (var k in window) { try { if (window[k] && typeof window[k].showErrorMessage === 'function') {"
                + " window[k].showErrorMessage(" + new Gson().toJson(message) + "); break; } } catch (e) {} }</script>"
                + "</body></html>";
    }

    private Map<String, Object> stopRenew(FaxServer.Request r) {
        return withUser(r, u -> {
            Account a = u.account;
            String sub = r.get("subscription_id");
            if (a.subscriptionId.isEmpty() || (!sub.isEmpty() && !sub.equals(a.subscriptionId))) return failed("failed_no_subscription");
            a.renewing = false;
            record("stop_renew", "account_id", a.id, "subscription_id", a.subscriptionId, "reason", r.get("reason"));
            return success();
        });
    }

    private Map<String, Object> confirmInvitation(FaxServer.Request r) {
        String inviter = r.get("invited_by_account_id");
        boolean known = false;
        for (User u : usersByEmail.values()) known |= u.account.id.equals(inviter);
        if (!known) return failed("failed_invalid_invitation");
        return recordFor(r, "confirm_invitation", "invited_by_account_id");
    }

    /** Records a request of the caller; a required field, when named, must be non-empty. */
    private Map<String, Object> recordFor(FaxServer.Request r, String kind, String required) {
        return withUser(r, u -> {
            if (required != null && r.get(required).isEmpty()) return failed("failed_missing_" + required);
            Map<String, String> sent = new LinkedHashMap<>(r.fields);
            sent.remove("api_token");
            sent.put("account_id", u.account.id);
            records.computeIfAbsent(kind, k -> new ArrayList<>()).add(sent);
            return success();
        });
    }

    private void record(String kind, String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(m);
    }

    // ---- the user object the app stores ----

    private Map<String, Object> userJson(User u) {
        Account a = u.account;
        Map<String, Object> acc = new LinkedHashMap<>();
        acc.put("account_id", a.id);
        acc.put("account_subscription_id", a.subscriptionId);
        acc.put("account_plan", a.plan);
        acc.put("account_status", isActive(a) ? "active" : "expired");
        acc.put("account_payment_method", a.paymentMethod);
        acc.put("account_phone_number", a.phone);
        acc.put("account_next_bill_time", a.nextBillMs == 0 ? "" : isoTime(a.nextBillMs));
        acc.put("account_trial_end_time", a.trialEndMs == 0 ? "" : isoTime(a.trialEndMs));
        acc.put("account_nickname", a.nickname);
        acc.put("account_in_trial_period", a.inTrial && System.currentTimeMillis() < a.trialEndMs ? "yes" : "no");
        acc.put("account_verify_method", a.verifyMethod);
        acc.put("account_required_verify_number", "");
        acc.put("account_is_blocked", a.blocked ? "yes" : "no");
        acc.put("account_free_credits", a.credits);
        acc.put("account_ads_credits", a.adsCredits);
        acc.put("account_user_type", a.userType);
        long maxFax = 0;
        for (Fax f : faxes.values()) if (f.accountId.equals(a.id)) maxFax = f.id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("user_email", u.email);
        m.put("user_first_name", u.firstName);
        m.put("user_last_name", u.lastName);
        m.put("user_picture_url", u.pictureUrl);
        m.put("user_do_not_disturb_enabled", "no");
        m.put("user_do_not_disturb_start_time", "");
        m.put("user_do_not_disturb_end_time", "");
        m.put("user_do_not_disturb_settings", "");
        m.put("user_call_forwarding_mode", "");
        m.put("user_max_fax_id", maxFax);
        m.put("accounts", List.of(acc));
        return m;
    }

    /** A paid plan lapses at its bill time: no store renews it here. */
    private static boolean isActive(Account a) {
        return a.status.equals("active") && (isFreePlan(a.plan) || System.currentTimeMillis() < a.nextBillMs);
    }

    private static boolean isFreePlan(String plan) {
        return plan.isEmpty() || plan.equals(FREE_PLAN) || plan.equals("free_ads");
    }

    // ---- helpers ----

    private String store(String originalName, String type, byte[] data) {
        int dot = originalName.lastIndexOf('.');
        String ext = dot >= 0 ? originalName.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "") : "";
        String name = (nextFile++) + "-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + ext;
        if (type == null || type.isEmpty() || type.endsWith("/*"))
            type = ext.equals(".png") ? "image/png" : ext.equals(".jpg") || ext.equals(".jpeg") ? "image/jpeg" : ext.equals(".pdf") ? "application/pdf" : type;
        files.put(name, new StoredFile(originalName, type, data));
        return baseUrl + "files/" + name;
    }

    private String randomToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static String isoTime(long ms) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fmt.format(new Date(ms));
    }

    private static String norm(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> success(Object... pairs) {
        Map<String, Object> m = result("success");
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, Object> failed(String code, Object... pairs) {
        Map<String, Object> m = result(code);
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    private static Map<String, Object> result(String code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", code);
        return m;
    }
}
