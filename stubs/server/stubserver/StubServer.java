package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the HomeAssure backend, which can't be had here: a small working replacement that
 * serves the app's REST calls under homeassure/ and the uploaded media at /referenceid, keeping
 * everything in memory, starting from the seed data in seed.json. It starts as its own program
 * (main: binds 127.0.0.1 on a free port, or the port given, and prints its address) or in-process
 * for tests (start/stop).
 */
public class StubServer implements HttpHandler {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PENDING = 8, ACTIVATED = 9, PARTIAL = 10, REJECTED = 11;
    private static final int ITEM_PENDING = 1, ITEM_ACCEPTED = 2, ITEM_REJECTED = 3;
    private static final int ACCEPTANCE_SORTING = 111111;
    private static StubServer running;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<User> users;
    private final List<CatalogModel> catalog;
    private final List<Question> questions;
    private final Set<String> activationCodes = new HashSet<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Media> media = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<Integer, String[]> verifiedContacts = new HashMap<>();
    private final Map<String, Validated> products = new HashMap<>();
    private final List<Kit> kits = new ArrayList<>();
    private int nextKitId = 1001, nextItemId = 5001, nextMediaId = 1;

    static class User {
        int id;
        String username, password, firstname, lastname, email, phone, fcmToken;
        List<String> roles;

        boolean has(String role) {
            return roles.contains(role);
        }
    }

    static class CatalogModel {
        int id, category, brand, price;
        String model;
    }

    static class Question {
        int id, type, sorting;
        String description;
    }

    static class Media {
        String type;
        byte[] bytes;
    }

    /** A product priced by product/validate, kept by its unique key until a kit takes it. */
    static class Validated {
        int owner, result, category;
        String brand, model;
        float price, premium, coverage;
        boolean inKit;
    }

    static class Kit {
        int id, executive, status = PENDING;
        Integer surveyor;
        /** Left out of seed.json's kits (Gson skips transient fields): a seeded kit was sold "daysago" days ago. */
        transient LocalDateTime created, verified;
        String name, phone, email, address, activationCode, kitImage;
        int state, city, pincode;
        JsonObject payment;
        List<Item> items = new ArrayList<>();
    }

    static class Item {
        int id, category, brand, model, status = ITEM_PENDING;
        String modelname, purchasedate, serialnumber, invoice;
        float price, premium, coverage;
        Map<String, String> answers;
    }

    /** One HTTP answer: status code, content type and body. */
    static class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users = GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() {}.getType());
        catalog = GSON.fromJson(seed.get("models"), new TypeToken<List<CatalogModel>>() {}.getType());
        questions = GSON.fromJson(seed.get("questions"), new TypeToken<List<Question>>() {}.getType());
        for (JsonElement code : seed.getAsJsonArray("activationcodes")) activationCodes.add(code.getAsString().toUpperCase());
        for (JsonElement e : seed.getAsJsonArray("kits")) {
            Kit k = GSON.fromJson(e, Kit.class);
            k.id = nextKitId++;
            for (Item item : k.items) item.id = nextItemId++;
            k.created = LocalDateTime.now().minusDays(e.getAsJsonObject().get("daysago").getAsInt());
            if (k.status != PENDING) k.verified = k.created;
            kits.add(k);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.setExecutor(pool);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /** Starts a fresh server (new seed state) on a free port of 127.0.0.1 and returns its base URL. */
    public static synchronized String start() throws IOException {
        stop();
        running = new StubServer(0);
        return running.baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) running.close();
        running = null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(ex, body);
            }
        } catch (RuntimeException e) {
            reply = json(400, envelope(400, "Bad request: " + e.getMessage(), null));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        if (!path.startsWith("/homeassure/")) {
            Media m = "GET".equals(method) ? media.get(path.substring(1)) : null;
            return m == null ? json(404, envelope(404, "Not found", null)) : new Reply(200, m.type, m.bytes);
        }
        String call = method + " " + path.substring("/homeassure/".length());
        switch (call) {
            case "GET noauth/roles": return roles();
            case "POST noauth/login": return login(form(new String(body, StandardCharsets.UTF_8)));
            case "GET noauth/locations": return ok("ok", seed.get("states"));
            case "GET noauth/categories": return ok("ok", seed.get("categories"));
            case "GET noauth/brands": return ok("ok", seed.get("brands"));
            case "GET noauth/kitstatuses": return ok("ok", seed.get("kitstatuses"));
            case "GET noauth/itemstatuses": return ok("ok", seed.get("itemstatuses"));
            case "GET noauth/products": return searchProducts(query);
        }
        User user = user(ex.getRequestHeaders().getFirst("Authorization"));
        if (user == null) return json(401, envelope(401, "Session expired, please login again", null));
        switch (call) {
            case "POST logout":
                tokens.values().remove(user);
                return ok("Logged out", null);
            case "POST register": return register(user, form(new String(body, StandardCharsets.UTF_8)));
            case "POST media": return uploadMedia(user, ex.getRequestHeaders().getFirst("Content-Type"), body);
            case "POST product/validate": return validateProduct(user, object(body));
            case "POST otp": return sendOtp(object(body));
            case "POST kit/validate": return validateKit(user, object(body));
            case "POST kit": return submitKit(user, object(body));
            case "GET kits": return listKits(user, query);
            case "GET kit": return soldKit(user, query);
            case "GET survey": return survey(query);
            case "POST survey": return submitSurvey(user, object(body));
            case "GET performance/trend/executive": return trend(user);
            case "GET performance/summary/executive": return executiveSummary(user, query);
            case "GET performance/summary/surveyor": return surveyorSummary(user, query);
        }
        return json(404, envelope(404, "No such call: " + call, null));
    }

    // ---- accounts ----

    private Reply roles() {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> role : seed.getAsJsonObject("roles").entrySet()) {
            JsonObject item = new JsonObject();
            item.add("name", role.getValue());
            item.add("privileges", new JsonArray());
            data.add(role.getKey(), item);
        }
        return ok("ok", data);
    }

    private Reply login(Map<String, String> form) {
        for (User u : users) {
            if (u.username.equals(form.get("username")) && u.password.equals(form.get("password"))) {
                String token = hex(16);
                tokens.put(token, u);
                JsonObject data = new JsonObject();
                data.addProperty("id", u.id);
                data.addProperty("firstname", u.firstname);
                data.addProperty("lastname", u.lastname);
                data.addProperty("email", u.email);
                data.addProperty("phone", u.phone);
                data.add("roles", GSON.toJsonTree(u.roles));
                data.addProperty("authtoken", token);
                return ok("Login successful", data);
            }
        }
        return json(400, envelope(400, "Invalid username or password", null));
    }

    private User user(String authorization) {
        if (authorization == null || !authorization.startsWith("Token ")) return null;
        return tokens.get(authorization.substring("Token ".length()).trim());
    }

    private Reply register(User user, Map<String, String> form) {
        String token = form.get("token");
        if (token == null || token.isEmpty()) return fail(400, "Messaging token missing");
        user.fcmToken = token;
        return ok("Token registered", GSON.toJsonTree("ok"));
    }

    // ---- lookups ----

    /** filter={"category":[..],"brand":[..]} or model={"model":[ids]}; an absent list does not filter. */
    private Reply searchProducts(Map<String, String> query) {
        JsonObject filter = JsonParser.parseString(query.containsKey("model") ? query.get("model")
                : query.getOrDefault("filter", "{}")).getAsJsonObject();
        Set<Integer> categories = ids(filter.get("category")), brands = ids(filter.get("brand")), models = ids(filter.get("model"));
        JsonArray results = new JsonArray();
        for (CatalogModel m : catalog) {
            if ((categories == null || categories.contains(m.category)) && (brands == null || brands.contains(m.brand))
                    && (models == null || models.contains(m.id))) {
                results.add(GSON.toJsonTree(m));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", results.size());
        data.add("results", results);
        return ok("ok", data);
    }

    private static Set<Integer> ids(JsonElement list) {
        if (list == null || list.isJsonNull()) return null;
        Set<Integer> ids = new HashSet<>();
        for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsInt());
        return ids;
    }

    // ---- selling ----

    private Reply uploadMedia(User user, String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return fail(400, "Multipart body expected");
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, delimiter, 0); start >= 0; ) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"file\"")) {
                Media m = new Media();
                m.type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) m.type = line.substring(13).trim();
                }
                m.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String referenceId = "m" + (nextMediaId++) + "_" + hex(4);
                media.put(referenceId, m);
                JsonObject data = new JsonObject();
                data.addProperty("referenceid", referenceId);
                return ok("Uploaded", data);
            }
            start = next;
        }
        return fail(400, "No file part in the upload");
    }

    /** Accepted (1) within the catalog price, rejected (2) above it, pending (3) for what the catalog can't price. */
    private Reply validateProduct(User user, JsonObject req) {
        String key = text(req, "uniquekey");
        if (key == null || key.isEmpty()) return fail(400, "Product unique key missing");
        Validated old = products.get(key);
        if (old != null && (old.owner != user.id || old.inKit)) return fail(400, "Product " + key + " can't be changed any more");
        Validated p = new Validated();
        p.owner = user.id;
        p.price = number(req, "price");
        p.category = (int) number(req, "category");
        p.brand = text(req, "brand");
        p.model = text(req, "model");
        CatalogModel m = catalogModel(p.model);
        String message;
        if (p.price < 1) {
            p.result = 2;
            message = "Price is not valid";
        } else if (m == null || m.category != p.category || !String.valueOf(m.brand).equals(p.brand)) {
            p.result = 3;
            message = "Data sent to ops for verification";
        } else if (p.price > m.price) {
            p.result = 2;
            message = "Price too high";
        } else {
            p.result = 1;
            p.coverage = p.price;
            p.premium = Math.round(p.price * seed.get("premiumRate").getAsFloat() * 100) / 100f;
            message = "Product validated successfully";
        }
        products.put(key, p);
        JsonObject data = new JsonObject();
        data.addProperty("result", p.result);
        data.addProperty("premium", p.premium);
        data.addProperty("coverage", p.coverage);
        return ok(message, data);
    }

    private CatalogModel catalogModel(String id) {
        for (CatalogModel m : catalog) {
            if (String.valueOf(m.id).equals(id)) return m;
        }
        return null;
    }

    /** No SMS exists: the code is shown in the message. */
    private Reply sendOtp(JsonObject req) {
        String phone = text(req, "phone");
        if (phone == null || !phone.matches("\\d{10}")) return fail(400, "Please enter a valid 10 digit mobile number");
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(phone, otp);
        return ok("OTP " + otp + " sent to " + phone, null);
    }

    private Reply validateKit(User user, JsonObject req) {
        String phone = text(req, "phone");
        String otp = text(req, "otp");
        String code = text(req, "activationcode");
        if (phone == null || !otps.containsKey(phone)) return fail(400, "Please send an OTP to this contact first");
        if (otp == null || !otps.get(phone).equals(otp.trim())) return fail(400, "Invalid OTP");
        code = code == null ? "" : code.trim().toUpperCase();
        if (!activationCodes.contains(code)) return fail(400, "Invalid activation code");
        if (usedCodes.contains(code)) return fail(400, "Activation code already used");
        verifiedContacts.put(user.id, new String[]{phone, code});
        return ok("Contact/OTP verified successfully", null);
    }

    /**
     * Creates the kit in status 8 from the submitted customer, products, kit details and payment;
     * each product must be one this user had accepted by product/validate, whose premium and
     * coverage it keeps.
     */
    private Reply submitKit(User user, JsonObject req) {
        JsonObject customer = child(req, "customer"), kitDetail = child(req, "kit"), payment = child(req, "payment");
        String[] contact = verifiedContacts.get(user.id);
        String phone = text(kitDetail, "mobile");
        String code = text(kitDetail, "activationCode");
        if (contact == null || !contact[0].equals(phone) || code == null || !contact[1].equalsIgnoreCase(code.trim())) {
            return fail(400, "Contact/OTP and activation code are not verified for this kit");
        }
        if (usedCodes.contains(contact[1])) return fail(400, "Activation code already used");
        JsonArray list = req.has("products") ? req.getAsJsonArray("products") : new JsonArray();
        if (list.size() == 0) return fail(400, "A kit needs products");
        Kit kit = new Kit();
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            Validated v = products.get(text(p, "uniquekey"));
            if (v == null || v.owner != user.id || v.inKit || v.result != 1) {
                return fail(400, "Product " + text(p, "uniquekey") + " is not accepted");
            }
            Item item = new Item();
            item.category = (int) number(p, "category");
            item.brand = (int) number(p, "brand");
            item.model = (int) number(p, "model");
            item.modelname = text(p, "modelname");
            item.purchasedate = text(p, "purchasedate") == null ? "" : text(p, "purchasedate");
            item.serialnumber = text(p, "serialnumber");
            item.invoice = text(p, "invoice") == null ? "" : text(p, "invoice");
            item.price = number(p, "price");
            item.premium = v.premium;
            item.coverage = v.coverage;
            kit.items.add(item);
        }
        for (JsonElement e : list) products.get(text(e.getAsJsonObject(), "uniquekey")).inKit = true;
        for (Item item : kit.items) item.id = nextItemId++;
        kit.id = nextKitId++;
        kit.executive = user.id;
        kit.created = LocalDateTime.now();
        kit.name = text(customer, "name");
        kit.phone = phone;
        kit.email = text(customer, "email");
        kit.address = text(customer, "address");
        kit.state = (int) number(customer, "state");
        kit.city = (int) number(customer, "city");
        kit.pincode = (int) number(customer, "pin");
        kit.activationCode = contact[1];
        kit.kitImage = text(kitDetail, "kitsImage");
        kit.payment = payment;
        kits.add(kit);
        usedCodes.add(contact[1]);
        otps.remove(phone);
        verifiedContacts.remove(user.id);
        return ok("Kit submitted successfully", null);
    }

    // ---- reading back ----

    /** Executive: the kits he sold; surveyor: kits pending verification and those he verified. */
    private Reply listKits(User user, Map<String, String> query) {
        LocalDate[] range = range(query);
        JsonArray results = new JsonArray();
        for (int i = kits.size() - 1; i >= 0; i--) {
            Kit k = kits.get(i);
            boolean mine = (user.has("1") && k.executive == user.id)
                    || (user.has("2") && (k.status == PENDING || Integer.valueOf(user.id).equals(k.surveyor)));
            if (!mine || !within(k.created, range)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", k.id);
            item.addProperty("status", k.status);
            item.addProperty("purchasedate", DATE_TIME.format(k.created));
            item.addProperty("productcount", k.items.size());
            JsonObject customer = new JsonObject();
            customer.addProperty("name", k.name);
            customer.addProperty("phone", k.phone);
            customer.addProperty("address", k.address);
            item.add("customer", customer);
            results.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", results.size());
        data.add("results", results);
        return ok("ok", data);
    }

    private Kit kit(String id) {
        for (Kit k : kits) {
            if (String.valueOf(k.id).equals(id)) return k;
        }
        return null;
    }

    private Reply soldKit(User user, Map<String, String> query) {
        Kit k = kit(query.get("id"));
        if (k == null || !(k.executive == user.id || user.has("2"))) return fail(404, "Kit not found");
        JsonArray list = new JsonArray();
        for (Item item : k.items) {
            JsonObject p = new JsonObject();
            p.addProperty("id", item.id);
            p.addProperty("category", item.category);
            p.addProperty("brand", item.brand);
            p.addProperty("model", item.model);
            p.addProperty("purchasedate", item.purchasedate);
            p.addProperty("serialnumber", item.serialnumber);
            p.addProperty("invoice", item.invoice);
            p.addProperty("price", item.price);
            list.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", k.id);
        data.addProperty("status", k.status);
        data.add("products", list);
        return ok("ok", data);
    }

    /** The kit's products, each with the survey questions (the acceptance one has sorting 111111). */
    private Reply survey(Map<String, String> query) {
        Kit k = kit(query.get("kitid"));
        if (k == null) return fail(404, "Kit not found");
        JsonArray data = new JsonArray();
        for (Item item : k.items) {
            JsonObject p = new JsonObject();
            p.addProperty("itemid", item.id);
            p.addProperty("category", item.category);
            p.addProperty("brand", item.brand);
            CatalogModel m = catalogModel(String.valueOf(item.model));
            p.addProperty("modelname", m == null ? item.modelname : m.model);
            p.addProperty("purchasedate", item.purchasedate);
            p.addProperty("serialnumber", item.serialnumber);
            p.addProperty("price", item.price);
            p.addProperty("invoice", item.invoice);
            JsonArray list = new JsonArray();
            for (Question q : questions) {
                JsonObject question = new JsonObject();
                question.addProperty("id", q.id);
                question.addProperty("type", q.type);
                question.addProperty("description", q.description);
                question.addProperty("sorting", q.sorting);
                list.add(question);
            }
            p.add("questions", list);
            data.add(p);
        }
        return ok("ok", data);
    }

    /** Stores the answers; each item is accepted or rejected by its acceptance answer, and the kit moves to 9, 10 or 11. */
    private Reply submitSurvey(User user, JsonObject req) {
        Kit k = kit(text(req, "kitid"));
        if (k == null) return fail(404, "Kit not found");
        if (k.status != PENDING) return fail(400, "Kit " + k.id + " is already verified");
        Map<Integer, Map<String, String>> answers = new HashMap<>();
        for (JsonElement e : req.has("items") ? req.getAsJsonArray("items") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject();
            answers.put(item.get("id").getAsInt(),
                    GSON.fromJson(item.get("answers"), new TypeToken<Map<String, String>>() {}.getType()));
        }
        for (Item item : k.items) {
            Map<String, String> given = answers.get(item.id);
            for (Question q : questions) {
                // An unticked checkbox (type 0) is sent as no answer.
                if (given == null || (q.type != 0 && (given.get(String.valueOf(q.id)) == null || given.get(String.valueOf(q.id)).isEmpty()))) {
                    return fail(400, "Survey of product " + item.id + " is not complete");
                }
            }
        }
        int accepted = 0;
        for (Item item : k.items) {
            item.answers = answers.get(item.id);
            boolean yes = false;
            for (Question q : questions) {
                if (q.sorting == ACCEPTANCE_SORTING) yes = "1".equals(item.answers.get(String.valueOf(q.id)));
            }
            item.status = yes ? ITEM_ACCEPTED : ITEM_REJECTED;
            if (yes) accepted++;
        }
        k.status = accepted == k.items.size() ? ACTIVATED : accepted == 0 ? REJECTED : PARTIAL;
        k.surveyor = user.id;
        k.verified = LocalDateTime.now();
        return ok("Survey submitted successfully", null);
    }

    // ---- performance ----

    /** The executive's last six months, one item per month (period yyyy-MM), grouped by year. */
    private Reply trend(User user) {
        JsonObject data = new JsonObject();
        LocalDate month = LocalDate.now().withDayOfMonth(1).minusMonths(5);
        for (int i = 0; i < 6; i++, month = month.plusMonths(1)) {
            LocalDate[] range = {month, month.plusMonths(1).minusDays(1)};
            String year = String.valueOf(month.getYear());
            if (!data.has(year)) data.add(year, new JsonArray());
            data.getAsJsonArray(year).add(executiveFigures(user, range, month.toString().substring(0, 7)));
        }
        return ok("ok", data);
    }

    private Reply executiveSummary(User user, Map<String, String> query) {
        LocalDate[] range = range(query);
        JsonObject data = new JsonObject();
        data.add("summary", executiveFigures(user, range, range == null ? "total" : range[0] + " " + range[1]));
        return ok("ok", data);
    }

    /** Sold, activated, partly activated and rejected kits sold in the range, with their premium values and fines. */
    private JsonObject executiveFigures(User user, LocalDate[] range, String period) {
        int sold = 0, activations = 0, partial = 0, rejected = 0, rejectedItems = 0;
        float activatedValue = 0, discardedValue = 0;
        for (Kit k : kits) {
            if (k.executive != user.id || !within(k.created, range)) continue;
            sold++;
            if (k.status == ACTIVATED) activations++;
            if (k.status == PARTIAL) partial++;
            if (k.status == REJECTED) rejected++;
            for (Item item : k.items) {
                if (item.status == ITEM_ACCEPTED) activatedValue += item.premium;
                if (item.status == ITEM_REJECTED) {
                    discardedValue += item.premium;
                    rejectedItems++;
                }
            }
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("period", period);
        figures.addProperty("sold", sold);
        figures.addProperty("activations", activations);
        figures.addProperty("partialactivations", partial);
        figures.addProperty("rejected", rejected);
        figures.addProperty("fine", rejectedItems * seed.get("finePerRejectedItem").getAsFloat());
        figures.addProperty("activatedvalue", activatedValue);
        figures.addProperty("discardedvalue", discardedValue);
        return figures;
    }

    /** Pending: kits awaiting verification sold in the range; the others: kits this surveyor verified in the range. */
    private Reply surveyorSummary(User user, Map<String, String> query) {
        LocalDate[] range = range(query);
        int pending = 0, verified = 0, partial = 0, rejected = 0;
        for (Kit k : kits) {
            if (k.status == PENDING && within(k.created, range)) pending++;
            if (k.status == PENDING || !Integer.valueOf(user.id).equals(k.surveyor) || !within(k.verified, range)) continue;
            if (k.status == ACTIVATED) verified++;
            if (k.status == PARTIAL) partial++;
            if (k.status == REJECTED) rejected++;
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("total", pending + verified + partial + rejected);
        figures.addProperty("verified", verified);
        figures.addProperty("rejected", rejected);
        figures.addProperty("partialactivations", partial);
        figures.addProperty("pending", pending);
        JsonObject data = new JsonObject();
        data.add("summary", figures);
        return ok("ok", data);
    }

    /** from/to as yyyy-MM-dd (a day or month without its zero is read too), in either order; null when absent. */
    private static LocalDate[] range(Map<String, String> query) {
        String from = query.get("from"), to = query.get("to");
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) return null;
        LocalDate a = day(from), b = day(to);
        return a.isAfter(b) ? new LocalDate[]{b, a} : new LocalDate[]{a, b};
    }

    private static LocalDate day(String text) {
        String[] parts = text.trim().split("[ T]")[0].split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static boolean within(LocalDateTime time, LocalDate[] range) {
        if (range == null) return true;
        LocalDate d = time.toLocalDate();
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    // ---- plumbing ----

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static Reply ok(String message, JsonElement data) {
        return json(200, envelope(200, message, data));
    }

    /** A business failure: HTTP 200 with the status and the message the app shows. */
    private static Reply fail(int status, String message) {
        return json(200, envelope(status, message, null));
    }

    private static Reply json(int code, JsonObject body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject object(byte[] body) {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject child(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static float number(JsonObject o, String key) {
        String s = text(o, key);
        try {
            return s == null ? 0 : Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
