/*
 * Every request is parsed and answered under this object's lock, so the maps, the report list and
 * the single id counter shared by content apps, tutors, players, gameplays and reports change one
 * call at a time. Queries are split on & and = with URL-decoded values, and the body is read as
 * UTF-8 JSON, with an empty body counting as an empty object. The body is parsed before the
 * credentials are checked, so bad JSON gives 400 even without them. Unmatched routes, an unknown
 * gameplay at finish and a failed login give 404, and any JSON or runtime error gives 400 with an
 * empty object.
 */
package com.pelvario.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the analytics SDK's API server (the maker's learning platform), for runs and tests on
 * this machine: it keeps content apps, accounts, tutors, players, gameplays and reports in memory and
 * answers the SDK's /api/v1/ calls as its protocol describes. Calls with other API credentials get 401.
 */
public class ApiServer {

    private final HttpServer server;
    private final String apiUsername, apiKey;
    private final Map<String, Integer> contentApps = new HashMap<>();
    private final Map<String, String[]> accounts = new HashMap<>(); // username -> password, tutor id
    private final Map<Integer, JSONObject> tutors = new HashMap<>();
    private final List<JSONObject> players = new ArrayList<>();
    private final Map<String, JSONObject> gameplays = new HashMap<>();
    /** The reports received, in order. */
    public final List<JSONObject> rawdata = new ArrayList<>();
    /** How many calls arrived. */
    public volatile int calls;
    private int nextId = 1;

    public ApiServer(int port, String apiUsername, String apiKey) throws IOException {
        this.apiUsername = apiUsername;
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addContentApp(String uuid) {
        contentApps.put(uuid, nextId++);
    }

    /** An account of a tutor, who logs in with its username and password. */
    public synchronized void addAccount(String username, String password) throws JSONException {
        accounts.put(username, new String[]{password, String.valueOf(newTutor("F").getInt("id"))});
    }

    public synchronized JSONObject gameplay(String uuid) {
        return gameplays.get(uuid);
    }

    private JSONObject newTutor(String sex) throws JSONException {
        JSONObject tutor = new JSONObject().put("id", nextId++).put("sex", sex)
                .put("userprofile_uuid", UUID.randomUUID().toString());
        tutors.put(tutor.getInt("id"), tutor);
        return tutor;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        calls++;
        try {
            synchronized (this) {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                String body = read(exchange.getRequestBody());
                JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
                String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
                boolean post = exchange.getRequestMethod().equals("POST");
                if (!apiUsername.equals(query.get("api_username")) || !apiKey.equals(query.get("api_key"))) {
                    status = 401;
                    answer = new JSONObject().put("error", "unauthorized");
                } else {
                    answer = answer(path, post, query, in);
                    if (answer == null) {
                        status = 404;
                        answer = new JSONObject().put("error", "not found");
                    }
                }
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = new JSONObject();
        }
        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String path, boolean post, Map<String, String> query, JSONObject in) throws JSONException {
        if (path.equals("contentapp/") && !post) {
            JSONArray objects = new JSONArray();
            Integer id = contentApps.get(query.get("contentapp_uuid"));
            if (id != null) objects.put(new JSONObject().put("id", id));
            return new JSONObject().put("objects", objects);
        }
        if (path.equals("player/") && !post) {
            JSONArray objects = new JSONArray();
            for (JSONObject player : players)
                if (player.getString("player_uuid").equals(query.get("player_uuid"))
                        || player.getString("tutor").equals(tutorUrl(query.get("tutor"))))
                    objects.put(player);
            return new JSONObject().put("objects", objects);
        }
        if (path.equals("player/")) {
            String tutor = in.has("tutor") ? in.getString("tutor") : tutorUrl(String.valueOf(newTutor("U").getInt("id")));
            JSONObject player = new JSONObject().put("id", nextId++).put("nickname", in.getString("nickname"))
                    .put("months", in.getInt("months")).put("sex", in.getString("sex"))
                    .put("player_uuid", UUID.randomUUID().toString()).put("tutor", tutor);
            players.add(player);
            return player;
        }
        if (path.startsWith("tutor/") && !post)
            return tutors.get(Integer.valueOf(path.substring("tutor/".length()).replace("/", "")));
        if (path.equals("user/login/")) {
            String[] account = accounts.get(in.optString("username"));
            if (account == null || !account[0].equals(in.optString("password"))) return null;
            return new JSONObject().put("profile", tutors.get(Integer.valueOf(account[1])));
        }
        if (path.equals("user/logout/"))
            return new JSONObject();
        if (path.equals("gameplay/uuid/")) {
            JSONObject gameplay = new JSONObject(in.toString()).put("id", nextId++);
            gameplays.put(in.getString("gameplay_uuid"), gameplay);
            return new JSONObject().put("id", gameplay.getInt("id"));
        }
        if (path.equals("gameplay/uuid/finish/")) {
            JSONObject gameplay = gameplays.get(in.getString("gameplay_uuid"));
            return gameplay == null ? null : gameplay.put("is_playing", false);
        }
        if (path.equals("rawdata/")) {
            rawdata.add(in);
            return new JSONObject().put("id", nextId++);
        }
        return null;
    }

    private static String tutorUrl(String id) {
        return "/api/v1/tutor/" + id + "/";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
