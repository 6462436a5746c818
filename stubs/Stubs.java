/*
 * Stand-in servers for the hosts the app talks to, which can't be had here: the IPTV panel
 * (launcher-server.example, an Xtream-style player_api.php), the playlist host (playlist.example),
 * the update host (updates.example) and TMDB (api.themoviedb.org, image.tmdb.org). JDK only; one
 * HTTP server on 127.0.0.1:80 and one HTTPS server on 127.0.0.1:443 (self-signed certificate made
 * at first start in stubs/stub.p12), both answering by Host header.
 *
 *   java stubs/Stubs.java [data folder]        (default stubs/data; run from the repository root)
 *
 * The panel starts with no account: POST /accounts (username, password, exp_date in unix seconds,
 * 0 for none) adds one. Media requests are logged with their headers; GET /requests lists them.
 * PUT on the playlist or update host replaces that path's file until DELETE on the same path.
 */
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.*;
import javax.net.ssl.*;

public class Stubs {
    static final String PANEL = "launcher-server.example", PLAYLIST = "playlist.example", UPDATES = "updates.example",
            TMDB_API = "api.themoviedb.org", TMDB_IMAGE = "image.tmdb.org";
    static final char[] PASS = "changeit".toCharArray();

    static Path data;
    static final Map<String, String[]> accounts = new ConcurrentHashMap<>(); // user -> {password, exp_date}
    static final Map<String, byte[]> overrides = new ConcurrentHashMap<>();   // host + path -> body
    static final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    static final byte[] media = media(600);

    public static void main(String[] args) throws Exception {
        data = Paths.get(args.length > 0 ? args[0] : "stubs/data").toAbsolutePath();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(Paths.get("stubs/stub.p12"))));
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", Stubs::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("stubs: serving " + data + " on 127.0.0.1:80 and :443");
    }

    /** A WAV of a-law silence, 1000 samples a second: a stream the player can open and time. */
    static byte[] media(int seconds) {
        int n = seconds * 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        try {
            d.writeBytes("RIFF"); d.writeInt(Integer.reverseBytes(38 + n)); d.writeBytes("WAVEfmt ");
            d.writeInt(Integer.reverseBytes(18)); d.writeShort(Short.reverseBytes((short) 6)); d.writeShort(Short.reverseBytes((short) 1));
            d.writeInt(Integer.reverseBytes(1000)); d.writeInt(Integer.reverseBytes(1000));
            d.writeShort(Short.reverseBytes((short) 1)); d.writeShort(Short.reverseBytes((short) 8)); d.writeShort(0);
            d.writeBytes("data"); d.writeInt(Integer.reverseBytes(n));
            for (int i = 0; i < n; i++) d.write(0xD5);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    static SSLContext sslContext(Path store) throws Exception {
        if (!Files.exists(store)) {
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubs", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=stubs", "-storetype", "PKCS12", "-keystore", store.toString(),
                    "-storepass", new String(PASS), "-ext",
                    "SAN=dns:" + String.join(",dns:", PANEL, PLAYLIST, UPDATES, TMDB_API, TMDB_IMAGE, "localhost") + ",ip:127.0.0.1")
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) { ks.load(in, PASS); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/requests")) {
                send(ex, 200, "text/plain", String.join("\n", requestLog));
            } else if (host.equals(PANEL)) {
                panel(ex, path, q);
            } else if (host.equals(TMDB_API)) {
                tmdb(ex, path, q);
            } else if (host.equals(TMDB_IMAGE) && path.startsWith("/t/p/")) {
                // The size segment after /t/p/ is dropped, so every size gives the same file,
                // unlike image.tmdb.org, which serves the image at the size asked for.
                file(ex, data.resolve("tmdb/images").resolve(path.replaceFirst("^/t/p/[^/]+/", "")));
            } else if (host.equals(PLAYLIST) || host.equals(UPDATES)) {
                files(ex, host, path);
            } else {
                send(ex, 404, "text/plain", "unknown host " + host);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    // --- IPTV panel ---
    static void panel(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/accounts") && ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            form.putAll(q);
            accounts.put(form.get("username"), new String[]{form.get("password"), form.getOrDefault("exp_date", "0")});
            send(ex, 200, "application/json", "{\"ok\":true}");
            return;
        }
        String[] parts = path.split("/");
        if (parts.length == 5 && List.of("live", "movie", "series").contains(parts[1])) {
            if (!active(parts[2], parts[3])) { send(ex, 403, "text/plain", "forbidden"); return; }
            // Every live, movie and series path gets the same 600 seconds of WAV silence, whatever
            // stream id or extension it names, unlike a real panel, which serves that stream.
            media(ex);
            return;
        }
        if (!path.equals("/player_api.php")) { send(ex, 404, "text/plain", "not found"); return; }
        String user = q.getOrDefault("username", ""), pass = q.getOrDefault("password", "");
        String action = q.get("action");
        if (action == null) {
            String[] acc = accounts.get(user);
            if (acc == null || !acc[0].equals(pass)) { send(ex, 200, "application/json", "{\"user_info\":{\"auth\":0}}"); return; }
            long exp = Long.parseLong(acc[1]);
            String status = active(user, pass) ? "Active" : "Expired";
            // This reply holds only user_info, whereas an Xtream-style panel's login answer also
            // carries a server_info object.
            send(ex, 200, "application/json", "{\"user_info\":{\"username\":\"" + user + "\",\"auth\":1,\"status\":\"" + status
                    + "\",\"exp_date\":" + (exp > 0 ? "\"" + exp + "\"" : "null") + "}}");
            return;
        }
        if (!active(user, pass)) { send(ex, 200, "application/json", "{\"user_info\":{\"auth\":0}}"); return; }
        Path file = action.equals("get_series_info")
                ? data.resolve("panel/series_info_" + q.getOrDefault("series_id", "").replaceAll("\\D", "") + ".json")
                : data.resolve("panel/" + action.replaceAll("[^a-z_]", "") + ".json");
        if (Files.exists(file)) send(ex, 200, "application/json", Files.readString(file));
        else send(ex, 200, "application/json", "[]");
    }

    static boolean active(String user, String pass) {
        String[] acc = accounts.get(user);
        if (acc == null || !acc[0].equals(pass)) return false;
        long exp = Long.parseLong(acc[1]);
        return exp == 0 || exp * 1000 > System.currentTimeMillis();
    }

    static void media(HttpExchange ex) throws IOException {
        Headers h = ex.getRequestHeaders();
        String line = h.getFirst("Host") + ex.getRequestURI().getPath()
                + Stream.of("User-Agent", "Referer", "Origin", "Cookie").map(k -> " | " + k + ": " + Objects.toString(h.getFirst(k), ""))
                .collect(Collectors.joining());
        requestLog.add(line);
        System.out.println("media: " + line);
        int from = 0;
        String range = h.getFirst("Range");
        // Only the start of a Range header is read, so bytes=N-M is answered from N to the end,
        // while servers that support ranges send just N to M.
        if (range != null && range.matches("bytes=\\d+-.*")) from = Math.min(media.length, Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1")));
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (media.length - 1) + "/" + media.length);
        ex.sendResponseHeaders(from > 0 ? 206 : 200, media.length - from);
        if (!ex.getRequestMethod().equals("HEAD")) ex.getResponseBody().write(media, from, media.length - from);
    }

    // --- playlist and update hosts: files of the data folder, media under /media/ ---
    static void files(HttpExchange ex, String host, String path) throws IOException {
        String key = host + path;
        switch (ex.getRequestMethod()) {
            case "PUT": overrides.put(key, ex.getRequestBody().readAllBytes()); send(ex, 200, "text/plain", "stored"); return;
            case "DELETE": overrides.remove(key); send(ex, 200, "text/plain", "removed"); return;
        }
        if (overrides.containsKey(key)) { send(ex, 200, contentType(path), overrides.get(key)); return; }
        if (host.equals(PLAYLIST) && path.startsWith("/media/")) { media(ex); return; }
        file(ex, data.resolve(host.equals(PLAYLIST) ? "playlist" : "updates").resolve(path.substring(1)));
    }

    static void file(HttpExchange ex, Path file) throws IOException {
        if (!file.normalize().startsWith(data) || !Files.isRegularFile(file)) { send(ex, 404, "text/plain", "not found"); return; }
        send(ex, 200, contentType(file.toString()), Files.readAllBytes(file));
    }

    // --- TMDB: search and details from tmdb/catalog.json ---
    static void tmdb(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        // No api_key or bearer token is checked, whereas the TMDB API answers 401 when neither is
        // given.
        String catalog = Files.readString(data.resolve("tmdb/catalog.json"));
        List<String> entries = splitTopLevel(catalog.trim().substring(1, catalog.trim().length() - 1));
        if (path.startsWith("/3/search/")) {
            String type = path.substring("/3/search/".length());
            String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            String results = entries.stream()
                    .filter(e -> type.equals("multi") || type.equals(field(e, "media_type")))
                    .filter(e -> !query.isEmpty() && title(e).toLowerCase(Locale.ROOT).contains(query))
                    .collect(Collectors.joining(","));
            // Matching is a plain substring test on the title, and the reply has no page,
            // total_pages or total_results fields, which TMDB search replies always carry.
            send(ex, 200, "application/json", "{\"results\":[" + results + "]}");
            return;
        }
        String[] parts = path.split("/");
        if (parts.length == 4 && (parts[2].equals("movie") || parts[2].equals("tv"))) {
            Optional<String> entry = entries.stream()
                    .filter(e -> parts[2].equals(field(e, "media_type")) && parts[3].equals(field(e, "id"))).findFirst();
            // The catalog entry is sent as it is, media_type included, a field that TMDB's movie
            // and tv detail replies do not have.
            if (entry.isPresent()) { send(ex, 200, "application/json", entry.get()); return; }
        }
        send(ex, 404, "application/json", "{\"status_code\":34}");
    }

    static String title(String entry) {
        return field(entry, field(entry, "media_type").equals("tv") ? "name" : "title");
    }

    /** The top-level objects of a JSON array's inside. */
    static List<String> splitTopLevel(String s) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = -1;
        boolean str = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (str) { if (c == '\\') i++; else if (c == '"') str = false; continue; }
            if (c == '"') str = true;
            else if (c == '{') { if (depth++ == 0) start = i; }
            else if (c == '}' && --depth == 0) out.add(s.substring(start, i + 1));
        }
        return out;
    }

    /** A top-level string or number field of one JSON object (the catalog keeps these before any nested object). */
    static String field(String obj, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[\\d.]+)").matcher(obj);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : "";
    }

    // --- helpers ---
    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    static String contentType(String path) {
        if (path.endsWith(".json")) return "application/json";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "text/plain; charset=utf-8";
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
