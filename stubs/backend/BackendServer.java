/*
 * Stand-in for the insurer's backend (every UrlConfig base URL), which cannot be had here: one small
 * HTTP server on loopback. It keeps what the app sends (form fields, the JSON "body" field the app
 * posts, JSON bodies, uploaded files; a JSON array body keeps each element as a record) and answers
 * reads from what it keeps, in the JSON envelope the app's callbacks parse. Nothing is answered per
 * endpoint: a route's last path segment says whether it writes (add/save/update/del/auth...) or
 * reads (a list for list/page/search..., else one record): the last such verb decides ("infoAdd"
 * writes, "getCommentList" reads; "new" only as the first word); the remaining words name the
 * collection.
 * Records: a write keeps a new record of the posted fields (not the request's own: session, paging
 * and sort fields; none when it posts no other), with a new id where its "id" is missing or blank;
 * a write that names a kept record by "id" (an update/edit/modify/set/change posting no id also by its
 * own id keys, those its records don't carry: "cid" for a customer, not for his address; one naming
 * none, the agent's latest record) changes it; a remove (del, delete, remove, cancel) names its record by
 * "id", or by "<name>Id" for a word of its route ("delPoster" with "posterId"), else it is the agent's
 * last of those its posted id keys name ("cancelPraise" with "dynamicId"). A one-record read answers
 * the last record that every posted id key names ("id", "cid", "orderId", any "<word>Id": the records' field of that name, or, where none
 * carries it, their id when the word begins the collection's name, "cid" for "customer"); none
 * when none matches; the latest kept only when the request names none. A list read answers the
 * records whose fields equal the posted fields (not paging, sort, "URL" or the session's fields; a
 * record lacking a field others carry doesn't pass; a field none carries filters nothing, but an id
 * key of the collection's own, "cid" for "customer" (not "customerOrder"), names their id; a search
 * field, "title", "name", "condition", "keyword", "key", contains the text, in the field of that name
 * or, where the record has none, in any); a "my" read none that another account wrote. A GET of a
 * file (a name with an extension) that isn't held is answered 404.
 * Accounts: a route that sends a code ("sendVerificationCode") issues a new six-digit code for the
 * posted mobile and answers it ({"mobile", "verifCode"}). A request posting a mobile with a code
 * ("verifCode", "verificationCode"; a VERIF_CODE login's password; a registration must post one) is
 * refused unless the code is the one last issued for that mobile; a used code is spent. A login (a
 * mobile, phone, username or account with a password or code, or an openid) signs the matching
 * account in: a new session token, answered with the account's fields. A registration keeps a new
 * account. Any other request
 * with a mobile and its code changes the signed-in agent's account, else the account of the mobile,
 * with the posted fields (a new mobile, a password, an openid) and signs it in; so does a request of
 * the signed-in agent posting an openid (WeChat binding). The session's token
 * (header "token", else the field) names the agent's account: a route naming one of its records
 * ("<service><Word>" for a word of the path: "chaos/a/userInfo", "chaos/a/user/auth" -> chaosUser)
 * reads it, with the account's own fields beside it, or writes it (and sets the "<word>Status" a word
 * of the route names to 1: "auth" -> authStatus).
 * Each service answers with the success code, message ("msg", else "success") and data key that the
 * data file gives for the longest path prefix it serves (a base of UrlConfig, a service below it or
 * a route), and whether it pages lists inside the data ("page": the list's key); the file may also
 * hold records and accounts. The service's own files (pages, pictures) lie in "files" beside the data
 * file: GET files/NAME answers them.
 *
 * Data file: {"bases": {"gateway": {"code": 10000, "data": ["data", "result"], "page": "dataList"},
 *                       "gateway/api/enter": {..., "msg": "请求成功"}, "*": {...}} (a data key "": the
 *                        payload's fields at the top level of the answer),
 *             "lists": ["chaos/pantheon/dic/getDic"] (reads that answer a list though their names
 *                        don't say so),
 *             "writes": ["gateway/api/visit/record"] (writes though their names don't say so, or say
 *                        a read: "gateway/api/name/query"),
 *             "values": {"chaos/a/bebot/enter": ""} (reads whose one record is a plain value; for a
 *                        write, the data it answers: a text with {host}, this stand-in's address,
 *                        and {field}, the kept record's field, filled in, for a read {host}),
 *             "one": ["gateway/api/enter/apply/intoPage"] (reads that answer one record though their
 *                        names say a list),
 *             "where": {"gateway/api/audio/list": {"customerId": "*"}} (a list read answers only the
 *                        records whose field, "fields" given, is: "" blank or absent, "*" not blank,
 *                        "<n" a number below n, "!" before one: not that, else that value; {value:
 *                        {...}}: the conditions for that posted value of the field),
 *             "picks": {"chaos/a/nt/practice/icons": {"last": "chaos/a/modify/myIcons", "on": {"id":
 *                        "myIcons.resourceId"}}} (a list read that answers, in that order, only the
 *                        records whose f is among the g items of the signed-in account's last record
 *                        of the route, "on" as in "fields"; all while it has kept none),
 *             "fields": {"gateway/api/customer/query": {"bankCount": {"count": "gateway/api/bank/list",
 *                        "on": {"cid": "cid"}}}} (fields of each record a route answers or a write
 *                        keeps, each element of a JSON array too: "f" the record's field f, {"value":
 *                        v}, {"account": f} the signed-in account's field, {"now": "yyyy-MM-dd"} the
 *                        time now in that form, {"own": a, "other": b} a for a record the signed-in
 *                        account wrote, else b, {"next"|"since": f} the days to the yearly return of
 *                        the date f, or since it, these seven where the record lacks the field and
 *                        they have a value (a text value with {host} and {field} filled in as in
 *                        "values"; with "map": {v: w}, w for their value v); or {"list"|"count"|"last":
 *                        route, "where": {...}, "on": {f: g},
 *                        "pluck": p, "mine": true, "by": b}: the records of the route's collection (in the
 *                        order of their field b's values, "last" the greatest, else as kept), meeting
 *                        "where" (with the route's own fields) and kept by the signed-in account, whose
 *                        field f shares an item (of a list, or of a comma-separated text) with the
 *                        record's field g (an earlier field of the rule's too), else the posted g
 *                        ("g.h": field h of g's elements): their list, their number, or the last of
 *                        them; with "pluck", their field p joined by ","; with "some" and "none", the
 *                        one value or the other as any is found or none (with "least": n, as n or more
 *                        are found or fewer); "none" alone, its value where none is found); a key
 *                        "f.0.g" names field g of f's first element, "f.g" of f's object,
 *             "totals": {"gateway/api/acc/planList": {"totalPlan": {"count": "..."}}} (fields, as
 *                        "fields" gives them, of the data object that holds a list),
 *             "sections": {"gateway/api/visit/list": {"by": "groupName", "into": "laberList", "with":
 *                        ["isSingle"]}} (a list read that answers its records grouped by a field, in
 *                        the order first seen: [{by, into: [...], with's fields of the first}]),
 *             "sums": {"chaos/a/nt/salary/calculate": {"rows": "money", "total": "at", "names": {}}}
 *                        (reads whose data holds each posted amount as a row {name: the field's name
 *                        in "names", else the field, value} and their total {value}, "less" deducted),
 *             "pages": {"chaos/a/headline/create": "url"} (writes that keep, beside the posted fields,
 *                        the title, subtitle (first paragraph), content and imageUrl (first picture,
 *                        else files/cover.png) of the page at the posted link: a file this stand-in
 *                        holds, else read over HTTP; refused with code 400 when it is blank or can't be read),
 *             "rows": {"gateway/api/plan/contrast": {"in": "data", "ids": ["id", "nextId"]}} (writes whose
 *                        posted field holds the records, a JSON array or its text: each is kept, as a JSON
 *                        array body's are; "ids": the answer is {key: the id of the record in its place}),
 *             "renames": {"chaos/a/api/congrats/thumbsUp": {"id": "congratsId"}} (routes that take a
 *                        posted field under another name: a like names its poster, it is a new record),
 *             "as": {"gateway/api/share/getDynamicShareConfig": {"shareRemark": {"answerinfo": route}}}
 *                        (a request posting that value of the field is answered as the route named, by
 *                        its rules),
 *             "all": {"gateway/api/acc/shortInsurList": {"state": "A"}} (list reads whose posted
 *                        value of a field asks for every record),
 *             "sorts": {"gateway/api/visitor/index": {"by": "orderby", "map": {"1": "time"}, "dir": "order"}}
 *                        (list reads ordered by the record field "map" gives for the posted "by", as
 *                        numbers where both are, descending when the posted "dir" is "desc"),
 *             "userTokens": ["gateway/api/ro/getRoToken"] (reads whose data is the signed-in account's
 *                        own token for another service: its userId, ":" and its session token),
 *             "tokenPairs": {"chaos/a/live/login": ["tokenKey", "tokenValue"]} (reads whose data is that
 *                        own token as a pair: {first: its userId, second: its session token}),
 *             "uploadTokens": {"chaos/a/nt/qiniu/token": "insurance"} (reads whose data is a new
 *                        upload token for the bucket named, as qiniu's form upload takes it:
 *                        "ak:sign:" + url-safe base64 of {"scope": bucket, "deadline": in an hour}),
 *             "accounts": [{"mobile": "...", "password": "...", "chaosUser": {...}, ...}] (an
 *                        account's own fields and its records),
 *             "newAccount": {"chaosUser": {...}} (the records a registered account gets; here,
 *                        in "accounts" and in "records", {host} in a text is this stand-in's address),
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
import java.util.Collections;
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
            "new", "comment", "praise", "like", "reply", "thumbs", "cancel", "import", "auth");
    private static final List<String> READS = Arrays.asList("get", "show", "detail", "details", "query", "info",
            "find", "select");
    private static final List<String> LISTS = Arrays.asList("list", "lists", "page", "all", "search",
            "records", "history");
    private static final List<String> REMOVES = Arrays.asList("del", "delete", "remove", "cancel");
    private static final List<String> UPDATES = Arrays.asList("update", "edit", "modify", "set", "change");
    /** Fields of the request, not of a record (none is kept): the session, the route ("URL"), paging and sort. */
    private static final List<String> REQUEST = Arrays.asList("token", "platCode", "version", "body", "proposalCode", "URL",
            "pageNo", "pageSize", "pageNum", "page", "size", "limit", "currentPage", "current", "pagination",
            "sort", "order", "orderby", "orderBy");
    /** Fields of a code check, kept on no account. */
    private static final List<String> CODES = Arrays.asList("verifCode", "verificationCode", "codeType", "funcType",
            "loginType");
    /** List fields that search: a record's field of that name, else any of its values, contains the text. */
    private static final List<String> SEARCHES = Arrays.asList("title", "name", "condition", "keyword", "keyWord", "key");
    private static final List<String> VERBS = Arrays.asList("add", "save", "insert", "create", "update", "edit",
            "modify", "set", "del", "delete", "remove", "upload", "submit", "commit", "bind", "change", "get",
            "show", "list", "page", "detail", "details", "query", "info", "find", "search", "select", "all", "by", "id",
            "new", "my", "batch", "import", "v1", "v2", "v3");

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
    private final JsonObject all;
    private final List<String> one = new ArrayList<>();
    private final JsonObject where;
    private final JsonObject fieldRules;
    private final JsonObject totals;
    private final JsonObject sections;
    private final JsonObject sums;
    private final JsonObject pages;
    private final JsonObject spreads;
    private final JsonObject renames;
    private final JsonObject tokenPairs;
    private final JsonObject picks;
    private final JsonObject sorts;
    private final JsonObject as;
    private final List<String> userTokens = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** The account that wrote each record, where a signed-in agent wrote it. */
    private final Map<JsonObject, JsonObject> owners = new java.util.IdentityHashMap<>();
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
        all = seed.has("all") ? seed.getAsJsonObject("all") : new JsonObject();
        where = seed.has("where") ? seed.getAsJsonObject("where") : new JsonObject();
        fieldRules = seed.has("fields") ? seed.getAsJsonObject("fields") : new JsonObject();
        totals = seed.has("totals") ? seed.getAsJsonObject("totals") : new JsonObject();
        sections = seed.has("sections") ? seed.getAsJsonObject("sections") : new JsonObject();
        sums = seed.has("sums") ? seed.getAsJsonObject("sums") : new JsonObject();
        pages = seed.has("pages") ? seed.getAsJsonObject("pages") : new JsonObject();
        spreads = seed.has("rows") ? seed.getAsJsonObject("rows") : new JsonObject();
        renames = seed.has("renames") ? seed.getAsJsonObject("renames") : new JsonObject();
        tokenPairs = seed.has("tokenPairs") ? seed.getAsJsonObject("tokenPairs") : new JsonObject();
        picks = seed.has("picks") ? seed.getAsJsonObject("picks") : new JsonObject();
        sorts = seed.has("sorts") ? seed.getAsJsonObject("sorts") : new JsonObject();
        as = seed.has("as") ? seed.getAsJsonObject("as") : new JsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        if (seed.has("one")) {
            for (JsonElement e : seed.getAsJsonArray("one")) {
                one.add(e.getAsString());
            }
        }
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
        if (seed.has("userTokens")) {
            for (JsonElement e : seed.getAsJsonArray("userTokens")) {
                userTokens.add(e.getAsString());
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
            // a record's link to this stand-in's own pages: {host}
            JsonObject kept = hosted(seed.getAsJsonObject("records"));
            for (Map.Entry<String, JsonElement> e : kept.entrySet()) {
                List<JsonObject> list = collection(e.getKey());
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    list.add(withId(r.getAsJsonObject()));
                }
            }
        }
        // the service's own files (pages, pictures) lie in "files" beside the data file
        File[] own = data == null ? null : new File(data.getAbsoluteFile().getParentFile(), "files").listFiles();
        for (File f : own == null ? new File[0] : own) {
            files.put(f.getName(), Files.readAllBytes(f.toPath()));
        }
        accounts.replaceAll(this::hosted);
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
            if (ex.getRequestMethod().equals("GET") && path.substring(path.lastIndexOf('/') + 1).matches(".+\\.\\w+")) {
                // a file this stand-in doesn't hold
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            JsonObject params = new JsonObject();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            String upload = null;
            JsonArray rows = null;
            if (type.startsWith("multipart/")) {
                upload = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
            } else if (type.contains("json")) {
                rows = merge(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)), params);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (params.has("body") && params.get("body").isJsonPrimitive()) {
                try {
                    rows = merge(JsonParser.parseString(params.get("body").getAsString()), params);
                } catch (RuntimeException notJson) {
                    // a plain "body" field stays as it is
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            JsonObject answer = answer(path, params, rows, token != null && !token.isEmpty() ? token : text(params, "token"));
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

    private JsonObject answer(String path, JsonObject params, JsonArray rows, String token) {
        for (Map.Entry<String, JsonElement> e : as.has(path) ? as.getAsJsonObject(path).entrySet() : new JsonObject().entrySet()) {
            // a posted value the data file names: the request is answered as that route
            String v = text(params, e.getKey());
            if (v != null && e.getValue().getAsJsonObject().has(v)) {
                return answer(e.getValue().getAsJsonObject().get(v).getAsString(), params, rows, token);
            }
        }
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
        JsonObject session = token == null ? null : tokens.get(token);
        String mobile = text(params, "mobile");
        if (words.contains("send") && words.contains("code") && mobile != null) {
            String code = String.format(Locale.ROOT, "%06d", (long) (Math.random() * 1000000));
            codes.put(mobile, code);
            JsonObject issued = new JsonObject();
            issued.addProperty("mobile", mobile);
            issued.addProperty("verifCode", code);
            put(out, keys, issued);
            return out;
        }
        // A mobile posted with a code (a code login takes it as its password; a registration must
        // post one) is refused unless the code is the one last issued for that mobile.
        boolean byCode = "VERIF_CODE".equals(text(params, "loginType"));
        String code = text(params, "verifCode") != null ? text(params, "verifCode")
                : text(params, "verificationCode") != null ? text(params, "verificationCode")
                : byCode ? text(params, "password") : null;
        if (mobile != null && (code != null || words.contains("register")) && (code == null || !code.equals(codes.get(mobile)))) {
            return refuse(out, 401, "wrong mobile or code");
        }
        if (mobile != null && code != null) {
            // a code is spent when it is used
            codes.remove(mobile);
        }
        boolean named = params.has("openid");
        for (String k : Arrays.asList("mobile", "phone", "username", "account")) {
            named |= params.has(k) && (params.has("password") || code != null);
        }
        if (words.contains("login") && named) {
            JsonObject account = find(params);
            if (account == null || (code == null && params.has("password") && account.has("password")
                    && !account.get("password").equals(params.get("password")))) {
                return refuse(out, 401, "wrong mobile or password");
            }
            put(out, keys, signIn(account));
            return out;
        }
        if (words.contains("register")) {
            if (find(params) != null) {
                return refuse(out, 409, "account exists");
            }
            // A new account: the posted fields, and the data file's "newAccount" records (the
            // user the login answers with) filled with the posted fields they name and new ids.
            JsonObject account = fields(params);
            String userId = String.valueOf(ids.getAndIncrement());
            for (Map.Entry<String, JsonElement> e : newAccount.entrySet()) {
                JsonObject user = hosted(e.getValue().getAsJsonObject());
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
            put(out, keys, fields(params));
            return out;
        }
        if ((mobile != null && code != null) || (session != null && params.has("openid"))) {
            // A checked code, or an openid the signed-in agent binds: the signed-in agent's
            // account, else the account of the mobile, keeps the posted fields (a new mobile, a
            // password, an openid) and signs in.
            JsonObject account = session != null ? session : find(params);
            if (account == null) {
                return refuse(out, 401, "wrong mobile or code");
            }
            String old = text(account, "mobile");
            for (Map.Entry<String, JsonElement> r : account.entrySet()) {
                if (r.getValue().isJsonObject() && old != null && mobile != null && old.equals(text(r.getValue().getAsJsonObject(), "mobile"))) {
                    r.getValue().getAsJsonObject().addProperty("mobile", mobile);
                }
            }
            for (Map.Entry<String, JsonElement> e : fields(params).entrySet()) {
                account.add(e.getKey(), e.getValue());
            }
            put(out, keys, signIn(account));
            return out;
        }
        boolean write = writes.contains(path);
        for (String w : write ? Collections.<String>emptyList() : words) {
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
        if (userTokens.contains(path)) {
            if (session == null) {
                return refuse(out, 401, "not signed in");
            }
            put(out, keys, new com.google.gson.JsonPrimitive(userId(session) + ":" + token));
            return out;
        }
        if (tokenPairs.has(path)) {
            if (session == null) {
                return refuse(out, 401, "not signed in");
            }
            JsonArray names = tokenPairs.getAsJsonArray(path);
            JsonObject pair = new JsonObject();
            pair.addProperty(names.get(0).getAsString(), userId(session));
            pair.addProperty(names.get(1).getAsString(), token);
            put(out, keys, pair);
            return out;
        }
        if (sums.has(path)) {
            put(out, keys, summed(params, sums.getAsJsonObject(path)));
            return out;
        }
        JsonObject user = session == null ? null : userRecord(session, path);
        if (user != null) {
            // The signed-in agent's own record: a write changes it (and sets the "<word>Status"
            // a word of the route names, "auth" -> authStatus, to 1); a read answers it with the
            // account's own fields beside it.
            if (write) {
                for (Map.Entry<String, JsonElement> e : fields(params).entrySet()) {
                    user.add(e.getKey(), e.getValue());
                }
                for (String w : words) {
                    if (user.has(w + "Status")) {
                        user.addProperty(w + "Status", 1);
                    }
                }
                put(out, keys, user);
                return out;
            }
            JsonObject view = user.deepCopy();
            for (Map.Entry<String, JsonElement> e : session.entrySet()) {
                if (!view.has(e.getKey()) && !e.getKey().equals("password") && e.getValue() != user) {
                    view.add(e.getKey(), e.getValue());
                }
            }
            put(out, keys, view);
            return out;
        }
        String collection = collectionOf(path);
        List<JsonObject> kept = collection(collection);
        for (Map.Entry<String, JsonElement> e : renames.has(path) ? renames.getAsJsonObject(path).entrySet()
                : new JsonObject().entrySet()) {
            if (params.has(e.getKey())) {
                params.add(e.getValue().getAsString(), params.remove(e.getKey()));
            }
        }
        // the app posts a record's id as "id", now and then as "Id" (an audio's)
        String id = text(params, "id") != null ? text(params, "id") : text(params, "Id");
        JsonObject rules = fieldRules.has(path) ? fieldRules.getAsJsonObject(path) : new JsonObject();
        JsonObject spread = spreads.has(path) ? spreads.getAsJsonObject(path) : null;
        if (write && spread != null && params.has(spread.get("in").getAsString())) {
            // the posted field holds the records: a JSON array or its text
            JsonElement in = params.remove(spread.get("in").getAsString());
            rows = in.isJsonArray() ? in.getAsJsonArray() : JsonParser.parseString(in.getAsString()).getAsJsonArray();
        }
        if (write) {
            boolean remove = false;
            boolean update = false;
            for (String w : words) {
                remove |= REMOVES.contains(w);
                update |= UPDATES.contains(w);
                if (REMOVES.contains(w) && id == null) {
                    for (String name : words) {
                        id = params.has(name + "Id") ? params.get(name + "Id").getAsString() : id;
                    }
                }
            }
            JsonObject existing = id == null ? null : byId(kept, id);
            // a remove naming none by its id: the agent's last of those its posted id keys name
            List<JsonObject> byKeys = remove && existing == null && session != null ? named(kept, params, collection, false) : null;
            for (JsonObject r : byKeys == null ? new ArrayList<JsonObject>() : byKeys) {
                existing = owners.get(r) == session ? r : existing;
            }
            // a blank id asks for a new record
            List<JsonObject> found = existing == null && update && !params.has("id") ? named(kept, params, collection, true) : null;
            existing = found == null || found.isEmpty() ? existing : found.get(found.size() - 1);
            // an update ("update/address" too) naming no record changes the agent's latest, as a read
            // naming none answers it
            update |= UPDATES.contains(path.replaceAll("/?[^/]*$", "").replaceAll(".*/", ""));
            for (JsonObject r : update && id == null && session != null && named(kept, params, collection, false) == null
                    ? kept : new ArrayList<JsonObject>()) {
                existing = owners.get(r) == session ? r : existing;
            }
            if (remove) {
                if (existing != null) {
                    kept.remove(existing);
                }
                put(out, keys, params);
            } else if (existing != null) {
                for (Map.Entry<String, JsonElement> e : posted(params).entrySet()) {
                    existing.add(e.getKey(), e.getValue());
                }
                put(out, keys, existing);
            } else if (rows != null) {
                // a JSON array body: each element is a record
                JsonArray added = new JsonArray();
                for (JsonElement row : rows) {
                    if (row.isJsonObject()) {
                        added.add(keep(kept, filled(withId(row.getAsJsonObject().deepCopy()), rules, params, session), session));
                    }
                }
                JsonObject placed = new JsonObject();
                for (int i = 0; spread != null && spread.has("ids") && i < Math.min(added.size(), spread.getAsJsonArray("ids").size()); i++) {
                    placed.add(spread.getAsJsonArray("ids").get(i).getAsString(), added.get(i).getAsJsonObject().get("id"));
                }
                put(out, keys, placed.size() > 0 ? placed : added);
            } else {
                JsonObject record = posted(params);
                if (record.size() == 0) {
                    // a write that posts no data fields keeps nothing
                    put(out, keys, record);
                    return out;
                }
                if (pages.has(path)) {
                    String link = text(params, pages.get(path).getAsString());
                    JsonObject read = link == null ? null : page(link);
                    if (read == null) {
                        return refuse(out, 400, "无法读取该链接");
                    }
                    for (Map.Entry<String, JsonElement> e : read.entrySet()) {
                        if (text(record, e.getKey()) == null) {
                            record.add(e.getKey(), e.getValue());
                        }
                    }
                }
                record = keep(kept, filled(withId(record), rules, params, session), session);
                put(out, keys, values.containsKey(path) ? linked(values.get(path), record) : record);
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
        many &= !one.contains(path);
        if (!many) {
            // One record: the last of those the posted id keys name (none when none matches),
            // else, when the request names none, the latest kept; else the plain value the data
            // file gives for the route, else an empty record.
            List<JsonObject> found = named(kept, params, collection, false);
            List<JsonObject> from = found == null ? kept : found;
            JsonObject record = from.isEmpty() ? null : from.get(from.size() - 1);
            put(out, keys, record == null && values.containsKey(path) ? linked(values.get(path), new JsonObject())
                    : filled(record != null ? record : new JsonObject(), rules, params, session));
            return out;
        }
        String when = group.has(path) ? group.getAsJsonObject(path).get("when").getAsString() : null;
        kept = matching(kept, rules, params, session, collection, when, all.has(path) ? all.getAsJsonObject(path) : new JsonObject(),
                words.contains("my") ? session : null);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject r : kept) {
            if (meets(r, where.has(path) ? where.getAsJsonObject(path) : new JsonObject(), params)) {
                shown.add(r);
            }
        }
        kept = shown;
        if (picks.has(path)) {
            kept = picked(kept, picks.getAsJsonObject(path), session);
        }
        JsonObject sort = sorts.has(path) ? sorts.getAsJsonObject(path) : null;
        JsonElement by = sort == null ? null : sort.getAsJsonObject("map").get(String.valueOf(text(params, sort.get("by").getAsString())));
        if (by != null) {
            // ordered by the record field the posted value names, descending when the posted direction is "desc"
            int dir = "desc".equalsIgnoreCase(text(params, sort.get("dir").getAsString())) ? -1 : 1;
            kept = new ArrayList<>(kept);
            kept.sort((a, b) -> dir * ordered(text(a, by.getAsString()), text(b, by.getAsString())));
        }
        if (when != null && params.has(when)) {
            put(out, keys, grouped(kept, group.getAsJsonObject(path)));
            return out;
        }
        if (sections.has(path)) {
            put(out, keys, sectioned(kept, sections.getAsJsonObject(path)));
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
        if (totals.has(path) && out.get(keys.get(0).getAsString()).isJsonObject()) {
            // the data object beside the list carries the route's totals
            JsonObject data = out.getAsJsonObject(keys.get(0).getAsString());
            for (Map.Entry<String, JsonElement> e : filled(new JsonObject(), totals.getAsJsonObject(path), params, session).entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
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

    /**
     * A copy of the record with the fields the data file's "fields" give for the route: another
     * field of the record, a value, a field of the signed-in account, or what the kept records of
     * another route's collection say (their list, count, or the last one's field); the posted fields
     * stand in for a field the record lacks.
     */
    private JsonObject filled(JsonObject record, JsonObject rules, JsonObject params, JsonObject session) {
        JsonObject out = record.deepCopy();
        for (Map.Entry<String, JsonElement> e : rules.entrySet()) {
            JsonObject spec = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : new JsonObject();
            String from = null;
            for (String k : Arrays.asList("list", "count", "last")) {
                from = spec.has(k) ? spec.get(k).getAsString() : from;
            }
            if (from != null) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject r : collection(collectionOf(from))) {
                    // "where" sees a record as the route answers it, with the route's own fields
                    JsonObject seen = fieldRules.has(from) ? filled(r, fieldRules.getAsJsonObject(from), params, session) : r;
                    boolean ok = meets(seen, spec.has("where") ? spec.getAsJsonObject("where") : new JsonObject(), params)
                            && (!spec.has("mine") || session != null && owners.get(r) == session);
                    for (Map.Entry<String, JsonElement> on : spec.has("on") ? spec.getAsJsonObject("on").entrySet()
                            : new JsonObject().entrySet()) {
                        String key = on.getValue().getAsString().replaceAll("\\..*", "");
                        String sub = on.getValue().getAsString().substring(key.length()).replaceFirst("^\\.", "");
                        java.util.Set<String> shared = items(text(out, key) != null ? out.get(key) : params.get(key), sub);
                        shared.retainAll(items(r.get(on.getKey()), ""));
                        ok &= !shared.isEmpty();
                    }
                    if (ok) {
                        found.add(r);
                    }
                }
                String by = spec.has("by") ? spec.get("by").getAsString() : null;
                if (by != null) {
                    found.sort((a, b) -> ordered(text(a, by), text(b, by)));
                }
                String pluck = spec.has("pluck") ? spec.get("pluck").getAsString() : null;
                JsonArray list = new JsonArray();
                List<String> plucked = new ArrayList<>();
                for (JsonObject r : spec.has("last") && !found.isEmpty() ? found.subList(found.size() - 1, found.size()) : found) {
                    list.add(r);
                    plucked.add(pluck == null ? "" : String.valueOf(text(r, pluck)));
                }
                out.add(e.getKey(), spec.has("none") && found.size() < (spec.has("least") ? spec.get("least").getAsInt() : 1) ? spec.get("none")
                        : spec.has("some") ? spec.get("some")
                        : spec.has("count") ? new com.google.gson.JsonPrimitive(found.size())
                        : pluck != null ? new com.google.gson.JsonPrimitive(String.join(",", plucked))
                        : spec.has("last") ? (list.size() == 0 ? com.google.gson.JsonNull.INSTANCE : list.get(0)) : list);
            } else if (text(out, e.getKey()) == null) {
                JsonElement v = e.getValue().isJsonPrimitive() ? out.get(e.getValue().getAsString())
                        : spec.has("account") ? (session == null ? null : accountField(session, spec.get("account").getAsString()))
                        : spec.has("now") ? new com.google.gson.JsonPrimitive(new java.text.SimpleDateFormat(spec.get("now").getAsString(),
                        Locale.ROOT).format(new java.util.Date()))
                        : spec.has("own") ? (session != null && owners.get(record) == session ? spec.get("own") : spec.get("other"))
                        : spec.has("next") || spec.has("since") ? days(text(out, spec.has("next") ? spec.get("next").getAsString()
                        : spec.get("since").getAsString()), spec.has("next"))
                        : linked(spec.get("value"), out);
                v = v != null && v.isJsonPrimitive() && spec.has("map") ? spec.getAsJsonObject("map").get(v.getAsString()) : v;
                if (v != null) {
                    out.add(e.getKey(), v);
                }
            }
        }
        for (String k : rules.keySet()) {
            // a key "f.0.g" names field g of f's first element ("f.g": of f's object)
            if (k.contains(".") && out.has(k)) {
                holder(out, k).add(k.replaceAll(".*\\.", ""), out.remove(k));
            }
        }
        return out;
    }

    /** The object whose field a rule's key names: "f.0.g" f's first element's, "f.g" f's object's, else the record's. */
    private static JsonObject holder(JsonObject record, String key) {
        JsonElement at = record;
        String[] steps = key.split("\\.");
        for (int i = 0; i + 1 < steps.length; i++) {
            at = at.isJsonArray() && steps[i].matches("\\d+") && Integer.parseInt(steps[i]) < at.getAsJsonArray().size()
                    ? at.getAsJsonArray().get(Integer.parseInt(steps[i]))
                    : at.isJsonObject() && at.getAsJsonObject().has(steps[i]) ? at.getAsJsonObject().get(steps[i]) : new JsonObject();
        }
        return at.isJsonObject() ? at.getAsJsonObject() : new JsonObject();
    }

    /**
     * Days from today to the date's next return in the year (next), else since the date; null for no
     * date ("yyyy-MM-dd", a time after it ignored).
     */
    private static JsonElement days(String date, boolean next) {
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate d;
        try {
            d = java.time.LocalDate.parse(date.substring(0, Math.min(10, date.length())));
        } catch (RuntimeException noDate) {
            return null;
        }
        if (next) {
            d = d.withYear(today.getYear());
            d = d.isBefore(today) ? d.plusYears(1) : d;
            return new com.google.gson.JsonPrimitive(String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(today, d)));
        }
        return new com.google.gson.JsonPrimitive(String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(d, today)));
    }

    /**
     * The records that the signed-in account's last record of the rule's "last" route names, in its
     * order: those whose field f is among its field g's items ("on": {f: g}, "g.h": field h of g's
     * elements); all of them while the account has kept none.
     */
    private List<JsonObject> picked(List<JsonObject> kept, JsonObject rule, JsonObject session) {
        JsonObject last = null;
        for (JsonObject r : collection(collectionOf(rule.get("last").getAsString()))) {
            last = owners.get(r) == session ? r : last;
        }
        if (last == null) {
            return kept;
        }
        Map.Entry<String, JsonElement> on = rule.getAsJsonObject("on").entrySet().iterator().next();
        String key = on.getValue().getAsString().replaceAll("\\..*", "");
        List<JsonObject> out = new ArrayList<>();
        for (String item : items(last.get(key), on.getValue().getAsString().substring(key.length()).replaceFirst("^\\.", ""))) {
            for (JsonObject r : kept) {
                if (item.equals(text(r, on.getKey()))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /**
     * Whether the record meets the conditions: "" a blank or absent field, "*" any other, "<n" a number
     * below n, "!" before one: not that, else that value; {value: conditions} those for the posted value.
     */
    private static boolean meets(JsonObject record, JsonObject conditions, JsonObject params) {
        for (Map.Entry<String, JsonElement> c : conditions.entrySet()) {
            if (c.getValue().isJsonObject()) {
                String posted = text(params, c.getKey());
                JsonObject by = c.getValue().getAsJsonObject();
                if (posted != null && by.has(posted) && !meets(record, by.getAsJsonObject(posted), params)) {
                    return false;
                }
                continue;
            }
            String want = c.getValue().getAsString().replaceFirst("^!", "");
            String have = text(record, c.getKey());
            boolean met = want.isEmpty() ? have == null : want.equals("*") ? have != null
                    : want.startsWith("<") ? have != null && have.matches("-?\\d+(\\.\\d+)?")
                    && Double.parseDouble(have) < Double.parseDouble(want.substring(1)) : want.equals(have);
            if (met == c.getValue().getAsString().startsWith("!")) {
                return false;
            }
        }
        return true;
    }

    /** A value's items: a list's elements (an object element's field sub), else the parts of a comma-separated text. */
    private static java.util.Set<String> items(JsonElement value, String sub) {
        java.util.Set<String> out = new java.util.LinkedHashSet<>();
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                out.addAll(items(e.isJsonObject() ? e.getAsJsonObject().get(sub) : e, ""));
            }
        } else if (value != null && value.isJsonPrimitive()) {
            for (String part : value.getAsString().split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    /** A field of the account: one of its records' (the user the login answers with), else its own. */
    private static JsonElement accountField(JsonObject account, String field) {
        for (Map.Entry<String, JsonElement> e : account.entrySet()) {
            if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has(field)) {
                return e.getValue().getAsJsonObject().get(field);
            }
        }
        return field.equals("password") ? null : account.get(field);
    }

    /** The records grouped by the "by" field, in the order first seen: [{by, into: [...], with...}]. */
    private static JsonArray sectioned(List<JsonObject> rows, JsonObject rule) {
        String by = rule.get("by").getAsString();
        String into = rule.get("into").getAsString();
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject section = out.get(String.valueOf(text(r, by)));
            if (section == null) {
                section = new JsonObject();
                section.add(by, r.get(by));
                for (JsonElement w : rule.has("with") ? rule.getAsJsonArray("with") : new JsonArray()) {
                    section.add(w.getAsString(), r.get(w.getAsString()));
                }
                section.add(into, new JsonArray());
                out.put(String.valueOf(text(r, by)), section);
            }
            section.getAsJsonArray(into).add(r);
        }
        JsonArray list = new JsonArray();
        out.values().forEach(list::add);
        return list;
    }

    /**
     * Each posted amount a row {name (the rule's "names" give the field's), value} under the rule's
     * "rows", their total {value} under its "total".
     */
    private static JsonObject summed(JsonObject params, JsonObject rule) {
        JsonArray rows = new JsonArray();
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : fields(params).entrySet()) {
            try {
                double v = Double.parseDouble(e.getValue().getAsString());
                JsonObject row = new JsonObject();
                JsonObject names = rule.has("names") ? rule.getAsJsonObject("names") : new JsonObject();
                row.addProperty("name", names.has(e.getKey()) ? names.get(e.getKey()).getAsString() : e.getKey());
                row.addProperty("value", v);
                rows.add(row);
                sum += rule.has("less") && rule.getAsJsonArray("less").contains(new com.google.gson.JsonPrimitive(e.getKey())) ? -v : v;
            } catch (RuntimeException notAnAmount) {
                // a field that is no amount is no row
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("value", sum);
        JsonObject out = new JsonObject();
        out.add(rule.get("rows").getAsString(), rows);
        out.add(rule.get("total").getAsString(), total);
        return out;
    }

    /** A value of the data file: a text with {host} this stand-in's address and {field} the record's; others as they are. */
    private JsonElement linked(JsonElement value, JsonObject record) {
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            return value;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{(\\w+)}").matcher(value.getAsString().replace("{host}", url()));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(String.valueOf(text(record, m.group(1)))));
        }
        return new com.google.gson.JsonPrimitive(m.appendTail(out).toString());
    }

    /** A copy of the data file's object with {host} in its texts filled in: this stand-in's address. */
    private JsonObject hosted(JsonObject value) {
        return JsonParser.parseString(value.toString().replace("{host}", url())).getAsJsonObject();
    }

    /**
     * The page at the link (a file this stand-in keeps, else read over HTTP): its title, the text of
     * its first paragraph (subtitle), its whole text (content) and its first picture (imageUrl);
     * null when it can't be read.
     */
    private JsonObject page(String link) {
        byte[] html;
        try {
            if (link.startsWith(url())) {
                // this stand-in answers one request at a time: its own files are read, not fetched
                html = files.get(link.substring(url().length()).replaceFirst("^files/", ""));
            } else {
                java.net.URLConnection c = new java.net.URL(link).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                html = read(c.getInputStream());
            }
        } catch (IOException | RuntimeException e) {
            html = null;
        }
        if (html == null) {
            return null;
        }
        String text = new String(html, StandardCharsets.UTF_8);
        JsonObject out = new JsonObject();
        out.addProperty("title", tagText(text, "title"));
        out.addProperty("subtitle", tagText(text, "p"));
        out.addProperty("content", tagText(text, "body"));
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]*)\"").matcher(text);
        // a page with no picture gets the service's cover
        out.addProperty("imageUrl", img.find() ? img.group(1) : url() + "files/cover.png");
        return out;
    }

    /** The text inside the first such element of the page, without its tags. */
    private static String tagText(String html, String tag) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)<" + tag + "\\b[^>]*>(.*?)</" + tag + ">").matcher(html);
        return m.find() ? m.group(1).replaceAll("(?s)<[^>]*>", " ").replaceAll("\\s+", " ").trim() : "";
    }

    /** The payload goes under each key this service answers with (e.g. "data" and "result"); "": its fields at the top. */
    private static void put(JsonObject out, JsonArray keys, JsonElement payload) {
        for (JsonElement key : keys) {
            if (key.getAsString().isEmpty() && payload.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : payload.getAsJsonObject().entrySet()) {
                    // beside the code and msg, which stay
                    if (!out.has(e.getKey())) {
                        out.add(e.getKey(), e.getValue());
                    }
                }
            } else {
                out.add(key.getAsString(), payload);
            }
        }
    }

    private JsonObject find(JsonObject params) {
        for (JsonObject a : accounts) {
            for (String k : Arrays.asList("mobile", "phone", "username", "account", "openid")) {
                if (params.has(k) && a.has(k) && a.get(k).equals(params.get(k))) {
                    return a;
                }
            }
        }
        return null;
    }

    private static JsonObject refuse(JsonObject out, int code, String msg) {
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    /** A new session token for the account; the account's fields (but its password) and the token. */
    private JsonObject signIn(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : account.entrySet()) {
            if (!e.getKey().equals("password")) {
                data.add(e.getKey(), e.getValue());
            }
        }
        data.addProperty("token", token);
        return data;
    }

    /** The posted fields an account or a user record keeps: not the request's nor a code check's. */
    private static JsonObject fields(JsonObject params) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            if (!REQUEST.contains(e.getKey()) && !CODES.contains(e.getKey())) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /**
     * The posted fields a record keeps: not the request's (session, paging, sort); the proposal code
     * every request carries is blank, a policy's own is kept.
     */
    private static JsonObject posted(JsonObject params) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            if (!REQUEST.contains(e.getKey()) || e.getKey().equals("proposalCode") && text(params, "proposalCode") != null) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return out;
    }

    /**
     * The account's record a route names: "<service><Word>" for a word of its path ("chaos/a/userInfo"
     * and "chaos/a/user/auth" name "chaosUser").
     */
    private static JsonObject userRecord(JsonObject account, String path) {
        String service = path.substring(0, Math.max(path.indexOf('/'), 0));
        for (String segment : path.split("/")) {
            for (String w : words(segment)) {
                String key = service + Character.toUpperCase(w.charAt(0)) + w.substring(1);
                if (account.has(key) && account.get(key).isJsonObject()) {
                    return account.getAsJsonObject(key);
                }
            }
        }
        return null;
    }

    /** The account's userId, in it or in one of its records. */
    private static String userId(JsonObject account) {
        for (Map.Entry<String, JsonElement> e : account.entrySet()) {
            if (e.getValue().isJsonObject() && text(e.getValue().getAsJsonObject(), "userId") != null) {
                return text(e.getValue().getAsJsonObject(), "userId");
            }
        }
        return text(account, "userId");
    }

    /**
     * The records that the posted id keys name, all of them; null when the request names none. An id
     * key is "id", "cid", "orderId", any "<word>Id": matched against the records' field of that name,
     * or, where no record carries it, against their id when its word begins a word of the
     * collection's name ("cid" for "customer"); ownOnly: only the latter.
     */
    private static List<JsonObject> named(List<JsonObject> kept, JsonObject params, String collection, boolean ownOnly) {
        List<JsonObject> out = null;
        for (Map.Entry<String, JsonElement> p : params.entrySet()) {
            String k = p.getKey();
            // a posted id is read as the backend reads a number: "39 " names 39
            String v = text(params, k) == null ? null : text(params, k).trim();
            if (v == null || !k.matches("id|[a-z]id|[a-z]\\w*I[dD]")) {
                continue;
            }
            boolean carried = false;
            for (JsonObject r : kept) {
                carried |= r.has(k);
            }
            if (!carried && !own(k, collection) || ownOnly && carried) {
                continue;
            }
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject r : out == null ? kept : out) {
                if (v.equals(text(r, carried ? k : "id"))) {
                    next.add(r);
                }
            }
            out = next;
        }
        return out;
    }

    /** Whether the field is an id key ("id", "cid", "<word>Id") whose word begins a word of the collection's name. */
    private static boolean own(String k, String collection) {
        boolean own = false;
        for (String n : words(collection.substring(collection.lastIndexOf('/') + 1))) {
            own |= k.matches("id|[a-z]id|[a-z]\\w*I[dD]") && n.startsWith(k.substring(0, k.length() - 2).toLowerCase(Locale.ROOT));
        }
        return own;
    }

    /**
     * The kept records a list read answers, with the route's fields: those whose fields equal the
     * posted fields (a search field: contains its text), but the request's own fields, skip and a value
     * that asks for every record; a record lacking a field that others carry doesn't pass; a field no
     * record carries is no filter, but an id key of the collection's own ("cid" for "customer", not for
     * "customerOrder"), which names their id; for a "my" read, none that another account wrote.
     */
    private List<JsonObject> matching(List<JsonObject> kept, JsonObject rules, JsonObject params, JsonObject session,
                                      String collection, String skip, JsonObject every, JsonObject mine) {
        List<JsonObject> all = new ArrayList<>();
        java.util.Set<String> carried = new java.util.HashSet<>();
        for (JsonObject r : kept) {
            if (mine == null || owners.getOrDefault(r, mine) == mine) {
                all.add(filled(r, rules, params, session));
                carried.addAll(all.get(all.size() - 1).keySet());
            }
        }
        List<String> names = words(collection.substring(collection.lastIndexOf('/') + 1));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) {
            boolean ok = true;
            for (String k : params.keySet()) {
                String v = text(params, k);
                if (!ok || v == null || REQUEST.contains(k) || k.equals(skip) || v.equals(text(every, k))) {
                    continue;
                }
                if (SEARCHES.contains(k)) {
                    ok = false;
                    for (String f : r.has(k) ? Collections.singleton(k) : r.keySet()) {
                        ok |= text(r, f) != null && text(r, f).contains(v);
                    }
                } else if (carried.contains(k)) {
                    ok = v.equals(text(r, k));
                } else if (own(k, names.get(names.size() - 1))) {
                    ok = v.equals(text(r, "id"));
                }
            }
            if (ok) {
                out.add(r);
            }
        }
        return out;
    }

    /** Keeps a new record (a new id where it has none or a blank one), as the session's. */
    private JsonObject keep(List<JsonObject> kept, JsonObject record, JsonObject session) {
        kept.add(withId(record));
        if (session != null) {
            owners.put(record, session);
        }
        return record;
    }

    /** Two field values in order: as numbers where both are, else as texts (a missing one first). */
    private static int ordered(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (RuntimeException notNumbers) {
            return (a == null ? "" : a).compareTo(b == null ? "" : b);
        }
    }

    /** A field's text: a primitive's, else the JSON; null when absent, null or blank. */
    private static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        String s = e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s == null || s.isEmpty() ? null : s;
    }

    private List<JsonObject> collection(String key) {
        return records.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private JsonObject withId(JsonObject record) {
        if (text(record, "id") == null) {
            record.addProperty("id", String.valueOf(ids.getAndIncrement()));
        }
        return record;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject r : list) {
            if (id.equals(text(r, "id"))) {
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

    /** Adds a JSON object's fields to params; a JSON array is returned (its elements are records). */
    private static JsonArray merge(JsonElement json, JsonObject params) {
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        }
        return json != null && json.isJsonArray() ? json.getAsJsonArray() : null;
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
