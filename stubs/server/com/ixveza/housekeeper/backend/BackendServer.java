/*
 * Stand-in for the app's backend (the CommonData URLs), which can't be had here: a small
 * in-memory HTTP server on a loopback port. Every answer is computed from the requests it got;
 * nothing is kept on disk. Start: see README ("Backend stand-in").
 */
package com.ixveza.housekeeper.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths under /download/ return the released APK when the name matches, else an empty 404. Any
 * other path is answered by its last segment as an API name, using the url-encoded form body, as a
 * JSON status/msg/data object. State sits in maps keyed by user_mobile (accounts, pending SMS
 * codes, bound scale) and in lists of profiles and weight records, all numbered from one nextId
 * counter. A sendsms code is consumed by one successful user_create or forgotPassword. shared()
 * starts a single server on a free loopback port; answers and releases run under the instance
 * lock.
 */
public class BackendServer {
    private static BackendServer shared;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> profiles = new ArrayList<>();
    private final List<Map<String, Object>> weights = new ArrayList<>();
    private final Map<String, Map<String, Object>> macs = new HashMap<>();
    private int versionCode;
    private String versionName, notes;
    private File apk;
    private int nextId = 1;

    /** Serves sysconfig with this version, its notes and the APK file (may be null). */
    public BackendServer(int port, int versionCode, String versionName, String notes, File apk) throws IOException {
        release(versionCode, versionName, notes, apk);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** One server for a whole JVM (tests, start): the app is pointed at it through housekeeper.server. */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = new BackendServer(0, 1, "1.0", "", null);
            System.setProperty("housekeeper.server", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Publishes a version: sysconfig reports it and the APK is served at the url it gives. */
    public synchronized void release(int versionCode, String versionName, String notes, File apk) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.notes = notes;
        this.apk = apk;
    }

    /** The code last sent by sendsms to this mobile, as the SMS would show it. */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        File served;
        synchronized (this) {
            served = apk;
        }
        if (path.startsWith("/download/")) {
            if (served != null && path.equals("/download/" + served.getName())) {
                body = Files.readAllBytes(served.toPath());
            } else {
                body = new byte[0];
                code = 404;
            }
        } else {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                body = gson.toJson(answer(path.substring(path.lastIndexOf('/') + 1), form)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Map<String, Object> reply(int status, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(String msg) {
        return reply(0, msg, null);
    }

    private static int toInt(String value) {
        try {
            return Math.round(Float.parseFloat(value));
        } catch (Exception e) {
            return 0;
        }
    }

    private static float toFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private Map<String, Object> answer(String api, Map<String, String> form) {
        String mobile = form.get("user_mobile");
        Map<String, Object> account = accounts.get(mobile);
        switch (api) {
            case "sendsms":
                if (mobile == null || !mobile.matches("\\d{11}")) {
                    return fail("手机号码格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("SMS " + mobile + " " + code);
                return reply(200, "验证码已发送", null);
            case "user_create":
            case "forgotPassword":
                boolean create = api.equals("user_create");
                if (create && account != null) {
                    return fail("该手机号已注册");
                } else if (!create && account == null) {
                    return fail("该手机号未注册");
                } else if (codes.get(mobile) == null || !codes.get(mobile).equals(form.get("verify"))) {
                    return fail("验证码错误");
                }
                codes.remove(mobile);
                if (create) {
                    account = new HashMap<>();
                    account.put("uid", nextId++);
                    account.put("user_mobile", mobile);
                    accounts.put(mobile, account);
                }
                account.put("user_password", form.get("user_password"));
                return reply(1, create ? "注册成功" : "重置密码成功", null);
            case "user_login":
                if (account == null || !account.get("user_password").equals(form.get("user_password"))) {
                    return fail("手机号或密码错误");
                }
                return reply(1, "登录成功", account);
            case "updatePassword":
                if (account == null || !account.get("user_password").equals(form.get("user_oldpassword"))) {
                    return fail("原始密码错误");
                }
                account.put("user_password", form.get("user_password"));
                return reply(1, "修改成功", null);
            case "user_list":
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> profile : profiles) {
                    if (profile.get("user_mobile").equals(mobile)) {
                        list.add(profile);
                    }
                }
                return reply(1, "", list);
            case "userinfo_create":
                if (account == null) {
                    return fail("账号不存在");
                }
                Map<String, Object> profile = new LinkedHashMap<>();
                profile.put("uid", nextId++);
                profile.put("user_mobile", mobile);
                profile.put("user_level", 1);
                profile.put("user_name", form.get("user_name"));
                profile.put("user_hight", toInt(form.get("user_hight")));
                profile.put("user_birthday", form.get("user_birthday"));
                profile.put("user_weight_unit", form.get("user_weight_unit"));
                profile.put("user_sex", toInt(form.get("user_sex")));
                profile.put("cur_fat_or_weight", form.get("cur_fat_or_weight"));
                profile.put("user_remark", form.getOrDefault("user_remark", ""));
                profile.put("user_hope_weight", toFloat(form.get("user_hope_weight")));
                profile.put("user_cur_weight", form.get("user_cur_weight"));
                profiles.add(profile);
                return reply(1, "保存成功", profile);
            case "user_delete":
                int uid = toInt(form.get("uid"));
                boolean removed = profiles.removeIf(p -> p.get("uid").equals(uid));
                return removed ? reply(1, "删除成功", null) : fail("用户不存在");
            case "weight_create":
                Map<String, Object> weight = new LinkedHashMap<>();
                weight.put("cid2", nextId++);
                weight.put("uid", toInt(form.get("uid")));
                for (String key : new String[]{"cur_fat2", "cur_water2", "cur_muscle2", "cur_bone", "cur_BMR", "cur_BMI", "cur_weight"}) {
                    weight.put(key, form.get(key));
                }
                weight.put("cur_in_fat2", toInt(form.get("cur_in_fat2")));
                weight.put("cur_fat_or_weight", toInt(form.get("cur_fat_or_weight")));
                weight.put("create_time", (int) (System.currentTimeMillis() / 1000));
                weights.add(weight);
                return reply(1, "保存成功", weight);
            case "weight_get":
                List<Map<String, Object>> newest = new ArrayList<>();
                for (int i = weights.size() - 1; i >= 0 && newest.size() < 10; i--) {
                    if (weights.get(i).get("uid").equals(toInt(form.get("uid")))) {
                        newest.add(weights.get(i));
                    }
                }
                return reply(1, "", newest);
            case "add_mac_address":
                if (account == null) {
                    return fail("账号不存在");
                }
                Map<String, Object> mac = new LinkedHashMap<>();
                mac.put("user_mobile", mobile);
                mac.put("mac_address", form.get("mac_address"));
                mac.put("cur_fat_or_weight", toInt(form.get("cur_fat_or_weight")));
                macs.put(mobile, mac);
                return reply(1, "绑定成功", null);
            case "get_mac_address":
                return macs.containsKey(mobile) ? reply(1, "", macs.get(mobile)) : fail("未绑定秤");
            case "remove_mac_list":
                return macs.remove(mobile) != null ? reply(1, "解绑成功", null) : fail("未绑定秤");
            case "sysconfig":
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("version_code", versionCode);
                version.put("version_name", versionName);
                version.put("url", apk == null ? "" : url() + "/download/" + apk.getName());
                version.put("content", notes);
                version.put("force", 0);
                return reply(1, "", version);
            default:
                return fail("未知接口");
        }
    }

    /** Arguments: port [versionCode versionName notes apkFile]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        BackendServer server = args.length >= 5
                ? new BackendServer(port, Integer.parseInt(args[1]), args[2], args[3], new File(args[4]))
                : new BackendServer(port, 1, "1.0", "", null);
        System.out.println("Backend stand-in on " + server.url());
        Thread.currentThread().join();
    }
}
