/*
 * Stand-in for the shop server that the app talks to (that server can't be had here). A small
 * plain-JDK HTTP proxy: the app's JVM is pointed at it with http(s).proxyHost/proxyPort, so the
 * app's hard-coded hosts reach it unchanged. Plain http comes as absolute-form requests; https
 * comes as CONNECT, and TLS is ended here with the committed certificate server.p12. Every
 * request is routed by its path, whatever the host, to Endpoints, which answers from the
 * in-memory Model seeded from seed.tsv. A plain http request that carries a session token, a
 * password or a code is refused (403).
 *
 * Run on its own: java -cp target/test-classes shopserver.ShopServer [port]
 */
package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class ShopServer {
    /** Folder of this stand-in, where seed.tsv, server.p12 and placeholder.png lie. */
    static final String HOME = System.getProperty("shopserver.home", "stubs/shop-server");

    public final Model model;
    public final Endpoints endpoints;
    private final ServerSocket listener;
    private final SSLContext tls;
    private final byte[] placeholder;

    public ShopServer(int port) throws Exception {
        model = Model.load(Paths.get(HOME));
        endpoints = new Endpoints(model);
        placeholder = Files.readAllBytes(Paths.get(HOME, "placeholder.png"));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Paths.get(HOME, "server.p12").toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "shop-server");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return listener.getLocalPort();
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                Thread t = new Thread(() -> serve(s), "shop-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        String requestLine = null;
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) return;
            Map<String, String> headers = readHeaders(in);
            String[] parts = requestLine.split(" ");
            if (parts[0].equals("CONNECT")) {
                String host = parts[1].split(":")[0];
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                try (SSLSocket inner = ssl) {
                    InputStream tin = inner.getInputStream();
                    String line = readLine(tin);
                    if (line == null || line.isEmpty()) return;
                    Map<String, String> h = readHeaders(tin);
                    handle(line, h, tin, inner.getOutputStream(), "https://" + host);
                }
            } else {
                handle(requestLine, headers, in, s.getOutputStream(), "");
            }
        } catch (Exception e) {
            System.out.println("[shop-server] " + requestLine + " failed: " + e);
        }
    }

    private void handle(String requestLine, Map<String, String> headers, InputStream in,
                        OutputStream out, String origin) throws IOException {
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String target = parts[1];
        String url = target.startsWith("/") ? origin + target : target;
        String path = target;
        if (!target.startsWith("/")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            path = slash < 0 ? "/" : target.substring(slash);
        }
        String query = "";
        int q = path.indexOf('?');
        if (q >= 0) {
            query = path.substring(q + 1);
            path = path.substring(0, q);
        }
        byte[] body = readBody(in, headers);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(query, params);
        String type = headers.getOrDefault("content-type", "");
        if (!type.startsWith("multipart/")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        System.out.println("[shop-server] " + method + " " + url + " " + params);

        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] answer;
        if (path.startsWith("/img/")) {
            answer = endpoints.uploaded(path);
            contentType = answer == null ? "image/png" : "image/jpeg";
            if (answer == null) answer = placeholder;
        } else if (origin.isEmpty() && params.keySet().stream().anyMatch(ShopServer::secret)) {
            status = 403;
            answer = "{\"msg\":\"https only\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            Endpoints.Reply reply = endpoints.answer(path, params, body, type);
            if (reply == null) {
                status = 404;
                answer = "{\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                contentType = reply.contentType;
                answer = reply.body.getBytes(StandardCharsets.UTF_8);
            }
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 403 ? " Forbidden" : " Not Found") + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + answer.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(answer);
        out.flush();
    }

    /** A session token, a password or a code: taken over https only, as the shop server keeps them off the wire. */
    private static boolean secret(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        return k.equals("token") || k.contains("password") || k.endsWith("code");
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return b.toString("ISO-8859-1");
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                        line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            String size;
            while ((size = readLine(in)) != null) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    readLine(in);
                    break;
                }
                b.write(readFully(in, n));
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            b.write(readFully(in, Integer.parseInt(headers.get("content-length"))));
        }
        return b.toByteArray();
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(buf, off, n - off);
            if (r < 0) break;
            off += r;
        }
        return buf;
    }

    static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                into.put(k, v);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("[shop-server] proxy listening on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
