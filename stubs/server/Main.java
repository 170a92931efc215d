// Stand-in for the app's backend, which can't be had here: starts its API (8088), image (8080), theme (80) and version (443, TLS) servers, all in this JVM.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Main {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final File STUBS = new File(System.getProperty("stubs.dir", "stubs")).getAbsoluteFile();
    static final File RUN = new File(System.getProperty("run.dir", new File(STUBS, ".run").getPath())).getAbsoluteFile();
    static final File OUTBOX = new File(System.getProperty("sms.outbox", new File(RUN, "sms-outbox.txt").getPath()));
    static final String PASSWORD = "changeit";
    static final String THEME_ID = "1";
    static final List<HttpServer> servers = new ArrayList<>();
    static byte[] themeZip;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend replacement listening on 8088 (API), 8080 (images), 80 (theme), 443 (version)");
    }

    /** Starts every server once; does nothing when they already run here or in another process. */
    public static synchronized void start() throws Exception {
        if (!servers.isEmpty() || answers(8088)) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        RUN.mkdirs();
        prosodyFolder();
        Backend.init();
        themeZip = themeZip();
        serve(HttpServer.create(new InetSocketAddress(8088), 0), "/", Main::api);
        HttpServer images = HttpServer.create(new InetSocketAddress(8080), 0);
        images.createContext("/upload", Images::upload);
        serve(images, "/", Images::download);
        serve(HttpServer.create(new InetSocketAddress(80), 0), "/", Main::theme);
        SSLContext tls = tls();
        HttpsServer version = HttpsServer.create(new InetSocketAddress(443), 0);
        version.setHttpsConfigurator(new HttpsConfigurator(tls));
        serve(version, "/", Main::version);
    }

    public static synchronized void stop() {
        servers.forEach(s -> s.stop(0));
        servers.clear();
    }

    static void serve(HttpServer server, String path, HttpHandler handler) {
        server.createContext(path, handler);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        servers.add(server);
    }

    static boolean answers(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- API: a JSON envelope in, {"head":{"ret":...},"body":...} out, always HTTP 200

    static void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String request = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> reply;
        try {
            JsonElement json = JsonParser.parseString(request);
            if (!json.isJsonObject()) {
                throw new Backend.Fail(Backend.BAD_REQUEST, "request is not a JSON object");
            }
            JsonObject o = json.getAsJsonObject();
            reply = envelope("0", null, Backend.call(path, part(o, "head"), part(o, "body")));
        } catch (Backend.Fail f) {
            reply = envelope(f.ret, f.getMessage(), new LinkedHashMap<>());
        } catch (JsonParseException e) {
            reply = envelope(Backend.BAD_REQUEST, "request is not JSON", new LinkedHashMap<>());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(Backend.SERVER_ERROR, String.valueOf(e), new LinkedHashMap<>());
        }
        String text = GSON.toJson(reply);
        System.out.println("POST /" + path + " " + request + " -> " + (text.length() > 400 ? text.substring(0, 400) + "..." : text));
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject part(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static Map<String, Object> envelope(String ret, String reason, Object body) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("ret", ret);
        if (reason != null) {
            head.put("reason", reason);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("head", head);
        m.put("body", body);
        return m;
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
    }

    // ---- theme (port 80) and version (443)

    static void theme(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/theme/android.json")) {
            String json = GSON.toJson(Map.of("id", THEME_ID, "url", "http://app.example/theme/android.zip"));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/theme/android.zip")) {
            send(ex, 200, "application/zip", themeZip);
        } else {
            notFound(ex);
        }
    }

    /** The files MainActivity and HelpFragment read from the theme: plain coloured placeholders. */
    static byte[] themeZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addPng(zip, "tablebar.png", 720, 96, new Color(0xF2, 0x6B, 0x3A));
            addPng(zip, "title.png", 240, 64, new Color(0xFF, 0xFF, 0xFF));
            Color[] colors = {new Color(0xF4, 0x8F, 0xB1), new Color(0x81, 0xC7, 0x84), new Color(0x64, 0xB5, 0xF6),
                    new Color(0xFF, 0xB7, 0x4D), new Color(0xBA, 0x68, 0xC8), new Color(0x4D, 0xB6, 0xAC)};
            for (int i = 0; i < colors.length; i++) {
                addPng(zip, "slice" + (i + 1) + ".png", 320, 240, colors[i]);
            }
        }
        return bytes.toByteArray();
    }

    static void addPng(ZipOutputStream zip, String name, int w, int h, Color color) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        ImageIO.write(img, "png", zip);
        zip.closeEntry();
    }

    static void version(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().equals("/version_android.json")) {
            String file = Files.readString(new File(STUBS, "server/version_android.json").toPath(), StandardCharsets.UTF_8);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(JsonParser.parseString(file)).getBytes(StandardCharsets.UTF_8));
        } else {
            notFound(ex);
        }
    }

    /** A self-signed certificate for the version host names, made by keytool on first start, plus a truststore for clients. */
    static SSLContext tls() throws Exception {
        File keys = new File(RUN, "server.jks");
        File trust = new File(RUN, "truststore.jks");
        if (!keys.exists() || !trust.exists()) {
            File cert = new File(RUN, "server.pem");
            keys.delete();
            trust.delete();
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            run(true, keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=app.example", "-ext", "SAN=dns:app.example,dns:app-updates.example,dns:app-server.example,dns:localhost,ip:127.0.0.1",
                    "-keystore", keys.getPath(), "-storetype", "JKS", "-storepass", PASSWORD, "-keypass", PASSWORD);
            run(true, keytool, "-exportcert", "-rfc", "-alias", "server", "-keystore", keys.getPath(), "-storepass", PASSWORD, "-file", cert.getPath());
            run(true, keytool, "-importcert", "-noprompt", "-alias", "app-example", "-file", cert.getPath(),
                    "-keystore", trust.getPath(), "-storetype", "JKS", "-storepass", PASSWORD);
        }
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ---- side effects: SMS outbox and XMPP accounts

    static void sms(String phone, String code) {
        System.out.println("SMS to " + phone + ": " + code);
        try {
            OUTBOX.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(OUTBOX.toPath(), (phone + " " + code + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.out.println("SMS outbox " + OUTBOX + " not writable: " + e);
        }
    }

    /** Creates the XMPP account, or sets its password when it exists, through prosodyctl and the project's prosody config. */
    static void xmppAccount(String user, String password) {
        File config = new File(STUBS, "prosody/prosody.cfg.lua");
        try {
            String out = run(false, "prosodyctl", "--config", config.getPath(), "register", user, Backend.XMPP_HOST, password);
            if (!out.isEmpty()) {
                System.out.println("prosodyctl register " + user + ": " + out.trim());
            }
        } catch (IOException e) {
            System.out.println("no XMPP account for " + user + ": " + e);
        }
    }

    /** prosodyctl runs as the prosody user when started by root, so that user must own its data folder. */
    static void prosodyFolder() {
        File data = new File(RUN, "prosody");
        data.mkdirs();
        try {
            if (System.getProperty("user.name").equals("root")) {
                Files.setOwner(data.toPath(), data.toPath().getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName("prosody"));
            }
        } catch (IOException e) {
            System.out.println("cannot hand " + data + " to the prosody user: " + e);
        }
    }

    /** Runs a command; returns its output, or throws on a non-zero exit when strict. */
    static String run(boolean strict, String... command) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
        pb.environment().put("MENGYUE_RUN", RUN.getPath());
        Process p = pb.start();
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            int rc = p.waitFor();
            if (rc != 0 && strict) {
                throw new IOException(Arrays.toString(command) + " exited " + rc + ": " + out);
            }
            return rc == 0 ? out : "exit " + rc + ": " + out;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
