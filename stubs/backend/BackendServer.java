/*
 * Stand-in for the insurer's backend (every UrlConfig base URL), which cannot be had here: one small
 * HTTP server on loopback. It keeps what the app sends (form fields, the JSON "body" field the app
 * posts, JSON bodies, uploaded files) and answers reads from what it keeps, in the JSON envelope the
 * app's callbacks parse. Nothing is answered per endpoint: a route's last path segment says whether
 * it writes (add/save/update/del...) or reads (a list for list/page/search..., else one record): the
 * last such verb decides ("infoAdd" writes, "getCommentList" reads; "new" only as the first word);
 * the remaining words name the collection. A remove names its record by "id", or by "<name>Id" for a word of its route ("delPoster"
 * with "posterId"). Login and registration keep accounts and issue a token. A route that sends a code
 * ("sendVerificationCode") issues a new six-digit code for the posted mobile and answers it
 * ({"mobile", "verifCode"}); a login with loginType VERIF_CODE takes that code as its password. A
 * route that resets a password ("resetPassword") sets the password of the account of the posted
 * mobile, when the posted verifCode is the one last issued for it. Each service answers with
 * the success code, message ("msg", else "success") and data key that the data file gives for the
 * longest path prefix it serves (a base of UrlConfig, or a service below it), and whether it pages
 * lists inside the data ("page": the list's key); the file may also hold records and accounts.
 *
 * Data file: {"bases": {"gateway": {"code": 10000, "data": ["data", "result"], "page": "dataList"},
 *                       "gateway/api/enter": {..., "msg": "请求成功"}, "*": {...}},
 *             "lists": ["chaos/pantheon/dic/getDic"] (reads that answer a list though their names
 *                        don't say so),
 *             "writes": ["gateway/api/visit/record"] (writes though their names don't say so),
 *             "values": {"chaos/a/bebot/enter": ""} (reads whose one record is a plain value),
 *             "uploadTokens": {"chaos/a/nt/qiniu/token": "insurance"} (reads whose data is a new
 *                        upload token for the bucket named, as qiniu's form upload takes it:
 *                        "ak:sign:" + url-safe base64 of {"scope": bucket, "deadline": in an hour}),
 *             "accounts": [{"mobile": "...", "password": "...", ...user fields...}],
 *             "newAccount": {"chaosUser": {...}} (the records a registered account gets),
 *             "records": {"gateway/api/customer": [{...}, ...]},
 *             "aliases": {"gateway/api/dynamic/getDynamicComments": "gateway/api/dynamic/commentDynamic"}
 *                        (a read route, or a collection name, -> the write route whose collection it
 *                        reads and keeps: for reads and writes of one thing under different names),
 *             "nest": {"gateway/api/acc/planList": "planList.result"} (a list read whose list lies at
 *                        that path inside the data; the innermost wrapper also carries pageNo,
 *                        pageSize and total; "" for a list that is the data itself though its
 *                        service pages inside the data),
 *             "group": {"gateway/api/customer/list": {"by": "name", "when": "type", "flags": ["star"]}}
 *                        (a list read that, when the request names the "when" field, answers its
 *                        records grouped by the initial letter of "by": keys "A".."Z" and "#", each
 *                        present, and a key per flag field holding the records whose flag is 1;
 *                        "fill": the fields the service works out itself, such as counts and flags,
 *                        with the value a grouped record that lacks one is answered with),
 *             "ids": {"gateway/api/customer/add": ["cid"]} (a write whose answer carries at its top
 *                        level, under each key, the record's own field of that name, else its id),
 *             "counts": {"gateway/api/answer/like": {"lCount": "aid"}} (a write whose answer carries
 *                        at its top level, under each key, how many kept records of its collection
 *                        share the posted value of the field named)}
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class BackendServer {

    private static final List<String> WRITES = Arrays.asList("add", "save", "insert", "create", "update",
            "edit", "modify", "set", "del", "delete", "remove", "upload", "submit", "commit", "bind", "change",
            "new", "comment", "praise", "like", "reply", "thumbs", "cancel");
    private static final List<String> READS = Arrays.asList("get", "show", "detail", "details", "query", "info",
            "find", "select");
    private static final List<String> LISTS = Arrays.asList("list", "lists", "page", "all", "search",
            "records", "history");
    private static final List<String> REMOVES = Arrays.asList("del", "delete", "remove");
    private static final List<String> VERBS = Arrays.asList("add", "save", "insert", "create", "update", "edit",
            "modify", "set", "del", "delete", "remove", "upload", "submit", "commit", "bind", "change", "get",
            "show", "list", "page", "detail", "details", "query", "info", "find", "search", "select", "all", "by", "id",
            "new", "my", "batch", "v1", "v2", "v3");

    private final HttpServer server;
    private final JsonObject bases;
    private final List<String> lists = new ArrayList<>();
    private final List<String> writes = new ArrayList<>();
    private final Map<String, JsonElement> values = new HashMap<>();
    private final JsonObject newAccount;
    private final JsonObject aliases;
    private final JsonObject nest;
    private final JsonObject group;
    private final JsonObject idKeys;
    private final JsonObject counts;
    private final JsonObject uploadTokens;
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1);

    public BackendServer(int port, File data) throws IOException {
        JsonObject seed = data == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        bases = seed.has("bases") ? seed.getAsJsonObject("bases") : new JsonObject();
        newAccount = seed.has("newAccount") ? seed.getAsJsonObject("newAccount") : new JsonObject();
        aliases = seed.has("aliases") ? seed.getAsJsonObject("aliases") : new JsonObject();
        nest = seed.has("nest") ? seed.getAsJsonObject("nest") : new JsonObject();
        group = seed.has("group") ? seed.getAsJsonObject("group") : new JsonObject();
        idKeys = seed.has("ids") ? seed.getAsJsonObject("ids") : new JsonObject();
        counts = seed.has("counts") ? seed.getAsJsonObject("counts") : new JsonObject();
        uploadTokens = seed.has("uploadTokens") ? seed.getAsJsonObject("uploadTokens") : new JsonObject();
        if (seed.has("writes")) {
            for (JsonElement e : seed.getAsJsonArray("writes")) {
                writes.add(e.getAsString());
            }
        }
        if (seed.has("values")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("values").entrySet()) {
                values.put(e.getKey(), e.getValue());
            }
        }
        if (seed.has("lists")) {
            for (JsonElement e : seed.getAsJsonArray("lists")) {
                lists.add(e.getAsString());
            }
        }
        if (seed.has("accounts")) {
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                accounts.add(e.getAsJsonObject());
            }
        }
        if (seed.has("records")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("records").entrySet()) {
                List<JsonObject> list = collection(e.getKey());
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    list.add(withId(r.getAsJsonObject()));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address every UrlConfig base points at, e.g. "http://127.0.0.1:8090/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer s = new BackendServer(port, args.length > 1 ? new File(args[1]) : null).start();
        System.out.println("backend stand-in at " + s.url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceAll("^/|/$", "");
            String file = files.containsKey(path) ? path : path.substring(path.indexOf('/') + 1);
            if (files.containsKey(file)) {
                send(ex, 200, files.get(file), "application/octet-stream");
                return;
            }
            JsonObject params = new JsonObject();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String upload = null;
            if (type.startsWith("multipart/")) {
                upload = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
            } else if (type.contains("json")) {
                merge(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)), params);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (params.has("body") && params.get("body").isJsonPrimitive()) {
                try {
                    merge(JsonParser.parseString(params.get("body").getAsString()), params);
                } catch (RuntimeException notJson) {
                    // a plain "body" field stays as it is
                }
            }
            JsonObject answer = answer(path, params, ex.getRequestHeaders().getFirst("token"));
            if (Boolean.getBoolean("backend.log")) {
                System.out.println("backend: " + path + " " + params + " -> " + answer);
            }
            if (upload != null) {
                answer.addProperty("key", upload);
                answer.addProperty("hash", upload);
                answer.addProperty("url", url() + "files/" + upload);
            }
            send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("msg", String.valueOf(e));
            send(ex, 500, err.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        }
    }

    private JsonObject answer(String path, JsonObject params, String headerToken) {
        JsonObject conf = bases.has("*") ? bases.getAsJsonObject("*") : new JsonObject();
        String matched = "";
        for (Map.Entry<String, JsonElement> e : bases.entrySet()) {
            if ((path + "/").startsWith(e.getKey() + "/") && e.getKey().length() > matched.length()) {
                matched = e.getKey();
                conf = e.getValue().getAsJsonObject();
            }
        }
        int ok = conf.has("code") ? conf.get("code").getAsInt() : 200;
        JsonArray keys = !conf.has("data") ? new JsonArray() : conf.get("data").isJsonArray()
                ? conf.getAsJsonArray("data") : new JsonArray();
        if (keys.size() == 0) {
            keys.add(conf.has("data") ? conf.get("data").getAsString() : "data");
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        List<String> words = words(last);
        JsonObject out = new JsonObject();
        out.addProperty("code", ok);
        out.addProperty("msg", conf.has("msg") ? conf.get("msg").getAsString() : "success");
        String mobile = params.has("mobile") ? params.get("mobile").getAsString() : null;
        if (words.contains("send") && words.contains("code") && mobile != null) {
            String code = String.format(Locale.ROOT, "%06d", (long) (Math.random() * 1000000));
            codes.put(mobile, code);
            JsonObject issued = new JsonObject();
            issued.addProperty("mobile", mobile);
            issued.addProperty("verifCode", code);
            put(out, keys, issued);
            return out;
        }
        if (words.contains("reset") && words.contains("password")) {
            JsonObject account = find(params);
            if (account == null || !params.has("verifCode")
                    || !params.get("verifCode").getAsString().equals(codes.get(mobile))) {
                out.addProperty("code", 401);
                out.addProperty("msg", "wrong mobile or code");
                return out;
            }
            account.add("password", params.get("password"));
            put(out, keys, new JsonObject());
            return out;
        }
        if (words.contains("login")) {
            JsonObject account = find(params);
            boolean byCode = params.has("loginType") && params.get("loginType").getAsString().equals("VERIF_CODE");
            if (account == null || (params.has("password") && (byCode
                    ? !params.get("password").getAsString().equals(codes.get(mobile))
                    : account.has("password") && !account.get("password").equals(params.get("password"))))) {
                out.addProperty("code", 401);
                out.addProperty("msg", "wrong mobile or password");
                return out;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, account);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            for (Map.Entry<String, JsonElement> e : account.entrySet()) {
                if (!e.getKey().equals("password")) {
                    data.add(e.getKey(), e.getValue());
                }
            }
            put(out, keys, data);
            return out;
        }
        if (words.contains("register")) {
            if (find(params) != null) {
                out.addProperty("code", 409);
                out.addProperty("msg", "account exists");
                return out;
            }
            // A new account: the posted fields, and the data file's "newAccount" records (the
            // user the login answers with) filled with the posted fields they name and new ids.
            JsonObject account = params.deepCopy();
            String userId = String.valueOf(ids.getAndIncrement());
            for (Map.Entry<String, JsonElement> e : newAccount.entrySet()) {
                JsonObject user = e.getValue().getAsJsonObject().deepCopy();
                for (String k : new ArrayList<>(user.keySet())) {
                    if (params.has(k)) {
                        user.add(k, params.get(k));
                    } else if (k.equals("id") || k.equals("userId")) {
                        user.addProperty(k, userId);
                    }
                }
                account.add(e.getKey(), user);
            }
            accounts.add(account);
            put(out, keys, params);
            return out;
        }
        List<JsonObject> kept = collection(collectionOf(path));
        String id = params.has("id") ? params.get("id").getAsString() : null;
        boolean write = writes.contains(path);
        for (String w : words) {
            // the last verb decides: "getCommentList" reads the comments, "infoAdd" writes; "new"
            // is one only as the first word ("newDynamic", not "cusDetailsNew")
            if ((WRITES.contains(w) && (!w.equals("new") || w == words.get(0))) || READS.contains(w) || LISTS.contains(w)) {
                write = WRITES.contains(w);
            }
        }
        if (uploadTokens.has(path)) {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", uploadTokens.get(path).getAsString());
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            put(out, keys, new com.google.gson.JsonPrimitive("ak:sign:" + java.util.Base64.getUrlEncoder()
                    .encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8))));
            return out;
        }
        if (write) {
            boolean remove = false;
            for (String w : words) {
                remove |= REMOVES.contains(w);
                if (REMOVES.contains(w) && id == null) {
                    for (String name : words) {
                        id = params.has(name + "Id") ? params.get(name + "Id").getAsString() : id;
                    }
                }
            }
            JsonObject existing = id == null ? null : byId(kept, id);
            if (remove) {
                if (existing != null) {
                    kept.remove(existing);
                }
                put(out, keys, params);
            } else if (existing != null) {
                for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                    existing.add(e.getKey(), e.getValue());
                }
                put(out, keys, existing);
            } else {
                JsonObject record = withId(params.deepCopy());
                kept.add(record);
                put(out, keys, record);
                if (idKeys.has(path)) {
                    for (JsonElement k : idKeys.getAsJsonArray(path)) {
                        String name = k.getAsString();
                        out.add(name, record.has(name) ? record.get(name) : record.get("id"));
                    }
                }
            }
            if (counts.has(path)) {
                for (Map.Entry<String, JsonElement> c : counts.getAsJsonObject(path).entrySet()) {
                    String field = c.getValue().getAsString();
                    int n = 0;
                    for (JsonObject r : kept) {
                        n += params.has(field) && params.get(field).equals(r.get(field)) ? 1 : 0;
                    }
                    out.addProperty(c.getKey(), n);
                }
            }
            return out;
        }
        boolean many = lists.contains(path) || nest.has(path) || group.has(path);
        for (String w : words) {
            // a list word, or a plural name ("practiceIcons"), asks for many
            many |= LISTS.contains(w) || (w.length() > 3 && w.endsWith("s") && !w.endsWith("ss")
                    && !w.endsWith("us") && !w.endsWith("news") && !VERBS.contains(w));
        }
        if (!many) {
            // One record: the one named by id, else the latest kept, else the plain value the data
            // file gives for the route, else an empty record.
            JsonObject record = id != null ? byId(kept, id) : kept.isEmpty() ? null : kept.get(kept.size() - 1);
            put(out, keys, record != null ? record : values.containsKey(path) ? values.get(path) : new JsonObject());
            return out;
        }
        if (group.has(path) && params.has(group.getAsJsonObject(path).get("when").getAsString())) {
            put(out, keys, grouped(kept, group.getAsJsonObject(path)));
            return out;
        }
        JsonArray list = new JsonArray();
        int size = intParam(params, "pageSize", "size", "limit");
        int page = intParam(params, "pageNo", "pageNum", "page", "currentPage", "current");
        int from = size > 0 && page > 0 ? (page - 1) * size : 0;
        int to = size > 0 ? Math.min(kept.size(), from + size) : kept.size();
        for (int i = from; i < to; i++) {
            list.add(kept.get(i));
        }
        if (nest.has(path) && nest.get(path).getAsString().isEmpty()) {
            // The list is the data itself, though its service pages inside the data.
            put(out, keys, list);
        } else if (nest.has(path)) {
            // The list lies at the path inside the data, e.g. {"planList": {"result": [...], ...}}.
            String[] steps = nest.get(path).getAsString().split("\\.");
            JsonObject inner = new JsonObject();
            inner.add(steps[steps.length - 1], list);
            inner.addProperty("pageNo", Math.max(page, 1));
            inner.addProperty("pageSize", size > 0 ? size : kept.size());
            inner.addProperty("total", kept.size());
            for (int i = steps.length - 2; i >= 0; i--) {
                JsonObject outer = new JsonObject();
                outer.add(steps[i], inner);
                inner = outer;
            }
            put(out, keys, inner);
        } else if (conf.has("page") && size > 0) {
            // This service pages inside the data: {"<page>": [...], "total": n}.
            JsonObject paged = new JsonObject();
            paged.add(conf.get("page").getAsString(), list);
            paged.addProperty("total", kept.size());
            put(out, keys, paged);
        } else {
            put(out, keys, list);
        }
        out.addProperty("total", kept.size());
        return out;
    }

    /**
     * The collection a route keeps and reads: its path with the last segment's words that aren't
     * verbs ("customer/list" and "customer/add" both name "customer"), or the collection of the
     * write route the data file's "aliases" give for the route or for that name.
     */
    private String collectionOf(String path) {
        if (aliases.has(path)) {
            return collectionOf(aliases.get(path).getAsString());
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        List<String> key = new ArrayList<>(Arrays.asList(path.substring(0, path.length() - last.length()).split("/")));
        for (String w : words(last)) {
            if (!VERBS.contains(w)) {
                key.add(w);
            }
        }
        String name = String.join("/", key).replaceAll("/+", "/").replaceAll("/$", "");
        return aliases.has(name) ? collectionOf(aliases.get(name).getAsString()) : name;
    }

    /** The records by the initial letter of the "by" field ("#" for any other), and by each flag. */
    private static JsonObject grouped(List<JsonObject> kept, JsonObject rule) {
        JsonObject out = new JsonObject();
        for (char c = 'A'; c <= 'Z'; c++) {
            out.add(String.valueOf(c), new JsonArray());
        }
        out.add("#", new JsonArray());
        String by = rule.get("by").getAsString();
        List<JsonObject> filled = new ArrayList<>();
        for (JsonObject r : kept) {
            JsonObject f = r.deepCopy();
            if (rule.has("fill")) {
                for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("fill").entrySet()) {
                    if (!f.has(e.getKey())) {
                        f.add(e.getKey(), e.getValue());
                    }
                }
            }
            filled.add(f);
        }
        for (JsonObject r : filled) {
            String value = r.has(by) ? r.get(by).getAsString() : "";
            char c = value.isEmpty() ? '#' : Character.toUpperCase(value.charAt(0));
            out.getAsJsonArray(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#").add(r);
        }
        if (rule.has("flags")) {
            for (JsonElement f : rule.getAsJsonArray("flags")) {
                JsonArray flagged = new JsonArray();
                for (JsonObject r : filled) {
                    if (r.has(f.getAsString()) && r.get(f.getAsString()).getAsString().equals("1")) {
                        flagged.add(r);
                    }
                }
                out.add(f.getAsString(), flagged);
            }
        }
        return out;
    }

    /** The payload goes under each key this service answers with (e.g. "data" and "result"). */
    private static void put(JsonObject out, JsonArray keys, JsonElement payload) {
        for (JsonElement key : keys) {
            out.add(key.getAsString(), payload);
        }
    }

    private JsonObject find(JsonObject params) {
        for (JsonObject a : accounts) {
            for (String k : Arrays.asList("mobile", "phone", "username", "account")) {
                if (params.has(k) && a.has(k) && a.get(k).equals(params.get(k))) {
                    return a;
                }
            }
        }
        return null;
    }

    private List<JsonObject> collection(String key) {
        return records.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private JsonObject withId(JsonObject record) {
        if (!record.has("id")) {
            record.addProperty("id", String.valueOf(ids.getAndIncrement()));
        }
        return record;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject r : list) {
            if (r.has("id") && r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    private static int intParam(JsonObject params, String... names) {
        for (String n : names) {
            if (params.has(n)) {
                try {
                    return Integer.parseInt(params.get(n).getAsString());
                } catch (RuntimeException ignored) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** "getCustomerList" -> [get, customer, list]; "visit_add" -> [visit, add]. */
    private static List<String> words(String segment) {
        List<String> out = new ArrayList<>();
        for (String w : segment.replaceAll("\\.[a-z]+$", "").split("(?<=[a-z0-9])(?=[A-Z])|[_\\-.]")) {
            if (!w.isEmpty()) {
                out.add(w.toLowerCase(Locale.ROOT));
            }
        }
        return out;
    }

    private static void merge(JsonElement json, JsonObject params) {
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        }
    }

    private static void parseForm(String form, JsonObject params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Keeps the text fields as params and each file part under its "key" field (as qiniu's form
     * upload names it) or a new name; returns the last file's key. A kept file is read back at
     * files/KEY or at any base followed by KEY (e.g. UrlConfig.imageBaseUrl + KEY).
     */
    private String parseMultipart(byte[] body, String boundary, JsonObject params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String upload = null;
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                upload = name.group(1);
                files.put(upload, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (upload != null) {
            // the file goes under the "key" field, whichever part came first
            byte[] bytes = files.remove(upload);
            String field = upload;
            upload = params.has("key") ? params.get("key").getAsString() : ids.getAndIncrement() + "-" + field;
            files.put(upload, bytes);
            params.addProperty(field, url() + "files/" + upload);
        }
        return upload;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toString(System.nanoTime()));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
