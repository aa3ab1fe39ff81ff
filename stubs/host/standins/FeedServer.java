// Stand-in for the app's feed servers (ringtone-feed.example and ringtones.example), which can't be
// had here: a small HTTP server that answers the five POST paths the app calls from the data folder
// feed/ beside this file (feed/ringtones/<category>/, feed/songs/<category>/, feed/popular/) and
// serves its audio files. The app's URLs stay as written: start() points the JVM's HTTP proxy at it.
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FeedServer {

    public static final File DATA = new File("stubs/host/standins/feed");

    /** Requests answered so far. */
    public static int requests;

    private static HttpServer server;

    /**
     * Starts the server once and points http.proxyHost and http.proxyPort at it.
     */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", FeedServer::handle);
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        requests++;
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String category = query != null && query.startsWith("catname=") ? query.substring(8) : "";
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        byte[] body = null;
        String type = "application/json";
        try {
            switch (path) {
                case "/app/app/SetCallerTuneCatCallerInfo":
                    body = names("ringtones");
                    break;
                case "/app/app/JustCallcategorycallertuneimageLatest":
                    body = names("songs");
                    break;
                case "/app/app/JustCallTuneData.php":
                    body = items(base, "ringtones/" + category);
                    break;
                case "/app/app/JustCallSubCatData.php":
                    body = items(base, "songs/" + category);
                    break;
                case "/app/app/JustCallPopular":
                    body = items(base, "popular");
                    break;
                default:
                    File file = new File(DATA, path.replaceFirst("^/files/", ""));
                    if (path.startsWith("/files/") && !path.contains("..") && file.isFile()) {
                        body = Files.readAllBytes(file.toPath());
                        type = "audio/wav";
                    }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String[] list(String dir) {
        String[] names = new File(DATA, dir).list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }

    /** {"data":[name, ...]}: the sub-folders of dir. */
    private static byte[] names(String dir) throws JSONException {
        return new JSONObject().put("data", new JSONArray(Arrays.asList(list(dir))))
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    /** {"data":[{"name":..., "url":...}, ...]}: the audio files of dir. */
    private static byte[] items(String base, String dir) throws JSONException {
        JSONArray data = new JSONArray();
        for (String file : list(dir)) {
            data.put(new JSONObject().put("name", file.replaceFirst("\\.[^.]*$", "")).put("url", base + dir + "/" + file));
        }
        return new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
    }
}
