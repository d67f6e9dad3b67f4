// Stand-in for a Kodi media center (a host program, not rebuilt): a small JSON-RPC 2.0 server on
// POST /jsonrpc, on a loopback port, over an in-memory TV library loaded from kodi-library.json.
// It answers the methods the app sends, computing each reply from the request and the library;
// changes last while it runs. It prints a line for each call and for each change.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KodiServer {

    private final HttpServer server;
    private final JsonObject library;
    private final List<String> log = new CopyOnWriteArrayList<>();
    private String credentials;
    private JsonObject playing;
    private boolean paused;

    private KodiServer(int port) throws IOException {
        try (InputStream in = KodiServer.class.getResourceAsStream("/kodi-library.json")) {
            library = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/jsonrpc", this::handleRpc);
        server.createContext("/banner.png", this::handleBanner);
        server.start();
    }

    /** Starts on the given port, or on a free one for 0. */
    public static KodiServer start(int port) throws IOException {
        KodiServer kodi = new KodiServer(port);
        kodi.print("listening on 127.0.0.1:" + kodi.port());
        return kodi;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** With a user set, a request without these Basic credentials gets HTTP 401. */
    public void setCredentials(String user, String password) {
        credentials = user == null ? null
                : "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
        print("stopped");
    }

    /** Every line printed so far. */
    public List<String> log() {
        return log;
    }

    private synchronized void print(String line) {
        log.add(line);
        System.out.println("kodi: " + line);
    }

    private void handleBanner(HttpExchange exchange) throws IOException {
        try (InputStream in = KodiServer.class.getResourceAsStream("/banner.png")) {
            send(exchange, 200, "image/png", in.readAllBytes());
        }
    }

    private void handleRpc(HttpExchange exchange) throws IOException {
        if (credentials != null && !credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            print("refused a request without the right credentials (401)");
            send(exchange, 401, "text/plain", "401 Unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // A body that is not JSON throws here and gets no JSON-RPC reply, unlike Kodi, which
        // answers with a -32700 parse error.
        JsonElement request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonElement reply;
        if (request.isJsonArray()) {
            JsonArray replies = new JsonArray();
            for (JsonElement single : request.getAsJsonArray()) {
                replies.add(answer(single.getAsJsonObject()));
            }
            reply = replies;
        } else {
            reply = answer(request.getAsJsonObject());
        }
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(JsonObject request) {
        String method = request.get("method").getAsString();
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        print(method + " " + params);
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.has("id") ? request.get("id") : JsonNull.INSTANCE);
        JsonElement result = call(method, params);
        if (result == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", -32601);
            error.addProperty("message", "Method not found.");
            reply.add("error", error);
        } else {
            reply.add("result", result);
        }
        return reply;
    }

    private JsonElement call(String method, JsonObject params) {
        switch (method) {
            case "JSONRPC.Version":
                JsonObject version = new JsonObject();
                version.add("version", library.get("version"));
                return version;
            case "JSONRPC.Ping":
                return new JsonPrimitive("pong");
            case "VideoLibrary.GetTVShows":
                return getTvShows(params);
            case "VideoLibrary.GetEpisodes":
                return getEpisodes(params);
            case "VideoLibrary.SetEpisodeDetails": {
                JsonObject episode = episode(params.get("episodeid").getAsInt());
                for (String field : new String[]{"playcount", "lastplayed"}) {
                    if (params.has(field)) {
                        episode.add(field, params.get(field));
                    }
                }
                print("changed " + label(episode) + ": playcount " + episode.get("playcount") + ", lastplayed " + episode.get("lastplayed"));
                return new JsonPrimitive("OK");
            }
            case "Player.Open": {
                JsonObject episode = episode(params.getAsJsonObject("item").get("episodeid").getAsInt());
                boolean resume = params.has("options") && params.getAsJsonObject("options").get("resume").getAsBoolean();
                float from = resume && episode.has("resume") ? episode.getAsJsonObject("resume").get("position").getAsFloat() : 0;
                episode.addProperty("lastplayed", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                playing = episode;
                paused = false;
                print("playing " + label(episode) + " from " + (int) from + " s");
                return new JsonPrimitive("OK");
            }
            // PlayPause and Stop ignore playerid here and act on the one episode playing, whereas
            // Kodi acts on the player named.
            case "Player.PlayPause":
                if (playing != null) {
                    paused = !paused;
                    print((paused ? "paused " : "playing ") + label(playing));
                }
                JsonObject speed = new JsonObject();
                speed.addProperty("speed", playing == null || paused ? 0 : 1);
                return speed;
            case "Player.Stop":
                if (playing != null) {
                    print("stopped " + label(playing));
                    playing = null;
                }
                return new JsonPrimitive("OK");
            // Scan and Clean only answer OK here and leave the library as it is, whereas Kodi
            // starts updating or cleaning its library.
            case "VideoLibrary.Scan":
            case "VideoLibrary.Clean":
                return new JsonPrimitive("OK");
            default:
                // Any method starting with Input. answers OK and does nothing here, while Kodi
                // moves its interface and knows only its own Input methods.
                return method.startsWith("Input.") ? new JsonPrimitive("OK") : null;
        }
    }

    /**
     * Filter, sort and limits in the params are ignored here and every show is returned, while
     * Kodi applies them.
     */
    private JsonObject getTvShows(JsonObject params) {
        JsonArray shows = new JsonArray();
        for (JsonElement element : library.getAsJsonArray("tvshows")) {
            JsonObject show = element.getAsJsonObject();
            JsonArray episodes = show.getAsJsonArray("episodes");
            int watched = 0;
            String lastplayed = "";
            List<Integer> seasons = new ArrayList<>();
            for (JsonElement e : episodes) {
                JsonObject episode = e.getAsJsonObject();
                watched += episode.get("playcount").getAsInt() > 0 ? 1 : 0;
                String played = episode.get("lastplayed").getAsString();
                lastplayed = played.compareTo(lastplayed) > 0 ? played : lastplayed;
                int season = episode.get("season").getAsInt();
                if (!seasons.contains(season)) {
                    seasons.add(season);
                }
            }
            JsonObject all = new JsonObject();
            all.add("title", show.get("title"));
            all.add("year", show.get("year"));
            all.addProperty("episode", episodes.size());
            all.addProperty("watchedepisodes", watched);
            all.addProperty("season", seasons.size());
            all.addProperty("playcount", watched == episodes.size() ? 1 : 0);
            all.addProperty("lastplayed", lastplayed);
            JsonObject art = new JsonObject();
            if (show.get("banner").getAsBoolean()) {
                String url = "http://127.0.0.1:" + port() + "/banner.png";
                art.addProperty("banner", "image://" + URLEncoder.encode(url, StandardCharsets.UTF_8) + "/");
                art.addProperty("poster", "image://" + URLEncoder.encode(url, StandardCharsets.UTF_8) + "/");
            }
            all.add("art", art);
            JsonObject reply = pick(all, params);
            reply.add("tvshowid", show.get("tvshowid"));
            reply.add("label", show.get("title"));
            shows.add(reply);
        }
        JsonObject result = new JsonObject();
        result.add("tvshows", shows);
        result.add("limits", limits(0, shows.size(), shows.size()));
        return result;
    }

    private JsonObject getEpisodes(JsonObject params) {
        // tvshowid must be given here, while Kodi lets it be left out to list the episodes of
        // every show.
        int tvshowid = params.get("tvshowid").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : library.getAsJsonArray("tvshows")) {
            JsonObject show = element.getAsJsonObject();
            if (show.get("tvshowid").getAsInt() != tvshowid) {
                continue;
            }
            for (JsonElement e : show.getAsJsonArray("episodes")) {
                JsonObject episode = e.getAsJsonObject();
                if (passes(episode, params.getAsJsonObject("filter"))) {
                    found.add(episode);
                }
            }
        }
        JsonObject sort = params.getAsJsonObject("sort");
        // Only the label sort method is applied; any other leaves library order, where Kodi sorts
        // by it.
        if (sort != null && "label".equals(sort.get("method").getAsString())) {
            found.sort(Comparator.comparing(KodiServer::label));
            if ("descending".equals(sort.get("order").getAsString())) {
                Collections.reverse(found);
            }
        }
        int total = found.size();
        int start = 0;
        int end = total;
        JsonObject limits = params.getAsJsonObject("limits");
        if (limits != null) {
            // An end of -1 yields no episodes here, while Kodi reads it as no upper bound:
            // min(total, -1) is -1, so end falls back to start.
            start = Math.min(total, limits.get("start").getAsInt());
            end = Math.max(start, Math.min(total, limits.get("end").getAsInt()));
        }
        JsonArray episodes = new JsonArray();
        for (JsonObject episode : found.subList(start, end)) {
            JsonObject all = episode.deepCopy();
            JsonObject resume = new JsonObject();
            resume.addProperty("position", episode.has("resume") ? episode.getAsJsonObject("resume").get("position").getAsFloat() : 0);
            resume.addProperty("total", episode.has("resume") ? episode.getAsJsonObject("resume").get("total").getAsFloat() : 0);
            all.add("resume", resume);
            JsonObject reply = pick(all, params);
            reply.add("episodeid", episode.get("episodeid"));
            reply.addProperty("label", label(episode));
            episodes.add(reply);
        }
        JsonObject result = new JsonObject();
        result.add("episodes", episodes);
        result.add("limits", limits(start, end, total));
        return result;
    }

    /** Only "field is value" filters, the form the app sends. */
    private static boolean passes(JsonObject episode, JsonObject filter) {
        if (filter == null) {
            return true;
        }
        // An and/or group of rules has no field and throws here, though Kodi accepts such groups.
        String field = filter.get("field").getAsString();
        // Operators other than is match nothing here, though Kodi supports many more.
        if (!"is".equals(filter.get("operator").getAsString()) || !episode.has(field)) {
            return false;
        }
        return episode.get(field).getAsString().equals(filter.get("value").getAsString());
    }

    private static JsonObject pick(JsonObject all, JsonObject params) {
        JsonObject picked = new JsonObject();
        if (params.has("properties")) {
            for (JsonElement property : params.getAsJsonArray("properties")) {
                String name = property.getAsString();
                // Unknown property names are skipped silently here, where Kodi rejects the request
                // with an invalid params error.
                if (all.has(name)) {
                    picked.add(name, all.get(name));
                }
            }
        }
        return picked;
    }

    private static JsonObject limits(int start, int end, int total) {
        JsonObject limits = new JsonObject();
        limits.addProperty("start", start);
        limits.addProperty("end", end);
        limits.addProperty("total", total);
        return limits;
    }

    private JsonObject episode(int episodeid) {
        for (JsonElement element : library.getAsJsonArray("tvshows")) {
            for (JsonElement e : element.getAsJsonObject().getAsJsonArray("episodes")) {
                if (e.getAsJsonObject().get("episodeid").getAsInt() == episodeid) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException("no episode " + episodeid);
    }

    /** Kodi's episode label, like "1x02. Low Tide". */
    private static String label(JsonObject episode) {
        return String.format(Locale.US, "%dx%02d. %s", episode.get("season").getAsInt(),
                episode.get("episode").getAsInt(), episode.get("title").getAsString());
    }

    /** Runs on its own: java standin.KodiServer [port] [user password]. */
    public static void main(String[] args) throws IOException {
        KodiServer kodi = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 2) {
            kodi.setCredentials(args[1], args[2]);
        }
    }
}
