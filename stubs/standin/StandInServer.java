// Stand-in for the two servers DollWorld talks to, which can't be had here (JDK only, loopback):
// - the app server (a plain stand-in): every /api/... request is answered with the JSON file for that path
//   from a data folder (data/api/moment/hotList.json for /api/moment/hotList), the whole {code,msg,data}
//   envelope as the file holds it ($SERVER in it stands for this server's URL), or {"code":404,...} when there
//   is none; each request is printed.
// - Aliyun OSS (a small working replacement): PUT /<bucket>/<key> stores the body and answers 200 with an ETag,
//   GET serves what was stored (else a file of the data folder), so the real OSS SDK uploads to it when the
//   upload config's endpoint is http://127.0.0.1:<port>.
// Run: java -cp target/classes standin.StandInServer <dataDir> [port]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    private final HttpServer http;
    private final File dataDir;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /** Each request as "METHOD path?query body", oldest first. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The headers of the last request. */
    public volatile com.sun.net.httpserver.Headers lastHeaders;

    public StandInServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Answers the given path with this envelope instead of the data folder's file. */
    public void reply(String path, String json) {
        replies.put(path, json);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        lastHeaders = ex.getRequestHeaders();
        String line = method + " " + path + (query == null ? "" : "?" + query)
                + (path.startsWith("/api/") && body.length > 0 ? " " + new String(body, StandardCharsets.UTF_8) : "");
        requests.add(line);
        System.out.println("SERVER " + line);
        if (path.startsWith("/api/")) {
            String json = replies.get(path);
            File file = new File(dataDir, path.substring(1) + ".json");
            if (json == null && file.isFile()) json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (json == null) json = "{\"code\":404,\"msg\":\"no data for " + path + "\"}";
            json = json.replace("$SERVER", url());
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("PUT")) {
            objects.put(path, body);
            ex.getResponseHeaders().set("ETag", "\"" + md5Hex(body) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(requests.size()));
            send(ex, 200, null, new byte[0]);
        } else {
            // Every other method, POST included, is served like a GET with Range ignored; OSS
            // starts multipart uploads on POST ?uploads and answers Range with 206.
            byte[] stored = objects.get(path);
            File file = new File(dataDir, path.substring(1));
            if (stored == null && file.isFile()) stored = Files.readAllBytes(file.toPath());
            if (stored != null) {
                send(ex, 200, "application/octet-stream", stored);
            } else {
                send(ex, 404, "application/xml", ("<Error><Code>NoSuchKey</Code><Message>" + path
                        + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "stubs/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in server at " + server.url());
    }
}
