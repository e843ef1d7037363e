// Stand-in for the company's backend and the outside web APIs the app calls: the tenant API
// (network/ApiService2, ApiService), the OAuth sign-in pages and /oauth/profile, the version check,
// the data-recovery post, file storage (S3, Azure and MinIO uploads land here and are served back),
// OpenWeather, Google Directions, Distance Matrix, Geocoding and Natural Language. One HTTP server on
// 127.0.0.1 over an in-memory store seeded from seed.json; every reply is computed from the store
// and the request. Not the real backend: no signature check, no push, no e-mail or SMS.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The tenant API: verb, path ({x} takes a path segment as parameter x), action, table, key param[:row field]. */
    private static final String ROUTES = ""
            + "GET api/v2.0/a/view/me me\n"
            + "POST api/v2.0/a/update-profile-data profile\n"
            + "POST api/v2.0/a/upload-profile-pic profile\n"
            + "POST api/v2.0/a/update-app-version profile\n"
            + "POST api/v2.0/a/accept-terms-of-use terms\n"
            + "DELETE api/v2.0/a/mobile-user signout\n"
            + "GET api/v2.0/a/get-role role\n"
            + "POST api/v2.0/a/get-tap-targets list tap_targets\n"
            + "POST api/v2.0/a/access-api add api_usage\n"
            + "GET api/v2.0/a/assigned-forms-meta/{forms} array forms\n"
            + "GET api/v2.0/a/assigned-forms-meta array forms\n"
            + "GET api/v2.0/a/assigned-collection-meta array collection_forms\n"
            + "GET api/v2.0/a/assigned-collections-meta array collections_meta\n"
            + "POST api/v2.1/a/assigned-workflow-list list workflows\n"
            + "GET api/v2.0/a/tax array taxes\n"
            + "GET api/v2.0/a/conveyance list conveyances\n"
            + "GET api/v2.0/a/assigned-target/list list targets\n"
            + "GET api/v2.0/a/dashboards list dashboards\n"
            + "GET api/v2.0/a/dynamic-home-screens list home_screens\n"
            + "GET api/v2.0/a/file-manager/modules list file_modules\n"
            + "POST api/v2.0/a/get-tasks mine tasks\n"
            + "POST api/v2.0/a/task/retrieve retrieve tasks task_id:id\n"
            + "POST api/v2.0/a/assigned-to-me assign tasks task_id:id\n"
            + "POST api/v2.0/a/get-unassigned-tasks unassigned tasks\n"
            + "POST api/v2.0/a/create-manual-task add tasks\n"
            + "POST api/v2.0/a/schedule-task schedule tasks task_id:id\n"
            + "POST api/v2.2/a/update-task-state update tasks task_id:id\n"
            + "POST api/v2.1/a/update-task-stage update tasks task_id:id\n"
            + "POST api/v2.0/a/mark-task-as-complete update tasks task_id:id\n"
            + "POST api/v2.0/a/return-task update tasks task_id:id\n"
            + "POST api/v2.0/a/delete-task delete tasks task_id:id\n"
            + "POST api/v2.0/a/customer/tasks list tasks coll_item_id:col_id\n"
            + "POST api/v2.0/a/send-task-closure-otp otp otps task_id\n"
            + "POST api/v2.0/a/task-closure/send/totp otp otps task_id\n"
            + "POST api/v2.0/a/match-task-closure-otp otpcheck otps task_id\n"
            + "POST api/v2.0/a/cash-payment-initiated add payments\n"
            + "POST api/v2.0/a/task/get-comments list comments task_id\n"
            + "POST api/v2.0/a/task/save-comments addlist comments task_id\n"
            + "GET api/v2.0/a/templates list templates\n"
            + "POST api/v2.0/a/templates/send-message add messages\n"
            + "POST api/v2.0/a/request-external-api add external_requests\n"
            + "POST api/v2.0/a/re-request-external-api update external_requests\n"
            + "GET api/v2.0/a/get-state-users list users\n"
            + "POST 3.2/tasks page tasks\n"
            + "GET 3.2/tasks/{form_code}/view/{id} view tasks\n"
            + "GET 3.2/tasks/{cannonical_name}/filters page filters\n"
            + "GET 3.2/tasks/{form_code}/logs/{task_id} list task_logs\n"
            + "GET 3.2/tasks/{form_code}/{id}/order orders tasks\n"
            + "PUT 3.2/tasks/{form_code}/priority bulk tasks ids:id\n"
            + "DELETE 3.2/tasks/{form_code} delete tasks ids:id\n"
            + "PUT 3.2/tasks/{form_code}/assign-users bulk tasks ids:id\n"
            + "PUT 3.2/tasks/{form_code}/move bulk tasks ids:id\n"
            + "GET 3.2/collections/view/{collection}/{col_id}/tasks tasklist tasks\n"
            + "POST api/v2.0/a/collection/item add customers\n"
            + "POST api/v2.0/a/collection/item/update-media-url update customers task_id:id\n"
            + "POST api/v2.0/a/collection/search list customers\n"
            + "POST api/v2.0/a/collection/get-data list customers collection_canonical_name:collection\n"
            + "POST api/v2.0/a/collection/package-search list products\n"
            + "POST api/v2.0/a/get-auto-complete-data autocomplete customers\n"
            + "POST api/v2.0/a/collection/item/get-logs list collection_logs id:col_id\n"
            + "POST api/v2.0/a/customer/linked-data list customers id:linked_to\n"
            + "GET api/v2.0/a/contact/converge-threads list chats col_id\n"
            + "PUT 3.2/collections/stage/{collection}/{id} stage customers\n"
            + "POST 3.2/collections/logs page collection_logs id:col_id\n"
            + "POST api/v2.0/a/analytics/is-contact-exists exists customers mobile_no\n"
            + "POST api/v2.0/a/analytics/save-communication add communications\n"
            + "GET api/v2.0/a/assigned-beat-plan list beat_plans\n"
            + "POST api/v2.0/a/beat-plan/get-data list customers beat_plan_id\n"
            + "POST api/v2.0/a/get-beat-plan-data list customers beat_plan_id\n"
            + "GET api/v2.0/a/beat-plan/get-item-data item customers item_id:id\n"
            + "GET api/v2.0/a/beat-plan/get-filters list beat_filters canonical_name\n"
            + "POST api/v2.0/a/beat-plan/save-filter add beat_filters auto_id\n"
            + "POST api/v2.0/a/beat-plan/update-filter update beat_filters auto_id\n"
            + "GET api/v2.0/a/get-routes list routes\n"
            + "POST api/v2.0/a/assign-routes routes my_routes\n"
            + "GET api/v2.0/a/list-my-routes plans my_routes\n"
            + "GET api/v2.0/a/get-assigned-routes plans my_routes\n"
            + "POST api/v2.0/a/check-nearby-customers nearby customers\n"
            + "POST api/v2.0/a/save-geo-attendance add attendance\n"
            + "GET api/v2.0/a/get-archived-geo-attendance-data mine attendance\n"
            + "POST api/v2.0/a/req-update-geo-attendance update attendance\n"
            + "GET api/v2.0/a/check-attendance-status status attendance\n"
            + "POST api/v2.0/a/apply-leave add leaves\n"
            + "GET api/v2.1/a/list-my-area list areas\n"
            + "POST api/v2.0/a/tracking-data add tracking\n"
            + "GET api/v2.0/a/tracking-data mine tracking\n"
            + "POST api/v2.0/a/save-location-error-logs add location_errors\n"
            + "GET 3.2/users/me/list-module-counts counts\n"
            + "GET 3.2/location-analytics/view/{user_id} analytics tracking\n"
            + "GET 3.2/location-analytics/birdeyeview birdeye tracking\n"
            + "POST api/v2.0/a/schedule-meeting add schedules\n"
            + "GET api/v2.0/a/get-my-meetings meetings schedules\n"
            + "POST 3.2/meeting add meetings\n"
            + "POST 3.2/meeting/list list meetings\n"
            + "GET 3.2/meeting/item/{id} get meetings\n"
            + "PUT 3.2/meeting/item/{id} update meetings\n"
            + "DELETE 3.2/meeting/item/{id} delete meetings\n"
            + "GET api/v2.0/a/reminder mine reminders\n"
            + "POST api/v2.0/a/reminder update reminders reminder_id\n"
            + "GET 3.2/reminder/view/{reminder_id} get reminders reminder_id\n"
            + "DELETE api/v2.0/a/delete-reminder/{reminder_id} delete reminders reminder_id\n"
            + "GET api/v2.0/a/claim/list mine claims\n"
            + "POST api/v2.0/a/claim/request add claims trip_id\n"
            + "GET api/v2.0/a/claim/tags list claim_tags\n"
            + "GET api/v2.0/a/claim/merchants list merchants\n"
            + "GET api/v2.0/a/claim/cadre-info list cadre\n"
            + "GET api/v2.0/a/assigned-topic-list array topics\n"
            + "GET api/v2.0/a/assigned-quiz-list quizlevels quizzes\n"
            + "GET api/v2.1/a/assigned-quiz-list/{topic_id} quizlevels quizzes\n"
            + "GET api/v2.1/a/quiz/attempt mine quiz_attempts\n"
            + "POST api/v2.0/a/quiz/attempt add quiz_attempts\n"
            + "POST api/v2.0/a/quiz/is-show-answers get quizzes quiz_id\n"
            + "POST api/v2.0/a/quiz/assign-to-me assigntopic topics topic_id\n"
            + "GET api/v2.0/a/quiz/get-user-data quizuser quiz_attempts\n"
            + "GET api/v2.0/a/quiz/results rank quiz_attempts\n"
            + "GET api/v2.0/a/quiz/level-results levels quiz_attempts\n"
            + "GET api/v2.0/a/quiz/overall-rank rank quiz_attempts\n"
            + "POST api/v2.0/a/quiz/file-analytics add quiz_file_analytics\n"
            + "POST api/v2.0/a/my-dashboard get dashboard_data id:auto_id\n"
            + "POST api/v2.0/a/my-line-dashboard array line_graphs id:auto_id\n"
            + "POST api/v2.0/a/get-dynamic-dashboard-data/{type} card home_data\n"
            + "POST api/v2.0/a/get-dynamic-home-data list home_data\n"
            + "POST api/v2.0/a/file-manager/open-folder folder files\n"
            + "POST api/v2.0/a/file-manager/open-link-folder folder links\n"
            + "POST 3.2/users/list page users\n"
            + "GET 3.2/users/{id} get users\n"
            + "POST 3.2/subscribers/list page subscribers\n"
            + "GET 3.2/subscribers/{id} page subscribers\n"
            + "POST 3.2/collections/list/sms-threads page sms_threads\n"
            + "POST 3.2/collections/list/sms-threads/{collection}/{col_id} page sms_threads\n"
            + "GET 3.2/global/filter/{module} filters filters\n"
            + "POST 3.2/global/filter filter filters\n"
            + "PUT 3.2/global/filter/{id} filter filters\n";

    /** Request keys that shape a listing rather than select rows. */
    private static final Set<String> LISTING_KEYS = new HashSet<>(Arrays.asList("active", "direction", "limit", "page",
            "sort", "offset", "order_by", "order_type", "view", "meta", "only", "filter", "timestamp", "flow_direction",
            "search", "search_text", "query", "istaskmeta", "latitude", "longitude", "data", "forms"));

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final List<String[]> routes = new ArrayList<>();
    private static HttpServer http;
    private static JsonObject company;
    private static final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Paths of files that S3 stored with the "private" canned ACL. */
    private static final Set<String> privateFiles = ConcurrentHashMap.newKeySet();
    private static long nextId = 1000;

    static {
        for (String line : ROUTES.split("\n")) {
            routes.add(line.trim().split(" +"));
        }
    }

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts on a free port with a fresh store from seed.json and returns the base URL, such as http://127.0.0.1:41234. */
    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        stop();
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", BackendServer::handle);
        http.start();
        return url();
    }

    public static void stop() {
        HttpServer running;
        // Stopping waits for the request in hand, which may need the store's lock: stop outside it.
        synchronized (BackendServer.class) {
            running = http;
            http = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public static String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The paths of the files stored so far, bucket first. */
    public static Set<String> stored() {
        return files.keySet();
    }

    /** The rows of one table, as the app's writes left them. */
    public static synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The company the sign-in and profile replies hand out, for a test to set as the company has it. */
    public static synchronized JsonObject company() {
        return company;
    }

    // ---- the store ------------------------------------------------------------------------------

    private static synchronized void load() throws IOException {
        byte[] bytes;
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/seed.json")) {
            bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")));
        }
        JsonObject seed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        company = seed.getAsJsonObject("company");
        tables.clear();
        tokens.clear();
        files.clear();
        privateFiles.clear();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
            tables.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        for (JsonElement m : table("schedules")) {
            meetingTask(m.getAsJsonObject());
        }
        for (JsonElement f : table("files")) {
            JsonObject file = f.getAsJsonObject();
            if (file.has("content")) {
                files.put(str(company, "fs_bucket") + "/" + str(file, "Key"), str(file, "content").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static synchronized long newId() {
        return ++nextId;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject user(String token) {
        String id = tokens.get(token);
        for (JsonElement u : table("users")) {
            if (str(u.getAsJsonObject(), "id").equals(id)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The company as this server hands it out: its own address as the tenant and storage host. */
    private static JsonObject companyInfo(String host) {
        JsonObject c = company.deepCopy();
        c.addProperty("scheme", "http://");
        c.addProperty("mobile_domain", host);
        c.addProperty("fs_domain", "http://" + host);
        return c;
    }

    private static JsonObject userInfo(JsonObject user, String token) {
        JsonObject u = user.deepCopy();
        u.addProperty("token", token);
        u.addProperty("TOKEN", token);
        return u;
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    private static final class Request {
        String verb;
        String path;
        String host;
        Map<String, String> headers = new LinkedHashMap<>();
        JsonObject params = new JsonObject();
        byte[] body;
        JsonObject user;
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final String location;

        Reply(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply message(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", code);
        o.addProperty("message", message);
        return json(code, o);
    }

    private static Reply ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        if (data != null && data.isJsonArray()) {
            o.addProperty("count", data.getAsJsonArray().size());
        }
        return json(200, o);
    }

    private static Reply redirect(String location) {
        return new Reply(302, "text/html", ("<a href=\"" + location + "\">continue</a>").getBytes(StandardCharsets.UTF_8), location);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(read(ex));
        } catch (Exception e) {
            reply = message(500, "Server error: " + e);
        }
        if (reply.location != null) {
            ex.getResponseHeaders().add("Location", reply.location);
        }
        ex.getResponseHeaders().add("Content-Type", reply.type);
        if (reply.code == 201 && ex.getRequestHeaders().containsKey("x-ms-blob-type")) {
            // Put Blob's answer says whether the stored blob is encrypted; the Azure client reads it.
            ex.getResponseHeaders().add("x-ms-request-server-encrypted", "false");
        }
        ex.sendResponseHeaders(reply.code, reply.code == 204 || reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.verb = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        r.path = URLDecoder.decode(r.path, "UTF-8");
        r.host = ex.getRequestHeaders().getFirst("Host");
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                r.params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buffer);
        r.body = buffer.toByteArray();
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        // A PUT outside the 3.2 API is a file upload, kept as bytes.
        if ((!"PUT".equals(r.verb) || r.path.startsWith("3.2/")) && text.startsWith("{")) {
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            // A signed body carries its JSON as the text of "data"; a sync payload keeps its ids in "meta".
            if (body.size() == 1 && body.has("data") && body.get("data").isJsonPrimitive()) {
                JsonElement inner = JsonParser.parseString(body.get("data").getAsString());
                if (inner.isJsonObject()) {
                    body = inner.getAsJsonObject();
                } else {
                    body.add("data", inner);
                }
            }
            if (body.has("meta") && body.get("meta").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("meta").entrySet()) {
                    if (!body.has(e.getKey())) {
                        body.add(e.getKey(), e.getValue());
                    }
                }
            }
            // A linked-data request keeps the open record's id in a "data" object beside its meta.
            if (body.has("meta") && body.has("data") && body.get("data").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("data").entrySet()) {
                    if (!body.has(e.getKey())) {
                        body.add(e.getKey(), e.getValue());
                    }
                }
            }
            body.entrySet().forEach(e -> r.params.add(e.getKey(), e.getValue()));
        }
        return r;
    }

    private static Reply dispatch(Request r) throws IOException {
        String p = r.path;
        if (p.startsWith("oauth/")) {
            return oauth(r);
        }
        if (p.startsWith("data/2.5/weather")) {
            return weather(r);
        }
        if (p.startsWith("maps/api/")) {
            return maps(r);
        }
        if (p.startsWith("v1beta1/documents:analyzeEntities")) {
            return entities(r);
        }
        if (p.equals("api/v1/check-version/android")) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.add("version", table("versions").get(0));
            return json(200, o);
        }
        if (p.equals("fp/recover-data")) {
            add("recoveries", r.params, "id");
            return message(200, "Support has the data copy of user " + str(r.params, "user"));
        }
        if (p.startsWith("api/v2.0/") && !p.startsWith("api/v2.0/a/")) {
            return signup(r);
        }
        if (p.matches("api/v2\\.\\d/a/.*") || p.startsWith("3.2/")) {
            return tenant(r);
        }
        return storage(r);
    }

    // ---- sign-in --------------------------------------------------------------------------------

    private static Reply oauth(Request r) throws IOException {
        String base = "http://" + r.host;
        switch (r.path) {
            case "oauth/organization":
                return redirect(base + "/oauth/callback/success?unique_code=" + str(company, "unique_code")
                        + "&scheme=" + URLEncoder.encode("http://", "UTF-8") + "&mobile_domain=" + r.host);
            case "oauth/get-token": {
                if (!str(company, "unique_code").equals(str(r.params, "org_code"))) {
                    return message(404, "Unknown organization " + str(r.params, "org_code"));
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, str(table("users").get(0).getAsJsonObject(), "id"));
                return redirect(base + "/oauth/callback?token=" + token);
            }
            case "oauth/profile": {
                JsonObject user = user(str(r.params, "token"));
                if (user == null) {
                    return message(401, "Sign-in token not valid");
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.add("company_info", companyInfo(r.host));
                o.add("user_info", userInfo(user, str(r.params, "token")));
                return json(200, o);
            }
            default:
                return new Reply(200, "text/html", "<p>Signed in</p>".getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private static Reply signup(Request r) {
        switch (r.path) {
            case "api/v2.0/get-indurstry-list":
                // The sign-up screen reads the list under "industry_types".
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.add("industry_types", table("industries"));
                return json(200, o);
            case "api/v2.0/validate-signup":
                return ok("OK", new JsonPrimitive(table("signups").size() < 100));
            default:
                if (str(r.params, "email").isEmpty() && str(r.params, "mobile_number").isEmpty()) {
                    return message(401, "An e-mail or mobile number is needed");
                }
                add("signups", r.params, "id");
                return message(200, "Thank you for signing up, " + str(r.params, "first_name") + ". We will be in touch.");
        }
    }

    // ---- tenant API -----------------------------------------------------------------------------

    private static Reply tenant(Request r) {
        String token = r.headers.getOrDefault("user-token", r.headers.getOrDefault("fp-token", ""));
        r.user = user(token);
        if (r.user == null || !str(company, "api_key").equals(r.headers.get("company-token"))) {
            return message(440, "Session expired, please sign in again");
        }
        if ("true".equals(r.headers.get("is-rooted")) && !"1".equals(str(company, "is_allowed_on_root_device"))) {
            return message(406, "This app cannot be used on a rooted device");
        }
        // A build below the expiry build of the version table is no longer served.
        if (r.headers.containsKey("app-build") && table("versions").size() > 0
                && num(r.headers.get("app-build")) < num(str(table("versions").get(0).getAsJsonObject(), "exp_app_build"))) {
            return message(417, "This version of the app is no longer supported");
        }
        String[] segments = r.path.split("/");
        for (String[] route : routes) {
            String[] pattern = route[1].split("/");
            if (!route[0].equals(r.verb) || pattern.length != segments.length) {
                continue;
            }
            JsonObject pathParams = new JsonObject();
            boolean match = true;
            for (int i = 0; i < pattern.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    pathParams.addProperty(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else {
                    match = pattern[i].equals(segments[i]);
                }
            }
            if (match) {
                pathParams.entrySet().forEach(e -> r.params.add(e.getKey(), e.getValue()));
                return act(r, route, pathParams);
            }
        }
        return message(404, "No such endpoint: " + r.verb + " " + r.path);
    }

    private static synchronized Reply act(Request r, String[] route, JsonObject pathParams) {
        String table = route.length > 3 ? route[3] : "";
        String[] key = (route.length > 4 ? route[4] : "id").split(":");
        String param = key[0];
        String field = key.length > 1 ? key[1] : key[0];
        JsonObject p = r.params;
        // A customer search outside any beat plan (blank beat_plan_id, as the share screen sends) covers the whole collection.
        if ("beat_plan_id".equals(param) && str(p, param).isEmpty()) p.remove(param);
        // A collection's data comes from that collection's own table where the store keeps one (products), else from the customers.
        if ("collection_canonical_name".equals(param) && tables.containsKey(str(p, param))) table = str(p, param);
        // A search's "query" object carries the typed text as its "filter".
        // Its order (order_by, order_type), the position it is asked from (latitude, longitude) and its offset shape the listing.
        if (p.has("query") && p.get("query").isJsonObject()) {
            for (String k : new String[] {"order_by", "order_type", "latitude", "longitude", "offset"}) if (!p.has(k)) p.addProperty(k, str(p.getAsJsonObject("query"), k));
            p.addProperty("query", str(p.getAsJsonObject("query"), "filter"));
        }
        // A listing selects by the key too, under its row field name.
        JsonObject filter = pathParams.deepCopy();
        JsonObject rest = p.deepCopy();
        if (route.length > 4 && p.has(param) && p.get(param).isJsonPrimitive()) {
            filter.addProperty(field, str(p, param));
            rest.remove(param);
        }
        // A collection search looks in the collection that its canonical_name names, for its typed value.
        if (r.path.endsWith("/collection/search")) {
            table = tables.containsKey(str(p, "canonical_name")) ? str(p, "canonical_name") : table;
            rest.addProperty("search", str(p, "value"));
        }
        // A form's task listing asks for its form (canonical_name) and stage (w_state; 0, as a search outside a stage sends,
        // asks every stage), and in its filter for the user's own tasks (only_me) and a saved filter's conditions.
        if ("POST".equals(r.verb) && r.path.endsWith("3.2/tasks")) {
            JsonObject asked = p.has("filter") && p.get("filter").isJsonObject() ? p.getAsJsonObject("filter") : new JsonObject();
            rest.addProperty("form_canonical_name", str(p, "canonical_name"));
            if (!"0".equals(str(p, "w_state"))) rest.addProperty("state", str(p, "w_state"));
            if ("true".equals(str(asked, "only_me"))) rest.addProperty("user_id", str(r.user, "id"));
            rest.add("conditions", asked.get("filter_list"));
            // Its page is the offset of the first row asked, the rows the list already holds.
            if (p.has("page")) p.addProperty("first_row", str(p, "page"));
        }
        // A log listing's filter carries its conditions too, such as the call log's day range.
        if (r.path.endsWith("3.2/collections/logs") && p.has("filter") && p.get("filter").isJsonObject()) {
            rest.add("conditions", p.getAsJsonObject("filter").get("filter_list"));
        }
        switch (route[2]) {
            case "me": {
                JsonObject o = new JsonObject();
                o.add("company_info", companyInfo(r.host));
                o.add("user_info", userInfo(r.user, r.headers.getOrDefault("user-token", "")));
                return ok("OK", o);
            }
            case "profile":
                p.entrySet().forEach(e -> r.user.add(e.getKey(), e.getValue()));
                return ok("Profile updated", r.user);
            case "terms":
                r.user.addProperty("is_accept_terms", "1");
                return ok("Terms of use accepted", null);
            case "signout":
                tokens.values().removeIf(id -> id.equals(str(r.user, "id")));
                return ok("Signed out", null);
            case "role": {
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.add("data", select("roles", filter, rest, r));
                o.add("wf_permission", table("wf_permission"));
                return json(200, o);
            }
            case "list":
                if (r.path.endsWith("/collection/get-data")) {
                    // A collection's data comes back as beat-plan rows: each names the collection and the beat plan it was asked for.
                    JsonArray rows = new JsonArray();
                    for (JsonElement e : select(table, filter, rest, r)) {
                        JsonObject row = e.getAsJsonObject().deepCopy();
                        row.addProperty("collection_canonical_name", str(p, "collection_canonical_name"));
                        row.addProperty("beat_plan_id", str(p, "beat_plan_id"));
                        rows.add(row);
                    }
                    return ok("OK", rows);
                }
                JsonArray listed = ordered(select(table, filter, rest, r), p);
                // Its offset is the rows the list already holds (the next page goes on from there).
                for (int i = (int) num(str(p, "offset")); i > 0 && listed.size() > 0; i--) listed.remove(0);
                return ok("OK", listed);
            case "mine":
                filter.addProperty("user_id", str(r.user, "id"));
                return ok("OK", select(table, filter, rest, r));
            case "array":
                return json(200, select(table, filter, rest, r));
            case "meetings": {
                // The user's scheduled meetings as the app stores them: the scheduler fields on top,
                // the posted meeting data under its ids, the contact, and the pending task it made.
                filter.addProperty("user_id", str(r.user, "id"));
                JsonArray meetings = new JsonArray();
                for (JsonElement e : select(table, filter, rest, r)) {
                    JsonObject s = e.getAsJsonObject();
                    if (!s.has("scheduler_data") || !s.has("meetings_data")) continue;
                    JsonObject m = s.getAsJsonObject("scheduler_data").deepCopy();
                    m.add("uuid", s.get("unq_id"));
                    m.addProperty("is_meeting", "true".equals(str(s, "is_meeting")));
                    JsonObject data = s.getAsJsonObject("meetings_data").deepCopy();
                    data.add("id", s.get("id"));
                    data.add("unq_id", s.get("unq_id"));
                    m.add("m_meeting_data", data);
                    JsonObject collection = new JsonObject();
                    collection.addProperty("collection", str(s, "col_cann_code"));
                    collection.addProperty("col_id", s.has("data") && s.get("data").isJsonObject() ? str(s.getAsJsonObject("data"), "col_id") : "");
                    m.add("collection", collection);
                    JsonObject task = new JsonObject();
                    task.add("id", s.get("id"));
                    task.addProperty("activity", str(data, "activity"));
                    task.addProperty("activity_code", str(s, "form_short_code"));
                    task.addProperty("state", str(s, "state"));
                    task.addProperty("stage", 2);
                    m.add("task", task);
                    meetings.add(m);
                }
                return ok("OK", meetings);
            }
            case "page":
                return page(select(table, filter, rest, r), p);
            case "get": {
                JsonObject row = find(table, field, str(p, param));
                return row == null ? message(404, "Not found: " + str(p, param)) : ok("OK", row);
            }
            case "retrieve": {
                // The asked-for tasks back to the device: "data" is a JSON string of the rows, each
                // with its field pairs as a JSON string.
                JsonArray rows = new JsonArray();
                for (JsonElement id : p.get(param) != null && p.get(param).isJsonArray() ? p.getAsJsonArray(param) : new JsonArray()) {
                    JsonObject row = find(table, field, id.getAsString());
                    if (row == null) continue;
                    // Handed back to work on: the task is pending (stage 2) again, as the device stores it.
                    row.addProperty("stage", 2);
                    JsonObject back = row.deepCopy();
                    back.addProperty("data", str(row, "data"));
                    rows.add(back);
                }
                return rows.size() == 0 ? message(404, "Not found: " + str(p, param)) : ok("OK", new JsonPrimitive(rows.toString()));
            }
            case "add": {
                if (p.size() == pathParams.size() + 1 && p.has("data") && p.get("data").isJsonArray()) {
                    // A batch, such as tracked points: one row each.
                    JsonArray rows = new JsonArray();
                    for (JsonElement e : p.getAsJsonArray("data")) {
                        JsonObject row = add(table, e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(), field);
                        row.addProperty("user_id", str(r.user, "id"));
                        rows.add(row);
                        // A logged call is listed with the collection's logs too.
                        if ("communications".equals(table)) table("collection_logs").add(communicationLog(row, r.user));
                    }
                    return ok(rows.size() + " saved", rows);
                }
                JsonObject old = "reschedule".equals(str(p, "action")) ? find(table, "unq_id", str(p, "task_id")) : null;
                if (old != null) {
                    // A reschedule replaces the meeting it names, which keeps its ids.
                    table(table).remove(old);
                    p.add("id", old.get("id"));
                    p.add("unq_id", old.get("unq_id"));
                }
                JsonObject row = add(table, p, field);
                row.addProperty("user_id", str(r.user, "id"));
                if ("schedules".equals(table)) {
                    meetingTask(row);
                }
                if ("meetings".equals(table)) {
                    // A meeting is its creator's: the detail shows Edit and Delete to them alone.
                    row.addProperty("created_by", str(r.user, "id"));
                }
                if ("tasks".equals(table)) {
                    // A task made on the device is its sender's manual task of the form it names; the app's task lists read every row's maker and form.
                    row.addProperty("created_by", str(r.user, "id"));
                    row.addProperty("created_by_type", "M");
                    JsonObject form = find("forms", "canonical_name", str(row, "form_canonical_name"));
                    if (form != null) row.add("form_id", form.get("form_id"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.addProperty("message", "Saved");
                o.add("id", row.get(field));
                o.add("unq_id", row.get("unq_id"));
                o.add("data", row);
                return json(200, o);
            }
            case "addlist": {
                JsonObject added = add(table, p, "id");
                added.addProperty("username", str(r.user, "username"));
                added.addProperty("operation", "comment");
                // Stamped as the app reads comment times: UTC with milliseconds.
                added.addProperty("timestamp", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
                // The app shows the first row of the reply as the sent comment and counts the rows.
                JsonArray saved = new JsonArray();
                saved.add(added);
                return ok("Saved", saved);
            }
            case "update": {
                // A stage update carries its rows as an array, each matched by its task id; the app reads back the sender's attendance.
                if (r.path.endsWith("update-task-stage") && p.has("data") && p.get("data").isJsonArray()) {
                    for (JsonElement stage : p.getAsJsonArray("data")) {
                        JsonObject task = find(table, field, str(stage.getAsJsonObject(), field));
                        for (String value : new String[] {"stage", "state", "stage_action_id"}) {
                            if (task != null && stage.getAsJsonObject().has(value)) task.add(value, stage.getAsJsonObject().get(value));
                        }
                    }
                    JsonObject attendance = new JsonObject();
                    attendance.addProperty("user_id", str(r.user, "id"));
                    return ok("Updated", select("attendance", attendance, new JsonObject(), r));
                }
                JsonObject found = find(table, field, str(p, param));
                if (found == null && table.equals("tasks")) {
                    // The app drops a task the server no longer has.
                    JsonObject gone = new JsonObject();
                    gone.addProperty("status", 403);
                    gone.addProperty("message", "The task was removed");
                    gone.add("task_id", p.get(param));
                    return json(403, gone);
                }
                JsonObject row = found == null ? add(table, p, field) : found;
                if (found != null) {
                    // The id that names the row (a task's task_id, its id) is not one of its fields: a task listing asks by task_id for the tasks a device holds.
                    if (!param.equals(field)) p.remove(param);
                    p.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    // A task made on the device keeps the device's unique id, which its updates carry and by which the device matches its tasks.
                    if (table.equals("tasks") && p.has("task_unq_id")) row.add("unq_id", p.get("task_unq_id"));
                    // A task's form values come as key/value pairs; the task lists read them as its fields.
                    if (table.equals("tasks") && p.has("data") && p.get("data").isJsonArray()) {
                        for (JsonElement v : p.getAsJsonArray("data")) {
                            if (v.isJsonObject() && v.getAsJsonObject().has("key")) {
                                row.add(str(v.getAsJsonObject(), "key"), v.getAsJsonObject().get("value"));
                            }
                        }
                    }
                    // A finish completes the task (stage 5), marked complete when the device finished it, as its task rows read back.
                    if (table.equals("tasks") && "FINISH".equals(str(p, "action"))) {
                        row.addProperty("stage", 5);
                        row.addProperty("mark_complete_time", str(p, "f_complete_date").matches("\\d+") ? Long.parseLong(str(p, "f_complete_date")) * 1000 : System.currentTimeMillis());
                    }
                } else {
                    // A row made here (such as a new reminder) belongs to its sender, whose listings show it.
                    row.addProperty("user_id", str(r.user, "id"));
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.addProperty("message", "Updated");
                o.add("data", row);
                o.add(field, row.get(field));
                o.add("activity_canonical_name", row.get("form_canonical_name"));
                o.add("form_id", row.get("form_id"));
                o.add("followup_tasks", new JsonArray());
                return json(200, o);
            }
            case "delete": {
                List<String> ids = ids(p.get(param));
                int before = table(table).size();
                table(table).asList().removeIf(e -> ids.contains(str(e.getAsJsonObject(), field)));
                return before == table(table).size() ? message(404, "Not found: " + ids) : ok("Deleted", null);
            }
            case "bulk": {
                List<String> ids = ids(p.get(param));
                int n = 0;
                for (JsonElement e : table(table)) {
                    JsonObject row = e.getAsJsonObject();
                    if (ids.contains(str(row, field))) {
                        p.entrySet().stream().filter(x -> !x.getKey().equals(param)).forEach(x -> row.add(x.getKey(), x.getValue()));
                        if (p.has("user")) {
                            row.add("user_id", p.get("user"));
                        }
                        if (r.path.endsWith("/priority")) {
                            // When it was prioritised, as the app reads a task's priority: a UTC date.
                            row.addProperty("priority", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
                        }
                        n++;
                    }
                }
                return n == 0 ? message(404, "Not found: " + ids) : ok(n + " updated", null);
            }
            case "stage": {
                JsonObject row = find(table, "id", str(p, "id"));
                if (row == null) {
                    return message(404, "Not found: " + str(p, "id"));
                }
                row.add("stage", p.get("stage_to"));
                return ok("Stage changed", row);
            }
            case "schedule": {
                // Schedules a follow-up: a new task in the state asked for, linked to its parent.
                JsonObject task = add(table, p, "id");
                task.add("parent_id", p.get(param));
                task.addProperty("user_id", str(r.user, "id"));
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.addProperty("message", "Scheduled");
                o.add("data", task);
                JsonArray followups = new JsonArray();
                followups.add(task);
                o.add("followup_tasks", followups);
                return json(200, o);
            }
            case "assign": {
                JsonObject row = find(table, field, str(p, param));
                if (row == null || !str(row, "user_id").isEmpty()) {
                    return message(409, "The task is no longer free");
                }
                row.addProperty("user_id", str(r.user, "id"));
                return ok("The task is assigned to you", row);
            }
            case "unassigned": {
                JsonArray free = new JsonArray();
                select(table, filter, rest, r).forEach(e -> {
                    if (str(e.getAsJsonObject(), "user_id").isEmpty()) {
                        free.add(e);
                    }
                });
                return ok("OK", free);
            }
            case "otp": {
                JsonObject row = add(table, p, "uuid");
                row.addProperty("otp", String.format(Locale.ROOT, "%04d", Math.abs(str(p, param).hashCode()) % 10000));
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.addProperty("message", "OTP sent");
                o.add("uuid", row.get("uuid"));
                return json(200, o);
            }
            case "otpcheck": {
                for (JsonElement e : table(table)) {
                    JsonObject row = e.getAsJsonObject();
                    if (str(row, param).equals(str(p, param)) && str(row, "otp").equals(str(p, "otp"))) {
                        return message(200, "OTP verified");
                    }
                }
                return message(401, "OTP does not match");
            }
            case "exists":
                return ok("OK", new JsonPrimitive(find(table, field, str(p, param)) != null));
            case "nearby": {
                JsonArray near = new JsonArray();
                double lat = num(str(p, "latitude")), lng = num(str(p, "longitude"));
                double radius = p.has("radius") ? num(str(p, "radius")) : 500;
                for (JsonElement e : table(table)) {
                    JsonObject c = e.getAsJsonObject();
                    if (meters(lat, lng, num(str(c, "latitude")), num(str(c, "longitude"))) <= radius) {
                        near.add(c);
                    }
                }
                return ok(near.size() + " customers nearby", near);
            }
            case "status":
                return attendanceStatus(r);
            case "counts": {
                JsonObject counts = new JsonObject();
                for (String t : new String[]{"attendance", "leaves", "tracking", "location_errors"}) {
                    counts.addProperty(t, select(t, ownedBy(r), new JsonObject(), r).size());
                }
                // The attendance screen's modules: the user's meetings and planned routes.
                counts.addProperty("meetings", select("meetings", ownedBy(r), new JsonObject(), r).size());
                counts.addProperty("route_plan", select("my_routes", ownedBy(r), new JsonObject(), r).size());
                return ok("OK", counts);
            }
            case "analytics":
                return locationAnalytics(trip(r, str(p, "user_id"), str(p, "date")));
            case "birdeye": {
                JsonArray users = new JsonArray();
                for (JsonElement u : table("users")) {
                    users.add(trip(r, str(u.getAsJsonObject(), "id"), ""));
                }
                // Each user with a known position, flattened to the last position as the app reads it.
                for (java.util.Iterator<JsonElement> it = users.iterator(); it.hasNext();) {
                    JsonObject o = it.next().getAsJsonObject();
                    if (!o.get("last_location").isJsonObject()) {
                        it.remove();
                        continue;
                    }
                    JsonObject l = o.getAsJsonObject("last_location");
                    o.addProperty("user_name", str(o, "full_name"));
                    o.addProperty("latitude", coordinate(l, "latitude", "lat"));
                    o.addProperty("longitude", coordinate(l, "longitude", "lng"));
                    o.addProperty("date", isoMillis(l));
                    o.addProperty("time", l.has("time") ? str(l, "time") : isoMillis(l).substring(11, 19));
                    // Battery and temperature as the tracking upload carried them.
                    if (!str(l, "battery_status").isEmpty()) {
                        o.addProperty("battery", (int) num(str(l, "battery_status")));
                    }
                    if (!str(l, "temperature").isEmpty()) {
                        o.addProperty("temperature", num(str(l, "temperature")));
                    }
                }
                return ok("OK", users);
            }
            case "assigntopic": {
                JsonObject topic = find(table, field, str(p, param));
                if (topic == null) {
                    return message(404, "No such topic");
                }
                topic.addProperty("is_public", "0");
                topic.addProperty("assigned_to", str(r.user, "id"));
                return ok("Topic assigned", topic);
            }
            case "quizlevels": {
                // Quizzes grouped by level, as the app stores them (level_id with its "quizes").
                Map<String, JsonObject> levels = new LinkedHashMap<>();
                for (JsonElement e : select(table, filter, rest, r)) {
                    String level = str(e.getAsJsonObject(), "level_id");
                    JsonObject group = levels.computeIfAbsent(level, k -> new JsonObject());
                    group.addProperty("level_id", level);
                    group.addProperty("auto_id", level);
                    if (!group.has("quizes")) {
                        group.add("quizes", new JsonArray());
                    }
                    group.getAsJsonArray("quizes").add(e);
                }
                JsonArray groups = new JsonArray();
                levels.values().forEach(groups::add);
                return ok("OK", groups);
            }
            case "quizuser":
            case "rank":
            case "levels":
                return quizResults(route[2], r);
            case "folder":
                return folder(table, p, r);
            case "card": {
                // A home-screen card's content: its rows, under the uuid of the card asked for.
                JsonObject o = new JsonObject();
                o.addProperty("status", 200);
                o.addProperty("message", "OK");
                o.addProperty("uuid", str(p, "uuid"));
                o.add("data", select(table, filter, rest, r));
                return json(200, o);
            }
            case "view": {
                // A task's full view: the row as its record, with its order when it has one.
                JsonObject row = find(table, "id", str(p, "id"));
                if (row == null) {
                    return message(404, "Not found: " + str(p, "id"));
                }
                JsonObject view = new JsonObject();
                view.add("record", row);
                if (row.has("order_data") && row.get("order_data").isJsonObject()) {
                    view.add("order_data", row.get("order_data"));
                }
                return ok("OK", view);
            }
            case "orders": {
                JsonObject row = find(table, "id", str(p, "id"));
                JsonArray orders = new JsonArray();
                JsonElement order = row == null ? null : row.get("order_data");
                if (order != null && order.isJsonArray()) {
                    orders.addAll(order.getAsJsonArray());
                } else if (order != null && order.isJsonObject()) {
                    orders.add(order);
                }
                return ok("OK", orders);
            }
            case "tasklist": {
                // A record's tasks as its task list reads them: "priority" holds the values of the form's priority fields.
                JsonArray items = new JsonArray();
                for (JsonElement e : select(table, filter, rest, r)) {
                    JsonObject t = e.getAsJsonObject().deepCopy(), form = find("forms", "form_id", str(t, "form_id"));
                    JsonArray shown = new JsonArray();
                    for (JsonElement f : form == null || !form.has("priority_fields") ? new JsonArray() : form.getAsJsonArray("priority_fields")) {
                        if (!str(t, str(f.getAsJsonObject(), "col")).isEmpty()) {
                            shown.add(str(t, str(f.getAsJsonObject(), "col")));
                        }
                    }
                    t.add("priority", shown);
                    t.addProperty("code", str(t, "code").isEmpty() ? str(t, "form_code") : str(t, "code"));
                    items.add(t);
                }
                return ok("OK", items);
            }
            case "autocomplete": {
                // The distinct values of the searched column in the collection's records that contain the typed text and
                // agree with the parent fields, each as {column: value}.
                JsonObject searched = p.has("search_field") && p.get("search_field").isJsonObject() ? p.getAsJsonObject("search_field") : new JsonObject();
                String column = str(searched, "column_name"), text = str(searched, "text").toLowerCase(Locale.ROOT);
                JsonArray values = new JsonArray();
                Set<String> seen = new HashSet<>();
                for (JsonElement e : table(table)) {
                    JsonObject row = e.getAsJsonObject();
                    boolean keep = str(searched, "canonical_name").isEmpty() || str(row, "collection").equals(str(searched, "canonical_name"));
                    for (JsonElement parent : p.has("parent_data") && p.get("parent_data").isJsonArray() ? p.getAsJsonArray("parent_data") : new JsonArray()) {
                        JsonObject pair = parent.getAsJsonObject();
                        keep &= !pair.has("value") || str(row, str(pair, "key")).equals(str(pair, "value"));
                    }
                    String value = str(row, column);
                    if (keep && !value.isEmpty() && value.toLowerCase(Locale.ROOT).contains(text) && seen.add(value)) {
                        JsonObject suggestion = new JsonObject();
                        suggestion.addProperty(column, value);
                        values.add(suggestion);
                    }
                }
                return ok("OK", values);
            }
            case "item":
                return customerDetail(str(p, param));
            case "routes": {
                // The plan is kept as sent; the reply holds the chosen routes' areas, which the app keeps as that day's areas.
                JsonArray areas = new JsonArray();
                for (String id : ids(p.get("routes"))) {
                    areas.addAll(routeAreas(id));
                }
                if (areas.size() == 0) {
                    return message(404, "No such route: " + str(p, "routes"));
                }
                add(table, p, "id").addProperty("user_id", str(r.user, "id"));
                return ok("Routes assigned", areas);
            }
            case "plans": {
                // Each route of the user's plans (of the day given as epoch seconds in date_for, if any), with its name and areas.
                JsonArray plans = new JsonArray();
                String day = str(p, "date_for").matches("\\d+") ? java.time.Instant.ofEpochSecond(Long.parseLong(str(p, "date_for")))
                        .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString() : "";
                for (JsonElement e : select(table, ownedBy(r), new JsonObject(), r)) {
                    JsonObject row = e.getAsJsonObject();
                    for (String id : day.isEmpty() || day.equals(str(row, "start_date")) ? ids(row.get("routes")) : new ArrayList<String>()) {
                        JsonObject planned = find("routes", "route_id", id);
                        if (planned == null) {
                            continue;
                        }
                        JsonObject plan = new JsonObject();
                        plan.addProperty("route_id", id);
                        plan.add("route_name", planned.get("route_name"));
                        plan.add("label", planned.get("route_name"));
                        plan.add("areas", routeAreas(id));
                        plan.addProperty("start_date", str(row, "start_date") + "T00:00:00.000Z");
                        plan.addProperty("end_date", str(row, "start_date") + "T00:00:00.000Z");
                        plan.addProperty("days", "1");
                        plan.addProperty("is_approved", str(row, "is_approved").isEmpty() ? "0" : str(row, "is_approved"));
                        plans.add(plan);
                    }
                }
                return ok("OK", plans);
            }
            case "filter": {
                // A saved filter as the filter lists read it: its settings under "data", its name and owner beside them.
                JsonObject settings = p.deepCopy();
                settings.remove("id");
                JsonObject row = pathParams.has("id") ? find(table, "id", str(p, "id")) : add(table, settings, "id");
                if (row == null) {
                    return message(404, "Not found: " + str(p, "id"));
                }
                settings.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                row.add("data", settings);
                row.add("filter_name", p.get("name"));
                row.add("module", p.get("module"));
                row.add("cannonical_name", p.get("cannonical_name"));
                row.addProperty("is_public", "true".equals(str(p, "is_public")) || "1".equals(str(p, "is_public")) ? 1 : 0);
                if (!row.has("user_id")) {
                    row.addProperty("user_id", str(r.user, "id"));
                    row.addProperty("created_by", str(r.user, "id"));
                    row.addProperty("is_fav", 0);
                }
                return ok("Filter saved", row);
            }
            case "filters": {
                // The module's filters that the user owns or that are public, under the "USER" section.
                JsonArray mine = new JsonArray();
                for (JsonElement e : select(table, pathParams, new JsonObject(), r)) {
                    JsonObject f = e.getAsJsonObject();
                    if (str(f, "user_id").equals(str(r.user, "id")) || "1".equals(str(f, "is_public"))) {
                        mine.add(f);
                    }
                }
                JsonObject sections = new JsonObject();
                sections.add("USER", mine);
                return ok("OK", sections);
            }
            default:
                return message(500, "Unknown action " + route[2]);
        }
    }

    /** Rows equal to each path parameter and to each request key the row also has; "search" matches any value. */
    private static JsonArray select(String table, JsonObject path, JsonObject params, Request r) {
        JsonArray out = new JsonArray();
        String search = (str(params, "search") + str(params, "search_text") + str(params, "query")).toLowerCase(Locale.ROOT);
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean keep = true;
            for (Map.Entry<String, JsonElement> k : path.entrySet()) {
                keep &= !row.has(k.getKey()) || str(row, k.getKey()).equals(k.getValue().getAsString());
            }
            for (Map.Entry<String, JsonElement> k : params.entrySet()) {
                // A list of values (such as the operations of a log listing) keeps the rows with any of them.
                if (!path.has(k.getKey()) && !LISTING_KEYS.contains(k.getKey()) && row.has(k.getKey())
                        && k.getValue().isJsonArray() && k.getValue().getAsJsonArray().size() > 0 && row.get(k.getKey()).isJsonPrimitive()) {
                    keep &= k.getValue().getAsJsonArray().contains(row.get(k.getKey()));
                }
                if (!path.has(k.getKey()) && !LISTING_KEYS.contains(k.getKey()) && row.has(k.getKey())
                        && k.getValue().isJsonPrimitive() && row.get(k.getKey()).isJsonPrimitive()
                        && !k.getValue().getAsString().isEmpty()) {
                    keep &= str(row, k.getKey()).equals(k.getValue().getAsString());
                }
            }
            keep &= meetsSavedFilter(row, params) && onRoute(row, params);
            // A catalogue page leaves out the products the app already holds as picked (meta "skip_ids").
            keep &= !ids(params.get("skip_ids")).contains(str(row, "id"));
            if (keep && (search.isEmpty() || row.toString().toLowerCase(Locale.ROOT).contains(search))) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The rows in the asked order (order_by, ascending unless order_type is "-"; numbers as numbers), each asked from a
     * position (latitude, longitude other than the 0, 0 the app sends without a fix) with its distance from there in metres.
     */
    private static JsonArray ordered(JsonArray rows, JsonObject params) {
        double lat = num(str(params, "latitude")), lng = num(str(params, "longitude"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (lat != 0 || lng != 0) {
                row.addProperty("distance", Math.round(meters(lat, lng, num(str(row, "latitude")), num(str(row, "longitude")))));
            }
            out.add(row);
        }
        String by = str(params, "order_by");
        Comparator<JsonObject> order = (a, b) -> {
            String x = str(a, by), y = str(b, by);
            return x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?") ? Double.compare(num(x), num(y)) : x.compareTo(y);
        };
        if (!by.isEmpty()) out.sort("-".equals(str(params, "order_type")) ? order.reversed() : order);
        JsonArray sorted = new JsonArray();
        out.forEach(sorted::add);
        return sorted;
    }

    /**
     * A saved beat filter's listing (filter_id "custom_filter", sub_filter_id the filter's id) keeps the rows that meet
     * each condition of the filter's meta, a task listing those of its filter's conditions: the condition's field
     * contains one of its values (none, for not_contains).
     */
    private static boolean meetsSavedFilter(JsonObject row, JsonObject params) {
        JsonObject saved = "custom_filter".equals(str(params, "filter_id")) ? find("beat_filters", "id", str(params, "sub_filter_id")) : null;
        JsonElement meta = saved == null ? params.get("conditions") : saved.get("meta");
        meta = meta != null && meta.isJsonPrimitive() ? JsonParser.parseString(meta.getAsString()) : meta;
        for (JsonElement c : meta != null && meta.isJsonArray() ? meta.getAsJsonArray() : new JsonArray()) {
            String value = str(row, str(c.getAsJsonObject(), "field")).toLowerCase(Locale.ROOT);
            // is_between keeps the field from value_from to value_to, both days (or values) included.
            String from = str(c.getAsJsonObject(), "value_from"), to = str(c.getAsJsonObject(), "value_to");
            if ("is_between".equals(str(c.getAsJsonObject(), "operator"))
                    && (value.compareTo(from) < 0 || value.substring(0, Math.min(value.length(), to.length())).compareTo(to) > 0)) {
                return false;
            }
            boolean asked = false;
            boolean found = false;
            JsonElement values = c.getAsJsonObject().get("value");
            for (JsonElement v : values != null && values.isJsonArray() ? values.getAsJsonArray() : new JsonArray()) {
                asked |= !v.getAsString().isEmpty();
                found |= !v.getAsString().isEmpty() && value.contains(v.getAsString().toLowerCase(Locale.ROOT));
            }
            if (asked && found == "not_contains".equals(str(c.getAsJsonObject(), "operator"))) {
                return false;
            }
        }
        return true;
    }

    /** A route's listing (filter_id "route", sub_filter_id the route's id) keeps the rows whose address lies in one of its areas. */
    private static boolean onRoute(JsonObject row, JsonObject params) {
        boolean in = !"route".equals(str(params, "filter_id"));
        for (JsonElement a : in ? new JsonArray() : routeAreas(str(params, "sub_filter_id"))) {
            in |= str(row, "address").contains(str(a.getAsJsonObject(), "name"));
        }
        return in;
    }

    private static Reply page(JsonArray rows, JsonObject p) {
        int limit = p.has("limit") ? (int) num(str(p, "limit")) : 20;
        int page = Math.max(1, p.has("page") ? (int) num(str(p, "page")) : 1);
        if (limit <= 0) {
            limit = 20;
        }
        JsonArray records = new JsonArray();
        int from = p.has("first_row") ? (int) num(str(p, "first_row")) : (page - 1) * limit;
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
            records.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", rows.size());
        data.addProperty("page", page);
        data.addProperty("limit", limit);
        return ok("OK", data);
    }

    /**
     * A scheduled meeting is a task of its activity's form, headed by its contact, which the task
     * sync hands the device as a meeting ending at the scheduled to_time.
     */
    private static void meetingTask(JsonObject m) {
        JsonObject form = find("forms", "form_shortcode", str(m, "form_short_code"));
        JsonObject when = m.getAsJsonObject("scheduler_data");
        JsonObject heading = new JsonObject(), t = new JsonObject();
        heading.addProperty("key", form == null || !form.has("priority_fields") ? "name" : str(form.getAsJsonArray("priority_fields").get(0).getAsJsonObject(), "col"));
        heading.add("value", m.getAsJsonObject("meetings_data").get("name"));
        JsonArray data = new JsonArray();
        data.add(heading);
        t.add("id", m.get("id"));
        t.add("unq_id", m.get("unq_id"));
        t.addProperty("form_id", str(form, "form_id"));
        t.addProperty("form_code", str(m, "form_short_code"));
        t.addProperty("form_canonical_name", str(form, "canonical_name"));
        t.addProperty("territory", str(m, "territory"));
        t.addProperty("state", (int) num(str(m, "state")));
        t.addProperty("stage", m.has("stage") ? (int) num(str(m, "stage")) : 2);
        t.addProperty("user_id", str(m, "user_id"));
        t.addProperty("created_by", str(m, "user_id"));
        t.addProperty("created_by_type", "M");
        t.addProperty("col_id", str(m, "col_id"));
        t.addProperty("title", str(m, "meeting_title"));
        t.addProperty("assign_date", str(when, "start_time"));
        t.addProperty("scheduler_data", String.valueOf(when));
        t.addProperty("is_meeting", true);
        t.addProperty("meeting_end_time", str(when, "to_time"));
        t.add("data", data);
        table("tasks").remove(find("tasks", "unq_id", str(m, "unq_id")));
        table("tasks").add(t);
    }

    private static JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            if (!value.isEmpty() && str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject add(String table, JsonObject params, String field) {
        JsonObject row = params.deepCopy();
        long id = newId();
        if (str(row, field).isEmpty()) {
            row.addProperty(field, String.valueOf(id));
        }
        if (str(row, "id").isEmpty()) {
            row.addProperty("id", id);
        }
        if (str(row, "unq_id").isEmpty()) {
            row.addProperty("unq_id", UUID.randomUUID().toString());
        }
        row.addProperty("created_date", java.time.Instant.now().toString());
        table(table).add(row);
        return row;
    }

    private static List<String> ids(JsonElement value) {
        List<String> ids = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        } else if (value != null && !value.isJsonNull()) {
            for (String s : value.getAsString().split(",")) {
                ids.add(s.trim());
            }
        }
        return ids;
    }

    /** Today's mark, the user's leave requests, and past days marked in but never out. */
    private static Reply attendanceStatus(Request r) {
        String today = java.time.LocalDate.now().toString();
        Map<String, String> days = new LinkedHashMap<>();
        for (JsonElement e : table("attendance")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "user_id").equals(str(r.user, "id"))) {
                String day = str(a, "date_for").length() >= 10 ? str(a, "date_for").substring(0, 10) : str(a, "date_for");
                days.merge(day, str(a, "attend_status").isEmpty() ? "in" : str(a, "attend_status"), (x, y) -> x + "," + y);
            }
        }
        JsonArray missingOut = new JsonArray();
        days.forEach((day, marks) -> {
            if (day.compareTo(today) < 0 && !marks.contains("out")) {
                JsonObject m = new JsonObject();
                m.addProperty("date_for", day + "T00:00:00.000Z");
                m.addProperty("attend_status", marks);
                missingOut.add(m);
            }
        });
        JsonObject status = new JsonObject();
        status.addProperty("date_for", today);
        status.addProperty("attend_status", days.getOrDefault(today, ""));
        status.add("leave_approval", select("leaves", ownedBy(r), new JsonObject(), r));
        status.add("missing_out_correction", missingOut);
        return ok("OK", status);
    }

    private static JsonObject ownedBy(Request r) {
        JsonObject own = new JsonObject();
        own.addProperty("user_id", str(r.user, "id"));
        return own;
    }

    /** A user's tracked points (of one day, when given) with the distance they cover. */
    private static JsonObject trip(Request r, String userId, String date) {
        JsonArray points = new JsonArray();
        double meters = 0;
        JsonObject last = null;
        for (JsonElement e : table("tracking")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "user_id").equals(userId) && isoMillis(t).startsWith(date)) {
                if (last != null) {
                    meters += meters(coordinate(last, "latitude", "lat"), coordinate(last, "longitude", "lng"),
                            coordinate(t, "latitude", "lat"), coordinate(t, "longitude", "lng"));
                }
                points.add(t);
                last = t;
            }
        }
        JsonObject user = find("users", "id", userId);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty("full_name", user == null ? "" : str(user, "first_name") + " " + str(user, "last_name"));
        o.addProperty("distance", Math.round(meters));
        o.add("points", points);
        o.add("last_location", last);
        return o;
    }

    /**
     * One user's day as the trail screen reads it: each tracked point, the stops (consecutive points
     * within 100 m of the first) with the time spent there, the day's first and last points, and totals.
     */
    private static Reply locationAnalytics(JsonObject trip) {
        JsonArray details = new JsonArray(), idle = new JsonArray(), travel = new JsonArray();
        List<JsonObject> points = new ArrayList<>();
        trip.getAsJsonArray("points").forEach(e -> points.add(e.getAsJsonObject()));
        long idleSeconds = 0;
        for (int i = 0, stopEnd = 0; i < points.size(); i++) {
            JsonObject t = points.get(i), d = new JsonObject();
            d.addProperty("latitude", coordinate(t, "latitude", "lat"));
            d.addProperty("longitude", coordinate(t, "longitude", "lng"));
            d.addProperty("address", str(t, "location_name"));
            if (!str(t, "temperature").isEmpty()) {
                d.addProperty("temperature", num(str(t, "temperature")));
            }
            d.addProperty("date", isoMillis(t));
            d.addProperty("time", t.has("time") ? str(t, "time") : isoMillis(t).substring(11, 19));
            if (!str(t, "task_id").isEmpty()) {
                d.add("task_id", t.get("task_id"));
                d.add("task_status", t.get("task_status"));
            }
            d.add("sub_locations", new JsonArray());
            details.add(d);
            int j = i;
            while (j + 1 < points.size() && meters(coordinate(t, "latitude", "lat"), coordinate(t, "longitude", "lng"),
                    coordinate(points.get(j + 1), "latitude", "lat"), coordinate(points.get(j + 1), "longitude", "lng")) <= 100) {
                j++;
            }
            if (j > i && i >= stopEnd) {
                idleSeconds += seconds(points.get(j)) - seconds(t);
                idle.add(marker(t, 100));
                stopEnd = j;
            }
        }
        if (!points.isEmpty()) {
            travel.add(marker(points.get(0), 100));
            travel.add(marker(points.get(points.size() - 1), 100));
        }
        JsonObject o = new JsonObject(), total = new JsonObject(), idleTime = new JsonObject();
        total.addProperty("value", String.format(Locale.ROOT, "%.1f km", trip.get("distance").getAsDouble() / 1000));
        idleTime.addProperty("value", Math.max(0, idleSeconds / 60) + " mins");
        o.addProperty("status", 200);
        o.addProperty("message", "OK");
        o.add("location_details", details);
        o.add("daily_travel", travel);
        o.add("daily_idle", idle);
        o.add("total_travel", total);
        o.add("idle_time", idleTime);
        return json(200, o);
    }

    private static JsonObject marker(JsonObject t, int radius) {
        JsonObject m = new JsonObject();
        m.addProperty("latitude", coordinate(t, "latitude", "lat"));
        m.addProperty("longitude", coordinate(t, "longitude", "lng"));
        m.addProperty("radius", radius);
        return m;
    }

    /** A tracked point's time (when the fix was taken, else when it arrived) as the trail screens read dates: UTC with milliseconds. */
    private static String isoMillis(JsonObject t) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.ofEpochSecond(seconds(t)));
    }

    private static long seconds(JsonObject t) {
        try {
            // The upload's timestamp is the fix's time in epoch seconds.
            return str(t, "timestamp").matches("\\d+") ? Long.parseLong(str(t, "timestamp"))
                    : java.time.Instant.parse(str(t, "created_date")).getEpochSecond();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A route's areas as the app keeps a day's areas: name, and the address and position of the place by that name. */
    private static JsonArray routeAreas(String routeId) {
        JsonObject route = find("routes", "route_id", routeId);
        JsonArray areas = new JsonArray();
        for (JsonElement a : route == null ? new JsonArray() : route.getAsJsonArray("areas")) {
            JsonObject place = place(a.getAsString());
            JsonObject area = new JsonObject();
            area.addProperty("auto_id", routeId + "-" + (areas.size() + 1));
            area.addProperty("name", a.getAsString());
            area.addProperty("address", str(place, "address"));
            area.addProperty("latitude", str(place, "lat"));
            area.addProperty("longitude", str(place, "lng"));
            areas.add(area);
        }
        return areas;
    }

    /** A logged communication as the log listings read it: its type's operation, the contact its number belongs to (none, where no contact has it), who logged it and its posted log. */
    private static JsonObject communicationLog(JsonObject sent, JsonObject user) {
        JsonObject details = sent.getAsJsonObject("log"), log = new JsonObject();
        log.addProperty("operation", str(sent, "type").toUpperCase(Locale.ROOT) + "_LOG");
        log.addProperty("code", str(sent, "collection"));
        log.addProperty("col_id", "");
        for (JsonElement e : table("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "collection").equals(str(sent, "collection")) && str(c, str(sent, "column_name")).equals(str(details, "comm_number"))) {
                log.add("col_id", c.get("id"));
            }
        }
        // It names its contact as the app reads it (CallRecord) too: collection_code and item_id.
        log.add("collection_code", log.get("code"));
        log.add("item_id", log.get("col_id"));
        log.addProperty("username", str(user, "username"));
        log.add("details", details);
        log.add("timestamp", details.get("comm_timestamp"));
        return log;
    }

    /** A customer as the contact screens read it: its fields as key/value items with their labels, its dates, tasks and reminders. */
    private static Reply customerDetail(String id) {
        JsonObject c = find("customers", "id", id);
        if (c == null) {
            return message(404, "Not found: " + id);
        }
        JsonArray items = new JsonArray();
        if (c.has("data") && c.get("data").isJsonArray()) {
            items = c.getAsJsonArray("data").deepCopy();
        } else {
            for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("key", e.getKey());
                    item.add("value", e.getValue());
                    items.add(item);
                }
            }
        }
        // Each field as the Info page reads it too: its label and type from the collection's form (the key, where the form has no such field) and its value.
        JsonObject form = find("collection_forms", "canonical_name", str(c, "collection"));
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject(), field = null;
            for (JsonElement f : form == null || !form.has("fields") ? new JsonArray() : form.getAsJsonArray("fields")) {
                field = str(f.getAsJsonObject(), "column_name").equals(str(item, "key")) ? f.getAsJsonObject() : field;
            }
            item.addProperty("label_name", field == null ? str(item, "key") : str(field, "label_name"));
            item.add("field_value", item.get("value"));
            item.addProperty("sub_type", str(field, "sub_type"));
            item.addProperty("interface_id", str(field, "interface_id"));
        }
        String contacted = "";
        for (JsonElement e : table("collection_logs")) {
            if (str(e.getAsJsonObject(), "col_id").equals(id) && str(e.getAsJsonObject(), "timestamp").compareTo(contacted) > 0) {
                contacted = str(e.getAsJsonObject(), "timestamp");
            }
        }
        JsonArray tasks = new JsonArray(), reminders = new JsonArray(), orders = new JsonArray();
        for (JsonElement e : table("tasks")) {
            JsonObject t = e.getAsJsonObject(), task = new JsonObject(), assignee = new JsonObject();
            if (str(t, "col_id").equals(id) && t.has("order") && t.get("order").isJsonObject()) {
                orders.add(order(t));
            }
            if (str(t, "col_id").equals(id)) {
                JsonObject user = find("users", "id", str(t, "user_id"));
                task.addProperty("task_number", str(t, "id"));
                assignee.addProperty("name", user == null ? "" : str(user, "first_name") + " " + str(user, "last_name"));
                JsonArray assignees = new JsonArray();
                assignees.add(assignee);
                task.add("assignees", assignees);
                tasks.add(task);
            }
        }
        for (JsonElement e : table("reminders")) {
            if (str(e.getAsJsonObject(), "collection_item_id").equals(id)) {
                reminders.add(e);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("items", items);
        o.addProperty("created_date", str(c, "created_date"));
        o.addProperty("contacted_date", contacted);
        o.add("tasks", tasks);
        o.add("reminders", reminders);
        o.add("orders", orders);
        return ok("OK", o);
    }

    /**
     * The order a finished task sent, as a customer's order list reads it: each line with its product's
     * name (the product collection's first priority column) and fields, the number of lines, the quantity,
     * the grand total, and when it was taken.
     */
    private static JsonObject order(JsonObject t) {
        JsonObject sent = t.getAsJsonObject("order"), order = new JsonObject();
        JsonArray lines = new JsonArray();
        long quantity = 0;
        for (JsonElement e : sent.has("data") ? sent.getAsJsonArray("data") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject().deepCopy(), product = tables.containsKey(str(line, "collection_name"))
                    ? find(str(line, "collection_name"), "id", str(line, "collection_id")) : null;
            JsonObject form = find("collection_forms", "canonical_name", str(line, "collection_name"));
            JsonArray columns = form == null || !form.has("priority_fields") ? new JsonArray() : form.getAsJsonArray("priority_fields");
            line.addProperty("order_package_name", columns.size() == 0 ? "" : str(product, str(columns.get(0).getAsJsonObject(), "col")));
            line.add("data", product == null || !product.has("data") ? new JsonArray() : product.get("data"));
            line.addProperty("task_unq_id", str(t, "unq_id"));
            quantity += (long) num(str(line, "quantity_per_item"));
            order.addProperty("currency", str(line, "price_unit"));
            lines.add(line);
        }
        java.time.Instant at = str(t, "f_complete_date").matches("\\d+") ? java.time.Instant.ofEpochSecond(Long.parseLong(str(t, "f_complete_date")))
                : java.time.Instant.parse(str(t, "created_date"));
        long ago = Math.max(0, java.time.Instant.now().getEpochSecond() - at.getEpochSecond());
        order.add("task_id", t.get("id"));
        order.addProperty("task_unq_id", str(t, "unq_id"));
        order.addProperty("created_date", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(at));
        order.addProperty("from_now", ago < 3600 ? ago / 60 + " minutes ago" : ago < 86400 ? ago / 3600 + " hours ago" : ago / 86400 + " days ago");
        order.addProperty("items", lines.size());
        order.addProperty("quantity", quantity);
        order.addProperty("total_amount", num(str(sent.has("meta") ? sent.getAsJsonObject("meta") : null, "grand_total")));
        order.add("order_data", lines);
        return order;
    }

    private static double coordinate(JsonObject o, String name, String shortName) {
        return num(str(o, o.has(name) ? name : shortName));
    }

    private static Reply quizResults(String kind, Request r) {
        // Each user's score: the sum of "score" (or correct answers) over their attempts.
        Map<String, Double> scores = new LinkedHashMap<>();
        String topic = str(r.params, "topic_id");
        for (JsonElement u : table("users")) {
            scores.put(str(u.getAsJsonObject(), "id"), 0.0);
        }
        JsonObject levels = new JsonObject();
        for (String level : new String[]{"easy", "medium", "hard"}) {
            levels.addProperty(level, 0);
        }
        Map<String, Integer> answered = new LinkedHashMap<>();
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement e : table("quiz_attempts")) {
            // An attempt the app posts ({meta, data}) holds its answers in "data": each is scored as a seeded row is.
            for (JsonElement answer : e.getAsJsonObject().has("data") ? e.getAsJsonObject().getAsJsonArray("data") : List.of(e)) {
                JsonObject a = answer.getAsJsonObject().deepCopy();
                a.add("user_id", e.getAsJsonObject().get("user_id"));
                answers.add(a);
            }
        }
        for (JsonObject a : answers) {
            if (!topic.isEmpty() && !str(a, "topic_id").equals(topic)) {
                continue;
            }
            JsonObject question = question(str(a, "quiz_id"), str(a, "qus_id"));
            double score = a.has("score") ? num(str(a, "score")) : a.has("is_correct") ? num(str(a, "is_correct"))
                    : question != null && str(question, "answer_key").equals(str(a, "answer_id")) ? 1 : 0;
            scores.merge(str(a, "user_id"), score, Double::sum);
            String complexity = (question != null ? str(question, "complexity") : str(a, "complexity")).toLowerCase(Locale.ROOT);
            if (str(a, "user_id").equals(str(r.user, "id")) && levels.has(complexity)
                    && (r.params.get("level_id") == null || str(a, "level_id").equals(str(r.params, "level_id")))) {
                levels.addProperty(complexity, levels.get(complexity).getAsDouble() + score);
                answered.merge(complexity, 1, Integer::sum);
            }
        }
        if (kind.equals("levels")) {
            // The overview shows each complexity as the percentage of the user's answers there that scored.
            answered.forEach((complexity, count) -> levels.addProperty(complexity, 100 * levels.get(complexity).getAsDouble() / count));
            return ok("OK", levels);
        }
        List<Map.Entry<String, Double>> ranked = new ArrayList<>(scores.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject u = find("users", "id", ranked.get(i).getKey());
            JsonObject row = new JsonObject();
            row.addProperty("position", i + 1);
            row.addProperty("user_id", ranked.get(i).getKey());
            row.addProperty("score", ranked.get(i).getValue());
            row.addProperty("full_name", u == null ? "" : str(u, "first_name") + " " + str(u, "last_name"));
            row.addProperty("username", u == null ? "" : str(u, "username"));
            row.addProperty("designation", u == null ? "" : str(u, "designation"));
            row.addProperty("profile_pic", u == null ? "" : str(u, "profile_pic"));
            if (kind.equals("quizuser") && ranked.get(i).getKey().equals(str(r.user, "id"))) {
                JsonArray mine = new JsonArray();
                mine.add(row);
                return ok("OK", mine);
            }
            rows.add(row);
        }
        return ok("OK", rows);
    }

    private static JsonObject question(String quizId, String questionId) {
        JsonObject quiz = find("quizzes", "quiz_id", quizId);
        for (JsonElement q : quiz == null || !quiz.has("questions") ? new JsonArray() : quiz.getAsJsonArray("questions")) {
            if (str(q.getAsJsonObject(), "ques_id").equals(questionId)) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    /** The folders and files right under a storage prefix ("Prefix"), as the file manager lists them. */
    private static Reply folder(String table, JsonObject p, Request r) {
        String prefix = str(p, "Prefix");
        // A link folder is asked for by its module's auto_id and module_id.
        JsonObject module = find("file_modules", "auto_id", str(p, "auto_id"));
        if (prefix.isEmpty() && module != null) {
            prefix = "v2/" + str(company, "unique_code") + "/fm/" + str(module, "module") + "/" + str(p, "module_id") + "/";
        }
        JsonArray nodes = new JsonArray();
        Set<String> dirs = new HashSet<>();
        for (JsonElement e : table(table)) {
            JsonObject f = e.getAsJsonObject();
            String key = str(f, "Key");
            if (!key.startsWith(prefix) || key.equals(prefix)) {
                continue;
            }
            String rest = key.substring(prefix.length());
            int slash = rest.indexOf('/');
            JsonObject node = new JsonObject();
            if (slash >= 0 && slash < rest.length() - 1 || rest.endsWith("/")) {
                String dir = rest.substring(0, slash + 1);
                if (!dirs.add(dir)) {
                    continue;
                }
                node.addProperty("type", "dir");
                node.addProperty("label", dir.substring(0, dir.length() - 1));
                node.addProperty("sub_label", "");
                node.addProperty("Prefix", prefix + dir);
            } else {
                node = f.deepCopy();
                node.remove("content");
                node.addProperty("type", str(f, "type").isEmpty() ? "file" : str(f, "type"));
                node.addProperty("label", str(f, "label").isEmpty() ? rest : str(f, "label"));
                node.addProperty("key", key);
                node.addProperty("size", String.valueOf(str(f, "content").length()));
            }
            nodes.add(node);
        }
        if ("links".equals(table)) {
            return ok("OK", nodes);
        }
        JsonObject data = new JsonObject();
        data.add("nodes", nodes);
        data.addProperty("domain", "http://" + r.host + "/" + str(company, "fs_bucket") + "/");
        data.addProperty("Prefix", prefix);
        return ok("OK", data);
    }

    // ---- storage --------------------------------------------------------------------------------

    /** PUT stores a file under its path (MinIO, or the S3 and Azure client stand-ins); GET serves it, unless S3 stored it private. */
    private static Reply storage(Request r) {
        if ("PUT".equals(r.verb)) {
            if ("private".equals(r.headers.get("x-amz-acl"))) {
                privateFiles.add(r.path);
            } else {
                privateFiles.remove(r.path);
            }
            files.put(r.path, r.body);
            // Azure's Put Blob answers 201 Created; MinIO and S3 answer 200.
            return new Reply(r.headers.containsKey("x-ms-blob-type") ? 201 : 200, "text/plain", new byte[0], null);
        }
        byte[] file = files.get(r.path);
        if (file == null) {
            return message(404, "No such file: " + r.path);
        }
        if (privateFiles.contains(r.path)) {
            // A private S3 object is read only with the bucket owner's credentials, never through its plain link.
            return message(403, "Access Denied");
        }
        return new Reply(200, r.path.matches(".*\\.(jpe?g|png)$") ? "image/" + r.path.replaceAll(".*\\.(jpe?g|png)$", "$1")
                : "application/octet-stream", file, null);
    }

    // ---- outside web APIs -----------------------------------------------------------------------

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "lat,lng", or a place name looked up in the places table; null when neither. */
    private static double[] point(String text) {
        Matcher m = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)").matcher(text);
        if (m.find()) {
            return new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
        }
        JsonObject place = place(text);
        return place == null ? null : new double[]{num(str(place, "lat")), num(str(place, "lng"))};
    }

    private static JsonObject place(String text) {
        String t = text.toLowerCase(Locale.ROOT).trim();
        for (JsonElement e : table("places")) {
            JsonObject p = e.getAsJsonObject();
            if (!t.isEmpty() && (str(p, "name").toLowerCase(Locale.ROOT).contains(t)
                    || str(p, "address").toLowerCase(Locale.ROOT).contains(t) || t.contains(str(p, "name").toLowerCase(Locale.ROOT)))) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject nearestPlace(double lat, double lng) {
        JsonObject best = null;
        double bestMeters = Double.MAX_VALUE;
        for (JsonElement e : table("places")) {
            JsonObject p = e.getAsJsonObject();
            double d = meters(lat, lng, num(str(p, "lat")), num(str(p, "lng")));
            if (d < bestMeters) {
                bestMeters = d;
                best = p;
            }
        }
        return best;
    }

    private static JsonObject measure(double value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", Math.round(value));
        return o;
    }

    /** Road distance taken as the straight line, driven at 30 km/h. */
    private static void distance(JsonObject into, double[] from, double[] to) {
        double m = meters(from[0], from[1], to[0], to[1]);
        into.add("distance", measure(m, String.format(Locale.ROOT, "%.1f km", m / 1000)));
        into.add("duration", measure(m / 8.33, Math.max(1, Math.round(m / 8.33 / 60)) + " mins"));
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** Google's encoded polyline of the given points. */
    private static String polyline(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static Reply maps(Request r) {
        JsonObject o = new JsonObject();
        if (r.path.startsWith("maps/api/directions")) {
            List<double[]> stops = new ArrayList<>();
            stops.add(point(str(r.params, "origin")));
            for (String w : str(r.params, "waypoints").split("\\|")) {
                if (!w.isEmpty() && !w.startsWith("optimize")) {
                    stops.add(point(w.replace("via:", "")));
                }
            }
            stops.add(point(str(r.params, "destination")));
            if (stops.contains(null)) {
                o.addProperty("status", "NOT_FOUND");
                o.add("routes", new JsonArray());
                return json(200, o);
            }
            JsonArray legs = new JsonArray();
            for (int i = 0; i + 1 < stops.size(); i++) {
                JsonObject leg = new JsonObject(), step = new JsonObject(), line = new JsonObject();
                distance(leg, stops.get(i), stops.get(i + 1));
                leg.add("start_location", latLng(stops.get(i)));
                leg.add("end_location", latLng(stops.get(i + 1)));
                distance(step, stops.get(i), stops.get(i + 1));
                line.addProperty("points", polyline(stops.get(i), stops.get(i + 1)));
                step.add("polyline", line);
                JsonArray steps = new JsonArray();
                steps.add(step);
                leg.add("steps", steps);
                legs.add(leg);
            }
            JsonObject route = new JsonObject(), overview = new JsonObject();
            route.add("legs", legs);
            overview.addProperty("points", polyline(stops.toArray(new double[0][])));
            route.add("overview_polyline", overview);
            JsonArray order = new JsonArray();
            for (int i = 0; i < stops.size() - 2; i++) {
                order.add(i);
            }
            route.add("waypoint_order", order);
            JsonArray routesArray = new JsonArray();
            routesArray.add(route);
            o.addProperty("status", "OK");
            o.add("routes", routesArray);
        } else if (r.path.startsWith("maps/api/distancematrix")) {
            JsonArray rows = new JsonArray();
            for (String from : str(r.params, "origins").split("\\|")) {
                JsonArray elements = new JsonArray();
                for (String to : str(r.params, "destinations").split("\\|")) {
                    JsonObject element = new JsonObject();
                    double[] a = point(from), b = point(to);
                    element.addProperty("status", a == null || b == null ? "NOT_FOUND" : "OK");
                    if (a != null && b != null) {
                        distance(element, a, b);
                    }
                    elements.add(element);
                }
                JsonObject row = new JsonObject();
                row.add("elements", elements);
                rows.add(row);
            }
            o.addProperty("status", "OK");
            o.add("rows", rows);
        } else {
            JsonObject p = r.params.has("latlng") ? nearestPlace(point(str(r.params, "latlng"))[0], point(str(r.params, "latlng"))[1])
                    : place(str(r.params, "address"));
            JsonArray results = new JsonArray();
            if (p != null) {
                JsonObject result = new JsonObject(), geometry = new JsonObject();
                result.addProperty("formatted_address", str(p, "address"));
                result.addProperty("place_id", str(p, "name"));
                geometry.add("location", latLng(new double[]{num(str(p, "lat")), num(str(p, "lng"))}));
                result.add("geometry", geometry);
                results.add(result);
            }
            o.addProperty("status", p == null ? "ZERO_RESULTS" : "OK");
            o.add("results", results);
        }
        return json(200, o);
    }

    /** The weather of the nearest place in the data file, in OpenWeather's shape. */
    private static Reply weather(Request r) {
        double lat = num(str(r.params, "lat")), lon = num(str(r.params, "lon"));
        JsonObject best = null;
        double bestMeters = Double.MAX_VALUE;
        for (JsonElement e : table("weather")) {
            JsonObject w = e.getAsJsonObject();
            double d = meters(lat, lon, num(str(w, "lat")), num(str(w, "lon")));
            if (d < bestMeters) {
                bestMeters = d;
                best = w;
            }
        }
        if (best == null || str(r.params, "appid").isEmpty()) {
            return message(401, "Invalid API key");
        }
        JsonObject o = new JsonObject(), coord = new JsonObject(), main = new JsonObject(), wind = new JsonObject(),
                clouds = new JsonObject(), sys = new JsonObject(), condition = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        condition.addProperty("id", best.get("condition_id").getAsInt());
        condition.addProperty("main", str(best, "main"));
        condition.addProperty("description", str(best, "description"));
        condition.addProperty("icon", str(best, "icon"));
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        for (String k : new String[]{"temp", "feels_like", "temp_min", "temp_max", "pressure", "humidity"}) {
            main.add(k, best.get(k));
        }
        wind.add("speed", best.get("wind_speed"));
        wind.add("deg", best.get("wind_deg"));
        clouds.add("all", best.get("clouds"));
        sys.addProperty("country", str(best, "country"));
        o.add("coord", coord);
        o.add("weather", conditions);
        o.addProperty("base", "stations");
        o.add("main", main);
        o.add("wind", wind);
        o.add("clouds", clouds);
        o.addProperty("dt", System.currentTimeMillis() / 1000);
        o.add("sys", sys);
        o.add("id", best.get("id"));
        o.addProperty("name", str(best, "name"));
        o.addProperty("cod", 200);
        return json(200, o);
    }

    /** Entities of a text: places of the data file, phone numbers, e-mail addresses and capitalised names. */
    private static Reply entities(Request r) {
        String text = str(r.params.getAsJsonObject("document"), "content");
        JsonArray entities = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : table("places")) {
            String name = str(e.getAsJsonObject(), "name");
            if (text.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                entity(entities, seen, name, "LOCATION", text);
            }
        }
        String[][] kinds = {{"[\\w.+-]+@[\\w-]+\\.[\\w.]+", "OTHER"}, {"\\+?\\d[\\d -]{7,}\\d", "PHONE_NUMBER"},
                {"\\b[A-Z][a-z]+(?: [A-Z][a-z]+)+\\b", "PERSON"}};
        for (String[] kind : kinds) {
            Matcher m = Pattern.compile(kind[0]).matcher(text);
            while (m.find()) {
                entity(entities, seen, m.group(), kind[1], text);
            }
        }
        JsonObject o = new JsonObject();
        o.add("entities", entities);
        o.addProperty("language", "en");
        return json(200, o);
    }

    private static void entity(JsonArray into, Set<String> seen, String name, String type, String text) {
        if (!seen.add(name)) {
            return;
        }
        JsonObject e = new JsonObject(), mention = new JsonObject(), span = new JsonObject();
        e.addProperty("name", name);
        e.addProperty("type", type);
        e.addProperty("salience", (double) name.length() / Math.max(1, text.length()));
        span.addProperty("content", name);
        span.addProperty("beginOffset", text.indexOf(name));
        mention.add("text", span);
        mention.addProperty("type", "PROPER");
        JsonArray mentions = new JsonArray();
        mentions.add(mention);
        e.add("mentions", mentions);
        e.add("metadata", new JsonObject());
        into.add(e);
    }
}
