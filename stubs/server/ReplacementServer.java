/*
 * ReplacementServer: the stand-in for every outside web service the World T20 app calls, run as its
 * own process (a single-file Java program, started by stubs/with-server.sh):
 *   java -cp <gson 2.10.1 jar> stubs/server/ReplacementServer.java <dataDir> <stateDir> <keystore>
 * HTTP on 127.0.0.1:80 (services.example, news.example, server.example, cricket.example) and HTTPS on
 * 127.0.0.1:443 (graph.facebook.com, and services.example for sign-in and sign-up, which are refused
 * over HTTP; keystore PKCS12 or JKS, password "changeit"); calls are routed by Host header and path,
 * answers are UTF-8 JSON or PNG.
 * Data files in <dataDir> (stubs/data, JSON): teams.json (team key -> name); settings.json;
 * fixtures.json (main_event, qualifiers), groups.json, history.json, stats.json, squads.json (their
 * "team", "team_one", "team_two", "team_winner", "team_runner_up" hold team keys, sent as *_name and
 * *_flag; "country" is sent as country_flag); news.json; expert_comments.json; highlights.json;
 * matches.json (the cricket feed: season, and match records from which both the recent-match cards
 * and the full card of one match are built: xi per side, innings with batting rows [key, runs,
 * balls, fours, sixes, dots, out text] and the rows of the bowlers who bowled in it [key, overs,
 * runs, wickets, maidens], extras [wide, noball, bye, legbye], and balls [over.ball, batsman,
 * bowler, runs, "4"|"6"|"W"|"", comment]); and the seeds of the state: users.json (passwords as
 * SHA-256 hex), comments.json, polls.json, trivia.json. At start the seeds are copied to
 * <stateDir>, which then holds every change, with uploaded pictures in <stateDir>/uploads.
 */

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

import static java.nio.charset.StandardCharsets.*;

public class ReplacementServer {
    static final String[] STATE = {"users", "comments", "polls", "trivia"};
    static final String JSON = "application/json; charset=utf-8", SERVICES = "http://services.example";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
    static Path data, state, uploads;
    static JsonObject teams;

    /** A non-JSON answer. */
    record Raw(int status, String type, byte[] body) {}

    /** An uploaded file of a multipart body. */
    record Part(String filename, byte[] bytes) {}

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        data = Paths.get(args[0]);
        state = Paths.get(args[1]);
        uploads = state.resolve("uploads");
        Files.createDirectories(uploads);
        try (DirectoryStream<Path> old = Files.newDirectoryStream(uploads)) {
            for (Path f : old) Files.delete(f);
        }
        for (String name : STATE)
            Files.copy(data.resolve(name + ".json"), state.resolve(name + ".json"), StandardCopyOption.REPLACE_EXISTING);
        teams = load("teams").getAsJsonObject();

        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(args[2]), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", ReplacementServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("ReplacementServer ready on 127.0.0.1:80 and 127.0.0.1:443");
    }

    static void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        Object out;
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, Part> files = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data"))
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, files);
            else if (type.startsWith("application/x-www-form-urlencoded"))
                form(new String(body, UTF_8), p);
            synchronized (ReplacementServer.class) {
                out = !(ex instanceof HttpsExchange) && path.matches("/services/(SignIn|SignUp|SignUp_Fb)\\.php")
                        ? err("Passwords and personal details are taken over HTTPS only") : route(host, path, p, files);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, JSON, GSON.toJson(err("Server error: " + e)).getBytes(UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out : out == null
                ? new Raw(404, JSON, GSON.toJson(err("No such call: " + host + path)).getBytes(UTF_8))
                : new Raw(200, JSON, GSON.toJson(out).getBytes(UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type());
        ex.sendResponseHeaders(raw.status(), raw.body().length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(raw.body());
        }
        System.out.println(ex.getRequestMethod() + " " + host + path + " -> " + raw.status());
    }

    /** The answer to one call, or null when there is no such call. */
    static Object route(String host, String path, Map<String, String> p, Map<String, Part> files) throws Exception {
        if (path.startsWith("/images/") && path.endsWith(".png") && !host.equals("graph.facebook.com"))
            return png(path, 96);
        // Any /{id}/picture path on this host gets a plain square in a single colour taken from
        // the path's hash: 200 pixels when type is "large", else 50. Facebook's Graph API answers
        // with the account's own profile photo instead. Every other Graph path answers 404 here.
        if (host.equals("graph.facebook.com"))
            return path.matches("/\\w+/picture") ? png(path, "large".equals(p.get("type")) ? 200 : 50) : null;
        if (host.equals("services.example") && path.startsWith("/uploads/")) {
            Path f = uploads.resolve(path.substring(9)).normalize();
            if (!f.getParent().equals(uploads) || !Files.isRegularFile(f)) return null;
            String type = URLConnection.guessContentTypeFromName(f.toString());
            return new Raw(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
        }
        if (host.equals("cricket.example") && !path.equals("/feed/auth.php") && !TOKENS.contains(p.getOrDefault("access_token", "")))
            return path.matches("/feed/(recent_matches|season|match)\\.php") ? obj("status", false) : null;
        switch (host + path) {
            case "services.example/services/GetSettings.php":
                return ok(obj("settings", load("settings")));
            case "services.example/services/GetFixtures_MainEvent.php":
                return ok(obj("main_event", fixtures("main_event")));
            case "services.example/services/GetFixtures_Qualifiers.php":
                return ok(obj("qualifiers", fixtures("qualifiers")));
            case "services.example/services/main-event-fixture-search.php":
                return search("main_event", p.get("team_name"));
            case "services.example/services/qualifiers-fixtures-search.php":
                return search("qualifiers", p.get("team_name"));
            case "services.example/services/GetGroups_MainEvent.php":
                return ok(obj("main_event", expand(load("groups").getAsJsonObject().get("main_event"))));
            case "services.example/services/GetGroups_Qualifiers.php":
                return ok(obj("qualifiers", expand(load("groups").getAsJsonObject().get("qualifiers"))));
            case "services.example/services/GetHistory.php":
                return ok(obj("history", expand(load("history"))));
            case "services.example/services/GetStats.php":
                return ok(obj("stats", expand(load("stats"))));
            case "services.example/services/GetSquads.php":
                return ok(obj("squads", expand(load("squads"))));
            case "services.example/services/GetHighlights.php":
                return ok(obj("highlights", load("highlights")));
            case "services.example/services/getExpertComments.php":
                return ok(load("expert_comments"));
            case "services.example/services/getTopComments.php":
                return ok(comments());
            case "services.example/services/addComment.php":
                return addComment(p.getOrDefault("user_id", ""), p.getOrDefault("comment", "").trim());
            case "services.example/services/SignIn.php":
                return signIn(p.getOrDefault("emailusername", "").trim(), p.getOrDefault("password", ""));
            case "services.example/services/SignUp.php":
                return signUp(p, files, false);
            case "services.example/services/SignUp_Fb.php":
                return signUp(p, files, true);
            case "news.example/Webservices/getNewsOffset.php":
                return news(p.getOrDefault("offset", ""));
            case "server.example/services/GetPolls.php":
                return ok(obj("pollData", load("polls")));
            case "server.example/services/SetPolls.php":
                return vote(p.getOrDefault("poll_id", ""), p.getOrDefault("option_id", ""));
            case "server.example/services/GetTrivia.php":
                return ok(obj("trivia", load("trivia")));
            case "server.example/services/SetTriviaLike.php":
                return raise("likes", p.getOrDefault("trivia_id", ""));
            case "server.example/services/SetTriviaShare.php":
                return raise("shares", p.getOrDefault("trivia_id", ""));
            case "cricket.example/feed/auth.php":
                return auth(p.getOrDefault("device_id", ""));
            case "cricket.example/feed/recent_matches.php": {
                JsonArray cards = new JsonArray();
                for (JsonElement m : load("matches").getAsJsonObject().getAsJsonArray("matches"))
                    cards.add(card(m.getAsJsonObject(), false));
                return feed("cards", cards);
            }
            case "cricket.example/feed/season.php": {
                JsonObject season = load("matches").getAsJsonObject().getAsJsonObject("season"), list = new JsonObject();
                for (String key : teams.keySet()) list.add(key, team(key));
                season.add("teams", list);
                return feed("season", season);
            }
            case "cricket.example/feed/match.php":
                for (JsonElement m : load("matches").getAsJsonObject().getAsJsonArray("matches"))
                    if (s(m.getAsJsonObject(), "key").equals(p.get("match_key")))
                        return feed("card", card(m.getAsJsonObject(), true));
                return obj("status", false);
            default:
                return null;
        }
    }

    // ---- services.example, news.example, server.example

    static JsonArray fixtures(String event) throws IOException {
        return expand(load("fixtures").getAsJsonObject().get(event)).getAsJsonArray();
    }

    /** The fixtures of the event in which a team whose name contains the text plays. */
    static JsonObject search(String event, String team) throws IOException {
        if (team == null || team.isBlank()) return err("Give a team_name to search for");
        JsonArray found = new JsonArray();
        for (JsonElement f : fixtures(event)) {
            String teams = (s(f.getAsJsonObject(), "team_one_name") + "\n" + s(f.getAsJsonObject(), "team_two_name")).toLowerCase();
            if (teams.contains(team.trim().toLowerCase())) found.add(f);
        }
        return ok(obj(event, found));
    }

    /** Replaces team keys by team names and flag URLs, in place. */
    static JsonElement expand(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) expand(x);
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            if (k.matches("team(_one|_two|_winner|_runner_up)?")) {
                String key = o.remove(k).getAsString();
                o.addProperty(k + "_name", teams.has(key) ? s(teams, key) : key);
                o.addProperty(k + "_flag", flag(key));
            } else if (k.equals("country")) {
                o.addProperty("country_flag", flag(o.remove(k).getAsString()));
            } else expand(o.get(k));
        }
        return o;
    }

    static String flag(String key) {
        return SERVICES + "/images/flag_" + key + ".png";
    }

    static JsonObject news(String offset) throws IOException {
        if (!offset.matches("\\d*")) return err("offset must be a number");
        List<JsonElement> all = new ArrayList<>();
        load("news").getAsJsonArray().forEach(all::add);
        all.sort(Comparator.comparing((JsonElement n) -> s(n.getAsJsonObject(), "date")).reversed());
        int from = Math.min(offset.isEmpty() ? 0 : Integer.parseInt(offset), all.size());
        JsonArray page = new JsonArray();
        all.subList(from, Math.min(from + 10, all.size())).forEach(page::add);
        return ok(page);
    }

    /** All comments, newest first, with their authors' user names and pictures. */
    static JsonArray comments() throws IOException {
        List<JsonObject> all = new ArrayList<>();
        JsonArray users = load("users").getAsJsonArray();
        for (JsonElement c : load("comments").getAsJsonArray()) all.add(c.getAsJsonObject());
        all.sort(Comparator.comparing((JsonObject c) -> s(c, "comment_time")).thenComparing(c -> c.get("id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : all) {
            JsonObject user = find(users, "user_id", s(c, "user_id")), o = new JsonObject();
            o.addProperty("user_name", user == null ? "" : s(user, "user_name"));
            o.addProperty("comment", s(c, "comment"));
            o.addProperty("comment_time", s(c, "comment_time"));
            o.addProperty("profile_pic", user == null ? "" : s(user, "pic"));
            list.add(o);
        }
        return list;
    }

    static JsonObject addComment(String userId, String text) throws IOException {
        if (find(load("users").getAsJsonArray(), "user_id", userId) == null) return err("Sign in to comment: no user " + userId);
        if (text.isEmpty()) return err("The comment is empty");
        JsonArray all = load("comments").getAsJsonArray();
        int id = 0;
        for (JsonElement c : all) id = Math.max(id, c.getAsJsonObject().get("id").getAsInt());
        JsonObject c = new JsonObject();
        c.addProperty("id", id + 1);
        c.addProperty("user_id", userId);
        c.addProperty("comment", text);
        c.addProperty("comment_time", LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        all.add(c);
        save("comments", all);
        return ok(comments());
    }

    static JsonObject signIn(String login, String password) throws Exception {
        if (login.isEmpty() || password.isEmpty()) return err("Enter your user name or email and your password");
        JsonArray users = load("users").getAsJsonArray();
        JsonObject user = find(users, "user_name", login);
        if (user == null) user = find(users, "email", login);
        if (user == null) return err("No account with the user name or email " + login);
        return s(user, "password_sha256").equals(sha256(password)) ? ok(shown(user)) : err("Wrong password");
    }

    /**
     * Stores a new user and the uploaded picture. SignUp.php refuses a taken user name or email;
     * SignUp_Fb.php (Facebook, no email or password) signs an existing Facebook account in again,
     * with its new name and picture.
     */
    static JsonObject signUp(Map<String, String> p, Map<String, Part> files, boolean facebook) throws Exception {
        String userName = p.getOrDefault("user_name", "").trim(), email = p.getOrDefault("email", "").trim();
        String password = p.getOrDefault("password", "");
        if (userName.isEmpty()) return err("A user name is required");
        if (!facebook && (email.isEmpty() || password.isEmpty())) return err("Email and password are required");
        JsonArray users = load("users").getAsJsonArray();
        JsonObject user = find(users, "user_name", userName);
        if (user != null && !facebook) return err("The user name " + userName + " is already taken");
        if (user == null && !email.isEmpty() && find(users, "email", email) != null)
            return err("The email " + email + " is already registered");
        if (user == null) {
            int id = 0;
            for (JsonElement u : users) id = Math.max(id, u.getAsJsonObject().get("user_id").getAsInt());
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(id + 1));
            user.addProperty("user_name", userName);
            user.addProperty("email", email);
            user.addProperty("password_sha256", facebook ? "" : sha256(password));
            user.addProperty("country", p.getOrDefault("country", ""));
            user.addProperty("pic", "");
            users.add(user);
        }
        user.addProperty("name", p.getOrDefault("name", ""));
        Part pic = files.isEmpty() ? null : files.values().iterator().next();
        if (pic != null) {
            Matcher ext = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(pic.filename());
            String name = s(user, "user_id") + "-" + System.currentTimeMillis() + (ext.find() ? ext.group().toLowerCase() : ".png");
            String old = s(user, "pic");
            if (old.startsWith(SERVICES + "/uploads/")) Files.deleteIfExists(uploads.resolve(old.substring(old.lastIndexOf('/') + 1)));
            Files.write(uploads.resolve(name), pic.bytes());
            user.addProperty("pic", SERVICES + "/uploads/" + name);
        }
        save("users", users);
        return ok(shown(user));
    }

    /** The user with the field equal (ignoring case) to the value, or null. */
    static JsonObject find(JsonArray users, String field, String value) {
        for (JsonElement u : users)
            if (s(u.getAsJsonObject(), field).equalsIgnoreCase(value)) return u.getAsJsonObject();
        return null;
    }

    /** The user as the app gets it: without the password hash. */
    static JsonObject shown(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password_sha256");
        return o;
    }

    static String sha256(String text) throws NoSuchAlgorithmException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8)));
    }

    static JsonObject vote(String pollId, String optionId) throws IOException {
        JsonArray polls = load("polls").getAsJsonArray();
        for (JsonElement poll : polls)
            if (s(poll.getAsJsonObject(), "id").equals(pollId))
                for (JsonElement option : poll.getAsJsonObject().getAsJsonArray("options"))
                    if (s(option.getAsJsonObject(), "id").equals(optionId))
                        return counted(option.getAsJsonObject(), "count", "polls", polls);
        return failed("No option " + optionId + " in poll " + pollId);
    }

    static JsonObject raise(String field, String triviaId) throws IOException {
        JsonArray trivia = load("trivia").getAsJsonArray();
        for (JsonElement t : trivia)
            if (s(t.getAsJsonObject(), "id").equals(triviaId)) return counted(t.getAsJsonObject(), field, "trivia", trivia);
        return failed("No trivia " + triviaId);
    }

    /** Raises the count, stores the file and answers the new count as Response.added. */
    static JsonObject counted(JsonObject o, String field, String file, JsonArray all) throws IOException {
        int count = o.get(field).getAsInt() + 1;
        o.addProperty(field, count);
        save(file, all);
        return ok(obj("added", String.valueOf(count)));
    }

    /** An error for the calls the app reads with Gson into an object: the reason as Response.message. */
    static JsonObject failed(String reason) {
        JsonObject o = err(null);
        o.add("Response", obj("message", reason));
        return o;
    }

    // ---- cricket.example: the cricket-score feed

    static JsonObject auth(String deviceId) {
        if (deviceId.isBlank()) return obj("status", false);
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.add(token);
        JsonObject o = obj("status", true);
        o.add("auth", obj("access_token", token));
        return o;
    }

    static JsonObject feed(String key, JsonElement value) {
        JsonObject o = obj("status", true);
        o.add("data", obj(key, value));
        return o;
    }

    static JsonObject team(String key) {
        JsonObject t = new JsonObject();
        t.addProperty("key", key);
        t.addProperty("name", teams.has(key) ? s(teams, key) : key);
        t.addProperty("short_name", key.toUpperCase());
        return t;
    }

    /**
     * The feed's card of a match record: the full card (with ball-by-ball) or the card of the
     * recent-match list. Innings "x_1" is side x batting; its bowling_order holds side x's bowlers,
     * as the scorecard shows them under the other side's batting.
     */
    static JsonObject card(JsonObject m, boolean full) {
        String status = s(m, "status"), result = s(m, "result"), a = s(m, "a"), b = s(m, "b");
        JsonObject record = m.has("innings") ? m.getAsJsonObject("innings") : new JsonObject();
        JsonObject xi = m.has("xi") ? m.getAsJsonObject("xi") : new JsonObject();
        JsonObject c = new JsonObject(), sides = new JsonObject(), innings = new JsonObject(), players = new JsonObject();
        c.addProperty("key", s(m, "key"));
        c.addProperty("name", s(team(a), "name") + " vs " + s(team(b), "name"));
        c.addProperty("short_name", a.toUpperCase() + " vs " + b.toUpperCase());
        c.addProperty("related_name", s(m, "related_name"));
        c.addProperty("status", status);
        c.addProperty("format", "t20");
        c.addProperty("venue", s(m, "venue"));
        c.addProperty("dl_applied", m.get("dl").getAsBoolean());
        c.addProperty("description", status.equals("completed") ? result : s(team(a), "name") + " vs " + s(team(b), "name") + ", " + s(m, "related_name"));
        OffsetDateTime start = OffsetDateTime.parse(s(m, "start"));
        JsonObject date = new JsonObject();
        date.addProperty("str", start.format(DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm 'GMT'", Locale.ENGLISH)));
        date.addProperty("iso", s(m, "start"));
        date.addProperty("timestamp", start.toEpochSecond());
        c.add("start_date", date);
        if (m.has("toss")) c.add("toss", obj("str", s(m, "toss")));
        c.add("msgs", status.equals("completed") ? obj("completed", result) : new JsonObject());

        for (String side : new String[]{"a", "b"}) {
            JsonObject t = team(side.equals("a") ? a : b), squad = xi.has(side) ? xi.getAsJsonObject(side) : new JsonObject();
            t.add("match", obj("playing_xi", squad.keySet()));
            sides.add(side, t);
            for (String key : squad.keySet()) {
                JsonObject figures = new JsonObject(), player = obj("name", squad.get(key).getAsString());
                figures.add("batting", new JsonObject());
                figures.add("bowling", new JsonObject());
                player.add("match", obj("innings", obj("1", figures)));
                players.add(key, player);
            }
        }
        for (String side : new String[]{"a", "b"}) {
            JsonObject in = record.has(side) ? record.getAsJsonObject(side) : null, i = new JsonObject();
            JsonArray extras = in == null ? GSON.fromJson("[0,0,0,0]", JsonArray.class) : in.getAsJsonArray("extras");
            JsonArray order = new JsonArray(), bowlers = new JsonArray();
            int runs = 0, wickets = 0, extra = 0;
            for (JsonElement x : extras) extra += x.getAsInt();
            for (JsonElement row : in == null ? new JsonArray() : in.getAsJsonArray("bat")) {
                JsonArray r = row.getAsJsonArray();
                JsonObject bat = figures(players, r.get(0).getAsString(), "batting");
                int scored = r.get(1).getAsInt(), balls = r.get(2).getAsInt();
                String out = r.get(6).getAsString();
                bat.addProperty("runs", scored);
                bat.addProperty("balls", balls);
                bat.addProperty("fours", r.get(3).getAsInt());
                bat.addProperty("sixes", r.get(4).getAsInt());
                bat.addProperty("dots", r.get(5).getAsInt());
                bat.addProperty("strike_rate", balls == 0 ? 0 : round(scored * 100.0 / balls));
                bat.addProperty("dismissed", !out.isEmpty());
                bat.addProperty("out_str", out.isEmpty() ? "not out" : out);
                order.add(r.get(0));
                runs += scored;
                if (!out.isEmpty()) wickets++;
            }
            String other = side.equals("a") ? "b" : "a";
            for (JsonElement row : record.has(other) ? record.getAsJsonObject(other).getAsJsonArray("bowl") : new JsonArray()) {
                JsonArray r = row.getAsJsonArray();
                JsonObject bowl = figures(players, r.get(0).getAsString(), "bowling");
                int balls = balls(r.get(1).getAsString()), given = r.get(2).getAsInt();
                bowl.addProperty("overs", r.get(1).getAsString());
                bowl.addProperty("balls", balls);
                bowl.addProperty("runs", given);
                bowl.addProperty("wickets", r.get(3).getAsInt());
                bowl.addProperty("maiden_overs", r.get(4).getAsInt());
                bowl.addProperty("economy", balls == 0 ? 0 : round(given * 6.0 / balls));
                bowlers.add(r.get(0));
            }
            String overs = in == null ? "0.0" : s(in, "overs");
            int balls = balls(overs);
            runs += extra;
            i.addProperty("runs", runs);
            i.addProperty("wickets", wickets);
            i.addProperty("overs", overs);
            i.addProperty("balls", balls);
            i.addProperty("run_rate", balls == 0 ? 0 : round(runs * 6.0 / balls));
            i.addProperty("run_str", runs + "/" + wickets + " in " + overs);
            i.addProperty("extras", extra);
            String[] kinds = {"wide", "noball", "bye", "legbye"};
            for (int k = 0; k < kinds.length; k++) i.add(kinds[k], extras.get(k));
            i.add("batting_order", order);
            i.add("bowling_order", bowlers);
            innings.add(side + "_1", i);
        }
        c.add("teams", sides);
        c.add("innings", innings);
        c.add("players", players);

        String batting = record.has("b") ? "b" : "a", bowling = batting.equals("a") ? "b" : "a";
        JsonObject now = new JsonObject(), was = m.has("now") ? m.getAsJsonObject("now") : new JsonObject();
        JsonObject in = innings.getAsJsonObject(batting + "_1"), req = new JsonObject();
        now.addProperty("batting_team", batting);
        now.addProperty("bowling_team", bowling);
        now.addProperty("innings", "1");
        for (String k : new String[]{"striker", "nonstriker", "bowler"}) now.add(k, was.has(k) ? was.get(k) : JsonNull.INSTANCE);
        now.add("runs_str", status.equals("notstarted") ? JsonNull.INSTANCE : in.get("run_str"));
        now.add("runs", in.get("runs"));
        now.add("wicket", in.get("wickets"));
        if (status.equals("started") && batting.equals("b")) {
            int need = innings.getAsJsonObject("a_1").get("runs").getAsInt() + 1 - in.get("runs").getAsInt();
            int left = m.get("overs").getAsInt() * 6 - in.get("balls").getAsInt();
            req.addProperty("runs", need);
            req.addProperty("balls", left);
            req.addProperty("runs_rate", left == 0 ? 0 : round(need * 6.0 / left));
        }
        now.add("req", req);
        if (full) {
            JsonObject balls = new JsonObject();
            JsonArray recent = new JsonArray();
            JsonArray over = null;
            for (JsonElement row : m.has("balls") ? m.getAsJsonArray("balls") : new JsonArray()) {
                JsonArray r = row.getAsJsonArray();
                String[] at = r.get(0).getAsString().split("\\.");
                String event = r.get(4).getAsString(), key = batting + "_" + at[0] + "_" + at[1];
                JsonObject ball = new JsonObject(), batsman = obj("key", r.get(1).getAsString()), bowler = obj("key", r.get(2).getAsString());
                ball.addProperty("over", Integer.parseInt(at[0]));
                ball.addProperty("ball", Integer.parseInt(at[1]));
                ball.add("runs", r.get(3));
                ball.addProperty("team", batting);
                ball.add("comment", r.get(5));
                batsman.add("runs", r.get(3));
                batsman.addProperty("four", event.equals("4") ? 1 : 0);
                batsman.addProperty("six", event.equals("6") ? 1 : 0);
                bowler.add("runs", r.get(3));
                bowler.addProperty("wicket", event.equals("W") ? 1 : 0);
                ball.add("batsman", batsman);
                ball.add("bowler", bowler);
                balls.add(key, ball);
                if (over == null || over.get(0).getAsInt() != Integer.parseInt(at[0])) {
                    over = new JsonArray();
                    over.add(Integer.parseInt(at[0]));
                    over.add(new JsonArray());
                    recent.add(over);
                }
                over.get(1).getAsJsonArray().add(key);
            }
            JsonArray newestFirst = new JsonArray();
            for (int k = recent.size() - 1; k >= 0; k--) newestFirst.add(recent.get(k));
            now.add("recent_overs", newestFirst);
            c.add("balls", balls);
        }
        c.add("now", now);
        return c;
    }

    /** The player's "batting" or "bowling" figures object in the card. */
    static JsonObject figures(JsonObject players, String key, String kind) {
        return players.getAsJsonObject(key).getAsJsonObject("match").getAsJsonObject("innings").getAsJsonObject("1").getAsJsonObject(kind);
    }

    /** "15.5" overs is 95 balls. */
    static int balls(String overs) {
        String[] o = overs.split("\\.");
        return Integer.parseInt(o[0]) * 6 + (o.length > 1 ? Integer.parseInt(o[1]) : 0);
    }

    static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    // ---- images

    /** A plain PNG whose colour comes from the name. */
    static Raw png(String name, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f));
        image.setRGB(0, 0, size, size, pixels, 0, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    // ---- requests, files and JSON

    static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    /** Text fields go to p, files (parts with a filename) to files, both by field name. */
    static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Part> files) {
        Pattern name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\""), filename = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(h < 0 ? "" : part.substring(0, h)), f = filename.matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String value = part.substring(h + 4);
            byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getBytes(ISO_8859_1);
            if (f.find()) files.put(n.group(1), new Part(f.group(1), bytes));
            else p.put(n.group(1), new String(bytes, UTF_8));
        }
    }

    /** A data file: the state copy when there is one, else the seed. */
    static JsonElement load(String name) throws IOException {
        Path f = state.resolve(name + ".json");
        return JsonParser.parseString(Files.readString(Files.exists(f) ? f : data.resolve(name + ".json")));
    }

    static void save(String name, JsonElement value) throws IOException {
        Path tmp = state.resolve(name + ".json.tmp");
        Files.writeString(tmp, GSON.toJson(value));
        Files.move(tmp, state.resolve(name + ".json"), StandardCopyOption.REPLACE_EXISTING);
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    static JsonObject ok(Object response) {
        JsonObject o = obj("ResponseCode", 0);
        o.add("Response", response instanceof JsonElement ? (JsonElement) response : GSON.toJsonTree(response));
        return o;
    }

    static JsonObject err(String reason) {
        JsonObject o = obj("ResponseCode", 1);
        o.addProperty("Response", reason);
        return o;
    }
}
