// Stand-in of the app's backend: the CMS (app/index.php), the code/message/data backend (passcode,
// voucher settlement), the volunteer-centre backend (/v2/api/app/...) and the live-activity list, on one
// JDK HttpServer. State lives in memory, seeded from stubs/server/data.json (read from the working
// directory); every answer is computed from the request and that state. "@@/" in the data stands for
// this server's own address.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {
    private static final String DATA_FILE = "stubs/server/data.json";
    private static final byte[] PNG = png();
    private static final byte[] PDF = pdf();
    private static final byte[] APK = "PK\3\4 stand-in apk".getBytes(StandardCharsets.ISO_8859_1);

    private final HttpServer mServer;
    private final String mBase;
    private final String mSeed;
    private JSONObject mData;
    private final Map<String, Part> mFiles = new HashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private int mNextId;

    /** One request: its parameters (query, form, multipart text, JSON body) and uploaded files. */
    private static class Req {
        String method, path, auth;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<Part>> files = new LinkedHashMap<>();

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return Math.max(1, Integer.parseInt(p(key).trim()));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static class Part {
        String name, fileName, type = "application/octet-stream";
        byte[] data;
    }

    private StubServer(int port) throws IOException {
        mSeed = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        reset();
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** Back to the seed data (read once, at start). */
    public synchronized void reset() {
        mData = JSON.parseObject(mSeed);
        mFiles.clear();
        mTokens.clear();
        mNextId = 1000;
    }

    public static void main(String[] args) throws Exception {
        URL url = new URL(System.getProperty("server.url", "http://127.0.0.1:8090/"));
        StubServer server = start(url.getPort() < 0 ? 80 : url.getPort());
        System.out.println("stand-in server at " + server.mBase);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = HttpURLConnection.HTTP_OK;
        try {
            Req r = read(ex);
            String path = r.path;
            Part file;
            synchronized (this) {
                file = mFiles.get(path);
            }
            if (file != null) {
                out = file.data;
                type = file.type;
            } else if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.startsWith("/img/")) {
                out = PNG;
                type = "image/png";
            } else if (path.endsWith(".pdf")) {
                out = PDF;
                type = "application/pdf";
            } else if (path.endsWith(".apk")) {
                out = APK;
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/media/")) {
                out = new byte[16];
                type = "video/mp4";
            } else {
                Object body;
                synchronized (this) {
                    if (path.endsWith("/app/index.php")) {
                        body = cms(r);
                    } else if (path.startsWith("/v2/api/app/")) {
                        body = member(r);
                    } else if (path.startsWith("/live/")) {
                        body = live(r);
                        if (body == null) {
                            code = HttpURLConnection.HTTP_UNAUTHORIZED;
                            body = obj("message", "Unauthorized");
                        }
                    } else if (path.contains("query_user_info")) {
                        body = settle(r);
                    } else if (path.endsWith("vilidate_phone")) {
                        body = passcode(r);
                    } else if ("GET".equals(r.method)) {
                        body = null;
                    } else {
                        code = HttpURLConnection.HTTP_NOT_FOUND;
                        body = obj("status", "error", "content", "not found: " + path);
                    }
                }
                if (body == null) {
                    out = html(path).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    out = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect)
                            .replace("@@/", mBase).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            out = ("{\"status\":\"error\",\"content\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) {
            multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (ct.contains("json") && body.length > 0) {
            JSONObject o = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String k : o.keySet()) {
                r.params.put(k, o.getString(k));
            }
        } else if (body.length > 0) {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            r.params.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (low.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int end = next - 2;
            part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            if (part.name != null) {
                if (part.fileName != null) {
                    r.files.computeIfAbsent(part.name, k -> new ArrayList<>()).add(part);
                } else {
                    r.params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        int i = line.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = line.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 3;
        return line.substring(s, line.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONObject ok(Object... kv) {
        JSONObject o = obj(kv);
        o.put("status", "ok");
        return o;
    }

    private static JSONObject err(String msg) {
        return obj("status", "error", "content", msg);
    }

    private static String s(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    private static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }

    private JSONArray arr(String key) {
        JSONArray a = mData.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            mData.put(key, a);
        }
        return a;
    }

    private JSONObject find(String key, String field, String value) {
        for (Object o : arr(key)) {
            if (value.equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private List<JSONObject> where(String key, String field, String value) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr(key)) {
            if (value == null || value.equals(((JSONObject) o).getString(field))) {
                l.add((JSONObject) o);
            }
        }
        return l;
    }

    private JSONObject user(String uid) {
        return uid.isEmpty() ? null : find("users", "user_id", uid);
    }

    private String newId(String prefix) {
        return prefix + (++mNextId);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A page of a list: pageid (1-based), total = page count, the items under listKey. */
    private static JSONObject page(List<?> all, int pageid, int psize, String listKey) {
        int from = Math.min(all.size(), (pageid - 1) * psize);
        JSONObject o = obj("pageid", pageid, "total", Math.max(1, (all.size() + psize - 1) / psize));
        o.put(listKey, new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + psize)))));
        return o;
    }

    /** Likes, favourites and follows are lists of "user|thing" pairs. */
    private boolean has(String key, String uid, String tid) {
        return !uid.isEmpty() && arr(key).contains(uid + "|" + tid);
    }

    private int count(String key, String tid) {
        int n = 0;
        for (Object o : arr(key)) {
            if (((String) o).endsWith("|" + tid)) {
                n++;
            }
        }
        return n;
    }

    private List<String> followed(String uid) {
        List<String> l = new ArrayList<>();
        for (Object o : arr("follows")) {
            String s = (String) o;
            if (s.startsWith(uid + "|")) {
                l.add(s.substring(uid.length() + 1));
            }
        }
        return l;
    }

    private JSONObject account(String pid) {
        for (Object g : arr("matrix")) {
            for (Object a : ((JSONObject) g).getJSONArray("accounts")) {
                if (pid.equals(((JSONObject) a).getString("matrixpid"))) {
                    return (JSONObject) a;
                }
            }
        }
        return null;
    }

    /** Any content item by id: articles, posts, consultations. */
    private JSONObject item(String id) {
        JSONObject o = find("news", "id", id);
        if (o == null) {
            o = find("posts", "id", id);
        }
        return o == null ? find("consults", "id", id) : o;
    }

    private JSONObject news(JSONObject n, String uid) {
        JSONObject o = copy(n);
        o.remove("top");
        o.remove("banner");
        String id = n.getString("id");
        String url = "@@/page/news/" + id;
        o.put("url", url);
        o.put("shareurl", url);
        o.put("share", url);
        o.put("shareUrl", url);
        for (String k : new String[]{"linkurl", "linkerapp", "video", "thumb", "writer", "source", "project_id"}) {
            o.putIfAbsent(k, "");
        }
        o.putIfAbsent("atlasif", "0");
        o.putIfAbsent("pictures", new JSONArray());
        o.put("hits", n.getString("hits") == null ? "0" : n.getString("hits"));
        boolean liked = has("likes", uid, id);
        o.put("praiseid", liked ? 1 : 0);
        o.put("is_zan", liked ? 1 : 0);
        o.put("zannums", String.valueOf(count("likes", id)));
        JSONObject acc = account(o.getString("project_id"));
        String focus = acc != null && has("follows", uid, acc.getString("matrixpid")) ? "1" : "0";
        o.put("articlesource", acc == null ? "" : acc.getString("pro_title"));
        o.put("unitico", acc == null ? "" : acc.getString("pro_ico"));
        o.put("identifierdate", acc == null ? "" : "@@/app/index.php?c=matrix&f=detail&pid=" + acc.getString("matrixpid"));
        o.put("judegeproject", focus);
        o.put("ifprojectFocus", acc == null ? "0" : "1");
        return o;
    }

    private List<JSONObject> newsOf(String cat, String uid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject n : where("news", "cat", cat)) {
            l.add(news(n, uid));
        }
        return l;
    }

    private JSONObject post(JSONObject p, String uid) {
        JSONObject o = news(p, uid);
        JSONObject u = user(p.getString("user_id"));
        o.put("url", "@@/page/post/" + p.getString("id"));
        o.put("shareUrl", o.getString("url"));
        o.put("shareurl", o.getString("url"));
        o.put("user", u == null ? "" : u.getString("mobile"));
        o.put("userPhoto", u == null ? "" : u.getString("avatar"));
        if (o.getString("source").isEmpty()) {
            o.put("source", u == null ? "" : u.getString("alias"));
        }
        o.putIfAbsent("content", "");
        o.putIfAbsent("alldepartment", "");
        return o;
    }

    private List<JSONObject> posts(List<JSONObject> src, String uid) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : src) {
            l.add(post(p, uid));
        }
        return l;
    }

    private JSONObject matrixBean(JSONObject a, String uid) {
        JSONObject o = copy(a);
        String pid = a.getString("matrixpid");
        o.put("id", pid);
        o.put("user_id", uid);
        o.put("focus_on", has("follows", uid, pid) ? "1" : "");
        o.put("pro_date", "@@/app/index.php?c=matrix&f=detail&pid=" + pid);
        o.put("project_nums", String.valueOf(where("news", "project_id", pid).size()));
        return o;
    }

    /** Stores uploaded files of a form field and gives back their URLs. */
    private List<String> store(Req r, String field) {
        List<String> urls = new ArrayList<>();
        for (Part part : r.files.getOrDefault(field, new ArrayList<>())) {
            String name = part.fileName == null ? "" : part.fileName;
            String path = "/upload/" + newId("f") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            mFiles.put(path, part);
            urls.add("@@" + path);
        }
        return urls;
    }

    private JSONObject upload(Req r, String key, String prefix) {
        JSONObject o = obj("id", newId(prefix), "user_id", r.p("user_id"), "title", r.p("title"),
                "teles", r.p("teles"), "address", r.p("address"), "dateline", now());
        List<String> video = store(r, "video");
        List<String> thumb = store(r, "thumb");
        List<String> pics = store(r, "picture[]");
        o.put("video", video.isEmpty() ? "" : video.get(0));
        o.put("thumb", !thumb.isEmpty() ? thumb.get(0) : pics.isEmpty() ? "" : pics.get(0));
        o.put("pictures", new JSONArray(new ArrayList<Object>(pics)));
        arr(key).add(0, o);
        return o;
    }

    // ---------------------------------------------------------------- CMS: app/index.php

    private Object cms(Req r) {
        String c = r.p("c"), f = r.p("f"), id = r.p("id"), uid = r.p("user_id");
        switch (c) {
            case "register":
                return "mobiletest".equals(f) ? checkRegister(r) : "load_joinOther".equals(f) ? joinOther(r) : register(r);
            case "login":
                return "getpass".equals(f) ? findPwd(r) : login(r);
            case "logout":
                return user(uid) == null ? err("用户不存在") : ok("content", "已退出登录");
            case "usercp":
                return usercp(r, f, uid);
            case "comment":
                return "save".equals(f) ? addComment(r, uid) : comments(r);
            case "plugin":
                return zan(r.p("exec"), r.p("tid"), uid);
            case "index":
                if ("praise_judge".equals(f)) {
                    return ok("content", has("likes", uid, r.p("pid")) ? "1" : "0");
                }
                if ("randomvideo".equals(f)) {
                    return recommend(r);
                }
                break;
            case "content":
                if ("addhits".equals(f)) {
                    JSONObject n = item(id);
                    if (n == null) {
                        return err("内容不存在");
                    }
                    int hits = n.getIntValue("hits") + 1;
                    n.put("hits", String.valueOf(hits));
                    return ok("content", hits);
                }
                if (f.isEmpty()) {
                    JSONObject n = find("news", "id", id);
                    return n == null ? err("内容不存在") : ok("content", news(n, uid));
                }
                break;
            case "data":
                return data(r.p("data"));
            case "matrix":
                return matrix(r, f, uid);
            default:
        }
        if ("version".equals(f)) {
            return ok("content", new JSONArray(new ArrayList<Object>(List.of(mData.getJSONObject("version")))));
        }
        return list(r, id, uid);
    }

    private Object checkRegister(Req r) {
        boolean taken = find("users", "mobile", r.p("mobile")) != null;
        return ok("judge", taken ? 0 : 1, "content", taken ? "该手机号已注册" : "可以注册");
    }

    private Object register(Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return err("手机号格式不正确");
        }
        if (find("users", "mobile", mobile) != null) {
            return err("该手机号已注册");
        }
        if (!newPassOk(r)) {
            return err("两次密码不一致或密码过短");
        }
        JSONObject u = obj("user_id", newId(""), "mobile", mobile, "password", r.p("newpass"),
                "alias", r.p("alias").isEmpty() ? mobile : r.p("alias"), "fullname", r.p("fullname"),
                "gender", "0", "avatar", "@@/img/avatar.png", "load_class", "");
        arr("users").add(u);
        return ok("content", "注册成功");
    }

    /** Third-party sign-in: finds or creates the user bound to (load_class, uid). */
    private Object joinOther(Req r) {
        if (r.p("uid").isEmpty() || r.p("load_class").isEmpty()) {
            return err("授权信息不完整");
        }
        String key = r.p("load_class") + ":" + r.p("uid");
        JSONObject u = find("users", "load_uid", key);
        if (u == null) {
            u = obj("user_id", newId(""), "mobile", "", "password", "", "alias", r.p("alias"), "fullname", "",
                    "gender", r.p("gender"), "avatar", r.p("avatar"), "load_class", r.p("load_class"), "load_uid", key);
            arr("users").add(u);
        }
        return ok("content", publicUser(u));
    }

    private Object login(Req r) {
        JSONObject u = find("users", "mobile", r.p("mobile"));
        if (u == null || !u.getString("password").equals(r.p("pass"))) {
            return err("手机号或密码错误");
        }
        return ok("content", publicUser(u));
    }

    private Object findPwd(Req r) {
        JSONObject u = find("users", "mobile", r.p("mobile"));
        if (u == null) {
            return err("该手机号未注册");
        }
        if (!newPassOk(r)) {
            return err("两次密码不一致或密码过短");
        }
        u.put("password", r.p("newpass"));
        return ok("content", "密码已重置");
    }

    /** The new password of register, find-password and change-password: six or more, typed twice alike. */
    private static boolean newPassOk(Req r) {
        return r.p("newpass").length() >= 6 && r.p("newpass").equals(r.p("chkpass"));
    }

    /** A user or member as answered: everything but the password. */
    private static JSONObject publicUser(JSONObject u) {
        JSONObject o = copy(u);
        o.remove("password");
        return o;
    }

    private Object usercp(Req r, String f, String uid) {
        JSONObject u = user(uid);
        if (u == null && !"judge_collect".equals(f)) {
            return err("请先登录");
        }
        String tid = r.p("tid");
        switch (f) {
            case "":
                return ok("content", new JSONArray(new ArrayList<Object>(List.of(publicUser(u)))));
            case "passwd":
                if (!u.getString("password").equals(r.p("oldpass"))) {
                    return err("原密码错误");
                }
                if (!newPassOk(r)) {
                    return err("两次密码不一致或密码过短");
                }
                u.put("password", r.p("newpass"));
                return ok("content", "密码修改成功");
            case "info":
                for (String k : new String[]{"alias", "fullname", "gender"}) {
                    if (r.params.containsKey(k)) {
                        u.put(k, r.p(k));
                    }
                }
                return ok("content", publicUser(u));
            case "avatar":
                List<String> urls = store(r, r.files.isEmpty() ? "avatar" : r.files.keySet().iterator().next());
                if (urls.isEmpty()) {
                    return err("请选择头像");
                }
                u.put("avatar", urls.get(0));
                return ok("content", urls.get(0));
            case "collect_userid":
                if (item(tid) == null) {
                    return err("内容不存在");
                }
                if (has("favs", uid, tid)) {
                    return err("已经收藏过了");
                }
                arr("favs").add(0, uid + "|" + tid);
                return ok("content", "收藏成功");
            case "cancle_collect":
                return arr("favs").remove(uid + "|" + tid) ? ok("content", "已取消收藏") : err("还未收藏");
            case "judge_collect":
                return ok("judgecollect", has("favs", uid, tid) ? "1" : "0");
            case "user_collectlist": {
                List<JSONObject> l = new ArrayList<>();
                for (Object o : arr("favs")) {
                    String s = (String) o;
                    JSONObject n = s.startsWith(uid + "|") ? item(s.substring(uid.length() + 1)) : null;
                    if (n != null) {
                        JSONObject b = news(n, uid);
                        l.add(obj("tid", b.getString("id"), "title", b.getString("title"), "dateline", b.getString("dateline"),
                                "source", b.getString("source"), "thumb", b.getString("thumb"), "collect_link", b.getString("url")));
                    }
                }
                JSONObject c = page(l, r.i("pageid", 1), 10, "rs_list");
                c.remove("total");
                c.put("collectnums", String.valueOf(l.size()));
                return ok("content", c);
            }
            case "paike":
            case "shortVideo": {
                JSONObject cat = find("exposurecats", "id", r.p("cate_id"));
                if (r.p("title").trim().isEmpty()) {
                    return err("请填写内容");
                }
                JSONObject p = upload(r, "posts", "p");
                p.put("kind", f);
                p.put("cate", cat != null ? cat.getString("identifier") : !r.p("cate").isEmpty() ? r.p("cate") : "xiaoshipin");
                return ok("content", "提交成功");
            }
            case "government": {
                if (r.p("title").trim().isEmpty() || r.p("alldepartment").isEmpty()) {
                    return err("请填写问题并选择部门");
                }
                JSONObject q = upload(r, "consults", "q");
                q.put("alldepartment", r.p("alldepartment"));
                q.put("content", "");
                return ok("content", "提交成功，等待答复");
            }
            case "orderList": {
                if (r.p("title").isEmpty() || r.p("telephones").isEmpty() || r.p("battlwefiled").isEmpty()) {
                    return err("请填写完整信息");
                }
                JSONObject o = obj("id", newId("o"), "user_id", uid, "dateline", now());
                for (String k : new String[]{"title", "telephones", "battlwefiled", "activitycontent", "activitysuggestions", "leaveword"}) {
                    o.put(k, r.p(k));
                }
                arr("orders").add(0, o);
                return ok("content", "提交成功");
            }
            case "my_paike":
            case "my_baoliao": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject p : where("posts", "user_id", uid)) {
                    if ("my_paike".equals(f) || "paike".equals(p.getString("kind"))) {
                        l.add(post(p, uid));
                    }
                }
                return ok("content", page(l, r.i("pageid", 1), 10, "rslist"));
            }
            default:
                return err("未知接口");
        }
    }

    private Object addComment(Req r, String uid) {
        if (user(uid) == null) {
            return err("请先登录");
        }
        if (item(r.p("id")) == null) {
            return err("内容不存在");
        }
        if (r.p("comment").trim().isEmpty()) {
            return err("评论内容不能为空");
        }
        arr("comments").add(0, obj("id", newId("c"), "tid", r.p("id"), "user_id", uid, "content", r.p("comment"),
                "pid", r.p("pid"), "addtime", now()));
        return ok("content", "评论成功");
    }

    private Object comments(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : where("comments", "tid", r.p("id"))) {
            JSONObject u = user(c.getString("user_id"));
            JSONObject o = copy(c);
            o.put("alias", u == null ? "" : u.getString("alias"));
            o.put("avatar", u == null ? "" : u.getString("avatar"));
            l.add(o);
        }
        JSONObject c = page(l, r.i("pageid", 1), 10, "rslist");
        c.put("totalpage", c.get("total"));
        c.put("total", String.valueOf(l.size()));
        return ok("content", c);
    }

    private Object zan(String exec, String tid, String uid) {
        if ("zan".equals(exec)) {
            return ok("content", count("likes", tid));
        }
        if (user(uid) == null) {
            return err("请先登录");
        }
        if ("plus".equals(exec)) {
            if (has("likes", uid, tid)) {
                return err("已经点过赞了");
            }
            arr("likes").add(uid + "|" + tid);
            return ok("content", "点赞成功");
        }
        return arr("likes").remove(uid + "|" + tid) ? ok("content", "已取消点赞") : err("还未点赞");
    }

    private Object recommend(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : arr("news")) {
            JSONObject n = (JSONObject) o;
            if (!s(n, "video").isEmpty() && (r.p("cate").isEmpty() || r.p("cate").equals(n.getString("cat")))) {
                l.add(news(n, r.p("user_id")));
            }
        }
        l.sort(Comparator.comparingInt((JSONObject n) -> n.getIntValue("hits")).reversed());
        return ok("content", new JSONArray(new ArrayList<Object>(l.subList(0, Math.min(6, l.size())))));
    }

    private Object data(String name) {
        switch (name) {
            case "caidengmis":
                return ok("content", arr("xf"));
            case "puguangtaifenleidiaoyong":
                return ok("content", arr("exposurecats"));
            case "paikefenlei":
                return ok("content", arr("topics"));
            case "qicaijiaoyufenlei":
                return ok("content", arr("educats"));
            default:
                return err("未知数据");
        }
    }

    private Object matrix(Req r, String f, String uid) {
        String pid = r.p("pid");
        switch (f) {
            case "allcan_focus": {
                JSONArray groups = new JSONArray();
                for (Object g : arr("matrix")) {
                    JSONArray accounts = new JSONArray();
                    for (Object a : ((JSONObject) g).getJSONArray("accounts")) {
                        accounts.add(matrixBean((JSONObject) a, uid));
                    }
                    groups.add(obj("parentProjectTIitle", ((JSONObject) g).getString("title"), "Projectlist", accounts));
                }
                return ok("content", groups);
            }
            case "detail": {
                JSONObject a = account(pid);
                if (a == null) {
                    return err("栏目不存在");
                }
                int praise = 0;
                for (JSONObject n : where("news", "project_id", pid)) {
                    praise += count("likes", n.getString("id"));
                }
                String list = "@@/app/index.php?c=matrix&f=articles&pid=" + pid;
                return ok("projectinfo", obj("protitle", a.getString("pro_title"), "proico", a.getString("pro_ico"),
                        "countpro", String.valueOf(where("news", "project_id", pid).size()),
                        "totalfocusnums", String.valueOf(count("follows", pid)), "totalpraisenums", String.valueOf(praise),
                        "judgeif", has("follows", uid, pid) ? 1 : 0, "allarticle", list, "videoarticle", list + "&video=1"));
            }
            case "articles": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject n : where("news", "project_id", pid)) {
                    if (r.p("video").isEmpty() || !s(n, "video").isEmpty()) {
                        l.add(news(n, uid));
                    }
                }
                return articlePage(l, r);
            }
            case "attentionmatrix":
                if (user(uid) == null) {
                    return err("请先登录");
                }
                if (account(pid) == null) {
                    return err("栏目不存在");
                }
                if (has("follows", uid, pid)) {
                    return err("已经关注过了");
                }
                arr("follows").add(uid + "|" + pid);
                return ok("content", "关注成功");
            case "deselect_focus":
                return arr("follows").remove(uid + "|" + pid) ? ok("content", "已取消关注") : err("还未关注");
            case "attentionpay_focus": {
                List<String> pids = followed(uid);
                JSONObject fail = focusFail(uid, pids);
                if (fail != null) {
                    return fail;
                }
                return ok("newslist", followedBeans(uid, pids));
            }
            default:
                return err("未知接口");
        }
    }

    private JSONObject focusFail(String uid, List<String> pids) {
        if (user(uid) == null) {
            return err("登录后可以看到关注的栏目每日更新");
        }
        return pids.isEmpty() ? err("你还未关注任何栏目哦~") : null;
    }

    private JSONArray followedBeans(String uid, List<String> pids) {
        JSONArray a = new JSONArray();
        for (String pid : pids) {
            JSONObject acc = account(pid);
            if (acc != null) {
                a.add(matrixBean(acc, uid));
            }
        }
        return a;
    }

    /** Matrix article lists: matrixListinfor (absent when empty) and totalpage. */
    private static JSONObject articlePage(List<JSONObject> l, Req r) {
        JSONObject p = page(l, r.i("pageid", 1), r.i("psize", 10), "list");
        JSONObject o = ok("pageid", p.get("pageid"), "totalpage", p.get("total"));
        if (!l.isEmpty()) {
            o.put("matrixListinfor", p.get("list"));
        }
        return o;
    }

    /** Lists and pages selected by the id parameter. */
    private Object list(Req r, String id, String uid) {
        int pageid = r.i("pageid", 1), psize = r.i("psize", 10);
        String cate = r.p("cate");
        switch (id) {
            case "appopen":
                return ok("randList_arr", mData.getString("splash"));
            case "slanmudingyue":
                return ok("content", obj("rs_lists", arr("channels")));
            case "news":
                return channelNews(cate, pageid, psize, uid);
            case "guanzhu": {
                List<String> pids = followed(uid);
                JSONObject fail = focusFail(uid, pids);
                if (fail != null) {
                    return fail;
                }
                List<JSONObject> l = new ArrayList<>();
                for (Object o : arr("news")) {
                    JSONObject n = (JSONObject) o;
                    if (pids.contains(n.getString("project_id"))) {
                        l.add(news(n, uid));
                    }
                }
                JSONObject o = articlePage(l, r);
                o.put("newslist", followedBeans(uid, pids));
                return o;
            }
            case "bianming":
                return ok("severList", arr("services"));
            case "yingyong":
                return ok("content", arr("plugins"));
            case "list":
            case "qicaijiaoyuxm":
                return ok("content", page(newsOf(cate, uid), pageid, psize, "rslist"));
            case "zhuanti": {
                JSONObject p = page(newsOf("zhuanti", uid), pageid, psize, "newslist");
                p.put("status", "ok");
                return p;
            }
            case "shipinfenlei": {
                JSONObject p = page(arr("videocats"), pageid, psize, "content");
                p.put("status", "ok");
                return p;
            }
            case "douyins": {
                List<JSONObject> l = new ArrayList<>();
                for (Object o : arr("posts")) {
                    if (!s((JSONObject) o, "video").isEmpty()) {
                        l.add(post((JSONObject) o, uid));
                    }
                }
                return ok("content", page(l, pageid, psize, "rslist"));
            }
            case "duanshipin":
            case "paike": {
                // duanshipin: the short videos as the community grid lists them (paike, xiaoshipin, by likes)
                boolean shorts = "duanshipin".equals(id);
                List<JSONObject> l = posts(shorts ? where("posts", "cate", "xiaoshipin") : where("posts", "cate", cate.isEmpty() ? null : cate), uid);
                if (shorts || r.p("sort").startsWith("l.zannums")) {
                    l.sort(Comparator.comparingInt((JSONObject p) -> Integer.parseInt(p.getString("zannums"))).reversed());
                }
                return ok("content", page(l, pageid, r.params.containsKey("pageid") ? psize : Math.max(1, l.size()), "rslist"));
            }
            case "zhengwuzixun":
                return ok("content", page(posts(where("consults", "id", null), uid), pageid, psize, "rslist"));
            case "xzjhdlxxz":
                return ok("content", arr("gov"));
            case "diandan": {
                List<JSONObject> l = new ArrayList<>();
                for (Object o : arr("orders")) {
                    JSONObject d = (JSONObject) o;
                    l.add(obj("id", d.getString("id"), "title", d.getString("title"), "battlwefiled", d.getString("battlwefiled"),
                            "dateline", d.getString("dateline"), "url", "@@/page/order/" + d.getString("id")));
                }
                return ok("content", page(l, pageid, psize, "rslist"));
            }
            case "approngmeifenleixiangmu":
                return ok("content", obj("rs_lists", arr("rmtabs")));
            case "tv":
                return ok("livesList_arr", mData.getJSONObject("tv").get("livesList_arr"),
                        "sub_treelist", mData.getJSONObject("tv").get("sub_treelist"));
            case "radio": {
                JSONObject radio = mData.getJSONObject("radio");
                return ok("livesList_arr", radio.get("livesList_arr"),
                        "content", page(radio.getJSONArray("rs_lists"), pageid, psize, "rs_lists"));
            }
            case "paper":
                return ok("content", page(arr("papers"), pageid, psize, "rslist"));
            case "weixin": {
                if (cate.isEmpty()) {
                    return ok("content", arr("wechatcats"));
                }
                JSONObject p = page(newsOf("wx_" + cate, uid), pageid, psize, "content");
                return ok("pageid", pageid, "totalpage", p.get("total"), "content", p.get("content"));
            }
            case "xianchangzhibo": {
                JSONObject z = mData.getJSONObject("zhibo");
                return ok("slidepicList_arr", z.get("slidepicList_arr"), "livesList_arr", z.get("livesList_arr"),
                        "livelist", page(z.getJSONArray("rslist"), pageid, psize, "rslist"));
            }
            case "wenmingshijianshuju":
                return ok("content", obj("rs_lists", arr("wmtabs")));
            case "wmdt": {
                JSONObject p = page(newsOf("wmdt", uid), pageid, psize, "content");
                p.put("status", "ok");
                List<JSONObject> banners = new ArrayList<>();
                for (JSONObject n : where("news", "cat", "wmdt")) {
                    if ("1".equals(n.getString("banner"))) {
                        banners.add(news(n, uid));
                    }
                }
                p.put("recommendArrayTwo", banners);
                return p;
            }
            case "wmzd": {
                List<JSONObject> l = new ArrayList<>();
                for (Object o : arr("sites")) {
                    JSONObject s = copy((JSONObject) o);
                    s.put("url", "@@/page/site/" + s.getString("id"));
                    l.add(s);
                }
                return ok("newslist", page(l, pageid, psize, "rs_lists"));
            }
            case "wmfc":
                return ok("content", arr("fctabs"));
            default:
                return err("未知接口");
        }
    }

    /** A home channel's feed; page 1 also carries banners, modules, pinned items and ads. */
    private Object channelNews(String cat, int pageid, int psize, String uid) {
        List<JSONObject> all = where("news", "cat", cat), list = new ArrayList<>(), banners = new ArrayList<>(), top = new ArrayList<>();
        for (JSONObject n : all) {
            if ("1".equals(n.getString("banner"))) {
                banners.add(news(n, uid));
            } else if ("1".equals(n.getString("top"))) {
                top.add(news(n, uid));
            } else {
                list.add(news(n, uid));
            }
        }
        JSONObject o = page(list, pageid, psize, "newslist");
        o.put("status", "ok");
        if (pageid == 1 && !all.isEmpty()) {
            o.put("hds_list", banners);
            o.put("newxmlbList_arr", where("modules", "cat", cat));
            o.put("recommendArrayTwo", top);
            o.put("newAdList_arr", where("ads", "cat", cat));
        }
        return o;
    }

    // ---------------------------------------------------------------- live-activity list (Bearer token)

    private Object live(Req r) {
        JSONObject ch = find("channels", "subscriber", "zhibo");
        if (ch == null || !("Bearer " + ch.getString("accesstoken")).equals(r.auth)) {
            return null;
        }
        JSONObject p = page(arr("liveactivities"), r.i("p", 1), 10, "activities");
        return obj("activities", p.get("activities"), "meta", obj("current", p.get("pageid"), "page", p.get("total")));
    }

    // ---------------------------------------------------------------- second backend: code / message / data

    private static JSONObject code(int code, String message, Object data) {
        JSONObject o = obj("code", code, "message", message);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    private Object passcode(Req r) {
        JSONObject m = find("merchants", "phone", r.p("phone"));
        return m == null ? code(20001, "口令不正确", null) : code(10000, "验证成功", obj("phone", m.getString("phone"), "shop_name", m.getString("shop_name")));
    }

    /** Voucher settlement: the scanned URL carries the voucher code, the merchant's phone is appended. */
    private Object settle(Req r) {
        JSONObject m = find("merchants", "phone", r.p("phone"));
        JSONObject v = find("vouchers", "code", r.p("code"));
        if (m == null) {
            return code(30001, "商户不存在", null);
        }
        if (v == null) {
            return code(30002, "无效的券", null);
        }
        if (v.getBooleanValue("used")) {
            return code(30004, "该券已核销", null);
        }
        v.put("used", true);
        v.put("shop", m.getString("phone"));
        return code(10000, "核销成功", obj("shop_name", m.getString("shop_name"), "award_name", v.getString("award_name")));
    }

    // ---------------------------------------------------------------- volunteer backend: /v2/api/app/...

    private Object member(Req r) {
        String path = r.path.substring("/v2/api/app/".length());
        if (path.endsWith("getAPPConfig")) {
            JSONObject o = code(10000, "成功", null);
            o.put("privacyAgreement", mData.getString("privacy"));
            return o;
        }
        if (path.endsWith("member/login")) {
            JSONObject m = find("members", "phone", r.p("phone"));
            if (m == null || !m.getString("password").equals(r.p("password"))) {
                return code(20001, "手机号或密码错误", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            mTokens.put(token, m.getString("id"));
            JSONObject o = publicUser(m);
            o.put("token", token);
            o.put("refreshToken", UUID.randomUUID().toString().replace("-", ""));
            o.put("expireTime", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
            return code(10000, "登录成功", o);
        }
        if (path.endsWith("member/register")) {
            if (!r.p("phone").matches("1\\d{10}")) {
                return code(20002, "手机号格式不正确", null);
            }
            if (find("members", "phone", r.p("phone")) != null) {
                return code(20003, "该手机号已注册", null);
            }
            if (r.p("password").length() < 6) {
                return code(20004, "密码至少6位", null);
            }
            arr("members").add(obj("id", newId(""), "phone", r.p("phone"), "password", r.p("password"),
                    "nickname", r.p("nickname").isEmpty() ? r.p("phone") : r.p("nickname"), "avatar", "@@/img/member.png",
                    "points", 0, "hours", "0"));
            return code(10000, "注册成功", null);
        }
        JSONObject m = r.auth == null ? null : find("members", "id", mTokens.getOrDefault(r.auth.replace("Bearer ", ""), ""));
        if (m == null) {
            return code(40001, "请先登录", null);
        }
        String id = m.getString("id");
        if (path.endsWith("member/query_info")) {
            return code(10000, "成功", publicUser(m));
        }
        if (path.endsWith("member/update")) {
            if (!r.files.isEmpty()) {
                m.put("avatar", store(r, r.files.keySet().iterator().next()).get(0));
            }
            for (String k : new String[]{"nickname", "avatar"}) {
                if (!r.p(k).isEmpty()) {
                    m.put(k, r.p(k));
                }
            }
            return code(10000, "修改成功", publicUser(m));
        }
        if (path.endsWith("member/update_pwd")) {
            if (!m.getString("password").equals(r.p("oldPassword"))) {
                return code(20005, "原密码错误", null);
            }
            if (r.p("newPassword").length() < 6) {
                return code(20004, "密码至少6位", null);
            }
            m.put("password", r.p("newPassword"));
            mTokens.values().removeIf(id::equals);
            return code(10000, "密码修改成功", null);
        }
        if (path.endsWith("score/add/score")) {
            if (!r.p("memberId").isEmpty() && !id.equals(r.p("memberId"))) {
                return code(20007, "会员信息不符", null);
            }
            String today = String.valueOf(System.currentTimeMillis() / 86400000L);
            for (JSONObject p : where("points", "memberId", id)) {
                if ("签到".equals(p.getString("reason")) && today.equals(String.valueOf(p.getLongValue("time") / 86400L))) {
                    return code(20006, "今天已经签到过了", null);
                }
            }
            arr("points").add(0, obj("memberId", id, "score", 5, "reason", "签到", "time", System.currentTimeMillis() / 1000));
            m.put("points", m.getIntValue("points") + 5);
            return code(10000, "签到成功，积分+5", null);
        }
        if (path.endsWith("score/list") || path.endsWith("service_time/list")) {
            JSONObject p = page(where(path.endsWith("score/list") ? "points" : "hours", "memberId", id), r.i("pageNum", 1), r.i("pageSize", 10), "records");
            return code(10000, "成功", obj("records", p.get("records"), "current", p.get("pageid"), "pages", p.get("total")));
        }
        return code(40004, "未知接口", null);
    }

    // ---------------------------------------------------------------- pages and files

    private String html(String path) {
        String title = "页面";
        String text = path;
        String[] seg = path.split("/");
        if (path.startsWith("/page/") && seg.length > 3) {
            JSONObject n = "order".equals(seg[2]) ? find("orders", "id", seg[3]) : "site".equals(seg[2]) ? find("sites", "id", seg[3]) : item(seg[3]);
            if (n != null) {
                title = n.getString("title");
                text = n.getString("content") == null || n.getString("content").isEmpty() ? n.getString("title") : n.getString("content");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static byte[] png() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x3F7FBF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] pdf() {
        // two pages: objects 4 and 6 are the pages, 5 and 7 their contents
        String[] objs = new String[7];
        objs[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objs[1] = "<< /Type /Pages /Kids [4 0 R 6 0 R] /Count 2 >>";
        objs[2] = "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>";
        for (int page = 1; page <= 2; page++) {
            String text = "BT /F1 18 Tf 40 380 Td (Jinxian Daily - page " + page + ") Tj ET";
            objs[2 * page + 1] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 420] /Contents " + (2 * page + 3)
                    + " 0 R /Resources << /Font << /F1 3 0 R >> >> >>";
            objs[2 * page + 2] = "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream";
        }
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
