// Stands in for the remote API server (the app server that repertory/server/* and
// lib.shared.base.remote.api.* call), on loopback only, from in-memory state that a run or test sets.
package com.torlarex.carlauncher.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Replies {"code":0,"msg":"","data":...}. Logins, settings backups, user switches, trips, member orders,
 * reports, mail codes and the weather of each ad code keep real state; any other path answers what
 * reply(path, data) set for it (a key ending in '/' serves every path under it), else code 404.
 * GET and POST, parameters in the query, a form or a JSON object. The user of a call is found by
 * its "token" header.
 */
public class ApiStandIn {

    public static final int ERR_TOKEN = 401;
    public static final int ERR_LOGIN = 402;
    public static final int ERR_MAIL_CODE = 403;

    public static class User {
        public Long id;
        transient String pass;
        public String token;
        public String nickName;
        public String userPic;
        public String memberNumber;
        public String email;
        public String remark;
        public Integer haveXingLuSyn = 0;
        public Integer canUseNio = 0;
        public Integer vipType = 0;
        public Integer vipExpireTime = 0;
        public Integer internalTesters = 0;
        public Integer newUser = 0;
        transient String wxCode;
        transient String carSet;
        transient final Map<String, Integer> userSet = new LinkedHashMap<>();
    }

    private final Gson gson = new Gson();
    private final Map<String, User> usersByToken = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> carSetsByDevice = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Object> replies = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Object> weatherByAdCode = Collections.synchronizedMap(new HashMap<>());
    /** Each call of a report path (device, car info, location, trip upload, star), in order. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    /** Member orders by id: true once paid through payOrders(). */
    private final Map<Long, Boolean> orders = Collections.synchronizedMap(new HashMap<>());
    /** The last code sendMailCode mailed to each address (the mailbox a test reads). */
    private final Map<String, String> mailCodes = Collections.synchronizedMap(new HashMap<>());
    private HttpServer server;
    private long nextId = 10000;

    public ApiStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized User addUser(String lToken, String lPass, String lNickName) {
        User u = new User();
        u.id = nextId++;
        u.token = lToken;
        u.pass = lPass;
        u.nickName = lNickName;
        u.memberNumber = String.valueOf(u.id);
        usersByToken.put(lToken, u);
        return u;
    }

    public void reply(String lPath, Object lData) {
        replies.put(lPath, lData);
    }

    /** Marks every member order made so far paid; until then checkOrderPayState answers orderState 0. */
    public void payOrders() {
        synchronized (orders) {
            for (Map.Entry<Long, Boolean> e : orders.entrySet())
                e.setValue(true);
        }
    }

    /** The live weather that api/app/weather/getWeather answers for one ad code. */
    public void weather(String lAdCode, Object lLive) {
        weatherByAdCode.put(lAdCode, lLive);
    }

    public String mailCodeSentTo(String lEmail) {
        return mailCodes.get(lEmail);
    }

    public String emailOf(String lToken) {
        return usersByToken.get(lToken).email;
    }

    public String carSetOf(String lToken) {
        return usersByToken.get(lToken).carSet;
    }

    /** Holds lSet as the settings backup of the user with that token. */
    public void carSet(String lToken, String lSet) {
        usersByToken.get(lToken).carSet = lSet;
    }

    private void handle(HttpExchange ex) throws IOException {
        Object[] res;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> p = params(ex);
            User me = usersByToken.get(ex.getRequestHeaders().getFirst("token"));
            res = serve(path, p, me);
        } catch (RuntimeException e) {
            res = new Object[]{500, String.valueOf(e), null};
        }
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", res[0]);
        env.put("msg", res[1]);
        env.put("data", res[2]);
        byte[] out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object[] serve(String path, Map<String, String> p, User me) {
        if (path.startsWith("api/app/app_entity/addDownCount/")) {
            p.put("path", path);
            reports.add(p);
            return ok(null);
        }
        switch (path) {
            case "api/app/common/loginByToken":
                return login(usersByToken.get(p.get("token")), ERR_TOKEN, "登录已失效");
            case "api/app/common/loginDuduId": {
                User u = find("id", p.get("duduId"));
                return login(u != null && u.pass != null && u.pass.equals(p.get("pass")) ? u : null, ERR_LOGIN, "账号或密码错误");
            }
            case "api/app/common/login":
            case "api/app/common/loginByWxNew": {
                String key = p.containsKey("code") ? p.get("code") : p.get("accessToken");
                User u = find("wx", key);
                if (u == null) {
                    u = addUser("t" + nextId, null, p.get("nickname"));
                    u.userPic = p.get("userPic");
                    u.wxCode = key;
                    u.newUser = 1;
                    Object[] r = ok(gson.toJsonTree(u));
                    u.newUser = 0;
                    return r;
                }
                return login(u, 0, "");
            }
            case "api/app/weather/getWeather": {
                Object w = weatherByAdCode.get(p.get("adCode"));
                return w == null ? new Object[]{404, "no weather for " + p.get("adCode"), null} : ok(w);
            }
            case "api/app/member/createMemberOrder": {
                long orderId;
                synchronized (this) {
                    orderId = nextId++;
                }
                orders.put(orderId, false);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderId", orderId);
                m.put("qcode", "order:" + orderId + ":" + p.get("pid"));
                return ok(m);
            }
            case "api/app/member/checkOrderPayState": {
                Boolean paid = orders.get(Long.valueOf(p.get("orderId")));
                if (paid == null)
                    return new Object[]{404, "no such order", null};
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderState", paid ? 1 : 0);
                m.put("vipType", paid ? 1 : 0);
                m.put("vipExpireTime", 0);
                return ok(m);
            }
            case "api/app/device/report":
            case "api/app/car/reportCarInfo":
            case "api/app/car/reportLocation2":
            case "api/app/userTheme/postStar":
                p.put("path", path);
                reports.add(p);
                return ok(null);
        }
        if (path.startsWith("api/app/user/") || path.startsWith("api/app/trip/")) {
            if (me == null)
                return new Object[]{ERR_TOKEN, "请先登录", null};
            switch (path) {
                case "api/app/user/getCarSet":
                    return ok(p.containsKey("deviceId") ? carSetsByDevice.get(p.get("deviceId")) : me.carSet);
                case "api/app/user/updateCarSet":
                    if (p.containsKey("deviceId"))
                        carSetsByDevice.put(p.get("deviceId"), p.get("set"));
                    else
                        me.carSet = p.get("set");
                    return ok(null);
                case "api/app/user/getUserSet": {
                    Map<String, Object> s = new LinkedHashMap<>(me.userSet);
                    s.put("canUseNio", me.canUseNio);
                    return ok(s);
                }
                case "api/app/user/updateUserSet":
                    for (Map.Entry<String, String> e : p.entrySet()) {
                        if ("canUseNio".equals(e.getKey()))
                            me.canUseNio = Integer.valueOf(e.getValue());
                        else
                            me.userSet.put(e.getKey(), Integer.valueOf(e.getValue()));
                    }
                    return ok(null);
                case "api/app/user/checkBindWx":
                    return ok(me.wxCode == null ? 0 : 1);
                case "api/app/user/wxOpenBind":
                    me.wxCode = p.get("code");
                    return ok("");
                case "api/app/user/sendMailCode":
                    mailCodes.put(p.get("email"), String.valueOf(100000 + new Random().nextInt(900000)));
                    return ok(null);
                case "api/app/user/bindMail":
                    if (p.get("code") == null || !p.get("code").equals(mailCodes.get(p.get("email"))))
                        return new Object[]{ERR_MAIL_CODE, "wrong mail code", null};
                    mailCodes.remove(p.get("email"));
                    me.email = p.get("email");
                    return ok(null);
                case "api/app/user/unbindMail":
                    me.email = "";
                    return ok(null);
                case "api/app/trip/tripUpload":
                    p.put("path", path);
                    p.put("token", me.token);
                    reports.add(p);
                    return ok(null);
                case "api/app/trip/getThisMonthTrip": {
                    int count = 0;
                    synchronized (reports) {
                        for (Map<String, String> r : reports)
                            if (me.token.equals(r.get("token")))
                                count++;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("distance", 0);
                    m.put("dtime", 0);
                    m.put("avgDistance", 0);
                    m.put("avgDtime", 0);
                    m.put("tripCount", count);
                    return ok(m);
                }
            }
        }
        String best = null;
        synchronized (replies) {
            for (String k : replies.keySet())
                if ((path.equals(k) || (k.endsWith("/") && path.startsWith(k))) && (best == null || k.length() > best.length()))
                    best = k;
        }
        return best == null ? new Object[]{404, "no such path: " + path, null} : ok(replies.get(best));
    }

    private User find(String by, String value) {
        synchronized (usersByToken) {
            for (User u : usersByToken.values())
                if (value != null && value.equals("id".equals(by) ? String.valueOf(u.id) : u.wxCode))
                    return u;
        }
        return null;
    }

    private Object[] login(User u, int err, String msg) {
        return u == null ? new Object[]{err, msg, null} : ok(u);
    }

    private static Object[] ok(Object data) {
        return new Object[]{0, "", data};
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; )
                buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonObject o = new JsonParser().parse(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                if (!e.getValue().isJsonNull())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty())
            return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0)
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }
}
