/*
 * Stand-in for the app's backend, NOT the real one.
 * A small in-memory HTTP server that answers the app's ApiService calls
 * (base URL http://127.0.0.1:<port>/api/) for local runs and tests.
 * Accounts are read from a JSON data file at start; everything else lives in memory.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final String MOBILE_PATTERN = "\\+86-1\\d{10}";

    /** A bound Weibo account. */
    private static class Weibo {
        String uid, id, headImg, nickName, type;
        int followers, friends, statuses;

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("id", id);
            o.addProperty("head_img", headImg);
            o.addProperty("nick_name", nickName);
            o.addProperty("type", type);
            o.addProperty("followers_count", followers);
            o.addProperty("friends_count", friends);
            o.addProperty("statuses_count", statuses);
            return o;
        }
    }

    private static class Account {
        String mobile, password, uuid, alias;
        String activeUid = "";
        List<Weibo> weibo = new ArrayList<>();
    }

    private static class Session {
        Account account;
        String refreshToken;
        long issuedAt;
    }

    /** Thrown inside a handler to answer with a refusal. */
    private static class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final int wantedPort;
    private final long lifetimeMillis;
    private final PrintStream out;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    // state, guarded by "this"
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // by mobile
    private final Map<String, String> codes = new HashMap<>();          // mobile -> last code sent
    private final Map<String, Session> sessions = new HashMap<>();      // access token -> session
    private final Map<String, Account> refreshTokens = new HashMap<>(); // refresh token -> account
    private final List<String> feedback = new ArrayList<>();

    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(int port, File dataFile, long accessTokenLifetimeSeconds, PrintStream out) {
        this.wantedPort = port;
        this.lifetimeMillis = accessTokenLifetimeSeconds * 1000L;
        this.out = out;
        if (dataFile != null) {
            loadData(dataFile);
        }
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: BackendServer <port> <data.json> [accessTokenLifetimeSeconds]");
            System.exit(2);
        }
        long lifetime = args.length > 2 ? Long.parseLong(args[2]) : 7200;
        BackendServer backend = new BackendServer(Integer.parseInt(args[0]), new File(args[1]), lifetime, System.out);
        backend.start();
        System.out.println("backend listening on http://127.0.0.1:" + backend.getPort() + "/api/");
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- data file

    private void loadData(File dataFile) {
        String text;
        try {
            text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account();
            account.mobile = str(a, "mobile");
            account.password = str(a, "password");
            account.uuid = str(a, "uuid");
            account.alias = str(a, "alias");
            if (a.has("weibo")) {
                for (JsonElement we : a.getAsJsonArray("weibo")) {
                    JsonObject w = we.getAsJsonObject();
                    Weibo weibo = new Weibo();
                    weibo.uid = str(w, "uid");
                    weibo.id = str(w, "id");
                    weibo.headImg = str(w, "head_img");
                    weibo.nickName = str(w, "nick_name");
                    weibo.type = str(w, "type");
                    weibo.followers = w.get("followers_count").getAsInt();
                    weibo.friends = w.get("friends_count").getAsInt();
                    weibo.statuses = w.get("statuses_count").getAsInt();
                    account.weibo.add(weibo);
                }
            }
            accounts.put(account.mobile, account);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String shortPath = path.startsWith("/api/") ? path.substring(5) : path.replaceFirst("^/", "");
        String token = exchange.getRequestHeaders().getFirst("access_token");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body = readBody(exchange.getRequestBody());

        int code;
        String msg;
        JsonElement data;
        try {
            data = dispatch(method, path, token == null ? "" : token, query, body);
            code = 0;
            msg = "success";
        } catch (Refusal r) {
            code = r.code;
            msg = r.getMessage();
            data = null;
        } catch (RuntimeException e) {
            code = 5000;
            msg = "服务器内部错误: " + e;
            data = null;
        }

        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
        print(method + " " + shortPath + " -> " + code);
    }

    private JsonElement dispatch(String method, String path, String token,
                                 Map<String, String> query, JsonObject body) throws Refusal {
        // tolerate a missing or extra trailing slash
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        if (method.equals("POST") && p.equals("/api/v1/verifycodes")) {
            return sendCode(str(body, "mobile"));
        }
        if (method.equals("POST") && p.equals("/api/v1/signup4mobile")) {
            return signUp(str(body, "mobile"), str(body, "password"), str(body, "verify_code"));
        }
        if (method.equals("POST") && p.equals("/api/v1/signin")) {
            return signIn(str(body, "credential"), str(body, "password"));
        }
        if (method.equals("GET") && p.equals("/api/v1/oauth/tokens")) {
            String refresh = query.get("refresh_token");
            return refresh(refresh == null ? "" : refresh);
        }
        if (method.equals("DELETE") && p.equals("/api/v1/signout")) {
            return signOut(token);
        }
        if (method.equals("POST") && p.equals("/api/v1/credentials/mobile")) {
            return resetPassword(str(body, "mobile"), str(body, "password"), str(body, "verify_code"));
        }
        if (method.equals("PUT") && p.equals("/api/v1/credentials")) {
            return changePassword(token, str(body, "old_password"), str(body, "new_password"));
        }
        if (method.equals("GET") && p.equals("/api/v1/profile/information")) {
            return profile(token);
        }
        if (method.equals("GET") && p.equals("/api/v2/buffer/common/authorizers")) {
            return authorizers(token);
        }
        if (method.equals("POST") && p.equals("/api/v2/buffer/common/unbind")) {
            return unbind(token, str(body, "account_id"), str(body, "account_type"));
        }
        if (method.equals("POST") && p.equals("/api/v2/buffer/weibo/active")) {
            return activate(token, str(body, "uid"));
        }
        if (method.equals("POST") && p.equals("/api/v1/feedback")) {
            return addFeedback(token, str(body, "content"), str(body, "type"));
        }
        throw new Refusal(4040, "接口不存在: " + method + " " + path);
    }

    // ---------------------------------------------------------------- endpoints

    private synchronized JsonElement sendCode(String mobile) throws Refusal {
        if (!mobile.matches(MOBILE_PATTERN)) {
            throw new Refusal(4001, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        print("SMS " + mobile + " code " + code);
        return null;
    }

    private synchronized JsonElement signUp(String mobile, String password, String verifyCode) throws Refusal {
        if (accounts.containsKey(mobile)) {
            throw new Refusal(4002, "该手机号已注册");
        }
        checkCode(mobile, verifyCode);
        Account account = new Account();
        account.mobile = mobile;
        account.password = password;
        account.uuid = UUID.randomUUID().toString();
        account.alias = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        accounts.put(mobile, account);
        return newTokens(account);
    }

    private synchronized JsonElement signIn(String mobile, String password) throws Refusal {
        Account account = accounts.get(mobile);
        if (account == null) {
            throw new Refusal(3005, "账号不存在");
        }
        if (!account.password.equals(password)) {
            throw new Refusal(3006, "密码错误");
        }
        return newTokens(account);
    }

    private synchronized JsonElement refresh(String refreshToken) throws Refusal {
        Account account = refreshTokens.get(refreshToken);
        if (account == null) {
            throw new Refusal(3001, "未登录");
        }
        // the old access token(s) of this refresh token become unknown
        Iterator<Session> it = sessions.values().iterator();
        while (it.hasNext()) {
            if (it.next().refreshToken.equals(refreshToken)) {
                it.remove();
            }
        }
        String access = addSession(account, refreshToken);
        return tokenPair(access, refreshToken);
    }

    private synchronized JsonElement signOut(String token) throws Refusal {
        auth(token);
        Session session = sessions.remove(token);
        refreshTokens.remove(session.refreshToken);
        return null;
    }

    private synchronized JsonElement resetPassword(String mobile, String password, String verifyCode) throws Refusal {
        Account account = accounts.get(mobile);
        if (account == null) {
            throw new Refusal(3010, "该手机号未注册");
        }
        checkCode(mobile, verifyCode);
        account.password = password;
        return null;
    }

    private synchronized JsonElement changePassword(String token, String oldPassword, String newPassword) throws Refusal {
        Account account = auth(token);
        if (!account.password.equals(oldPassword)) {
            throw new Refusal(4005, "原密码错误");
        }
        account.password = newPassword;
        return null;
    }

    private synchronized JsonElement profile(String token) throws Refusal {
        Account account = auth(token);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", account.uuid);
        o.addProperty("alias", account.alias);
        o.addProperty("mobile", account.mobile);
        return o;
    }

    private synchronized JsonElement authorizers(String token) throws Refusal {
        Account account = auth(token);
        JsonArray list = new JsonArray();
        for (Weibo w : account.weibo) {
            list.add(w.toJson());
        }
        return list;
    }

    private synchronized JsonElement unbind(String token, String id, String type) throws Refusal {
        Account account = auth(token);
        for (Iterator<Weibo> it = account.weibo.iterator(); it.hasNext(); ) {
            Weibo w = it.next();
            if (w.id.equals(id) && w.type.equals(type)) {
                it.remove();
                if (w.uid.equals(account.activeUid)) {
                    account.activeUid = "";
                }
                return null;
            }
        }
        throw new Refusal(4004, "未找到该绑定账号");
    }

    private synchronized JsonElement activate(String token, String uid) throws Refusal {
        Account account = auth(token);
        for (Weibo w : account.weibo) {
            if (w.uid.equals(uid)) {
                account.activeUid = uid;
                return w.toJson();
            }
        }
        throw new Refusal(4004, "未找到该绑定账号");
    }

    private synchronized JsonElement addFeedback(String token, String content, String type) throws Refusal {
        Account account = auth(token);
        if (content.trim().isEmpty()) {
            throw new Refusal(4006, "反馈内容不能为空");
        }
        String line = "FEEDBACK " + account.mobile + " type " + type + ": " + content;
        feedback.add(line);
        print(line);
        return null;
    }

    // ---------------------------------------------------------------- helpers (callers hold the lock)

    private Account auth(String token) throws Refusal {
        Session session = token.isEmpty() ? null : sessions.get(token);
        if (session == null) {
            throw new Refusal(3001, "未登录");
        }
        if (System.currentTimeMillis() - session.issuedAt >= lifetimeMillis) {
            throw new Refusal(3017, "登录已过期");
        }
        return session.account;
    }

    private void checkCode(String mobile, String verifyCode) throws Refusal {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(verifyCode)) {
            throw new Refusal(3022, "验证码错误");
        }
        codes.remove(mobile);
    }

    private JsonElement newTokens(Account account) {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, account);
        String access = addSession(account, refresh);
        return tokenPair(access, refresh);
    }

    private String addSession(Account account, String refreshToken) {
        Session session = new Session();
        session.account = account;
        session.refreshToken = refreshToken;
        session.issuedAt = System.currentTimeMillis();
        String access = UUID.randomUUID().toString();
        sessions.put(access, session);
        return access;
    }

    private static JsonObject tokenPair(String access, String refresh) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", refresh);
        return o;
    }

    private void print(String line) {
        synchronized (out) {
            out.println(line);
            out.flush();
        }
    }

    /** A body field as a string; missing, null or non-text fields count as "". */
    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonPrimitive()) {
            return "";
        }
        return e.getAsString();
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: treat as an empty body
        }
        return new JsonObject();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
