/*
 * Stand-in for the app's own API server (BaseApplication.HOST), which can't be had. A small
 * plain-Java HTTP server on 127.0.0.1: every net.Network method is answered at
 * <base>/app/api/<method name> (form POST, field "token" names the account), file uploads at
 * <base>/upload (multipart, part "file"), stored files at /files/<name>. It keeps, in memory and per
 * instance (see Store): accounts by mobile with their tokens, seeker profiles and resumes,
 * recruiters and companies, jobs, applications, interviews and offers, chats, notices, videos,
 * comments, collections and follows, wallets, orders (never paid) and cabinet records; the
 * dictionaries come from data.json beside this file (on the class path).
 *
 * No SMS is sent: postSMSCode prints "SMS code for <mobile>: <code>" on stdout, GET
 * /sms?mobile=<mobile> answers the code as plain text, and tests read AppServer.lastSmsCode(mobile).
 *
 * Run: java -cp <classes>:<gson jar>:stubs/server appserver.AppServer [port]  (default 8808)
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class AppServer {

    /** The last code "sent" to each mobile by any instance. */
    private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();

    private static final String BANNER1 = "iVBORw0KGgoAAAANSUhEUgAAAEgAAAAgCAIAAAA+KKknAAAAOklEQVR42u3PAQ0AAAgDoHexfwqDaQAb"
            + "ODYKkOl6KWJiYmJiYmJiYmJiYmJiYmJiYmJiYmJiYmJi1wK1Gw4AhG0mjAAAAABJRU5ErkJggg==";
    private static final String BANNER2 = "iVBORw0KGgoAAAANSUhEUgAAAEgAAAAgCAIAAAA+KKknAAAAOUlEQVR42u3PAQ0AAAgDoBe0nX01gA0c"
            + "GwVI9bwUMTExMTExMTExMTExMTExMTExMTExMTExMbFrAUKL4PHaDmtnAAAAAElFTkSuQmCC";

    private static final Set<String> BEAN2 = new HashSet<>(Arrays.asList("postCategoryList2", "postResumeTalk", "postuser_job"));

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Map<String, Api> api = Reg.newMap();
    private final Path files;

    private AppServer(int port) throws IOException {
        Reg reg = new Reg(api);
        AccountApi.register(reg);
        DictApi.register(reg);
        JobApi.register(reg);
        ResumeApi.register(reg);
        CompanyApi.register(reg);
        ChatApi.register(reg);
        VideoApi.register(reg);
        PayApi.register(reg);
        files = Files.createTempDirectory("appserver-files");
        // The banner pictures data.json names ({origin}/files/bannerN.png): plain colour fields.
        Files.write(files.resolve("banner1.png"), Base64.getDecoder().decode(BANNER1));
        Files.write(files.resolve("banner2.png"), Base64.getDecoder().decode(BANNER2));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8808;
        AppServer server = start(port);
        System.out.println("App server stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting takes (CommonStorage.setHttpUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> walk = Files.walk(files)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // the temp dir stays
        }
    }

    /** What this server keeps, for test code. */
    public Store store() {
        return store;
    }

    /** The last SMS code "sent" to a mobile number, null when none. */
    public static String lastSmsCode(String mobile) {
        return LAST_SMS.get(mobile);
    }

    static void smsSent(String mobile, String code) {
        LAST_SMS.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/article/")) {
                // a text of data.json's "treaties" as a page (the banners link to these)
                Object t = store.map("treaties").get(path.substring("/article/".length()));
                if (t instanceof Map) {
                    Map<?, ?> article = (Map<?, ?>) t;
                    send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>"
                            + article.get("title") + "</title></head><body><h3>" + article.get("title") + "</h3>"
                            + article.get("content") + "</body></html>");
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                }
            } else if ("/sms".equals(path)) {
                String code = LAST_SMS.get(query(ex).getOrDefault("mobile", ""));
                send(ex, code == null ? 404 : 200, "text/plain; charset=utf-8", code == null ? "" : code);
            } else if (path.endsWith("/upload")) {
                upload(ex);
            } else if (path.endsWith("/app/index/getVersion")) {
                // The newest release is the app's own version (manifest versionName), so no update.
                send(ex, 200, "application/json; charset=utf-8", "{\"status\":1,\"msg\":\"\",\"data\":{\"result\":"
                        + "{\"data\":{\"version_code\":\"1.0\",\"version_info\":\"\",\"download_url\":\"\",\"is_update\":0}}}}");
            } else if (path.contains("/app/api/")) {
                call(ex, path.substring(path.lastIndexOf('/') + 1));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Out out = Out.fail("服务器错误");
            send(ex, 500, "application/json; charset=utf-8", Json.envelope(out));
        } finally {
            ex.close();
        }
    }

    private void call(HttpExchange ex, String method) throws IOException {
        Map<String, String> form = query(ex);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (isMultipart(type, body)) {
            Multipart mp = new Multipart(type, body);
            form.putAll(mp.fields);
        } else {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        Api a = api.get(method);
        String json;
        int code = 200;
        synchronized (store) {
            Out out;
            if (a == null) {
                out = Out.fail("接口不存在");
                code = 404;
            } else {
                out = a.call(new Req(form, store, origin(ex)));
            }
            // The model.Bean2 callers: data.result is a ResultDataBean, failures included.
            out.bean2 |= BEAN2.contains(method);
            json = Json.envelope(out);
        }
        send(ex, code, "application/json; charset=utf-8", json);
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Out out;
        if (!isMultipart(type, body)) {
            out = Out.fail("请选择文件");
        } else {
            Multipart mp = new Multipart(type, body);
            if (mp.file == null) {
                out = Out.fail("请选择文件");
            } else {
                String original = mp.fileName == null || mp.fileName.isEmpty() ? "file" : mp.fileName;
                String stored = store.nextId() + "-" + original.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(files.resolve(stored), mp.file);
                out = Out.ok("上传成功");
                out.url = origin(ex) + "/files/" + stored;
                out.name = original;
                out.size = String.valueOf(mp.file.length);
                out.result = new Rec().with("url", out.url, "title", original, "size", out.size);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", Json.envelope(out));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path p = files.resolve(name).normalize();
        if (!p.startsWith(files) || !Files.isRegularFile(p)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
            return;
        }
        String type = Files.probeContentType(p);
        byte[] data = Files.readAllBytes(p);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private String origin(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? new LinkedHashMap<>() : parseForm(q);
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A multipart body, also when a client sent it under another Content-Type header. */
    private static boolean isMultipart(String type, byte[] body) {
        return (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/"))
                || (body.length > 2 && body[0] == '-' && body[1] == '-');
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** A multipart/form-data body: its text fields and the part named "file". */
    private static final class Multipart {

        final Map<String, String> fields = new LinkedHashMap<>();
        byte[] file;
        String fileName;

        Multipart(String contentType, byte[] body) {
            String boundary = null;
            for (String p : (contentType == null ? "" : contentType).split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null && body.length > 2 && body[0] == '-' && body[1] == '-') {
                int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                boundary = eol < 0 ? null : new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
            }
            if (boundary == null) {
                return;
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                part(body, start, next - 2); // CRLF before the delimiter
                pos = next;
            }
        }

        private void part(byte[] body, int from, int to) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headerEnd < 0 || headerEnd > to) {
                return;
            }
            String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
            String name = param(headers, "name");
            String filename = param(headers, "filename");
            int dataFrom = headerEnd + 4;
            byte[] data = new byte[Math.max(0, to - dataFrom)];
            System.arraycopy(body, dataFrom, data, 0, data.length);
            if (filename != null) {
                if (file == null || "file".equals(name)) {
                    file = data;
                    fileName = filename;
                }
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }

        private static String param(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                    continue;
                }
                for (String p : line.split(";")) {
                    p = p.trim();
                    if (p.startsWith(key + "=")) {
                        return p.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
